/*
 * Builds driver-activity PDF reports with iText from journey records kept in a Firebase Realtime
 * Database. generatePDF, generateNotesPDF and generateNonDetailPDF each create the file, open the
 * document on the shared pdf writer and write the title and table header. They then read database
 * nodes through listeners that remove themselves once they have their data. getStatesList fills
 * statesList and stateBeforeDate1 through storeJourneysInList, and each path hands this instance
 * on to listener classes. printOnPDF, printNotesOnPDF and dailyAlgorithms turn statesList into
 * table rows, add the closing tables, close the document and writer, and report through onFinish
 * or onError. A generate call must run first, because it sets auth, myRef and pdf.
 */
package com.app.lkolight.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.app.lkolight.Functions
import com.app.lkolight.JourneyData
import com.app.lkolight.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfContentByte
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PdfService {
    /**
     * Heading and body fonts. printNotesOnPDF reads them through getTITLE_FONT and getBODY_FONT,
     * and createParagraph also uses BODY_FONT.
     */
    private val TITLE_FONT = Font(Font.FontFamily.TIMES_ROMAN, 16f, Font.BOLD)
    private val BODY_FONT = Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.NORMAL)
    /**
     * Set by every generate call and read later through auth.currentUser, which the code
     * dereferences with !!. A signed-in user is therefore a precondition for every report.
     */
    lateinit var auth: FirebaseAuth
    /**
     * Writer of the report in progress. Each generate call replaces it, and printOnPDF,
     * dailyAlgorithms and printNotesOnPDF close whatever it holds at that moment. One instance
     * therefore serves one report at a time.
     */
    private lateinit var pdf: PdfWriter
    private lateinit var database: FirebaseDatabase
    /**
     * Database root. The paths used under it are the userId node, the logged-in uid node and the
     * top-level companies node.
     */
    lateinit var myRef: DatabaseReference
    /**
     * Overwritten from the user node's information child in printOnDailyPDF and printNotesOnPDF. A
     * missing child becomes the text "null", because toString on a null value gives that string.
     */
    var username: String = ""
    var enterpriseName: String = ""
    /**
     * Tax number of the logged-in account. It is read from information/TaxNumber when the report
     * is about another user, and getStatesList compares it with that user's CompanyTaxNumber.
     */
    var enterpriseTaxNumber: String = ""
    var barEntriesList: HashMap<String, ArrayList<Duration>> = HashMap()
    /**
     * Journeys dated inside the requested range, in the order they were read. Every consumer sorts
     * them by startTime first. This class only appends to the list, so entries build up over the
     * life of the instance.
     */
    val statesList: MutableList<JourneyData> = ArrayList()
    /**
     * Filled by dailyAlgorithms for Daily reports, one entry per day. journeyTimes holds
     * [dd-MM-yyyy date, START time, END time] and journeyLocals holds [date, START place, END
     * place], with empty strings where no state was found. Rows are matched back to them by date
     * text.
     */
    val journeyTimes: ArrayList<List<String>> = ArrayList()
    val journeyLocals: ArrayList<List<String>> = ArrayList()
    /**
     * Journey dated before the range, used to prefill the days before the first in-range state.
     * storeNewActivity overwrites it for each such journey, so it ends as the last one in the
     * order the snapshot children were visited. stateAfterDate2 is only reachable through its
     * getter and setter.
     */
    private var stateBeforeDate1: JourneyData? = null
    private var stateAfterDate2: JourneyData? = null


    fun getTITLE_FONT(): Font {
        return TITLE_FONT
    }
    fun getBODY_FONT(): Font {
        return BODY_FONT
    }
    fun getStateBeforeDate1(): JourneyData? {
        return stateBeforeDate1
    }
    fun setStateBeforeDate1(stateBeforeDate1: JourneyData?) {
        this.stateBeforeDate1 = stateBeforeDate1
    }
    fun getStateAfterDate2(): JourneyData? {
        return stateAfterDate2
    }
    fun setStateAfterDate2(stateAfterDate2: JourneyData?) {
        this.stateAfterDate2 = stateAfterDate2
    }
    /**
     * infoList needs at least five entries. The file name is
     * infoList[4]-infoList[3]-infoList[0]_infoList[1].pdf, where [0] and [1] are the range dates.
     * The file sits in the app's private files directory, and an older file of the same name is
     * deleted first so every report starts from an empty file.
     */
    private fun createFile(infoList: List<String>, context: Context): File {
        val filename = infoList[4] + "-" + infoList[3] + "-" + infoList[0] + "_" + infoList[1] + ".pdf"
        var direto = context.getFilesDir()
        Log.d("pdfdiretcotylo", direto.toString())
        val file = File(direto, filename)

        if (file.exists()) {
            file.delete()
        }
        // Create the new file
        file.createNewFile()
        return file
    }

    /**
     * Portrait A4 with 24-point side margins and 32-point top and bottom margins. Only the notes
     * report uses it, and that report has no header or footer page event.
     */
    private fun createDocument(): Document {
        val document = Document()
        document.setMargins(24f, 24f, 32f, 32f)
        document.setPageSize(PageSize.A4)
        return document
    }
    /**
     * Full compression reduces the file size. The writer must be attached before open, because
     * iText rejects add calls on a document that is not open and only the attached writer receives
     * the content.
     */
    private fun setupPdfWriter(document: Document, file: File) {
        pdf = PdfWriter.getInstance(document, FileOutputStream(file))
        pdf.setFullCompression()
        document.open()
    }
    /**
     * Returns the logo at 25% of its pixel size, followed by the heading with the current Lisbon
     * date and time. The asset is decoded to a Bitmap and re-encoded as PNG bytes for
     * Image.getInstance. If reading it throws IOException, the heading is still built, without the
     * logo.
     */
    private fun titleParagraph(context: Context): Paragraph {
        val titleparagraph = Paragraph()
        try {
            val inputStream = context.assets.open("lko_logo.png")
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val image = Image.getInstance(stream.toByteArray())
            image.scalePercent(25f)
            image.alignment = Element.ALIGN_LEFT
            titleparagraph.add(image)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Both stamps come from Lisbon time, not the device zone, so they share the time base of
        // all report calculations.
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val formattedDate = getCurrentDateLocal()?.format(formatter)
        val formatterTime = DateTimeFormatter.ofPattern("HH:mm:ss")
        val formattedDateTime = getCurrentTimeLocal()?.format(formatterTime)

        titleparagraph.add("Atividades do Condutor\n " + formattedDate + " - " + formattedDateTime)
        // Same 25-point first-line indent and justification as createParagraph.
        titleparagraph.setFirstLineIndent(25f)
        titleparagraph.setAlignment(Paragraph.ALIGN_JUSTIFIED)
        return titleparagraph
    }
    /**
     * Body-font paragraph. The generate methods add one holding a single space as a spacer line
     * after the title.
     */
    internal fun createParagraph(content: String): Paragraph {
        val paragraph = Paragraph(content, BODY_FONT)
        paragraph.setFirstLineIndent(25f)
        paragraph.setAlignment(Paragraph.ALIGN_JUSTIFIED)
        return paragraph
    }

    /**
     * Six columns for the detailed report. The relative widths sum to 3.4, so the duration column
     * gets 0.4/3.4 ≈ 11.8% of the width and every other column ≈ 17.6%. headerRows = 1 repeats the
     * header row on each page. The defaultCell settings apply only to cells added as plain text;
     * createCell results carry their own alignment.
     */
    private fun createTable(): PdfPTable {
        val table = PdfPTable(6)
        table.widthPercentage = 100f
        table.setWidths(floatArrayOf(0.6f, 0.6f, 0.6f, 0.4f, 0.6f, 0.6f))
        table.headerRows = 1
        table.defaultCell.verticalAlignment = Element.ALIGN_CENTER
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER
        return table
    }
    /**
     * Adds numLines paragraphs holding one space each. Zero or a negative count adds nothing,
     * because repeat then runs no times.
     */
    internal fun addLineSpace(document: Document, numLines: Int) {
        repeat(numLines) {
            document.add(Paragraph(" "))
        }
    }
    /**
     * Padding is first set to 8 and then narrowed to 4 on the left and right, while top and bottom
     * stay at 8. setUseAscender makes the middle alignment measure from the font's ascender, which
     * centres the text more evenly.
     */
    internal fun createCell(content: String): PdfPCell {
        val cell = PdfPCell(Phrase(content))
        cell.horizontalAlignment = Element.ALIGN_CENTER
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        cell.setPadding(8f)
        cell.setUseAscender(true)
        cell.setPaddingLeft(4f)
        cell.setPaddingRight(4f)
        cell.setPaddingTop(8f)
        cell.setPaddingBottom(8f)
        return cell
    }
    /**
     * Entry point of the detailed report. infoList[0] and [1] are the range dates as dd-MM-yyyy,
     * and createFile also reads [3] and [4]. After the title and the six header cells, work
     * continues asynchronously in getListStates. This method returns before the PDF exists;
     * onFinish or onError report the outcome.
     */
    fun generatePDF(infoList: List<String>, context: Context, onFinish: (File) -> Unit, onError: (Exception)->Unit, type:String, userId: String, enterpriseId: String? = null) {

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        val file = createFile(infoList, context)
        // A4 portrait with 36-point sides, a 90-point top margin and a 56-point bottom margin.
        // These keep the body below the header table, drawn from 25 points under the top edge, and
        // above the footer at y = 30.
        val document = Document(PageSize.A4, 36f, 36f, 90f, 56f)
        pdf = PdfWriter.getInstance(document, FileOutputStream(file))
        val event = HeaderFooterPageEvent(context)


        // The page event is registered before open so that the first page's onStartPage is counted
        // and its footer reads page 1.
        pdf.setPageEvent(event)
        document.open()
        val title = titleParagraph(context)
        document.add(Paragraph(title))
        document.add(createParagraph(" "))
        // Create the table and cells
        val table = createTable()
        val headers = listOf("Estado", "Início", "Fim", "Duração", "Empresa", "Matricula")
        for (header in headers) {
            val cell = createCell(header)
            table.addCell(cell)
        }
        getListStates(infoList[0], infoList[1], document, table, onFinish, onError, file, type, context, userId, pdf)
    }
    /**
     * Reads the userId node once. The anonymous listener removes itself after its first
     * onDataChange and registers ListStatesCompaniesListener on the companies node, passing the
     * user snapshot, this instance and the report settings. journeyKmStart starts empty and umSim
     * starts false. The unused journeysList is local to this call.
     */
    private fun getListStates(firstDate: String, secondDate: String, document: Document, table: PdfPTable, onFinish: (File) -> Unit, onError: (Exception)->Unit, file: File, type: String, context: Context, userId: String, writer: PdfWriter? = null) {
        val journeysList = ArrayList<DateWithDuration>()

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // Four entries: the two dates, an empty slot and the report type.
        val infoList = listOf(firstDate, secondDate, "", type)
        var umSim = false
        var journeyKmStart = ""

        myRef?.child(userId)?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // Registered from inside the first user callback, before that listener is removed.
                myRef?.child("companies")?.addValueEventListener(
                    ListStatesCompaniesListener(dataSnapshot, userId, this@PdfService, infoList, document, firstDate, secondDate, journeyKmStart, table, umSim, onFinish, onError, file, context, writer)
                )
                // Removing the listener inside onDataChange turns addValueEventListener into a
                // single read. Without it, every later change under the user node would start the
                // chain again against a document that is already closed.
                myRef?.child(userId)?.removeEventListener(this)

            }
            // A cancelled read, for example one denied by database rules, goes to onError and no
            // file is finished.
            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
            }

        })
    }
    /**
     * Notes report. It has a three-column table with relative widths 1 : 1.8 : 5, so the note
     * column takes 5/7.8 ≈ 64% of the width. type must not be null, because it is passed on with
     * !!.
     */
    fun generateNotesPDF(
        infoList: List<String>,
        context: Context,
        onFinish: (File) -> Unit,
        onError: (Exception) -> Unit,
        type: String?,
        userId: String
    ) {
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        val file = createFile(infoList, context)
        // Uses the compact portrait layout without a page event, so this report has no legend
        // header and no page numbers.
        val document = createDocument()
        setupPdfWriter(document, file)
        val title = titleParagraph(context)
        document.add(Paragraph(title))
        document.add(createParagraph(" "))

        // Create the table and cells
        val table = PdfPTable(3)
        table.widthPercentage = 100f
        table.setWidths(floatArrayOf(1f, 1.8f, 5f))
        table.headerRows = 1
        table.defaultCell.verticalAlignment = Element.ALIGN_CENTER
        table.defaultCell.horizontalAlignment = Element.ALIGN_CENTER
        val headers = listOf("Estado", "Data", "Nota")
        for (header in headers) {
            val cell = createCell(header)
            table.addCell(cell)
        }

        // For another user's report, the logged-in account's information/TaxNumber is read first.
        // getStatesList can then compare it with that user's CompanyTaxNumber. For one's own
        // report, the uid test in getStatesList admits the journeys without that comparison.
        if (userId != auth.currentUser!!.uid)
        {
            myRef?.child(auth.currentUser!!.uid)?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(loggedCompany: DataSnapshot) {
                    // Must be set before getStatesList runs, because its filter reads this field.
                    enterpriseTaxNumber = loggedCompany.child("information").child("TaxNumber").value.toString()

                    myRef?.child(auth.currentUser!!.uid)?.removeEventListener(this)

                    // The journeys gathered are those of userId, not of the logged-in uid.
                    // journeyKmStart starts empty and umSim false.
                    getStatesList(infoList[0], infoList[1], userId, "", table, false, document, onFinish, onError, file, type!!)
                }
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                }

            })
        }
        else{
            getStatesList(infoList[0], infoList[1], userId, "", table, false, document, onFinish, onError, file, type!!)
        }
    }

    /**
     * Summary report in landscape A4 (842 × 595 points), with the same margins and header/footer
     * event as the detailed report. For type "Daily" the table has 11 equal columns of about 9.1%
     * each. Any other value gives 7 columns whose relative widths sum to 5.8, so the third column
     * gets 1/5.8 ≈ 17.2% and each other about 13.8%.
     */
    fun generateNonDetailPDF(
        infoList: List<String>,
        context: Context,
        onFinish: (File) -> Unit,
        onError: (Exception) -> Unit,
        type: String?,
        userId: String
    ) {
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        val file = createFile(infoList, context)
        val document = Document(PageSize.A4.rotate(), 36f, 36f, 90f, 56f)
        pdf = PdfWriter.getInstance(document, FileOutputStream(file))
        val event = HeaderFooterPageEvent(context)
        pdf.setPageEvent(event)
        document.open()
        val title = titleParagraph(context)
        document.add(Paragraph(title))
        document.add(createParagraph(" "))

// Create the table and cells
        val table: PdfPTable = if (type == "Daily") {
            PdfPTable(11).apply {
                widthPercentage = 100f
                setWidths(
                    floatArrayOf(
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f,
                        0.7f
                    )
                )
                headerRows = 1
                defaultCell.verticalAlignment = Element.ALIGN_CENTER
                defaultCell.horizontalAlignment = Element.ALIGN_CENTER
            }
        } else {
            PdfPTable(7).apply {
                widthPercentage = 100f
                setWidths(floatArrayOf(0.8f, 0.8f, 1f, 0.8f, 0.8f, 0.8f, 0.8f))
                headerRows = 1
                defaultCell.verticalAlignment = Element.ALIGN_CENTER
                defaultCell.horizontalAlignment = Element.ALIGN_CENTER
            }
        }

        // The Daily icons follow the order of the durations in each row: CLOCK, NOSHIFT, HAMMER,
        // REST and NOFUNCTION, then the total, the shift start and end times, and the start and
        // end places. Entries ending in .png are loaded as images and the rest are written as
        // text.
        val headers: List<String> = if (type == "Daily") {
            listOf(
                "Data", "clock.png", "available.png",
                "martelos.png",
                "rest.png",
                "questionmark.png", "Totais de Trabalho", "Inicio de turno",
                "Fim de turno", "Localidade Inicio", "Localidade Fim"
            )
        } else {
            listOf(
                "Data",
                "Condução",
                "Disponibilidade",
                "Trabalho",
                "Descanso",
                "Tempo não discriminado",
                "Totais de Trabalho"
            )
        }

        val contentFont = Font(Font.FontFamily.TIMES_ROMAN, 10f)
        // An icon that fails to load adds no cell, which leaves the header row short of 11 cells.
        for (header in headers) {
            if (type == "Daily") {
                if (header.contains(".png")) {
                    try {
                        val inputStream = context.assets.open(header)
                        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val image = Image.getInstance(stream.toByteArray())
                        // Fits the icon within 25 × 25 points and keeps its aspect ratio.
                        image.scaleToFit(25f, 25f)
                        val cell = PdfPCell(image).apply {
                            horizontalAlignment = Element.ALIGN_CENTER
                            verticalAlignment = Element.ALIGN_MIDDLE
                        }
                        table.addCell(cell)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    val cell = PdfPCell(Paragraph(header, contentFont)).apply {
                        horizontalAlignment = Element.ALIGN_CENTER
                        verticalAlignment = Element.ALIGN_MIDDLE
                        borderWidth = 1f // set the border width to 1 point
                        minimumHeight =
                            50f // set the minimum height to 50 points
                    }
                    table.addCell(cell)
                }
            } else {
                // For Week and Month, every header is a text cell made by createCell.
                val cell = createCell(header)
                table.addCell(cell)
            }
        }

        // Same tax-number lookup as in generateNotesPDF, done before getStatesList when the report
        // is about another user.
        if (userId != auth.currentUser!!.uid) {
            myRef?.child(auth.currentUser!!.uid)?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(loggedCompany: DataSnapshot) {
                    enterpriseTaxNumber = loggedCompany.child("information").child("TaxNumber").value.toString()

                    myRef?.child(auth.currentUser!!.uid)?.removeEventListener(this)

                    getStatesList(infoList[0], infoList[1], userId, "", table, false, document, onFinish, onError, file, type!!)
                }
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                }
            })
        } else {
            getStatesList(infoList[0], infoList[1], userId, "", table, false, document, onFinish, onError, file, type!!)
        }
    }

    /**
     * Week range by locale rules. It starts from the year's first day, moves to the locale's first
     * weekday within that ISO week, then sets the locale week-of-year to weekOfYear. It returns
     * that day and the day six days later, both as dd-MM-yyyy. weekOfYear must come from the same
     * WeekFields, as dailyAlgorithms computes it, so that the range contains the date it was taken
     * from.
     */
    fun getWeekDateRange(year: Int, weekOfYear: Int): Pair<String, String> {
        val week = WeekFields.of(Locale.getDefault())
        val firstDayOfWeek = week.firstDayOfWeek
        val firstDay = LocalDate.ofYearDay(year, 1).with(firstDayOfWeek).with(week.weekOfYear(), weekOfYear.toLong())
        val lastDay = firstDay.plusDays(6)
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        return Pair(firstDay.format(formatter), lastDay.format(formatter))
    }

    /**
     * Takes the device-local time and re-expresses it in Europe/Lisbon, so dates follow Lisbon in
     * any device zone. At 00:30 on a device one hour ahead of Lisbon, the result is the previous
     * day. The result is never null despite the nullable return type.
     */
    private fun getCurrentDateLocal(): LocalDate? {
        val datetime = LocalDateTime.now()
        val zoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val datetimeAtZone = datetime.atZone(zoneId)
        val lisbonTimeZoneId = ZoneId.of("Europe/Lisbon")
        val lisbonDateTime = datetimeAtZone.withZoneSameInstant(lisbonTimeZoneId)
        return lisbonDateTime.toLocalDate()
    }
    /**
     * Same conversion, formatted as yyyy-MM-dd HH:mm:ss. printOnPDF takes characters 11 to 19 of
     * it, which are the HH:mm:ss part.
     */
    private fun getCurrentTime(): String {
        val datetime = LocalDateTime.now()
        val zoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val datetimeAtZone = datetime.atZone(zoneId)
        val lisbonTimeZoneId = ZoneId.of("Europe/Lisbon")
        val lisbonDateTime = datetimeAtZone.withZoneSameInstant(lisbonTimeZoneId)
        val formattedDate =
            lisbonDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

        return formattedDate
    }
    /**
     * Lisbon date and time of day. It ends the newest state in printOnPDF and bounds today's
     * partial totals in dailyAlgorithms.
     */
    private fun getCurrentTimeLocal(): LocalDateTime? {
        val datetime = LocalDateTime.now()
        val zoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val datetimeAtZone = datetime.atZone(zoneId)
        val lisbonTimeZoneId = ZoneId.of("Europe/Lisbon")
        val lisbonDateTime = datetimeAtZone.withZoneSameInstant(lisbonTimeZoneId)
        return lisbonDateTime.toLocalDateTime()
    }

    /**
     * Collects journeys for userId into statesList and stateBeforeDate1, then continues in
     * StatesListUserListener on the logged-in user's node.
     */
    fun getStatesList(firstDate: String, secondDate: String, userId: String, journeyKmStart: String, table: PdfPTable, umSim: Boolean, document: Document, onFinish: (File) -> Unit, onError: (Exception)->Unit, file: File, objective: String? = null, context: Context? = null, writer: PdfWriter? = null) {
        var logedEnterprise = ""

        myRef?.child(userId)?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var tax = ""
                // tax keeps its initial value when the user has no CompanyTaxNumber.
                if(dataSnapshot.child("information").child("CompanyTaxNumber").exists())
                {
                    tax = dataSnapshot.child("information").child("CompanyTaxNumber").value.toString()
                }
                Log.e(dataSnapshot.child("journeys").exists().toString(), tax + " current - enterpriseTax " + enterpriseTaxNumber)
                 // Journeys are stored when the node has a journeys child and either its tax
                 // number equals enterpriseTaxNumber or the logged-in user is userId. In every
                 // case the chain continues to StatesListUserListener; a filtered-out user
                 // continues with statesList unchanged.
                 if (dataSnapshot.child("journeys").exists() && tax == enterpriseTaxNumber || (dataSnapshot.child("journeys").exists() && auth.currentUser!!.uid == userId)) {
                     val listParaAnalisar = dataSnapshot.child("journeys").children.toMutableList()
                     storeJourneysInList(listParaAnalisar, firstDate, secondDate)
                }

                // Registered with this snapshot and this instance before this listener removes
                // itself.
                myRef?.child(auth.currentUser?.uid!!)?.addValueEventListener(
                    StatesListUserListener(dataSnapshot, userId, this@PdfService, logedEnterprise, firstDate, secondDate, objective, journeyKmStart, table, umSim, document, onFinish, onError, file, context, writer)
                )
                myRef?.child(userId)?.removeEventListener(this)
            }
            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
            }

        })
    }
    /**
     * Loads the driver's name and company from the user node and continues in
     * PdfServiceDailyPdfListener. objective is translated for the title, and an unknown value
     * gives an empty word.
     */
    internal fun printOnDailyPDF(firstDate: String, secondDate: String, userId: String, objective: String, table: PdfPTable, document: Document, onFinish: (File) -> Unit, onError: (Exception)->Unit, file: File)
    {
        val formatterDb = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        val objectiveTraduced = when (objective) {
            "Daily" -> "Diário"
            "Week" -> "Semanal"
            "Month" -> "Mensal"
            else -> ""
        }


        val infoList = listOf(firstDate, secondDate, "", objectiveTraduced)
        // Fresh row list for this report, handed to PdfServiceDailyPdfListener. It has the same
        // type as the dayRows parameter of dailyAlgorithms.
        val journeysList = ArrayList<DateWithDuration>()

        myRef?.child(userId)?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If the node has no children, nothing is registered and this listener stays
                // attached. The chain then waits until the node changes, and neither onFinish nor
                // onError is called meanwhile.
                if (dataSnapshot.hasChildren()) {
                    username = dataSnapshot.child("information")
                        .child("username").value.toString()
                    enterpriseName = dataSnapshot.child("information")
                        .child("companyName").value.toString()
                    val enterpriseTaxNumber = dataSnapshot.child("information")
                        .child("CompanyTaxNumber").value.toString()
                    val enterpriseNameUser = dataSnapshot.child("information")
                        .child("companyName").value.toString()

                    val summaryTable = PdfPTable(5)

                    val titleFont = Font(Font.FontFamily.TIMES_ROMAN, 13f, Font.BOLD)
                    val contentFont = Font(Font.FontFamily.TIMES_ROMAN, 10f)



                    myRef?.child("companies")?.addValueEventListener(
                        PdfServiceDailyPdfListener(dataSnapshot, userId, this@PdfService, infoList, document, objectiveTraduced, firstDate, secondDate, objective, table, onFinish, onError, file, journeysList)
                    )
                    myRef?.child(userId)?.removeEventListener(this)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
            }
        })


    }

    /**
     * Builds one row per day from firstDate to secondDate (dd-MM-yyyy, inclusive), each with six
     * durations in the order CLOCK, NOSHIFT, HAMMER, REST, NOFUNCTION, then CLOCK + HAMMER. A
     * state's time runs until the next state, until 23:59:59 of its day, or until now in Lisbon
     * for the newest state today. Week and Month then merge the rows. Finally it writes the table
     * and the closing tables, closes the document and writer, and calls onFinish or onError.
     */
    fun dailyAlgorithms(firstDate: String, secondDate: String, userId: String, objective: String, table: PdfPTable, document: Document, onFinish: (File) -> Unit, onError: (Exception)->Unit, file: File, infoList: List<String>, dayRows: ArrayList<DateWithDuration>)
    {

        val contentFont = Font(Font.FontFamily.TIMES_ROMAN, 10f)

        val formatterDb = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // startTime must have the form yyyy-MM-dd HH:mm:ss. Every substring below reads the date
        // from characters 0 to 10 and the time from character 11 on.
        val sortedJourneysList = statesList.sortedBy { LocalDateTime.parse(it.startTime, formatterDb) }

        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val formatterRegular= DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val formatterFull = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val formatterTime = DateTimeFormatter.ofPattern("HH:mm:ss")


        // These shadow the string parameters. The range bounds arrive as dd-MM-yyyy, unlike the
        // yyyy-MM-dd dates of stored states.
        val firstDate = LocalDate.parse(firstDate, formatter)
        val secondDate = LocalDate.parse(secondDate, formatter)



        // Running totals of the day being built. They are reset at the start of each pass unless
        // keepTotals says the prefill already put time into this day.
        var restTotal = Duration.ZERO
        var drivingTotal = Duration.ZERO
        var hammerTotal = Duration.ZERO
        var availableTotal = Duration.ZERO
        var nofunctionTotal = Duration.ZERO


        // lastStateToUse lets the prefill run on the first pass only. keepTotals carries the
        // prefill's midnight-to-first-state span into that day's totals.
        var lastStateToUse = true

        var keepTotals = false

        // Offset from firstDate of the day being built. currentFirstDate is never reassigned, so
        // currentFirstDate.plusDays(i) is always that day.
        var i = 0L

        var currentFirstDate = firstDate


        // One pass per day, until firstDate plus i passes secondDate. Being a do-while loop, it
        // makes one pass even when secondDate is before firstDate.
        do {

            if (!keepTotals)
            {
                restTotal = Duration.ZERO
                drivingTotal = Duration.ZERO
                hammerTotal = Duration.ZERO
                availableTotal = Duration.ZERO
                nofunctionTotal = Duration.ZERO
            }

            // Activity in force after the last state seen so far. It is NOFUNCTION until a state
            // is seen.
            var lastFunction: Functions? = Functions.NOFUNCTION



            if (lastStateToUse)
            {
                // Days before the first recorded state are filled with the last state before the range
                if (stateBeforeDate1 != null)
                {
                    val lastStateInApp = stateBeforeDate1!!.activity

                    val dateTime: LocalDateTime
                    val lastDate: Boolean
                    // With no state in range, the prefill target is secondDate itself with
                    // lastDate set. Every day through secondDate, but not past today, then becomes
                    // a full prefilled row. Example: a three-day range before today, no states in
                    // range and stateBeforeDate1 REST gives three rows of 24h REST, each printed
                    // as 1d.
                    if (sortedJourneysList.isEmpty()) {
                        dateTime = LocalDateTime.parse(secondDate.atStartOfDay().format(formatterDb), formatterDb)
                        lastDate = true
                    }
                    else {
                        dateTime = LocalDateTime.parse(sortedJourneysList[0].startTime, formatterDb)
                        lastDate = false
                    }

                    var dayIndex = 0L

                    while (true)
                    {
                        val day = currentFirstDate.plusDays(dayIndex)
                        // A day not after today is filled when it lies before the first state's
                        // day, or when there are no states in range and it is secondDate itself;
                        // today only up to now. Example: a three-day range whose first state is on
                        // the third day at 06:30 gives two 24h rows, and the third day starts with
                        // 6h 30m of the earlier activity.
                        val isFullDay = (day.isBefore(dateTime.toLocalDate()) && day.isBefore(getCurrentDateLocal()?.plusDays(1))) || (day.isEqual(dateTime.toLocalDate()) && lastDate && day.isBefore(getCurrentDateLocal()?.plusDays(1)))
                        if (!isFullDay)
                        {
                            // Only when states exist: the first state's day is not a full row. Its
                            // totals start with the span from midnight to the first state, and
                            // keepTotals stops the main pass from resetting them or adding that
                            // span again from a previous state.
                            if (day.isEqual(dateTime.toLocalDate()) && !lastDate)
                            {
                                restTotal = Duration.ZERO
                                drivingTotal = Duration.ZERO
                                hammerTotal = Duration.ZERO
                                availableTotal = Duration.ZERO
                                nofunctionTotal = Duration.ZERO
                                Log.e("entrou na hora", dayIndex.toString())
                                val firstStateTime = LocalDateTime.parse(sortedJourneysList[0].startTime, formatterDb)
                                val startTime = LocalTime.parse("00:00:00", formatterTime)
                                val duration = Duration.between(startTime, firstStateTime.toLocalTime()).abs()
                                if (lastStateInApp == Functions.CLOCK)
                                {
                                    drivingTotal = drivingTotal.plus(duration)
                                }
                                else if(lastStateInApp == Functions.HAMMER)
                                {
                                    hammerTotal = hammerTotal.plus(duration)
                                }
                                else if(lastStateInApp == Functions.NOSHIFT)
                                {
                                    availableTotal = availableTotal.plus(duration)
                                }
                                else if(lastStateInApp == Functions.REST)
                                {
                                    restTotal = restTotal.plus(duration)
                                }
                                else if(lastStateInApp == Functions.NOFUNCTION)
                                {
                                    nofunctionTotal = nofunctionTotal.plus(duration)
                                }
                                keepTotals = true
                            }
                            break
                        }

                        restTotal = Duration.ZERO
                        drivingTotal = Duration.ZERO
                        hammerTotal = Duration.ZERO
                        availableTotal = Duration.ZERO
                        nofunctionTotal = Duration.ZERO
                        // A prefilled row for today counts only up to now; earlier days count 24h.
                        // Example: at 09:15 Lisbon time, today's row gets 9h 15m.
                        val duration = if (day.isEqual(getCurrentDateLocal())) Duration.between(day.atStartOfDay(), getCurrentTimeLocal()) else Duration.ofHours(24)
                        if (lastStateInApp == Functions.CLOCK)
                        {
                            drivingTotal = drivingTotal.plus(duration)
                        }
                        else if(lastStateInApp == Functions.HAMMER)
                        {
                            hammerTotal = hammerTotal.plus(duration)
                        }
                        else if(lastStateInApp == Functions.NOSHIFT)
                        {
                            availableTotal = availableTotal.plus(duration)
                        }
                        else if(lastStateInApp == Functions.REST)
                        {
                            restTotal = restTotal.plus(duration)
                        }
                        else if(lastStateInApp == Functions.NOFUNCTION)
                        {
                            nofunctionTotal = nofunctionTotal.plus(duration)
                        }

                        val durationList = arrayListOf(drivingTotal, availableTotal, hammerTotal, restTotal, nofunctionTotal, drivingTotal.plus(hammerTotal))
                        val date = day.format(formatter)

                        // Prefilled rows go in directly, and any row computed later for the same
                        // date is dropped by the duplicate check.
                        dayRows.add(DateWithDuration(date,durationList))
                        dayIndex++
                    }
                }
                lastStateToUse = false
            }

            // When the prefill has already counted midnight up to the first state, the main pass
            // must not add that span again from the previous state.
            var useStartTimeState = !keepTotals
            var journeyStart = ""
            var journeyEndLocal = ""
            var journeyEnd = ""
            var driverIn = false
            var startTimeIndex = 0
            var journeyLocal = ""
            var lastEntry: JourneyData? = null

            // States are visited in time order. Those from earlier days only update lastFunction,
            // those on the day add their spans, and the first state after the day ends the scan.
            for (journey in sortedJourneysList) {

                val dateTemp = journey.startTime!!.substring(0, 10)

                // A state from an earlier day. Its activity is the one in force when this day
                // begins, and driverIn records that such a state exists.
                if (LocalDate.parse(dateTemp, formatterRegular).isBefore(currentFirstDate.plusDays(i))) {
                    lastFunction = journey.activity
                    driverIn = true
                    continue
                }

                if (!LocalDate.parse(dateTemp, formatterRegular).isAfter(currentFirstDate.plusDays(i))) {

                    // For Daily, the day's latest START gives the shift start time and place. The
                    // latest END after a START on the same day gives the shift end.
                    if (objective == "Daily")
                    {
                        if (journey.journeyType == "START")
                        {
                            journeyStart = journey.startTime!!
                            journeyLocal = journey.journeyLocal!!
                            startTimeIndex = sortedJourneysList.indexOf(journey)
                        }
                        else if (journey.journeyType == "END" && journeyStart != "")
                        {
                            journeyEnd = journey.startTime!!
                            journeyEndLocal = journey.journeyLocal!!
                        }
                    }


                    val dateTime = journey.startTime!!.substring(11)
                    val currentTimeFormatted = LocalTime.parse(dateTime, formatterTime)

                    val indice = sortedJourneysList.indexOf(journey)
                    // Runs only for the first state of the day, and only if an earlier state
                    // exists in the list. The span from midnight to this state is credited to the
                    // previous state's activity. Example: previous state REST and first state
                    // today at 07:45 add 7h 45m of REST.
                    if (useStartTimeState) {
                        // Time from midnight until the first state of the day belongs to the previous state
                        if (indice - 1 >= 0) {
                            val duration =
                                Duration.between(LocalTime.parse("00:00:00", formatterTime), currentTimeFormatted).abs()
                            val previousActivity = sortedJourneysList[indice - 1].activity
                            if (previousActivity == Functions.CLOCK)
                            {
                                drivingTotal = drivingTotal.plus(duration)
                            }
                            else if(previousActivity == Functions.HAMMER)
                            {
                                hammerTotal = hammerTotal.plus(duration)
                            }
                            else if(previousActivity == Functions.NOSHIFT)
                            {
                                availableTotal = availableTotal.plus(duration)
                            }
                            else if(previousActivity == Functions.REST)
                            {
                                restTotal = restTotal.plus(duration)
                            }
                            else if(previousActivity == Functions.NOFUNCTION)
                            {
                                nofunctionTotal = nofunctionTotal.plus(duration)
                            }
                            useStartTimeState = false
                        }
                    }

                    val duration: Duration
                    // The newest state overall. If its day is before today, it runs to 23:59:59
                    // and lastEntry starts the carry-over into later days. If its day is today, it
                    // runs until now.
                    if (sortedJourneysList.size <= indice + 1)
                    {
                        val lastStateTime = LocalDateTime.parse(journey.startTime, formatterFull)
                        lastFunction = journey.activity
                        if (getCurrentDateLocal()!!.isAfter(lastStateTime.toLocalDate()))
                        {
                            val endTime = LocalTime.parse("23:59:59", formatterTime)
                            Log.e("lastState", lastFunction.toString())
                            duration = Duration.between(lastStateTime.toLocalTime(), endTime)
                            lastEntry = journey
                        }
                        else {
                            duration = Duration.between(lastStateTime, getCurrentTimeLocal()).abs()
                        }
                    }
                    else {
                        val nextDate = sortedJourneysList[indice + 1].startTime?.substring(0, 10)
                        // The next state falls on a later day, so this one runs to 23:59:59.
                        // Example: a state at 22:00 gives 1h 59m 59s, so a day filled this way
                        // sums to 23h 59m 59s. The next day picks up from midnight through the
                        // previous-state fill.
                        if (LocalDate.parse(nextDate, formatterRegular).isAfter(currentFirstDate.plusDays(i)))
                        {
                            val endTime = LocalTime.parse("23:59:59", formatterTime)
                            duration = Duration.between(currentTimeFormatted, endTime).abs()
                            lastFunction = journey.activity
                        }
                        else {
                            // Same day: the span runs to the next state's time of day.
                            val nextTime = LocalTime.parse(sortedJourneysList[indice + 1].startTime!!.substring(11), formatterTime)
                            duration = Duration.between(currentTimeFormatted, nextTime).abs()
                            lastFunction = journey.activity
                        }
                    }
                    if (lastFunction == Functions.CLOCK)
                    {
                        drivingTotal = drivingTotal.plus(duration)
                    }
                    else if(lastFunction == Functions.HAMMER)
                    {
                        hammerTotal = hammerTotal.plus(duration)
                    }
                    else if(lastFunction == Functions.NOSHIFT)
                    {
                        availableTotal = availableTotal.plus(duration)
                    }
                    else if(lastFunction == Functions.REST)
                    {
                        restTotal = restTotal.plus(duration)
                    }
                    else if(lastFunction == Functions.NOFUNCTION)
                    {
                        nofunctionTotal = nofunctionTotal.plus(duration)
                    }
                    // A state on the day clears keepTotals, so the next pass resets the totals. It
                    // also clears driverIn, so the 24h fill below does not apply to this day.
                    keepTotals = false
                    driverIn = false


                } else {
                    // Reached at the first state after the day. A day with no states of its own
                    // but with earlier ones gets 24h of the last earlier activity, as long as its
                    // totals are still zero. Example: with states only on day 1 and day 3, day 2
                    // gets 24h, printed as 1d, of day 1's last activity.
                    if(driverIn) {

                        if(drivingTotal.plus(hammerTotal).plus(availableTotal).plus(restTotal)
                                .plus(nofunctionTotal) == Duration.ZERO)
                        {
                            val duration = Duration.ofHours(24)
                            if (lastFunction == Functions.CLOCK)
                            {
                                drivingTotal = drivingTotal.plus(duration)
                            }
                            else if(lastFunction == Functions.HAMMER)
                            {
                                hammerTotal = hammerTotal.plus(duration)
                            }
                            else if(lastFunction == Functions.NOSHIFT)
                            {
                                availableTotal = availableTotal.plus(duration)
                            }
                            else if(lastFunction == Functions.REST)
                            {
                                restTotal = restTotal.plus(duration)
                            }
                            else if(lastFunction == Functions.NOFUNCTION)
                            {
                                nofunctionTotal = nofunctionTotal.plus(duration)
                            }
                        }


                    }
                    // Later states belong to later passes, so the scan stops here.
                    break
                }
            }
            // Daily only. One journeyTimes entry and one journeyLocals entry are added per day,
            // with empty strings when no START was found. They fill the last four columns of that
            // day's row.
            if (objective == "Daily")
            {
                if (journeyEnd != "")
                {

                }
                else{
                    if (journeyStart != "")
                    {
                        // Without an END on the same day, the journey end is the first END
                        // state after the day's START.
                        val sublist = sortedJourneysList.subList(startTimeIndex, sortedJourneysList.size)
                        for (state in sublist)
                        {
                            if (state.journeyType == "END")
                            {
                                journeyEnd = state.startTime!!
                                journeyEndLocal = state.journeyLocal!!
                                break
                            }
                        }
                    }

                }

                journeyTimes.add(listOf(currentFirstDate.plusDays(i).format(formatter), journeyStart, journeyEnd))
                journeyLocals.add(listOf(currentFirstDate.plusDays(i).format(formatter), journeyLocal, journeyEndLocal))
            }

            // The row computed by this pass, in the same slot order as the prefilled rows.
            val durationList = arrayListOf(drivingTotal, availableTotal, hammerTotal, restTotal, nofunctionTotal, drivingTotal.plus(hammerTotal))

            val date = currentFirstDate.plusDays(i).format(formatter)
            val dateToShow = DateWithDuration(date,durationList)

            // A date already in dayRows, from the prefill or the carry-over, keeps that row, and
            // this computed one is dropped.
            if (dayRows.isEmpty())
            {
                dayRows.add(dateToShow)
            }
            else {
                var isPresent = false
                for( existingDate in dayRows)
                {
                    if (existingDate.date == currentFirstDate.plusDays(i).format(formatter))
                    {
                        isPresent = true
                    }
                }
                if (!isPresent)
                {
                    dayRows.add(dateToShow)
                }

            }
            // i advances before the carry-over, which counts from lastEntry's own date rather than
            // from i.
            i++


            // The last state of the list is carried over the following days up to today or the end of the range
            if(lastEntry != null)
            {
                var duration = Duration.ZERO
                val lastEntryDateTime = LocalDateTime.parse(lastEntry.startTime, formatterFull)
                var time = LocalTime.parse("00:00:00", formatterTime)
                var endTime = LocalTime.parse("23:59:59", formatterTime)
                val activity = sortedJourneysList.last().activity

            var index = 1L
            // Runs for each day after the newest state's day, up to today and up to secondDate,
            // both inclusive. Past days get 23h 59m 59s and today gets midnight to now. Example: a
            // newest state of CLOCK on day 1 of a three-day range lying wholly before today adds
            // two rows of 23h 59m 59s CLOCK.
            while (lastEntryDateTime.toLocalDate().plusDays(index).isBefore(getCurrentDateLocal()?.plusDays(1)) && lastEntryDateTime.toLocalDate().plusDays(index).isBefore(secondDate.plusDays(1)) ) {
            if (lastEntryDateTime.toLocalDate().plusDays(index).isBefore(getCurrentDateLocal())) {
                if (index == 0L) {
                    time = lastEntryDateTime.toLocalTime()
                }
                duration = Duration.between(time, endTime).abs()
            } else if (lastEntryDateTime.toLocalDate().plusDays(index).isEqual(getCurrentDateLocal())) {
                duration = Duration.between(time, getCurrentTimeLocal()).abs()
            }
                var driverTime = Duration.ZERO
                var restTime = Duration.ZERO
                var noFunctionTime = Duration.ZERO
                var hammerTime = Duration.ZERO
                var availableTime = Duration.ZERO


                if (activity == Functions.CLOCK) {
                    driverTime = driverTime.plus(
                        duration
                    )
                } else if (activity == Functions.HAMMER) {
                    hammerTime = hammerTime.plus(
                        duration
                    )
                } else if (activity == Functions.NOSHIFT) {
                    availableTime = availableTime.plus(
                        duration
                    )
                } else if (activity == Functions.REST) {
                    restTime = restTime.plus(
                        duration
                    )
                } else if (activity == Functions.NOFUNCTION) {
                    noFunctionTime = noFunctionTime.plus(
                        duration
                    )
                }

                // The same slots as elsewhere: position 1 holds NOSHIFT time and position 2 HAMMER
                // time. The sixth value is driving plus HAMMER.
                val durationList = arrayListOf(driverTime, availableTime, hammerTime,restTime,noFunctionTime, driverTime.plus(
                    hammerTime))

                val date = lastEntryDateTime.toLocalDate().plusDays(index).format(formatter)
                val dateToShow = DateWithDuration(date,durationList)

                // Added without the duplicate check. The later passes for these dates find no
                // states, build zero rows and drop them, because the dates are already present.
                dayRows.add(dateToShow)

                index += 1
            }
        }


            // The day total is only logged and is not written to the PDF.
            val totalDay = drivingTotal.plus(availableTotal).plus(hammerTotal).plus(restTotal).plus(nofunctionTotal)

            val kotlinDuration = totalDay.seconds.toDuration(DurationUnit.SECONDS) + totalDay.nano.toDuration(DurationUnit.NANOSECONDS)


            Log.e("totalDia", kotlinDuration.toString())

        } while(firstDate.plusDays(i).isBefore(secondDate.plusDays(1)))

            // Daily keeps the day rows unchanged.
            var reportList: ArrayList<DateWithDuration> = dayRows

            // Weekly grouping keys rows by the "start / end" string from getWeekDateRange and sums
            // the six durations position by position. Weeks appear in the order they first occur
            // in dayRows.
            if (objective == "Week")
            {

                val weeklyList = ArrayList<DateWithDuration>()
                dayRows.forEach { state ->

                    // Get the duration for the week that the current state belongs to
                    val currentState: ArrayList<Duration> = arrayListOf()
                    var selectedState: DateWithDuration? = null
                    weeklyList.forEach { week ->
                        val rowDate = LocalDate.parse(state.date, formatter)
                        val weekNumber = rowDate.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                        val year = LocalDate.parse(state.date, formatter).year
                        val weekDates = getWeekDateRange(year, weekNumber)
                        val saveWeek = "${weekDates.first} / ${weekDates.second}"

                        if (saveWeek == week.date)
                        {
                            currentState.clear()
                            currentState.addAll(week.durationList!!)
                            selectedState = week
                        }
                    }

                    val rowDate = LocalDate.parse(state.date, formatter)
                    val weekNumber = rowDate.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                    val year = LocalDate.parse(state.date, formatter).year
                    val weekDates = getWeekDateRange(year, weekNumber)
                    val date = "${weekDates.first} / ${weekDates.second}"


                    // The week already has a row. The six durations are summed position by
                    // position into a new list, which replaces that row. Example: two days with 8h
                    // and 6h of CLOCK give 14h in the week row.
                    if (selectedState != null)
                    {
                        val result = arrayListOf<Duration>()
                        for (x in 0..5) {
                            result.add(currentState[x].plus(state.durationList?.get(x)))
                        }


                        val durationList = arrayListOf(*result.toTypedArray())
                        val weekState = DateWithDuration(date,durationList)
                        val index: Int = weeklyList.indexOf(selectedState)
                        // The replacement takes the same index as the row found, so weeks keep the
                        // order in which they first appeared.
                        weeklyList[weeklyList.indexOf(weeklyList[index])] = weekState
                    }
                    else
                    {
                        // First day seen for a week: its own durations become the week's row under
                        // the "start / end" key.
                        weeklyList.add(DateWithDuration(date,state.durationList))
                    }
                }

                reportList = weeklyList

            }
            else if (objective == "Month")
            {
                // Same merge as Week, keyed by the full month name in the default locale, a hyphen
                // and the year. That key is also the text shown in the row's first cell.
                val monthlyList = ArrayList<DateWithDuration>()
                dayRows.forEach { state ->
                    val currentState: ArrayList<Duration> = arrayListOf()
                    var selectedState: DateWithDuration? = null
                    monthlyList.forEach { day ->
                        val formatterDate = DateTimeFormatter.ofPattern("MMMM-yyyy")
                        val monthKey = LocalDate.parse(state.date, formatter).format(formatterDate)
                        if (monthKey == day.date)
                        {
                            currentState.clear()
                            currentState.addAll(day.durationList!!)
                            selectedState = day
                        }
                    }
                    if (selectedState != null)
                    {
                        val result = arrayListOf<Duration>()
                        for (x in 0..5) {
                            result.add(currentState[x].plus(state.durationList?.get(x)))
                        }

                        val durationList = arrayListOf(*result.toTypedArray())

                        val formatterDate = DateTimeFormatter.ofPattern("MMMM-yyyy")
                        val monthKey = LocalDate.parse(state.date, formatter).format(formatterDate)

                        val monthState = DateWithDuration(monthKey,durationList)

                        val index: Int = monthlyList.indexOf(selectedState)
                        monthlyList[monthlyList.indexOf(monthlyList[index])] = monthState
                    }
                    else
                    {
                        val formatterDate = DateTimeFormatter.ofPattern("MMMM-yyyy")
                        val monthKey = LocalDate.parse(state.date, formatter).format(formatterDate)


                        monthlyList.add(DateWithDuration(monthKey,state.durationList))
                    }

                }
                reportList = monthlyList

            }

        // Writes one table row per entry: its key text, then the six durations through
        // durationToString. String.format with the key as the pattern returns the key unchanged,
        // since it holds no % sign.
        reportList.forEach {state ->
            val formatterD = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val contentFont = Font(Font.FontFamily.TIMES_ROMAN, 10f)

            val cell = PdfPCell(Paragraph(String.format(state.date, formatterD), contentFont)).apply {
                horizontalAlignment = Element.ALIGN_CENTER
                verticalAlignment = Element.ALIGN_MIDDLE
            }
            table.addCell(cell)
            table.addCell(createCell(durationToString(state.durationList?.get(0))))
            table.addCell(createCell(durationToString(state.durationList?.get(1))))
            table.addCell(createCell(durationToString(state.durationList?.get(2))))
            table.addCell(createCell(durationToString(state.durationList?.get(3))))
            table.addCell(createCell(durationToString(state.durationList?.get(4))))
            table.addCell(createCell(durationToString(state.durationList?.get(5))))
            // For Daily, the journeyTimes and journeyLocals entries with the row's date add four
            // cells and complete the 11 columns. Times print as LocalTime text, so 08:00:00 shows
            // as 08:00 and 08:00:15 as 08:00:15. Exactly one entry of each per date keeps the row
            // at 11 cells.
            if (objective == "Daily") {
                journeyTimes.forEach { journeyTime ->
                    if (String.format(journeyTime.get(0), formatterD) == String.format(state.date, formatterD)) {
                        if (journeyTime.get(1) != "") {
                            val startJourneyTime = LocalDateTime.parse(journeyTime.get(1), formatterFull)
                            val formattedStartJourneyTime = startJourneyTime.toLocalTime().toString()
                            table.addCell(createCell(formattedStartJourneyTime))
                        }
                        else
                        {
                            // An empty text cell takes the table's defaultCell settings, not
                            // createCell's padding.
                            table.addCell("")
                        }
                        if (journeyTime.get(2) != "") {
                            val endJourneyTime = LocalDateTime.parse(journeyTime.get(2), formatterFull)
                            val formattedEndJourneyTime = endJourneyTime.toLocalTime().toString()
                            table.addCell(createCell(formattedEndJourneyTime))
                        }
                        else
                        {
                            table.addCell("")
                        }
                    }
                }
                journeyLocals.forEach { journeyLocal ->
                    if (String.format(journeyLocal.get(0), formatterD) == String.format(state.date, formatterD)) {
                        if (journeyLocal.get(1) != "") {
                            table.addCell(createCell(journeyLocal.get(1)))
                        }
                        else
                        {
                            table.addCell("")
                        }
                        if (journeyLocal.get(2) != "") {
                            table.addCell(createCell(journeyLocal.get(2)))
                        }
                        else
                        {
                            table.addCell("")
                        }
                    }
                }
            }

        }



        // Add the table to the document
        if(document.isOpen()) {
            document.add(table)
            addLineSpace(document, 2)

            // Observations box: a header cell over a cell with six line breaks as writing space.
            // setKeepTogether moves the table to the next page instead of splitting it, when it
            // fits on one page.
            val tableObservacoes = PdfPTable(1)
            tableObservacoes.widthPercentage = 100f
            tableObservacoes.setWidths(floatArrayOf(1f))
            tableObservacoes.headerRows = 1
            tableObservacoes.defaultCell.verticalAlignment = Element.ALIGN_CENTER
            tableObservacoes.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

            var cellObservacoes = createCell("Observações")
            tableObservacoes.addCell(cellObservacoes)
            cellObservacoes = createCell("\n\n\n\n\n\n")
            tableObservacoes.addCell(cellObservacoes)
            tableObservacoes.setKeepTogether(true)
            document.add(tableObservacoes)

            addLineSpace(document, 1)

            // Signature box: two labels over two blank cells of two lines each, also kept on one
            // page.
            val tableassinatura = PdfPTable(2)
            tableassinatura.widthPercentage = 100f
            tableassinatura.setWidths(floatArrayOf(0.6f, 0.6f))
            tableassinatura.headerRows = 1
            tableassinatura.defaultCell.verticalAlignment = Element.ALIGN_CENTER
            tableassinatura.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

            var cellassinatura = createCell("Assinatura de Motorista")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("Assinatura da Empresa")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("\n\n")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("\n\n")
            tableassinatura.addCell(cellassinatura)
            tableassinatura.setKeepTogether(true)
            document.add(tableassinatura)


            // Close the document
            document.close()
        }
        // Close the writer; onFinish gets the file only when the close succeeds.
        try {
            pdf.close()}
        catch (e: Exception)
        {
            onError(e)
            return
        }
        onFinish(file)
    }
    /**
     * Page event for the detailed and summary reports. It counts pages, draws the activity legend
     * at the top from the second page on, and puts a centred page number at the foot of every
     * page.
     */
    public class HeaderFooterPageEvent(private val context: Context) : PdfPageEventHelper() {

        /**
         * Increased in onStartPage and read in onEndPage, so page n shows n.
         */
        private var pageCount = 0
        private val headerTable: PdfPTable
        private val footerFont: BaseFont

        /**
         * Built once per report as an 8-column borderless table. Row one holds the logo, two blank
         * cells and five activity icons. Row two holds three blank cells and five legend strings.
         */
        init {
            headerTable = PdfPTable(8)
            // writeSelectedRows draws outside the document flow and needs totalWidth. Here it is
            // 595 − 50 = 545 points.
            headerTable.totalWidth = (PageSize.A4.width) - 50f
            headerTable.spacingBefore = 10f
            headerTable.spacingAfter = 10f
            headerTable.defaultCell.borderWidth = 0f
            headerTable.widthPercentage = 100f

            try {
                val inputStream = context.assets.open("lko_logo.png")
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val image = Image.getInstance(stream.toByteArray())
                // Forces the logo to 82 × 30 points whatever its aspect ratio.
                image.scaleAbsolute(82f, 30f)
                val cell = PdfPCell(image)
                cell.setBorder(Rectangle.NO_BORDER)
                cell.horizontalAlignment = Element.ALIGN_CENTER
                headerTable.addCell(cell)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The same empty borderless cell is added twice, filling the second and third columns.
            var cell = PdfPCell()
            cell.setBorder(Rectangle.NO_BORDER)
            headerTable.addCell(cell)
            headerTable.addCell(cell)
            // An icon that fails to load adds no cell, so the rest of that row moves one column
            // left.
            for (i in 0..4) {
                var imageResource: String
                when (i) {
                    0 -> imageResource = "clock.png"
                    1 -> imageResource = "martelos.png"
                    2 -> imageResource = "available.png"
                    3 -> imageResource = "rest.png"
                    4 -> imageResource = "questionmark.png"
                    else -> imageResource = ""
                }
                try {
                    val inputStream = context.assets.open(imageResource)
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val image = Image.getInstance(stream.toByteArray())
                    image.scaleToFit(20f, 20f)
                    cell = PdfPCell(image)
                    cell.setBorder(Rectangle.NO_BORDER)
                    cell.horizontalAlignment = Element.ALIGN_CENTER
                    headerTable.addCell(cell)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Three blank legends sit under the logo and the blank cells. The other five follow
            // the icons by position.
            val legends = arrayOf("","","",context.getString(R.string.clock), context.getString(R.string.hammer), context.getString(R.string.no_function), context.getString(R.string.rest), context.getString(R.string.questionMark))
            // Helvetica in CP1252, not embedded, so the viewer supplies the font. CP1252 includes
            // the á of the footer text.
            footerFont = BaseFont.createFont(
                BaseFont.HELVETICA,
                BaseFont.CP1252, BaseFont.NOT_EMBEDDED
            )
            val font = Font(footerFont, 8f)
            for (i in 0..7) {
                cell = PdfPCell(Phrase(legends[i], font))
                cell.borderWidth = 0f
                cell.horizontalAlignment = Element.ALIGN_CENTER
                headerTable.addCell(cell)
            }
        }

        /**
         * Called as each page begins, so onEndPage for the same page sees the updated count.
         */
        override fun onStartPage(writer: PdfWriter?, document: Document?) {
            pageCount++
        }
        override fun onEndPage(writer: PdfWriter?, document: Document?) {
            val cb: PdfContentByte? = writer?.directContent
            var rect: Rectangle? = null
            if (document != null) {
                rect = document.getPageSize()
            }

            // Centres the 545-point table: 25 points on portrait A4 and (842 − 545) / 2 = 148.5 on
            // the landscape summary. From page two on, it hangs down from 25 points under the top
            // edge.
            val headerX = (rect!!.width - headerTable.totalWidth) / 2
            if(pageCount > 1)
            {
                val headerY: Float = (rect.top - 25f)

                headerTable.writeSelectedRows(
                    0, -1,headerX,
                    headerY, cb
                )
            }

            // Footer
            val footerText = "Página $pageCount"
            val footerFontSize = 10f
            // The text width is measured in the same font and size, so the footer is centred
            // exactly, 30 points above the bottom edge.
            val footerWidth = footerFont.getWidthPoint(footerText, footerFontSize)
            val footerX = (rect.width - footerWidth) / 2
            if (cb != null) {
                    cb.beginText()
                    cb.setFontAndSize(footerFont, footerFontSize)
                    cb.setTextMatrix(footerX, 30f)
                    cb.showText(footerText)
                    cb.endText()

            }
        }
    }
    /**
     * Body of the detailed report: one row per state in time order, with its activity icon, start
     * and end stamps, duration, deliveringFor and licence plate. START, END and ENTCHANGE states
     * also get a coloured six-cell row. Afterwards the closing tables are added, the document and
     * writers are closed, and onFinish receives the file only if closing pdf succeeds.
     */
    internal fun printOnPDF(journeyKmStart: String, table: PdfPTable, umSim: Boolean, document: Document, onFinish: (File) -> Unit, onError: (Exception)-> Unit, file: File, context: Context, writer: PdfWriter?)
    {
        // Local copies. journeyKmStart keeps the latest START's odometer reading for the END rows,
        // and umSim toggles the shading of state rows.
        var journeyKmStart = journeyKmStart
        var umSim = umSim
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        val sortedJourneysList: List<JourneyData> = statesList.sortedBy {
            LocalDateTime.parse(
                it.startTime,
                formatter
            )
        }

        for (journey in sortedJourneysList) {
            val endDateTime = getCurrentTime()
            var endTime = endDateTime.substring(11, 19)

            var endDate = getCurrentTimeLocal()

            val startDateTime = journey.startTime
            var indice = sortedJourneysList.indexOf(journey)
            indice++

            val formatterFull = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

            // Every state except the newest ends where the next one starts; the newest keeps the
            // current Lisbon time as its end. Example: 08:00 followed by 10:30 gives 2h 30m.
            if (indice < sortedJourneysList.size)
            {
                val date = sortedJourneysList[indice].startTime
                endTime = date?.substring(11).toString()
                endDate = LocalDateTime.parse(sortedJourneysList[indice].startTime, formatterFull)
            }
            val startDate = LocalDateTime.parse(journey.startTime, formatterFull)

            var functionType = journey.activity
            var message = journey.startTime + " - " + endTime

            var duration = Duration.between(startDate, endDate)
            var date = LocalDate.parse(journey.startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

            val licensePlate = journey.licensePlate

            var deliveringFor = journey.deliveringFor

            // storeNewActivity turns a missing field into the text "null", which is shown here as
            // an empty cell.
            if (deliveringFor == "null")
                deliveringFor = ""

            val journeyType = journey.journeyType

            // The START row comes before the state's own row: label, start, two blank cells,
            // odometer and place, which makes six cells to match the table.
            if(journeyType == "START")
            {
                journeyKmStart = journey.journeyKmInput!!
                val journeyLocal = journey.journeyLocal
                val cell = createCell("Início de Jornada")
                cell.backgroundColor = BaseColor.CYAN
                table.addCell(cell)
                val cell2 = createCell(startDateTime.toString())
                cell2.backgroundColor = BaseColor.CYAN
                table.addCell(cell2)
                val cell3 = createCell("")
                cell3.backgroundColor = BaseColor.CYAN
                table.addCell(cell3)
                // The same blank cell is added twice, filling columns three and four.
                table.addCell(cell3)
                val cell5 = createCell("Kilometros do Carro: $journeyKmStart km")
                cell5.backgroundColor = BaseColor.CYAN
                table.addCell(cell5)
                val cell6 = createCell("local: $journeyLocal")
                cell6.backgroundColor = BaseColor.CYAN
                table.addCell(cell6)
            }

            var startTimeStamp = ""
            var endTimeStamp: String? = ""
            val formatterDate = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
            // Both stamps use dd-MM-yyyy HH:mm:ss. The newest state's end stamp is the current
            // Lisbon time.
            startTimeStamp = LocalDateTime.parse(journey.startTime,formatterFull).format(formatterDate)
            endTimeStamp = endDate?.format(formatterDate)

            // statesList entries come from storeNewActivity, which sets only these five
            // activities.
            val imageUrl = when (functionType) {
                Functions.CLOCK -> "clock24px.png"
                Functions.HAMMER -> "martelos24px.png"
                Functions.NOSHIFT -> "available24px.png"
                Functions.REST -> "rest24px.png"
                Functions.NOFUNCTION -> "questionmark24px.png"
                else -> ""
            }

            var bitmap: Image? = null
            // If an icon fails to load, bitmap stays null for the state row's first cell.
            try {
                val inputStream = context.assets.open(imageUrl)
                val bitmapTemp = inputStream.use { BitmapFactory.decodeStream(it) }
                val stream = ByteArrayOutputStream()
                bitmapTemp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                bitmap = Image.getInstance(stream.toByteArray())
                bitmap.scaleToFit(32f, 32f)
            } catch (e: IOException) {
                e.printStackTrace()
                bitmap = null
            }
            // The END row also comes before the state row. The distance is this END's odometer
            // minus the latest START's, for example 1250 − 1000 = 250 km. It is 0 when either
            // value is empty or "null", and any other non-numeric text makes parseInt throw
            // NumberFormatException.
            if (journeyType == "END"){
                val km = journey.journeyKmInput
                val journeyLocal = journey.journeyLocal
                val cell = createCell("Fim de Jornada")
                cell.backgroundColor = BaseColor.YELLOW
                table.addCell(cell)
                val cell2 = createCell(startDateTime.toString())
                cell2.backgroundColor = BaseColor.YELLOW
                table.addCell(cell2)
                val cell3 = createCell("")
                cell3.backgroundColor = BaseColor.YELLOW
                table.addCell(cell3)
                table.addCell(cell3)

                val kmTotal = if (km != "" && journeyKmStart != "" && km != "null" && journeyKmStart != "null")
                    Integer.parseInt(km) - Integer.parseInt(journeyKmStart)
                else
                    0

                val cell5 = createCell("Kilometros percorridos: $kmTotal km")
                cell5.backgroundColor = BaseColor.YELLOW
                table.addCell(cell5)
                val cell6 = createCell("local: $journeyLocal")
                cell6.backgroundColor = BaseColor.YELLOW
                table.addCell(cell6)
            }

            // State rows alternate light grey and white. If umSim is false on entry, the first one
            // is white.
            if (umSim)
            {
                val cell1 = PdfPCell(bitmap)

                cell1.backgroundColor = BaseColor.LIGHT_GRAY
                cell1.horizontalAlignment = Element.ALIGN_CENTER
                cell1.verticalAlignment = Element.ALIGN_MIDDLE
                table.addCell(cell1)

                val cell2 = createCell(startTimeStamp)
                cell2.backgroundColor = BaseColor.LIGHT_GRAY
                table.addCell(cell2)

                val cell4 = createCell(endTimeStamp.toString())
                cell4.backgroundColor = BaseColor.LIGHT_GRAY
                table.addCell(cell4)

                val cell5 = createCell(durationToString(duration) )
                cell5.backgroundColor = BaseColor.LIGHT_GRAY
                table.addCell(cell5)
                // deliveringFor and licensePlate are toString results from storeNewActivity, so
                // the !! holds for entries stored there.
                val cell7 = createCell(deliveringFor!!)
                cell7.backgroundColor = BaseColor.LIGHT_GRAY
                table.addCell(cell7)

                val cell9 = createCell(licensePlate!!)
                cell9.backgroundColor = BaseColor.LIGHT_GRAY
                table.addCell(cell9)


                umSim = false
            }
            else {
                val cell1 = PdfPCell(bitmap)
                cell1.backgroundColor = BaseColor.WHITE
                cell1.horizontalAlignment = Element.ALIGN_CENTER
                cell1.verticalAlignment = Element.ALIGN_MIDDLE
                table.addCell(cell1)

                val cell2 = createCell(startTimeStamp)
                cell2.backgroundColor = BaseColor.WHITE
                table.addCell(cell2)

                val cell4 = createCell(endTimeStamp.toString())
                cell4.backgroundColor = BaseColor.WHITE
                table.addCell(cell4)

                val cell5 = createCell(durationToString(duration))
                cell5.backgroundColor = BaseColor.WHITE
                table.addCell(cell5)
                val cell7 = createCell(deliveringFor!!)
                cell7.backgroundColor = BaseColor.WHITE
                table.addCell(cell7)

                val cell9 = createCell(licensePlate!!)
                cell9.backgroundColor = BaseColor.WHITE
                table.addCell(cell9)

                umSim = true
            }

            // The ENTCHANGE row follows the state row. The start stamp goes in column three, and
            // cell2 is reused for column four.
            if (journeyType == "ENTCHANGE"){
                val cell = createCell("Mudou de Empresa")
                cell.backgroundColor = BaseColor.GREEN
                table.addCell(cell)
                val cell2 = createCell("")
                cell2.backgroundColor = BaseColor.GREEN
                table.addCell(cell2)
                val cell3 = createCell(startDateTime.toString())
                cell3.backgroundColor = BaseColor.GREEN
                table.addCell(cell3)
                table.addCell(cell2)
                val cell4 = createCell("")
                cell4.backgroundColor = BaseColor.GREEN
                table.addCell(cell4)
                val cell5 = createCell("")
                cell5.backgroundColor = BaseColor.GREEN
                table.addCell(cell5)
            }
        }

        // Add the table to the document
        if(document.isOpen()) {
            document.add(table)
            addLineSpace(document, 2)

            val tableObservacoes = PdfPTable(1)
            tableObservacoes.widthPercentage = 100f
            tableObservacoes.setWidths(floatArrayOf(1f))
            tableObservacoes.headerRows = 1
            tableObservacoes.defaultCell.verticalAlignment = Element.ALIGN_CENTER
            tableObservacoes.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

            var cellObservacoes = createCell("Observações")
            tableObservacoes.addCell(cellObservacoes)
            cellObservacoes = createCell("\n\n\n\n\n\n")
            tableObservacoes.addCell(cellObservacoes)
            tableObservacoes.setKeepTogether(true)
            document.add(tableObservacoes)

            addLineSpace(document, 1)

            val tableassinatura = PdfPTable(2)
            tableassinatura.widthPercentage = 100f
            tableassinatura.setWidths(floatArrayOf(0.6f, 0.6f))
            tableassinatura.headerRows = 1
            tableassinatura.defaultCell.verticalAlignment = Element.ALIGN_CENTER
            tableassinatura.defaultCell.horizontalAlignment = Element.ALIGN_CENTER

            var cellassinatura = createCell("Assinatura de Motorista")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("Assinatura da Empresa")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("\n\n")
            tableassinatura.addCell(cellassinatura)
            cellassinatura = createCell("\n\n")
            tableassinatura.addCell(cellassinatura)
            tableassinatura.setKeepTogether(true)
            document.add(tableassinatura)


            // Close the document
            document.close()

            // Close the writer
            writer!!.close()
        }
        // Close the writer
        try {
            // onFinish runs only if closing pdf throws nothing.
            pdf.close()}
        catch (e: Exception)
        {
            onError(e)
            return
        }
        onFinish(file)
    }
    /**
     * Reads userId's node once and writes the driver name, company, tax number, date range and a
     * report heading. It then adds one row per state that has a note, in time order: translated
     * activity, start as dd-MM-yyyy HH:mm:ss, and the note. statesList must already be filled;
     * this method only reads it.
     */
    internal fun printNotesOnPDF(firstDate: String, secondDate: String, userId: String, type: String, table: PdfPTable, document: Document, onFinish: (File) -> Unit, onError: (Exception)-> Unit, file: File)
    {
        val formatterDb = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // Slot 3 supplies the text after "Relatório" in the heading.
        val infoList = listOf(firstDate, secondDate, "", "de Notas")

        myRef?.child(userId)?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If the node has no children, nothing is written and the listener stays
                // registered, so the report completes only if the node later changes.
                if (dataSnapshot.hasChildren()) {
                    username = dataSnapshot.child("information")
                        .child("username").value.toString()
                    enterpriseName = dataSnapshot.child("information")
                        .child("companyName").value.toString()
                    val enterpriseTaxNumber = dataSnapshot.child("information")
                        .child("CompanyTaxNumber").value.toString()
                    val enterpriseNameUser = dataSnapshot.child("information")
                        .child("companyName").value.toString()

                    document.add(Paragraph(username, getTITLE_FONT()))
                    document.add(Paragraph("Empresa: $enterpriseNameUser" + "                           Número de Contribuinte da empresa:  " + enterpriseTaxNumber, getBODY_FONT()))
                    addLineSpace(document, 1)
                    document.add(Paragraph("De: ${infoList[0]}"))
                    document.add(Paragraph("Até: ${infoList[1]}"))
                    addLineSpace(document, 1)
                    document.add(
                        Paragraph(
                            "Relatório ${infoList[3]}",
                            getTITLE_FONT()
                        )
                    )
                    addLineSpace(document, 1)
                    statesList.sortedBy { LocalDateTime.parse(it.startTime, formatterDb) }.forEach { journey ->
                        val notes = journey.journeyNote

                        // A journey without journeyNote holds the text "null" from
                        // storeNewActivity and is skipped. return@forEach moves on to the next
                        // journey.
                        if (notes == "null")
                            return@forEach
                            val formatterDate = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                            val startDate = LocalDateTime.parse(journey.startTime,formatterDb).format(formatterDate)
                            val journeyType = journey.activity
                            // NOFUNCTION, and any other activity, takes the else label.
                            val translatedJourneyType = when (journeyType) {
                                Functions.REST -> "Descanso"
                                Functions.CLOCK -> "Condução"
                                Functions.HAMMER -> "Trabalho"
                                Functions.NOSHIFT -> "Disponibilidade"
                                else -> "Tempo não discriminado"
                            }

                            table.addCell(createCell(translatedJourneyType))
                            table.addCell(createCell(startDate))
                            table.addCell(createCell(notes.toString()))
                    }
                    // Removed after the rows are built and before closing. This happens only in
                    // the branch where the node has children.
                    myRef?.child(userId)?.removeEventListener(this)

                    document.add(table)

                    // Close the document
                    document.close()

                    // Close the writer
                    try {
                        pdf.close()}
                        catch (e: Exception)
                        {
                            onError(e)
                            return
                        }
                        onFinish(file)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
            }
        })
    }

    /**
     * Builds a JourneyData from the journey's child values, and each missing child becomes the
     * text "null". An activity matching none of REST, CLOCK, HAMMER or NOSHIFT, including a
     * missing one, becomes NOFUNCTION. With objective "store" the entry is appended to statesList;
     * any other objective replaces stateBeforeDate1.
     */
    private fun storeNewActivity(journey: DataSnapshot, startTime: String, objective: String)
    {
        val function = journey.child("activity").value.toString()
        val additionalEntry = journey.child("additionalEntry").value.toString()
        val journeyType = journey.child("journeyType").value.toString()
        val country = journey.child("country").value.toString()
        val deliveringFor = journey.child("deliveringFor").value.toString()
        val journeyKmInput = journey.child("journeyKmInput").value.toString()
        val journeyLocal = journey.child("journeyLocal").value.toString()
        val licensePlate = journey.child("licensePlate").value.toString()
        val startLatitude = journey.child("startLatitude").value.toString()
        val startLongitude = journey.child("startLongitude").value.toString()
        val journeyNote = journey.child("journeyNote").value.toString()

        var functionType = Functions.NOFUNCTION

        // Matched against each constant's toString(), so the stored activity must be exactly that
        // text.
        if (function == Functions.REST.toString()) {
            functionType = Functions.REST
        } else if (function == Functions.CLOCK.toString()) {
            functionType = Functions.CLOCK
        } else if (function == Functions.HAMMER.toString()) {
            functionType = Functions.HAMMER
        } else if (function == Functions.NOSHIFT.toString()) {
            functionType = Functions.NOSHIFT
        }
        val data = JourneyData(startLatitude, startLongitude, startTime, functionType, country, licensePlate, journeyType, journeyKmInput, journeyNote, journeyLocal, deliveringFor, additionalEntry)
        if (objective == "store") {
            statesList.add(data)
        } else {
            this.setStateBeforeDate1(data)
        }
    }

    /**
     * Sorts each journey by the date in its startTime. Dates from firstDate to secondDate go to
     * statesList, earlier ones replace stateBeforeDate1, and later ones are dropped. The bounds
     * are dd-MM-yyyy, while startTime must begin with an ISO yyyy-MM-dd date of at least ten
     * characters.
     */
    fun storeJourneysInList(journeysList: List<DataSnapshot>, firstDate: String, secondDate: String)
    {
        journeysList.forEach { journey ->
            val startTime = journey.child("startTime").value.toString()
            val dateTime = startTime.substring(0,10)
            val date = LocalDate.parse(dateTime)
            val formatterRegular = DateTimeFormatter.ofPattern("dd-MM-yyyy")

            val firstDate = LocalDate.parse(firstDate, formatterRegular)
            val secondDate = LocalDate.parse(secondDate, formatterRegular)
            // isAfter(first − 1 day) and isBefore(second + 1 day) make both bounds inclusive.
            if (date.isAfter(firstDate.minusDays(1)) && date.isBefore(secondDate.plusDays(1))) {
                storeNewActivity(journey, startTime, "store")
            } else if (date.isBefore(firstDate)) {
                storeNewActivity(journey, startTime, "saveBefore")
            }
        }
    }
}
/**
 * Converts a java.time.Duration to a Kotlin Duration to use its text form. For example, 6h 30m
 * prints as "6h 30m", 23:59:59 as "23h 59m 59s", 24 hours as "1d" and zero as "0s". A null
 * duration gives the text "null".
 */
private fun durationToString(duration: Duration?): String {
    val kotlinDuration = duration?.let { it.seconds.toDuration(DurationUnit.SECONDS) + it.nano.toDuration(DurationUnit.NANOSECONDS) }
    val formattedDuration = kotlinDuration.toString()
    return formattedDuration
}
