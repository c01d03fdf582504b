package com.app.lkolight.ui.notifications

import android.util.Log
import com.app.lkolight.MainActivity
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * One-shot listener on the companies node. It decides whether the report buttons show the
 * no-permission prompt, then re-enables navigation on the hosting activity.
 */
class EnterprisePermissionListener(
    private val enterpriseId: String,
    private val fragment: NotificationsFragment,
    private val userId: String
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val permissions: DataSnapshot? = snapshot.child(enterpriseId)

        // toString on a null value gives "null", so clientType is never null; a missing node
        // compares as "null".
        var clientType: String? = permissions?.child("enterpriseClientType")?.value
            .toString()

        Log.e("enterprisePermissions", clientType)

        // Trial clients and users without an enterprise get the "no permission" prompt on every report
        if (clientType == "trial" || enterpriseId == "null") {
            fragment.createEnterpriseNoPermission()

            // setOnClickListener replaces any earlier handler, so these taps only show the prompt.
            fragment.binding.clicableLayoutfiscalizacao.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutDaily.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutDetailed.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutMonth.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutNotes.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutWeek.setOnClickListener { fragment.createEnterpriseNoPermission() }
            fragment.binding.clicableLayoutinfringement.setOnClickListener { fragment.createEnterpriseNoPermission() }

        }

        // The cast depends on the account. A uid other than userId means the host is
        // EnterpriseActivity, otherwise MainActivity; the wrong host throws ClassCastException.
        // With no signed-in user, !! throws. A fragment already detached has no activity to enable.
        if (fragment.auth.currentUser?.uid!! != userId) {
            (fragment.activity as EnterpriseActivity?)?.navigationEnabled = true
        } else {

            (fragment.activity as MainActivity?)?.navigationEnabled = true
        }

        // Removing the listener here keeps this a single read.
        fragment.myRef.child("companies")?.removeEventListener(this)
    }

    override fun onCancelled(error: DatabaseError) {
        // A failed read re-enables navigation too, so the host is not left stuck.
        if (fragment.auth.currentUser?.uid != userId) {
            (fragment.activity as EnterpriseActivity?)?.navigationEnabled = true
        } else {
            (fragment.activity as MainActivity?)?.navigationEnabled = true
        }
    }
}
