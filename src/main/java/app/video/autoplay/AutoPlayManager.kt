/*
 * Picks one AutomaticVideoView to auto-play among the items of a RecyclerView, including items
 * that contain a nested horizontal list. The host feeds in the visible adapter range through
 * updateVisibleRange and scroll states through onScrollStateChanged. Each idle state triggers a
 * scan, and the first video that is fully visible and inside the allowed window range gets a 100
 * ms delayed PlayRunnable on the main-thread Handler. currentPlayer and mDelayedPlayTask are
 * shared by all entry points, so at most one task is pending at a time. When the playing view
 * stops being fully visible, release saves its position under the MD5 of its URL in a
 * SettingsStore map, which getPlayPosition reads back.
 */
package app.video.autoplay

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NetworkUtils2
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.feed.PlayerCache
import com.gh.gamecenter.home.video.AutomaticVideoView
import com.fenrovio.assistant.HaloApp

/**
 * mPlayId is the view id looked up inside each item. mRangeTop is the smallest window y coordinate
 * allowed for a top-level video's top edge.
 */
class AutoPlayManager (mListRv: RecyclerView, mPlayId: Int, mRangeTop: Int, isEnabled: Boolean = true) {
    val mRecyclerView = mListRv
    private var mEnabled = isEnabled
    private val mPlayViewId = mPlayId
    var currentPlayer: AutomaticVideoView? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private var mDelayedPlayTask: PlayRunnable? = null
    /**
     * Until updateVisibleRange is called, the scanned range is -1..0.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = 0
    private val mRangeTop = mRangeTop

    /**
     * 尝试播放全视图范围内可见的item视频
     */
    private fun tryPlayVisible(recyclerView: RecyclerView?) {
        if (recyclerView == null || !recyclerView.isAttachedToWindow || !mEnabled) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        // Items are scanned in ascending order, so the earliest qualifying item wins.
        for (i in firstVisiblePosition..lastVisiblePosition) {
            if (layoutManager == null) {
                return
            }
            val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i)
            val holderView = viewHolder?.itemView
            // If the nested list schedules a video or already holds the current player, the scan
            // stops. Otherwise the item itself is still searched for a video view below.
            if (holderView is RecyclerView && holderView.layoutManager is LinearLayoutManager) {
                val playSuccess = tryPlayInRecycler(holderView)
                if (playSuccess) {
                    return
                }
            } else if (holderView is ViewGroup) {
                // Only direct children of the item are searched for a nested list.
                val view = findRecyclerView(holderView)
                if (view != null && tryPlayInRecycler(view)) {
                    return
                }
            }
            val fixVideoView = holderView?.findViewById<View>(mPlayViewId) as? AutomaticVideoView
            if (fixVideoView != null) {
                if (fixVideoView.getVisibility() != View.VISIBLE) {
                    continue
                }

                // 1、如果不在可见范围 则不处理、
                val rect = Rect()
                fixVideoView.getLocalVisibleRect(rect)
                val videoWidth = fixVideoView.getWidth()
                val videoHeight = fixVideoView.getHeight()
                // The video counts only if it is shown completely. For example, a 300 px tall view
                // with its top 20 px clipped gives rect.top 20, so it is skipped.
                val isFullShow = (rect.left == 0
                        && rect.right == videoWidth
                        && rect.top == 0
                        && rect.bottom == videoHeight)
                if (!isFullShow) {
                    continue
                }


                // 2、 如果已经有一个不能播放的任务 就移除掉不播放了
                if (mDelayedPlayTask != null) {
                    mHandler.removeCallbacks(mDelayedPlayTask!!)
                    mDelayedPlayTask = null //提前释放掉
                }

                // 3、已经在播放的 就不用再播放了
                if (currentPlayer == fixVideoView) {
                    return
                }
                val location =
                    IntArray(2) //获取在当前窗口内的绝对坐标
                fixVideoView.getLocationInWindow(location)
                // 4、控件top没有超出屏幕
                if (location[1] >= mRangeTop) {
                    // 先暂停之前的播放
                    if (mDelayedPlayTask != null) {
                        mHandler.removeCallbacks(mDelayedPlayTask!!)
                    }
                    mDelayedPlayTask = PlayRunnable(fixVideoView)
                    mHandler.postDelayed(mDelayedPlayTask!!, DELAY)

                    //暂停其他播放
                    if (currentPlayer != null) {
                        currentPlayer!!.initUIState()
                        currentPlayer!!.resetDetailState()
                    }
                    // Stops after scheduling, so only one video is queued per scan.
                    break
                }
            }
        }
    }

    /**
     * 暂停当前视图播放
     */
    fun pausePlayback() {
        // Unlike release, this path also frees the player's entry in PlayerCache and does not call
        // initUIState.
        mDelayedPlayTask?.let { mHandler.removeCallbacks(it) }
        //设置为空则停止播放并释放资源
        if (currentPlayer != null) {
            //保存播放位置
            val playPosition = currentPlayer!!.currentPositionWhenPlaying.toLong()
            savePlayPosition(Md5Util.stringMd5(currentPlayer!!.getUrl()), playPosition)

            PlayerCache.release(currentPlayer?.key)

            if (mDelayedPlayTask != null) {
                mHandler.removeCallbacks(mDelayedPlayTask!!)
            }
            currentPlayer!!.resetDetailState()
            //初始化为null
            currentPlayer = null
        }
    }

    /**
     * 给recyclerView找到找到下面的Recycler
     */
    private fun findRecyclerView(holderView: ViewGroup): RecyclerView? {
        // Returns the first direct child that is a RecyclerView with a LinearLayoutManager, or
        // null.
        for (i in 0 until holderView.childCount) {
            val view = holderView.getChildAt(i)
            if (view is RecyclerView) {
                if (view.layoutManager is LinearLayoutManager) {
                    return view
                }
            }
        }
        return null
    }

    /**
     * 尝试播放Recycler内部的item视频
     *
     * @param recyclerView
     * @return 是否有可播放的视频
     */
    private fun tryPlayInRecycler(recyclerView: RecyclerView): Boolean {
        // The cast relies on both callers checking for a LinearLayoutManager first. The visible
        // range comes from the nested list's own layout manager, not from updateVisibleRange.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        for (i in firstVisible until lastVisible + 1) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            val holderView = viewHolder?.itemView
            val fixVideoView = holderView?.findViewById<View>(mPlayViewId) as? AutomaticVideoView
            if (fixVideoView != null) {
                if (fixVideoView.getVisibility() != View.VISIBLE) {
                    continue
                }

                // 1、如果不在可见范围 则不处理
                val rect = Rect()
                fixVideoView.getLocalVisibleRect(rect)
                val videoWidth = fixVideoView.getWidth()
                val videoHeight = fixVideoView.getHeight()
                val isFullShow = (rect.left == 0
                        && rect.right == videoWidth
                        && rect.top == 0
                        && rect.bottom == videoHeight)
                if (!isFullShow) {
                    continue
                }

                // 2、 如果已经有一个不能播放的任务 就移除掉不播放了
                if (mDelayedPlayTask != null && currentPlayer != null) {
                    mHandler.removeCallbacks(mDelayedPlayTask!!)
                    mDelayedPlayTask = null
                }

                // 3、已经在播放的
                if (currentPlayer == fixVideoView) {
                    return true
                }
                val location =
                    IntArray(2) //获取在当前窗口内的绝对坐标
                fixVideoView.getLocationInWindow(location)
                // 4、控件left没有超出屏幕
                if (location[0] < 0) {
                    continue
                }


                // 先暂停之前的播放
                if (mDelayedPlayTask != null) {
                    mHandler.removeCallbacks(mDelayedPlayTask!!)
                }
                mDelayedPlayTask = PlayRunnable(fixVideoView)
                mHandler.postDelayed(mDelayedPlayTask!!, DELAY)

                //暂停其他播放
                if (currentPlayer != null) {
                    currentPlayer!!.initUIState()
                    currentPlayer!!.resetDetailState()
                }
                // Returns true after scheduling, which makes tryPlayVisible stop its outer scan.
                return true
            }
        }
        return false
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Only stops a video that is no longer fully visible; it never starts a new one.
        releaseIfHidden()
    }

    /**
     * 开启
     */
    fun enable() {
        mEnabled = true
        // Scans at once only when the list is attached and not scrolling. Otherwise the next idle
        // scroll state starts playback.
        if (mRecyclerView.isAttachedToWindow) {
            if (mRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                tryPlayVisible(mRecyclerView)
            }
        }
    }

    /**
     * 释放掉
     */
    fun release() {
        // Saves the position and resets the view, but leaves the PlayerCache entry in place,
        // unlike pausePlayback.
        mDelayedPlayTask?.let { mHandler.removeCallbacks(it) }
        if (currentPlayer != null) {
            //保存播放位置
            val playPosition = currentPlayer!!.currentPositionWhenPlaying.toLong()
            savePlayPosition(Md5Util.stringMd5(currentPlayer!!.getUrl()), playPosition)
            currentPlayer!!.initUIState()
            currentPlayer!!.resetDetailState()
            //初始化为null
            currentPlayer = null

            //保证没运行的时候就移除
            if (mDelayedPlayTask != null) {
                mHandler.removeCallbacks(mDelayedPlayTask!!)
            }
        }
    }

    /**
     * 更新最新显示的位置
     */
    fun updateVisibleRange(firstVisibleView: Int, lastVisibleView: Int) {
        firstVisiblePosition = firstVisibleView
        lastVisiblePosition = lastVisibleView
        // Scrolling can move the current video out of full view, so each range update checks it
        // and releases it if it is no longer fully visible.
        releaseIfHidden()
    }

    /**
     * 滚动状态改变
     */
    fun onScrollStateChanged(newState: Int) {
        // Dragging and settling states are ignored, so no video starts while the list moves.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            tryPlayVisible(mRecyclerView)
        }
    }

    /**
     * 释放掉, 避免大小改变了还在播放
     */
    private fun releaseIfHidden() {
        if (currentPlayer == null) {
            return
        }
        val rectVideo = Rect()
        currentPlayer!!.getLocalVisibleRect(rectVideo)
        // Uses the same full-visibility rule as the scans. Any clipping on any side triggers
        // release.
        if (!(rectVideo.top == 0 && rectVideo.bottom == currentPlayer!!.getHeight()
                    && rectVideo.left == 0 && rectVideo.right == currentPlayer!!.getWidth())
        ) {
            release()
        }
    }

    /**
     * 延迟播放任务
     */
    private inner class PlayRunnable
        (var videoView: AutomaticVideoView?) :
        Runnable {
        override fun run() {
            if (videoView == null) {
                return
            }
            // The view may already be playing by the time the delayed task runs, and then it is
            // left as it is.
            if (videoView!!.isInPlayingState) {
                return
            }
            val currentState = SettingsStore.getString(
                "home_or_detail_video_option",
                "video_option_wifi"
            ) ?: "video_option_wifi"
            // If the setting is missing, it defaults to the Wi-Fi option. "video_option_all"
            // always plays, the Wi-Fi option plays only on Wi-Fi, and any other value plays
            // nothing.
            if (currentState == "video_option_all") {
                playNow(videoView)
            } else if (currentState == "video_option_wifi") {
                if (NetworkUtils2.isWifi(HaloApp.getInstance().application)) {
                    playNow(videoView)
                }
            }
        }
    }

    private fun playNow(holderView: AutomaticVideoView?) {
        holderView?.startPlayLogic()
        // currentPlayer is set only here, after playback has been started.
        currentPlayer = holderView
    }

    companion object {
        private const val SETTING_HOME_VIDEO_RECORD = "home_video_play_record"
        /**
         * Delay in milliseconds before a scheduled video starts.
         */
        private const val DELAY = 100L

        /**
         * 获取保存的播放进度
         * @param key 视频链接的MD5
         *
         * @return 播放进度，0表示从头播放
         */
        fun getPlayPosition(key: String): Long {
            val auto = SettingsStore.getStringMap(SETTING_HOME_VIDEO_RECORD)
            val autoString = auto[key]
            // A missing key gives 0, meaning play from the start. A stored value that is not a
            // number makes toLong throw.
            val position = autoString?.toLong() ?: 0L
            return position
        }

        /**
         * 保存视频的播放进度
         * @param key           视频链接的MD5
         * @param playPosition  播放的时间点
         */
        fun savePlayPosition(key: String, playPosition: Long) {
            // Reads the whole map, replaces any earlier entry for the same key, and writes the
            // whole map back.
            val auto = SettingsStore.getStringMap(SETTING_HOME_VIDEO_RECORD)
            auto.put(key, playPosition.toString())
            SettingsStore.putStringMap(SETTING_HOME_VIDEO_RECORD, auto)
        }
    }
}
