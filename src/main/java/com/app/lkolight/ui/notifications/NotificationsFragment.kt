/*
 * Builds a reports screen of collapsible sections (daily, weekly, monthly, infringement, detailed,
 * notes and a fixed fiscalização section), where each section lets the user choose a date range
 * and then open an on-screen report, export a PDF and open it, or generate a PDF and hand it to an
 * email app. onCreateView settles which user's data is shown: a "userId" argument overrides the
 * signed-in account. It starts two asynchronous Firebase reads (the user's name and the company
 * permission check), then wires every section through toggleVis, calendarPick, redirectToReport
 * and generatePDF. generatePDF passes a five-item list to PdfService, and its finish callback
 * routes the produced file to openFile or sendReport. The sections share mutable state: userName,
 * filled in later by getName and read whenever a PDF or email is built, and the permissions flag,
 * which gates every export and every send except fiscalização's.
 */
package com.app.lkolight.ui.notifications

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.Settings
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.app.lkolight.MainActivity
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentNotificationsBinding
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.pdf.FileHandler
import com.app.lkolight.pdf.PdfService
import com.app.lkolight.ui.report.DetailedReport
import com.app.lkolight.ui.report.NotesReport
import com.app.lkolight.ui.report.ReportFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * FRAGMENTO RESPONSÁVEL POR DEFINIR ESTRUTURA E FUNCIONALIDADE DE CADA OPÇÃO DE REALIZAÇÃO
 * DE RELATÓRIOS. CONSOANTE O TIPO DE RELATÓRIO PEDIDO, ABRE O REPORTFRAGMENT,
 * O NOTESREPORT (RELATÓRIO SOBRE NOTAS) OU O DETAILEDREPORT (RELATÓRIO DETALHADO)
 */
class NotificationsFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * force-unwraps it, so any use outside that window, such as from a late Firebase callback,
     * throws.
     */
    private var _binding: FragmentNotificationsBinding? = null
    val binding get() = _binding!!
    /**
     * Taken from the container's context and left null when no container is passed; generatePDF
     * force-unwraps it for PdfService.
     */
    var thiscontext: Context? = null
    private lateinit var database: FirebaseDatabase
    lateinit var myRef: DatabaseReference

    /**
     * Read right after requestPermission by every export and date-range send handler before
     * generating a PDF; also set by onActivityResult.
     */
    var permissions = false
    private val PERMISSION_REQUEST_CODE = 200

    var listStates = ArrayList<Array<String>>()
    /**
     * Empty until getName's listener answers; read by generatePDF and sendReport at the moment
     * they run, so earlier reports carry an empty name.
     */
    private var userName: String = ""
    private var completeInfo = true

    /**
     * Must match the code checked in onActivityResult for the all-files-access settings screen.
     */
    private val APP_STORAGE_ACCESS_REQUEST_CODE = 501

    lateinit var auth: FirebaseAuth

    /**
     * These two views belong only to the fiscalização section, whose date range is computed rather
     * than picked.
     */
    lateinit var inputEmail: EditText
    lateinit var buttonEnviar: Button
    lateinit var clickableFiscalizacao: LinearLayout
    lateinit var hiddenFiscalizacao: LinearLayout
    private lateinit var hiddenViewDetailed: LinearLayout
    private lateinit var layoutDaily: LinearLayout
    private lateinit var hiddenView: LinearLayout
    private lateinit var layoutWeek: LinearLayout
    private lateinit var hiddenViewWeek: LinearLayout
    private lateinit var layoutMonth: LinearLayout
    private lateinit var hiddenViewMonth: LinearLayout
    private lateinit var layoutinfringement: LinearLayout
    private lateinit var hiddenViewInfringement: LinearLayout
    private lateinit var layoutDetailed: LinearLayout
    private lateinit var layoutNotes: LinearLayout
    private lateinit var hiddenViewNotes: LinearLayout
    /**
     * Each section's pair of labels starts with the placeholders "De" and "Até", which the click
     * handlers compare against; calendarPick replaces both with dd-MM-yyyy dates.
     */
    lateinit var daySelectFirst: TextView
    lateinit var daySelectSecond: TextView
    lateinit var weekSelectFirst: TextView
    lateinit var weekSelectSecond: TextView
    lateinit var monthSelectFirst: TextView
    lateinit var monthSelectSecond: TextView
    lateinit var infringementDate1: TextView
    lateinit var infringementDate2: TextView
    lateinit var notesDate1: TextView
    lateinit var notesDate2: TextView
    lateinit var detailDate1: TextView

    lateinit var detailDate2: TextView
    lateinit var pickDayBtn: Button
    lateinit var pickWeekBtn: Button
    lateinit var pickMonthBtn: Button
    lateinit var pickInfringementBtn: Button
    lateinit var pickDetailsBtn: Button
    lateinit var pickNotesBtn: Button
    lateinit var exportDetails: Button

    /**
     * Wires all report sections in one pass; every listener below captures the same resolved user
     * id, so the whole screen reports on one user.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        /* responsável por receber o Fragmento/Activity em que NotificationsFragment foi invocado */
        if (container != null) {
            thiscontext = container.context
        }

        val notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        /* responsável por receber a instância da base de dados */
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        /* inicia a instância "auth" */
        auth = FirebaseAuth.getInstance()

        // When the caller supplies "userId" and "username", the screen reports on that user and
        // switches to the enterprise colours; otherwise it reports on the signed-in account.
        val userId = arguments?.getString("userId")
        val username = arguments?.getString("username")
        Log.e("teste bundle", userId.toString())
        // Requires a signed-in account; with none, the !! throws before any view is wired.
        var user = auth.currentUser!!.uid
        if (userId != null) {
            user = userId
            binding.textRelatorios.text = username
            binding.textRelatorios.setBackgroundResource(R.color.omera_dark)
            binding.textRelatorios.setTextColor(Color.WHITE)
            binding.notificationBackground.setBackgroundResource(R.color.enterprise_background)
        }
        /* função que obtém o nome do utilizador */
        getName(user)

        /* inicialização da parte responsável pelos relatórios diários */
        layoutDaily = root.findViewById(R.id.clicableLayoutDaily)
        hiddenView = root.findViewById(R.id.dayExpanded)
        daySelectFirst = root.findViewById(R.id.daySelectFirst)
        daySelectSecond = root.findViewById(R.id.daySelectSecond)

        // Compares the resolved user with the signed-in account, so it must run after the override
        // above.
        checkEnterprisePermissions(user)

        setupFiscalizacao(root, user)

        // The header toggles the panel, and a tap on the expanded panel itself opens the range
        // picker.
        toggleVis(layoutDaily, hiddenView)
        hiddenView.setOnClickListener {
            calendarPick(daySelectFirst, daySelectSecond, binding.clickToSelect)
        }
        pickDayBtn = root.findViewById(R.id.pickDayBtn)
        pickDayBtn.setOnClickListener {
            // calendarPick writes both labels in the same step, so once either label has left its
            // placeholder a full range is set; until then the button does nothing.
            if (daySelectFirst.text.toString() != "De" || daySelectSecond.text.toString() != "Até") {
                redirectToReport(
                    "Daily",
                    daySelectFirst.text.toString(),
                    daySelectSecond.text.toString(),
                    user
                )
            }
        }
        binding.dayExportar.setOnClickListener {
            if (daySelectFirst.text.toString() != "De" || daySelectSecond.text.toString() != "Até") {
                // Called first so that the flag read on the next line already reflects it.
                requestPermission()
                if (permissions) {
                    generatePDF(
                        daySelectFirst.text.toString(),
                        daySelectSecond.text.toString(),
                        "export",
                        "Daily",
                        user
                    )
                }
            }
        }
        val dayEnviar = binding.dayEnviar
        val daySendExpand = binding.daySendExpand

        // Shows or hides the email field and send button beneath this section.
        toggleVisButton(dayEnviar, daySendExpand)
        binding.enviarDay.setOnClickListener {
            if (daySelectFirst.text.toString() != "De" || daySelectSecond.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // Whatever the field holds becomes the destination, and generatePDF treats any
                    // destination other than "export" as an email address.
                    if (binding.inputEmailDay.text != null) {
                        generatePDF(
                            daySelectFirst.text.toString(),
                            daySelectSecond.text.toString(),
                            binding.inputEmailDay.text.toString(),
                            "Daily",
                            user
                        )
                    }
                }
            }
        }

        /* inicialização da parte responsável pelos relatórios semanais */
        layoutWeek = root.findViewById(R.id.clicableLayoutWeek)
        hiddenViewWeek = root.findViewById(R.id.weekExpanded)

        // The weekly section repeats the daily pattern; only the type string and the views differ.
        toggleVis(layoutWeek, hiddenViewWeek)
        weekSelectFirst = root.findViewById(R.id.weekSelectFirst)
        weekSelectSecond = root.findViewById(R.id.weekSelectSecond)
        pickWeekBtn = root.findViewById(R.id.pickWeekBtn)
        hiddenViewWeek.setOnClickListener {
            calendarPick(weekSelectFirst, weekSelectSecond, binding.clickToSelectWeek)
        }
        binding.pickWeekBtn.setOnClickListener {
            if (weekSelectFirst.text.toString() != "De" || weekSelectSecond.text.toString() != "Até") {
                // "Week" reaches the else branch of redirectToReport, so ReportFragment renders
                // it.
                redirectToReport(
                    "Week",
                    weekSelectFirst.text.toString(),
                    weekSelectSecond.text.toString(),
                    user
                )
            }
        }
        binding.weekExportar.setOnClickListener {
            if (weekSelectFirst.text.toString() != "De" || weekSelectSecond.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // "Week" goes to generateNonDetailPDF, and in an email it is labelled
                    // "semanal" after sendReport uppercases it to "WEEK".
                    generatePDF(
                        weekSelectFirst.text.toString(),
                        weekSelectSecond.text.toString(),
                        "export",
                        "Week",
                        user
                    )
                }
            }
        }
        val weekEnviar = binding.weekEnviar
        val weekSendExpand = binding.weekSendExpand

        toggleVisButton(weekEnviar, weekSendExpand)

        binding.enviarWeek.setOnClickListener {
            /* Se não estiver definidas datas ao utilizador, não será possivel realizar um relatorio */
            if (weekSelectFirst.text.toString() != "De" || weekSelectSecond.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    if (binding.inputEmailWeek.text != null) {
                        generatePDF(
                            weekSelectFirst.text.toString(),
                            weekSelectSecond.text.toString(),
                            binding.inputEmailWeek.text.toString(),
                            "Week",
                            user
                        )
                    }
                }
            }
        }

        /* inicialização da parte responsável pelos relatórios mensais */
        layoutMonth = root.findViewById(R.id.clicableLayoutMonth)
        hiddenViewMonth = root.findViewById(R.id.monthExpanded)
        monthSelectFirst = root.findViewById(R.id.monthSelectFirst)
        monthSelectSecond = root.findViewById(R.id.monthSelectSecond)
        toggleVis(layoutMonth, hiddenViewMonth)
        hiddenViewMonth.setOnClickListener {
            calendarPick(monthSelectFirst, monthSelectSecond, binding.clickToSelectMonth)
        }
        pickMonthBtn = root.findViewById(R.id.pickMonthBtn)
        pickMonthBtn.setOnClickListener {
            if (monthSelectFirst.text.toString() != "De" || monthSelectSecond.text.toString() != "Até") {
                // The on-screen type is "Monthly", while the PDF handlers below pass "Month";
                // sendReport maps only "MONTH" to "mensal".
                redirectToReport(
                    "Monthly",
                    monthSelectFirst.text.toString(),
                    monthSelectSecond.text.toString(),
                    user
                )
            }
        }
        binding.monthExportar.setOnClickListener {
            if (monthSelectFirst.text.toString() != "De" || monthSelectSecond.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // "Month" goes to generateNonDetailPDF, like the daily, weekly and
                    // infringement types.
                    generatePDF(
                        monthSelectFirst.text.toString(),
                        monthSelectSecond.text.toString(),
                        "export",
                        "Month",
                        user
                    )
                }
            }
        }
        val monthEnviar = binding.monthEnviar
        val monthSendExpand = binding.monthSendExpand

        toggleVisButton(monthEnviar, monthSendExpand)

        binding.enviarMonth.setOnClickListener {
            /* Se não estiver definidas datas ao utilizador, não será possivel realizar um relatorio */
            if (monthSelectFirst.text.toString() != "De" || monthSelectSecond.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    if (binding.inputEmailMonth.text != null) {
                        generatePDF(
                            monthSelectFirst.text.toString(),
                            monthSelectSecond.text.toString(),
                            binding.inputEmailMonth.text.toString(),
                            "Month",
                            user
                        )
                    }
                }
            }
        }

        /* inicialização da parte responsável pelos relatórios de infrações */
        layoutinfringement = root.findViewById(R.id.clicableLayoutinfringement)
        hiddenViewInfringement = root.findViewById(R.id.infringementExpanded)
        infringementDate1 = root.findViewById(R.id.infringementSelectFirst)
        infringementDate2 = root.findViewById(R.id.infringementSelectSecond)

        toggleVis(layoutinfringement, hiddenViewInfringement)
        hiddenViewInfringement.setOnClickListener {
            calendarPick(infringementDate1, infringementDate2, binding.clickToSelectInfringement)
        }
        pickInfringementBtn = root.findViewById(R.id.pickinfringementBtn)
        pickInfringementBtn.setOnClickListener {
            if (infringementDate1.text.toString() != "De" || infringementDate2.text.toString() != "Até") {
                // "Infringement" reaches ReportFragment through redirectToReport's else branch.
                redirectToReport(
                    "Infringement",
                    infringementDate1.text.toString(),
                    infringementDate2.text.toString(),
                    user
                )
            }
        }
        binding.infringementExportar.setOnClickListener {
            if (infringementDate1.text.toString() != "De" || infringementDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // Routed to generateNonDetailPDF; in an email it gets an empty type label
                    // because sendReport has no mapping for it.
                    generatePDF(
                        infringementDate1.text.toString(),
                        infringementDate2.text.toString(),
                        "export",
                        "Infringement",
                        user
                    )
                }
            }
        }
        val infringementEnviar = binding.infringementEnviar
        val infringementSendExpand = binding.infringementSendExpand

        toggleVisButton(infringementEnviar, infringementSendExpand)

        binding.enviarInfringement.setOnClickListener {
            /* Se não estiver definidas datas ao utilizador, não será possivel realizar um relatorio */
            if (infringementDate1.text.toString() != "De" || infringementDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    if (binding.inputEmailInfringement.text != null) {
                        generatePDF(
                            infringementDate1.text.toString(),
                            infringementDate2.text.toString(),
                            binding.inputEmailInfringement.text.toString(),
                            "Infringement",
                            user
                        )
                    }
                }
            }
        }

        /*
        *  inicialização da parte responsável pelos relatórios de informação detalhada
        */
        layoutDetailed = root.findViewById(R.id.clicableLayoutDetailed)
        hiddenViewDetailed = root.findViewById(R.id.detailedExpanded)

        toggleVis(layoutDetailed, hiddenViewDetailed)
        detailDate1 = root.findViewById(R.id.detailSelectFirst)
        detailDate2 = root.findViewById(R.id.detailSelectSecond)
        hiddenViewDetailed.setOnClickListener {
            calendarPick(detailDate1, detailDate2, binding.clickToSelectDetails)
        }
        pickDetailsBtn = root.findViewById(R.id.pickDetailsBtn)
        pickDetailsBtn.setOnClickListener {
            if (detailDate1.text.toString() != "De" || detailDate2.text.toString() != "Até") {
                // "Detailed" is the one type that redirectToReport sends to DetailedReport.
                redirectToReport(
                    "Detailed",
                    detailDate1.text.toString(),
                    detailDate2.text.toString(),
                    user
                )
            }
        }
        binding.detailExportar.setOnClickListener {
            if (detailDate1.text.toString() != "De" || detailDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // Shares PdfService.generatePDF with fiscalização rather than the non-detail
                    // generator.
                    generatePDF(
                        detailDate1.text.toString(),
                        detailDate2.text.toString(),
                        "export",
                        "Detailed",
                        user
                    )
                }
            }
        }
        val detailEnviar = binding.detailEnviar
        val detailSendExpand = binding.detailSendExpand

        toggleVisButton(detailEnviar, detailSendExpand)

        binding.enviarDetailed.setOnClickListener {
            /* Se não estiver definidas datas ao utilizador, não será possivel realizar um relatorio */
            if (detailDate1.text.toString() != "De" || detailDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    if (binding.inputEmailDetailed.text != null) {
                        generatePDF(
                            detailDate1.text.toString(),
                            detailDate2.text.toString(),
                            binding.inputEmailDetailed.text.toString(),
                            "Detailed",
                            user
                        )
                    }
                }
            }
        }
        /* inicialização da parte responsável pelos relatórios de notas */
        layoutNotes = root.findViewById(R.id.clicableLayoutNotes)
        hiddenViewNotes = root.findViewById(R.id.notesExpanded)
        toggleVis(layoutNotes, hiddenViewNotes)
        notesDate1 = root.findViewById(R.id.notesSelectFirst)
        notesDate2 = root.findViewById(R.id.notesSelectSecond)
        hiddenViewNotes.setOnClickListener {
            calendarPick(notesDate1, notesDate2, binding.clickToSelectNotes)
        }
        pickNotesBtn = root.findViewById(R.id.pickNotesBtn)
        pickNotesBtn.setOnClickListener {
            if (notesDate1.text.toString() != "De" || notesDate2.text.toString() != "Até") {
                // "Notes" opens NotesReport instead of ReportFragment.
                redirectToReport(
                    "Notes",
                    notesDate1.text.toString(),
                    notesDate2.text.toString(),
                    user
                )
            }
        }
        binding.notesExportar.setOnClickListener {
            if (notesDate1.text.toString() != "De" || notesDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    // Notes is the only type routed to PdfService.generateNotesPDF.
                    generatePDF(
                        notesDate1.text.toString(),
                        notesDate2.text.toString(),
                        "export",
                        "Notes",
                        user
                    )
                }
            }
        }
        val notesEnviar = binding.notesEnviar
        val notesSendExpand = binding.notesSendExpand

        toggleVisButton(notesEnviar, notesSendExpand)

        binding.enviarNotes.setOnClickListener {
            if (notesDate1.text.toString() != "De" || notesDate2.text.toString() != "Até") {
                requestPermission()
                if (permissions) {
                    if (binding.inputEmailNotes.text != null) {
                        generatePDF(
                            notesDate1.text.toString(),
                            notesDate2.text.toString(),
                            binding.inputEmailNotes.text.toString(),
                            "Notes",
                            user
                        )
                    }
                }
            }
        }

        /* Se o utilizador pressionar num botão de informação será levado à página correspondente para otimizar o acesso aos ficheiros */
        binding.filesInfo.setOnClickListener {
            val intent =
                Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            // Launched once, with a result that reports back to onActivityResult under
            // APP_STORAGE_ACCESS_REQUEST_CODE.
            startActivityForResult(intent, APP_STORAGE_ACCESS_REQUEST_CODE)
        }

        // The binding stays in _binding, so the listeners above can keep using binding until
        // onDestroyView clears it.
        return root
    }

    /**
     * Sets up the fiscalização section, which has no date picker: both of its buttons compute a
     * range that ends on today's Lisbon date and starts 14 days earlier, then call generatePDF
     * with the type "fiscalizacao".
     */
    private fun setupFiscalizacao(root: View, user: String) {
        /* inicialização da parte responsável pelos relatórios de fiscalização */
        clickableFiscalizacao = root.findViewById(R.id.clicableLayoutfiscalizacao)
        hiddenFiscalizacao = root.findViewById(R.id.fiscalizacaoExpanded)
        toggleVis(clickableFiscalizacao, hiddenFiscalizacao)

        binding.fiscalizacaoExportar.setOnClickListener {
            requestPermission()
            if (permissions) {
                /* O relatório de fiscalização é dos ultimos 15 dias*/
                val localDateNow = getCurrentDateLocal()
                // minusDays(14) gives 15 calendar days, counting both ends; for example, if today
                // is the 15th of a month, the range runs from the 1st.
                val fifteenDaysAgo = localDateNow.minusDays(14)
                // Uses the same dd-MM-yyyy pattern as convertLongToTime, so PdfService receives
                // dates in one shape whichever section produced them.
                val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
                val firstDate = fifteenDaysAgo.format(formatter)
                val secondDate = localDateNow.format(formatter)
                generatePDF(
                    firstDate,
                    secondDate,
                    "export",
                    "fiscalizacao",
                    user
                )
            }
        }
        val fiscalizacaoEnviar = binding.fiscalizacaoEnviar
        val fiscalizacaoSendExpand = binding.fiscalizacaoSendExpand

        toggleVisButton(fiscalizacaoEnviar, fiscalizacaoSendExpand)
        inputEmail = root.findViewById(R.id.inputEmailfiscalizacao)
        buttonEnviar = root.findViewById(R.id.enviarfiscalizacao)

        // This send path checks only that the address is non-empty and does not consult the
        // permissions flag.
        buttonEnviar.setOnClickListener {
            /* Sem email indicado não é enviado nenhum relatório */
            if (inputEmail.text.toString() != "") {
                val localDateNow = getCurrentDateLocal()
                val fifteenDaysAgo = localDateNow.minusDays(14)
                val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
                val firstDate = fifteenDaysAgo.format(formatter)
                val secondDate = localDateNow.format(formatter)
                generatePDF(
                    firstDate,
                    secondDate,
                    binding.inputEmailfiscalizacao.text.toString(),
                    "fiscalizacao",
                    user
                )
            }
        }
    }

    /**
     * Disables navigation in the host activity, then starts the company permission lookup for the
     * signed-in account's tax number. A viewed user different from the signed-in account means the
     * host is cast to EnterpriseActivity, and otherwise to MainActivity; a host of any other type
     * makes the cast throw.
     */
    private fun checkEnterprisePermissions(user: String) {
        val currentUser = auth.currentUser!!.uid
        if (currentUser != user) {
            (activity as EnterpriseActivity).navigationEnabled = false
        } else {
            (activity as MainActivity).navigationEnabled = false
        }
        // Reads the signed-in account's own node, not the viewed user's, so the tax number always
        // belongs to whoever is logged in.
        val ref = myRef.child(auth.currentUser!!.uid)
        ref?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // CompanyTaxNumber wins when it exists; otherwise TaxNumber is used, and if that
                // is absent too, value is null and toString() yields the text "null".
                var taxNumber = ""
                /* seleciona os dados do utilizador */
                val companyTaxPlace = snapshot.child("information")
                val taxChild = companyTaxPlace?.child("CompanyTaxNumber")
                if (taxChild != null && taxChild.exists()) {
                    taxNumber =
                        snapshot.child("information")?.child("CompanyTaxNumber")?.value.toString()
                } else {
                    taxNumber = snapshot.child("information")?.child("TaxNumber")?.value.toString()
                }
                val ref = myRef.child("companies")
                // Hands the tax number, this fragment and the viewed user to
                // EnterprisePermissionListener, registered on the whole companies node.
                ref?.addValueEventListener(EnterprisePermissionListener(taxNumber, this@NotificationsFragment, user))
                // Removed from the node it was added to, the signed-in account's, so this runs once.
                val userReference = snapshot.ref
                userReference?.removeEventListener(this)
            }

            // A cancelled read is ignored, so navigation stays disabled and no company check is
            // started.
            override fun onCancelled(error: DatabaseError) {

            }
        })
    }

    /**
     * Shows a dialog offering a phone call, an email or cancel; it reads binding, so it may only
     * be called while this fragment's view exists.
     */
    fun createEnterpriseNoPermission() {
        /* obtem o layout superior da interface */
        val root: View = binding.root
        /* responsável por obter uma cor aleatoria */
        val themeColors = resources.getIntArray(R.array.androidcolors)
        val randomTheme = themeColors[Random().nextInt(themeColors.size)]
        /* Define uma estética ao AlertDialog */
        val builder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        // toHexString of an opaque ARGB colour gives eight hex digits, and substring(2) drops the
        // alpha pair: 0xFF336699 becomes "ff336699", then "336699".
        var hex = Integer.toHexString(randomTheme)
        hex = hex.substring(2)
        /* infla o popup de cancelar, realizar chamada, enviar email*/
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.popup_no_permission, null)
        /* Começa a colocar os botões e os elementos de interação com a interface*/
        builder.setView(dialogLayout)
        // Each action button starts its action first and then closes the dialog with cancel().
        builder.setPositiveButton("Realizar chamada") { di: DialogInterface, _: Int ->
            callTravado()
            di.cancel()
        }
        builder.setNegativeButton("Enviar email") { d: DialogInterface, _: Int ->
            enviarEmailTravado()
            d.cancel()
        }
        builder.setNeutralButton("Cancelar") { d: DialogInterface, _: Int ->
            d.cancel()
        }
        val alert = builder.create()
        alert.show()
        /* Corrige o estilo dos botões inseridos */
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#000000"))
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and the support
     * address travels in EXTRA_EMAIL.
     */
    private fun enviarEmailTravado() {
        val addresses = arrayOf<String>("suporte@empresa.example")
        val email = Intent(Intent.ACTION_SENDTO)
        email.data = Uri.parse("mailto:")
        email.putExtra(Intent.EXTRA_EMAIL, addresses)
        startActivity(Intent.createChooser(email, "Choose an Email client :"))
    }

    /**
     * If CALL_PHONE is not yet granted, it asks for it under request code 101 and returns without
     * calling; the call is placed only on a later press, once the permission is held.
     */
    private fun callTravado() {
        val root: View = binding.root
        val contact = root.findViewById<TextView>(R.id.contactoTravado)
        /* verifica se a permissão de realizar chamadas está concedido */
        if (ActivityCompat.checkSelfPermission(
                root.context,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity as Activity,
                arrayOf(Manifest.permission.CALL_PHONE),
                101
            )
            return
        }
        val intent =
            Intent(Intent.ACTION_CALL)
        // trim with this predicate strips leading and trailing spaces and control characters
        // before the number is used in the tel: URI.
        intent.data = Uri.parse("tel:" + "+000 000 000 000".trim { it <= ' ' })
        startActivity(intent)
    }

    /* função para o ajuste do design do enviar relatorio */
    @Suppress("DEPRECATION")
    private fun toggleVisButton(button: Button, hiddenExpand: LinearLayout) {
        // Toggles without animation; a panel that is INVISIBLE counts as not gone, so it switches
        // to GONE.
        button.setOnClickListener {
            hiddenExpand.visibility =
                if (hiddenExpand.isGone) View.VISIBLE else View.GONE
        }
    }

    /**
     * After this, binding throws, so listeners still registered, such as the dialog or call
     * handlers, must not fire once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /* Expande e comprime cada uma das opções (fiscalizacao, relatório diario, relatório semanal, etc) */
    @Suppress("DEPRECATION")
    private fun toggleVis(card: LinearLayout, hiddenLayout: LinearLayout) {
        // beginDelayedTransition must run before the visibility change so the framework records
        // the before and after layouts and animates between them.
        card.setOnClickListener {
            val newVisibility = if (hiddenLayout.isGone) View.VISIBLE else View.GONE
            /* inicializa um intervale de tempo que é usado para "preprar" a expanção */
            TransitionManager.beginDelayedTransition(card, AutoTransition())
            hiddenLayout.visibility = newVisibility
        }
    }

    /**
     * * Responsável pela seleção das intervalos de datas através de um calendário
     */

    @Suppress("DEPRECATION")
    private fun calendarPick(firstDate: TextView, secondDate: TextView, info: TextView) {
        // A new picker is built and shown on every tap; its positive listener writes into the
        // TextViews of the section that opened it.
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Selecione o intervalo que pretende inspecionar")
            .build()
        datePicker.show(parentFragmentManager, "date_range_picker")
        datePicker.addOnPositiveButtonClickListener { range ->
            val firstDateLong = range.first //armazena a data inicial escolhida no calendário
            val secondDateLong = range.second //armazena a data final escolhida no calendário

            // The picker's selection is a Pair of nullable Longs, so both ends are checked before
            // any arithmetic.
            if (firstDateLong != null && secondDateLong != null) {
                // The picker's values are UTC midnights, so the millisecond difference divides
                // into whole days. From the 1st to the 31st of a month gives 30 and is accepted,
                // and at most 32 calendar days counting both ends get through the check below.
                val differenceDays =
                    TimeUnit.MILLISECONDS.toDays(secondDateLong - firstDateLong) //calcula o intervalo de dias entre as duas datas
                if (differenceDays > 31) { //se forem escolhidos intervalos maiores que 31 dias não pode
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.maxDateRange),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Both labels change together, so the placeholder checks in onCreateView see a
                    // full range.
                    firstDate.text = convertLongToTime(firstDateLong)
                    secondDate.text = convertLongToTime(secondDateLong)
                    info.visibility = View.GONE
                    secondDate.visibility = View.VISIBLE
                    firstDate.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * ! Converte o tempo em Long direcionado pelo calendário para uma data em String.
     */
    private fun convertLongToTime(time: Long): String {
        val date = Date(time)
        // The picker's values are UTC midnights, so they are formatted in UTC, whatever the
        // device's time zone.
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /**
     * * Responsável por iniciar o fragmento com base no tipo de relatório pretendido
     * @param reportType corresponde ao tipo de relatório que se pretende
     * @param first data em String de inicio do relatório
     * @param second data em String de fim do relatório
     */

    private fun redirectToReport(reportType: String, first: String, second: String, user: String) {
        // These four keys are the arguments the report fragments receive; the chosen type travels
        // as "reportTypeValue".
        val args = Bundle()
        args.putString("firstDateValue", first)
        args.putString("secondDateValue", second)
        args.putString("reportTypeValue", reportType)
        args.putString("userId", user)

        /* Abre o fragmento DetailedReport para fazer a ligação entre a informação na base de dados e a interface
        * Caso seja selecionado relatorio detalhado por parte do utilizador
        */
        if (reportType == "Detailed") {
            // If the fragment is detached, activity is null and the safe calls skip the
            // transaction without any error.
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            val fragment = DetailedReport()
            fragment.arguments = args
            // id is this fragment's container id, so the report replaces this screen in place, and
            // addToBackStack lets Back return to it.
            fragmentTransaction?.replace(
                id,
                fragment,
                fragment.javaClass.name
            )?.addToBackStack(null)
            fragmentTransaction?.commit()
        } else if (reportType == "Notes") {
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            val fragment = NotesReport()
            fragment.arguments = args
            fragmentTransaction?.replace(
                id,
                fragment,
                fragment.javaClass.name
            )?.addToBackStack(null)
            fragmentTransaction?.commit()
        } else {
            /* Abre o fragmento ReportFragment para fazer a ligação entre a informação na base de dados e a interface
        * caso seja selecionado relatorio que não seja detalhado nem sobre notas por parte do utilizador
        */
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            // Covers every other type (Daily, Week, Monthly, Infringement) and is added with the
            // tag "insideList" instead of its class name.
            val fragment = ReportFragment()
            fragment.arguments = args
            fragmentTransaction?.replace(
                id,
                fragment,
                "insideList"
            )?.addToBackStack(null)
            fragmentTransaction?.commit()
        }
    }

    /**
     * * Responsável por dar instrução ao PdfService para criar o PDF
     * @param firstDate data em String de inicio do relatório
     * @param secondDate data em String de fim do relatório
     * @param dest "export" para abrir o ficheiro, caso contrário o email de destino
     * @param reportType tipo de relatório a ser gerado
     */
    private fun generatePDF(
        firstDate: String,
        secondDate: String,
        dest: String,
        reportType: String,
        user: String
    ) {
        // The toast appears before generation starts, as feedback while PdfService works.
        Toast.makeText(requireContext(), getString(R.string.gerandoRel), Toast.LENGTH_SHORT).show()
        val stringArray = ArrayList<String>()
        // Order matters to PdfService: start date, end date, destination, type, user name.
        // userName is read now, so it is empty if getName has not answered yet.
        val list = listOf(firstDate, secondDate, dest, reportType, userName)
        Log.e("date1", firstDate)

        // Shows the exception message; an exception without a message shows the text "null".
        val mFailureCallback =
            { e: Exception -> toastErrorMessage(e.message.toString()) }

        // Runs when PdfService hands back the finished file, and dispatches on the same dest
        // string that the caller passed.
        val mFinishCallback: (File) -> Unit =
            { file ->
                if (dest == "export") {
                    openFile(file)
                } else {
                    sendReport(dest, file, reportType, firstDate, secondDate)
                }
            }
        /* cria uma instância de PDF */
        val pdfCreator = PdfService()

        // fiscalizacao and Detailed share generatePDF, Notes uses generateNotesPDF, and Daily,
        // Week, Month and Infringement fall to generateNonDetailPDF; each call force-unwraps
        // thiscontext.
        when (reportType) {
            "fiscalizacao", "Detailed" -> {
                pdfCreator.generatePDF(
                    list,
                    thiscontext!!,
                    mFinishCallback,
                    mFailureCallback,
                    reportType,
                    user
                )
            }
            "Notes" -> {
                pdfCreator.generateNotesPDF(
                    list,
                    thiscontext!!,
                    mFinishCallback,
                    mFailureCallback,
                    reportType,
                    user
                )
            }
            else -> {
                pdfCreator.generateNonDetailPDF(
                    list,
                    thiscontext!!,
                    mFinishCallback,
                    mFailureCallback,
                    reportType,
                    user
                )
            }
        }
    }

    /**
     * * Responsável por chamar o método que mostra o ficheiro na interface
     * @param file ficheiro pdf a ser mostrado
     */
    fun openFile(file: File) {

        val fileHandler = FileHandler()
        val uriFilePath = Uri.fromFile(file)
        val path: String? =
            fileHandler.getPathFromUri(requireContext(), uriFilePath)

        Log.d("pdfdiretcotylo22", path.toString())
        val pdfFile =
            File(path!!)

        // Installs a VM policy built from a fresh builder, which replaces whatever VM policy was
        // in force for the whole process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.fromFile(pdfFile)
        Log.d("pdfdiretcotylo22", uri.toString())
        // getUriForFile requires this authority to match a provider declared in the manifest and
        // the file to lie under one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        intent.setDataAndType(
            FileProvider.getUriForFile(
                context!!,
                "com.google.firebase.database.provider",
                file
            ), "application/pdf"
        )
        // Without this read grant, the viewer app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles application/pdf.
            toastErrorMessage("Can't read pdf file")
        }
    }

    /**
     * * Responsável por enviar mensagens de erro no decorrer da criação do PDF
     * @param message corresponde à mensagem que irá ser enviada para a interface
     */
    private fun toastErrorMessage(message: String) {
        // Uses thiscontext rather than requireContext(), so a callback arriving after detachment
        // does not throw here.
        Toast.makeText(thiscontext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * * Responsável por realizar uma intent para enviar o ficheiro pdf
     * criado para o  E-Mail pretendido pelo o utilizador
     * @param dest email para o qual o utilizador pretende enviar os ficheiros
     * @param file ficheiro a ser ennviado
     * @param reportType tipo de relatório que se pretende (fiscalização por exemplo)
     * @param firstDate data em String de inicio do relatório
     * @param secondDate data em String de fim do relatório
     */
    fun sendReport(
        dest: String?,
        file: File,
        reportType: String,
        firstDate: String,
        secondDate: String
    ) {
        if (dest != null) {
            val addresses = arrayOf(dest)
            val path = FileProvider.getUriForFile(
                Objects.requireNonNull(requireContext()),
                "com.google.firebase.database.provider",
                file
            )
            /* email para o qual o ficharo será enviado */
            val email =
                Intent(Intent.ACTION_SENDTO) //ACTION_SENDTO especificamente para enviar email
            email.data = Uri.parse("mailto:")

            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, addresses) //partilha do ficheiro por email
            // The fiscalização body mentions 15 days, matching the range setupFiscalizacao
            // computes.
            if (reportType == "fiscalizacao") {
                intent.putExtra(Intent.EXTRA_SUBJECT, "Ficheiro de fiscalização do condutor $userName")
                intent.putExtra(
                    Intent.EXTRA_TEXT, "Segue em anexo o ficheiro de fiscalização do utilizador $userName nos últimos 15 dias"
                )
            } else {
                // Types outside this list, such as Infringement, produce an empty label in the
                // subject and body.
                val reportTypePt = when (reportType.uppercase(Locale.getDefault())) {
                    "DETAILED" -> "detalhado"
                    "DAILY" -> "diário"
                    "WEEK" -> "semanal"
                    "MONTH" -> "mensal"
                    "NOTES" -> "de notas"
                    else -> ""
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, "Ficheiro $reportTypePt do condutor $userName")
                intent.putExtra(
                    Intent.EXTRA_TEXT, "Segue em anexo o relatório $reportTypePt, entre $firstDate e $secondDate, do utilizador $userName"
                )
            }

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, path)
            // The selector restricts the chooser to apps that handle mailto:, while the
            // ACTION_SEND intent keeps its attachment stream.
            intent.selector = email
            /* dar permissão para ver o ficheiro pdf ao utilizador */
            requireContext().grantUriPermission("android", path, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.emailClientPicker)
                )
            )
        }
    }

    /** * Responsável por realizar uma instância à base de dados para obter o username
     * @param user chave única que representa o utilizador
     */
    private fun getName(user: String) {
        /* realiza uma instância à base de dados */
        val database = FirebaseDatabase.getInstance()
        val myRef =
            database.reference.child(user)
                .child("information")
        myRef?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.hasChildren()) {
                    /* obtem o nome do utilizador */
                    userName = snapshot.child("username").value.toString()
                }
                val userReference = database.reference.child(user).child("information")
                userReference?.removeEventListener(this)
            }

            // A cancelled read leaves userName empty, and reports are then built with no name.
            override fun onCancelled(error: DatabaseError) {

            }
        })
    }

    /**
     * Sets the flag directly without asking the system, so every later check of permissions in
     * this fragment passes.
     */
    fun requestPermission() {
        permissions = true
    }


    /**
     * Only a RESULT_OK from the all-files settings screen, with the access actually granted, sets
     * the flag. Every other result, including results for other request codes, shows the
     * permissionInfo toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == APP_STORAGE_ACCESS_REQUEST_CODE) {
            if (Environment.isExternalStorageManager()) {
                permissions = true
                Log.e("permissions", true.toString())
            }
        } else {
            Log.e("resultCode", resultCode.toString())
            Log.e("requestCode", APP_STORAGE_ACCESS_REQUEST_CODE.toString())
            Toast.makeText(requireContext(), getString(R.string.permissionInfo), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Interprets the device clock in the device's zone, then converts the same instant to Lisbon.
     * For example, at 05:00 on a device ten hours ahead of Lisbon, Lisbon's time is 19:00, so the
     * previous day's date is returned.
     */
    private fun getCurrentDateLocal(): LocalDate {
        val deviceNow = LocalDateTime.now()
        val deviceDateTime =
            deviceNow.atZone(ZoneId.of(TimeZone.getDefault().id))
        val lisbonDateTime =
            deviceDateTime.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        val lisbonDate = lisbonDateTime.toLocalDate()
        return lisbonDate
    }
}
