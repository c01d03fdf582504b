/*
 * Lets a signed-in user see the company linked to their account in a Firebase Realtime Database
 * and switch to another company by tax number. On creation the fragment reads the user's node,
 * then the companies node, to fill read-only fields. Pressing edit clears and unlocks the form.
 * The tax-number button then looks the company up, shows the stored record or unlocks the fields
 * for a new company, and arms the submit button. Submitting opens a confirmation dialog. Its OK
 * writes the company record, archives the user's journeys under the old company through
 * enterpriseChange, rewrites the user's company fields and reloads the fragment.
 */
package com.app.lkolight.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.app.lkolight.Functions
import com.app.lkolight.JourneyData
import com.app.lkolight.JourneyType
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentEnterpriseBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Random
import java.util.TimeZone

/**
 * Every database path is built from the root reference: companies/<tax number> holds company
 * records and <uid>/... holds the user's own data.
 */
class EnterpriseFragment: Fragment() {

    /**
     * Set in onCreateView; binding dereferences it with !!, so any access before inflation throws.
     */
    private var _binding: FragmentEnterpriseBinding? = null
    private val binding get() = _binding!!
    lateinit var myRef : DatabaseReference
    lateinit var root : View
    lateinit var auth: FirebaseAuth
    /**
     * Tax number of the company linked when the screen opened; it stays null if the user node has
     * no information/CompanyTaxNumber, which makes enterpriseChange skip archiving.
     */
    private var originalEnterprise : String? = null
    private lateinit var database: FirebaseDatabase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterpriseBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // The !! makes the screen throw if no user is signed in.
        val uid = Firebase.auth.currentUser!!.uid
        // Filled by the companies lookup and read when the change is submitted
        var newEnterprise = false
        // Stays 0 until the lookup finds an existing company, then holds its stored user count;
        // both locals are captured by the listeners, so the submit handler sees whatever the
        // lookup last wrote.
        var userNumber = 0
        // A single-value read: it delivers the user's node once and then stops listening.
        myRef.child(uid)?.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
               var hasInfo = false
               if (snapshot.child("information")?.child("CompanyTaxNumber")?.exists() == true) hasInfo = true

