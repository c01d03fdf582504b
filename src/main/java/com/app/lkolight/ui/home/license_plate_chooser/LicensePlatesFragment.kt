/*
 * Lets the signed-in user keep a list of license plates under their uid in Firebase Realtime
 * Database, choose one as the current plate and delete plates. onCreateView wires it all up: a
 * value listener mirrors the user's currentPlate node into tvCurrentPlate, a FirebaseUI adapter
 * lists up to the last 50 licensePlates children, and three buttons add, delete and choose through
 * the adapter's selection. The adapter gets data only between onStart and onStop, and
 * onDestroyView removes the currentPlate listener. Every database path needs auth.currentUser to
 * be non-null when the view is created.
 */
package com.app.lkolight.ui.home.license_plate_chooser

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

import com.app.lkolight.MainActivity
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentLicensePlateBinding
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class LicensePlatesFragment : Fragment() {
    private var _binding: FragmentLicensePlateBinding? = null
    /**
     * Valid only between onCreateView and the end of the view; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var auth: FirebaseAuth
    private  lateinit  var  database : FirebaseDatabase
    private lateinit var  myRef : DatabaseReference
    /**
     * Last value seen on the currentPlate node; the delete button compares against it to decide
     * whether to clear that node.
     */
    private var currentPlate : Plate? = null
    lateinit var licensePlateRef : DatabaseReference
    lateinit var root : View
    private lateinit var platesAdapter: LicensePlatesAdapter
    private lateinit var currentPlateRef: DatabaseReference
    private lateinit var currentPlateListener: ValueEventListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLicensePlateBinding.inflate(inflater,container,false)
        root = binding.root

        auth = FirebaseAuth.getInstance()

        database = FirebaseDatabase.getInstance()

        myRef = database.reference
        // All plates live under <uid>/licensePlates; the !! throws if no user is signed in.
        licensePlateRef  = myRef.child(auth.currentUser!!.uid).child("licensePlates")

        // Keeps tvCurrentPlate in step with the stored current plate while the view lives. A missing
        // node reads as null and shows the placeholder.
        currentPlateRef = myRef.child(auth.currentUser!!.uid).child("currentPlate")
        currentPlateListener = currentPlateRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Obtener la matrícula actual del usuario
                currentPlate = dataSnapshot.getValue(Plate::class.java)
                val view =  root.findViewById<TextView>(R.id.tvCurrentPlate)
                if(currentPlate == null) view.text = "__-__-__"
                else view.text =  currentPlate!!.plate


            }

            override fun onCancelled(error: DatabaseError) {
                // Manejar errores
                Log.e(ContentValues.TAG, "Error retrieving data", error.toException())
            }
        })




        // Only the last 50 children in key order are shown; plates beyond that stay stored but are
        // not listed.
        val query = licensePlateRef.limitToLast(50)
        val options = FirebaseRecyclerOptions.Builder<Plate>()
            .setQuery(query, Plate::class.java)
            .build()


        val recyclerView =
            root.findViewById<RecyclerView>(R.id.recyclerViewLicensePlates)
        platesAdapter = LicensePlatesAdapter(options)
        recyclerView.adapter = platesAdapter
        recyclerView.layoutManager = LinearLayoutManager(root.context)


        val text = root.findViewById<EditText>(R.id.etLicensePlate)
        val addButton = root.findViewById<ImageView>(R.id.btnAddLicensePlate)
        val deleteButton  = root.findViewById<ImageView>(R.id.delete_plates_btn)
        val chooseButton= root.findViewById<ImageView>(R.id.choose_plate_btn)

        addButton.setOnClickListener {
            // An empty field only shows the warning: nothing is written and the adapter's
            // selection is left as it is.
            if (text.text.toString()!="") {
                val plate = Plate(text.text.toString())
                // The plate text, with the characters that keys can't hold replaced (plateKey),
                // becomes the child key, so the same text always maps to the same node.
                if (platesAdapter.addPlate(plate) && plate.plate.isNotEmpty()) {
                    // A single read of the whole list tests whether the key is already present;
                    // the write happens afterwards, in the callback.
                    licensePlateRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            //Here we check if a plate with that name already exists
                            if (!dataSnapshot.child(plateKey(plate.plate)).exists()) {
                                //Plate doesnt exist on DB --> Created
                                licensePlateRef.child(plateKey(plate.plate)).setValue(plate)
                                Toast.makeText(root.context, root.context.getString(R.string.license_plate_added )+ " : " + plate.plate, Toast.LENGTH_LONG)
                                    .show()
                            } else {
                                //Plate already exists on DB
                                Toast.makeText(
                                    root.context,
                                    root.context.getString(R.string.license_plate_already_exists) , Toast.LENGTH_LONG
                                )
                                    .show()

                            }
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Toast.makeText(root.context, "Erro adding company : " + plate.plate, Toast.LENGTH_LONG)
                                .show()
                        }
                    })
                } else {
                    Toast.makeText(root.context, getString(R.string.license_plate_not_valid), Toast.LENGTH_SHORT)
                        .show()
                }
                // The field is cleared whether or not the plate was accepted; the database
                // callback still holds its own copy of the plate.
                text.text.clear()
            }
            else
            {
                Toast.makeText(requireContext(),getText(R.string.noPlateWarning), Toast.LENGTH_SHORT).show()
            }
        }

        deleteButton  .setOnClickListener {

            // Takes and clears the adapter's selection; with nothing selected, the click does
            // nothing.
            val plate = platesAdapter.deletePlate()
            if (plate != null) {
                licensePlateRef.child(plateKey(plate.plate)).removeValue()
                // Data class equality compares the plate text, so deleting the plate shown as
                // current also clears the currentPlate node.
                if(plate==currentPlate)  myRef.child(auth.currentUser!!.uid)?.child("currentPlate")?.setValue(null)
            }
        }

        chooseButton.setOnClickListener {
            val plate = platesAdapter.plateSelected

            if (plate != null) {

                // Stores the choice both in the database, which the listener above echoes into
                // tvCurrentPlate, and on MainActivity; the cast throws if the host is another
                // activity.
                myRef.child(auth.currentUser!!.uid)?.child("currentPlate")?.setValue(plate)
                (activity as MainActivity).currentLicensePlate = plate.plate

                Toast.makeText(
                    root.context,
                    getString(R.string.choose_license_plate_msg)+ " : " + plate.plate,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            else
            {
                Toast.makeText(root.context,"You have to choose one plate", Toast.LENGTH_SHORT).show()
            }
        }
        
        return root
    }

    /** The plate's key: '.' as RegisterActivity encodes it, the other characters keys can't hold as %XX. */
    private fun plateKey(plate: String) = plate.replace(".", "pntFinal!!").replace("#", "%23").replace("$", "%24")
        .replace("[", "%5B").replace("]", "%5D").replace("/", "%2F")

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the currentPlate listener so its callback no longer touches a root that is gone;
        // it is added in onCreateView, so the two must stay matched.
        currentPlateRef.removeEventListener(currentPlateListener)
    }

    public override fun onStart() {
        super.onStart()
        // The adapter fills and updates rows only while listening; this pairs with stopListening
        // in onStop.
        platesAdapter.startListening()
    }

    public override fun onStop() {
        super.onStop()
        platesAdapter.stopListening()
    }
}
