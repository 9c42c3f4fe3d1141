/*
 * Backs a RecyclerView list of player ranking rows, with a header slot at position 0 and a footer
 * slot at the end, so each entry index is the adapter position minus one. onCreateViewHolder and
 * getItemViewType agree on three view types: 102 for the header, 101 for the footer and 100 for a
 * player row. The header is filled only after setLinkEntity supplies a link, and its segmented
 * filter reports the chosen index through the constructor callback. setData replaces the entry
 * list and sends range notifications shifted by one for the header, while row binding reads
 * mViewModel.firstPage to pick the tab label sent with analytics.
 */
package gamecollection

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.toBinding
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import ui.holder.FooterViewHolder
import app.json2.jsonObject
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameCollectionPlayerCreationBinding
import com.gh.gamecenter.databinding.ItemGameCollectionPlayerCreationHeaderBinding
import com.gh.gamecenter.entity.PlayerCreationItem
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.common.view.SegmentedFilterView
import app.paging.LoadType

/**
 * mEntrance and mPath are passed unchanged to the user home and game collection screens,
 * mBasicExposureSourceList is the base of the exposure event for collection clicks, and
 * mOnCheckedCallback receives the index picked in the header's segmented filter.
 */
class PlayerCreationAdapter(
    context: Context,
    private val mViewModel: PlayerCreationViewModel,
    private val mEntrance: String,
    private val mPath: String,
    private val mBasicExposureSourceList: ArrayList<ExposureSource>,
    private val mOnCheckedCallback: (p: Int) -> Unit,
) : ListAdapter<PlayerCreationItem>(context) {

    companion object {
        /**
         * Used as the slot count for the header and for the footer when getItemCount adds them
         * around the entries.
         */
        const val DEFAULT_SPAN_SIZE = 1
        const val MIN_ITEM_COUNT = 1
    }

    /**
     * Stays null until setLinkEntity runs; while it is null the header binding below does nothing,
     * so the header shows no tip text and no filter items.
     */
    private var link: LinkEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            102 -> HeaderViewHolder(parent.toBinding<ItemGameCollectionPlayerCreationHeaderBinding>())
            else -> PlayerViewHolder(parent.toBinding<ItemGameCollectionPlayerCreationBinding>())
        }
    }

    /**
     * A single bind method serves all three holder types, so each type check below is independent
     * and only one matches a given holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            link?.let { entity ->
                holder.binding.tipsTv.text = entity.text
                holder.binding.tipsTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                holder.binding.tipsIv.setOnClickListener { GameNavigator.openLink(mContext, entity, "", "") }
                // The preselected segment follows the view model: index 0 when firstPage is true,
                // otherwise 1, the same choice that sets the tab label in the analytics events
                // below.
                holder.binding.timeSfv.setItems(listOf("周榜", "月榜"), if (mViewModel.firstPage) 0 else 1)
                holder.binding.timeSfv.setOnCheckedCallback(object : SegmentedFilterView.OnCheckedListener {
                    override fun onChecked(index: Int) = mOnCheckedCallback(index)
                })
            }
        }
        if (holder is PlayerViewHolder) {
            // position 0 is the header
            val index = position - 1
            // With 5 entries, positions 1 to 5 map to indices 0 to 4; the header and footer never
            // reach this line because they have their own holder types.
            val item = mEntityList[index]
            with(holder.binding) {
                root.setCardBackgroundColor(getColor(R.color.ui_surface, mContext))
                gameCollectionCv.setCardBackgroundColor(getColor(R.color.ui_container_1, mContext))
                rankTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                userNameTv.setTextColor(getColor(R.color.text_primary, mContext))
                authTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                userFansAndVoteCountTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                gameCollectionCountTv.setTextColor(getColor(R.color.text_secondary, mContext))
                gameCollectionTitleTv.setTextColor(getColor(R.color.text_secondary, mContext))
                rankIv.setVisibilityGone(index > 2) {
                    // Only indices 0 to 2 can reach this image choice; index 2 falls to the else
                    // branch and gets the third icon.
                    rankIv.setImageResource(when (index) {
                        0 -> R.drawable.icon_leaderboard_1
                        1 -> R.drawable.icon_leaderboard_2
                        else -> R.drawable.icon_leaderboard_3
                    })
                }
                rankTv.setVisibilityGone(index < 3) {
                    rankTv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/d_din_bold_only_number.ttf")
                    // The shown rank is one based, so index 3 (adapter position 4) displays "4".
                    rankTv.text = "${index + 1}"
                }
                userNameTv.text = item.user?.name
                authTv.setVisibilityGone(item.user?.auth == null) { authTv.text = item?.user?.auth?.text }
                userFansAndVoteCountTv.text = "${item.user?.count?.fans}粉丝  ${item.user?.count?.vote}赞同"
                userAvatar.bindImages(item.user?.iconBorder?.url, item.user?.icon, item.user?.auth?.icon)
                // The follow button is hidden on the row of the logged in user, so a user cannot
                // follow themselves from this list.
                followTv.setGone(item.user?.id == AccountManager.getInstance().userId)
                badgeIv.setVisibilityGone(item.user?.badge == null) { ImageUtils.loadImageSimple(badgeIv, item.user?.badge?.displayIcon) }
                badgeIv.setOnClickListener {
                    // The dialog's callback opens the badge owner's home page.
                    DialogHelper.showBadgeDialog(mContext, item?.user?.badge) {
                        GameNavigator.openUserHome(mContext, item?.user?.id)
                    }
                }
                // Follow state, colours, background and click handling are set only when the user
                // carries a me object; without it the button keeps whatever a recycled holder last
                // showed.
                item.user?.me?.let { me ->
                    followTv.text = if (me.isFollower) "已关注" else "关注"
                    followTv.setTextColor(getColor(if (me.isFollower) R.color.text_tertiary else R.color.text_theme, mContext))
                    followTv.background = getDrawable(if (me.isFollower) R.drawable.button_round_gray_light else R.drawable.button_round_primary_light, mContext)
                    followTv.setOnClickListener { view ->
                        ForumTracker.trackFollowClick(item.user.id, item.user.name, "${followTv.text}")
                        // The login check runs before anything else in the click; the tracker call
                        // above fires even when the user is not logged in.
                        mContext.checkLoginThen("板块成员") {
                            if (item.user.id != AccountManager.getInstance().userId) {
                                // Repeated taps on the same view id are debounced, so a quick
                                // double tap sends only one follow request and one pair of events.
                                runIfNotDebounced(view.id) {
                                    AnalyticsEvents.trackGameListHotRankClick("#玩家创作榜", "", "", "关注")
                                    Analytics.onEvent("ViewGameCollectHotRankTabClick", jsonObject {
                                        "position" to 0
                                        "tab_content" to if (mViewModel.firstPage) "周榜" else "月榜"
                                        "text" to "关注"
                                        "mongold_id" to item.user.id
                                    })
                                    // The request asks for the opposite of the current state; the
                                    // flag flips only in the success callback, so the label does
                                    // not change before the view model reports back.
                                    if (me.isFollower) {
                                        mViewModel.followUser(item.user.id, false) {
                                            me.isFollower = false
                                            // Rebinds this row by the position captured at bind
                                            // time so the label, colour and background update from
                                            // the new flag.
                                            notifyItemChanged(position)
                                        }
                                    } else {
                                        mViewModel.followUser(item.user.id, true) {
                                            me.isFollower = true
                                            notifyItemChanged(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                gameCollectionCountTv.text = item.user?.count?.gameList.toString()
                gameCollectionTitleTv.text = item.gameList?.title
                // All five views share one handler that logs the personal home click and opens the
                // user's home page with the adapter's entrance and path.
                listOf(userAvatar, userNameTv, userFansAndVoteCountTv, gameCollectionCountTv, gameCollectionIv).forEach { view ->
                    view.setOnClickListener {
                        AnalyticsEvents.trackGameListHotRankClick("#玩家创作榜", "", "", "个人主页")
                        Analytics.onEvent("ViewGameCollectHotRankTabClick", jsonObject {
                            "position" to 0
                            "tab_content" to if (mViewModel.firstPage) "周榜" else "月榜"
                            "text" to "个人主页"
                            "mongold_id" to item?.user?.id
                        })
                        GameNavigator.openUserHome(mContext, item?.user?.id, 0, mEntrance, mPath)
                    }
                }
                // The title and the more icon both open the game collection detail; a missing game
                // list id becomes an empty string.
                listOf(gameCollectionTitleTv, moreIv).forEach { view ->
                    view.setOnClickListener {
                        AnalyticsEvents.trackGameListHotRankClick("#玩家创作榜", "", "", "游戏单")
                        Analytics.onEvent("ViewGameCollectHotRankTabClick", jsonObject {
                            "position" to 0
                            "tab_content" to if (mViewModel.firstPage) "周榜" else "月榜"
                            "text" to "游戏单"
                            "game_collect_title" to item?.gameList?.title
                            "game_collect_id" to item?.gameList?.id
                        })
                        GameNavigator.openGameCollectionDetail(
                            mContext,
                            item?.gameList?.id ?: "",
                            mEntrance,
                            mPath,
                            ExposureEvent.createEventWithSource(
                                null,
                                mBasicExposureSourceList,
                                listOf(ExposureSource("游戏单热榜-玩家创作榜", if (mViewModel.firstPage) "周榜" else "月榜"))
                            )
                        )
                    }
                }
            }
        }
        if (holder is FooterViewHolder) {
            // The footer state is applied on every bind, so state from a recycled holder does not
            // carry over.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                // Retry is checked against mIsNetworkError when the click happens, not when the
                // footer was bound.
                if (mIsNetworkError) mViewModel.loadData(LoadType.RETRY)
            }
            holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
            // The footer is forced to full width and a fixed 48 dp height on every bind, replacing
            // whatever layout params the inflated view had.
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ScreenUtil.dpToPx(48f)
            }
        }
    }

    /**
     * Replaces mEntityList with a copy of the incoming list, then sends notifications that keep
     * getItemCount consistent: header at 0, rows from 1, footer last.
     */
    override fun setData(list: MutableList<PlayerCreationItem>?) {
        if (mEntityList.isEmpty()) {
            if (list.isNullOrEmpty()) {
                // Empty before and empty after: the item count stays 1 (header only) and a full
                // refresh is sent.
                notifyDataSetChanged()
            } else {
                mEntityList = ArrayList(list)
                // Going from header only to n entries adds n rows plus the footer; with 5 entries,
                // positions 1 to 6 are inserted and the count becomes 7.
                notifyItemRangeInserted(1, mEntityList.size + 1)
            }
        } else {
            val oldSize = mEntityList.size
            if (list.isNullOrEmpty()) {
                mEntityList = ArrayList()
                // Clearing a list of 5 removes positions 1 to 6 (5 rows and the footer), leaving
                // only the header.
                notifyItemRangeRemoved(1, oldSize + 1)
            } else {
                mEntityList = ArrayList(list)
                val newSize = mEntityList.size
                // Growing from 5 to 8 inserts 3 items at position 6; shrinking from 8 to 5 removes
                // 3 items starting at position 6.
                if (newSize > oldSize) notifyItemRangeInserted(oldSize + 1, newSize - oldSize)
                else if (newSize < oldSize) notifyItemRangeRemoved(newSize + 1, oldSize - newSize)
                // The range covers the new entries plus the footer, counted from the new size.
                notifyItemRangeChanged(1, newSize + 1)
            }
        }
    }

    override fun getItemCount(): Int {
        // With n entries the count is n + 2 (header, rows, footer); with none it is 1, so no
        // footer is shown and position 0 is the header.
        return if (mEntityList.isNotEmpty()) {
            DEFAULT_SPAN_SIZE + mEntityList.size + DEFAULT_SPAN_SIZE
        } else {
            DEFAULT_SPAN_SIZE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is checked first, so with an empty list the single item is the header even
        // though it is also the last position.
        return if (position == 0) 102 else if (position == itemCount - 1) 101 else 100
    }

    fun setLinkEntity(linkEntity: LinkEntity) {
        // Rebinds only position 0, which fills in the header now that the link exists.
        link = linkEntity
        notifyItemChanged(0)
    }

    /**
     * Both holders only expose their view binding; all content is set in onBindViewHolder.
     */
    class PlayerViewHolder(val binding: ItemGameCollectionPlayerCreationBinding) : BaseViewHolder<Any>(binding.root)

    class HeaderViewHolder(val binding: ItemGameCollectionPlayerCreationHeaderBinding) : BaseViewHolder<Any>(binding.root)
}
