/*
 * A registration screen that creates a Firebase Authentication account and seeds the user's node
 * in the Realtime Database. On start it waits two seconds and, if someone was already signed in,
 * sends them to the enterprise or the regular main screen, depending on their stored data. The
 * register button checks the fields and creates the account. It then sets the display name and
 * only after that calls writeNewUser, which writes the profile, a first journey and the company
 * entries before opening MainActivity. On failure, hints are worked out locally from the typed
 * values, plus an asynchronous check for an existing email.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.ui.home.company_chooser.CompaniesAdapter
import com.app.lkolight.ui.home.company_chooser.Company
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class RegisterActivity : AppCompatActivity() {
    private lateinit var auth: FirebaseAuth
    /**
     * Root reference of the default database; every read and write below hangs off a child keyed
     * by the user's uid.
     */
    var myRef: DatabaseReference? = null
    private var database: FirebaseDatabase? = null
    /**
     * Tracks which state the password toggle is in, so each tap flips between the hidden and
     * visible input types.
     */
    private var pwVisible = false
    /**
     * Set to this in onCreate and used as the context for the navigation intents.
     */
    private lateinit var contextReg: RegisterActivity
    private var companiesAdapter: CompaniesAdapter? = null
    private var firstEditText: TextInputEditText? = null

    /**
     * Needs API 26 because it reaches getCurrentTime, which uses java.time, through writeNewUser.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        auth = FirebaseAuth.getInstance()

        database = FirebaseDatabase.getInstance()
        myRef = database?.reference
        contextReg = this

        // Schedules the delayed signed-in check before any listeners are attached; the user is
        // read right away, but the redirect happens two seconds later.
        checkIfUserLoggedIn()



            findViewById<Button>(R.id.buttonLogin).setOnClickListener {
            goToLoginScreen()
            }


            val toggle_visibility = findViewById<ImageView>(R.id.toggleVis)
            val passwordEditText = findViewById<EditText>(R.id.password)

            // Changing inputType swaps between masked and plain text; the icon is updated along
            // with it so it keeps matching the current state.
            toggle_visibility.setOnClickListener {
                if (!pwVisible) {
                    toggle_visibility.setImageResource(R.drawable.ic_hide_pwd)
                    passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    pwVisible = true
                } else {
                    toggle_visibility.setImageResource(R.drawable.ic_show_pwd)
                    passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    pwVisible = false
                }
            }




        // Fields are read on each click, so the values reflect what is typed at the moment of the
        // tap.
        findViewById<Button>(R.id.buttonRegister).setOnClickListener {

            val email = findViewById<EditText>(R.id.username).text.toString()
            val password = findViewById<EditText>(R.id.password).text.toString()
            val companyname = findViewById<EditText>(R.id.company_name).text.toString()
            val fullname = findViewById<EditText>(R.id.full_name).text.toString()
            val clickableText = findViewById<TextView>(R.id.hiperlinkConsent)
            // Any empty field skips account creation entirely and shows the fill-in toast from the
            // else branch.
            if (email.isNotEmpty() && password.isNotEmpty() && companyname.isNotEmpty() && fullname.isNotEmpty() ) {

                // A company name with '#', '$', '[' or ']' stops the click before any network
                // call; these characters, like '.', are not allowed in Realtime Database keys.
                if(companyname.contains("#") || companyname.contains("$") || companyname.contains("[") || companyname.contains("]")){
                    Toast.makeText(
                        baseContext,
                        "O nome da empresa não pode conter ']' ou '[' ou '\$' ou '#' ",
                        Toast.LENGTH_SHORT,
                    ).show()
                    return@setOnClickListener
                }

                if(companyname.contains(".")){
                    EncodeString(companyname)

                }


                // Asynchronous: the listener is bound to this activity, so its callback runs on
                // the main thread while the activity is alive.
                auth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            // Account created: set the display name, then store the user data
                            Log.d("REGISTONOFIREBASE", "createUserWithEmail:success")
                            val user = auth.currentUser

                            val profileUpdates = UserProfileChangeRequest.Builder()
                                    .setDisplayName(fullname).build()


                            // The display name update must finish before writeNewUser runs, and
                            // the toast below shows success or failure based on that update rather
                            // than on account creation.
                            user?.updateProfile(profileUpdates)
                                ?.addOnCompleteListener(this) { task1 ->
                                    if (task1.isSuccessful) {
                                        // User data is written, and success shown, only if the
                                        // display name update succeeded.
                                        writeNewUser(user,UserData(fullname,email,companyname))


                                    }

                                    Toast.makeText(
                                        baseContext,
                                        if (task1.isSuccessful) "Conta criada com sucesso," +
                                                " por favor aguardo enquanto realizamos o login automático"
                                        else "Falha ao concluir o registo",
                                        Toast.LENGTH_SHORT,
                                    ).show()


                                }


                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("REGISTONOFIREBASE", "createUserWithEmail:failure", task.exception)
                            // These hints are checked against the typed values, not the exception,
                            // so more than one can show: password "abc" with email "x" gives both
                            // the length and the missing '@' toast.
                            if(password.length < 6){
                                Toast.makeText(
                                    baseContext,
                                    "A palavra passe tem de ter pelo menos 6 digitos",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                            if(!email.contains("@")){
                                Toast.makeText(
                                    baseContext,
                                    "Email inválido falta um @ no email",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }else if(email.endsWith(" ")){
                                Toast.makeText(
                                    baseContext,
                                    "Tem um espaço a mais no fim do email",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }


                            // Runs after the local hints; its toast can arrive later than theirs
                            // because the lookup is a separate network call.
                            isEmailAlreadyRegistered(email){isRegistered ->
                                if(isRegistered){

                                    Toast.makeText(
                                        baseContext,
                                        "Esse email já se encontra registado",
                                        Toast.LENGTH_SHORT,
                                    ).show()

                                }
                            }

                        }
                    }

            } else {
                    Toast.makeText(
                        baseContext,
                        "Por favor preencha os campos acima",
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

            findViewById<Button>(R.id.button_redirectToEnterpriseFromRegiser)
                .setOnClickListener { 
                    goToEnterpriseScreen()
                }
    }

    /**
     * Replaces every '.' with the marker text, so "a.b.c" becomes "apntFinal!!bpntFinal!!c";
     * DecodeString below reverses it.
     */
    fun EncodeString( string: String):String{
        val newString = string.replace(".","pntFinal!!")
        return newString
    }

    fun DecodeString( string: String):String{
        val newString = string.replace("pntFinal!!",".")
        return newString
    }



    /**
     * Reports true only when the lookup succeeds and lists at least one sign-in method; a failed
     * lookup is reported as false, not as an error.
     */
    fun isEmailAlreadyRegistered(email: String, onComplete: (Boolean) -> Unit) {
        val auth = FirebaseAuth.getInstance()
        auth.fetchSignInMethodsForEmail(email)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A null result is treated as an empty list, which maps to false.
                    val signInMethods = task.result?.signInMethods ?: emptyList()
                    onComplete(signInMethods.isNotEmpty())
                } else {
                    onComplete(false)
                }
            }
    }

    /**
     * Reads the user's node once; the writes happen only when the node does not exist yet, so an
     * existing record is never overwritten and the screen stays put in that case.
     */
    private fun writeNewUser(user: FirebaseUser?, userData: UserData) {
        val userId: String = user?.uid.toString()
        myRef?.child(userId)?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!snapshot.exists()) {
                    myRef?.child(userId)?.child("information")?.setValue(userData)
                    // The first journey is stored as an END entry stamped with the current Lisbon
                    // time, with no function assigned.
                    val initialJourneyData = JourneyData(
                        startTime = getCurrentTime(),
                        journeyType = JourneyType.END.toString(),
                        activity = Functions.NOFUNCTION
                    )
                    // The same company name is written twice: as a pushed entry under myCompanies
                    // and as the currentCompany name.
                    val newCompany = Company(userData.companyName!!)
                    myRef
                        ?.child(auth.currentUser!!.uid)
                        ?.child("journeys")
                        ?.push()
                        ?.setValue(initialJourneyData)
                    myRef
                        ?.child(auth.currentUser!!.uid)
                        ?.child("myCompanies")
                        ?.push()
                        ?.child("name")
                        ?.setValue(newCompany.name)
                    myRef
                        ?.child(auth.currentUser!!.uid)
                        ?.child("currentCompany")
                        ?.child("name")
                        ?.setValue(newCompany.name)
                    // Navigation happens right after the writes are issued, without waiting for
                    // them to complete.
                    myRef?.child(userId)?.removeEventListener(this)
                    startActivity(Intent(contextReg,MainActivity::class.java))
                    finish()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * The user is captured when this is called, so an account created during the two second wait
     * does not trigger this redirect.
     */
    private fun checkIfUserLoggedIn() {
        val currentUser = auth.currentUser

        // Using Handler to delay the execution for 2 seconds; skipped once the screen was left
        Handler().postDelayed({
            // Skipped when the activity is already finishing, for example after the login or
            // enterprise buttons were used.
            if (!isFinishing) currentUser?.let { user ->
                val userId = user.uid
                myRef?.child(userId)?.addValueEventListener(object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {}

                    override fun onDataChange(snapshot: DataSnapshot) {

                        Log.e("teste", snapshot.child("information").child("EnterpriseAccount").value.toString())
                        // Whether the EnterpriseAccount child exists decides the target, whatever
                        // its value; the listener is removed afterwards, so it fires only once.
                        if(
                        snapshot.child("information").child("EnterpriseAccount").exists()){
                            val intent = Intent(this@RegisterActivity, EnterpriseActivity::class.java)
                            startActivity(intent)
                            finish()
                        }else {
                            val intent = Intent(this@RegisterActivity, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }


                        // Remove the listener
                        myRef?.child(userId)?.removeEventListener(this)
                    }
                })
            }
        }, 2000) // Delay of 2000 milliseconds (2 seconds)
    }




    private fun goToLoginScreen() {
        startActivity(Intent(contextReg,StartActivity::class.java))
        finish()
    }

    private fun goToEnterpriseScreen() {
        startActivity(Intent(contextReg,EnterpriseRegisterActivity::class.java))
        finish()
    }

    /**
     * Takes the device's local time and converts it to Lisbon time; for example, 10:00:00 UTC in
     * summer becomes "… 11:00:00", and in winter it stays 10:00:00.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private  fun getCurrentTime(): String {
        val currentDateTime = LocalDateTime.now()
        // Adding the device's default zone fixes the instant before it is shifted to Lisbon.
        val defaultZone = currentDateTime.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        val lisbonZone = defaultZone.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        return lisbonZone.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }


    /**
     * The body is empty and super is not called, so the back key does nothing on this screen;
     * leaving it only happens through the buttons or a redirect.
     */
    override fun onBackPressed() {
    }
}
