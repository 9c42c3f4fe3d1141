/*
 * Shows discovery-page game cards as a RecyclerView adapter over the base list's visibleItems,
 * three cards per column group. onBindViewHolder sizes each card, binds its data and download
 * button, and routes clicks to the DetailActionPresenter. A long press opens a "dislike" popup
 * over the Activity's decor view. Picking a reason posts feedback and removes the card only when
 * the request succeeds. Download and package events refresh the matching rows.
 */
package com.gh.gamecenter.home.custom.adapter


import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.flowableIoToMainTransformer
import app.analytics.setGone
import app.analytics.toJsonRequestBodyObject

import app.analytics3.GameDownloadHelper
import app.config3.AppConstants
import app.detail.action.DetailActionPresenter
import app.util2.TextUtil
import app.util2.ToastUtils

import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.databinding.DiscoveryGameItemBinding
import com.gh.gamecenter.databinding.LayoutPopupDiscoveryDislikeBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.android.flexbox.FlexboxLayout

import discovery.DiscoveryAdapter

import download2.DownloadEntity

import okhttp3.ResponseBody

/**
 * entrance is readable and writable, and is put into the source strings built on every bind;
 * childEventHelper receives all click and tracking calls.
 */
class DiscoveryCardAdapter(
    context: Context,
    var entrance: String,
    private val childEventHelper: DetailActionPresenter,
) : AbstractGameListAdapter<GameEntity, DiscoveryAdapter.GameItemViewHolder>(context) {

    companion object {
        /**
         * Groups of this many items decide which cards count as the last group for sizing.
         */
        const val COLUMN_COUNT = 3
    }

    /**
     * Refreshes every visible row whose gameId matches the download, so duplicates all update.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        visibleItems.forEachIndexed { index, e ->
            if (e.gameId == download.gameId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Package events and download-status events share removeItemsByPackage, which only redraws
     * rows.
     */
    override fun onPackageEvent(busFour: EBPackage) {
        removeItemsByPackage(busFour.packageName)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        removeItemsByPackage(status.packageName)
    }

    @SuppressLint("CheckResult")
    private fun submitFeedback(gameId: String, reason: String, type: String, callback: () -> Unit) {
        val data = mapOf(
            "reason" to reason,
            "type" to type,
        )
        RetrofitManager.getInstance()
            .getApi()
            .postDiscoveryGameFeedback(gameId, data.toJsonRequestBodyObject())
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    callback()
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    ToastUtils.showToast("反馈失败")
                }
            })
    }

    /**
     * Items are keyed by gameId for the base adapter.
     */
    override fun keyOf(t: GameEntity): String = t.gameId

    private fun createReasonView(reason: String): TextView {
        // A 32dp-high reason chip with 12dp side padding and a rounded background, laid out by the
        // popup's FlexboxLayout.
        return TextView(context).apply {
            setHeight(dpToPx(32f))
            text = reason
            textSize = 12f
            includeFontPadding = false
            setTextColor(getColor(R.color.text_secondary, context))
            gravity = Gravity.CENTER
            val padding = dpToPx(12f)
            setPadding(padding, dpToPx(0f), padding, dpToPx(0f))
            background = getDrawable(R.drawable.bg_shape_space_radius_8, context)
        }
    }

    /**
     * Tracks the click as a game tap before the presenter opens it; view is accepted but not used.
     */
    private fun DetailActionPresenter.onGameClick(gameEntity: GameEntity, position: Int, view: View) {
        trackButtonClick("游戏", game = gameEntity)
        onGameClick(position, gameEntity)
    }

    /**
     * Returning true consumes the long press so no normal click follows it.
     */
    private fun DiscoveryAdapter.GameItemViewHolder.onGameLongClick(
        gameEntity: GameEntity,
        view: View
    ): Boolean {
        showDislikePopup(itemView, gameEntity)
        return true
    }

    /**
     * Same tracking flow as a card tap, but labelled as a button click and routed to
     * onGameItemClick.
     */
    private fun DetailActionPresenter.onDownloadClick(gameEntity: GameEntity, position: Int) {
        trackButtonClick("按钮", game = gameEntity)
        onGameItemClick(position, gameEntity)
    }

    override fun onBindViewHolder(
        holder: DiscoveryAdapter.GameItemViewHolder,
        position: Int
    ) {
        val entity = visibleItems[position]
        // Items of the last column group get a right padding and a narrower width
        val isLastRow = position >= (if (itemCount % COLUMN_COUNT == 0) itemCount - COLUMN_COUNT else itemCount - itemCount % COLUMN_COUNT)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Other cards are 58dp narrower than the screen with only left padding. Cards in the last
        // group are 44dp narrower and padded 14dp on both sides.
        if (!isLastRow) {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(screenWidth - dpToPx(44f + 14f), dpToPx(76f))
            holder.itemView.setPadding(dpToPx(14f), 0, 0, 0)
        } else {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(screenWidth - dpToPx(44f), dpToPx(76f))
            holder.itemView.setPadding(dpToPx(14f), 0, dpToPx(14f), 0)
        }
        GameDownloadHelper.bindHolderEntrance(context, entity, holder, "star")
        holder.bind(entity)
        holder.itemView.setBackgroundColor(getColor(R.color.transparent, context))
        // position is captured at bind time, so a stale index reaches the presenter if rows shift
        // without a rebind.
        holder.itemView.setOnClickListener {
            childEventHelper.onGameClick(entity, position, it)
        }
        holder.itemView.setOnLongClickListener {
            holder.onGameLongClick(entity, it)
        }
        // refSource wraps the entrance and position in brackets; bizSource joins the entrance and
        // game name with a colon.
        val refSource = TextUtil.concat("($entrance", "-发现页卡片[", position.toString(), "])")
        val bizSource = TextUtil.concat(entrance, ":", entity.name)
        GameDownloadHelper.bindDownloadButtonExposure(
            context,
            holder.binding.downloadButton, entity,
            position,
            this,
            refSource,
            location = bizSource,
            exposureEvent = entity.exposureEvent
        ) {
            // Runs when the download button is clicked, after the helper's own binding.
            childEventHelper.onDownloadClick(entity, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscoveryAdapter.GameItemViewHolder {
        val binding = DiscoveryGameItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return DiscoveryAdapter.GameItemViewHolder(binding)
    }

    @SuppressLint("CheckResult")
    private fun showDislikePopup(view: View, entity: GameEntity) {
        // Null when the context is not an Activity or the decor view is not a FrameLayout; later
        // removals then do nothing.
        val rootContainer =
            (context as? Activity)?.window?.decorView as? FrameLayout
        val binding =
            LayoutPopupDiscoveryDislikeBinding.inflate(LayoutInflater.from(context), rootContainer, true)
        // Clears any chips from the layout before adding one chip per configured reason.
        binding.reasonFlex.removeAllViews()
        for (item in AppConstants.FEEDBACK_REASON_LIST.toList()) {
            val child = createReasonView(item)
            binding.reasonFlex.addView(child, FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ))
            child.setOnClickListener {
                onPopupItemClick(entity, child, rootContainer, binding, it)
            }
        }
        // Tapping outside the chips removes the whole popup root, because the clicked view is the
        // root itself.
        binding.root.setOnClickListener {
            onPopupBackgroundClick(rootContainer, it)
        }
        // Hidden until it has been measured and positioned
        binding.contentView.visibility = View.INVISIBLE
        // Deferred so the anchor and content have been laid out before their positions are read.
        binding.contentView.post {
            positionPopup(view, binding)
        }
    }

    private fun onPopupItemClick(
        entity: GameEntity,
        child: TextView,
        rootContainer: FrameLayout?,
        binding: LayoutPopupDiscoveryDislikeBinding,
        view: View?
    ) {
        // Ignores the tap if the card is already gone from the list.
        val index = visibleItems.indexOf(entity)
        if (index < 0) {
            return
        }
        submitFeedback(entity.gameId, child.text.toString(), entity.type ?: "") {
            // Looks the index up again because the list may change while the request is pending.
            val current = visibleItems.indexOf(entity)
            if (current >= 0) {
                items.removeAt(current)
                notifyItemRemoved(current)
            }
            // The popup stays open on failure and closes only after a successful submit.
            rootContainer?.removeView(binding.root)
            ToastUtils.showToast("已根据你的偏好优化推荐机制~", Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        }
    }


    private fun onPopupBackgroundClick(
        rootContainer: FrameLayout?,
        view: View?
    ) {
        rootContainer?.removeView(view)
    }

    private fun positionPopup(view: View, binding: LayoutPopupDiscoveryDislikeBinding) {
        // Only the vertical offset is applied, as a top margin in the RelativeLayout.
        val (offset, isTop) = calculatePopupPosition(view, binding.contentView, dpToPx(36f))
        val layoutParams = binding.contentView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = offset[1]
        binding.contentView.layoutParams = layoutParams
        // The up and down anchor arrows are toggled opposite each other according to which side
        // the content is on.
        setGone(binding.anchorUpIv, isTop)
        setGone(binding.anchorDownIv, !isTop)
        binding.contentView.visibility = View.VISIBLE
    }

    // Places the content above the anchor when there is not enough room below it
    private fun calculatePopupPosition(anchorView: View, contentView: View, distanceY: Int = 0): Pair<IntArray, Boolean> {
        val offset = IntArray(2)
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val height = anchorView.height
        val screenHeight = anchorView.context.resources.displayMetrics.heightPixels
        contentView.measure(0, 0)
        val contentWidth = contentView.width
        val contentHeight = contentView.height
        // With screen 2000, anchor top 1800, height 76 and content 300, only 124 remains below, so
        // the content goes above at 1800 - 300 + distanceY; otherwise it starts at anchor bottom
        // minus distanceY.
        val isTop = screenHeight - location[1] - height < contentHeight
        offset[1] = if (isTop) {
            location[1] - contentHeight + distanceY
        } else {
            location[1] + height - distanceY
        }
        offset[0] = (location[0] - (contentWidth - anchorView.width)) / 2
        return Pair(offset, isTop)
    }

    private fun removeItemsByPackage(packageName: String) {
        // Redraws the first row that has an apk with this package, then returns, so later matches
        // are not redrawn.
        visibleItems.forEachIndexed { index, e ->
            val hasValidApk = e.validApkList.any {
                it.packageName == packageName
            }
            if (hasValidApk) {
                notifyItemChanged(index)
                return
            }
        }
    }
}
