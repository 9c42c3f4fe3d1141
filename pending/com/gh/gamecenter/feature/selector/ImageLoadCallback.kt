/*
 * Once the preview image file has loaded, raises the maximum zoom of the big image's subsampling
 * viewer to ten times.
 */
package com.gh.gamecenter.feature.selector

import util.FileCallback
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gh.gamecenter.selector.databinding.ItemLocalMediaPreviewBinding
import java.io.File

class ImageLoadCallback(private val binding: ItemLocalMediaPreviewBinding) : FileCallback() {

    override fun onSuccess(image: File) {
        // The ?. call leaves things unchanged when ssiv is null.
        binding.bigImage.ssiv?.maxScale = 10f
    }
}
