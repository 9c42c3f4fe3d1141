/*
 * Shows a bubble guide that points at one tab of a scrollable tab bar and appears only once per
 * guide. It runs as a step in the launch chain and can also be called directly. update stores the
 * views and sets the state, and handle passes them to showGuideIfNeeded. That method checks a
 * stored set of shown guide ids, the selected bottom tab and where the tab sits on screen. If the
 * tab can't be measured yet, it installs a scroll or visibility listener that tries again later
 * with no callback, while the chain callback runs right away. createPopup builds and posts the
 * PopupWindow, and closing it moves the chain on.
 */
package app.launch

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.analytics.dpToPx
import app.analytics.setGone
import app.home.tab.MainWrapperFragment
import app.home.tab.MultiTabPageFragment
import app.ui.BasePopupWindow
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.common.view.NoDefaultMinWidthTabLayout
import com.gh.gamecenter.databinding.PopupMultiTabGuideBinding
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.resources.R
import com.google.android.material.tabs.TabLayout

/**
 * 多tab引导处理类
 */
class MultiTabGuideHandler(priority: Int) : PriorityChainHandler(priority) {
    private var activity: Activity? = null
    private var handler: Handler? = null
    private var guide: BottomTab.Guide? = null
    private var tabLayout: TabLayout? = null
    private var mainWrapperFragment: MainWrapperFragment? = null
    private var tabWrapperFragment: MultiTabPageFragment? = null
    private var tabView: TabLayout.TabView? = null
    /**
     * When true, the edge margins are dropped and the full tab layout width is the limit.
     */
    private var isSingleLineTab: Boolean = false

    /**
     * Returns true, which marks the step DONE, only when a popup was created; proceed then runs
     * when the popup is dismissed or can't be shown. In READY, before update has run, it returns
     * false and does nothing.
     */
    override fun handle(): Boolean {
        if (state == STATE_WAITING) {
            proceed()
        } else if (state == STATE_SHOWING) {
            val guide = this.guide
            val activity = this.activity
            val tabView = this.tabView
            val tabLayout = this.tabLayout
            if (guide == null || activity == null || tabView == null || tabLayout == null) {
                // 取值失败，继续执行下一个popup
                proceed()
            } else {
                return showGuideIfNeeded(
                    true, activity, handler, guide, tabLayout,
                    tabView, isSingleLineTab, mainWrapperFragment, tabWrapperFragment
                ) {
                    proceed()
                }
            }
        }
        return false
    }

    /**
     * Each call overwrites every stored reference, so arguments left at their null defaults clear
     * earlier values. READY means the chain already reached this step, so the guide is tried or
     * skipped now; in other states the outcome is only recorded for handle.
     */
    fun update(
        shouldShow: Boolean,
        activity: Activity? = null,
        handler: Handler? = null,
        guide: BottomTab.Guide? = null,
        tabLayout: TabLayout? = null,
        tabView: TabLayout.TabView? = null,
        isSingleLineTab: Boolean = false,
        mainWrapperFragment: MainWrapperFragment? = null,
        tabWrapperFragment: MultiTabPageFragment? = null
    ) {
        this.activity = activity
        this.handler = handler
        this.guide = guide
        this.tabLayout = tabLayout
        this.tabView = tabView
        this.isSingleLineTab = isSingleLineTab
        this.mainWrapperFragment = mainWrapperFragment
        this.tabWrapperFragment = tabWrapperFragment
        if (state == STATE_READY) {
            if (shouldShow) {
                state = STATE_SHOWING
                start()
            } else {
                // 条件不满足，直接执行下一个
                proceed()
            }
        } else {
            if (shouldShow) {
                state = STATE_SHOWING
            } else {
                state = STATE_WAITING
            }
        }
    }

    /**
     * Tries the guide again each time the tab bar comes to rest after a scroll, and keeps doing so
     * until attachScrollListener succeeds and removes it.
     */
    private class MultiTabScrollListener(
        private val activity: Activity,
        private val handler: Handler?,
        private val guide: BottomTab.Guide,
        private val layout: NoDefaultMinWidthTabLayout,
        private val tabView: TabLayout.TabView,
        private val isSingleLineTab: Boolean,
        private val mainWrapperFragment: MainWrapperFragment?
    ) : NoDefaultMinWidthTabLayout.OnScrollListener() {

        override fun onScrollStateChanged(view: NoDefaultMinWidthTabLayout, scrollState: Int) {
            // Retrying mid-scroll would measure a moving tab position.
            if (scrollState == NoDefaultMinWidthTabLayout.OnScrollListener.SCROLL_STATE_IDLE) {
                attachScrollListener(activity, handler, guide, layout, tabView, isSingleLineTab, mainWrapperFragment)
            }
        }

    }

