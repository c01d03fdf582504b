/*
 * Shows each Note as a list row with its text and date, taken from the list handed to the
 * constructor or to updateItems.
 */
package com.app.lkolight.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.databinding.ItemNoteBinding
import com.app.lkolight.ui.report.Note

class NotesAdapter (private var notes: ArrayList<Note> = ArrayList()):
    RecyclerView.Adapter<NotesAdapter.NotesViewHolder>() {

    class NotesViewHolder (val binding: ItemNoteBinding):
            RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesViewHolder {

        val binding = ItemNoteBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return NotesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotesViewHolder, position: Int) {

        // Both fields are written on every bind, so a recycled row never shows another note's
        // values.
        holder.binding.noteBody.text = notes[position].text
        holder.binding.noteHour.text = notes[position].date

    }

    override fun getItemCount(): Int {
        return notes.size
    }

    fun updateItems(notes: ArrayList<Note>){

        // Keeps the caller's list itself and refreshes every row, since no item-level change is
        // reported.
        this.notes = notes

        notifyDataSetChanged()
    }
}
