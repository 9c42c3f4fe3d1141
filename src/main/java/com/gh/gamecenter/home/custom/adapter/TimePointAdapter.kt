/*
 * Shows a row of date strings, expected as yyyy-MM-dd, with a single selected position. Clicking a
 * different item calls selectPosition as a manual selection and then passes that item's day to
 * useCase. selectPosition can also run without the manual flag. Every selection rebinds the old
 * and new positions and sends a count event with the selected label, timestamp and index. A manual
 * selection also logs a custom page click. The selected item shows a short month.day text, while
 * the others show "今天", a label from DateUtils or the same short form.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ForumTracker
import app.analytics.getLayoutInflater
import app.analytics3.AnalyticsEvents
import app.exposure.GameTimelineViewModel
import app.util2.DateUtils
import com.gh.gamecenter.databinding.ItemHomeGameTestV2TimePointCustomBinding
import com.gh.gamecenter.feature.entity.PageLocation
import home.custom.holder.TimePointViewHolder
import java.util.Locale

class TimePointAdapter(
    context: Context,
    private val useCase: GameTimelineViewModel,
    private val linkText: String,
    val pageLocation: PageLocation
) : AbstractGameListAdapter<String, TimePointViewHolder>(context) {

    // 当前选中的位置
    var selectedPosition = 0
        /**
         * Changed only through selectPosition. It starts at 0 and is not checked against the list
         * size when set.
         */
        private set

    override fun keyOf(t: String): String {
        return t
    }


    /**
     * 获取选中时间点的描述标签
     */
    fun getSelectedLabel(): String {
        // An out-of-range selection yields an empty string. Any value other than "recommend", the
        // empty string included, maps to "全部".
        return visibleItems.let {
            if (selectedPosition in 0..it.lastIndex) {
                it[selectedPosition]
            } else ""
        }.let {
            if (it == "recommend") "推荐" else "全部"
        }
    }

    /**
     * 获取选中的时间点的时间戳
     */
    fun getSelectedTimestamp(): Long {
        // Uses the same bounds-checked lookup as getSelectedLabel and hands the string to
        // DateUtils.parseDateToMillis unchanged.
        return visibleItems.let {
            if (selectedPosition in 0..it.lastIndex) {
                it[selectedPosition]
            } else ""
        }.let {
            DateUtils.parseDateToMillis(it)
        }
    }

    override fun onBindViewHolder(holder: TimePointViewHolder, position: Int) {
        val days = visibleItems
        // A position outside the list binds an empty day.
        val day = if (position in 0..days.lastIndex)
            days[position] else ""
        // The listener is replaced on every bind. It reads adapterPosition at click time, but the
        // day it sends is the one captured at bind time.
        holder.binding.root.setOnClickListener {
            // 获取当前点击位置
            val clickedPosition = holder.adapterPosition
            // 如果点击的是当前已选中的位置，则不执行任何操作
            if (clickedPosition == selectedPosition) {
                return@setOnClickListener
            }
            // 更新选中位置
            selectPosition(clickedPosition, true)
            // 通知外部选中的日期
            useCase.onTimeTypeSelected(day)
        }

        // 当前项是否是选中项，更新对应的文本
        val isSelected = position == selectedPosition
        // Also passes whether this is the first and the last position.
        holder.bindTimePoint(
            if (isSelected) formatShortDate(day) else getDateLabel(day),
            position == 0,
            position == itemCount - 1,
            isSelected
        )
    }

    /**
     * 格式化显示当前选中日期
     * @param date 日期字符串 格式约定这里 yyyy-MM-dd
     * @return 当前选中项格式化之后显示的日期 格式约定这里 MM.dd
     */
    private fun formatShortDate(date: String): String {
        // Both formatters are built on each call. A parse that returns null or throws gives back
        // the input unchanged, and a valid value comes back as its month and day joined by a dot.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return try {
            val parsedDate = format.parse(date) ?: return date
            val shortFormat = java.text.SimpleDateFormat("MM.dd", Locale.CHINA)
            shortFormat.format(parsedDate)
        } catch (_: Exception) {
            date
        }
    }


    /**
     * 获取指定日期的展示文本
     */
    private fun getDateLabel(date: String): String {
        // date 假设一定是约定好的格式化参数 yyyy-MM-dd
        val today = DateUtils.getTodayDateString()
        // This is an exact string comparison with today's date string.
        if (today == date) return "今天"
        // A date found among the returned pairs takes the pair's second value as its label.
        // Otherwise it falls back to the short date form.
        val presentDays = DateUtils.buildPreviousThisNextWeekDays("yyyy-MM-dd")
        return presentDays.firstOrNull { it.first == date }
            ?.second ?: run {
            // 转化成日期显示
            formatShortDate(date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimePointViewHolder {
        // 通过反射调用 ViewBinding 的 inflate 方法
        val binding = ItemHomeGameTestV2TimePointCustomBinding::class.java
            .getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            .invoke(null, parent.getLayoutInflater(), parent, false) as ItemHomeGameTestV2TimePointCustomBinding
        return TimePointViewHolder(binding)
    }


    /**
     * The old index is notified before the new one. Selecting the current index notifies the same
     * item twice and still sends the event.
     */
    fun selectPosition(position: Int, isManual: Boolean = false) {
        // 更新选中位置
        val temP = selectedPosition
        selectedPosition = position
        notifyItemChanged(temP)
        notifyItemChanged(position)
        val type = if (isManual) {
            "手动点击"
        } else {
            "自动定位"
        }
        AnalyticsEvents.trackGameCountEvent(
            type,
            getSelectedLabel(),
            getSelectedTimestamp(),
            selectedPosition
        )
        if (isManual) {
            // The content field is the chosen day in short form, or an empty string when the
            // position is out of range.
            ForumTracker.logCustomPageClick(
                "自定义页面",
                linkText,
                "时间定位",
                pageLocation.pageId,
                pageLocation.pageName,
                pageLocation.tabId,
                pageLocation.position,
                pageLocation.tabName,
                pageLocation.multiTabId,
                pageLocation.multiTabName,
                content = formatShortDate(visibleItems.let {
                    if (position in 0..it.lastIndex) {
                        it[position]
                    } else ""
                })
            )
        }
    }

}
