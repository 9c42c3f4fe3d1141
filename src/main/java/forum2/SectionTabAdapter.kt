/*
 * Shows forum sections as a row of selectable tabs, highlighting the one whose id matches
 * viewModel.selectedSection, a value this adapter both reads while binding and writes on a click.
 * The list starts empty, so nothing shows until setSections supplies sections. A click stores the
 * tapped section as the shared selection, rebinds every tab so colour and background follow the
 * new selection, and then reports the tab's position through onClick.
 */
package forum2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.databinding.ItemIconTabBinding
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.entity.ForumDetailEntity

class SectionTabAdapter(
    context: Context,
    val viewModel: ForumViewModel,
    val onClick: (position: Int) -> Unit
) : BaseRecyclerAdapter<SectionTabAdapter.SectionViewHolder>(context) {
    private var sections: List<ForumDetailEntity.Section> = emptyList()

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is looked up and called
        // by reflection; passing false leaves attaching the view to RecyclerView.
        val binding = ItemIconTabBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as ItemIconTabBinding
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val entity = sections[position]
        // The icon is hidden when iconType is null, empty or "none"; the branches below set an
        // image only for "url" with a non-empty icon, "new" and "hot".
        holder.binding.iconIv.setGone(entity.iconType.isNullOrEmpty() || entity.iconType == "none")
        when {
            entity.iconType == "url" && entity.icon.isNotEmpty() -> ImageUtils.loadImageSimple(holder.binding.iconIv, entity.icon)
            entity.iconType == "new" -> ImageUtils.setImageRes(holder.binding.iconIv, R.drawable.icon_section_newest)
            entity.iconType == "hot" -> ImageUtils.setImageRes(holder.binding.iconIv, R.drawable.icon_section_heat)
        }

        holder.binding.titleTv.text = entity.name
        // Selection is matched by id, so a different Section instance with the same id as the
        // selected one is still drawn as selected.
        holder.binding.titleTv.setTextColor((if (entity.id == viewModel.selectedSection.id) R.color.text_theme else R.color.text_secondary).getColor(mContext))

        holder.binding.titleTv.setOnClickListener {
            viewModel.selectedSection = entity
            // Every tab is rebound, not just the tapped one, because the previously selected tab
            // must also lose its theme colour and background.
            notifyItemRangeChanged(0, itemCount)
            // position is the value captured when this holder was bound.
            onClick(position)
        }

        // The first tab gets a 16dp left inset from the edge, and every later tab a 6dp gap from
        // its neighbour.
        val margin = if (position == 0) 16f.dpToPx() else 6f.dpToPx()
        val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = margin
        holder.binding.root.layoutParams = params

        holder.binding.root.background = if (entity.id == viewModel.selectedSection.id) R.drawable.button_round_theme_alpha_10.getDrawable(mContext) else R.drawable.button_round_gray_light.getDrawable(mContext)
    }

    /**
     * Replaces the sections and redraws every tab, so a list of another size shows exactly the new
     * tabs.
     */
    fun setSections(sectionList: List<ForumDetailEntity.Section>) {
        sections = sectionList
        notifyDataSetChanged()
    }

    class SectionViewHolder(val binding: ItemIconTabBinding) : RecyclerView.ViewHolder(binding.root)
}
