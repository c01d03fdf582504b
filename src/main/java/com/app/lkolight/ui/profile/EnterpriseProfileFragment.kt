/*
 * Shows the signed-in user's profile from Firebase Realtime Database and lets them edit contact,
 * address and name. onCreateView inflates the binding, locks the three EditTexts, wires the edit,
 * update and logout buttons and starts a one-time read of the user's information node. The edit
 * button unlocks the fields, and the update button locks them again and writes the values back.
 * The TaxNumber found by the read is kept in clientTaxNumber and decides whether the matching
 * companies entry is also written.
 */
package com.app.lkolight.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.lkolight.R
import com.app.lkolight.RegisterActivity
import com.app.lkolight.databinding.FragmentEnterpriseProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class EnterpriseProfileFragment : Fragment() {

    lateinit var root: View
    lateinit var auth: FirebaseAuth
    private var _binding: FragmentEnterpriseProfileBinding? = null
    /**
     * Throws if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    lateinit var myRef: DatabaseReference
    private lateinit var database: FirebaseDatabase

    /**
     * Set to true by enableEditMode and to false by disableEditMode.
     */
    private var editModeEnabled: Boolean = false
    /**
     * previousEmail and previousName are set by the profile read only when email or username
     * exist, and reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var previousEmail: String
    lateinit var previousName: String
    /** The TaxNumber that the profile read found, or null before that read or without one. */
    private var clientTaxNumber: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEnterpriseProfileBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()

        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        root.findViewById<LinearLayout>(R.id.buttonLogout).setOnClickListener {
            logout()
        }

        val clientPhoneEt: EditText = binding.contacto
        val clientAddressEt: EditText = binding.domicilio
        val clientNameEt: EditText = binding.fullNameProfile

        // The fields start read-only until the edit button is pressed.
        disableEditText(clientAddressEt)
        disableEditText(clientNameEt)
        disableEditText(clientPhoneEt)

        val editModeButton: LinearLayout = binding.editUser
        editModeButton.setOnClickListener {
            enableEditMode()
        }

        val disableEditButton: TextView = binding.updateUser
        disableEditButton.setOnClickListener {
            disableEditMode()
        }

        // The read is asynchronous, so the fields stay empty until its first delivery arrives.
        populateTextViews()

        return root
    }

    /**
     * Looks the views up by id on root; these are the same views the binding holds.
     */
    private fun enableEditMode() {
        val clientPhoneEt: EditText = root.findViewById(R.id.contacto)
        val clientAddressEt: EditText = root.findViewById(R.id.domicilio)
        val clientNameEt: EditText = root.findViewById(R.id.full_name_profile)

        val editModeButton: LinearLayout = root.findViewById(R.id.editUser)
        val disableEditButton: TextView = root.findViewById(R.id.updateUser)

        enableEditText(clientAddressEt)
        enableEditText(clientNameEt)
        enableEditText(clientPhoneEt)

        editModeEnabled = true

        // The edit and update buttons swap visibility, so only one of them shows at a time.
        editModeButton.visibility = View.GONE
        disableEditButton.visibility = View.VISIBLE

    }

    private fun disableEditMode() {
        val clientPhoneEt: EditText = root.findViewById(R.id.contacto)
        val clientAddressEt: EditText = root.findViewById(R.id.domicilio)
        val clientNameEt: EditText = root.findViewById(R.id.full_name_profile)

        val editModeButton: LinearLayout = root.findViewById(R.id.editUser)
        val disableEditButton: TextView = root.findViewById(R.id.updateUser)

        disableEditText(clientAddressEt)
        disableEditText(clientNameEt)
        disableEditText(clientPhoneEt)

        editModeEnabled = false

        editModeButton.visibility = View.VISIBLE
        disableEditButton.visibility = View.GONE

        // Pressing update both locks the fields and saves their current text.
        editProfileSaved()

    }

    private fun disableEditText(editText: EditText) {
        // Clearing focusable also clears focusable-in-touch-mode, so the field can no longer take
        // focus.
        editText.isFocusable = false
    }

    private fun enableEditText(editText: EditText) {
        // Setting focusable-in-touch-mode to true also sets focusable, which undoes
        // disableEditText.
        editText.isFocusableInTouchMode = true
    }

    private fun populateTextViews() {
        val clientPhoneEt: EditText = binding.contacto
        val clientAddressEt: EditText = binding.domicilio
        val clientNameEt: EditText = binding.fullNameProfile
        val emailEt: TextView = binding.email
        val enterpriseUsername: TextView = binding.userName

        // The !! throws if no user is signed in.
        val currentUser: FirebaseUser = auth.currentUser!!
        val currentUserId = currentUser.uid

        // Reads the profile once, then detaches itself
        myRef.child(currentUserId)?.child("information")
        ?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // This is read before the hasChildren check, so an empty node leaves
                // clientTaxNumber null.
                clientTaxNumber = dataSnapshot.child("TaxNumber").value?.toString()
                if (dataSnapshot.hasChildren()) {
                    if (dataSnapshot.hasChild("contacto")) {
                        clientPhoneEt.setText(dataSnapshot.child("contacto").value.toString())
                    }
                    if (dataSnapshot.hasChild("domicilio")) {
                        clientAddressEt.setText(dataSnapshot.child("domicilio").value.toString())
                    }
                    if (dataSnapshot.hasChild("username")) {
                        clientNameEt.setText(dataSnapshot.child("username").value.toString())
                        // The userName label shows TaxNumber rather than username, and only when
                        // username exists; a missing TaxNumber makes the label show "null",
                        // because null.toString() gives that text.
                        enterpriseUsername.setText(dataSnapshot.child("TaxNumber").value.toString())
                        previousName = dataSnapshot.child("username").value.toString()
                    }
                    if (dataSnapshot.hasChild("email")) {
                        emailEt.setText(dataSnapshot.child("email").value.toString())
                        previousEmail = dataSnapshot.child("email").value.toString()
                    }
                }
                // Removing itself after the first delivery means later changes to the node don't
                // overwrite what the user is editing.
                myRef.child(currentUserId)?.child("information")?.removeEventListener(this)

            }

            override fun onCancelled(error: DatabaseError) {

            }
        })
    }


    /**
     * Signs out, opens RegisterActivity from root's context and finishes the host activity so that
     * it leaves the back stack.
     */
    fun logout() {

        auth.signOut()
        val intent = Intent(root.context, RegisterActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Takes the current text of the fields and labels and writes contact, address and name under
     * the user's information node.
     */
    private fun editProfileSaved() {

        val clientPhoneEt: EditText = binding.contacto
        val clientContact = clientPhoneEt.text.toString()

        val clientAddressEt: EditText = binding.domicilio
        val clientAddress = clientAddressEt.text.toString()

        val clientNameEt: EditText = binding.fullNameProfile
        val clientName = clientNameEt.text.toString()

        val enterpriseUsername: TextView = binding.userName
        val entrepriseUsernameText = enterpriseUsername.text.toString()

        val emailEt: TextView = binding.email
        val emailText = emailEt.text.toString()

        // Each write rebuilds the path as its own setValue call, and !! throws if the user has
        // signed out in the meantime.
        myRef.child(auth.currentUser?.uid!!)?.child("information")?.child("contacto")?.setValue(clientContact)
        myRef.child(auth.currentUser?.uid!!)?.child("information")?.child("domicilio")?.setValue(clientAddress)
        myRef.child(auth.currentUser?.uid!!)?.child("information")?.child("username")?.setValue(clientName)


        // The company entry is keyed by the userName label, which populateTextViews fills with
        // TaxNumber. It is written only while the label shows the TaxNumber that was read.
        if (entrepriseUsernameText == clientTaxNumber) {
            // For example, if the read found TaxNumber 123 and username was present, the label
            // shows "123" and matches, so companies/123 gets Location, Phone and name. Without a
            // TaxNumber the label shows "null" while clientTaxNumber is null, so nothing is
            // written.
            myRef.child("companies")?.child(entrepriseUsernameText)?.child("Location")?.setValue(clientAddress)
            myRef.child("companies")?.child(entrepriseUsernameText)?.child("Phone")?.setValue(clientContact)
            myRef.child("companies")?.child(entrepriseUsernameText)?.child("name")?.setValue(clientName)
        }

    }
}
