package com.app.lkolight.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentHelpTipsBinding
import com.app.lkolight.ui.home.HomeFragment

/**
 *  With a simple text, and 2 buttons for the user to help them with the app.
 *  Text explains where is the customer support contact, an a link for a video tutorial
 */
class HelpTipsFragment : Fragment() {

    /**
     * Set in onCreateView. Reading binding before that throws.
     */
    private var _binding: FragmentHelpTipsBinding? = null

    private val binding get() = _binding!!
    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHelpTipsBinding.inflate(inflater, container, false)
        root = binding.root


        //Back to Homefragment
        root.findViewById<Button>(R.id.buttonGoBack).setOnClickListener{
            // When the fragment has no activity, the transaction is null and the click does
            // nothing.
            val transaction: FragmentTransaction? = getActivity()?.getSupportFragmentManager()?.beginTransaction()

            val fragment = HomeFragment()

            // Replace without addToBackStack, so Back does not return to this screen.
            transaction?.replace(R.id.nav_host_fragment, fragment)
            transaction?.commit()
        }


        //Open Youtube to watch video tutorial
        root.findViewById<Button>(R.id.buttonYoutube).setOnClickListener{
            watchYoutubeVideo()

        }


        return root

    }

    /**
     *  Opens the video if Youtube is installed. If not it opens the video in browser
     */
    private fun watchYoutubeVideo() {
        val id = "qR5qtDYMZGg"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$id")
        )
        // Tries the YouTube app scheme first. If no activity handles it, the web URL opens
        // instead. If nothing handles that either, the second startActivity throws.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }
}
