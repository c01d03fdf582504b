/*
 * Login screen that signs users in with Firebase email and password, sends password-reset emails,
 * and sends an already signed-in user on after two seconds. onCreate sets auth, database, myRef
 * and contextReg, then starts the delayed check, then wires the buttons. The delayed check routes
 * to EnterpriseActivity when the user's database record has information/EnterpriseAccount, and to
 * MainActivity otherwise. Back goes to RegisterActivity, and the enterprise button goes to
 * EnterpriseRegisterActivity. Every navigation here also finishes this activity.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class StartActivity : AppCompatActivity() {
    private lateinit var auth: FirebaseAuth
    /**
     * Set in onCreate, before the delayed check in checkIfUserLoggedIn looks the user up.
     */
    var myRef: DatabaseReference? = null
    private lateinit var database: FirebaseDatabase
    /**
     * Holds this activity as set in onCreate; goToEnterpriseScreen uses it as the Intent context.
     */
    private lateinit var contextReg: StartActivity
    /**
     * Whether the password field shows plain text; it starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private var pwVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        val loginBtn = findViewById<View>(R.id.button_login) as Button
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        contextReg = this
        // Must come after the auth and myRef assignments, since the check reads auth.currentUser
        // now and myRef when the delay ends.
        checkIfUserLoggedIn()
        loginBtn.setOnClickListener( {
            val email = findViewById<EditText>(R.id.username).text.toString()
            val password = findViewById<EditText>(R.id.password).text.toString()
            // An empty email or password never reaches Firebase and gets the generic failure toast
            // in the else branch.
            if(email.isNotEmpty() && password.isNotEmpty()) {
                val activity = this
                // The listener is bound to this activity, so Firebase drops the callback if the
                // activity stops before sign-in completes.
                auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
                    if(task.isSuccessful){
                        val intent = Intent(activity, MainActivity::class.java)
                        startActivity(intent)
                        finish()

                    } else if (!email.contains("@")) {

                        Toast.makeText(
                            baseContext, "Email inválido falta um @ no email",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else if (email.endsWith(" ")){

                        Toast.makeText(
                            baseContext,
                            "Tem um espaço a mais no fim do email",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {

                        Toast.makeText(
                            baseContext,
                            "Falha no login, email ou password incorretos",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            } else {

                Toast.makeText(
                    baseContext,
                    "Falha no login, email ou password incorretos",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        val image = findViewById<ImageView>(R.id.toggleVis)
        val pw = findViewById<EditText>(R.id.password)
        image.setOnClickListener {
            if(pwVisible == false) {
                image.setImageResource(R.drawable.ic_hide_pwd)
                // VISIBLE_PASSWORD shows the characters, and the icon switches to the hide image;
                // the else branch restores masking and the show image.
                pw.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pwVisible = true
            } else {
                image.setImageResource(R.drawable.ic_show_pwd)
                pw.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pwVisible = false
            }
        }

        val enterpriseBtn = findViewById<View>(R.id.button_redirectToEnterprise) as Button

        enterpriseBtn.setOnClickListener{
            goToEnterpriseScreen()
        }

        val passChangeBtn = findViewById<View>(R.id.buttonPassChangeMail) as Button

        passChangeBtn.setOnClickListener{
            changePasswordViaEmail()
        }

    }

    /**
     * Sends a reset email to the address typed in the username field. It applies the same "@" and
     * trailing-space checks as login, but here they run before Firebase is called. An empty field
     * only prompts for the email.
     */
    fun changePasswordViaEmail(){
        val email = findViewById<EditText>(R.id.username).text.toString()

        if (email.isNotEmpty()){

            if (!email.contains("@")) {

                Toast.makeText(
                    baseContext, "Email inválido falta um @ no email",
                    Toast.LENGTH_SHORT
                ).show()

            } else if (email.endsWith(" ")){

                Toast.makeText(
                    baseContext,
                    "Tem um espaço a mais no fim do email",
                    Toast.LENGTH_SHORT
                ).show()

            } else {

                val activity = this

                auth.sendPasswordResetEmail(email).addOnCompleteListener {
                    if (it.isSuccessful) {
                        Toast.makeText(activity, "Foi enviado um email para redefinir a passe para o email desta conta", Toast.LENGTH_SHORT).show()
                    } else {
                        // Any failed task shows this message, whatever the cause.
                        Toast.makeText(activity, "Por favor insira um email valido", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        } else {
            Toast.makeText(this, "Por favor escreva o seu email", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Waits two seconds, then reads the signed-in user's database node and opens the screen that
     * matches the account type. If nobody was signed in, nothing happens.
     */
    private fun checkIfUserLoggedIn() {
        val user = auth.currentUser
        val activity = this
        // user is read before the delay, so the check uses whoever was signed in at onCreate. It
        // is skipped once the screen was left during the delay.
        Handler().postDelayed(
            {
                if (user != null && !isFinishing) {
                    // The user's node sits directly under the database root, keyed by uid.
                    val selecionarUser = myRef?.child(user.uid)
                    // A value listener fires with the current data and then again on every change.
                    // It is removed after its first delivery, so navigation happens only once.
                    selecionarUser?.addValueEventListener(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            Log.e("teste",snapshot.child("information").child("EnterpriseAccount").value.toString())
                            // Only the presence of the child is checked, so any stored value, even
                            // false, routes to the enterprise screen.
                            if(snapshot.child("information").child("EnterpriseAccount").exists()){
                                val intent = Intent(activity, EnterpriseActivity::class.java)
                                startActivity(intent)
                                finish()
                            }else{
                                val intent = Intent(activity, MainActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            // Inside the listener, this refers to the listener object, which is
                            // detached from the same uid node it was added to.
                            myRef?.child(user.uid)?.removeEventListener(this)
                        }

                        // On a cancelled read nothing happens, and the user stays on the login
                        // screen.
                        override fun onCancelled(error: DatabaseError) {

                        }
                    })
                }

            },
            2000
        )

    }

    /**
     * Back leads to registration instead of leaving the app.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    private fun goToEnterpriseScreen() {
        startActivity(Intent(contextReg, EnterpriseRegisterActivity::class.java))
        finish()
    }
}
