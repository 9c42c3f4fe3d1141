/*
 * Shows one floating banner window per activity in the bottom-end corner and moves it aside while
 * a list scrolls. bindFloatingWindows connects a fragment's visibility and a RecyclerView's scroll
 * state to this object. When the fragment becomes visible the window is created or brought back,
 * and when it is hidden the window is hidden. Scrolling slides the window partly past the screen
 * edge. Going idle posts a delayed message, and mainHandler then animates the window back. The
 * animation state of each window is kept as a view tag under FLOAT_TAG_KEY, and windows are found
 * by an id built from the activity's identity hash.
 */
package app.config2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ForumTracker
import app.analytics.dpToPx
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.HorizontalScrollableView
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.IExposureManagerProvider
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import app.ui3.LazyFragment
import com.gh.gamecenter.R

/**
 * A singleton, so the callback, the dismissed set and the handler are shared by every activity and
 * fragment that binds to it.
 */
object FloatingWindowManager {

    private const val FLOATING_WINDOW_KEY = "floating_window"
    /**
     * Bundle keys for the messages that scheduleRestore posts and mainHandler reads.
     */
    private const val WINDOW_ID_KEY = "window_id"
    private const val PENDING_WINDOW_ACTION_KEY = "pending_window_action"

    /**
     * 活动页浮窗tag前缀
     */
    private const val ACTIVITY_FLOAT_TAG_PREFIX = "activity_floating_window_"

    /**
     * 浮窗tag状态：展开
     */
    private const val STATE_EXPANDED = 0

    /**
     * 浮窗tag状态：折叠（贴边）
     */
    private const val STATE_COLLAPSED = 1

    /**
     * 浮窗tag状态：贴边动画被取消
     */
    private const val STATE_SLIDE_CANCELLED = 2

    /**
     * 浮窗tag状态：恢复动画被取消
     */
    private const val STATE_RESTORE_CANCELLED = 3

    /**
     * 浮窗动作：恢复
     */
    private const val ACTION_RESTORE_DELAYED = 4

    /**
     * 浮窗恢复延时时间
     */
    private const val DELAY_SHOW_MS = 1000L

    /**
     * 浮窗动效动画时长
     */
    private const val ANIMATION_DURATION_MS = 300L

    /**
     * 当前创建的浮窗
     * Pair<windowId, floatingWindowId>
     */
    private var pendingWindow: Pair<String, String>? = null

    /**
     * 欢迎弹窗回调
     */
    private var welcomeDialogCallback: ((link: WelcomeDialogEntity) -> Unit)? = null
    /**
     * 因主动关闭，不再展示该弹窗的浮窗集合
     */
    private val dismissedWindowIds by lazy { HashSet<String>() }

    val ignoredWindowIds: HashSet<String> by lazy { HashSet<String>() }

    /**
     * A resource id is used as the View.setTag key because keyed tags need an application resource
     * id. The stored value is one of the STATE_ constants.
     */
    private val FLOAT_TAG_KEY = R.string.floatTagKey

