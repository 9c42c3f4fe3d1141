/*
 * Binds a list of GameEntity items into game cards and sizes each card by whether it falls in the
 * final group of SPAN_COUNT items. Clicks open the detail screen, download buttons are wired
 * through GameDownloadHelper, and a long press opens a dislike popup. The popup is inflated
 * straight into the activity's decor view with one chip per fixed reason. It stays hidden until a
 * posted layout pass lets calculatePopupPosition place it above or below the card. Choosing a
 * reason posts feedback and, on success, removes the game from mList and closes the popup.
 * updateGames swaps the list and chooses a notification by comparing lastKey, the size plus the
 * concatenated game ids, of the old and new lists.
 */
package discovery2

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
import app.analytics.layoutInflater
import app.analytics.setGone
import app.analytics.toJsonRequestBodyObject
import app.analytics.flowableIoToMainTransformer
import app.analytics3.GameDownloadHelper
import app.config3.AppConstants
import app.util2.TextUtil
import app.util2.ToastUtils
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.databinding.DiscoveryGameItemBinding
import com.gh.gamecenter.databinding.LayoutPopupDiscoveryDislikeBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.android.flexbox.FlexboxLayout
import discovery.DiscoveryAdapter
import download2.DownloadEntity
import okhttp3.ResponseBody

