/*
 * Gathers a user's past enterprise journeys into the service and then prints the report.
 * dataSnapshot holds the user's data and enterpriseSnapshot the signed-in company's data. For
 * another user, only journeys under the signed-in company's tax number are stored; for the
 * signed-in user, journeys under every company are stored, each time passing the date range to
 * storeJourneysInList. It then detaches from the signed-in user's node and picks a printer based
 * on objective.
 */
package com.app.lkolight.pdf

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import java.io.File

class StatesListUserListener(
    private val dataSnapshot: DataSnapshot,
    private val userId: String,
    private val service: PdfService,
    private var logedEnterprise: String?,
    private val firstDate: String,
    private val secondDate: String,
    private val objective: String?,
    private val journeyKmStart: String,
    private val table: PdfPTable,
    private val umSim: Boolean,
    private val document: Document,
    private val onFinish: (File) -> Unit,
    private val onError: (Exception) -> Unit,
    private val file: File,
    private val context: Context?,
    private val writer: PdfWriter?
) : ValueEventListener {
    override fun onDataChange(enterpriseSnapshot: DataSnapshot) {

        // Without a non-empty pastEnterpriseJourneys node nothing is stored, but a PDF is still
        // printed below.
        if (dataSnapshot.child("pastEnterpriseJourneys").exists()
            && dataSnapshot.child("pastEnterpriseJourneys").hasChildren()) {
            if (userId != service.auth.currentUser?.uid) {
                // Only this listener's own copy is updated; the local logedEnterprise in
                // getStatesList is not changed.
                logedEnterprise = enterpriseSnapshot.child("information").child("TaxNumber").value.toString()

                // If the company has no journeys for this user, nothing is stored; a missing
                // TaxNumber becomes the key "null".
                if (dataSnapshot.child("pastEnterpriseJourneys").child(logedEnterprise!!).exists()) {
                    val enterpriseJourneys =
                        dataSnapshot.child("pastEnterpriseJourneys").child(logedEnterprise!!).children.toMutableList()
                    service.storeJourneysInList(enterpriseJourneys, firstDate, secondDate)
                }
            } else {
                val dataSnapshots = dataSnapshot.child("pastEnterpriseJourneys").children.toMutableList()
                for (data in dataSnapshots) {
                    // Company nodes with no journeys are skipped.
                    if (data.hasChildren()) {
                        val children = data.children.toMutableList()
                        service.storeJourneysInList(children, firstDate, secondDate)
                    }
                }
            }
        }
        // The uid is force-unwrapped, so this line requires a signed-in user.
        service.myRef.child(service.auth.currentUser?.uid!!)?.removeEventListener(this)

        // A null objective gives the standard PDF and needs a non-null context; "Notes" gives the
        // notes PDF; any other value gives the daily PDF.
        if(objective == null){
            service.printOnPDF(journeyKmStart, table, umSim, document, onFinish, onError, file, context!!, writer)
        } else {
            if(objective == "Notes"){
                service.printNotesOnPDF(firstDate, secondDate, userId, objective, table, document, onFinish, onError, file)
            } else {
                service.printOnDailyPDF(firstDate, secondDate, userId, objective, table, document, onFinish, onError, file)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        onError(error.toException())
    }
}
