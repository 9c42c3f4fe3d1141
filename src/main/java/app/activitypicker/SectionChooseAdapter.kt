/*
 * Lists forum sections and marks the one whose id matches selectedSection with an icon and the
 * primary text colour. A row tap replaces selectedSection, rebinds every row so the old mark
 * clears, then calls onClick so the caller can read the new selection. setSectionList swaps in a
 * new list, and the row count follows its size.
 */
package app.activitypicker

import app.adapter.BaseRecyclerAdapter
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemChooseSectionDialogBinding
import com.gh.gamecenter.entity.ForumDetailEntity

class SectionChooseAdapter(context: Context, var selectedSection: ForumDetailEntity.Section = ForumDetailEntity.Section(), val onClick: () -> Unit) : BaseRecyclerAdapter<SectionChooseAdapter.SectionViewHolder>(context) {
    private var sectionList: List<ForumDetailEntity.Section> = emptyList()

    class SectionViewHolder(val binding: ItemChooseSectionDialogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder = SectionViewHolder(ItemChooseSectionDialogBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sectionList[position]
        // Matching is by id alone, so every row whose id equals the selected one shows the mark.
        holder.binding.selectedIv.setGone(section.id != selectedSection.id)
        holder.binding.sectionName.apply {
            text = section.name
            setTextColor(getColor(if (section.id == selectedSection.id) R.color.text_primary else R.color.text_tertiary, this@SectionChooseAdapter.mContext))
        }
        holder.binding.root.setOnClickListener {
            selectedSection = section
            // Rebinding every row clears the mark on the previous selection, whose position is not
            // stored.
            notifyItemRangeChanged(0, itemCount)
            // Runs after selectedSection changes, so the callback sees the newly chosen section.
            onClick.invoke()
        }
    }

    override fun getItemCount(): Int = sectionList.size

    fun setSectionList(sectionList: List<ForumDetailEntity.Section>) {
        this.sectionList = sectionList
        // The new list may differ in size, so every row is rebound and rows are added or removed.
        notifyDataSetChanged()
    }
}
