/*
 * Opens the rating reply screen for an id and url pair. Its sources are the custom page, as
 * pageName+pageId, and the "安利墙" entry, which has no value.
 */
package app.exposure

import app.util2.JsonUtils
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import kotlin.jvm.internal.Lambda

/** 安利墙回调 */
internal class RatingReplyLauncher(
    private val thisWith: CustomPageViewModel,
    private val fragment: CustomPageFragment
) : Lambda<Unit>(1), (Pair<String, String>) -> Unit {
    override fun invoke(idAndUrl: Pair<String, String>) {
        val (id, url) = idAndUrl
        // The source list is turned into JSON before it is handed to the intent builder.
        val trackSource = arrayListOf(
            *arrayOf(
                ExposureSource(
                    "自定义页面",
                    "${thisWith.pageLocation.pageName}+${thisWith.pageLocation.pageId}"
                ),
                ExposureSource(
                    "安利墙"
                )
            )
        ).let { sources -> JsonUtils.toJson(sources) }
        // The url half of the pair is passed as commentId. The edit box is not focused and the
        // path is empty.
        val intent = RatingReplyActivity.createIntent(
            fragment.requireContext(),
            id,
            commentId = url,
            focusedEdit = false,
            sources = trackSource,
            entrance = "安利墙",
            path = ""
        )
        fragment.requireContext().startActivity(intent)
    }
}
