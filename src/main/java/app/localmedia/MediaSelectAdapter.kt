/*
 * Lays out local images or videos as grid cells whose check state mirrors the selection kept in
 * LocalMediaViewModel. Each bind asks isSelected and indexOfSelected, and check taps call
 * removeSelectedItem or addItemIfAllowed. In quick-choose mode the check controls are hidden, and
 * tapping a cell adds the item and submits at once. Otherwise a tap opens the preview and passes
 * previewViews, which each bind fills with the cell's thumbnail. replaceItems swaps the whole list
 * and rebinds all cells.
 */
package app.localmedia

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LruHashMap
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.res.R
import app.util2.DateUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.databinding.LocalVideoItemBinding
import com.gh.gamecenter.common.utils.ImageUtils
import com.zhihu.matisse.internal.entity.Item

class MediaSelectAdapter(val context: Context, val chooseType: String, val isQuickChoose: Boolean, val viewModel: LocalMediaViewModel) : RecyclerView.Adapter<LocalVideoViewHolder>() {

    /**
     * Keeps at most 21 thumbnail views, keyed by item uri as a string, for the preview transition.
     */
    val previewViews = LruHashMap<String, View>(21)

    /**
     * Starts empty until replaceItems swaps it.
     */
    var items: List<Item> = ArrayList()

    override fun onBindViewHolder(holder: LocalVideoViewHolder, position: Int) {

        val item = items[position]

        holder.binding.duration.setGone(chooseType == MediaType.IMAGE.value)
        ImageUtils.loadResizedImage(holder.binding.preview, item.contentUri, 200, 200)
        // duration is divided by 1000 before formatting.
        holder.binding.duration.text = DateUtils.formatDurationHms(item.duration / 1000)
        if (isQuickChoose) {
            holder.binding.previewMask.visibility = View.GONE
            holder.binding.chooseCount.visibility = View.GONE
            holder.binding.checkImage.visibility = View.GONE
        }

        // The block yields the drawable for the check image and sets the count and mask visibility
        // on the way.
        val index = run {
            if (viewModel.isSelected(item)) {
                val checkResId = if (viewModel.maxSelectionSize == 1) {
                    // 说明是单选，不用显示下方的数字，仅显示选中态
                    holder.binding.chooseCount.visibility = View.GONE
                    R.drawable.ic_media_checked
                } else {
                    // 多选
                    holder.binding.chooseCount.visibility = View.VISIBLE
                    holder.binding.chooseCount.typeface = Typeface.createFromAsset(context.assets, "fonts/d_din_bold_only_number.ttf")
                    // Shown numbers are 1-based: the first selected item, at index 0, shows 1.
                    holder.binding.chooseCount.text = (viewModel.indexOfSelected(item) + 1).toString()
                    R.drawable.bg_media_checked_count
                }

                holder.binding.previewMask.visibility = View.VISIBLE
                checkResId
            } else {
                holder.binding.chooseCount.visibility = View.GONE
                holder.binding.previewMask.visibility = View.GONE
                R.drawable.ic_media_unchecked
            }
        }

        holder.binding.checkImage.setImageResource(index)
        // 增加点击区域
        holder.binding.checkImage.enlargeTouchArea(8F.dpToPx())
        holder.binding.checkImage.setOnClickListener {
            // Selection is read again at tap time, not taken from the state at bind.
            if (viewModel.isSelected(item)) {
                viewModel.removeSelectedItem(item)
            } else {

                // A refused add shows a toast naming maxSelectionSize, worded for images or videos
                // according to chooseType.
                if (!viewModel.addItemIfAllowed(item)) {
                    if (chooseType == MediaType.IMAGE.value) {
                        ToastUtils.showToast("至多选择${viewModel.maxSelectionSize}张图片")
                    } else {
                        ToastUtils.showToast("至多选择${viewModel.maxSelectionSize}条视频")
                    }
                }
            }
        }

        // Runs after the selection branch, so in quick-choose mode it overrides the VISIBLE
        // settings made there.
        if (isQuickChoose) {
            holder.binding.previewMask.visibility = View.GONE
            holder.binding.chooseCount.visibility = View.GONE
            holder.binding.checkImage.visibility = View.GONE

            holder.itemView.setOnClickListener {
                // submit runs whether or not the add was accepted.
                viewModel.addItemIfAllowed(item)
                viewModel.submit()
            }
        } else {

            holder.itemView.setOnClickListener {
                // position is the value captured at this bind.
                viewModel.showPreview(false, position, item, previewViews)
            }
        }

        previewViews.put(item.uri.toString(), holder.binding.preview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalVideoViewHolder {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection,
        // hence the null receiver; false leaves attaching to the RecyclerView.
        val binding = LocalVideoItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as LocalVideoItemBinding
        return LocalVideoViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceItems(list: List<Item>?) {
        // The cast accepts only an ArrayList; null or any other List type throws here.
        items = list as ArrayList<Item>
        notifyDataSetChanged()
    }


    override fun getItemCount() = items.size
}
