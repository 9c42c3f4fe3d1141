/*
 * Maps a JSON image-info object with capitalised keys in which each entry is an object holding a
 * value; a missing entry stays null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class ImageInfoEntity(
    @SerializedName("FileSize")
    val fileSize: FileSize? = null,
    @SerializedName("Format")
    val format: Format? = null,
    @SerializedName("ImageHeight")
    val imageHeight: ImageHeight? = null,
    @SerializedName("ImageWidth")
    val imageWidth: ImageWidth? = null
) {
    /**
     * Each nested value is a String defaulting to "0", so numeric use needs parsing.
     */
    class FileSize {
        val value = "0"
    }

    class Format {
        val value = "0"
    }

    class ImageHeight {
        val value = "0"
    }

    class ImageWidth {
        val value = "0"
    }
}