class DiscoveryGameAdapter(
    context: Context,
    private var mEntrance: String,
    private var mList: ArrayList<GameEntity>,
) : BaseRecyclerAdapter<DiscoveryAdapter.GameItemViewHolder>(context) {

    companion object {
        private const val SPAN_COUNT = 3
    }

    /**
     * Size and concatenated gameIds of the list last shown; it stays null when the constructor
     * list is empty, so the first updateGames then always does a full refresh.
     */
    private var lastKey: Pair<Int, String>? = null

    init {
        val key = buildString {
            mList.forEach {
                append(it.gameId)
            }
        }
        if (key.isNotEmpty()) {
            lastKey = Pair(mList.size, key)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DiscoveryAdapter.GameItemViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; the layout params
        // are replaced on every bind anyway.
        val binding = DiscoveryGameItemBinding.inflate(parent.layoutInflater, parent, false)
        return DiscoveryAdapter.GameItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscoveryAdapter.GameItemViewHolder, position: Int) {
        val gameEntity = mList[position]
        // Positions at or past the start of the final row count as last. With 7 items the
        // remainder is 1, so only position 6 qualifies; with 9 items the remainder is 0, the
        // threshold becomes 9 - 3 = 6, and positions 6 to 8 qualify.
        val isLastRow =
            position >= if (itemCount % SPAN_COUNT == 0) {
                itemCount - 3
            } else {
                itemCount - itemCount % SPAN_COUNT
            }

        val screenWidth = mContext.resources.displayMetrics.widthPixels
        if (!isLastRow) {
            // Other rows are 58dp narrower than the screen with left padding only; last-row cards
            // are 44dp narrower and get 14dp padding on both sides.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(screenWidth - 58F.dpToPx(),
                76F.dpToPx()
            )
            holder.itemView.setPadding(14F.dpToPx(), 0, 0, 0)
        } else {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(screenWidth - 44F.dpToPx(),
                76F.dpToPx()
            )
            holder.itemView.setPadding(14F.dpToPx(), 0, 14F.dpToPx(), 0)
        }

        GameDownloadHelper.bindHolderEntrance(mContext, gameEntity, holder, "star")

        holder.bind(gameEntity)

        holder.itemView.setBackgroundColor(R.color.transparent.getColor(mContext))

        holder.itemView.setOnClickListener {
            openGameDetail(gameEntity, position, it)
        }

        holder.itemView.setOnLongClickListener {
            onItemLongPress(holder, gameEntity, it)
        }

        // The link tag combines the entrance, the card label and the adapter position;
        // openGameDetail builds the same string for the detail screen.
        val baseLink =
            TextUtil.concat("(" + mEntrance, "-发现页卡片[", position.toString(), "])")

        GameDownloadHelper.bindDownloadButtonEvent(
            mContext,
            holder.binding.downloadButton,
            gameEntity,
            position,
            this,
            baseLink,
            location = TextUtil.concat(mEntrance, ":", gameEntity.name),
            exposureEvent = gameEntity.exposureEvent
        )
    }

    private fun onItemLongPress(
        holder: DiscoveryAdapter.GameItemViewHolder,
        gameEntity: GameEntity,
        view: View,
    ): Boolean {
        //显示弹窗
        showDislikePopup(holder.itemView, gameEntity)
        // Returning true consumes the long press, so the click listener does not also open the
        // detail page.
        return true
    }

    private fun openGameDetail(gameEntity: GameEntity, position: Int, view: View) {
        val link = TextUtil.concat("(" + mEntrance, "-发现页卡片[", position.toString(), "])")
        GameDetailActivity.openWithEntity(
            mContext,
            gameEntity,
            link,
            gameEntity.exposureEvent
        )
    }

    fun updateGames(update: ArrayList<GameEntity>) {
        val newKey = buildString {
            update.forEach {
                append(it.gameId)
            }
        }
        this.mList = update
        // 数量相同但内容变化时只刷新范围，数量变化时全量刷新
        val isSame = lastKey?.first == update.size
        if (isSame && lastKey?.second != newKey) {
            notifyItemRangeChanged(0, itemCount)
        } else if (!isSame) {
            notifyDataSetChanged()
        }
        // An empty update stores Pair(0, ""), so a following empty update sends no notification.
        lastKey = Pair(update.size, newKey)
    }

    @SuppressLint("CheckResult")
    private fun showDislikePopup(anchorView: View, gameEntity: GameEntity) {
        // mContext must be an Activity or the cast throws; if the decor view is not a FrameLayout,
        // decorView is null and every later removeView call on it is skipped.
        val decorView = (mContext as Activity).window.decorView as? FrameLayout
        // attachToRoot is true, so the popup layer sits over the whole window and is closed by
        // removing binding.root from the decor view.
        val binding = LayoutPopupDiscoveryDislikeBinding.inflate(
            LayoutInflater.from(mContext), decorView, true
        )

        binding.reasonFlex.removeAllViews()
        // 固定原因列表
        AppConstants.FEEDBACK_REASON_LIST.toList().forEach { reason ->
            val chip = createReasonView(reason)
            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            binding.reasonFlex.addView(chip, lp)
            // The tapped chip's text becomes the reason sent to the server.
            chip.setOnClickListener {
                submitDislike(
                    gameEntity = gameEntity,
                    popupItem = chip,
                    container = decorView,
                    binding = binding,
                    view = it
                )
            }
        }

        // Taps that reach the root layer dismiss the popup; the chips handle their own clicks.
        binding.root.setOnClickListener {
            dismissPopup(decorView, it)
        }

        // INVISIBLE still takes part in layout, and post runs after that layout, so positionPopup
        // sees real sizes before the popup is shown.
        binding.contentView.setVisibility(View.INVISIBLE)
        binding.contentView.post {
            positionPopup(anchorView, binding)
        }
    }

    private fun positionPopup(
        anchorView: View,
        binding: LayoutPopupDiscoveryDislikeBinding,
    ) {
        val (position, showAbove) = calculatePopupPosition(
            anchorView = anchorView,
            contentView = binding.contentView,
            distanceY = 36F.dpToPx()
        )
        // Only the vertical result is applied, as a top margin, so the content view's parent must
        // be a RelativeLayout.
        val lp = binding.contentView.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = position[1]
        binding.contentView.layoutParams = lp

        // Exactly one of the two arrow images gets setGone(true), depending on whether the popup
        // sits above the card.
        binding.anchorUpIv.setGone(showAbove)
        binding.anchorDownIv.setGone(showAbove.not())
        binding.contentView.visibility = View.VISIBLE
    }

    /**
     * The view passed here is binding.root, from the root click listener.
     */
    private fun dismissPopup(container: FrameLayout?, view: View) {
        container?.removeView(view)
    }

    private fun submitDislike(
        gameEntity: GameEntity,
        popupItem: TextView,
        container: FrameLayout?,
        binding: LayoutPopupDiscoveryDislikeBinding,
        view: View,
    ) {
        // A game no longer in the list is ignored before any request is sent.
        val selectedIndex = mList.indexOf(gameEntity)
        if (selectedIndex < 0) return
        // The game id goes as its own argument; the reason and type form the JSON body, and a
        // missing type is sent as an empty string.
        postDislikeFeedback(
            gameEntity.gameId,
            popupItem.text.toString(),
            gameEntity.type.orEmpty()
        ) {
            // The index is looked up again on success, because the list may have been replaced or
            // shrunk while the request was pending.
            val currentIndex = mList.indexOf(gameEntity)
            if (currentIndex >= 0) {
                mList.removeAt(currentIndex)
                notifyItemRemoved(currentIndex)
            }
            // The popup is closed on success even when the game had already left the list.
            container?.removeView(binding.root)
            ToastUtils.showToast("已根据你的偏好优化推荐机制~", Gravity.CENTER)
        }

    }

    @SuppressLint("CheckResult")
    private fun postDislikeFeedback(
        gameId: String,
        reason: String,
        type: String,
        onSuccess: () -> Unit,
    ) {
        val data = mapOf(
            "reason" to reason,
            "type" to type
        )
        RetrofitManager.getInstance().api.postDiscoveryGameFeedback(
            gameId,
            data.toJsonRequestBodyObject()
        )
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                // Only triggers the callback; the response body is not read.
                override fun onSuccess(data: ResponseBody) {
                    onSuccess()
                }

                // The parent handling runs first, then a failure toast; the popup stays open, so
                // another reason can be chosen.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    ToastUtils.showToast("反馈失败")
                }
            })
    }

    /**
     * Each chip is a fixed 32dp tall with 12dp horizontal padding and 12sp text.
     */
    private fun createReasonView(text: String): TextView {
        return TextView(mContext).apply {
            height = 32F.dpToPx()
            this.text = text
            textSize = 12f
            includeFontPadding = false
            setTextColor(R.color.text_secondary.getColor(mContext))
            gravity = Gravity.CENTER
            setPadding(12F.dpToPx(), 0F.dpToPx(), 12F.dpToPx(), 0F.dpToPx())
            background = R.drawable.bg_shape_space_radius_8.getDrawable(mContext)
        }
    }

    fun calculatePopupPosition(
        anchorView: View,
        contentView: View,
        distanceY: Int = 0,
    ): Pair<IntArray, Boolean> {
        val outPos = IntArray(2)

        // 1. 锚点在全屏的绝对坐标
        val anchorLoc = IntArray(2)
        // Window coordinates; the popup lives in the decor view, which fills the window.
        anchorView.getLocationInWindow(anchorLoc)
        val anchorH = anchorView.height
        val anchorW = anchorView.width

        // 2. 屏幕高度
        val screenH = anchorView.context.resources.displayMetrics.heightPixels

        // 3. 测量弹窗宽高
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Reads the laid-out width and height, not the measured ones; since positionPopup is
        // posted, the view has been laid out by then.
        val popW = contentView.width
        val popH = contentView.height

        // 4. 判断向上还是向下展示（空间优先）
        val bottomSpace = screenH - anchorLoc[1] - anchorH
        // Example: screen height 2000, anchor top 1700 and height 200 give bottomSpace 100. A
        // 300px popup then shows above at y = 1700 - 300 + distanceY; with enough space it starts
        // at the anchor bottom minus distanceY.
        val showAbove = bottomSpace < popH

        // 5. 垂直坐标
        outPos[1] = if (showAbove) {
            anchorLoc[1] - popH + distanceY
        } else {
            anchorLoc[1] + anchorH - distanceY
        }

        // 6. 水平坐标
        outPos[0] = (anchorLoc[0] - popW + anchorW) / 2

        // The x value is, for example, (40 - 600 + 1000) / 2 = 220 for anchor x 40, popup width
        // 600 and anchor width 1000; positionPopup ignores it.
        return Pair(outPos, showAbove)
    }

    fun removeByPackage(packageName: String) {
        // Only the first game with a matching apk package is redrawn, because return leaves the
        // whole function; mList itself is not changed.
        mList.forEachIndexed { index, game ->
            for (apk in game.validApkList) {
                if (apk.packageName == packageName) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun removeGame(downloadEntity: DownloadEntity?) {
        // A null entity refreshes everything; otherwise every entry with a matching gameId is
        // redrawn and the list is left unchanged.
        if (downloadEntity == null) {
            notifyDataSetChanged()
            return
        }

        mList.forEachIndexed { index, game ->
            if (downloadEntity.gameId == game.gameId) {
                notifyItemChanged(index)
            }
        }
    }
}
