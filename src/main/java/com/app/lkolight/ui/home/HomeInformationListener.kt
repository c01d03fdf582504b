/*
 * Copies the username child of each information snapshot into the name TextView, skipping any
 * update that arrives while the fragment has no view or that has no username stored.
 */
package com.app.lkolight.ui.home

import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listens to `<uid>/information` and shows the user's name on the home screen.
 */
class HomeInformationListener(
    private val nameTextView: TextView,
    private val fragment: HomeFragment
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (fragment.view != null && snapshot.hasChild("username")) {
            nameTextView.text = snapshot.child("username").value.toString()
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
