/*
 * Binds report rows to list items. Each row shows a time, a duration, an optional day header, and
 * an icon with a Portuguese label chosen from the state type. The adapter keeps the list it is
 * given and redraws all rows whenever updateItems swaps it.
 */
package com.app.lkolight.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.R
import com.app.lkolight.databinding.ItemDetailedBinding

// Each report: [0] state type, [1] time, [2] duration, [3] day label (may be empty)
class DetailsAdapter (private var reports: ArrayList<Array<String>> = ArrayList()) :
    RecyclerView.Adapter<DetailsAdapter.DetailViewHolder>(){

    class DetailViewHolder (val binding: ItemDetailedBinding):
            RecyclerView.ViewHolder(binding.root){}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {

        val binding = ItemDetailedBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return DetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {

        val data : String

        // A non-empty label becomes a header, so "X" turns into "---X---\n". An empty label writes
        // "" so that a recycled row drops any old header.
        if(reports[position][3] != "") {
            data = "---" + reports[position][3] + "---\n"
        }else {
            data = ""
        }

        holder.binding.detailedTime.text = reports[position][1]
        holder.binding.detailedDuration.text = reports[position][2]

        holder.binding.detailedDay.text = data

        // Every branch sets both image and text, so a recycled row never keeps a previous state.
        // Any type other than the four exact strings, including a different letter case, shows the
        // question mark.
        if(reports[position][0] == "CLOCK"){
            holder.binding.reportImg.setImageResource(R.drawable.clock)
            holder.binding.detailedState.text ="Condução"

        }else if(reports[position][0] == "HAMMER"){
            holder.binding.reportImg.setImageResource(R.drawable.martelos)
            holder.binding.detailedState.text ="Trabalho"

        }else if(reports[position][0] == "NOSHIFT"){
            holder.binding.reportImg.setImageResource(R.drawable.available)
            holder.binding.detailedState.text ="Disponibilidade"

        }else if(reports[position][0] == "REST"){
            holder.binding.reportImg.setImageResource(R.drawable.rest)
            holder.binding.detailedState.text ="Descanso"

        }else{
            holder.binding.reportImg.setImageResource(R.drawable.questionmark)
            holder.binding.detailedState.text ="Não discriminado"
        }

    }

    override fun getItemCount(): Int {
        return reports.size
    }

    /**
     * Stores the reference without copying it. Every row is rebound because no item-level change
     * is computed.
     */
    fun updateItems(reports: ArrayList<Array<String>>){

        this.reports = reports

        notifyDataSetChanged()

    }
}
