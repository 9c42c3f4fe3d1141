/*
 * Shows comment cards in a horizontal strip: each card gets its own view binding, a width derived
 * from the screen width and click listeners. Items come from the base class's visibleItems and are
 * keyed by comment id. Taps on the avatar, name, background or rating area go to the caller's
 * mItemClick; badge taps and the trailing button go to the presenter. The last card is wider and
 * is the only one with a visible trailing button.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.analytics.setVisibilityGone
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.detail.action.DetailActionPresenter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeBravimexItemCustomBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import home.custom.holder.BravimexCommentViewHolder

class CustomBravimexAdapter(
    context: Context,
    private val childEventHelper: DetailActionPresenter,
    private val mItemClick: (view: View, position: Int, comment: BravimexCommentEntity)->Unit,
): AbstractGameListAdapter<BravimexCommentEntity, BravimexCommentViewHolder>(context) {

    override fun keyOf(item: BravimexCommentEntity) = item.id

    /**
     * Read once on first use, so later changes to the display width are not picked up by this
     * adapter instance.
     */
    val screenWidth by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BravimexCommentViewHolder {
        val binding = HomeBravimexItemCustomBinding.inflate(parent.getLayoutInflater(), parent, false)
        return BravimexCommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BravimexCommentViewHolder, position: Int) {
        holder.itemView.setPadding(16F.dpToPx(), 0, 0, 12F.dpToPx())
        // Width is set only when layoutParams is non-null. At density 3 on a 1080 px screen, the
        // last card is 1080 - 12 = 1068 px and the others are 1080 - 180 = 900 px.
        holder.itemView.layoutParams?.apply {
            // 最后一项几乎占满屏幕宽度，其余卡片留出下一张的露出部分
            width = if (position == itemCount - 1) {
                screenWidth - 4F.dpToPx()
            } else {
                screenWidth - 60F.dpToPx()
            }
        }

        val binding = holder.binding
        val entity = visibleItems[position]
        holder.bindData(entity)

        // Gone on every card except the last. Its click is tracked before onBackClick runs.
        binding.all.setVisibilityGone(position != itemCount - 1) {
            binding.all.setOnClickListener {
                EventTracker2.trackShareWallButtonClick("卡片末尾")
                childEventHelper.onBackClick()
            }
        }

        // Tapping the badge opens the badge dialog, whose callback passes the comment to
        // onRatingCommentClick.
        binding.sdvUserBadge.setVisibilityGone(entity.comment.user.badge == null) {
            val badgeEntity = entity.comment.user.badge!!
            ImageUtils.loadImageSimple(binding.sdvUserBadge, badgeEntity.displayIcon)
            binding.sdvUserBadge.setOnClickListener {
                DialogHelper.showBadgeDialog(context, entity.comment.user.badge) {
                    childEventHelper.onRatingCommentClick(entity.comment)
                }
            }
        }

        // The lambda captures the position at bind time.
        binding.userIconContainer.setOnClickListener { view ->
            mItemClick(view, position, entity)
        }

        // Forwards to the avatar container, so mItemClick receives the container view, not the
        // name view.
        binding.userName.setOnClickListener {
            binding.userIconContainer.performClick()
        }

        // The caller can tell these taps apart by the view it is given.
        binding.bravimexBackground.setOnClickListener { view ->
            mItemClick(view, position, entity)
        }

        binding.ratingBlock.setOnClickListener { view ->
            mItemClick(view, position, entity)
        }
    }
}
