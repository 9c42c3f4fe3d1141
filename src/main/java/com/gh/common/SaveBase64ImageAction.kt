/*
 * Decodes a base64 image string, writes the bytes to a PNG in the app cache, then saves that file
 * to the gallery.
 */
package com.gh.common

import android.util.Base64
import com.gh.gamecenter.common.utils.ImageUtils
import com.fenrovio.assistant.HaloApp
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class SaveBase64ImageAction(private val base64StringData: String) : () -> Unit {

    override fun invoke() {
        // Strip the data URI prefix before decoding
        val base64Data = base64StringData.replace("data:image/png;base64", "")
        // Any failure in decoding, writing or saving is caught by runCatching and discarded.
        runCatching {
            // The file name is the current time in milliseconds.
            val file = File(HaloApp.getInstance().cacheDir.absolutePath + File.separator + "${System.currentTimeMillis()}.png")
            val bytes = Base64.decode(base64Data, Base64.DEFAULT)
            val bos = BufferedOutputStream(FileOutputStream(file))
            bos.write(bytes)
            bos.flush()
            bos.close()
            ImageUtils.saveImageToGallery(file, "", true)
        }
    }
}
