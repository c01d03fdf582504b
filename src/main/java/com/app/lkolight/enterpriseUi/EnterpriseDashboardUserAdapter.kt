/*
 * Renders a list of Clients as dashboard rows showing the name, an icon for the last journey
 * activity and part of the last journey text. Tapping a row's button passes its Clients to the
 * onClientClick callback. updateItems swaps in a new list and redraws every row.
 */
package com.app.lkolight.enterpriseUi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.app.lkolight.Functions
import com.app.lkolight.R
import com.app.lkolight.databinding.ItemDashboardUsersBinding

class EnterpriseDashboardUserAdapter(
    private var clients: ArrayList<Clients> = arrayListOf(),
    val context : Context,
    val activity: FragmentActivity,
    private val onClientClick: (clients: Clients) -> Unit
) : RecyclerView.Adapter<EnterpriseDashboardUserAdapter.EnterpriseDashboardUserViewHolder>() {

    class EnterpriseDashboardUserViewHolder(val binding: ItemDashboardUsersBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnterpriseDashboardUserViewHolder {
        return EnterpriseDashboardUserViewHolder(
            ItemDashboardUsersBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: EnterpriseDashboardUserViewHolder, position: Int) {
        // The listener reads clients[position] with the position captured at bind time;
        // updateItems triggers a full rebind, which refreshes it.
        holder.binding.button.setOnClickListener {
            onClientClick(clients[position])
        }

        // Current activity
        if (clients[position].lastJourneyActivity == Functions.CLOCK.toString()){
            holder.binding.activityImage.setImageResource(R.drawable.clock)
        } else if(clients[position].lastJourneyActivity == Functions.HAMMER.toString()){
            holder.binding.activityImage.setImageResource(R.drawable.martelos)
        } else if (clients[position].lastJourneyActivity == Functions.NOSHIFT.toString()){
            holder.binding.activityImage.setImageResource(R.drawable.available)
        } else if (clients[position].lastJourneyActivity == Functions.REST.toString()){
            holder.binding.activityImage.setImageResource(R.drawable.rest)
        } else {
            holder.binding.activityImage.setImageResource(R.drawable.questionmark)
        }

        holder.binding.activeUserName.text = clients[position].name
        // Drops the first 11 characters, so a 19-character value shows its last 8; a value shorter
        // than 11 characters throws StringIndexOutOfBoundsException.
        holder.binding.textView7.text = clients[position].lastJourney.toString().substring(11)
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    fun updateItems(clients: ArrayList<Clients>) {
        // Keeps the passed list itself rather than a copy, so later changes to it show up on the
        // next bind.
        this.clients = clients
        notifyDataSetChanged()
    }
}
