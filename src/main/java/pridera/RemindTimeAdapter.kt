/*
 * Lists every ReminderOption in declaration order, one row each, and hands the tapped option to
 * onPicked. The adapter keeps no selection of its own, so the caller decides what a pick does.
 */
package pridera

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.ItemServersCalendarRemindTimeSettingBinding

/** The rows of the remind-time sheet, one per reminder option; a tap reports the option. */
class RemindTimeAdapter(
    context: Context,
    private val onPicked: (ReminderOption) -> Unit
) : BaseRecyclerAdapter<RemindTimeAdapter.OptionViewHolder>(context) {

    /**
     * The values() order fixes the rows: position 0 is ON_TIME, position 3 is THIRTY_MINUTES (1800
     * seconds) and position 4 is ONE_HOUR.
     */
    private val options = ReminderOption.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ItemServersCalendarRemindTimeSettingBinding.inflate(mLayoutInflater, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.binding.nameTv.text = option.getText()
        holder.itemView.setOnClickListener { onPicked(option) }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(val binding: ItemServersCalendarRemindTimeSettingBinding) : RecyclerView.ViewHolder(binding.root)
}
