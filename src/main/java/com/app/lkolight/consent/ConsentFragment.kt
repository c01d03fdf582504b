/*
 * Inflates the consent screen through view binding and, when the fragment was created with an
 * arguments bundle, paints its root with the enterprise background colour.
 */
package com.app.lkolight.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentConsentBinding

class ConsentFragment : Fragment() {

    private var _binding: FragmentConsentBinding? = null

    lateinit var root : View

    private var enterpriseMode: String? = null

    /**
     * Non-null accessor for _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentConsentBinding.inflate(inflater, container, false)
        root = binding.root

        val bundle = arguments
        if (bundle != null) {
            // This runs whenever arguments exist, and toString() never returns null, so
            // enterpriseMode is set in that case.
            enterpriseMode = bundle.getString("enterpriseAccount").toString()
        }

        if (enterpriseMode != null)
            binding.consentFrag.setBackgroundResource(R.color.enterprise_background)

        return root
    }

}
