/*
 * Inflates a view-bound layout, switches to the enterprise background when the arguments carry an
 * enterprise account value, and wires two contact links. One link opens an email chooser for a
 * fixed recipient. The other dials the number shown in its own text. Both handlers rely on the
 * binding and root that onCreateView sets.
 */
package com.app.lkolight.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentTravadoBinding

class TravadoFragment : Fragment() {

    /**
     * Non-null accessor for _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTravadoBinding? = null
    /**
     * Kept after onCreateView returns so callTravado can look up the phone number view on each
     * tap.
     */
    lateinit var root: View
    private var enterpriseMode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentTravadoBinding.inflate(inflater, container, false)
        root = binding.root

        val bundle = arguments
        if (bundle != null) {
            enterpriseMode = bundle.getString("enterpriseAccount").toString()
        }

        // Any non-null value switches the background; the value itself is never compared.
        if (enterpriseMode != null) {
            binding.travadoFrag.setBackgroundResource(R.color.enterprise_background)
        }

        val callUs = root.findViewById<TextView>(R.id.contactoTravado)
        callUs.setOnClickListener {
            callTravado()
        }

        binding.contactoTravadoEmail.setOnClickListener {
            enviarEmailTravado()
        }

        return root
    }

    private fun enviarEmailTravado() {
        val para = arrayOf("contact@mail.example")
        // SENDTO with a bare mailto URI limits the handlers to email apps, and the chooser asks
        // the user to pick one every time.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, para)
        startActivity(
            Intent.createChooser(
                intent,
                "Escolha a aplicação por onde pretende enviar o email :"
            )
        )
    }

    private fun callTravado() {

        val callUs = root.findViewById<TextView>(R.id.contactoTravado)

        // Without CALL_PHONE only the permission request (code 101) runs, and this tap places no
        // call.
        if (ActivityCompat.checkSelfPermission(
                root.context,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                activity as Activity, arrayOf(
                    Manifest.permission.CALL_PHONE
                ), 101
            )

        } else {

            val intent = Intent(Intent.ACTION_CALL)
            // The dialed number is whatever the contact view displays, trimmed, so " 210 " becomes
            // "tel:210".
            intent.data = Uri.parse("tel:" + callUs.text.toString().trim())
            startActivity(intent)

        }
    }

}
