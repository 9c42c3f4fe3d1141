/*
 * Drives a horizontal timeline of date points, where each entry is a "yyyy-MM-dd" string or the
 * special "recommend" entry. selectedIndex marks the active point, which is shown in short "MM.dd"
 * form (or the recommend label), while other points get a relative or week-day label. Tapping
 * another point moves the selection through selectPosition, which redraws the old and new items
 * and fires a tracking event, and then asks the view model to load that date's page.
 * selectPosition can also be called directly for automatic positioning, which is tracked under a
 * different source label.
 */
package app.home.gametest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.getLayoutInflater
import app.analytics3.AnalyticsEvents
import app.adapter.BaseRecyclerAdapter
import app.util2.DateUtils
import com.gh.gamecenter.databinding.ItemHomeGameTestV2TimePointBinding
import java.text.SimpleDateFormat
import java.util.Locale

class TimePointAdapter(
    context: Context,
    private val mViewModel: HomeGameTestV2ViewModel,
    data: List<String>
) : BaseRecyclerAdapter<TimePointViewHolder>(context) {

    var dates: List<String> = data
    /**
     * Not bounds-checked. Lookups through getOrElse turn an out-of-range index into an empty date,
     * which gives timestamp 0 and the non-recommend filter label.
     */
    var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimePointViewHolder {
        val binding = ItemHomeGameTestV2TimePointBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, parent.getLayoutInflater(), parent, false) as ItemHomeGameTestV2TimePointBinding
        return TimePointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimePointViewHolder, position: Int) {
        val item = dates.getOrElse(position) { "" }
        holder.binding.root.setOnClickListener {
            // The position is read at click time. A tap on the already selected point does
            // nothing, so neither the reload nor the tracking repeats.
            val pos = holder.bindingAdapterPosition
            if (pos == selectedIndex) return@setOnClickListener
            selectPosition(pos, manual = true)
            // Loads with the date captured when this holder was last bound.
            mViewModel.loadPlaceholderPage(item)
        }
        // The selected point shows its short date instead of a relative label, so today's entry
        // reads as "MM.dd" once it is selected.
        holder.bind(
            data = if (position == selectedIndex) formatShortDate(item) else getDisplayLabel(item),
            isFirst = position == 0,
            isLast = position == itemCount - 1,
            isSelected = position == selectedIndex
        )
    }

    override fun getItemCount(): Int = dates.size

    fun selectPosition(position: Int, manual: Boolean = false) {
        val oldPosition = selectedIndex
        selectedIndex = position
        // Both items are redrawn so the old one loses the active style and the new one gains it.
        // Selecting the same position just redraws it twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
        val source = if (manual) "手动点击" else "自动定位"
        // Tracking runs on every call, after selectedIndex is updated, so it reports the new
        // selection.
        AnalyticsEvents.trackGameCountEvent(source, getFilterLabel(), getSelectedTimestamp(), selectedIndex)
    }

    /**
     * Parse "yyyy-MM-dd" string to a timestamp in milliseconds.
     * Returns 0 for "recommend".
     */
    private fun parseTimestamp(dateStr: String): Long {
        // The recommend entry and any unparsable string both give 0, so a result of 0 cannot tell
        // them apart.
        if (dateStr == "recommend") return 0
        return try {
            // Parsed in the device's default time zone, so the result is local midnight of that
            // day in milliseconds.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            (sdf.parse(dateStr) ?: return 0).time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Format "yyyy-MM-dd" to short display: "MM.dd".
     */
    private fun formatShortDate(dateStr: String): String {
        if (dateStr == "recommend") return "推荐"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val date = sdf.parse(dateStr) ?: return dateStr
            val shortFmt = SimpleDateFormat("MM.dd", Locale.CHINA)
            shortFmt.format(date)
        } catch (e: Exception) {
            dateStr
        }
    }

    /**
     * Get the currently selected date's timestamp.
     */
    fun getSelectedTimestamp(): Long {
        return parseTimestamp(dates.getOrElse(selectedIndex) { "" })
    }

    /**
     * Get display label for a date string: "今天", a label from the week-day list, or "MM.dd".
     */
    private fun getDisplayLabel(dateStr: String): String {
        // Checked first, so today never takes a week-day label.
        val todayStr = DateUtils.getTodayDateString()
        if (todayStr == dateStr) return "今天"

        val weekDays = DateUtils.buildThisAndNextWeekDays("yyyy-MM-dd")
        // A matching week-day label wins over the short date; dates outside this week and next
        // week fall through.
        weekDays.find { it.first == dateStr }?.let { return it.second }

        return formatShortDate(dateStr)
    }

    /**
     * Get filter label for tracking event.
     */
    fun getFilterLabel(): String {
        val date = dates.getOrElse(selectedIndex) { "" }
        // Only the recommend entry maps to its own label; every other entry, including an empty
        // lookup result, is tracked with the other label.
        return when (date) {
            "recommend" -> "推荐"
            else -> "全部"
        }
    }
}
