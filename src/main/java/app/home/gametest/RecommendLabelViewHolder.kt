/*
 * Shows one recommendation label with a fixed color and background. On a debounced click it opens
 * the label's link and then reports a tracking event with the label, its position, and the
 * enclosing block's link and name. The location and block data come from the adapter and stay
 * fixed for each holder.
 */
package app.home.gametest

import androidx.core.content.ContextCompat
import app.analytics.getColor
import app.analytics.setDebouncedClickListener
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2RecommendLabelBinding
import com.gh.gamecenter.entity.RecommendLabel
import com.gh.gamecenter.entity.SubjectRecommendEntity

class RecommendLabelViewHolder(
    private val mBinding: ItemHomeGameTestV2RecommendLabelBinding,
    private val mLocation: String,
    mBlockData: SubjectRecommendEntity? = null
) : BaseViewHolder<Any>(mBinding.root) {

    /**
     * Used only for the tracking call; it is null when the adapter was built without block data.
     */
    private val mBlockData = mBlockData

    fun bind(data: RecommendLabel) {
        val context = mBinding.label.context
        mBinding.label.text = data.text
        mBinding.label.setTextColor(getColor(R.color.text_secondary, context))
        mBinding.label.background = ContextCompat.getDrawable(context, R.drawable.bg_game_test_v2_recommend_label)
        // Rebinding replaces the listener, so a click always uses the label bound last.
        mBinding.label.setDebouncedClickListener {
            // Navigation runs before tracking, with a fixed source label and an empty trailing
            // argument.
            GameNavigator.openLink(context, data.link, "新游开测", "")
            // Missing block data or link fields are sent as empty strings; position is read at
            // click time so it follows later list moves.
            AnalyticsEvents.trackGameLevelEvent(
                location = mLocation,
                blockId = mBlockData?.link ?: "",
                blockName = mBlockData?.name ?: "",
                tagId = data.id,
                text = data.text,
                integer = bindingAdapterPosition,
                linkType = data.link.type ?: "",
                linkId = data.link.link ?: "",
                linkText = data.link.linkText ?: ""
            )
        }
    }
}
