/*
 * Fills one search rank list with at most 20 rows, each showing a rank number, a name, an optional
 * icon and a label chosen from the entry's recommend type. A tap runs onRankItemClick, which
 * either stores the keyword in SearchHistoryViewModel and posts an EBSearch event, or opens the
 * entry's link through GameNavigator. It then hides the keyboard, sends one of two analytics
 * events chosen by mIsGameSearch, and logs a JSON event.
 */
package search

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.analytics.getColorById
import app.analytics.getDrawableById
import app.analytics.getLayoutInflater
import app.analytics.loadImageOrHide
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import app.util.KeyboardUtils
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.res.R
import com.gh.gamecenter.databinding.SearchDefaultRankItemBinding
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class SearchRankAdapter(
    context: Context,
    val mViewModel: SearchHistoryViewModel,
    val mRankList: SettingsEntity.Search.RankList,
    val mIsGameSearch: Boolean
) : BaseRecyclerAdapter<SearchRankAdapter.RankViewHolder>(context) {
    override fun getItemCount(): Int {
        // Show at most 20 entries
        return min(mRankList.content.size, 20)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        // Inflate through the binding's static inflate(LayoutInflater, ViewGroup, Boolean) method
        val binding = SearchDefaultRankItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as SearchDefaultRankItemBinding
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val rank = mRankList.content[position]
        holder.binding.apply {
            // Only entries linked to a game use this GameEntity for their icon and name; other
            // entries use their own fields.
            val gameEntity = rank.linkGame?.toGameEntity()
            icon.setVisibilityGone(!mRankList.isShowIcon) {
                icon.loadImageOrHide(if (rank.link.type == "game") gameEntity?.icon else rank.icon)
            }

            // A game link shows the game's display name, which is null if there is no linked game.
            // For other links, a blank name such as "  " falls back to the link text.
            val displayName = if (rank.link.type == "game") gameEntity?.displayName
            else if (rank.name.isBlank()) rank.link.text else rank.name
            name.text = displayName

            index.setTypeface(Typeface.createFromAsset(mContext.assets, "fonts/d_din_bold_only_number.ttf"))
            // Ranks are 1-based, so position 0 shows "1". Only ranks 1 to 3 get their own colors;
            // rank 4 onward shares the tertiary color.
            index.text = (position + 1).toString()
            index.setTextColor(when (position + 1) {
                1 -> getColorById(R.color.text_ff5151)
                2 -> getColorById(R.color.text_f67722)
                3 -> getColorById(R.color.text_ffbf00)
                else -> getColorById(R.color.text_tertiary)
            })

            // Both "surge" and "rise" map to the same icon. Any other or missing type gives -1,
            // and then the label is cleared.
            val labelId = when (rank.recommendType) {
                "hot" -> R.drawable.ic_search_hot
                "new" -> R.drawable.ic_search_new
                "update" -> R.drawable.ic_search_update
                "surge" -> R.drawable.ic_search_rise
                "rise" -> R.drawable.ic_search_rise
                else -> -1
            }
            // With no label, labelIv is cleared so a recycled holder shows nothing from an earlier
            // bind.
            if (labelId != -1) {
                labelIv.setImageDrawable(getDrawableById(labelId))
            } else {
                labelIv.setImageDrawable(null)
            }

            root.setOnClickListener {
                // displayName and gameEntity are captured at bind time, so the click handler logs
                // what the row shows.
                onRankItemClick(rank, this@SearchRankAdapter, position, displayName, gameEntity, it)
            }
        }
    }

    inner class RankViewHolder(val binding: SearchDefaultRankItemBinding) : BaseViewHolder<Any>(binding.root)

    companion object {
        /**
         * Lives in the companion and takes the adapter as a parameter, so it reads the view model,
         * context, list title and search flag from that instance.
         */
        fun onRankItemClick(
            rank: SettingsEntity.Search.RankList.RankContent,
            adapter: SearchRankAdapter,
            position: Int,
            displayName: String?,
            gameEntity: GameEntity?,
            view: View
        ) {
            // A game_search link runs an in-app search for the link text. The text is stored in
            // history (an empty string if null), and the search is posted on the default EventBus
            // with the rank search type. Any other type is opened as a link tagged with the list
            // title and entry name, for example "Top-Foo".
            if (rank.link.type == "game_search") {
                adapter.mViewModel.addHistory(rank.link.text ?: "")
                EventBus.getDefault().post(EBSearch(SearchType.RANK.value, rank.link.text))
            } else {
                GameNavigator.openLink(
                    adapter.mContext,
                    rank.link,
                    "游戏搜索-搜索榜单",
                    adapter.mRankList.title + "-" + rank.name,
                    rank.exposureEvent
                )
            }
            // The keyboard is hidden on both branches, using the tapped view's window token.
            KeyboardUtils.hideSoftInputFromToken(adapter.mContext, view.windowToken)

            if (adapter.mIsGameSearch) {
                // Only game_search clicks carry the rank source label; other link types send an
                // empty string.
                val sourceDifferenceChinese = if (rank.link.type == "game_search") SearchType.RANK.toChinese() else ""
                AnalyticsEvents.trackSearchClickRankDetailKey(
                    rank.link.link ?: "",
                    sourceDifferenceChinese,
                    rank.name,
                    (position + 1).toString(),
                    rank.link.link ?: "",
                    rank.link.type ?: "",
                    rank.link.text ?: ""
                )
            } else AnalyticsEvents.trackClickSearchRankDetail(
                rank.name,
                rank.link.link ?: "",
                rank.link.type ?: "",
                rank.link.text ?: ""
            )

            // org.json's put removes the key when the value is null, so a missing game name or id
            // leaves that field out.
            val logObject = JSONObject()
            try {
                logObject.put("text", displayName)
                logObject.put("search_content", rank.link.link)
                logObject.put("game_name", gameEntity?.displayName)
                logObject.put("game_id", gameEntity?.gameId)
                logObject.put("list_name", adapter.mRankList.title)
                logObject.put("position", position + 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The event is sent even if filling the object threw, and it then holds only the
            // fields put before the error.
            Analytics.logEvent("SearchListlClick", logObject)
        }
    }
}
