/*
 * Builds the settings screen for enterprise accounts, where each row swaps a destination screen
 * into the nav_host_fragment_enterprises container. Unlike the user settings screen, every
 * transaction here is added to the back stack, so Back returns to this screen. The about and terms
 * rows give the target fragment an arguments bundle carrying enterpriseAccount set to the string
 * "true". A signed-in Firebase user is required when the view is created.
 */
package com.app.lkolight.ui.startjourney.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.lkolight.R
import com.app.lkolight.consent.ConsentFragment
import com.app.lkolight.databinding.FragmentEnterpriseSettingsBinding
import com.app.lkolight.ui.TravadoFragment
import com.app.lkolight.ui.profile.EnterpriseProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

class EnterpriseSettingsFragment : Fragment() {

    private var _binding: FragmentEnterpriseSettingsBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!
    private var editModeEnabled = false
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference
    lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterpriseSettingsBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // Throws a NullPointerException when no user is signed in.
        val user = Firebase.auth.currentUser!!
        val uid = user.uid

        binding.enterprise.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.addToBackStack(null)
            transaction?.replace(R.id.nav_host_fragment_enterprises, EnterpriseProfileFragment())
            transaction?.commit()
        }

        binding.aboutBut.setOnClickListener {
            // Arguments are attached before commit, so the fragment has them when it is created;
            // the flag is a string, not a boolean.
            val bundle = Bundle()
            bundle.putString("enterpriseAccount", "true")
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            val fragment = TravadoFragment()
            fragment.arguments = bundle
            transaction?.addToBackStack(null)
            transaction?.replace(R.id.nav_host_fragment_enterprises, fragment)
            transaction?.commit()
        }

        binding.terms.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("enterpriseAccount", "true")
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            val fragment = ConsentFragment()
            fragment.arguments = bundle
            transaction?.addToBackStack(null)
            transaction?.replace(R.id.nav_host_fragment_enterprises, fragment)
            transaction?.commit()
        }
        return root
    }
}
