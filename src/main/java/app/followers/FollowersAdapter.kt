/*
 * Shows users found by a user search, one row per user plus a trailing loading footer, and lets
 * each row open the user's home page, show a badge dialog, or follow and unfollow the user.
 * setData replaces the list and chooses between a full refresh and an insert notification.
 * getItemCount and getItemViewType add the footer as the last position, and onBindViewHolder fills
 * each row and attaches its click handlers. A follow change goes through mViewModel after a login
 * check, and its callback flips the entity's flag and rebinds only that row.
 */
package app.followers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.layoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.user.AccountManager
import callback.ActionCallback
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.UserSearchListItemBinding
import com.gh.gamecenter.entity.FollowersOrFansEntity

/**
 * clickTracker receives the user's id, name and zero-based adapter position whenever a row is
 * tapped.
 */
class FollowersAdapter(
    context: Context,
    val mEntrance: String,
    val mViewModel: FollowersSearchViewModel,
    private val clickTracker: (userId: String, userName: String, rank: Int) -> Unit
) : ListAdapter<FollowersOrFansEntity>(context) {


    /**
     * View type 101 inflates the footer layout, and every other type gets a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(footerView)
        } else {
            val binding = UserSearchListItemBinding.inflate(parent.layoutInflater, parent, false)
            UserViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val binding = (holder as UserViewHolder).binding
                val entity = mEntityList[position]
                ImageUtils.loadImageSimple(binding.userAvatar, entity.icon)
                // isAuth is true when the auth icon is empty, and it is passed to
                // setVisibilityGone, whose block loads that icon into userBadge.
                val isAuth = entity.auth.icon.isEmpty()
                binding.userBadge.setVisibilityGone(isAuth) {
                    ImageUtils.loadImageSimple(
                        binding.userBadge,
                        entity.auth.icon
                    )
                }
                binding.userNameTv.text = entity.name
                ImageUtils.loadImageSimple(binding.userBadgeIcon, entity.badge?.displayIcon)
                // The badge icon and badge name share one condition, so both are hidden when
                // entity.badge is null.
                binding.userBadgeIcon.setGone(entity.badge == null)
                binding.userBadgeName.setGone(entity.badge == null)
                binding.userBadgeName.text = entity.badge?.name
                // A null or empty introduction is replaced by a fixed placeholder line.
                binding.userSignatureTv.text = entity.introduce.let {
                    if (it.isNullOrEmpty()) {
                        "这是一个很神秘的崽~"
                    } else {
                        entity.introduce
                    }
                }
                binding.userFansCountTv.text = "${entity.count.fans} 粉丝"
                // The follow button's background, label and text colour all come from
                // entity.me.isFollower, so toggleFollow only has to flip that flag and rebind the
                // row.
                val background = if (entity.me.isFollower) {
                    getDrawable(
                        R.drawable.button_round_gray_light, mContext
                    )
                } else {
                    getDrawable(
                        R.drawable.bg_forum_follow, mContext
                    )
                }
                binding.attentionTv.setBackground(background)
                binding.attentionTv.setText(if (entity.me.isFollower) "已关注" else "关注")
                val textColor = if (entity.me.isFollower) {
                    getColor(R.color.text_tertiary, mContext)
                } else {
                    getColor(R.color.text_theme, mContext)
                }
                binding.attentionTv.setTextColor(textColor)

                // 如果是用户自己就不能关注自己
                if (entity.id == AccountManager.getInstance().getUserId()) {
                    // When the row is the signed-in user, the button is relabelled, greyed and
                    // disabled, which overrides the follow state set just above.
                    binding.attentionTv.text = "自己"
                    binding.attentionTv.setTextColor(
                        ContextCompat.getColor(mContext, R.color.text_tertiary)
                    )
                    binding.attentionTv.background = ContextCompat.getDrawable(
                        mContext, R.drawable.button_round_gray_light
                    )
                    binding.attentionTv.isEnabled = false
                }

                // Each listener captures this bind's entity and position, and a rebind through
                // notifyItemChanged sets them again.
                holder.itemView.setOnClickListener { v -> onUserClick(entity, position, v) }
                binding.userBadgeName.setOnClickListener { v -> onBadgeNameClick(binding, v) }
                binding.userBadgeIcon.setOnClickListener { v -> onBadgeIconClick(binding, entity, v) }
                (holder as UserViewHolder).binding.attentionTv.setOnClickListener { v ->
                    onFollowClick(entity, holder, position, v)
                }
            }

            101 -> {
                val footerHolder = holder as FooterViewHolder
                // The footer shows its loading, network-error or end-of-list state from the
                // mIsLoading, mIsNetworkError and mIsOver flags.
                footerHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                footerHolder.hint.textSize = 12f
                footerHolder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
            }

        }
    }


    /**
     * Replaces the list with a copy of updateData. A full refresh runs when the old list was
     * empty, the new list is shorter, or the view model reports a span count of 2. Otherwise only
     * the appended tail is announced: going from 20 to 30 users calls notifyItemRangeInserted(20,
     * 10), which also moves the footer from position 20 to 30.
     */
    override fun setData(updateData: List<FollowersOrFansEntity>) {
        val currentSize = mEntityList?.size ?: 0
        mEntityList = ArrayList(updateData)
        if (currentSize == 0 || currentSize > updateData.size || mViewModel.getSpanCount() == 2) {
            notifyDataSetChanged()
        } else {

            notifyItemRangeInserted(currentSize, updateData.size - currentSize)

        }
    }

    /**
     * One extra position is reserved for the footer, so 5 users give a count of 6, but an empty
     * list shows nothing, not even the footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNotEmpty()) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    /**
     * Only the last position is the footer (101). With 5 users, position 5 is 101 and positions 0
     * to 4 are 100.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    /**
     * The search event gets a one-based rank (position + 1), while clickTracker gets the
     * zero-based position.
     */
    private fun onUserClick(entity: FollowersOrFansEntity, position: Int, view: View) {
        EventTracker2.trackSearchTabEvent("用户tab", "", "", "", "", entity.id, mViewModel.searchKey, position + 1)
        GameNavigator.openUserHome(mContext, entity.id, mEntrance, "用户搜索")
        clickTracker.invoke(entity.id,entity.name, position)
    }

    /**
     * Tapping the badge name acts like tapping the badge icon, so both open the same dialog.
     */
    private fun onBadgeNameClick(binding: UserSearchListItemBinding, v: View) {
        binding.userBadgeIcon.performClick()
    }

    private fun onBadgeIconClick(
        binding: UserSearchListItemBinding,
        entity: FollowersOrFansEntity,
        v: View
    ) {
        // The dialog's action opens the user's badge list with their id, name and avatar.
        DialogHelper.showBadgeDialog(binding.root.context, entity.badge, object : ActionCallback {
            override fun onAction() {
                "${entity.name}（${entity.id}）"
                GameNavigator.navigateToUserBadges(
                    binding.root.getContext(),
                    entity.id,
                    entity.name,
                    entity.icon
                )
            }
        })
    }

    private fun onFollowClick(
        entity: FollowersOrFansEntity,
        holder: RecyclerView.ViewHolder,
        position: Int,
        view: View
    ) {
        // The logged label is the button text at tap time, so the log records which state the user
        // saw.
        ForumTracker.logFollowClick(
            entity.id,
            entity.name,
            (holder as UserViewHolder).binding.attentionTv.text.toString()
        )
        // toggleFollow runs only through the login guard.
        LoginGuard.requireLoginOnly(mContext, "用户搜索") {
            toggleFollow(entity, position)
        }
    }


    /**
     * Chooses unfollow or follow from the current flag. The local flag changes only inside the
     * view model's callback, and notifyItemChanged then rebinds that row to restyle its button.
     * Only the follow path sends a follow-relation event.
     */
    private fun toggleFollow(entity: FollowersOrFansEntity, position: Int) {
        if (entity.me.isFollower) {
            mViewModel.unfollowUser(entity.id) {
                entity.me.isFollower = false
                notifyItemChanged(position)
            }
        } else {
            EventTracker2.trackUserFollowRelation("关注用户", "", "", entity.id)
            mViewModel.followUser(entity.id) {
                entity.me.isFollower = true
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Holds the item binding so that onBindViewHolder can reach the row's views.
     */
    class UserViewHolder(val binding: UserSearchListItemBinding) :
        BaseViewHolder<Any>(binding.root)
}
