/*
 * One-shot listener on the signed-in user's node that copies information/TaxNumber into
 * service.enterpriseTaxNumber, then removes itself so later changes are ignored.
 */
package com.app.lkolight.pdf

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DailyPdfLoggedCompanyListener(private val service: PdfService) : ValueEventListener {
    override fun onDataChange(loggedCompany: DataSnapshot) {
        // A missing TaxNumber is stored as the text "null", because toString is called on a null
        // value.
        service.enterpriseTaxNumber = loggedCompany.child("information").child("TaxNumber").value.toString()
        service.myRef.child(service.auth.currentUser!!.uid)?.removeEventListener(this)
    }

    override fun onCancelled(error: DatabaseError) {
        TODO("Not yet implemented")
    }
}