    companion object {
        /**
         * Margins and arrow sizes are in dp and go through dpToPx before use.
         */
        const val TAB_EDGE_MARGIN_SMALL = 17f
        const val TAB_EDGE_MARGIN_LARGE = 56f
        const val ARROW_OFFSET = 5f
        const val ARROW_WIDTH = 12f
        /**
         * Returns true only when it created a popup, and the callback is then handed to the popup
         * rather than run here; every other path runs the callback and returns false. shouldShow
         * is true only on the first try from handle, which is the only call that installs retry
         * listeners.
         */
        fun showGuideIfNeeded(
            shouldShow: Boolean,
            activity: Activity,
            handler: Handler?,
            guide: BottomTab.Guide,
            tabLayout: TabLayout,
            tabView: TabLayout.TabView,
            isSingleLineTab: Boolean = false,
            mainWrapperFragment: MainWrapperFragment? = null,
            tabWrapperFragment: MultiTabPageFragment? = null,
            callback: (() -> Unit)? = null
        ): Boolean {
            val guideIdSet =
                HashSet(SettingsStore.getStringSet("multi_tab_nav_guide_id_set"))
            // The key joins multiTabId and text, so a change to either gives a new key and the
            // guide can show again.
            val guideAppeared = guideIdSet.contains(guide.multiTabId + guide.text)
            // With no main wrapper the page check passes; otherwise the guide's bottom tab must be
            // the selected one.
            val fittedToCurPage = mainWrapperFragment == null || guide.bottomTabId == mainWrapperFragment.getSelectedTab()?.id
            if (!guideAppeared && fittedToCurPage) {
                val screenWidth = ScreenUtil.getDisplayWidth(activity)
                val tabLocation = IntArray(2)
                tabView.getLocationOnScreen(tabLocation)
                val tabCenter = tabLocation.first() + tabView.width / 2f
                val smallTabEdge =
                    if (isSingleLineTab) tabLayout.width else tabLayout.width - dpToPx(
                        TAB_EDGE_MARGIN_SMALL
                    )
                val largeEdge =
                    if (isSingleLineTab) tabLayout.width else tabLayout.width - dpToPx(
                        TAB_EDGE_MARGIN_LARGE
                    )
                // Example, with dpToPx giving 3 px per dp and a 1080 px tab layout: the edges are
                // 1029 and 912, so a tab centered at 950 passes the small edge but not the large
                // one and gets the flipped layout. The large margin is bigger, so passing the
                // large edge implies passing the small one.
                val tabWithinSmallEdge = tabCenter <= smallTabEdge
                val tabWithinLargeEdge = tabCenter <= largeEdge
                val canShowGuide = tabCenter > 0 && (tabWithinSmallEdge || tabWithinLargeEdge)
                // Only a NoDefaultMinWidthTabLayout that reports an idle scroll passes, so any
                // other TabLayout never shows the guide.
                val widthLimitSatisfied =
                    ((tabLayout as? NoDefaultMinWidthTabLayout)?.isScrollIdle() ?: false)
                // tab中心位于边距范围内且TabLayout停止滚动时展示气泡引导
                if (canShowGuide && widthLimitSatisfied) {
                    // Screen x of the popup's left edge: the tab center minus the arrow offset and
                    // width, 17 dp together. The xOffset below is the same point measured from the
                    // tab's left edge, which is where showAsDropDown places the popup.
                    val popupAnchorWindowsOffsetX =
                        tabCenter - dpToPx(ARROW_OFFSET) - dpToPx(ARROW_WIDTH)
                    // The third size argument is the room from the popup's left edge to the right
                    // edge of the screen.
                    createPopup(
                        activity,
                        handler,
                        guide,
                        tabView,
                        tabView.width / 2 - dpToPx(ARROW_WIDTH) - dpToPx(ARROW_OFFSET),
                        screenWidth,
                        screenWidth - popupAnchorWindowsOffsetX,
                        tabWithinLargeEdge,
                        callback
                    )
                    // The id is saved as soon as the popup is created, before the posted show has
                    // run.
                    guideIdSet.add(guide.multiTabId + guide.text)
                    SettingsStore.putStringSet("multi_tab_nav_guide_id_set", guideIdSet)
                    return true
                } else if (shouldShow) {
                    (tabLayout as? NoDefaultMinWidthTabLayout)?.let {
                        // Tries made from here pass shouldShow false and no callback, because the
                        // chain has already moved on through the callback run below.
                        it.onScrollListener = MultiTabScrollListener(
                            activity,
                            handler,
                            guide,
                            it,
                            tabView,
                            isSingleLineTab,
                            mainWrapperFragment
                        )
                    }
                }
            } else if (shouldShow && !fittedToCurPage && tabWrapperFragment != null) {
                // The guide belongs to a page that isn't shown right now, so wait until it reports
                // visible and then try again on the handler's queue; with a null handler the retry
                // is never posted.
                tabWrapperFragment.setVisibilityListener {
                    // 该分支说明在当前popup的Tab目前不显示，需等该tab显示时才尝试显示popup
                    var shouldDisplayed = it == true
                    if (!shouldDisplayed) {
                        // Tab未显示，先不动作
                        return@setVisibilityListener
                    }
                    // 该分支为当前popup所对应tab显示，选择性展示popup
                    handler?.post {
                        (tabLayout as? NoDefaultMinWidthTabLayout)?.let { layout ->
                            onTabCompleted(
                                activity,
                                handler,
                                guide,
                                layout,
                                tabView,
                                isSingleLineTab,
                                mainWrapperFragment,
                                tabWrapperFragment
                            )
                        }
                    }
                }
            }
            // Any path that did not create a popup lands here, so a chain step is never left
            // waiting on a listener.
            callback?.invoke()
            return false
        }

        /**
         * Retry from the visibility listener. Success removes the listener, while a failure keeps
         * it for the next visibility change.
         */
        fun onTabCompleted(
            activity: Activity,
            handler: Handler?,
            guide: BottomTab.Guide,
            tabLayout: NoDefaultMinWidthTabLayout,
            tabView: TabLayout.TabView,
            isSingleLineTab: Boolean,
            mainWrapperFragment: MainWrapperFragment?,
            tabWrapperFragment: MultiTabPageFragment?
        ) {
            val guideShown = showGuideIfNeeded(
                false,
                activity,
                handler,
                guide,
                tabLayout,
                tabView,
                isSingleLineTab,
                mainWrapperFragment,
                tabWrapperFragment
            )
            if (guideShown) {
                tabWrapperFragment?.setVisibilityListener(null)
            }
        }

        /**
         * Retry from the scroll listener. Success removes it, while a failure keeps it for the
         * next idle state.
         */
        fun attachScrollListener(
            activity: Activity,
            handler: Handler?,
            guide: BottomTab.Guide,
            tabLayout: NoDefaultMinWidthTabLayout,
            tabView: TabLayout.TabView,
            isSingleLineTab: Boolean,
            mainWrapperFragment: MainWrapperFragment?
        ) {
            val guideShown = showGuideIfNeeded(
                false,
                activity,
                handler,
                guide,
                tabLayout,
                tabView,
                isSingleLineTab,
                mainWrapperFragment
            )
            if (guideShown) {
                tabLayout.onScrollListener = null
            }
        }

        /**
         * Builds the bubble, fits it to the screen and posts its display. The callback runs on
         * dismiss, or at once if there is no handler or the activity is finishing by the time the
         * post runs.
         */
        fun createPopup(
            activity: Activity,
            handler: Handler?,
            guide: BottomTab.Guide,
            tabView: TabLayout.TabView,
            xOffset: Int,
            screenWidth: Int,
            displayWidth: Float,
            tabWithinBFZLargeEdge: Boolean,
            callback: (() -> Unit)?
        ): PopupWindow {
            val popupGuideBfzBinding = PopupMultiTabGuideBinding.inflate(
                LayoutInflater.from(activity)
            ).apply {
                this.guideTv.text = guide.text
                // 修正箭头位置
                this.guideTriangleIv.translationX = dpToPx(ARROW_WIDTH).toFloat()
                // Padding and icon mirror each other: inside the large edge the text gets 8 dp on
                // the left and 52 dp on the right, otherwise the reverse, and the plain or flipped
                // icon follows the same flag.
                this.guideTv.setPadding(
                    if (tabWithinBFZLargeEdge) dpToPx(8f) else dpToPx(52f),
                    0,
                    if (tabWithinBFZLargeEdge) dpToPx(52f) else dpToPx(8f),
                    0
                )
                this.guideIconIv.setGone(!tabWithinBFZLargeEdge)
                this.guideIconFlipIv.setGone(tabWithinBFZLargeEdge)
            }
            val popupWindow =
                BasePopupWindow(popupGuideBfzBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measures the natural wrap-content width before the window is shown, so the checks
            // below can use it.
            popupWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val popupWidth = popupWindow.contentView.measuredWidth
            // 宽度超出屏幕时限制为屏幕宽度，并调整箭头
            if (popupWidth >= screenWidth) {
                popupWindow.width = screenWidth
                popupGuideBfzBinding.guideTriangleIv.translationX += (screenWidth - displayWidth)
            } else if (popupWidth > displayWidth) {
                popupGuideBfzBinding.guideTriangleIv.translationX += (popupWidth - displayWidth)
            }
            // The bubble ignores touches and never takes focus, so input still reaches the page
            // beneath it.
            popupWindow.isTouchable = false
            popupWindow.isFocusable = false
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle =
                R.style.popup_window_ease_in_and_out_anim_style
            // When the popup came from handle, this is what moves the chain on.
            popupWindow.setOnDismissListener { callback?.invoke() }
            // 通过handler延后显示PopupWindow
            handler?.post {
                if (!activity.isFinishing) {
                    popupWindow.showAsDropDown(
                        tabView,
                        xOffset,
                        dpToPx(-25f)
                    )
                } else {
                    callback?.invoke()
                }
            } ?: callback?.invoke()
            return popupWindow
        }
    }
}
