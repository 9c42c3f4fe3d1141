package app.activitypicker

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.fromHtmlToSpanned
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.inflate
import app.analytics.setDelayedClick
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util2.CountFormatter
import app.util2.TextUtil
import app.util2.ToastUtils
import ui.holder.FooterViewHolder
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ForumItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import org.greenrobot.eventbus.EventBus

/**
 * Adapter for a forum list whose rows show the name, hot count, icon and a follow toggle; type
 * selects list behaviour: the followed-forums list has no footer and no follow button, and the
 * search list tags row clicks with a tab label.
 */
class ForumAdapter(
    content: Context,
    val type: String,
    val viewModel: ForumListViewModel,
    private val entrance: String,
    private val childClick: (Int, ForumEntity, String) -> Unit,
    val onSelectCallback: ((CommunityEntity, Int) -> Unit)? = null
) : ListAdapter<ForumEntity>(content) {

    /**
     * Labels passed as the third argument of childClick, telling the caller which action a tap
     * stands for.
     */
    companion object {
        const val FOLLOW_TEXT = "关注"
        const val UNFOLLOW_TEXT = "取消关注"
        const val VIEW_DETAIL_TEXT = "查看论坛详情"
    }

    // Every list except the followed-forums one ends with a footer row
    override fun getItemCount(): Int {
        // An empty list yields zero rows, so no footer (loading or error) is shown until at least
        // one entity is present.
        if (mEntityList.isNotEmpty()) {
            return if (type == ChooseForumContainerFragment.ForumListType.ATTENTION.value) {
                mEntityList.size
            } else {
                mEntityList.size + 1
            }
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is the last position on non-followed lists; with 5 entities itemCount is 6,
        // so position 5 gets 101 and positions 0 to 4 get 100.
        return if (type != ChooseForumContainerFragment.ForumListType.ATTENTION.value && position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForumViewHolder) {
            val data = mEntityList[position]
            holder.binding.forumNameTv.text = data.name.fromHtmlToSpanned()
            // Background, text and colour are all picked from isFollowForum; bindFollowClick
            // repeats the same pairings after a follow change, so both places must be changed
            // together.
            val backGround = if (data.me.isFollowForum) R.drawable.bg_forum_already_follow
            else R.drawable.bg_forum_follow
            // setGone is given the followed-list check, so the follow button's visibility depends
            // on the list type.
            holder.binding.followTv.setGone(type == ChooseForumContainerFragment.ForumListType.ATTENTION.value)
            holder.binding.followTv.background =
                backGround.getDrawable(holder.itemView.context)
            holder.binding.followTv.text = if (data.me.isFollowForum) "已关注" else "关注"
            holder.binding.followTv.setTextColor(if (data.me.isFollowForum) R.color.text_tertiary.getColor(mContext) else R.color.primary_theme.getColor(mContext))
            holder.binding.hotTv.text = CountFormatter.formatCountWan(data.hot)
            holder.binding.followTv.setOnClickListener {
                // The label names the action the tap requests, taken from the state before any
                // request: a followed forum reports UNFOLLOW_TEXT.
                val followOutcome = if (data.me.isFollowForum) UNFOLLOW_TEXT else FOLLOW_TEXT
                childClick.invoke(position, data, followOutcome)
                // The follow request path is set up from inside this click listener, after
                // childClick has reported the label.
                bindFollowClick(holder.binding, data)
            }

            // Rows with an empty forum icon fall back to the game's icon; the chosen URL is also
            // reused in the CommunityEntity built on selection.
            val iconUrl = data.icon.ifEmpty {
                data.game.getRawIconOrIcon()
            }
            holder.binding.forumIcon.loadIcon(
                iconUrl,
                data.game.iconSubscript,
                data.game.iconFloat
            )
            holder.itemView.setOnClickListener {
                // Only the search list passes a tab label; other lists send an empty string.
                val fromTab = if (type == ChooseForumContainerFragment.ForumListType.SEARCH.value) "论坛tab" else ""
                val forumType =
                    if (data.type == "official_bbs") "综合论坛" else "游戏论坛"
                // position + 1 makes the reported rank 1-based, so the first row is reported as 1.
                EventTracker2.trackSearchTabEvent(
                    fromTab,
                    data.id,
                    forumType,
                    "",
                    "",
                    "",
                    viewModel.searchKey,
                    position + 1
                )
                // onSelectCallback is optional; when set it receives the forum with HTML stripped
                // from its name, before childClick is told about the detail view.
                onSelectCallback?.invoke(
                    CommunityEntity(
                        data.id,
                        TextUtil.stripHtml(data.name),
                        icon = iconUrl,
                        iconSubscript = data.game.iconSubscript,
                        type = data.type,
                        game = data.game.toCommunityGameEntity()
                    ),
                    position
                )
                childClick.invoke(position, data, VIEW_DETAIL_TEXT)
            }
        } else if (holder is FooterViewHolder) {
            // The footer's appearance comes from the adapter's shared loading, network-error and
            // end-of-list flags, then gets a fixed smaller grey hint.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            holder.hint.textSize = 12f
            holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 101 matches getItemViewType's footer position; any other value builds a forum
        // row.
        return if (viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else ForumViewHolder(parent.inflate())
    }

    private fun bindFollowClick(binding: ForumItemBinding, data: ForumEntity) {
        // Debounced by the follow button's id so repeated taps don't send repeated requests
        R.id.followTv.setDelayedClick {
            ForumTracker.trackFollowClick(
                data.id,
                data.name,
                data.typeName,
                data.game.getCategoryLabel(),
                binding.followTv.text.toString()
            )
            // The follow or unfollow request is sent only inside the LoginGuard.requireLoginOnly
            // callback.
            LoginGuard.requireLoginOnly(mContext, entrance) {
                // The branch reads isFollowForum when the login callback runs, so it acts on the
                // entity's current state.
                if (data.me.isFollowForum) {
                    viewModel.unfollowForum(data.id) {
                        // Writing to the bound entity keeps later rebinds of this row consistent
                        // with the button just updated.
                        data.me.isFollowForum = false
                        binding.followTv.background =
                            R.drawable.bg_forum_follow.getDrawable(mContext)
                        binding.followTv.setTextColor(R.color.primary_theme.getColor(mContext))
                        binding.followTv.text = "关注"
                        ToastUtils.showToast("取消成功")
                        // Listeners receive a copy with a plain-text name rather than the
                        // adapter's own entity.
                        EventBus.getDefault().post(EBForumFollowChange(data.copyEntity(), false))
                    }
                } else {
                    viewModel.followForum(data.id) {
                        data.me.isFollowForum = true
                        binding.followTv.background =
                            R.drawable.bg_forum_already_follow.getDrawable(mContext)
                        binding.followTv.setTextColor(R.color.text_tertiary.getColor(mContext))
                        binding.followTv.text = "已关注"
                        ToastUtils.showToast("关注成功")
                        EventBus.getDefault().post(EBForumFollowChange(data.copyEntity(), true))
                    }
                }
            }
        }
    }

    /**
     * Same fields as the receiver except name, which has its HTML markup removed.
     */
    private fun ForumEntity.copyEntity(): ForumEntity =
        ForumEntity(
            id,
            game,
            TextUtil.stripHtml(name),
            icon,
            isFollow,
            isRecommend,
            orderTag,
            unread,
            type,
            me,
            hot
        )

    /**
     * Wraps the row binding so onBindViewHolder can reach the row's views directly.
     */
    class ForumViewHolder(val binding: ForumItemBinding) : BaseViewHolder<ForumEntity>(binding.root)
}
