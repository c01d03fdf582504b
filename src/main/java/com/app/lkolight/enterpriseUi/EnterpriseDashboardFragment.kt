/*
 * Shows an enterprise account's dashboard: the company name, its account type, warnings for
 * missing contact or address data, and the employees currently in a journey. onCreateView inflates
 * the layout and starts a chain of Firebase Realtime Database reads. The account's own information
 * node gives the tax number, which is then used to read the company's client type and to scan
 * every top-level node for that company's employees. Each listener removes itself after its first
 * delivery, so each read happens once per call. Tapping an employee re-reads the account type and,
 * for non-trial companies, builds a PDF report and opens it; trial accounts get a dialog offering
 * a call or an email.
 */
package com.app.lkolight.enterpriseUi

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
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentEnterpriseDashboardBinding
import com.app.lkolight.pdf.FileHandler
import com.app.lkolight.pdf.PdfService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Objects
import java.util.Random
import java.util.TimeZone

class EnterpriseDashboardFragment : Fragment() {
    private var _binding: FragmentEnterpriseDashboardBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Points at the database root; getTaxNum and getAccountType both set it to the root. Every
     * later read and removeEventListener call builds its path from here, so it must keep pointing
     * at the root.
     */
    lateinit var myRef : DatabaseReference
    lateinit var root : View
    /**
     * Created in onAttach, so it exists before onStart attaches it and before
     * getUsersFromEnterprise calls updateItems.
     */
    lateinit var adapter: EnterpriseDashboardUserAdapter
    var permissions: Boolean = false
    private var completeInfo: Boolean = true
    private var param1: String? = null
    private var param2: String? = null
    private val APP_STORAGE_ACCESS_REQUEST_CODE = 501

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts with an empty list. The lambda sends a tapped row's client to onClientClick,
        // which starts the permission check and report export.
        adapter = EnterpriseDashboardUserAdapter(
            ArrayList(),
            context,
            requireActivity(),
            onClientClick = { clients ->
                onClientClick(clients)
            })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView, so binding is already set here; each restart assigns
        // the layout manager and adapter again.
        binding.rvEnterpriseDashboard?.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEnterpriseDashboard?.adapter = adapter

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterpriseDashboardBinding.inflate(
            inflater,
            container,
            false
        )
        root = binding.root
        // Starts the asynchronous read chain. Its callbacks write to binding, which is already set
        // at this point.
        getTaxNum()
        // Added once per inflated view, so each new view gets a single divider.
        binding.rvEnterpriseDashboard.addItemDecoration(
            DividerItemDecoration(
                binding.rvEnterpriseDashboard.context,
                DividerItemDecoration.VERTICAL
            )
        )
        return root
    }

    /**
     * Both are set only in getTaxNum. onClientClick and getAccountType rely on them, so they work
     * only after getTaxNum has run, which onCreateView guarantees.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var  database: FirebaseDatabase
    // Loads the enterprise information, flags missing contact data and then loads its employees

    private fun getTaxNum(){
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // The uid is forced non-null, so this throws when no user is signed in. It reads the node
        // uid/information.
        myRef.child(auth.currentUser?.uid!!)?.child("information")
            ?.addValueEventListener(object: ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // A missing child has a null value, and toString turns it into the text
                    // "null". That text is then passed on as the tax number.
                    val taxNumber: String  = dataSnapshot.child("TaxNumber").value.toString()
                    val username: String = dataSnapshot.child("username").value.toString()
                    val contacto = dataSnapshot.child("contacto").exists()
                    val domicilio = dataSnapshot.child("domicilio").exists()
                    // Started before the employee scan and runs independently of it; both use the
                    // same tax number.
                    getAccountType(taxNumber)
                    binding.enterpriseNameShow.text = username
                    // The warning block appears if either child is missing, and each missing item
                    // shows its own line. For example, contacto present and domicilio absent shows
                    // the warning and only missingLocal.
                    if (!contacto || !domicilio){
                        binding.warningView.visibility = View.VISIBLE
                        if (!contacto) {binding.missingPhone.visibility = View.VISIBLE}
                        if (!domicilio) {binding.missingLocal.visibility = View.VISIBLE}
                    }
                    // Removing this listener on its first delivery turns the subscription into a
                    // one-time read.
                    myRef.child(auth.currentUser?.uid!!)?.child("information")
                        ?.removeEventListener(this)
                    // The employee scan needs the tax number, so it can only start from this
                    // callback.
                    getUsersFromEnterprise(taxNumber)
                } override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }})}

    private fun getAccountType(companyTax: String){
        myRef = database.reference
        myRef.child("companies")?.addValueEventListener(object :
            ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Reads companies/companyTax/enterpriseClientType. A missing type, or a tax number
                // of "null", yields the text "null".
                val enterpriseType: String  = dataSnapshot.child(companyTax).child("enterpriseClientType").value.toString()
                binding.accountType.text = enterpriseType
                // Only the exact value "trial" opens the no-permission dialog. Any other value,
                // including "null", opens the client help dialog.
                binding.accountTypeInfo.setOnClickListener{
                    if(enterpriseType == "trial") {
                        createEnterpriseNoPermission()
                    }
                    else{
                        clientInfoPress()
                    }
                }
                // One-time read, like the others in this fragment.
                myRef.child("companies")?.removeEventListener(this)
            } override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }})
        }

    private fun getUsersFromEnterprise(taxNum: String){
        // Created once per call and filled during the single delivery below. The same list object
        // is handed to the adapter each time.
        val itemsArray: ArrayList<Clients> = ArrayList()
        // Listens on the whole database root. Each top-level child is checked as a possible user
        // node, so the snapshot covers every node in the database.
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    (dataSnapshot.children).forEach {
                        // Compared as text, so a tax number stored as a number still matches the
                        // string one. A node without CompanyTaxNumber never matches, not even "null".
                        val companyTaxNumber = it.child("information").child("CompanyTaxNumber").value
                        if (companyTaxNumber != null && companyTaxNumber.toString() == taxNum){
                            var name = it.child("information").child("username").value
                            var email = it.child("information").child("email").value
                            // The node key is used as the client id later passed to the PDF
                            // service.
                            val id = it.key
                            // Stays empty when no START journey exists.
                            var fullTimestamp = ""
                            // A user without any journeys is never listed, even if the tax number
                            // matches.
                            if (it.child("journeys").hasChildren()){
                                // Start time of the most recent START journey
                                for (journey in it.child("journeys").children.reversed()) {
                                    if (journey.child("journeyType").value.toString() == "START"){
                                        fullTimestamp = journey.child("startTime").value.toString()
                                        break
                                    }
                                }
                                // Only the last journey decides whether the user is listed. A user
                                // is shown unless that entry is END or NOTYPE, and its activity
                                // becomes the shown activity. Example: journeys START then PAUSE
                                // list the user with PAUSE's activity.
                                val lastJourneyType = it.child("journeys").children.last().child("journeyType").value
                                val lastActivity = it.child("journeys").children.last().child("activity").value
                                if (lastJourneyType.toString() != "END" && lastJourneyType.toString() != "NOTYPE"){
                                    Log.e("client",it.toString())
                                    // Missing name, email or activity values become the text
                                    // "null" through toString.
                                    val client = Clients(id.toString(), name.toString(), fullTimestamp, email.toString(), lastActivity.toString())
                                    itemsArray.add(client)

                                }}
                            // Runs for every matching node, listed or not. The list appears as
                            // soon as one employee has been added, and updateItems receives the
                            // growing list again after each match.
                            if (itemsArray.isNotEmpty()){
                                binding.loadingInfo2.visibility = View.GONE
                                binding.rvEnterpriseDashboard.visibility = View.VISIBLE}
                            adapter.updateItems(itemsArray)
                        }
                    }
                }
                // Checked once, after the scan. The loading view stays visible and only its text
                // changes.
                if (itemsArray.isEmpty()){
                    binding.loadingInfo2.text = "Não tem empregados em jornada"
                }
                // One-time read of the whole root.
                myRef.removeEventListener(this)}
            override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }})
    }


    internal fun onClientClick(client: Clients) {
        // Uses auth, which getTaxNum sets; the uid is forced non-null.
        checkEnterprisePermissions(auth.currentUser?.uid!!, client )
    }

    /**
     * Values are handed to PdfService in this order: start date, end date, operation, report type,
     * client name. On success it calls back with the generated file; on failure it calls back with
     * an error whose message is shown in a toast.
     */
    internal fun generatePDF(startDate: String, endDate: String, operation: String, reportType: String, client: Clients, taxNumber: String){
        val values = arrayListOf<String>()
        val elements = listOf(startDate,endDate,operation, reportType, client.name)
        Log.e("date1",startDate)
        val pdfService = PdfService()
        pdfService.generatePDF(elements, requireContext(),
            {
                // The operation "export" opens the file. Any other operation is passed to
                // sendReport as the recipient address.
                if(operation == "export") openFile(it) else sendReport(operation, it, reportType, startDate, endDate, client.name )
            }, {
                toastErrorMessage(it.message.toString())
            }, reportType, client.id, taxNumber)}



    internal fun openFile(fileToOpen: File) {
        // Resolve the real path of the PDF file
        val convertedPath = FileHandler().getPathFromUri(requireContext(), Uri.fromFile(fileToOpen))
        Log.d("pdfdiretcotylo22",convertedPath.toString())
        // Create a new File object with the converted path
        val propperFileDirectory = File(convertedPath)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        val intent = Intent(Intent.ACTION_VIEW)
        Log.d("pdfdiretcotylo22",Uri.fromFile(propperFileDirectory).toString())
        // A content Uri from FileProvider with this authority, typed application/pdf, so only apps
        // that handle PDFs can resolve the intent.
        intent.setDataAndType(
            FileProvider.getUriForFile(
                requireContext(),
                "com.google.firebase.database.provider",
                fileToOpen
            ), "application/pdf"
        )
        // Lets the viewer app read the content Uri without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // If no app can show PDFs, startActivity throws ActivityNotFoundException, which is
            // turned into a toast.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toastErrorMessage("Can't read pdf file")

        }
    }
    /**
     * Uses requireContext, so it throws if the fragment is detached when a PDF callback calls it.
     */
    private fun toastErrorMessage(error: String?) {
        Toast.makeText(
            requireContext(),
            error,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A null destination does nothing. Otherwise the single address, a subject and body chosen by
     * report type, and the file are sent through an email chooser.
     */
    internal fun sendReport(inputDestination: String?, file: File, reportType: String, startDate: String, endDate: String, name: String) {
        if (inputDestination != null) {
            val addresses = arrayOf(inputDestination)

            // Get the file uri
            val uri = FileProvider.getUriForFile(
                Objects.requireNonNull(requireContext()),
                "com.google.firebase.database.provider",
                file
            )
            // Intent to send email
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            // Used below as the selector. The mailto SENDTO intent limits the resolved apps to
            // email clients, while the ACTION_SEND intent carries the address, text and
            // attachment.
            selectorIntent.data = Uri.parse("mailto:")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses)
            // The report types are matched case-sensitively. The fiscalizacao text always mentions
            // 15 days, whatever dates were passed.
            if (reportType == "fiscalizacao") {
                // Only this branch ignores startDate and endDate in both subject and text.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ficheiro de fiscalização do condutor $name")
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Segue em anexo o ficheiro de fiscalização do utilizador $name nos últimos 15 dias"
                )
            }
            else if (reportType == "detailed") {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ficheiro de $reportType do condutor $name")
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Segue em anexo o relatório detalhado, entre $startDate e $endDate, do utilizador $name"
                )
            }
            else {
                // Any type other than the two above lands here. For example, "Detailed" with name
                // N gives the subject "Ficheiro de Detailed do condutor N".
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ficheiro de $reportType do condutor $name")
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Segue em anexo o relatório $reportType, entre $startDate e $endDate, do utilizador $name"
                )
            }
            // Grant the receiving app access to the attached file
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
            emailIntent.selector = selectorIntent
            // Grants read access on the attachment Uri to the package named android, which hosts
            // the system chooser.
            requireContext().grantUriPermission(
                "android",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The chooser title comes from a string resource.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.emailClientPicker)))
        }
    }

    // Exports the report only if the company account is not a trial one
    private fun checkEnterprisePermissions(userId : String, client: Clients){
        (activity as EnterpriseActivity?)!!.navigationEnabled = false
        // Navigation in EnterpriseActivity has just been switched off. It is switched back on only
        // inside the inner companies callback, so it stays off until both reads have delivered.
        myRef.child(userId) ?.addValueEventListener(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing tax number becomes the text "null", which the check below rejects.
                val companyId: String = dataSnapshot.child("information")?.child("TaxNumber")?.value.toString()
                // Nested because the companies lookup needs companyId from the outer read.
                myRef.child("companies")?.addValueEventListener(object: ValueEventListener {
                     override fun onDataChange(snapshot: DataSnapshot) {
                         val enterpriseType : String = snapshot.child(companyId)?.child("enterpriseClientType")?.value.toString()
                         Log.e("enterprisePermissions",enterpriseType.toString())
                         // Both conditions must hold. A "trial" type, or any type while companyId
                         // is "null", shows the no-permission dialog instead.
                         if(enterpriseType != "trial" && companyId != "null"){
                             val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
                             // Both dates are Lisbon dates in dd-MM-yyyy form, so the detailed
                             // export covers yesterday to today.
                             val yesterday = getCurrentDateLocal()?.minusDays(1)?.format(formatter).toString()
                             val today = getCurrentDateLocal()?.format(formatter).toString()
                             // The operation is "export", so the finished PDF is opened on the
                             // device rather than emailed.
                             generatePDF(yesterday,today,"export","Detailed", client, companyId)
                         }
                         else{
                             createEnterpriseNoPermission()
                         }
                         (activity as EnterpriseActivity?)!!.navigationEnabled = true
                         myRef.child("companies")?.removeEventListener(this)

                     }

                     override fun onCancelled(error: DatabaseError) {
                     }
                 })
                // Removed after the inner read has been started; the inner read still removes its
                // own listener.
                myRef.child(userId)?.removeEventListener(this) }
            override fun onCancelled(error: DatabaseError) {}
        })
    }
    /**
     * Builds a three-button dialog from popup_no_permission: call, email and cancel. Call and
     * email both close the dialog after starting their intent.
     */
    internal fun createEnterpriseNoPermission() {
        var root = binding.root
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]
        val dialogBuilder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val hexColor = Integer.toHexString(randomAndroidColor)
        val removeHash = hexColor.substring(2)
        // Inflated without a parent, because the dialog owns the view.
        val dialogView: View = layoutInflater.inflate(R.layout.popup_no_permission, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setPositiveButton("Realizar chamada") { dialog, which ->
            callTravado(dialogView)
            dialog.cancel()

        }
        dialogBuilder.setNegativeButton("Enviar email") { dialog, which ->
            enviarEmailTravado()
            dialog.cancel()
        }
        dialogBuilder.setNeutralButton(
            "Cancelar"
        ) { dialog, which -> dialog.cancel() }

        val b = dialogBuilder.create()
        // getButton only returns the buttons after show(), so the text colors are set after this
        // call.
        b.show()
        val negative = b.getButton(DialogInterface.BUTTON_NEGATIVE)
        val positive = b.getButton(DialogInterface.BUTTON_POSITIVE)
        val neutral = b.getButton(DialogInterface.BUTTON_NEUTRAL)
        negative.setTextColor(Color.parseColor("#000000"))
        neutral.setTextColor(Color.parseColor("#000000"))
        positive.setTextColor(Color.parseColor("#000000"))


    }

    /**
     * Opens an email chooser for a mailto intent with one fixed recipient and no subject or body.
     */
    private fun enviarEmailTravado() {
        val root = binding.root
        val addresses = arrayOf("contact@company.example")
        // Intent to send email
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses)
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"))

        }
    private fun callTravado(dialogView: View){
        val root = binding.root
        val x : TextView = dialogView.findViewById(R.id.nrTravado)
        val phone = "+000 000 000 000"
        // Without CALL_PHONE it only requests the permission, with request code 101, and no call
        // is placed on that press. A later press with the permission granted takes the else
        // branch.
        if (ActivityCompat.checkSelfPermission(root.context,  Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED) {

            // Requesting the permission
            ActivityCompat.requestPermissions(activity as Activity, arrayOf(Manifest.permission.CALL_PHONE), 101)
        } else {
            // ACTION_CALL places the call directly without the dialer's confirmation, which is why
            // CALL_PHONE is required.
            val dialIntent = Intent(Intent.ACTION_CALL)
            dialIntent.data = Uri.parse("tel:" + phone.trim())
            startActivity(dialIntent)
        }
    }
    /**
     * Same dialog as createEnterpriseNoPermission, but with popup_client_help and button labels
     * from string resources. It is reached from the account-type button for non-trial types.
     */
    internal fun clientInfoPress(){
        val root = binding.root
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]
        val dialogBuilder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val hexColor = Integer.toHexString(randomAndroidColor)
        val removeHash = hexColor.substring(2)
        val dialogView: View = layoutInflater.inflate(R.layout.popup_client_help, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setPositiveButton(requireActivity().getString(R.string.makeCall)) { dialog, which ->
            callTravado(dialogView)
            dialog.cancel()

        }
        dialogBuilder.setNegativeButton(requireActivity().getString(R.string.sendEmail)) { dialog, which ->
            enviarEmailTravado()
            dialog.cancel()
        }
        dialogBuilder.setNeutralButton(
            requireActivity().getString(R.string.cancelar)
        ) { dialog, which -> dialog.cancel() }

        val b = dialogBuilder.create()
        b.show()
        val negative = b.getButton(DialogInterface.BUTTON_NEGATIVE)
        val positive = b.getButton(DialogInterface.BUTTON_POSITIVE)
        val neutral = b.getButton(DialogInterface.BUTTON_NEUTRAL)
        negative.setTextColor(Color.parseColor("#000000"))
        neutral.setTextColor(Color.parseColor("#000000"))
        positive.setTextColor(Color.parseColor("#000000"))

    }

    /**
     * Takes the device's wall-clock time, reads it in the device's default zone, converts it to
     * Europe/Lisbon and keeps only the date. For example, at 00:30 on a device one hour ahead of
     * Lisbon, the Lisbon time is 23:30, so the previous day's date is returned.
     */
    internal fun getCurrentDateLocal(): LocalDate {
        var deviceDateTime = LocalDateTime.now()
        val local = deviceDateTime.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        val lisbonDateTime = local.withZoneSameInstant(ZoneId.of("Europe/Lisbon"));
        return lisbonDateTime.toLocalDate();
    }}
