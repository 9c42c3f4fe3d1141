/*
 * Styles a column's top-right text button and wires its click, which reports two analytics events
 * and then either asks the view model to reload the column's games or opens the column's
 * more-link. Calling invoke copies displayHome into the text view, so the entity must already hold
 * its final values. The reload path shows the header progress bar and disables moreTv, and nothing
 * in this class shows the bar again or re-enables the button.
 */
package app.gamedetail.desc

import android.view.View
import android.widget.TextView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.MelvoLioListBinding
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.setRightDrawable

/**
 * 绑定栏目右上角按钮（如 '换一批'）的文字样式与点击事件
 */
class ColumnBindAction(private val textView: TextView, private val itemData: DetailEntity, private val adapter: GameDetailDescAdapter, private val binding: MelvoLioListBinding) : () -> Unit {

    override fun invoke() {
        textView.text = itemData.displayHome
        val context = textView.context
        textView.setTextColor(getColor(R.color.text_tertiary, context))
        textView.setRightDrawable(R.drawable.ic_right_arrow_darker)
        // The entity's fields are read when the button is tapped, not when it is bound, so the
        // values sent reflect the entity at tap time.
        textView.setOnClickListener {
            val gameName = adapter.mGameName
            // A missing game id is reported as "".
            val source = adapter.mViewModel.gameId ?: ""
            val displayHome = itemData.displayHome
            val columnTitle = itemData.columnTitle
            val columnId = itemData.columnId
            // Missing more-link fields become empty strings, so both trackers receive non-null
            // text.
            val moreLinkText = itemData.moreLink?.text ?: ""
            val moreType = itemData.moreLink?.type ?: ""
            val moreLinkLink = itemData.moreLink?.link ?: ""

            AnalyticsEvents.trackGameDetailColumnRecommend(gameName, source, displayHome, columnTitle,
                    columnId, moreLinkText, moreType, moreLinkLink)
            Analytics.trackColumnMoreClick(columnName = columnTitle, columnId = columnId, columnContent = moreLinkText,
                    linkType = moreType, link = moreLinkLink, pageEntrance = "游戏详情", location = "右上角", moreText = displayHome,
                    gameId = gameName, source = source)

            // Only the exact label "换一批" reloads the column in place; any other label is treated
            // as a navigation request.
            if (itemData.displayHome == "换一批") {
                binding.headPb.visibility = View.VISIBLE
                // Disabling the button stops repeated taps from sending more reload requests while
                // one is showing progress.
                binding.moreTv.isEnabled = false
                adapter.mViewModel.loadRecommendColumnGames(itemData.columnId, itemData.gameCount)
            } else {
                // With no more-link, the tap does nothing beyond the two analytics calls.
                itemData.moreLink?.let {
                    GameNavigator.openLink(context, it, adapter.mEntrance, "游戏详情[$gameName]:专题游戏单推荐")
                }
            }
        }
    }
}
