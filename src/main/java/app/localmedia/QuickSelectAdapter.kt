/*
 * Lists SelectableItem thumbnails at 56 by 56, each with a mask that follows isHighlighted. A tap
 * moves LocalMediaPreviewViewModel to that item through setPosition. Items match by content URI,
 * and contents match only when the highlight also agrees, so a highlight change alone counts as a
 * content change for a given URI.
 */
package app.localmedia

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.paging.BaseListAdapter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.selector.databinding.ItemLocalMediaPreviewQuickSelectBinding

class QuickSelectAdapter(context: Context, val viewModel: LocalMediaPreviewViewModel) : BaseListAdapter<SelectableItem>(context) {

    /**
     * Two null entries compare equal on both fields.
     */
    override fun areContentsTheSame(oldItem: SelectableItem?, newItem: SelectableItem?) = oldItem?.isHighlighted == newItem?.isHighlighted && oldItem?.item?.contentUri == newItem?.item?.contentUri

    override fun areItemsTheSame(oldItem: SelectableItem?, newItem: SelectableItem?) = oldItem?.item?.contentUri == newItem?.item?.contentUri

    class PreviewViewHolder(var binding: ItemLocalMediaPreviewQuickSelectBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(item: SelectableItem) {
            ImageUtils.loadResizedImage(binding.thumbnailImage, item.item.contentUri, 56, 56)

            binding.maskView.setGone(!item.isHighlighted)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // item is captured here, so a later tap uses the entry from this bind.
        val item = mDataList[position]

        if (holder is PreviewViewHolder) {
            holder.bind(item)

            holder.binding.root.setOnClickListener {
                // An item whose position is -1 ignores taps entirely.
                if (item.item.position == -1) {
                    return@setOnClickListener
                }
                // With all media shown the position is looked up by URI; otherwise its position is used
                // directly, so the later fallback to 0 can never be reached after the guard.
                var index = if (viewModel.isAllMedia()) {
                    viewModel.indexOfUri(item.item.contentUri)
                } else {
                    if (item.item.position != -1) item.item.position else 0
                }

                // The chosen index goes to the view model unchanged; no range check happens here.
                viewModel.setPosition(index)
            }
        }
    }

    override fun getItemCount() = mDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Calls the binding's static inflate by reflection; false leaves attaching to the
        // RecyclerView.
        val binding = ItemLocalMediaPreviewQuickSelectBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as ItemLocalMediaPreviewQuickSelectBinding
        return PreviewViewHolder(binding)
    }
}
