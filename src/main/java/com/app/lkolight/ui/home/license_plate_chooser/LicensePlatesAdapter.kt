/*
 * Shows the plates that a FirebaseUI query delivers as rows in a RecyclerView and keeps track of
 * one selected row. A tap records that row's position and plate, then rebinds every row, so
 * onBindViewHolder repaints the highlight from positionSelected. addPlate and deletePlate clear
 * the selection in the same way. The hosting fragment reads plateSelected, or takes it from
 * deletePlate, and writes it to the database.
 */
package com.app.lkolight.ui.home.license_plate_chooser

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.lkolight.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions

class LicensePlatesAdapter(options : FirebaseRecyclerOptions<Plate>) : FirebaseRecyclerAdapter<Plate,LicensePlatesAdapter.PlateViewHolder>(options){
    /**
     * The plate of the tapped row, or null when nothing is selected; kept next to positionSelected
     * so callers get the data without looking up the position.
     */
    var plateSelected:Plate? = null
    /**
     * A value of NO_POSITION means no row is selected. Add and delete reset it to NO_POSITION.
     */
    var positionSelected: Int =RecyclerView.NO_POSITION
    class PlateViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var text: TextView = itemView.findViewById(R.id.tvLicensePlate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.license_plate_item, parent, false)
        return PlateViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlateViewHolder, position: Int, plate: Plate) {
        holder.itemView.setOnClickListener { view ->
            // The row's position now: rows shift on inserts and removals without being rebound.
            positionSelected = holder.bindingAdapterPosition
            plateSelected = plate
            // Rebinds all rows so the old highlight is cleared and the new one is drawn.
            notifyDataSetChanged()
        }
        // Both branches set the colors because a recycled holder keeps the look of the row it last
        // showed.
        if (positionSelected == position ) {
            holder.itemView.setBackgroundColor(Color.parseColor("#3B8BA9"))
            holder.text.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.text.setTextColor(Color.GRAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvLicensePlate).text = plate.plate
    }


    fun addPlate(plate : Plate):Boolean{
        positionSelected=RecyclerView.NO_POSITION
        plateSelected = null
        notifyDataSetChanged()
        return true
    }
    fun deletePlate() :Plate?{
        val plate = plateSelected
        positionSelected=RecyclerView.NO_POSITION
        plateSelected=null
        notifyDataSetChanged()
        return plate
    }
}
