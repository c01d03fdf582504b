/*
 * Builds the user settings screen, where each row swaps a destination screen into
 * nav_host_fragment and the admin row appears only for accounts flagged as admin. On view creation
 * it requires a signed-in Firebase user, then listens to that user's "information" node in the
 * Realtime Database and re-evaluates the admin button on every change. The listener and the view
 * binding share a lifetime: both are set in onCreateView and released in onDestroyView, listener
 * first, so no database callback can touch a cleared binding.
 */
package com.app.lkolight.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.app.lkolight.R
import com.app.lkolight.admin.AdminFragment
import com.app.lkolight.consent.ConsentFragment
import com.app.lkolight.databinding.FragmentSettingsBinding
import com.app.lkolight.ui.EnterpriseFragment
import com.app.lkolight.ui.PassChangeFragment
import com.app.lkolight.ui.TravadoFragment
import com.app.lkolight.ui.profile.ProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, while the
     * backing binding is null.
     */
    private val binding get() = _binding!!
    private var editModeEnabled = false
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference
    lateinit var root: View
    /**
     * Kept with adminListener so the same listener can be detached from the same reference in
     * onDestroyView.
     */
    private var infoRef: DatabaseReference? = null
    private var adminListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // Throws a NullPointerException if no user is signed in, so this screen must only be
        // opened after login.
        val user = Firebase.auth.currentUser!!
        val uid = user.uid

        root.findViewById<LinearLayout>(R.id.profileBut).setOnClickListener {
            // Replaces without addToBackStack, so Back does not return to settings; the activity
            // and manager calls are null-safe, so a detached fragment does nothing.
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment,ProfileFragment())
            transaction?.commit()
        }

        binding.enterprise.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment,EnterpriseFragment())
            transaction?.commit()
        }

        binding.changePass.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment, PassChangeFragment())
            transaction?.commit()
        }

        root.findViewById<LinearLayout>(R.id.aboutus).setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment, TravadoFragment())
            transaction?.commit()
        }

        //Direct to admin page if admin account
        binding.adminAccess.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment, AdminFragment())
            transaction?.commit()
        }

        //Terms and condition button onClickListener
        binding.terms.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.nav_host_fragment, ConsentFragment())
            transaction?.commit()
        }

        //If account is admin account show the admin access button
        infoRef = myRef.child(uid)?.child("information")
        adminListener = infoRef?.addValueEventListener(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Resetting to GONE first makes each update decide visibility afresh, so a missing
                // or non-true flag hides the button.
                binding.adminAccess.visibility = View.GONE
                if(dataSnapshot.child("adminAccount").exists() == true){
                    // Comparing the text form accepts both a boolean true and the string "true";
                    // any other value, such as false or "yes", leaves the button hidden.
                    if(dataSnapshot.child("adminAccount").value.toString() == "true") {
                        // Hidden again above on a later change away from "true".
                        binding.adminAccess.visibility = View.VISIBLE
                    }
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching before the binding is cleared stops onDataChange from reading binding after
        // the view is gone, which would throw.
        adminListener?.let { infoRef?.removeEventListener(it) }
        _binding = null
    }
}