    /**
     * 处理浮窗页面的滑动动作，发消息
     */
    private val mainHandler by lazy {
        // Bound to the main looper, so the delayed restore animation runs on the UI thread.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // getInt gives 0 when the key is missing, and only ACTION_RESTORE_DELAYED leads to
                // any action.
                val action = msg.data.getInt(PENDING_WINDOW_ACTION_KEY)
                val windowId = msg.data.getString(WINDOW_ID_KEY)
                // Returns null if the window was dismissed or never created, and the message is
                // then ignored.
                val floatView = EasyFloat.getFloatView(windowId)

                if (floatView == null) {
                    return
                }
                // 收到消息后，处理动作
                when (action) {
                    ACTION_RESTORE_DELAYED -> { // 恢复浮窗
                        restoreFloat(floatView)
                    }
                }
            }
        }
    }

    /**
     * 页面滑动后，使浮窗处于贴边状态
     */
    private fun dockFloatIfUnmoved(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Drops any restore queued by an earlier idle so that it cannot fire mid-scroll. Because
        // the handler is shared, this clears pending messages for every activity's window.
        mainHandler.removeCallbacksAndMessages(null)
        val floatView = EasyFloat.getFloatView(getActivityWindowId(activity))
        if (floatView == null) {
            return
        }
        // Only an expanded window is docked. A window already collapsed, or whose slide or restore
        // was cancelled, is left alone.
        if (getFloatTagState(floatView) != STATE_EXPANDED) {
            return
        }
        slideToEdge(floatView)
    }

    private fun dismissFloat(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Clears pendingWindow whichever window it points to.
        pendingWindow = null
        // Recording the id makes showFloatWindowIfNeeded refuse to recreate a window for this
        // activity instance while this object lives.
        dismissedWindowIds.add(getActivityWindowId(activity))
        mainHandler.removeCallbacksAndMessages(null)
        EasyFloat.dismiss(getActivityWindowId(activity))
    }

    /**
     * 页面停止滑动后，发消息延时恢复浮窗
     */
    private fun scheduleRestore(activity: Activity) {
        val message = Message()
        val data = Bundle()
        data.putString(WINDOW_ID_KEY, getActivityWindowId(activity))
        data.putInt(PENDING_WINDOW_ACTION_KEY, ACTION_RESTORE_DELAYED)
        message.data = data
        // Each idle event queues another message and they are not merged. The next scroll start
        // clears all of them through dockFloatIfUnmoved.
        mainHandler.sendMessageDelayed(message, DELAY_SHOW_MS)
    }

    /**
     * 恢复浮窗展示
     */
    private fun restoreFloat(view: View) {
        // Animates back to full opacity and zero offset over 300 ms. The tag stays COLLAPSED while
        // the animation runs, so a scroll starting mid-restore does not dock it again. The tag
        // becomes EXPANDED at the end, or RESTORE_CANCELLED if the animation is cancelled.
        ViewCompat.animate(view).setListener(object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_COLLAPSED)
                }
            }
            override fun onAnimationEnd(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_EXPANDED)
                }
            }
            override fun onAnimationCancel(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_RESTORE_CANCELLED)
                }
            }
        })
            .alpha(1f)
            .translationX(0f)
            .setDuration(ANIMATION_DURATION_MS).start()
    }

    private fun getFloatTagState(view: View): Int {
        // A freshly created view has no tag and counts as EXPANDED.
        return view.getTag(FLOAT_TAG_KEY) as? Int ?: STATE_EXPANDED
    }

    /**
     * 获取窗口id
     */
    private fun getActivityWindowId(activity: Activity): String {
        // Gives at most one window per activity instance. For example, identity hash 12345 gives
        // "activity_floating_window_12345". The same string is set as the EasyFloat tag, so
        // getFloatView can find the window.
        return "$ACTIVITY_FLOAT_TAG_PREFIX${System.identityHashCode(activity)}"
    }

    fun hideFloat(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Also cancels any pending restore. The view is only made GONE, so it can be shown later
        // without being recreated.
        mainHandler.removeCallbacksAndMessages(null)
        val floatView = EasyFloat.getFloatView(getActivityWindowId(activity))
        floatView ?: return
        floatView.visibility = View.GONE
    }

    fun buildExposureEvent(gameId: String, windowId: String): ExposureEvent {
        // If the provider cannot be resolved or cast, the event is still built and returned but is
        // not submitted.
        val provider = ARouter.getInstance().build("/exposure/exposureManager").navigation() as? IExposureManagerProvider
        val exposureSourceList = ArrayList<ExposureSource>()
        // An empty gameId marks the home page as the source, otherwise the game detail page with
        // its id. The floating window source with windowId always comes after it.
        if (gameId.isEmpty()) {
            exposureSourceList.add(ExposureSource("新首页"))
        } else {
            exposureSourceList.add(ExposureSource("游戏详情", gameId))
        }
        exposureSourceList.add(ExposureSource("右下悬浮窗", windowId))
        val exposureEvent = ExposureEvent.build(null, exposureSourceList)
        provider?.submitExposure(exposureEvent)
        return exposureEvent
    }

    private fun setFloatTagState(view: View, state: Int) {
        view.setTag(FLOAT_TAG_KEY, state)
    }

    /**
     * 显示右下悬浮窗
     */
    fun bindFloatingWindows(
        windowEntityList: ArrayList<FloatingWindowEntity>,
        gameId: String,
        gameName: String,
        location: String,
        fragment: LazyFragment,
        recyclerView: RecyclerView,
        welcomeDialogCallback: ((link: WelcomeDialogEntity) -> Unit)?
    ) {
        // Passing null keeps the earlier callback. Because the field is shared, the latest
        // non-null binding wins for all fragments.
        this.welcomeDialogCallback = welcomeDialogCallback ?: this.welcomeDialogCallback

        // With recursive set to false, only fragments directly in parentFragmentManager are
        // reported. Detaching the bound fragment clears the shared callback, even if another
        // binding set it.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (fragment == f) {
                    fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    this@FloatingWindowManager.welcomeDialogCallback = null
                }
            }
        }, false)

        // Covers the case where the fragment is already visible when binding happens.
        if (fragment.isVisibleNow()) {
            showFloatWindowIfNeeded(fragment.activity, windowEntityList, gameId, gameName, location)
        }

        fragment.setVisibilityListener { visible ->
            if (visible) {
                showFloatWindowIfNeeded(fragment.activity, windowEntityList, gameId, gameName, location)
            } else {
                hideFloat(fragment.activity)
            }
        }

        // Each call adds another listener, so binding the same RecyclerView twice stacks
        // listeners.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val activity = fragment.activity ?: return
                // 当RecyclerView停止滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleRestore(activity)
                } else {
                    dockFloatIfUnmoved(fragment.activity)
                }
            }
        })
    }

    fun showFloat(activity: Activity?) {
        if (activity == null) {
            return
        }
        val floatView = EasyFloat.getFloatView(getActivityWindowId(activity))
        floatView ?: return
        // Changes visibility only. The offset, alpha and state tag stay as they were.
        floatView.visibility = View.VISIBLE
    }

    private fun createFloatWindow(
        activity: Activity,
        list: ArrayList<FloatingWindowEntity>,
        gameId: String,
        gameName: String,
        location: String
    ) {
        val windowId = getActivityWindowId(activity)
        // An empty list would give "unknown", though showFloatWindowIfNeeded never passes an empty
        // list here.
        val floatingWindowId = list.firstOrNull()?.id ?: "unknown"
        pendingWindow = Pair(windowId, floatingWindowId)
        // The window is anchored bottom-end with a y offset of -118 dp. It has no enter animator,
        // cannot be dragged and is shown only on this activity.
        EasyFloat.with(activity).setLayout(R.layout.floating_window).setTag(
            getActivityWindowId(activity)).setAnimator(null).setGravity(
            Gravity.END or Gravity.BOTTOM,
            0,
            -118F.dpToPx()
        ).setSidePattern(SidePattern.RESULT_SIDE).setDragEnable(false).setShowPattern(
            ShowPattern.CURRENT_ACTIVITY).registerCallback {
            // Runs once the layout has been inflated. The banner is set to 64 by 64 dp and does
            // not auto-play.
            createResult { _, _, view ->
                view?.let {
                    val banner =
                        it.findViewById<HorizontalScrollableView>(R.id.activityBanner)
                    banner?.setSize(
                        64F.dpToPx(),
                        64F.dpToPx()
                    )
                    banner?.disableAutoPlay()
                    banner?.setData(list, false, FloatingWindowAdapter(
                        gameId,
                        gameName,
                        location,
                        list,
                        object : FloatingWindowAdapter.FloatingWindowCallback {
                            override fun onItemRemoved(position: Int) {
                                // Rebuilds the indicator dots after the adapter removes an item.
                                banner.buildIndicators()
                            }

                            override fun onListEmpty() {
                                // Removing the last item dismisses the window for good for this
                                // activity instance.
                                dismissFloat(activity)
                            }

                            override fun onItemJump(position: Int) {
                                // Copies expandedImage and the entity id into the link before the
                                // callback receives it.
                                val entity = list[position]
                                entity.link.icon = entity.expandedImage
                                entity.link.floatingWindowId = entity.id
                                // The window is hidden rather than dismissed, so it can come back
                                // when the fragment is visible again.
                                hideFloat(activity)
                                // An exception from the callback is printed and not rethrown, and
                                // the tracking calls after it are then skipped.
                                try {
                                    welcomeDialogCallback?.invoke(entity.link)
                                    SuspendedWindowTracker.trackClick(
                                        "点击悬浮窗展开弹窗",
                                        entity.id,
                                        "首页",
                                        "",
                                        "",
                                        entity.link.link ?: "",
                                        entity.link.type ?: "",
                                        entity.link.text ?: ""
                                    )
                                    ForumTracker.trackToggle(
                                        "收起",
                                        "展开",
                                        location,
                                        link = entity.link.link ?: "",
                                        linkType = entity.link.type ?: "",
                                        linkText = entity.link.text ?: "",
                                        gameId = gameId,
                                        gameName = gameName
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    ), pageSelectedListener = { itemPosition ->
                        val item = list.getOrNull(itemPosition)
                        val link = item?.link
                        ForumTracker.trackClose(
                            "收起",
                            location,
                            linkText = link?.text ?: "",
                            linkType = link?.type ?: "",
                            link = link?.link ?: "",
                            gameId = gameId,
                            gameName = gameName
                        )
                    })
                }
            }
        }.show()
    }

    /**
     * 页面可见时，显示悬浮窗
     */
    private fun showFloatWindowIfNeeded(
        activity: Activity?,
        list: ArrayList<FloatingWindowEntity>,
        gameId: String,
        gameName: String,
        location: String
    ) {
        if(activity == null) {
            return
        }
        // A window the user closed is never recreated, whatever list is passed in.
        if (dismissedWindowIds.contains(getActivityWindowId(activity))) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        // An existing window is made visible again. It is animated back only if it is COLLAPSED,
        // so windows with a cancelled state keep their current position.
        val floatView = EasyFloat.getFloatView(getActivityWindowId(activity))
        if (floatView != null) {
            floatView.visibility = View.VISIBLE
            if(getFloatTagState(floatView) == STATE_COLLAPSED) {
                restoreFloat(floatView)
            }
            return
        }
        // A new window is created only when none exists for this activity.
        createFloatWindow(activity, list, gameId, gameName, location)
    }

    private fun slideToEdge(view: View) {
        val button = view.findViewById<View>(R.id.floatButton)
        // Falls back to the whole view's width if floatButton is absent.
        val buttonWidth = button?.width ?: view.width
        val floatMarginWidth = 8F.dpToPx()
        // Moves the window right by half of the button width plus an 8 dp margin. For example, a
        // 120 px button and a 24 px margin at density 3 give (120 + 24) / 2 = 72 px.
        val translationX = (buttonWidth + floatMarginWidth) / 2f
        // The tag stays EXPANDED during the slide, becomes COLLAPSED at the end, or
        // SLIDE_CANCELLED if the slide is cancelled. A delayed restore still applies in any of
        // these states because restoreFloat does not check the tag.
        ViewCompat.animate(view).setListener(object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_EXPANDED)
                }
            }
            override fun onAnimationEnd(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_COLLAPSED)
                }
            }
            override fun onAnimationCancel(view: View) {
                view?.let {
                    setFloatTagState(it, STATE_SLIDE_CANCELLED)
                }
            }
        })
            .alpha(0.6f)
            .translationX(translationX)
            .setDuration(ANIMATION_DURATION_MS).start()
    }

}
