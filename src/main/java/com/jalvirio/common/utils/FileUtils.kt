package com.jalvirio.common.utils

import android.content.Context

import java.io.IOException

object FileUtils {
    /** The app's own files folder (external when there is one), ending in "/". */
    fun getRootFilePath(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath + "/"

    /**
     * Reads the whole asset into memory and closes the stream. A missing path throws IOException.
     */
    @Throws(IOException::class)
    fun readAssetsFile(context: Context, filePath: String): StringBuilder =
        StringBuilder(context.assets.open(filePath).bufferedReader().use { it.readText() })
}
