/*
 * Registers a company account: the register button reads the companies node once to see whether
 * the entered tax number is already marked registered, validates the form, then creates a Firebase
 * Auth user, sets its display name and passes the data to writeNewUser. writeNewUser fills the
 * user's information node and copies company details into it, while a second read creates the
 * company node, keyed by the encoded tax number, when it does not exist yet. Tax numbers become
 * keys only after EncodeString replaces their dots. Both a successful registration and the delayed
 * login check started in onCreate end by opening EnterpriseActivity and finishing this screen.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.ui.home.company_chooser.CompaniesAdapter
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
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class EnterpriseRegisterActivity : AppCompatActivity() {
    /**
     * True while the password field shows plain text; starts false and is flipped on each tap of
     * the eye icon.
     */
    private var pwVisible: Boolean = false

    // Declaring a variable auth of type FirebaseAuth late initialization so it is assigned later when used
    lateinit var auth: FirebaseAuth
    /**
     * Root reference of the database, set in onCreate; every read and write on this screen goes
     * through it, so the ?. chains do nothing if it is still null.
     */
    var myRef: DatabaseReference? = null
    /**
     * Holds this activity so the Intents built inside listener callbacks get the activity as their
     * Context, because this there refers to the listener object.
     */
    private lateinit var contextReg: AppCompatActivity
    private var companiesAdapter: CompaniesAdapter? = null


    private var database: FirebaseDatabase? = null

    private var firstEditText: TextInputEditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_register)

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database?.reference


        contextReg = this@EnterpriseRegisterActivity


        // Schedules the check for an already signed-in enterprise account before any of the click
        // handlers exist.
        checkIfUserLoggedIn()
        findViewById<Button>(R.id.buttonLogin).setOnClickListener {
            goToLoginScreen()
        }

        val reqTogglePwVisible = findViewById<ImageView>(R.id.toggleVis)
        val passTxtBox = findViewById<EditText>(R.id.CompanyPassword)

        reqTogglePwVisible.setOnClickListener {
            // Each tap swaps the icon and the input type together: the first tap shows the text
            // with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, the second masks it again.
            if(!pwVisible){
                reqTogglePwVisible.setImageResource(R.drawable.ic_hide_pwd)
                passTxtBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pwVisible = true
            } else {
                reqTogglePwVisible.setImageResource(R.drawable.ic_show_pwd)
                passTxtBox.inputType = InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
                pwVisible = false
            }
        }

        findViewById<Button>(R.id.buttonEnterpriseRegister).setOnClickListener {
            // All fields are read at click time, so every press uses the current text; the
            // username field is the email passed to Firebase Auth.
            val username = findViewById<EditText>(R.id.companyUsername).text.toString()
            val password = findViewById<EditText>(R.id.CompanyPassword).text.toString()
            val enterpriseNumber = findViewById<EditText>(R.id.taxNum).text.toString()
            val fullname = findViewById<EditText>(R.id.companyName).text.toString()
            val consent = findViewById<TextView>(R.id.hiperlinkConsent)

            // Captured by the listener below and set only inside its callback, so it is read after
            // the snapshot has been scanned.
            var enterpriseExists = false

            // The whole validation runs inside this one-time read of companies, so the duplicate
            // check is settled before any account is created, and even an empty form triggers the
            // read.
            myRef?.child("companies")?.addListenerForSingleValueEvent(object :
                ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    for (ds in dataSnapshot.children){
                        // Keys hold the tax number as stored, with its dots encoded
                        if (ds.key == EncodeString(enterpriseNumber) && ds.child("isRegistered").exists()){
                            // Only the string "true" counts as registered; the node that
                            // writeNewUser creates stores isRegistered as that string.
                            if (ds.child("isRegistered").value == "true"){
                                enterpriseExists = true
                            }
                        }
                    }

                    if(username.isNotEmpty() && password.isNotEmpty() && enterpriseNumber.isNotEmpty() && fullname.isNotEmpty()){
                        // These are characters that Firebase Realtime Database keys cannot
                        // contain; the dot, also forbidden, is encoded below instead of being
                        // rejected.
                        if (!enterpriseNumber.contains("#") && !enterpriseNumber.contains("$") && !enterpriseNumber.contains("[") && !enterpriseNumber.contains("]") ){
                            if (enterpriseExists){
                                Toast.makeText(baseContext, "O NIF que introduziu já está associado a uma conta", Toast.LENGTH_SHORT,).show()
                            } else {
                                // Firebase keys cannot contain '.', so it is replaced before use
                                var enterpriseNumberFirebase = enterpriseNumber
                                // EncodeString leaves a number without dots unchanged, so this
                                // check only skips a no-op; for example "123.45" becomes
                                // "123pntFinal!!45".
                                if (enterpriseNumber.contains(".")){
                                    enterpriseNumberFirebase = EncodeString(enterpriseNumber)
                                }

                                // On success Firebase Auth also signs the new user in, which is
                                // why auth.currentUser is the new account in the next step.
                                auth.createUserWithEmailAndPassword(username, password)
                                    .addOnCompleteListener(this@EnterpriseRegisterActivity) { task ->
                                        if (task.isSuccessful) {
                                            // Sign in success, update UI with the signed-in user's information
                                            Log.d(TAG, "createUserWithEmail:success")
                                            val user = auth.currentUser
                                            val profileUpdates = UserProfileChangeRequest.Builder()
                                                .setDisplayName(fullname)
                                                .build()

                                            // The database record is written only after the
                                            // display name update succeeds, but the toast below
                                            // appears in both cases with a success or failure
                                            // text.
                                            user?.updateProfile(profileUpdates)
                                                ?.addOnCompleteListener(this@EnterpriseRegisterActivity) { task ->
                                                    if (task.isSuccessful) {
                                                        val userInfo = UserData(
                                                            fullname,
                                                            username,
                                                            enterpriseNumberFirebase
                                                        )
                                                        writeNewUser(user, userInfo)
                                                    }

                                                    Toast.makeText(
                                                        baseContext,
                                                        if (task.isSuccessful) "Conta criada com sucesso, por favor aguardo enquanto realizamos o login automático"
                                                        else "Falha ao concluir o registo",
                                                        Toast.LENGTH_SHORT,
                                                    ).show()
                                                }
                                        } else {
                                            // If sign in fails, display a message to the user.
                                            Log.w(TAG, "createUserWithEmail:failure", task.exception)
                                            // These local checks only add hints after Auth has
                                            // rejected the request; several can fire at once, e.g.
                                            // password "abc" with username "abc" shows both the
                                            // length toast and the missing @ toast.
                                            if (password.length < 6){
                                                Toast.makeText(
                                                    baseContext,
                                                    "A palavra passe tem de ter pelo menos 6 digitos",
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                            }
                                            if (!username.contains("@")){
                                                Toast.makeText(
                                                    baseContext,
                                                    "Email inválido falta um @ no email",
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                            } else if (username.endsWith(" ")) {
                                                Toast.makeText(
                                                    baseContext,
                                                    "Tem um espaço a mais no fim do email",
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                            }

                                            // Runs asynchronously, so this toast can appear after
                                            // the hints above.
                                            isEmailAlreadyRegistered(username) { isRegistered ->
                                                if (isRegistered) {
                                                    Toast.makeText(
                                                        baseContext,
                                                        "Esse email já se encontra registado",
                                                        Toast.LENGTH_SHORT,
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                            }

                        } else {
                            Toast.makeText(
                                baseContext,
                                "O nome da empresa não pode conter ']' ou '[' ou '\$' ou '#' ",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            baseContext,
                            "Por favor preencha os campos acima",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    myRef?.removeEventListener(this)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    TODO("Not yet implemented")

                }
            })
        }

        findViewById<TextView>(R.id.goBack).setOnClickListener {
            goToUserRegisterScreen()
        }
    }
    /**
     * Makes a string usable as a key by replacing every "." with the marker, e.g. "1.2" gives
     * "1pntFinal!!2".
     */
    fun EncodeString(string: String): String {
        return string.replace(".", "pntFinal!!")
    }

    /**
     * Reverses EncodeString, restoring the original only if the original text never contained the
     * marker itself.
     */
    fun DecodeString(string: String): String {
        return string.replace("pntFinal!!", ".")
    }
    /**
     * Reports through the callback rather than a return value; an empty or missing list of sign-in
     * methods and a failed lookup all give false.
     */
    fun isEmailAlreadyRegistered(email: String, onComplete: (Boolean) -> Unit) {
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val isRegistered = task.result?.signInMethods?.isNotEmpty() ?: false
                    onComplete(isRegistered)
                } else {
                    onComplete(false)
                }
            }
    }

    // Writing a New User to the database
    internal fun writeNewUser(user: FirebaseUser?, userdata: UserData){
        // The uid becomes the key of the user's node; a null user turns into the string "null"
        // here.
        val userId = user?.uid.toString()
        myRef?.child(userId)?.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Fields are written only when the user has no node yet, so a second call for the
                // same uid writes nothing and does not navigate.
                if (!dataSnapshot.exists()){
                    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

                    myRef?.child(userId)?.child("information")?.child("email")?.setValue(userdata.email)
                    myRef?.child(userId)?.child("information")?.child("username")?.setValue(userdata.username)
                    // These three writes use the signed-in user's uid instead of userId; the !!
                    // throws if nobody is signed in at that moment.
                    myRef?.child(auth.currentUser!!.uid)?.child("information")?.child("EnterpriseAccount")?.setValue("True")
                    // TaxNumber stores userdata.companyName, which is the encoded tax number that
                    // the register button passes in.
                    myRef?.child(auth.currentUser!!.uid)?.child("information")?.child("TaxNumber")?.setValue(userdata.companyName)
                    myRef?.child(auth.currentUser!!.uid)?.child("information")?.child("creationDate")?.setValue(getCurrentTime())

                    // Copies Location and Phone from the company node into the user's information,
                    // renames the company to the registering username when they differ, and marks
                    // the company registered if the flag is missing.
                    myRef?.child("companies")?.addValueEventListener(object : ValueEventListener {
                        override fun onDataChange(companySnapshot: DataSnapshot) {
                            if (companySnapshot.child(userdata.companyName!!).exists()) {
                                if (companySnapshot.child(userdata.companyName!!).child("Location").exists()) {
                                    myRef?.child(userId)?.child("information")?.child("domicilio")?.setValue(companySnapshot.child(userdata.companyName!!).child("Location").value)
                                }
                                if (companySnapshot.child(userdata.companyName!!).child("Phone").exists()) {
                                    myRef?.child(userId)?.child("information")?.child("contacto")?.setValue(companySnapshot.child(userdata.companyName!!).child("Phone").value)
                                }
                                // value is read as Any?, so a missing name compares unequal and is
                                // overwritten.
                                if (userdata.username != companySnapshot.child(userdata.companyName!!).child("name").value) {
                                    myRef?.child("companies")?.child(userdata.companyName!!)?.child("name")?.setValue(userdata.username)
                                }
                                if (!companySnapshot.child(userdata.companyName!!).child("isRegistered").exists()) {
                                    myRef?.child("companies")?.child(userdata.companyName!!)?.child("isRegistered")?.setValue("true")
                                }
                            }

                            myRef?.child("companies")?.removeEventListener(this)
                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            TODO("Not yet implemented")
                        }
                    })



                    myRef?.child(userId)?.removeEventListener(this)
                    // Navigation happens right after the writes are issued, without waiting for
                    // them or for the companies listener above.
                    val intent = Intent(contextReg, EnterpriseActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })

        // Issued right after the read of the user node without waiting for it; it creates the
        // company node as a trial company with userNumber "0" only when no node exists for that
        // tax number.
        myRef?.child("companies")?.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (!dataSnapshot.child(userdata.companyName!!).exists()){
                    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
                    // child() on a snapshot returns a reference even for a path that does not
                    // exist, so setValue here creates the node.
                    dataSnapshot.child(userdata.companyName!!).child("name").ref.setValue(userdata.username)
                    dataSnapshot.child(userdata.companyName!!).child("Email").ref.setValue(userdata.email)
                    dataSnapshot.child(userdata.companyName!!).child("enterpriseClientType").ref.setValue("trial")
                    dataSnapshot.child(userdata.companyName!!).child("userNumber").ref.setValue("0")
                    dataSnapshot.child(userdata.companyName!!).child("creationDate").ref?.setValue(getCurrentTime())
                    dataSnapshot.child(userdata.companyName!!).child("isRegistered").ref.setValue("true")

                }
                myRef?.child("companies")?.removeEventListener(this)
            }
            override fun onCancelled(databaseError: DatabaseError) {
                TODO("Not yet implemented")
            }
        })
    }

    // Check if a user is already logged in, and is an enterprise account, while this screen is open
    private fun checkIfUserLoggedIn(){
        // The user is captured now, so the check after the delay uses whoever was signed in when
        // the screen was created.
        val currentUser = auth.currentUser
        // Handler() without arguments uses the looper of the calling thread, here the main thread
        // from onCreate; the callback runs after 2000 ms.
        Handler().postDelayed(
            {
                // isFinishing stops a redirect when the user has already left this screen during
                // the delay.
                if (currentUser != null && !isFinishing) {
                    myRef?.child(currentUser.uid)?.child("information")?.child("EnterpriseAccount")?.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // Only the exact string "True", as written by writeNewUser, counts as
                            // an enterprise account; any other value or a missing node keeps the
                            // user on this screen.
                            if (dataSnapshot.value.toString() == "True") {
                                val mainIntent = Intent(contextReg, EnterpriseActivity::class.java)
                                startActivity(mainIntent)
                                finish()
                            }
                        }
                        override fun onCancelled(databaseError: DatabaseError) {
                        }
                    })
                }
            }, 2000)
    }

    // Go to the login screen
    private fun goToLoginScreen(){
        // Each navigation helper finishes this activity, so it is not left on the back stack.
        val intent = Intent(contextReg, EnterpriseLoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun goToUserRegisterScreen(){
        val intent = Intent(contextReg, StartActivity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Reads the device's local clock without a zone, attaches the default zone, then shifts to the
     * same instant in Europe/Lisbon; a device one hour ahead of Lisbon turns a local 15:00:00 into
     * 14:00:00.
     */
    internal fun getCurrentTime(): String {
        val now = LocalDateTime.now( )

        val default = now.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        val lisbon = default.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        val formatted = lisbon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

        return  formatted
    }


    /**
     * With super not called, the back button does nothing, so this screen is left only through the
     * buttons or a redirect.
     */
    override fun onBackPressed() {
        // do nothing on back press
    }




    companion object {
        private const val TAG = "REGISTONOFIREBASE"
    }
}