                if(hasInfo){
                    originalEnterprise = snapshot.child("information")?.child("CompanyTaxNumber")?.value.toString()
                    // If CompanyUserLocal is missing, Kotlin's toString on the null value puts the
                    // text "null" into the local field.
                    val origLocal = snapshot.child("information")?.child("CompanyUserLocal")?.value.toString()
                    // Scans every company instead of reading companies/<tax number> directly; the
                    // first delivery fills the form.
                    myRef.child("companies")?.addValueEventListener(object : ValueEventListener {
                            override fun onDataChange(enterpriseSnaps: DataSnapshot) {
                                for (enterpriseSnap in enterpriseSnaps.children.toMutableList()) {
                                    // Keys are compared as text, so the stored tax number must
                                    // match the company key exactly.
                                    if ("${enterpriseSnap.key}" == originalEnterprise) {
                                        binding.taxNumber.setText("${enterpriseSnap.key}")
                                        // A missing child shows as "null" in its field, since the
                                        // string template prints the null value.
                                        binding.enterpriseName.setText("${enterpriseSnap.child("name").value}")
                                        binding.enterpriseEmail.setText("${enterpriseSnap.child("Email").value}")
                                        binding.enterpriseLocation.setText("${enterpriseSnap.child("Location").value}")
                                        binding.enterprisePhone.setText("${enterpriseSnap.child("Phone").value}")
                                        binding.enterpriseLocal.setText("${origLocal}")

                                    }
                                }
                                // addValueEventListener keeps listening, so removing it here
                                // limits it to one delivery.
                                myRef.child("companies")?.removeEventListener(this)
                                myRef.child(uid)?.removeEventListener(this)
                            }

                            override fun onCancelled(error: DatabaseError) {}
                        })
                }
            }


            override fun onCancelled(error: DatabaseError) {}
        })

        // Tax number and name are locked directly; the remaining fields go through
        // toggleEditableCamps, which also clears focusable-in-touch-mode.
        binding.taxNumber.setEnabled(false)
        binding.taxNumber.setFocusable(false)
        binding.taxNumber.setCursorVisible(false)

        binding.enterpriseName.setEnabled(false)
        binding.enterpriseName.setFocusable(false)
        binding.enterpriseName.setCursorVisible(false)
        toggleEditableCamps(binding.enterpriseName,false)
        toggleEditableCamps(binding.enterpriseEmail,false)
        toggleEditableCamps(binding.enterpriseLocation,false)
        toggleEditableCamps(binding.enterprisePhone,false)
        toggleEditableCamps(binding.enterpriseLocal,false)

        binding.editEnterprise.setOnClickListener{
            // The button's label doubles as the mode flag: once it reads the cancel text, the form
            // is in edit mode.
            if (binding.editButtonTxt.text == getString(R.string.cancelar)) {
                Toast.makeText(requireContext(),
                    getString(R.string.operacaoCancelada), Toast.LENGTH_SHORT).show()
                // Cancelling discards edits by replacing this fragment with a fresh instance,
                // which reloads everything from the database.
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                val fragment = EnterpriseFragment()
                transaction?.replace(R.id.nav_host_fragment, fragment)
                transaction?.commit()
            } else {
                // Entering edit mode unlocks the fields and clears all of them except the tax
                // number, so the user can type the number of the company to join.
                binding.taxNumber.setEnabled(true)
                binding.taxNumber.setFocusable(true)
                binding.taxNumber.setCursorVisible(true)
                binding.taxNumber.setFocusableInTouchMode(true)

                binding.enterpriseName.setEnabled(true)
                binding.enterpriseName.setFocusable(true)
                binding.enterpriseName.setCursorVisible(true)
                binding.enterpriseName.setFocusableInTouchMode(true)
                binding.enterpriseName.setText("")
                binding.enterpriseEmail.setText("")
                binding.enterprisePhone.setText("")
                binding.enterpriseLocation.setText("")
                binding.enterpriseLocal.setText("")

                // Company details and the submit button stay hidden until the tax-number lookup
                // runs.
                binding.enterpriseInfo.isVisible = false
                binding.submitEnterprise.isVisible = false
                binding.buttonTaxNumber.isVisible = true


                binding.editButtonTxt.setText(getString(R.string.cancelar))
                binding.imagemEdit.isVisible = false

                toggleEditableCamps(binding.enterpriseEmail,true)
                toggleEditableCamps(binding.enterpriseLocal,true)
                toggleEditableCamps(binding.enterpriseLocation,true)
                toggleEditableCamps(binding.enterprisePhone,true)
            }

        }
        // Locks the tax number before looking it up, so the number submitted later is the one that
        // was searched.
        binding.buttonTaxNumber.setOnClickListener(){
            binding.submitEnterprise.isVisible = true
            binding.buttonTaxNumber.isVisible = false
            toggleEditableCamps(binding.taxNumber, false)

            val taxNumber = binding.taxNumber.text.toString()
           // With an empty number no lookup runs and this click sets no submit handler, although
           // the submit button is already shown.
           if(taxNumber != "") {
               myRef.child("companies")?.addValueEventListener(object : ValueEventListener {
                       override fun onDataChange(enterpriseSnaps: DataSnapshot) {
                           // For an existing company, its record is shown read-only and its user
                           // count is kept so that submitting increments it. For an unknown
                           // number, the detail fields are unlocked so the user can describe a new
                           // company, which is created on submit.
                           if (enterpriseSnaps.child(taxNumber).exists()) {
                               val name = "${enterpriseSnaps.child(taxNumber).child("name").value}"
                               val fetchedEnterprise = enterpriseSnaps.child(taxNumber)

                               Log.e("name", name)
                               binding.enterpriseInfo.isVisible = true

                               binding.buttonTaxNumber.isVisible = false
                               toggleEditableCamps(binding.enterpriseName, false)
                               toggleEditableCamps(binding.enterpriseEmail, false)
                               toggleEditableCamps(binding.enterpriseLocation, false)
                               toggleEditableCamps(binding.enterprisePhone, false)

                               binding.taxNumber.setText("${fetchedEnterprise.key}")
                               binding.enterpriseName.setText("${fetchedEnterprise.child("name").value}")
                               binding.enterpriseEmail.setText("${fetchedEnterprise.child("Email").value}")
                               binding.enterpriseLocation.setText("${fetchedEnterprise.child("Location").value}")
                               binding.enterprisePhone.setText("${fetchedEnterprise.child("Phone").value}")

                               newEnterprise = false
                               // userNumber is stored as text, so "3" is parsed back to 3 here.
                               userNumber = "${fetchedEnterprise.child("userNumber").value}".toInt()
                           } else {

                               binding.enterpriseInfo.isVisible = true
                               toggleEditableCamps(binding.enterpriseName, true)
                               toggleEditableCamps(binding.enterpriseEmail, true)
                               toggleEditableCamps(binding.enterpriseLocation, true)
                               toggleEditableCamps(binding.enterprisePhone, true)

                               newEnterprise = true
                           }
                           // Detaching after the first delivery turns the persistent listener into
                           // a one-shot lookup.
                           myRef.child("companies")?.removeEventListener(this)
                       }

                       override fun onCancelled(error: DatabaseError) {}
                   })

               // Registered on each lookup click. Because the closure reads newEnterprise and
               // userNumber only when clicked, it uses the lookup's result if that has arrived,
               // and the defaults false and 0 otherwise.
               binding.submitEnterprise.setOnClickListener {
                   // All six fields must be non-empty, including the local, which the lookup never
                   // fills.
                   if (binding.enterprisePhone.text.toString() != "" && binding.enterpriseEmail.text.toString()  != "" && binding.enterpriseLocal.text.toString()  != ""  && binding.enterpriseLocation.text.toString()  != "" && binding.enterpriseName.text.toString()  != "" && binding.taxNumber.text.toString()  != "") {

                        createPopUpViewConfirmChange(taxNumber, myRef, newEnterprise, userNumber)

                   } else {
                       Toast.makeText(
                           requireContext(),
                           "Preencha todos os campos para guardar as suas alterações",
                           Toast.LENGTH_SHORT
                       ).show()
                   }
               }
           }
        }
        return root
    }

    /**
     * Sets enabled, focusable, cursor visibility and touch focus all to the same flag.
     */
    fun toggleEditableCamps(editableCamp : EditText, toggle : Boolean){
        if (toggle){
            editableCamp.setEnabled(true)
            editableCamp.setFocusable(true)
            editableCamp.setCursorVisible(true)
            editableCamp.setFocusableInTouchMode(true)
        }else{
            editableCamp.setEnabled(false)
            editableCamp.setFocusable(false)
            editableCamp.setCursorVisible(false)
            editableCamp.setFocusableInTouchMode(false)
        }
    }

    /**
     * Only builds and shows the dialog; nothing is written to the database until OK is pressed.
     */
    fun createPopUpViewConfirmChange(taxNumber : String, myRef : DatabaseReference, newEnterprise : Boolean, userNumber: Int){
        val random = Random()
        val intArray = resources.getIntArray(R.array.androidcolors)
        val color = intArray[random.nextInt(intArray.size)]

        val builder =
        AlertDialog.Builder(root.context,R.style.AlertDialog)
        var str = Integer.toHexString(color)
        str = str.substring(2)
        val dialogview = layoutInflater.inflate(R.layout.confirm_enterprise, null)

        builder.setView(dialogview)
        // OK first writes the company record, then hands the user-side update to enterpriseChange
        // as a callback.
        builder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialogInterface, i ->

                if (newEnterprise){
                        // A new company gets its details, a Lisbon-time creation date, the "trial"
                        // client type and a user count of "1" for the submitting user.
                        val nowTime = getCurrentTime()
                    myRef.child("companies")?.child(taxNumber)?.child("name")?.setValue(binding.enterpriseName.text.toString())
                    myRef.child("companies")?.child(taxNumber)?.child("Location")?.setValue(binding.enterpriseLocation.text.toString())
                    myRef.child("companies")?.child(taxNumber)?.child("Phone")?.setValue(binding.enterprisePhone.text.toString())
                    myRef.child("companies")?.child(taxNumber)?.child("Email")?.setValue(binding.enterpriseEmail.text.toString())
                    myRef.child("companies")?.child(taxNumber)?.child("creationDate")?.setValue(nowTime)
                    myRef.child("companies")?.child(taxNumber)?.child("enterpriseClientType")?.setValue("trial")
                    myRef.child("companies")?.child(taxNumber)?.child("userNumber")?.setValue("1")
                } else{
                    // Joining an existing company raises its stored count by one, so 3 becomes
                    // "4", written as text like the other counts.
                    val newNumber = userNumber+1
                    myRef.child("companies")?.child(taxNumber)?.child("userNumber")?.setValue(newNumber.toString())
                }
                    // enterpriseChange runs this block right after registering its archive
                    // listener, so these writes can land before the journeys are archived.
                    enterpriseChange {

                        val uid = auth.currentUser!!.uid
                        myRef.child(uid).child("information").child("companyName").removeValue()
                        myRef.child(uid).child("information").child("companyName").setValue(binding.enterpriseName.text.toString())
                        // This value becomes originalEnterprise the next time the fragment opens.
                        myRef.child(uid).child("information").child("CompanyTaxNumber").setValue(taxNumber)
                        myRef.child(uid).child("information").child("CompanyUserLocal").setValue(binding.enterpriseLocal.text.toString())

                        Toast.makeText(
                            requireContext(),
                            "Empresa associada com sucesso",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Replacing the fragment with a new instance reloads the screen, which
                        // then shows the newly linked company.
                        val transaction = activity?.supportFragmentManager?.beginTransaction()
                        val fragment = EnterpriseFragment()
                        transaction?.replace(R.id.nav_host_fragment, fragment)
                        transaction?.commit()
                    }
            })


        builder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.cancel() })
        //Finally displaying the popup method call
        val dialog = builder.create()
        dialog.show()
        // The dialog's buttons exist only after show(), so their colour is set afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Archives the user's current journeys under the previous company, if there is one, then calls
     * function with an empty string that the caller's block ignores.
     */
    private fun enterpriseChange(function: (String) -> Unit) {
        // Checks both null and the text "null" that toString produces for a missing value; with no
        // previous company, nothing is archived.
        if (originalEnterprise != "null" && originalEnterprise != null){
            val uid = auth.currentUser!!.uid
                myRef.child(uid)?.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        Log.e("entrou", "onFinishFunciona")

                            // Records the moment of the switch as an ENTCHANGE journey in the old
                            // company's archive.
                            val enterpriseChangeJourney = JourneyData(
                                startTime = getCurrentTime(),
                                activity = Functions.NOFUNCTION,
                                journeyType = JourneyType.ENTCHANGE.toString()
                            )


                    // Each journey is copied to pastEnterpriseJourneys/<old tax number>/<same
                    // key>, so its key stays unique within that company's archive.
                    for (journeys in snapshot.child("journeys").children) {
                        myRef.child(uid)?.child("pastEnterpriseJourneys")
                            ?.child(originalEnterprise!!)?.child(journeys.key!!)
                            ?.setValue(journeys.value)
                    }

                    myRef.child(auth.currentUser!!.uid).child("pastEnterpriseJourneys")
                        ?.child(originalEnterprise!!)?.push()?.setValue(enterpriseChangeJourney)


                    // The live journeys list is emptied and then seeded with one NOTYPE entry, so
                    // the user starts under the new company with a fresh record.
                    myRef.child(auth.currentUser!!.uid).child("journeys")
                        ?.removeValue()



                    val NoJourney = JourneyData(
                        startTime = getCurrentTime(),
                        activity = Functions.NOFUNCTION,
                        journeyType = JourneyType.NOTYPE.toString()
                    )

                    myRef.child(auth.currentUser!!.uid).child("journeys")?.push()
                        ?.setValue(NoJourney)

                    // This listener watches the whole user node, which it writes to itself, so it
                    // detaches after the first delivery to keep those writes from running it
                    // again.
                    myRef.child(uid)?.removeEventListener(this)
                }

                override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }
            })
        }
        // Called at once, without waiting for the listener above.
        function("")
    }

    /**
     * Returns the current moment as Lisbon wall-clock time in the form yyyy-MM-dd HH:mm:ss.
     */
    private fun getCurrentTime(): String {
        val current = LocalDateTime.now()
        // LocalDateTime.now() is in the device's zone, so it is tied to that zone before
        // conversion; for example, 16:05:00 on a device at UTC+2 becomes 14:05:00 when Lisbon is
        // at UTC+0.
        val zonedDateTime1 = current.atZone(ZoneId.of(TimeZone.getDefault().id))
        val lisbon = zonedDateTime1.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val formattedDate = lisbon.format(formatter)
        return formattedDate
    }
}
