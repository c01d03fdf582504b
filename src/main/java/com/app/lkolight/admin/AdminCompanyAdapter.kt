/*
 * Shows CompanyInfo entries in a RecyclerView, one ItemCompaniesBinding per row, and reports the
 * id of a tapped row through the onOperationClick callback. The list starts empty and is replaced
 * as a whole through updateItems, which redraws every row.
 */
package com.app.lkolight.admin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.databinding.ItemCompaniesBinding

class AdminCompanyAdapter(
    private val onOperationClick: (String) -> Unit,
    private var companies: ArrayList<CompanyInfo> = ArrayList<CompanyInfo>(),
) : RecyclerView.Adapter<AdminCompanyAdapter.AdminViewHolder>() {
    class AdminViewHolder(val binding: ItemCompaniesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminViewHolder {
        val binding = ItemCompaniesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdminViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AdminViewHolder, position: Int) {

        // The listener captures the bound position and passes that row's id, so the caller decides
        // what a tap opens.
        holder.itemView.setOnClickListener() {
            onOperationClick(companies[position].id) }
        holder.binding.userName.text = companies[position].name
        holder.binding.clientType.text = companies[position].accountType
        holder.binding.userPhone.text = companies[position].users.toString()
        holder.binding.creationDate.text = companies[position].since
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(companies: ArrayList<CompanyInfo>) {
        // Keeps the passed list itself rather than a copy, so later changes the caller makes to it
        // appear the next time rows are bound.
        this.companies = companies
        notifyDataSetChanged()
    }

}
