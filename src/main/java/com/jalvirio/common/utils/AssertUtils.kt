package com.jalvirio.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

object AssertUtils {
    @Throws(IOException::class)
    fun getJsonData(filePath: String): String {
        val pluginContent: StringBuilder = FileUtils.readAssetsFile(getApplication(), filePath)
        return pluginContent.toString()
    }

    @Throws(IOException::class)
    fun getImageData(filePath: String): Bitmap {
        val mAssetManager = getApplication().resources.assets
        // If decodeStream throws, the stream is left open, since close is not in a finally block.
        val mInputStream = mAssetManager.open(filePath)
        // decodeStream returns null for data it cannot decode, which fails here against the
        // non-null Bitmap type.
        val mBitmap: Bitmap = BitmapFactory.decodeStream(mInputStream)
        mInputStream.close()
        return mBitmap
    }
}
