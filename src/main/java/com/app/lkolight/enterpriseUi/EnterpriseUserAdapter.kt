/*
 * Shows a list of Clients as RecyclerView rows with name, email and an active or inactive state,
 * and passes a tapped row's client to onClientClick. updateItems swaps in a new list and redraws
 * every row. Each bind compares the client's lastJourney with today's date on the Lisbon clock.
 */
package com.app.lkolight.enterpriseUi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.R
import com.app.lkolight.databinding.ItemUsersBinding
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import kotlin.math.abs

class EnterpriseUserAdapter(
    private var clients: ArrayList<Clients> = ArrayList(),
    val context: Context,
    val activity: FragmentActivity,
    private val onClientClick: (clients: Clients) -> Unit
) : RecyclerView.Adapter<EnterpriseUserAdapter.EnterpriseUserViewHolder>() {

    class EnterpriseUserViewHolder(val binding: ItemUsersBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnterpriseUserViewHolder {
        val binding = ItemUsersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EnterpriseUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EnterpriseUserViewHolder, position: Int) {

        holder.itemView.setOnClickListener {
            onClientClick(clients[position])
        }

        holder.binding.clientName.text = clients[position].name
        holder.binding.clientEmail.text = clients[position].email

        // LocalDate.parse reads only ISO dates such as yyyy-MM-dd, and any other text throws
        // DateTimeParseException.
        val lastJourneyDate = LocalDate.parse(clients[position].lastJourney)

        val currentLocalDateTime = getCurrentTimeLocal()

        val currentLocalDate = currentLocalDateTime.toLocalDate()

        // abs counts a journey dated after today the same as one before it. A journey 63 days back
        // gives 63, which is inactive, and 62 stays active.
        val daysDiff = abs(ChronoUnit.DAYS.between(currentLocalDate, lastJourneyDate).toInt())

        // Clients without a journey in the last 62 days are shown as inactive
        if (daysDiff > 62) {
            holder.binding.clientState.text = context.getString(R.string.inactiveState)
            holder.binding.reportImg.alpha = 0.3f
        } else {
            holder.binding.clientState.text = context.getString(R.string.activeState)
            holder.binding.reportImg.alpha = 1f
        }

    }

    override fun getItemCount(): Int {
        return clients.size
    }

    fun updateItems(clients: ArrayList<Clients>) {
        // Keeps a reference to the caller's list, so later changes to it show up here only after a
        // rebind.
        this.clients = clients
        notifyDataSetChanged()
    }

    // Current date and time converted to the Europe/Lisbon time zone
    private fun getCurrentTimeLocal(): LocalDateTime {
        val localTime = LocalDateTime.now()
        // LocalDateTime.now() has no zone, so it is tagged with the device's default zone before
        // conversion.
        val localZoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val localZonedDateTime = localTime.atZone(localZoneId)
        val portugalZoneId = ZoneId.of("Europe/Lisbon")
        // Converts the same instant to Lisbon time, so near midnight the date can differ from the
        // device's date.
        return localZonedDateTime.withZoneSameInstant(portugalZoneId).toLocalDateTime()
    }

}
