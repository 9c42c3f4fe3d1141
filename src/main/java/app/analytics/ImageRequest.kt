/*
 * Mutable parameter bundle for loading one image into a SimpleDraweeView; every field has a
 * default.
 */
package app.analytics

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.Postprocessor

class ImageRequest(
    var view: SimpleDraweeView? = null,
    var url: String = "",
    var loadAsAnimatedImage: Boolean = true,
    var processor: Postprocessor? = null,
    var retryCount: Int = 0
)
