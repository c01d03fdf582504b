/*
 * Sign-in screen for enterprise accounts: an email and password are checked with Firebase Auth,
 * and the user's "information" node in the Realtime Database then decides whether
 * EnterpriseActivity opens or the user is signed out again. A user who is already signed in at
 * start gets the same check after a 2-second delay. Both paths share
 * checkIfAccountIsEnterpriseAcc. The screen also toggles password visibility, and the back paths
 * differ: the goBack link leads to StartActivity and the system back key leads to
 * EnterpriseRegisterActivity.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase

class EnterpriseLoginActivity : AppCompatActivity(){

    private lateinit var auth: FirebaseAuth
    /**
     * True while the password field shows plain text; it starts false to match the masked field,
     * and each tap on the eye icon flips it.
     */
    private var pwVisible = false
    /**
     * Set in onCreate before any click can happen, so goToUserRegisterScreen can build its intent
     * from it.
     */
    private lateinit var contextReg: AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_login)

        val button = findViewById<Button>(R.id.enterpriseLoginButton)
        auth = Firebase.auth
        contextReg = this

        checkIfUserLoggedIn()

        button.setOnClickListener{
            val email = findViewById<EditText>(R.id.enterpriseLoginUsername).text.toString()
            val password = findViewById<EditText>(R.id.enterpriseLoginPassword).text.toString()

            // Empty fields skip the network call and get the generic failure toast.
            if(email.isNotEmpty() && password.isNotEmpty()) {
                auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            // A correct password alone is not enough; the account must still pass
                            // the enterprise check before the next screen opens.
                            checkIfAccountIsEnterpriseAcc(this)
                        }else{
                            if(!email.contains("@")){
                                Toast.makeText(baseContext, "Email inválido falta um @ no email", Toast.LENGTH_SHORT).show()
                            }else if(email.endsWith(" ")){
                                Toast.makeText(baseContext, "Tem um espaço a mais no fim do email", Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(baseContext, "Falha no login, email ou password incorretos", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
            }else{
                Toast.makeText(baseContext, "Falha no login, email ou password incorretos", Toast.LENGTH_SHORT).show()
            }

        }

        val pwImg = findViewById<ImageView>(R.id.toggleVis)
        val editText = findViewById<EditText>(R.id.enterpriseLoginPassword)

        pwImg.setOnClickListener{
            if(pwVisible == false){
                pwImg.setImageResource(R.drawable.ic_hide_pwd)
                // The visible-password variation makes the characters show.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pwVisible = true
            }else{
                pwImg.setImageResource(R.drawable.ic_show_pwd)
                // The password variation masks the input again.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pwVisible = false
            }
        }

        val goBack = findViewById<TextView>(R.id.goBack);

        goBack.setOnClickListener{
            goToUserRegisterScreen()
        }
    }

    private fun goToUserRegisterScreen(){
        val intent = Intent(contextReg, StartActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The system back key goes to the register screen, unlike the goBack link, which opens
     * StartActivity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, EnterpriseRegisterActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Only lets the user in when information/EnterpriseAccount reads exactly "True"; the match is
     * case-sensitive. Any other account with information is signed out.
     */
    private fun checkIfAccountIsEnterpriseAcc(enterpriseLoginActivity: EnterpriseLoginActivity){
        
        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference
        val userId: String = auth.currentUser!!.uid

        val postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If information has no children, neither branch runs: the user stays signed in on
                // this screen and no toast is shown.
                if (dataSnapshot.hasChildren()) {
                    if(dataSnapshot.child("EnterpriseAccount").exists()) {
                        if (dataSnapshot.child("EnterpriseAccount").value.toString() == "True") {
                            val intent = Intent(enterpriseLoginActivity, EnterpriseActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            auth.signOut()
                            Toast.makeText(
                                enterpriseLoginActivity, getString(R.string.notEnterpriseAcc),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }else{
                        auth.signOut()
                        Toast.makeText(
                            enterpriseLoginActivity, getString(R.string.notEnterpriseAcc),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The listener detaches after its first snapshot, so later edits to information do
                // not run the check again and sign the user out or relaunch the screen.
                myRef.child(userId)
                    .child("information").removeEventListener(this)

            }

            // A cancelled read does nothing, so the user stays signed in on this screen.
            override fun onCancelled(databaseError: DatabaseError) {
            }
        }
        // addValueEventListener first delivers the current value, then every change until it is
        // removed.
        myRef.child(userId).child("information").addValueEventListener(postListener)
        
    }

    private fun checkIfUserLoggedIn(){
        // The user is read now, and must still be signed in after the delay, as a failed check
        // signs them out.
        val user = auth.currentUser
         // Waits 2000 ms on the main thread, then lets only an enterprise account through.
         Handler().postDelayed({
             // isFinishing stops the check when the user has already left the screen within the 2
             // seconds.
             if(user!=null && auth.currentUser != null && !isFinishing){
                 checkIfAccountIsEnterpriseAcc(this)
             }
        }, 2000)


    }
}
