/*
 * Binds Company records from a Firebase query into a single-selection list, highlighting the row
 * whose position equals positionSelected. A tap stores that row's position and company and rebinds
 * every row, and addCompany and deleteCompany both clear the selection. The companies list gathers
 * each distinct company as its row is bound, so it holds only rows bound so far.
 */
package com.app.lkolight.ui.home.company_chooser

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions

class CompaniesAdapter(options: FirebaseRecyclerOptions<Company>) :
    FirebaseRecyclerAdapter<Company, CompaniesAdapter.CompanyViewHolder>(options)  {

    /**
     * NO_POSITION means no row is highlighted.
     */
    var positionSelected = RecyclerView.NO_POSITION
    var companySelected: Company? = null
    var companies = ArrayList<Company>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.license_plate_item, parent, false)
        return CompanyViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CompanyViewHolder, position: Int, company: Company) {

        // Company is a data class, so contains compares by name and two companies with the same
        // name are kept once.
        if (!companies.contains(company)) {
            companies.add(company)
        }


        viewHolder.itemView.setOnClickListener {
            // The row's position now: rows shift on inserts and removals without being rebound.
            positionSelected = viewHolder.bindingAdapterPosition
            companySelected = company
            // Rebinding everything repaints the previously highlighted row white.
            notifyDataSetChanged()
        }

        if (positionSelected == position) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#3B8BA9"))
            viewHolder.text.setTextColor(Color.parseColor("#ffffff"))

        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            viewHolder.text.setTextColor(Color.GRAY)
        }

        viewHolder.itemView.findViewById<TextView>(R.id.tvLicensePlate).text = company.name

    }


    /**
     * Returns false when the name is empty or only whitespace, but clears the selection in either
     * case.
     */
    fun addCompany(company: Company): Boolean {
        var valid = true
        if (company.name.isBlank()) {
            valid = false
        }

        positionSelected = RecyclerView.NO_POSITION
        companySelected = null

        notifyDataSetChanged()

        return valid
    }


    /**
     * Returns the selected company, or null when nothing was selected, and resets the selection.
     */
    fun deleteCompany(): Company? {
        val company = companySelected
        companies.remove(company)

        positionSelected = RecyclerView.NO_POSITION
        companySelected = null

        notifyDataSetChanged()

        return company
    }

    class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.tvLicensePlate)
    }


}
