/*
 * Shows the signed-in user's profile from the Firebase Realtime Database and lets them edit and
 * save it. onCreateView wires up the views, locks the three text fields and starts a one-time read
 * of <uid>/information that fills the views. The edit button unlocks the fields and the date
 * picker by setting editModeEnabled. The update button locks them again and writes four fields
 * back under the same node. Logout clears two flags on the MainActivity host, signs out and moves
 * to RegisterActivity.
 */
package com.app.lkolight.ui.profile

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.lkolight.MainActivity
import com.app.lkolight.R
import com.app.lkolight.RegisterActivity
import com.app.lkolight.databinding.FragmentProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Calendar

class ProfileFragment : Fragment() {

    /**
     * Backing field for the view binding; it stays null until onCreateView inflates the layout.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if read while _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var root: View
    /**
     * Gates the calendar icon: the date picker opens only while this is true. enableEditMode sets
     * it and disableEditMode clears it.
     */
    private var editModeEnabled = false

    // FirebaseDatabase
    internal lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    internal lateinit var myRef: DatabaseReference

    /**
     * Last username and email loaded by the read listener; they stay null until that read finds
     * those children.
     */
    internal var previousName: String? = null
    internal var previousEmail: String? = null
    /**
     * Kept so onDestroyView can detach the listener if the view goes away before the first read
     * arrives.
     */
    private var userRef: DatabaseReference? = null
    private var userListener: ValueEventListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        // Set up the logout button click listener
        val buttonLog=root.findViewById<LinearLayout>(R.id.buttonLogout)
        buttonLog.setOnClickListener {
            logout()
        }

        val contacto=root.findViewById<EditText>(R.id.contacto)
        val domicilio=root.findViewById<EditText>(R.id.domicilio)
        val name=root.findViewById<EditText>(R.id.full_name_profile)
        // Disable the editable profile fields
        disableEditText(domicilio)
        disableEditText(name)
        disableEditText(contacto)



        val imagem = root.findViewById<View>(R.id.calendarPicker) as ImageView
        val inputData = root.findViewById<View>(R.id.inputData) as TextView
        val context = root.context
        // Registers the date picker on the calendar icon; the picked date goes into inputData, the
        // same view that editProfileSaved writes as nascimento.
        getDate(imagem, inputData, context)

        // Set up the edit button click listener
        val editButton=root.findViewById<LinearLayout>(R.id.editUser)
        editButton.setOnClickListener {
            enableEditMode()
        }

        // Set up the update button click listener
        val updateButton=root.findViewById<TextView>(R.id.updateUser)
        updateButton.setOnClickListener {
            disableEditMode()
        }
        // The read is asynchronous, so the views fill in when the callback fires, not before this
        // method returns.
        populateTextViews()


