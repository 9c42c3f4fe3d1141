/*
 * Shows a list of activity labels where at most one row can be selected, marked by a check mark.
 * setLabels replaces the rows and preselects the one whose id matches the id given at
 * construction. Tapping a row selects it, and tapping it again clears the selection. Each change
 * goes to the callback as the label, or as null when nothing is selected. selectedPosition is the
 * shared state that binding, clicks and selectedLabel all read.
 */
package activitylabel

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setBackgroundColorRes
import app.analytics.visibleIf
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.VideoLabelItemBinding
import com.gh.gamecenter.entity.ActivityLabelEntity

class ActivityLabelAdapter(
    context: Context,
    private val selectTagActivityId: String,
    private val callback: (ActivityLabelEntity?) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The adapter owns this list, and setLabels refills it in place, so the list object never
     * changes.
     */
    val entityList = arrayListOf<ActivityLabelEntity>()
    /**
     * -1 means nothing is selected; any other value is an index into entityList.
     */
    var selectedPosition = -1
    val selectedLabel: ActivityLabelEntity?
        get() = if (selectedPosition >= 0) entityList[selectedPosition] else null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LabelViewHolder) {
            holder.binding.apply {
                root.setBackgroundColorRes(R.color.ui_surface)

                titleTv.setTextColor(R.color.text_primary.getColor(mContext))
                contentTv.setTextColor(R.color.text_tertiary.getColor(mContext))

                val item = entityList[position]
                titleTv.text = item.name
                val desc = item.desc
                // An empty desc shows the remark instead; a non-empty desc is shown even when a
                // remark is also present.
                contentTv.text = if (desc.isEmpty()) {
                    item.remark
                } else {
                    desc
                }
                selectedIv.visibleIf(selectedPosition == position)

                // The position is captured when the row is bound and passed to onLabelClick.
                holder.itemView.setOnClickListener { onLabelClick(position, item, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoLabelItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return LabelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return entityList.size
    }

    private fun onLabelClick(position: Int, item: ActivityLabelEntity, view: View) {
        // Selection toggles. With row 0 selected, tapping row 2 sets 2 and sends that item;
        // tapping row 2 again sets -1 and sends null. The old and new rows are then rebound so
        // only one check mark shows.
        val oldSelectedPosition = selectedPosition
        if (oldSelectedPosition != position) {
            selectedPosition = position
            callback(item)
        } else {
            selectedPosition = -1
            callback(null)
        }
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
    }


    fun setLabels(updateData: List<ActivityLabelEntity>) {
        this.entityList.apply {
            clear()
            addAll(updateData)
        }

        // indexOfFirst gives -1 when no label has that id, which leaves nothing selected. The
        // preselection is reapplied on every call, which replaces any selection made by tapping.
        selectedPosition = entityList.indexOfFirst { it.id == selectTagActivityId }

        notifyDataSetChanged()
    }

    class LabelViewHolder(val binding: VideoLabelItemBinding) : BaseViewHolder<Any>(binding.root)
}
