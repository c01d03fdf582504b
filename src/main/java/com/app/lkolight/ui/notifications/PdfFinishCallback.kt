/*
 * Acts as the function called with a finished PDF file: the "export" objective opens it, and any
 * other objective sends it as a report.
 */
package com.app.lkolight.ui.notifications

import java.io.File

class PdfFinishCallback(
    private val objective: String,
    private val fragment: NotificationsFragment,
    private val type: String?,
    private val date1: String?,
    private val date2: String?
) : (File) -> Unit {
    override fun invoke(outputFile: File) {
        // Any objective other than "export" needs type, date1 and date2 to be non-null, or !!
        // throws.
        if (objective == "export") fragment.openFile(outputFile)
        else fragment.sendReport(
            objective,
            outputFile,
            type!!,
            date1!!,
            date2!!
        )
    }
}
