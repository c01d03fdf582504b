/*
 * Lists the users linked to the signed-in user's enterprise, with a toggle that hides users with
 * no recent journey, a sort toggle and a name/email search. onAttach builds an empty adapter, and
 * onCreateView inflates the views and starts getTaxNum. getTaxNum reads the current user's
 * TaxNumber once, then getUsersFromEnterprise reads the whole database root to fill listOfUsers.
 * The filter, sort and search handlers all work on listOfUsers, which each reload replaces.
 * Tapping a client opens NotificationsFragment for that user.
 */
package com.app.lkolight.enterpriseUi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentEnterpriseUsersBinding
import com.app.lkolight.ui.notifications.NotificationsFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class EnterpriseUsersFragment : Fragment() {

  private var _binding: FragmentEnterpriseUsersBinding? = null
  lateinit var root : View
  private var companyTax = ""
  private var inactive = false

  /**
   * Throws if read before onCreateView assigns _binding, which includes any Firebase callback that
   * could run earlier.
   */
  private val binding get() = _binding!!
  lateinit var adapter : EnterpriseUserAdapter
  lateinit var myRef: DatabaseReference
  private lateinit var database: FirebaseDatabase
  private lateinit var auth: FirebaseAuth

  /**
   * False only while a load with hideInactive runs; the inactive toggle shows a wait message
   * instead of starting another load.
   */
  var done = true
  private var ordered = false

  /**
   * Each getUsersFromEnterprise call swaps in a new list, and the sort, search and back handlers
   * all read whatever list is current.
   */
  var listOfUsers = arrayListOf<Clients>()




  override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
  }



  override fun onAttach(context: Context) {
    super.onAttach(context)
     // Starts with no items and is built here so it exists when onStart attaches it to the
     // RecyclerView; rows arrive later through updateItems.
     adapter = EnterpriseUserAdapter(
      arrayListOf(),
      context,
      requireActivity(),
      ::onClientClick
    )
  }
   override fun onStart() {
     super.onStart()

     binding.rvUserList?.layoutManager = LinearLayoutManager(requireContext())
     binding.rvUserList?.adapter = adapter
   }



   override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentEnterpriseUsersBinding.inflate(inflater, container, false)
    root = binding.root

    // The read is asynchronous, so the list and companyTax fill in only after Firebase answers.
    getTaxNum()


    //==================================================================================================================================FILTERS

    binding.inactiveIcon.setOnClickListener {
      // companyTax stays empty until the getTaxNum callback runs, so taps before then do nothing.
      if (companyTax != ""){
      // With inactive false and done true, the first branch switches to hiding inactive users.
      // With done false, any tap only shows the toast. Otherwise inactive is true and the full
      // list reloads.
      if (!inactive && done) {
        binding.inactiveIcon.setImageResource(R.drawable.baseline_person_on_24)
        inactive = true
        getUsersFromEnterprise(companyTax, true)
      } else if (!done) {
        Toast.makeText(requireContext(), R.string.waitPls, Toast.LENGTH_SHORT).show()
      }
      else {
        binding.inactiveIcon.setImageResource(R.drawable.baseline_person_off_24)
        inactive = false
        getUsersFromEnterprise(companyTax, false)
      }
      }
    }

    binding.sortIcon.setOnClickListener {
      if (companyTax != null && listOfUsers.isNotEmpty()){
        // Each tap flips between ascending and descending lastJourney order and updates the
        // adapter with the same list.
        if (!ordered){
          binding.sortIcon.setImageResource(R.drawable.baseline_sort_on_24)
          ordered = true
          // Sorts in place, so later searches and the back button also show this order.
          if (listOfUsers.size > 1) listOfUsers.sortBy { it.lastJourney }
          adapter.updateItems(listOfUsers)
        }
        else{
          binding.sortIcon.setImageResource(R.drawable.baseline_sort_24)
          ordered = false
          if (listOfUsers.size > 1) listOfUsers.sortByDescending { it.lastJourney }
          adapter.updateItems(listOfUsers)
        }
      }
    }

    //======================================================================================================================================== SEARCH
    binding.searchIcon.setOnClickListener {
      binding.filtersLayout.visibility = View.GONE
      binding.nameSearchLayout.visibility = View.VISIBLE

      // This listener is set again on every search tap; it restores the full current list.
      binding.backToFilters.setOnClickListener {
        binding.nameSearchLayout.visibility = View.GONE
        binding.filtersLayout.visibility = View.VISIBLE
        adapter.updateItems(listOfUsers)
      }
      binding.nameSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
          return false
        }

        // Match is a case-insensitive substring of name or email. Empty text matches everyone,
        // because contains("") is true, while null text shows an empty list.
        override fun onQueryTextChange(newText: String?): Boolean {
          val searchText = newText
          val list = arrayListOf<Clients>()

          if (searchText != null) {
            for (item in listOfUsers) {
              if (item.name.lowercase().contains(searchText.lowercase()) || item.email.lowercase().contains(searchText.lowercase())) {
                list.add(item)
              }
            }
          }

          adapter.updateItems(list)
          return true
        }
      })
    }

    binding.rvUserList.addItemDecoration(DividerItemDecoration(binding.rvUserList.context, DividerItemDecoration.VERTICAL))

    return root
  }






  /**
   * currentUser!! throws if no user is signed in.
   */
  private fun getTaxNum() {
    auth = FirebaseAuth.getInstance()
    database = FirebaseDatabase.getInstance()
    myRef = database.reference!!

    val userID = auth.currentUser?.uid!!
    // The listener removes itself in its first onDataChange, so the node is read only once.
    myRef.child(userID)?.child("information")?.addValueEventListener(object : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
        // If TaxNumber is missing, value is null and toString() gives the text "null", which is
        // then used as the tax number.
        companyTax = dataSnapshot.child("TaxNumber").value.toString()
        myRef.child(userID)?.child("information")?.removeEventListener(this)
        getUsersFromEnterprise(companyTax, false)
      }
      override fun onCancelled(databaseError: DatabaseError) {
        TODO("Not yet implemented")
      }
    })

  }




  //=================================================================================================================================get user List

  private fun getUsersFromEnterprise(taxNum: String, hideInactive: Boolean){

    // Only a hide-inactive load blocks the toggle; done is set back at the end of the callback.
    if(hideInactive){
      done = false
    }
    listOfUsers = arrayListOf()
    // Listens on the database root, so the snapshot holds every top-level user node. The listener
    // is removed at the end of the first callback.
    myRef.addValueEventListener(object : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.hasChildren()) {
          for (item in dataSnapshot.children) {
            // A node is kept only if it has CompanyTaxNumber and that value equals taxNum, or if
            // it has a pastEnterpriseJourneys entry keyed by taxNum.
            if ( (item.child("information").child("CompanyTaxNumber").exists()) && (item.child("information").child("CompanyTaxNumber").value.toString() == taxNum || item.child("pastEnterpriseJourneys").child(taxNum).exists())) {

              val name = item.child("information").child("username").value.toString()
              val email = item.child("information").child("email").value.toString()
              val id  = item.key.toString()
              // Takes the last child under journeys in snapshot order and keeps the first 10
              // characters of its startTime as a yyyy-MM-dd date. substring throws if startTime is
              // shorter. Users with no journeys get 2000-01-01.
              val journeyDate : String = if (item.child("journeys").hasChildren()) {
                "${item.child("journeys").children.last().child("startTime").value.toString().substring(0, 10)}"
              } else {
                "2000-01-01"
              }


              if(hideInactive){
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // Example: a last journey on 2024-01-01 and a Lisbon date of 2024-02-15 give 45
                // days, which is under 62, so the user is kept.
                val datetimeStart = LocalDate.parse(journeyDate, formatter).atStartOfDay()

                val currentDate = getCurrentDateLocal()
                val datetimeCurrent = currentDate?.atStartOfDay()


                // abs() makes a journey date after today count by its distance too.
                val duration = Duration.between(datetimeStart, datetimeCurrent).abs()
                val twoMonths = Duration.ofDays(62)

                if (duration < twoMonths) {
                  val client = Clients(id,name,journeyDate,email)
                  // Deduplicates by email, so the first node seen with a given email wins.
                  var repeated = false
                  for (clientInList in listOfUsers) {
                    if (clientInList.email == client.email) {
                      repeated = true
                    }
                  }

                  if (!repeated) {
                    listOfUsers.add(client)
                  }
                }
              }

              else{

                val client = Clients(id,name,journeyDate,email)
                var repeated = false
                for (clientInList in listOfUsers) {
                  if (clientInList.email == client.email) {
                    repeated = true
                    }
                }

                if (!repeated) {
                  listOfUsers.add(client)
                 }
              }


              // Runs once per matching node, so the list appears as soon as the first client is
              // added and is pushed to the adapter again after each match.
              if (listOfUsers.isNotEmpty()) {
                binding.loadingInfo.visibility= View.GONE
                binding.rvUserList.visibility = View.VISIBLE
              }

              adapter.updateItems(listOfUsers)

            }


          }
        }

        // With no matches, the loading text changes to the no-clients message and the RecyclerView
        // stays in its initial state.
        if(listOfUsers.isEmpty()){
          binding.loadingInfo.text = requireActivity().getString(R.string.noClients)
        }
        if(hideInactive) done = true
        myRef?.removeEventListener(this)

      }

      override fun onCancelled(databaseError: DatabaseError) {
        TODO("Not yet implemented")
      }
    })
  }

  /**
   * Passes the client's id and name as arguments and replaces the contents of
   * nav_host_fragment_enterprises. It is added to the back stack, so Back returns to this list.
   */
  fun onClientClick(client: Clients) {

    val bundle = Bundle()
    bundle.putString("userId", client.id)
    bundle.putString("username", client.name)
    val fragmentManager = activity?.supportFragmentManager
    val fragmentTransaction = fragmentManager?.beginTransaction()
    val notificationsFragment = NotificationsFragment()
    notificationsFragment.arguments = bundle
    fragmentTransaction?.replace(R.id.nav_host_fragment_enterprises, notificationsFragment, notificationsFragment.javaClass.getName())?.addToBackStack(null)
    fragmentTransaction?.commit()

  }

  /**
   * Reads the wall-clock time in the device zone, converts that instant to Europe/Lisbon and
   * returns the Lisbon calendar date. The code path always yields a value.
   */
  fun getCurrentDateLocal(): LocalDate? {
    val currentDateTime = LocalDateTime.now()

    val currentDateTimeLocal = currentDateTime.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
    val currentDateTimePortugal = currentDateTimeLocal.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
    return currentDateTimePortugal.toLocalDate()
  }

}
