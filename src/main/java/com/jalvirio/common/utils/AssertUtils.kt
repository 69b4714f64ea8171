package com.jalvirio.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

object AssertUtils {
    @Throws(IOException::class)
    fun getJsonData(filePath: String): String {
        return FileUtils.readAssetsFile(getApplication(), filePath).toString()
    }

    @Throws(IOException::class)
    fun getImageData(filePath: String): Bitmap {
        val mAssetManager = getApplication().resources.assets
        val mInputStream = mAssetManager.open(filePath)
        // decodeStream returns null for data it cannot decode, which fails here against the
        // non-null Bitmap type; use closes the stream either way.
        val mBitmap: Bitmap = mInputStream.use { BitmapFactory.decodeStream(it) }
        return mBitmap
    }
}
