package app.analytics

import com.facebook.drawee.view.SimpleDraweeView
import f9.f_2

/**
 * The processor defaults to null, and the retry count starts at zero.
 */
class ImageRequest(
    var view: SimpleDraweeView? = null,
    var url: String = "",
    var loadAsAnimatedImage: Boolean = true,
    var processor: f_2? = null,
    var retryCount: Int = 0
)
