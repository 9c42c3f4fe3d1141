/*
 * Shows a list of forums with one footer row appended after the last entry. Each forum row shows a
 * name and icon. In "follow" mode a row shows only a more icon; in the other modes it shows a hot
 * count and a follow toggle. The list data and the loading, error and finished flags come from
 * ListAdapter (mEntityList, mIsLoading, mIsNetworkError, mIsOver). A follow tap goes through
 * tracking and a login check to ForumViewModel, and its success callback updates the entity, the
 * button and an EventBus event. A row tap records an analytics event and opens the forum detail
 * screen.
 */
package forum

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ForumTracker
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setThrottledClick
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.paging.ListAdapter
import app.paging.LoadType
import app.ui2.BaseViewHolder
import app.util2.CountFormatter
import app.util2.ToastUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ForumMyFollowBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import ui.holder.FooterViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * entrance is passed to the login check and the detail launcher. When mViewModel is null, the
 * footer retry and follow requests do nothing, and rows use the non-follow layout because the type
 * check fails.
 */
class ForumAdapter(context: Context, val entrance: String, val mViewModel: ForumViewModel?) : ListAdapter<ForumEntity>(context) {

    /**
     * Returns zero for a null or empty list, so a lone footer never shows; otherwise one extra
     * slot holds the footer, e.g. 3 forums give 4 items with the footer at position 3.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else {
            mEntityList.size + 1
        }
    }

    /**
     * The last position gets view type 101 (footer) and every other position gets 100; this relies
     * on getItemCount reserving that last slot.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            100 + 1
        } else {
            100
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                bindHeaderHolder(holder, position)
            }
            is FooterViewHolder -> {
                // The footer shows the current loading, error and finished flags; a tap reloads
                // with RETRY only when the last load failed.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                    if (mIsNetworkError) mViewModel?.loadData(LoadType.RETRY)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 + 1 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                // The static inflate(LayoutInflater, ViewGroup, boolean) on the binding class is
                // called through reflection with a null receiver; false leaves attaching the view
                // to the RecyclerView.
                ViewHolder(
                    ForumMyFollowBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, parent.getLayoutInflater(), parent, false) as ForumMyFollowBinding
                )
            }
        }

    }

    inner class ViewHolder(val binding: ForumMyFollowBinding) : BaseViewHolder<Any>(binding.root)

    @SuppressLint("SetTextI18n")
    private fun bindHeaderHolder(holder: ViewHolder, position: Int) {
        /**
         * Colors are applied again on every bind, so rows rebound after
         * ForumFragment.onNightModeChanged pick up the current theme.
         */
        holder.binding.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
        holder.binding.forumNameTv.setTextColor(getColor(R.color.text_primary, mContext))

        /**
         * The position indexes the entity list directly; the footer position never reaches here
         * because it binds as a FooterViewHolder.
         */
        val forumEntity = mEntityList[position]
        holder.binding.forumNameTv.text = forumEntity.name
        /**
         * Official forums use their own icon; every other forum uses its game's icon with the
         * subscript and float overlays.
         */
        if (forumEntity.type == "official_bbs") {
            holder.binding.forumIcon.loadIcon(forumEntity.icon, null)
        } else {
            holder.binding.forumIcon.loadIcon(forumEntity.game.getRawIconOrIcon(), forumEntity.game.iconSubscript, forumEntity.game.iconFloat)
        }

