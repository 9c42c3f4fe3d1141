/*
 * Shows a strip of floating-window entries in a FrameLayout and, when an entry asks for it, opens
 * that entry's large window through a caller-supplied listener. bindEntities must run after
 * setExpandListener: it gives each entry an exposure event, hands the list to the lazily built
 * adapter and the horizontal scroll view, and logs a collapse event when the scroll view reports
 * one. The adapter calls back to remove scroll-view items, to react to an empty list and to ask
 * for a welcome dialog; the last two route through expandListener or visibility changes. The
 * setVisibility override keeps the view GONE whenever the adapter has no visible items.
 */
package com.gh.gamecenter.home.custom.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.LayoutFloatingWindowCustomBinding
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.download.exposure.ExposureManager
import floating.window.FloatingWindowAdapter
import app.launch.FloatingWindowTask
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.setVisibilityGone

class CustomFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFloatingWindowCustomBinding = LayoutFloatingWindowCustomBinding.inflate(
            LayoutInflater.from(context), this, true
    )

    /**
     * Built on first use, so the callbacks only touch binding after the view has finished
     * inflating.
     */
    private val adapter by lazy {
        FloatingWindowAdapter(context, object : FloatingWindowAdapter.Callback {
            override fun onItemRemoved(index: Int) {
                binding.horizontalScrollView.removeAdData(index)
            }

            override fun onListEmpty() {
                this@CustomFloatView.setVisibilityGone(false)
            }

            override fun onWelcomeDialogRequested(entity: WelcomeDialogEntity) {
                this@CustomFloatView.visibility = View.GONE
                expandListener?.invoke(entity, true)
            }
        })
    }

    private var expandListener: ((link: WelcomeDialogEntity, fromWelcomeDialog: Boolean) -> Unit)? = null

    /**
     *
     * 流程：
     * 绑定列表数据 ->
     * 设置缩略拖拽列表的 PageLocation ->
     * 切换列表的各种样式参数 ->
     * 设置列表的收起监听（上报收起日志和曝光） ->
     * 判断是否需要自动展开大窗，需要则自动展开
     *
     */
    fun bindEntities(
            list: ArrayList<FloatingWindowEntity>,
            pageLocation: PageLocation,
            basicExposureSourceList: List<ExposureSource>,
            floatingWindowHandler: FloatingWindowTask,
    ) {
        // Each entry's exposure event takes its list index as the sequence, so the third entry
        // gets sequence 2, plus a source tagged with that entry's id.
        list.forEachIndexed { index, float ->
            float.link.traceEvent = ExposureEvent.createEvent(
                    GameEntity(sequence = index),
                    basicExposureSourceList,
                    listOf(ExposureSource("右下悬浮窗", float.id)))
        }
        adapter.submitList(list, true)
        adapter.pageLocation = pageLocation

        binding.horizontalScrollView.setViewPagerSize(64f.dpToPx(), 64f.dpToPx())
        binding.horizontalScrollView.initLayout()
        // The lambda receives a scroll-view position; getOrNull means an out-of-range position
        // still logs, with empty link, type and text fields, and tracks no exposure.
        binding.horizontalScrollView.setData(list, false, adapter) { position ->
            val entity = list.getOrNull(position)
            val link = entity?.link
            Analytics.logEvent(
                    "收起",
                    "自定义页面",
                    pageLocation.pageName,
                    pageLocation.pageSource,
                    pageLocation.pageId,
                    pageLocation.pageIndex,
                    pageLocation.pageType,
                    pageLocation.blockId,
                    pageLocation.blockName,
                    link?.link ?: "",
                    link?.type ?: "",
                    link?.text ?: ""
            )
            entity?.link?.traceEvent?.let {
                ExposureManager.trackEvent(it)
            }
        }

        // Comparing with true treats a null flag as false, and only the first flagged entry is
        // expanded even if several are flagged.
        val autoExpandEntity = list.firstOrNull {
            it.isAutoExpandBigPopup == true
        }

        if (autoExpandEntity != null) {
            // Posting defers the expansion to the UI thread's queue, after this binding and the
            // scroll view's setup have returned.
            post {
                applyFloatingEntity(autoExpandEntity, this)
            }
        } else {
            // 没有需要自动展开的悬浮窗，交由 floatingWindowHandler 处理
            floatingWindowHandler.cancelPending()
        }
    }

    fun setExpandListener(listener: (link: WelcomeDialogEntity, fromWelcomeDialog: Boolean) -> Unit) {
        expandListener = listener
    }

    /**
     * Any requested visibility, including VISIBLE, becomes GONE while visibleItems is empty, so
     * callers cannot show an empty strip.
     */
    override fun setVisibility(visibility: Int) {
        if (adapter.visibleItems.isEmpty()) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

    /**
     * 自动展开：隐藏悬浮窗，并通过 expandListener 打开大窗
     */
    private fun applyFloatingEntity(floatEntity: FloatingWindowEntity, view: CustomFloatView) {
        // 打开大窗前，把展开图片设为链接图标
        floatEntity.link.icon = floatEntity.expandedImage
        floatEntity.link.floatingWindowId = floatEntity.id
        // INVISIBLE keeps the view's layout space, unlike the GONE used when a welcome dialog is
        // requested; false tells the listener the request did not come from that dialog.
        view.visibility = View.INVISIBLE
        expandListener?.invoke(floatEntity.link, false)
    }
}
