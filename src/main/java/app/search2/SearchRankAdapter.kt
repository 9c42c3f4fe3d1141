/*
 * Binds one rank list's entries to rows that show a rank number, an optional icon, a name and a
 * play count, and routes taps to each entry's link. A GameEntity built per row feeds both the
 * play-count display and click reporting, so both use the same id and mini-game app id.
 */
package app.search2

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import app.analytics.toColor
import app.analytics.getLayoutInflater
import app.analytics.loadImage
import app.analytics.setVisibilityGone
import app.analytics3.GameNavigator
import app.adapter.BaseRecyclerAdapter
import app.ui2.BaseViewHolder
import app.util.KeyboardUtils
import com.gh.gamecenter.databinding.SearchDefaultRankItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SettingsEntity.Search.RankList
import com.gh.gamecenter.resource.R
import game.action.MiniAppLauncher

class SearchRankAdapter(context: Context, private val mRankList: RankList) : BaseRecyclerAdapter<SearchRankAdapter.RankViewHolder>(context) {

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val rank = mRankList.content[position]
        val binding = holder.binding
        // Present only when the entry links to a game; the icon and name use it when the link type
        // is "game", so a null here leaves those empty.
        val gameEntity = rank.linkGame?.toGameEntity()
        binding.apply {
            icon.setVisibilityGone(!mRankList.isShowIcon) {
                icon.loadImage(
                    if (rank.link.type == "game") { gameEntity?.icon } else { rank.icon }
                )
            }

            name.text = if (rank.link.type == "game") {
                gameEntity?.displayName
            } else {
                // For links that are not games, a blank name falls back to the link's title.
                if (rank.name.isBlank()) { rank.link.title } else { rank.name }
            }


            index.apply {
                typeface = Typeface.createFromAsset(mContext.assets, "fonts/d_din_bold_only_number.ttf")
                text = (position + 1).toString()
                setTextColor(
                    when (position + 1) {
                        1 -> {
                            R.color.text_ff5151.toColor()
                        }
                        2 -> {
                            R.color.text_f67722.toColor()
                        }
                        3 -> {
                            R.color.text_ffbf00.toColor()
                        }
                        else -> {
                            R.color.text_tertiary.toColor()
                        }
                    })
            }
        }
        // The label image is hidden on every row, whatever the entry.
        binding.labelIv.visibility = View.GONE

        // This entity exists only for play-count display and click reporting. A missing link
        // becomes an empty app id, and a missing usage becomes 0.
        val gotoGameDetail = GameEntity(
            id = rank.id,
            name = rank.name,
            miniGameType = "wechat",
            miniGameAppId = rank.link.link ?: "",
            usage = rank.usage ?: 0
        )

        holder.binding.playCount.apply {
            visibility = View.VISIBLE
            MiniAppLauncher.bindPlayCount(this, gotoGameDetail)
        }

        // One listener is shared by the row and the play area: it reports the click, opens the
        // link with a label made of the list title and the entry name, such as "Hot-Foo", and then
        // hides the soft keyboard using the clicked view's window token.
        val onRankClick = View.OnClickListener {
            MiniAppLauncher.reportTabClick(
                gameEntity = gotoGameDetail,
                tabContent = "搜索榜单"
            )
            GameNavigator.openLink(
                mContext,
                rank.link,
                "小游戏搜索-搜索榜单",
                "${mRankList.title}-${rank.name}",
                rank.exposureEvent
            )

            KeyboardUtils.hideSoftInputFromToken(mContext, it.windowToken)
        }
        holder.binding.playContainer.apply {
            visibility = View.VISIBLE
            setOnClickListener(onRankClick)
        }
        holder.binding.root.setOnClickListener(onRankClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val binding = parent.getLayoutInflater().let { SearchDefaultRankItemBinding.inflate(it, parent, false) }
        return RankViewHolder(binding)
    }

    /**
     * Caps the rows at ten: a list of 15 entries shows 10, and a list of 4 shows 4.
     */
    override fun getItemCount(): Int {
        val size = mRankList.content.size
        return if (size > 10) 10 else size
    }

    /**
     * Holds the generated view binding so that onBindViewHolder can reach each child view
     * directly.
     */
    inner class RankViewHolder(val binding: SearchDefaultRankItemBinding) : BaseViewHolder<Any>(binding.root)
}
