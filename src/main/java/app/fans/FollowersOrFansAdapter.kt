/*
 * Shows a list of users with one footer row at the end, built on the paging ListAdapter. Each user
 * row shows answer and vote counts, an introduction, an avatar, an optional badge and a follow
 * button. The button's look depends on whether the row is the current user or someone already
 * followed. Follow taps are logged, checked for login and passed to viewModel.followUser with the
 * flipped follow state and the row position; unfollowing needs a confirm dialog first. Row taps
 * open the user's home page, and the badge dialog's action calls followListener before opening it.
 * The footer draws from the base class's loading, error and end flags.
 */
package app.fans

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.CommonDialogs
import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.user.AccountManager
import app.util2.CountFormatter
import callback.ActionCallback
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding
import com.gh.gamecenter.entity.FollowersOrFansEntity
import ui.holder.FooterViewHolder

class FollowersOrFansAdapter(
    context: Context,
    val viewModel: FollowersFansViewModel,
    val entrance: String,
) : ListAdapter<FollowersOrFansEntity>(context) {


    /**
     * Called only from the badge dialog's action, just before the profile opens; while null, that
     * action only opens the profile.
     */
    var followListener: ((FollowersOrFansEntity) -> Unit)? = null

    /**
     * Rows are matched by id alone, so an entity whose follow state or counts change is updated in
     * place rather than treated as a new row; two null items also match.
     */
    override fun areItemsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * Relies on the entity's equals, so a changed follow flag only redraws if equals compares the
     * nested me data.
     */
    override fun areContentsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        return oldItem == newItem
    }

    /**
     * View type 101 comes from getItemViewType for the last row; every other type is inflated as a
     * user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer view type
        return if (viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            FollowersFansViewHolder(FollowersOrFansItemBinding.bind(
                mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowersFansViewHolder) {
            // The footer is always the last row, so any position that reaches a user holder is
            // below mEntityList.size.
            val entity = mEntityList[position]
            holder.binding.apply {
                // The container is hidden only when both counts are zero or less; for example
                // answer 0 and vote 3 keeps the container, hides the answer label and shows the
                // vote label.
                setGone(countContainer, entity.count.answer <= 0 && entity.count.vote <= 0)
                setGone(answerCount, entity.count.answer <= 0)
                answerCount.text = "${CountFormatter.formatCountWan(entity.count.answer)}回答"
                setGone(voteCount, entity.count.vote <= 0)
                voteCount.text = "${CountFormatter.formatCountWan(entity.count.vote)}赞同"
                userIntroduce.text =
                    if (entity.introduce.isNullOrEmpty()) {
                        "这是一个很神秘的崽~"
                    } else {
                        entity.introduce
                    }
                userName.text = entity.name
                // No divider above the first row, so the list does not start with a separator
                // line.
                divider.visibility = if (position == 0) View.GONE else View.VISIBLE
                userAvatar.bindImages(entity.border, entity.icon, entity.auth.icon)
                followButton.apply {
                    when {
                        // The own-account check comes first, so the current user's row shows the
                        // "myself" state whatever its me data says; later branches force-unwrap me
                        // and throw if it is null.
                        entity.id == AccountManager.getInstance().userId -> {
                            // 我自己
                            setText(R.string.myself)
                            background = getDrawable(R.drawable.button_round_gray_light, mContext)
                            setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary))
                        }
                        entity.me!!.isFollower -> {
                            setText(R.string.concerned)
                            background = getDrawable(R.drawable.button_round_gray_light, mContext)
                            setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary))
                        }
                        else -> {
                            setText(R.string.concern)
                            background =
                                getDrawable(R.drawable.button_round_primary_light, mContext)
                            setTextColor(getColor(R.color.text_theme, mContext))
                        }
                    }
                    // The click is logged with the button's current label before the login check,
                    // so taps from logged-out users are logged too.
                    setOnClickListener {
                        ForumTracker.logFollowClick(
                            entity.id,
                            entity.name,
                            this.text.toString()
                        )
                        mContext.checkLoginThen("个人主页-粉丝-[关注]") {
                            // On the user's own row the tap does nothing after logging and the
                            // login check.
                            if (entity.id != AccountManager.getInstance().userId) {
                                // Already following: a confirm dialog appears and only its confirm
                                // button calls followUser with false. Not following:
                                // followUser(true) is called at once. In both cases the position
                                // is the one captured at bind time.
                                if (entity.me!!.isFollower) {
                                    CommonDialogs.buildAlertDialog(
                                        context = mContext,
                                        title = "取消关注",
                                        content = "确定要取消关注 ${entity.name} 吗？",
                                        confirmText = "确定取消",
                                        cancelText = "暂不取消",
                                        confirmClickCallback = {
                                            viewModel.followUser(!entity.me!!.isFollower, entity.id, position)
                                        },
                                        options = CommonDialogs.DialogOptions(
                                            isCanceledOnTouchOutside = true
                                        )
                                    )
                                } else {
                                    viewModel.followUser(!entity.me!!.isFollower, entity.id, position)
                                }
                            }
                        }
                    }
                }
                // The entrance given to the constructor is passed on to the user home page.
                holder.itemView.setOnClickListener {
                    GameNavigator.openUserHome(
                        mContext,
                        entity.id,
                        entrance,
                        "个人主页-粉丝及关注页面"
                    )
                }
                // The badge icon is loaded only when a badge exists; otherwise the view is hidden
                // so old icons from recycled rows do not show.
                if (entity.badge != null) {
                    userBadge.visibility = View.VISIBLE
                    ImageUtils.loadImageSimple(userBadge, entity.badge!!.displayIcon)
                } else {
                    userBadge.visibility = View.GONE
                }

                // The listener is set on every bind, and the dialog receives entity.badge as it
                // stands.
                userBadge.setOnClickListener {
                    // 显示徽章详情对话框
                    DialogHelper.showBadgeDialog(mContext, entity.badge, object : ActionCallback {
                        // The badge dialog's action tells the listener first, then opens the
                        // profile.
                        override fun onAction() {
                            followListener?.invoke(entity)
                            GameNavigator.openUserHome(
                                mContext,
                                entity.id)
                        }
                    })
                }
            }
        } else if (holder is FooterViewHolder) {
            // The footer's look is taken from the base class's loading, network-error and
            // end-of-list flags at bind time.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 101: footer, 100: item
        return if (position + 1 == itemCount) {
            101
        } else {
            100
        }
    }

    override fun getItemCount(): Int {
        // An empty or null list gives zero rows, so no footer shows; otherwise one footer row is
        // added after the entries.
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }
}
