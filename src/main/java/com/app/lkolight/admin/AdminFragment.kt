/*
 * Admin screen that reads every company under the companies node of Firebase Realtime Database
 * once, lists them through AdminCompanyAdapter, and filters that list as the search text changes.
 * onCreateView starts the read and wires the search box, and onStart attaches the layout manager
 * and adapter. A tap on a row replaces the nav host content with SelectedEnterprise and passes the
 * company key as enterpriseId. companyInfoList holds the full loaded set, and each search builds a
 * new list from it.
 */
package com.app.lkolight.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentAdminBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.Locale

class AdminFragment : Fragment() {

    private var _binding: FragmentAdminBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var auth: FirebaseAuth? = null

    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference

    private val adapter = AdminCompanyAdapter(::onOperationClick)
    private val companyInfoList = ArrayList<CompanyInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        binding.rvUsers?.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUsers?.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdminBinding.inflate(inflater, container, false)
        val view = binding.root

        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        // The listener removes itself after its first onDataChange, so the companies are read once
        // and later database changes do not refresh the screen.
        myRef.child("companies").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                companyInfoList.clear()
                snapshot.children.forEach {
                    // A missing child yields a null value, which toString turns into the text
                    // null.
                    val name = it.child("name").value.toString()
                    val accountType = it.child("enterpriseClientType").value.toString()
                    val userNumber = it.child("userNumber").value.toString()
                    val creationDate = it.child("creationDate").value.toString()
                    val id = it.key.toString()
                    // Arguments are positional: userNumber becomes users and creationDate becomes
                    // since, the fields the adapter puts in each row.
                    val companyInfo = CompanyInfo(
                        name,
                        accountType,
                        userNumber,
                        creationDate,
                        id
                    )
                    companyInfoList.add(companyInfo)
                }

                // The adapter keeps this same list object, so until a search runs it shows
                // companyInfoList directly.
                adapter.updateItems(companyInfoList)
                myRef.child("companies").removeEventListener(this)
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

        binding.searchEnterprise.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Matches case-insensitively on name or account type and keeps one entry per name.
            // Example: the query er against Alpha Server/Basic, alpha server/Pro and Beta/Partner
            // adds Alpha Server, skips alpha server as a repeated name, and adds Beta through
            // Partner. An empty query matches every company, and a null one leaves the list empty.
            override fun onQueryTextChange(newText: String?): Boolean {
                val companiesFound = ArrayList<CompanyInfo>()
                newText?.let {
                    companyInfoList.forEach() {
                        if (it.name.lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault())) || it.accountType.lowercase(Locale.getDefault()).contains(newText.lowercase(Locale.getDefault()))) {
                            // Skip companies whose name is already in the results
                            var isAdded = false
                            companiesFound.forEach() { found ->
                                if (found.name.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault())) {
                                    isAdded = true
                                }
                            }
                            if (!isAdded) {
                                companiesFound.add(it)
                            }
                        }
                    }
                }
                adapter.updateItems(companiesFound)
                // Returning true tells the SearchView the change was handled.
                return true
            }

        })
        binding.rvUsers.addItemDecoration(DividerItemDecoration(binding.rvUsers.context, DividerItemDecoration.VERTICAL))
        return view
    }

    /**
     * Puts the company key into the enterpriseId argument and swaps SelectedEnterprise into
     * R.id.nav_host_fragment, adding the transaction to the back stack so Back returns here; the
     * !! throws if the fragment has no activity.
     */
    private fun onOperationClick(enterpriseId: String) {
        val bundle = Bundle()
        bundle.putString("enterpriseId", enterpriseId)

        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val selectedEnterprise = SelectedEnterprise()
        transaction!!.addToBackStack(AdminFragment().javaClass.name)
        selectedEnterprise.arguments = bundle
        transaction.replace(R.id.nav_host_fragment, selectedEnterprise, selectedEnterprise.javaClass.name)
            ?.addToBackStack("admin")
        transaction.commit()
    }
}
