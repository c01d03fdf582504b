package com.app.lkolight.ui.home

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * One-shot check on the signed-in user's node: an enterprise account has no driver home, so it
 * is logged out.
 */
class EnterpriseCheckListener(private val fragment: HomeFragment) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.ref.removeEventListener(this)
        if (snapshot.child("information").child("EnterpriseAccount").exists() && fragment.activity != null) {
            fragment.logout()
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
