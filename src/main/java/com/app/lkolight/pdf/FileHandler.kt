package com.app.lkolight.pdf

import android.content.Context
import android.net.Uri

/**
 * Turns a file URI back into a file-system path.
 */
class FileHandler {
    fun getPathFromUri(context: Context, uri: Uri): String? {
        return if (uri.scheme == null || uri.scheme == "file") uri.path else null
    }
}
