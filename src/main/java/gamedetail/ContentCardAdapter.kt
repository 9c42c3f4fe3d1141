/*
 * Supplies an endlessly scrolling list of text rows for a game detail content card; for
 * server-type cards each row shows one server calendar entry as a formatted time followed by its
 * type. Positions are mapped onto the calendar with a modulo, so the entries repeat in order as
 * the list scrolls. Text colour depends on whether the card sits on a highlighted background.
 */
package gamedetail

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.util2.DateUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemGameDetailContentCardContentBinding
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity

class ContentCardAdapter(
    context: Context,
    private val linkEntity: ContentCardEntity,
    private val isHighlightBg: Boolean = false
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentCardViewHolder) {
            holder.binding.root.apply {
                setTextColor(
                    getColor(
                        if (isHighlightBg) R.color.text_secondary else R.color.text_tertiary,
                        this@ContentCardAdapter.mContext
                    )
                )

                // Only the func_server type sets text; for other types, or when the server or its
                // calendar is missing or empty, the row keeps whatever text the view already had.
                if (linkEntity.type == "func_server") {
                    if (linkEntity.server != null && !linkEntity.server?.calendar.isNullOrEmpty()) {
                        // The position wraps by calendar size: with three entries, position 7 maps
                        // to entry 1. A null result leaves the row unchanged.
                        val calendarItem = linkEntity.server!!.calendar.getOrNullSafe(position % linkEntity.server!!.calendar.size)
                            ?: return@apply
                        // Entries for today or tomorrow get a day prefix with hours and minutes;
                        // any other date falls back to month-day and time.
                        val time = if (DateUtils.isToday(calendarItem.time)) {
                            calendarItem.formatTime("今天 HH:mm")
                        } else if (DateUtils.isTomorrow(calendarItem.time)) {
                            calendarItem.formatTime("明天 HH:mm")
                        } else {
                             calendarItem.formatTime("MM-dd HH:mm")
                        }
                        text = "$time ${calendarItem.type}"
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentCardViewHolder(
            ItemGameDetailContentCardContentBinding.inflate(parent.getLayoutInflater(), parent, false)
        )
    }

    // Endless list: positions wrap around the calendar entries
    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    class ContentCardViewHolder(var binding: ItemGameDetailContentCardContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
