/*
 * Shows one company's record from a Firebase Realtime Database together with the users linked to
 * it, and lets an admin change the company's client type. onCreateView reads the company id from
 * the arguments and wires the views. It then registers a one-shot listener on the database root
 * that fills the detail fields, sets the switch and collects matching users into userList. The
 * listener also corrects the stored user count and hands the list to the adapter. The search box
 * filters that same userList into the adapter, and onStart attaches the adapter to the
 * RecyclerView.
 */
package com.app.lkolight.admin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.databinding.FragmentSelectedEnterpriseBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class SelectedEnterprise : Fragment() {

    private lateinit var database: FirebaseDatabase
    private var auth: FirebaseAuth? = null
    /**
     * Created with the fragment; it is filled both by the database listener and by the search
     * filter.
     */
    internal val adapter = AdminUserAdapter()
    internal lateinit var myRef: DatabaseReference
    private var _binding: FragmentSelectedEnterpriseBinding? = null
    /**
     * Throws when read while _binding is null, so it is only usable from onCreateView onward.
     */
    internal val binding get() = _binding!!

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onStart() {
        super.onStart()
        binding.rvUsersFromEnterprise?.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUsersFromEnterprise?.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectedEnterpriseBinding.inflate(inflater, container, false)
        var view = binding.root

        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        // Throws unless the fragment was created with a Bundle holding a non-null "enterpriseId"
        // string.
        val enterpriseId = arguments!!.getString("enterpriseId")!!

        // Filled once by the database listener and read by the search filter; a search typed
        // before the data arrives shows an empty list.
        val userList = arrayListOf<User>()


        // The switch text doubles as the stored value: checked gives "cliente" and unchecked gives
        // "trial". The confirm button saves whatever text is showing.
        binding.accountPriveligies.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.accountPriveligies.setText("cliente")
            } else {

                binding.accountPriveligies.setText("trial")

            }
        }


        binding.confirmAccountType.setOnClickListener {

            Toast.makeText(
                requireContext(),
                "${binding.enterpriseNameTitle.text.toString()} alterado para ${binding.accountPriveligies.text}",
                Toast.LENGTH_SHORT
            ).show()

            // Writes to companies/<enterpriseId>/enterpriseClientType, replacing any previous
            // value.
            myRef
                .child("companies")
                ?.child(enterpriseId)
                ?.child("enterpriseClientType")
                ?.setValue(binding.accountPriveligies.text.toString())
        }

        // Listening on the root means the snapshot holds the whole tree: companies under
        // "companies", and users as other top-level children.
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.e("enterprise id", enterpriseId.toString())


                val companies = snapshot.child("companies")
                val enterpriseSnapshot = companies.child(enterpriseId)

                // A missing field has a null value, and Kotlin's toString on null gives the text
                // "null", which is what gets shown.
                binding.enterpriseNameTitle.setText(enterpriseSnapshot.child("name").value.toString())

                binding.enterpriseLocationShow.setText(
                    enterpriseSnapshot.child(
                        "Location"
                    ).value.toString()
                )

                binding.nrContribuinte.setText(enterpriseId.toString())
                binding.empresaEmail.setText(enterpriseSnapshot.child("Email").value.toString())
                binding.nrFuncionarios.setText(
                    enterpriseSnapshot.child("userNumber").value.toString()
                )
                binding.nrTelefone.setText(
                    enterpriseSnapshot.child("Phone").value.toString()
                )
                binding.registeredSince.setText(
                    enterpriseSnapshot.child("creationDate").value.toString()
                )

                val clientType =
                    enterpriseSnapshot.child("enterpriseClientType").value.toString() as String

                // Only ever turns the switch on; this also fires the change listener, which
                // relabels it "cliente". Any other value leaves the switch as it was.
                if (clientType == "cliente") binding.accountPriveligies.isChecked = true


                // Top-level children that have a "journeys" node count as users. For example, with
                // enterpriseId "123", a user whose information/CompanyTaxNumber is "123" is added.
                snapshot.children.toMutableList().forEach { child ->
                    if (child.child("journeys").exists()) {
                        val information = child.child("information")
                        val companyTaxNumber =
                            information.child("CompanyTaxNumber").value.toString()

                        if (companyTaxNumber == enterpriseId.toString()) {
                            val user = User(
                                information.child("username").value.toString(),
                                information.child("email").value.toString()
                            )
                            userList.add(user)
                        }
                    }
                }


                // Keeps the stored count in step with the users found: if it holds "5" and 3 users
                // matched, "3" is written back and displayed.
                if (enterpriseSnapshot.child("userNumber").value.toString().toInt() != userList.size) {
                    myRef.child("companies")?.child(enterpriseId)?.child("userNumber")
                        ?.setValue(userList.size.toString())

                    binding.nrFuncionarios.setText(userList.size.toString())
                }
                adapter.updateItems(userList)

                //remove listener
                myRef.removeEventListener(this)
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

        // filter the users by name or email as the search text changes, skipping repeated names
        binding.searchUsers.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Matching ignores case. Null text yields an empty list, while an empty string matches
            // every user because contains("") is true. If "Ana" and "ana" both match, only the one
            // met first in userList is kept.
            override fun onQueryTextChange(newText: String?): Boolean {
                val matchingUserList = arrayListOf<User>()
                newText?.let { text ->
                    for (user in userList) {
                        if (user.name.lowercase()
                                .contains(text.lowercase()) || user.email.lowercase()
                                .contains(text.lowercase())
                        ) {
                            var alreadyAdded = false
                            matchingUserList.forEach {
                                if (it.name.lowercase() == user.name.lowercase()) alreadyAdded = true
                            }
                            if (!alreadyAdded) {
                                matchingUserList.add(user)
                            }
                        }
                    }
                }
                adapter.updateItems(matchingUserList)
                return true
            }
        })
        binding.rvUsersFromEnterprise.addItemDecoration(
            DividerItemDecoration(
                binding.rvUsersFromEnterprise.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.backToEnterprises.setOnClickListener {
            popStack("admin")
        }
        return view
    }

    /**
     * Pops every entry down to and including the one added with this tag. If no entry has that
     * tag, the call returns false and only the top entry is popped.
     */
    fun popStack(tag: String) {
        //go back

        var didItWork = fragmentManager?.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)!!
        if (!didItWork) fragmentManager?.popBackStack()
    }

}
