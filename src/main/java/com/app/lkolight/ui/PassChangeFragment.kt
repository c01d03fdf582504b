/*
 * Lets the signed-in user change their password in one of two ways: send a reset email to the
 * account's address, or type the current password and the new one twice. One button toggles
 * between the two ways, and a toast reports each outcome. The in-app path checks the new password
 * locally, reauthenticates with the old one, and only then updates the password.
 */
package com.app.lkolight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.lkolight.databinding.FragmentPassChangeBinding
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PassChangeFragment : Fragment() {
    private var _binding: FragmentPassChangeBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference

    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPassChangeBinding.inflate(inflater, container, false)
        root = binding.root

        // These are set only here, so the click handlers below depend on onCreateView having run
        // first.
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        binding.buttonPassChange.setOnClickListener {
            // Opening the form hides the email button and the separator text. A second press hides
            // the form and restores both.
            if (binding.changePassUI.visibility == View.GONE) {
                binding.changePassUI.visibility = View.VISIBLE
                binding.textOu.visibility = View.GONE
                binding.buttonConfirmPassChangeMail.visibility = View.GONE
            }
            else {
                binding.changePassUI.visibility = View.GONE
                binding.textOu.visibility = View.VISIBLE
                binding.buttonConfirmPassChangeMail.visibility = View.VISIBLE
            }
        }

        binding.buttonConfirmPassChange.setOnClickListener{
            changePassword()
        }

        binding.buttonConfirmPassChangeMail.setOnClickListener{
            changePasswordViaEmail()
        }


        return root
    }

    fun changePasswordViaEmail() {
        val emailAddress = auth.currentUser?.email

        // A successful send and a failed one each show their message.
        auth.sendPasswordResetEmail(emailAddress.toString())
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Toast.makeText(context, "Foi enviado um email para redefinir a passe para o email desta conta", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Falha ao enviar o email para redefinir a passe", Toast.LENGTH_SHORT).show()
                }
            }
    }

    fun changePassword() {
        val oldPassword = binding.oldPass.text.toString()
        val newPassword1 = binding.newPass1.text.toString()
        val newPassword2 = binding.newPass2.text.toString()

        // Only length is checked locally: five characters are rejected and six pass. This check
        // runs first, so a short, mismatched pair reports length rather than mismatch.
        if (newPassword1.length < 6) {Toast.makeText(context, "A palavra passe tem de ter pelo menos 6 digitos", Toast.LENGTH_SHORT).show(); return }

        if (newPassword1 != newPassword2){
            Toast.makeText(context, "Por favor confirme se a nova palavra passe foi repetida corrretamente", Toast.LENGTH_SHORT).show()
            return
        }

        // The credential pairs the account's own email with the typed old password.
        val credential = EmailAuthProvider.getCredential(auth.currentUser?.email.toString(), oldPassword)

        // requireActivity throws if the fragment is detached when this runs. The callbacks are
        // tied to that activity.
        auth.currentUser?.reauthenticate(credential)?.addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                // Runs only after reauthentication succeeds. A wrong old password or a failed
                // update shows its own message.
                auth.currentUser?.updatePassword(newPassword1)?.addOnCompleteListener(requireActivity()) { taskPass ->
                    if (taskPass.isSuccessful) {
                        Toast.makeText(context, "Palavra pass alteada com sucesso", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, "Falha ao alterar a palavra passe", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Every reauthentication failure lands here and shows this message, whatever its
                // cause.
                Toast.makeText(context, "Palavra passe atual incorreta", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
