/*
 * Lets the signed-in user keep a list of companies under their own uid in Firebase Realtime
 * Database and pick one of them as the current company. onCreateView builds two paths,
 * <uid>/myCompanies and <uid>/currentCompany. A persistent listener on currentCompany fills
 * tvCurrentCompany, and a FirebaseUI query on myCompanies feeds the RecyclerView adapter. The add,
 * delete and choose buttons first change the adapter, then read the whole myCompanies node once
 * before writing. The adapter only receives data between onStart and onStop, and both references
 * are set in onCreateView, so that method must run first.
 */
package com.app.lkolight.ui.home.company_chooser

import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentCompanyBinding
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CompanyFragment : Fragment(){

    private var _binding: FragmentCompanyBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable after onCreateView has set
     * it.
     */
    private val binding get() = _binding!!
    private lateinit var companiesAdapter: CompaniesAdapter
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference
    /**
     * Holds the last value delivered by the current-company listener. The delete handler compares
     * against it to decide whether the current company must be cleared too.
     */
    private var currentCompany: Company? = null
    private lateinit var auth: FirebaseAuth
    /**
     * Child key under the user's uid node that holds the list of companies.
     */
    private val MYCOMPANIES = "myCompanies"
    /**
     * Child key under the user's uid node that holds the single chosen company.
     */
    private val CURRENT_COMPANY = "currentCompany"

    lateinit var allCompaniesList: ArrayList<String>

    lateinit var textView : TextView

    lateinit var companyRef : DatabaseReference
    lateinit var currentCompanyRef : DatabaseReference
    /**
     * Kept so that onDestroyView can detach this exact listener instance.
     */
    private lateinit var currentCompanyListener: ValueEventListener
    lateinit var root : View


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCompanyBinding.inflate(inflater, container, false)
        root = binding.root

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // The !! on currentUser throws when nobody is signed in, so this screen requires an
        // authenticated user.
        companyRef = myRef.child(auth.currentUser!!.uid).child(MYCOMPANIES)
        currentCompanyRef = myRef.child(auth.currentUser!!.uid).child(CURRENT_COMPANY)
        // get current company, while the view lives
        currentCompanyListener = currentCompanyRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue yields null when the node is absent or has been set to null, as happens
                // after deleting the chosen company. The text view is then blanked.
                currentCompany = dataSnapshot.getValue(Company::class.java)
                val tv = root.findViewById<TextView>(R.id.tvCurrentCompany)
                if (currentCompany == null){
                    tv.text = ""
                }
                else{
                    tv.text = currentCompany!!.name
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(ContentValues.TAG, "Error retrieving data", databaseError.toException())
            }
        })

        //receive all companies of FireBase
        val query = companyRef.limitToLast(50)
        // limitToLast(50) keeps only the last 50 children in key order. Because push keys sort by
        // creation time, these are the 50 most recently added companies.
        val options: FirebaseRecyclerOptions<Company> =
            FirebaseRecyclerOptions.Builder<Company>()
                .setQuery(query, Company::class.java)
                .build()


        //create adapter from the results of FireBase
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerViewCompanies)
        // The adapter fetches nothing until startListening is called in onStart.
        companiesAdapter = CompaniesAdapter(options)
        recyclerView.adapter = companiesAdapter
        recyclerView.layoutManager = LinearLayoutManager(root.context)

        //Buttons and texts
        val etCompanyName = root.findViewById<EditText>(R.id.etCompanyName)
        val addCompanyBtn = root.findViewById<ImageView>(R.id.btnAddCompany)
        val delete_company_btn = root.findViewById<ImageView>(R.id.delete_company_btn)
        val choose_company_btn = root.findViewById<ImageView>(R.id.choose_company_btn)

        //Add click listener
        addCompanyBtn.setOnClickListener {

            //verify that the edittext is not empty
            if(etCompanyName.text.toString()!=""){
                // The only guard is that the text is not empty, so a name made only of spaces
                // still reaches here.
                val company = Company(etCompanyName.text.toString())

                //add the company in the view
                if (!companiesAdapter.addCompany(company)) {
                    // The adapter refused the company (addCompany returned false), so nothing is
                    // written to the database.
                    Toast.makeText(root.context, "A empresa não é válida", Toast.LENGTH_SHORT).show()
                }
                else{
                    //Verify if the Company already exists or not
                    val existingCompaniesListener = object : ValueEventListener {
                        // Compares each stored child's name with the new name as strings. For
                        // example, a stored "Acme" blocks a new "Acme", but "acme" does not match
                        // because the comparison is case-sensitive.
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            var alreadyExists = false
                            for (singleSnapshot in dataSnapshot.children) {
                                val value = singleSnapshot.child("name").value
                                if (value.toString() == company.name.toString()) {
                                    alreadyExists = true
                                    break
                                }
                            }
                            if (alreadyExists == false) {
                                // push creates a child with a new unique key, and the company
                                // object is written under it.
                                val newRef = companyRef.push()
                                newRef?.setValue(company)
                                Toast.makeText(
                                    root.context,
                                    "${root.context.getString(R.string.company_added)} : ${company.name}",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    root.context,
                                    root.context.getString(R.string.company_name_already_exists), Toast.LENGTH_LONG
                                ).show()
                            }

                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            Toast.makeText(
                                root.context,
                                "Erro a adicionar empresa : ${company.name}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // The duplicate check reads the database rather than the adapter's list. It
                    // runs only after the adapter has already accepted the company.
                    companyRef.addListenerForSingleValueEvent(existingCompaniesListener)
                }
                // Cleared straight away, before the asynchronous check finishes. The listener
                // still holds the company that was built earlier from the text.
                etCompanyName.text.clear()

            }else{
                Toast.makeText(requireContext(), getText(R.string.noCompanyWarning),Toast.LENGTH_SHORT).show()
            }
        }


        // Delete company
        delete_company_btn.setOnClickListener {

            // Returns the company removed from the adapter, or null when there is none, in which
            // case nothing else happens.
            val deletedCompany = companiesAdapter.deleteCompany()
            if (deletedCompany != null) {
                val existingCompaniesListener = object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        for (singleSnapshot in dataSnapshot.children) {
                            val value = singleSnapshot.child("name").value
                            if (value.toString() == deletedCompany.name.toString()) {
                                // Writing null at the matching push key removes that child. The
                                // break stops after the first match, so any other stored entries
                                // with the same name remain.
                                companyRef.child(
                                    singleSnapshot.key.toString()
                                ).setValue(null)
                                // Data class equality compares the name, so only deleting the
                                // chosen company clears the current company.
                                if (deletedCompany == currentCompany) currentCompanyRef.setValue(null)
                                break
                            }
                        }
                        companyRef.removeEventListener(this)
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        Toast.makeText(
                            root.context,
                            "Erro a remover a empresa",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                companyRef.addListenerForSingleValueEvent(existingCompaniesListener)
            }
        }

        choose_company_btn.setOnClickListener {
            // The selection comes from the adapter. Writing it to currentCompanyRef makes the
            // current-company listener fire, which updates tvCurrentCompany.
            val selectedCompany = companiesAdapter.companySelected
            if (selectedCompany != null) {
                currentCompanyRef.setValue(selectedCompany)
                Toast.makeText(
                    root.context,
                    "${getString(R.string.choose_company_select)} : ${selectedCompany.name}",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Shown when nothing is selected in the adapter; no database write happens.
                Toast.makeText(root.context, getString(R.string.noEnterpriseWarning), Toast.LENGTH_SHORT).show()
            }
        }
        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener that was attached in onCreateView, so that data changes no longer
        // try to reach the destroyed view's text field.
        currentCompanyRef.removeEventListener(currentCompanyListener)
    }

    override fun onStart() {
        super.onStart()
        // Starts the FirebaseUI adapter's observation of the query. It is paired with
        // stopListening in onStop, so updates arrive only while the fragment is started.
        companiesAdapter.startListening()
    }

    override fun onStop() {
        super.onStop()
        companiesAdapter.stopListening()
    }

}
