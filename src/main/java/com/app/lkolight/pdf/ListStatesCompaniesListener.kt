/*
 * Builds the report header once the companies snapshot arrives, then starts the journey stage of
 * the report. It finds the user's employer by matching company keys to the user's CompanyTaxNumber
 * and fills a five-column table with user, employer and report-author details. It writes that
 * table, a title and the date range to the document, then calls service.getStatesList with this
 * listener's values and detaches from the companies node. When the report covers another user, a
 * separate one-off listener sets service.enterpriseTaxNumber from the signed-in company's data.
 * Cancellation goes to onError.
 */
package com.app.lkolight.pdf

import android.content.Context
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
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ListStatesCompaniesListener(
    private val user: DataSnapshot,
    private val userId: String,
    private val service: PdfService,
    private val infoList: List<String>,
    private val document: Document,
    private val firstDate: String,
    private val secondDate: String,
    private val journeyKmStart: String,
    private val table: PdfPTable,
    private val umSim: Boolean,
    private val onFinish: (File) -> Unit,
    private val onError: (Exception) -> Unit,
    private val file: File,
    private val context: Context,
    private val writer: PdfWriter?
    ) : ValueEventListener {
    override fun onDataChange(companiesData: DataSnapshot) {
        val userName = user.child("information").child("username").value.toString()
        val matricula = user.child("information").child("CompanyTaxNumber").value.toString()

        // Runs only when the report subject is not the signed-in user; the inner listener removes
        // itself after its first callback.
        if (userId != service.auth.currentUser!!.uid) {
            service.myRef.child(service.auth.currentUser!!.uid)?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(loggedCompany: DataSnapshot) {
                    service.enterpriseTaxNumber = loggedCompany.child("information").child("TaxNumber").value.toString()
                    service.myRef.child(service.auth.currentUser!!.uid)?.removeEventListener(this)
                }
                override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }
            })
        }

        val entidadeEmpregadora = user.child("information").child("companyName").value.toString()
        var sede = ""
        var contacto = ""
        var empEmail = ""
        // Every company is checked, and keys are compared as text. With no match, sede, contacto
        // and empEmail stay empty and later show the fill-in prompt; if several matched, the last
        // one would win.
        for (company in companiesData.children.toMutableList()) {
            if (matricula == company.key.toString()) {
                empEmail = company.child("Email").value.toString()
                sede = company.child("Location").value.toString()
                contacto = company.child("Phone").value.toString()
            }
        }
        var sedeLocal = user.child("information").child("CompanyUserLocal").value.toString()
        var email = user.child("information").child("email").value.toString()
        var dataNasc = user.child("information").child("nascimento").value.toString()
        var endereco = user.child("information").child("domicilio").value.toString()
        // Reads the same CompanyUserLocal field as sedeLocal; the value appears in the first row
        // and in the workplace line.
        var nomeEmpresa = user.child("information").child("CompanyUserLocal").value.toString()

        var formatterDb = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        var formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        // Turns stored yyyy-MM-dd text into dd-MM-yyyy. A missing value is the string "null" and
        // is left unchanged, while text in any other pattern makes LocalDate.parse throw.
        if (dataNasc != "null" && dataNasc != "") {
            if (user.child("information").child("nascimento").exists()) {
                var localDate = LocalDate.parse(dataNasc, formatterDb)
                dataNasc = localDate.format(formatter)
            }
        }

        val empresa = "Empresa: $entidadeEmpregadora"
        val contribuinte = "Número de Contribuinte:  $matricula"
        service.createParagraph(empresa)

        // infoList must have at least four entries, because index 3 chooses the report kind.
        Log.e("Detailed", infoList[3].uppercase())
        val reportTitle: String
        // Traced: "detailed" in any letter case gives "Detalhado", exactly "fiscalizacao" gives
        // "de Fiscalização", and anything else leaves the title as just "Relatório ".
        val objective = if (infoList[3].uppercase() != "DETAILED") ""  else "Detalhado"
        if (objective == "") {
            reportTitle = if (infoList[3] == "fiscalizacao") "de Fiscalização" else ""
        } else {
            reportTitle = objective
        }

        // Each list has five entries and the table has five columns, so each list fills one row:
        // leftColumn the first, middleColumn the second and rightColumn the third.
        val leftColumn = listOf(userName, dataNasc, endereco, nomeEmpresa, email)
        val middleColumn = listOf(entidadeEmpregadora, "Sede: $sede", contacto, "Estabelecimento de trabalho: " + nomeEmpresa, empEmail)
        val rightColumn = listOf("PDF criado por:", "Omera", "Operadora de Monitorização e Registo de Atividade", "900 000 000", "contacto@empresa.example")
        val userInfo = PdfPTable(5)
        userInfo.setWidthPercentage(100F)
        // Relative widths that add up to 4.2, so for example the second column takes 0.6/4.2,
        // about 14% of the table width.
        userInfo.setWidths(floatArrayOf(0.8f, 0.6f, 1.0f, 0.8f, 1.0f))
        userInfo.defaultCell.setVerticalAlignment(Element.ALIGN_MIDDLE)
        userInfo.defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER)

        var index = 0
        for (text in leftColumn + middleColumn + rightColumn) {
            var value = text

            // Both missing ("null") and empty values, alone or after a "Label: ", ask the user to
            // fill the data in the app.
            if(text == "null" || text == "" || text.endsWith(": ") || text.endsWith(": null"))
                value = "Por favor, introduza os dados na app"

            val cell = service.createCell(value)
            cell.border = Rectangle.NO_BORDER

            // Indexes 0–4 (user row) are grey, 5–9 (employer row) are white and 10–14 (author row)
            // are grey, which gives alternating bands.
            if (index < 5) {
                cell.backgroundColor = BaseColor.LIGHT_GRAY
            } else if (index >= 5 && index < 10) {
                cell.backgroundColor = BaseColor.WHITE
            } else {
                cell.backgroundColor = BaseColor.LIGHT_GRAY
            }
            index++
            userInfo.addCell(cell)
        }

        // If the document is not open, the table and titles are skipped, but getStatesList below
        // still runs.
        if(document.isOpen){
            document.add(userInfo)
            service.addLineSpace(document,1)
            document.add(Paragraph("Relatório $reportTitle", service.getTITLE_FONT()))
            document.add(Paragraph("Desde $firstDate Até $secondDate", service.getTITLE_FONT()))
            service.addLineSpace(document,1)
        }

        // objective is passed as null, so getStatesList ends in the standard PDF; the other
        // arguments are this listener's own constructor values.
        service.getStatesList(
            firstDate, secondDate, userId, journeyKmStart, table,
            umSim, document, onFinish, onError, file, null, context, writer
        )
        // Removing this listener from the companies reference stops later changes there from
        // running this method again and rebuilding the header.
        service.myRef.child("companies")?.removeEventListener(this)
    }

    override fun onCancelled(error: DatabaseError) {
        // Cancellation is reported through onError, and the document is left as it is.
        onError(error.toException())
    }
}
