/*
 * Treats the last child of each snapshot as the current journey and writes its key, data and
 * function into HomeFragment. It then sets the function image and the note text from that journey.
 * updateStartOrEndJourneyUI is called only after the fragment fields have been updated.
 */
package com.app.lkolight.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.lkolight.Functions
import com.app.lkolight.JourneyData
import com.app.lkolight.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listens to the two newest journeys by startTime. The newest one is the fragment's current
 * journey: its key and data, its function's image and its note.
 */
class ImageFunctionListener(
    private var journeyNote: String,
    private val fragment: HomeFragment,
    private val noteView: View,
    private val functionImage: ImageView
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // An empty result, or a fragment whose view is gone, leaves the previous journey, image
        // and note as they were.
        if (!snapshot.hasChildren() || fragment.view == null) return
        val last = snapshot.children.last()
        fragment.pushCodeJourney = last.key.toString()
        // A failed mapping falls back to an empty JourneyData and a null activity to NOFUNCTION,
        // which the when below sends to the question-mark image.
        fragment.currentJourneyData = last.getValue(JourneyData::class.java) ?: JourneyData()
        fragment.currentFunction = fragment.currentJourneyData.activity ?: Functions.NOFUNCTION

        functionImage.setImageResource(
            when (fragment.currentFunction) {
                Functions.CLOCK -> R.drawable.clock
                Functions.HAMMER -> R.drawable.martelos
                Functions.NOSHIFT -> R.drawable.available
                Functions.REST -> R.drawable.rest
                else -> R.drawable.questionmark
            }
        )
        // A journey without a note clears the text instead of keeping the previous journey's note.
        journeyNote = fragment.currentJourneyData.journeyNote ?: ""
        (noteView as TextView).text = journeyNote
        fragment.updateStartOrEndJourneyUI()
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
