/*
 * Binds a recommendation label chip: its text, text_secondary color, background drawable, and a
 * debounced click. The click opens the label's link and records a link-click event describing
 * where it happened. linkText and pageLocation are used only in that click's analytics.
 */
package home.custom.holder

import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.setDebouncedClickListener
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2RecommendLabelCustomBinding
import com.gh.gamecenter.entity.RecommendLabel
import com.gh.gamecenter.feature.entity.PageLocation

class RecommendLabelViewHolder(private val mBinding: ItemHomeGameTestV2RecommendLabelCustomBinding) :
    BaseViewHolder<Any>(mBinding.root) {

    fun bind(
        data: RecommendLabel,
        linkText: String,
        pageLocation: PageLocation
    ) {
        // The label's context is used for the color, the drawable and the navigation on click.
        val context = mBinding.label.context

        // 文字颜色使用 text_secondary
        mBinding.label.text = data.text
        mBinding.label.setTextColor(getColor(R.color.text_secondary, context))
        mBinding.label.background =
            ContextCompat.getDrawable(context, R.drawable.bg_game_test_v2_recommend_label)

        // The click handler captures data, linkText and pageLocation from this bind call.
        mBinding.label.setDebouncedClickListener {
            GameNavigator.openLink(context, data.link, "新游开测", "")

            // run exposes the PageLocation fields, so pageName, pageId, pageIndex and the source
            // fields below come from the location passed in.
            pageLocation.run {
                // The link fields come from data.link: link, type and text map to linkType,
                // linkValueType and linkContent. The label text is sent as positionContent.
                Analytics.trackLinkClick(
                    "自定义页面",
                    linkText,
                    sourceName = "内容标签",
                    location = pageName,
                    locationId = pageId,
                    locationType = pageType,
                    locationIndex = pageIndex,
                    sourcePageName = sourceName,
                    sourcePageType = sourceType,
                    sourcePageId = sourceId,
                    positionContent = data.text,
                    linkType = data.link.link,
                    linkValueType = data.link.type,
                    linkContent = data.link.text
                )
            }
        }
    }
}