        if (mViewModel?.type == "follow") {
            holder.binding.moreIv.visibility = View.VISIBLE
            holder.binding.followTv.visibility = View.GONE
            holder.binding.hotTv.visibility = View.GONE
        } else {
            holder.binding.moreIv.visibility = View.GONE

            holder.binding.followTv.visibility = View.VISIBLE
            holder.binding.hotTv.visibility = View.VISIBLE
            holder.binding.hotTv.text = CountFormatter.formatCountWan(forumEntity.hot)
            holder.binding.followTv.apply {
                // The button state is set from me.isFollowForum on every bind, because a recycled
                // holder may still show another forum's state.
                if (forumEntity.me.isFollowForum) {
                    background = getDrawable(R.drawable.button_round_gray_light, mContext)
                    setTextColor(getColor(R.color.text_tertiary, mContext))
                    text = "已关注"
                } else {
                    background = getDrawable(R.drawable.button_round_primary_light, mContext)
                    setTextColor(getColor(R.color.text_theme, mContext))
                    text = "关注"
                }
            }
            // The listener is replaced on each bind so it captures this row's entity and binding.
            holder.binding.followTv.setOnClickListener {
                onFollowClick(forumEntity, holder.binding)
            }
        }

        holder.binding.root.setOnClickListener {
            onItemClick(forumEntity)
        }
    }

    /**
     * 关注按钮的埋点和点击事件
     */
    private fun onFollowClick(forumEntity: ForumEntity, view: ForumMyFollowBinding) {
        // followStatus records the button text before the toggle, e.g. "关注" when the tap is a
        // follow.
        setThrottledClick(R.id.followTv) {
            // 埋点
            ForumTracker.trackFollowClick(
                forumId = forumEntity.id,
                forumName = forumEntity.name.orEmpty(),
                forumType = forumEntity.typeName,
                gameName = forumEntity.game.getCategoryLabel().orEmpty(),
                followStatus = view.followTv.text.toString()
            )
            // The request starts only after the login check passes, and the branch depends on the
            // entity's current follow flag.
            LoginGuard.requireLoginOnly(mContext, entrance) {
                if (forumEntity.me.isFollowForum) {
                    // 取消关注
                    mViewModel?.unfollowBbs(forumEntity.id) {
                        // The entity and the button change only in the success callback, so a
                        // failed request leaves the row as it was; the posted event carries the
                        // new state false.
                        forumEntity.me.isFollowForum = false
                        view.followTv.setBackgroundResource(R.drawable.button_round_primary_light)
                        view.followTv.setTextColor(getColor(R.color.text_theme, mContext))
                        view.followTv.text = "关注"
                        EventBus.getDefault().post(EBForumFollowChange(forumEntity, false))
                    }
                } else {
                    // 关注
                    mViewModel?.followBbs(forumEntity.id) {
                        // Same flow as unfollowing, with state true plus a success toast.
                        forumEntity.me.isFollowForum = true
                        view.followTv.setBackgroundResource(R.drawable.button_round_gray_light)
                        view.followTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                        view.followTv.text = "已关注"
                        ToastUtils.showToast("关注成功")
                        EventBus.getDefault().post(EBForumFollowChange(forumEntity, true))
                    }
                }
            }
        }
    }

    /**
     * 点击埋点
     */
    @SuppressLint("ResourceType")
    private fun onItemClick(forumEntity: ForumEntity) {
        var forumName = ""
        var forumType = ""
        // The event name and the page label depend on the ViewModel type; a null or unknown type
        // leaves both as empty strings, which are still tracked.
        when (mViewModel?.type) {
            "hot" -> {
                forumName = "click_hotforum_forum"
                forumType = "热门论坛页"
            }
            "official" -> {
                forumName = "click_multipleforum_forum"
                forumType = "综合论坛页"
            }
            "follow" -> {
                forumName = "click_followforum_forum"
                forumType = "关注论坛页"
            }
        }
        // Defaults to the game-forum label; only official_bbs forums are labelled as comprehensive
        // forums.
        var bbsType = "游戏论坛"
        if (forumEntity.type == "official_bbs") {
            bbsType = "综合论坛"
        }
        EventTracker2.trackBbsLocationEvent(forumName, forumType, forumEntity.id, bbsType)
        // The detail screen opens after tracking, with the forum id and this adapter's entrance.
        ForumDetailActivity.Launcher.buildIntent(mContext, forumEntity.id, entrance)
            .run {
                mContext.startActivity(this)
            }
    }
}
