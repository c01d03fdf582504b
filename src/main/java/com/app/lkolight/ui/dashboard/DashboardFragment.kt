/*
 * Shows a calendar and, when the user picks a date, opens a DailyHistoryFragment in the host
 * container with that date passed as the "pushcode" argument string. The binding lives only from
 * onCreateView to onDestroyView, and the listener puts the transaction on the back stack so Back
 * returns to the calendar.
 */
package com.app.lkolight.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentDashboardBinding
import com.app.lkolight.ui.dailyhistory.DailyHistoryFragment
import com.app.lkolight.ui.notifications.NotificationsViewModel

class DashboardFragment : Fragment() {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var calendarView:CalendarView

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dashboardViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        calendarView = root.findViewById(R.id.calendarView)

        val fragment = this

        // CalendarView reports month zero-based, hence the +1 below (index 0 prints as "1"); day
        // and month are not zero-padded.
        calendarView.setOnDateChangeListener { calendar, year, month, dayOfMonth ->

            // Date key in day-month-year form
            val pushcode = dayOfMonth.toString()+"-"+(month+1).toString()+"-"+year.toString()

            val dateBundle = Bundle()
            dateBundle.putString("pushcode", pushcode)
            // If the fragment is detached, activity is null and the safe calls turn the tap into a
            // no-op; otherwise this screen is replaced inside nav_host_fragment under the tag
            // "insideList".
            val transaction = fragment.activity?.supportFragmentManager?.beginTransaction()
            val myFragment = DailyHistoryFragment()
            myFragment.arguments = dateBundle
            transaction?.replace(R.id.nav_host_fragment , myFragment , "insideList")?.addToBackStack(null)
            transaction?.commit()

        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held; binding throws if read
        // after this.
        _binding = null
    }


}
