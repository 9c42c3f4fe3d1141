/*
 * Shows help videos as a horizontal carousel that loops and advances on its own. With three or
 * more videos, the item count becomes Integer.MAX_VALUE and each adapter position maps back to a
 * list index by modulo, so scrolling seems endless; getStartPosition gives a middle position that
 * maps to the first video. A Handler posts a delayed message every five seconds, and each message
 * calls scrollToNext, which moves one item past the snapped card and schedules the next message.
 * Lifecycle pause and resume stop and restart this timer; the observer is added when a holder
 * attaches and removed when one detaches. The handler holds the adapter only weakly.
 */
package com.gh.gamecenter.feedback.view.help

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbase.R
import app.adapter.BaseRecyclerAdapter
import app.ui2.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feedback.databinding.ItemHelpVideoBinding
import com.gh.gamecenter.feedback.entity.HelpVideo
import commonres.R as CommonR
import app.analytics.SnapToCenterHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setVisibilityGone
import app.analytics.smoothScrollToPositionTop
import java.lang.ref.WeakReference

class HelpVideoAdapter(context: Context,
                       private val mLifecycleOwner: LifecycleOwner,
                       private val mSnapHelper: SnapToCenterHelper,
                       private val mLayoutManager: LinearLayoutManager,
                       private val mRecyclerView: RecyclerView)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Replaced as a whole by setData rather than edited in place.
     */
    var helpVideoList: ArrayList<HelpVideo> = arrayListOf()

    private val autoScrollHandler = AutoScrollHandler(this)
    /**
     * This one id is used both to cancel and to dispatch, so only scroll messages are ever
     * removed.
     */
    private val scrollMessageWhat = 102

    private val mLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            stopAutoScroll()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            startAutoScroll()
        }
    }

    companion object {
        private const val AUTO_SCROLL_DELAY_MS = 5000L

        private fun openVideo(helpVideo: HelpVideo, position: Int, view: View) {
            ARouter.getInstance().build("/app/FullScreenVideoActivity")
                    .withString("url", helpVideo.video?.url)
                    .withString("posterPath", helpVideo.video?.poster)
                    .withString("navigationTitle", "帮助视频")
                    .withBoolean("is_qa_feedback", true)
                    .withString("id", helpVideo.id)
                    .withString("qa_title", helpVideo.title)
                    .withString("videoId", helpVideo.video?.id)
                    .withInt("video_length", helpVideo.video?.length ?: 0)
                    .withInt("sequence", position)
                    .withBoolean("is_landscape", false)
                    .withBoolean("video_mute", false)
                    .navigation()
        }
    }

    override fun getItemCount(): Int {
        // With fewer than three videos there is no looping: one item per video, and scrollToNext
        // does nothing.
        return if (helpVideoList.size < 3) {
            helpVideoList.size
        } else {
            Integer.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Maps the looping adapter position to a list index before the lookup.
            val realPosition = getRealPosition(position)
            val helpVideo = getOrNullSafe(helpVideoList, realPosition) ?: return
            holder.binding.run {
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 16F.dpToPx()
                // The last card gets a right margin of list width minus 240dp minus the left
                // margin; e.g. a 360dp-wide list gives 360 - 240 - 16 = 104dp.
                params.rightMargin = if (position == itemCount - 1) {
                    mRecyclerView.width - 240F.dpToPx() - params.leftMargin
                } else 0
                root.layoutParams = params
                durationText.setTextColor(getColor(CommonR.color.text_content, mContext))
                titleText.setTextColor(getColor(CommonR.color.text_title, mContext))
                titleText.text = helpVideo.title
                durationText.text = helpVideo.description
                ImageUtils.loadImageSimple(videoCover, helpVideo.video?.poster)
                // The badge is hidden when recommendType is empty or "none"; any other unlisted
                // type returns before an image is set.
                thumbImage.setVisibilityGone(!(helpVideo.recommendType.isNotEmpty() && helpVideo.recommendType != "none")) {
                    val iconRes = when (helpVideo.recommendType) {
                        "activity" -> R.drawable.ic_activity_tag
                        "notice" -> R.drawable.ic_notice_tag
                        "hot" -> R.drawable.ic_hot_tag
                        "new" -> R.drawable.ic_new_tag
                        else -> return@setVisibilityGone
                    }
                    thumbImage.setImageResource(iconRes)
                }
                root.setOnClickListener {
                    // The real list index, not the adapter position, is sent as the video's
                    // sequence.
                    openVideo(helpVideo, realPosition, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHelpVideoBinding.inflate(parent.getLayoutInflater(), parent, false)
        return VideoViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Every attaching holder adds the same observer instance; Lifecycle ignores repeated adds
        // of an observer it already has.
        mLifecycleOwner.lifecycle.addObserver(mLifecycleObserver)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        mLifecycleOwner.lifecycle.removeObserver(mLifecycleObserver)
    }

    /**
     * E.g. with four videos, center starts at 2147483647 / 2 = 1073741823, which maps to index 3;
     * one step to 1073741824 maps to 0 and is returned.
     */
    fun getStartPosition(): Int {
        var center = itemCount / 2
        while (getRealPosition(center) != 0) {
            center++
        }
        return center
    }

    fun getRealPosition(position: Int): Int {
        // Positions below the list size come back unchanged, larger ones wrap by modulo (position
        // 5 with four videos gives 1), and an empty list returns the position as is.
        return if (helpVideoList.size in 1..position) {
            position % helpVideoList.size
        } else {
            position
        }
    }

    fun scrollToNext() {
        // Only a looping list, which needs at least three videos, advances.
        if (itemCount > 2) {
            val view = mSnapHelper.findSnapView(mLayoutManager)
            // With no snapped view the method returns here, so no new timer is set and auto-scroll
            // stops until startAutoScroll is called again.
            val position = view?.let { mLayoutManager.getPosition(it) } ?: return
            mRecyclerView.smoothScrollToPositionTop(position + 1)
            // Rescheduling here is what chains one scroll after another.
            startAutoScroll()
        }
    }

    fun startAutoScroll() {
        // Pending messages are cleared first so repeated starts never stack timers.
        autoScrollHandler.removeMessages(scrollMessageWhat)
        autoScrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, AUTO_SCROLL_DELAY_MS)
    }

    fun stopAutoScroll() {
        autoScrollHandler.removeMessages(scrollMessageWhat)
    }

    fun setData(helpVideoList: List<HelpVideo>) {
        // The input is copied, so later changes to the caller's list do not reach the adapter.
        this.helpVideoList = ArrayList(helpVideoList)
        notifyDataSetChanged()
    }

    class VideoViewHolder(val binding: ItemHelpVideoBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * The no-argument Handler uses the creating thread's Looper; the weak reference keeps a
     * pending message from holding the adapter in memory.
     */
    private class AutoScrollHandler(adapter: HelpVideoAdapter) : Handler() {
        private val adapterRef = WeakReference(adapter)

        override fun handleMessage(msg: Message) {
            val adapter = adapterRef.get() ?: return
            if (msg.what == adapter.scrollMessageWhat) {
                adapter.scrollToNext()
            }
        }
    }
}
