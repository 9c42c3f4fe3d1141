/*
 * Binds a single-choice list of archives, each row showing name, creation time and a selected or
 * unselected icon. Rows are wrapped in ArchiveItem so the checked flag sits beside the entity, and
 * selectedPosition indexes the one checked row. setData checks the first item to match
 * selectedPosition's starting value of 0. A tap moves the check by refreshing only the old and new
 * rows with a payload, which the three-argument bind uses to redraw just the icon.
 */
package app.fenrirex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.formatDate
import app.analytics.getLayoutInflater
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemArchiveLimitBinding
import com.gh.gamecenter.entity.ArchiveEntity

class ArchiveLimitAdapter(context: Context) : ListAdapter<ArchiveLimitAdapter.ArchiveItem>(context) {
    /**
     * Index of the checked row; it starts at 0, the row that setData checks.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder !is ArchiveViewHolder) {
            return
        }
        val archiveItem = mEntityList[index]
        holder.binding.tvTitle.text = (archiveItem.data.name)
        holder.binding.tvTime.text = (formatDate(archiveItem.data.time.create, "yyyy-MM-dd HH:mm"))
        holder.binding.ivSelector.setImageResource(if (archiveItem.isChecked) R.drawable.ic_selector_selected else R.drawable.ic_selector_default)

        holder.itemView.setOnClickListener {

            onItemClick(holder, archiveItem, it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int, payloads: MutableList<Any>) {
        if (holder !is ArchiveViewHolder) {
            return
        }
        // Empty payloads mean a full rebind; any payload, as sent by onItemClick, redraws only the
        // selector icon and leaves the row's text as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, index)
        } else {
            val archiveItem = mEntityList[index]
            holder.binding.ivSelector.setImageResource(if (archiveItem.isChecked) R.drawable.ic_selector_selected else R.drawable.ic_selector_default)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArchiveViewHolder(ItemArchiveLimitBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun setData(data: MutableList<ArchiveItem>?) {
        val firstItem = data?.firstOrNull()
        firstItem?.isChecked = true
        super.setData(data)
    }

    /**
     * Returns the entity of the checked row, which the dialog hands to its listener on confirm.
     */
    fun getSelectedArchive(): ArchiveEntity {
        return mEntityList[selectedPosition].data
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    private fun onItemClick(viewHolder: ArchiveViewHolder, archiveItem: ArchiveItem, view: View) {
        // Tapping the row that is already checked does nothing, so exactly one row stays checked.
        if (selectedPosition == viewHolder.bindingAdapterPosition) return
        mEntityList[selectedPosition].isChecked = false
        notifyItemChanged(selectedPosition, payloadSelectedChanged)
        // bindingAdapterPosition is read at click time rather than using the bind-time index, so
        // the position stays current if rows have shifted since binding.
        selectedPosition = viewHolder.bindingAdapterPosition
        archiveItem.isChecked = true
        notifyItemChanged(selectedPosition, payloadSelectedChanged)
    }

    data class ArchiveItem(val data: ArchiveEntity, var isChecked: Boolean = false)
    class ArchiveViewHolder(val binding: ItemArchiveLimitBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val payloadSelectedChanged = "payload_selected_changed"
    }
}