        return root
    }
    private fun getDate(calendarIcon: ImageView, inputData: TextView, context: Context) {
        // Set image and text fields (date) to listen to clicks
        // when clicked an alert box shows up with a datepicker
        // when date is selected it's saved to text view
        val calendario: Calendar = Calendar.getInstance()
        // The calendar is shared by the listener and the dialog, so reopening the picker starts on
        // the last chosen date, or on today at first. The month arrives zero-based and is stored
        // as such, and the pattern renders month index 0 as 01.
        val date: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendario.set(Calendar.YEAR, year)
            calendario.set(Calendar.MONTH, month)
            calendario.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val format = "yyyy-MM-dd"
            val dateFormat = SimpleDateFormat(format)

            inputData.text = dateFormat.format(calendario.time)
        }

        calendarIcon.setOnClickListener {
            // Clicks outside edit mode do nothing, keeping the date read-only like the text
            // fields.
            if (editModeEnabled) {
                DatePickerDialog(context, date, calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH)).show()
            }
        }


    }

    /**
     * Unlocks the three text fields and swaps the edit button for the update button; nothing is
     * written to the database here.
     */
    private fun enableEditMode() {
        val contacto = root.findViewById<EditText>(R.id.contacto)
        val domicilio = root.findViewById<EditText>(R.id.domicilio)
        val name = root.findViewById<EditText>(R.id.full_name_profile)
        val editButton = root.findViewById<LinearLayout>(R.id.editUser)
        val updateButton = root.findViewById<TextView>(R.id.updateUser)

        enableEditText(domicilio)
        enableEditText(name)
        enableEditText(contacto)

        editModeEnabled = true
        editButton.visibility = View.GONE
        updateButton.visibility = View.VISIBLE
    }


    /**
     * Reverses enableEditMode and then saves. The update button has no separate save step, so
     * leaving edit mode always writes the current field values.
     */
    private fun disableEditMode() {
        val contacto = root.findViewById<EditText>(R.id.contacto)
        val domicilio = root.findViewById<EditText>(R.id.domicilio)
        val name = root.findViewById<EditText>(R.id.full_name_profile)
        val editButton = root.findViewById<LinearLayout>(R.id.editUser)
        val updateButton = root.findViewById<TextView>(R.id.updateUser)
        disableEditText(domicilio)
        disableEditText(name)
        disableEditText(contacto)

        editModeEnabled = false
        editButton.visibility = View.VISIBLE
        updateButton.visibility = View.GONE
        // Runs after locking; locking does not clear text, so the edited values are still read.
        editProfileSaved()

    }

    // Function to disable an EditText view
    private fun disableEditText(editText: EditText) {
        // Clearing focusable also clears focusable-in-touch-mode, so the field cannot take
        // keyboard input.
        editText.isFocusable = false
    }

    // Function to enable an EditText view
    private fun enableEditText(editText: EditText) {
        // Making the view focusable in touch mode also makes it focusable, which undoes
        // disableEditText.
        editText.isFocusableInTouchMode = true
    }

    private fun populateTextViews() {
        val contacto = root.findViewById<EditText>(R.id.contacto)
        val domicilio = root.findViewById<EditText>(R.id.domicilio)
        val name = root.findViewById<EditText>(R.id.full_name_profile)
        val email = root.findViewById<TextView>(R.id.email)
        val userName = root.findViewById<TextView>(R.id.userName)
        val nascimento = root.findViewById<TextView>(R.id.inputData)

        // Get a reference to the user's data in Firebase
        userRef = myRef.child(auth.currentUser?.uid!!).child("information")

        // Read the data from the database and set the TextView values
        userListener = userRef?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // An empty or absent node leaves every view with its layout text. Each child is
                // checked separately, so missing ones are skipped. toString renders non-string
                // values, such as a stored number, as text.
                if (dataSnapshot.hasChildren()) {
                    if (dataSnapshot.hasChild("contacto")) {
                        contacto.setText(dataSnapshot.child("contacto").value.toString())
                    }
                    if (dataSnapshot.hasChild("domicilio")) {
                        domicilio.setText(dataSnapshot.child("domicilio").value.toString())
                    }
                    if (dataSnapshot.hasChild("username")) {
                        name.setText(dataSnapshot.child("username").value.toString())
                        // The username fills both the editable field and the header label.
                        userName.text = dataSnapshot.child("username").value.toString()
                        previousName=dataSnapshot.child("username").value.toString()
                    }
                    if (dataSnapshot.hasChild("email")) {
                        email.text = dataSnapshot.child("email").value.toString()
                        previousEmail=dataSnapshot.child("email").value.toString()
                    }
                    if (dataSnapshot.hasChild("nascimento")) {
                        nascimento.text = dataSnapshot.child("nascimento").value.toString()
                    }
                }

                // Read once, then stop listening; onDestroyView stops it if no read came
                myRef.child(auth.currentUser?.uid!!).child("information").removeEventListener(this)
            }

            // Read failures are ignored, leaving the views as they were.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
        userListener?.let { userRef?.removeEventListener(it) }
    }

    /**
     * Writes each child separately under <uid>/information, so email and any other children there
     * are left as they are. Empty fields are written as empty strings, and nascimento is written
     * from the date label even when no date was picked.
     */
    private fun editProfileSaved() {
        val newContacto = root.findViewById<EditText>(R.id.contacto).text.toString()
        val newDomicilio = root.findViewById<EditText>(R.id.domicilio).text.toString()
        val newUsername = root.findViewById<EditText>(R.id.full_name_profile).text.toString()
        val newNascimento = root.findViewById<TextView>(R.id.inputData).text.toString()


        // Each call issues its own write, so the four values are not applied as one update.
        myRef.child(auth.currentUser?.uid!!).child("information").child("contacto").setValue(newContacto)
        myRef.child(auth.currentUser?.uid!!).child("information").child("domicilio").setValue(newDomicilio)
        myRef.child(auth.currentUser?.uid!!).child("information").child("username").setValue(newUsername)
        myRef.child(auth.currentUser?.uid!!).child("information").child("nascimento").setValue(newNascimento)

    }

    /**
     * Assumes the host activity is MainActivity; the cast throws ClassCastException otherwise.
     * Finishing the host after starting RegisterActivity takes MainActivity off the back stack.
     */
    fun logout(){
        // Handle the logout button click event
        // stop the activity's handler from running
        (activity as MainActivity).handlerRunning = false
        // set shiftStart back to false
        (activity as MainActivity).shiftStart = false
        auth.signOut()
        startActivity(Intent(root.context, RegisterActivity::class.java))
        activity?.finish()
    }

}
