/*
 * Builds the header of a daily PDF report once a snapshot of all companies arrives. It reads the
 * user's profile from the user snapshot and picks the company whose key equals the user's tax
 * number. It then lays out a five-column summary table of user details, company details and a
 * fixed creator block, putting a placeholder wherever a value is missing. If the document is open,
 * the table, report title and date range are added to it. The listener then detaches from the
 * companies node and hands the shared document, table, file, callbacks and day rows to
 * service.dailyAlgorithms, while a cancelled read goes straight to onError.
 */
package com.app.lkolight.pdf

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPTable
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * user and reportType only feed the header built here; every other value except service is also
 * passed on to service.dailyAlgorithms.
 */
class PdfServiceDailyPdfListener(
    private val user: DataSnapshot,
    private val userId: String,
    private val service: PdfService,
    private val infoList: List<String>,
    private val document: Document,
    private val reportType: String,
    private val firstDate: String,
    private val secondDate: String,
    private val objective: String,
    private val table: PdfPTable,
    private val onFinish: (File) -> Unit,
    private val onError: (Exception) -> Unit,
    private val file: File,
    private val dayRows: ArrayList<DateWithDuration>
) : ValueEventListener{
    override fun onDataChange(companiesData: DataSnapshot) {
        /*  Get the user company username from DB */
        val username = user.child("information").child("username").value.toString()
        /*  Get the user company tax number from DB  */
        val companyTaxNumber = user.child("information").child("CompanyTaxNumber").value.toString()
        /*  When the report is for another user, also listen to the current user's node  */
        if (userId != service.auth.currentUser!!.uid) {
            // service.auth.currentUser must be non-null here, since the !! throws when no one is
            // signed in.
            service.myRef.child(service.auth.currentUser!!.uid)
                ?.addValueEventListener(DailyPdfLoggedCompanyListener(service))
        }
        /*  Get the user company name from DB  */
        val companyName = user.child("information").child("companyName").value.toString()
        var email = ""
        var location = ""
        var phone = ""
        /*  Create list of all companies from DB  */
        val list = companiesData.children.toMutableList()
        /*  With the list of companies, find the company that is registered on the User company tax
            number and get it's data required for the report  */
        for (snapshot in list)
        {
            // If no key matches, email, location and phone stay empty and later show the
            // placeholder.
            if (companyTaxNumber == snapshot.key.toString()){
                email = snapshot.child("Email").value.toString()
                location = snapshot.child("Location").value.toString()
                phone = snapshot.child("Phone").value.toString()
            }
        }

        /*  Get the user datas from DB  */
        val userCompanyUserHQ = user.child("information").child("CompanyUserLocal").value.toString()
        val userEmail = user.child("information").child("email").value.toString()
        var userBirthday = user.child("information").child("nascimento").value.toString()
        val userHomeDomicile = user.child("information").child("domicilio").value.toString()
        val userCompanyUserLocal = user.child("information").child("CompanyUserLocal").value.toString()
        val userWorkingCompany = user.child("information").child("CompanyUserLocal").value.toString()

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val displayFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        // Reformats an ISO birthday, so 1990-05-17 becomes 17-05-1990. Any other text shape makes
        // LocalDate.parse throw out of onDataChange. A missing value stays "null" and later gets
        // the placeholder.
        if (userBirthday != "null" && userBirthday != "" && user.child("information").child("nascimento").exists())
        {
            val date = LocalDate.parse(userBirthday, formatter)
            userBirthday = date.format(displayFormatter)
        }

        //Company general info
        val row1 = "Empresa: $companyName"
        val row2 = "Número de Contribuinte:  $companyTaxNumber"
        service.createParagraph(row1)
        // infoList must hold at least four entries, or this index throws before any table is
        // built.
        Log.e("Detailed", infoList[3].uppercase())
        val userInfo = listOf(
            username,
            userBirthday,
            userHomeDomicile,
            userCompanyUserLocal,
            userEmail
        )

        val companyInfo = listOf(
            companyName,
            "Sede: $location",
            phone,
            "Estabelecimento de trabalho: $userWorkingCompany",
            email
        )

        val lkoInfo = listOf(
            "PDF criado por:",
            "Acme",
            "Exemplo Serviços Lda",
            "000 000 000",
            "support@acme.example"
        )

        // The fifteen values fill three rows of five: user, company, then creator. Widths are
        // relative, so the second column gets 0.6 of 4.2, about 14 percent.
        val summaryTable = PdfPTable(5)
        summaryTable.setWidthPercentage(100f)
        summaryTable.setWidths(floatArrayOf(0.8f, 0.6f, 1f, 0.8f, 1f))
        summaryTable.defaultCell.verticalAlignment = Element.ALIGN_MIDDLE
        summaryTable.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

        var index = 0
        for (info in (userInfo + companyInfo + lkoInfo)) {
            var textInfo = info
            // Missing children arrive as "null", so both that and empty text, alone or after a
            // "Label: ", get the placeholder.
            if (textInfo == "null" || textInfo == "" || textInfo.endsWith(": ") || textInfo.endsWith(": null")){
                textInfo = "Por favor, introduza os dados na app"
            }
            val cell = service.createCell(textInfo)
            cell.border = Rectangle.NO_BORDER

            // Indices 0 to 4 and 10 to 14 are gray and 5 to 9 are white, so the company row stands
            // out between the other two.
            if (index < 5){
                cell.backgroundColor = BaseColor.LIGHT_GRAY
            } else if (index in 5..9){
                cell.backgroundColor = BaseColor.WHITE
            } else {
                cell.backgroundColor = BaseColor.LIGHT_GRAY
            }

            summaryTable.addCell(cell)
            index += 1
        }

        // With a closed document the header is skipped, but the detach and dailyAlgorithms below
        // still run.
        if (document.isOpen) {
            document.add(summaryTable)
            service.addLineSpace(document, 1)
            document.add(Paragraph("Relatório " + reportType, service.getTITLE_FONT()))
            document.add(Paragraph("Desde $firstDate Até $secondDate", service.getTITLE_FONT()))
            service.addLineSpace(document, 1)
        }

        // Detaching keeps a later change under companies from firing onDataChange again and adding
        // a second header.
        service.myRef.child("companies")?.removeEventListener(this)

        // The header is added before this call, so anything dailyAlgorithms writes follows it.
        // This listener never calls onFinish itself.
        service.dailyAlgorithms(firstDate, secondDate, userId, objective, table, document, onFinish, onError, file, infoList, dayRows)
    }

    /**
     * A cancelled read skips the header and dailyAlgorithms entirely.
     */
    override fun onCancelled(error: DatabaseError) {
        onError(error.toException())
    }

}
