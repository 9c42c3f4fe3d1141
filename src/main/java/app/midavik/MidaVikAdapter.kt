/*
 * Binds a cursor of media items into a grid of square thumbnails, each a third of the screen wide,
 * and allows only one selection. selectedUris maps each adapter position to its chosen content
 * Uri, or to null. onBindViewHolder records each bound position and sets the check mark from that
 * map. A tap flips one cell and clears any other selected entry. getFirstSelectedPath turns the
 * selection that remains into a file path.
 */
package app.midavik

import android.database.Cursor
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cursorlist.BaseListAdapter
import com.zhihu.matisse.internal.utils.PathUtils
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.MidaVikItemBinding
import app.config.AppHolder
import com.zhihu.matisse.internal.entity.Item

class MidaVikAdapter: BaseListAdapter<MidaVikViewHolder>(null) {

    /**
     * A null value means the position has been bound but is not selected. A non-null value is the
     * content Uri of the selected item.
     */
    private val selectedUris  = HashMap<Int, Uri?>()
    /**
     * This uses integer division: a screen 1080 pixels wide gives 360-pixel thumbnails for the
     * three-column grid.
     */
    private val itemWidth = AppHolder.getApp().resources.displayMetrics.widthPixels / 3

    override fun onBindViewHolder(holder: MidaVikViewHolder, cursor: Cursor?, position: Int) {
        // If the position is absent, it is stored with a null value, so every bound position has
        // an entry.
        if (selectedUris[position] == null)
            selectedUris[position] = null
        val item=Item.valueOf(cursor)
        ImageUtils.loadResizedImage(holder.binding.preview, item.contentUri, itemWidth, itemWidth)
        // The check state is taken from the map rather than left on the view, because recycled
        // holders carry the state of earlier positions.
        holder.binding.checkView.isChecked = selectedUris[position] != null
        // The whole cell handles taps, so the check view itself does not take them.
        holder.binding.checkView.isClickable=false
        holder.itemView.setOnClickListener {
            toggleSelection(holder, position, item, it)
        }
    }

    private fun toggleSelection(
        holder: MidaVikViewHolder,
        position: Int,
        item: Item,
        view: View
    ) {
        holder.binding.checkView.isChecked = !holder.binding.checkView.isChecked
        selectedUris[position] = if (holder.binding.checkView.isChecked) item.contentUri else null
        // Any other selected position is cleared and redrawn, which leaves at most one non-null
        // entry. Only existing keys are reassigned, so writing while iterating leaves the key set
        // unchanged.
        selectedUris.entries.forEach {
            if (it.value != null){
                if (it.key!=position){
                    selectedUris[it.key] =  null
                    this.notifyItemChanged(it.key)
                }
            }
        }

    }

    /**
     * Returns the path of the first non-null entry found in hash order, which under single
     * selection is the one chosen item. Returns null when nothing is selected.
     */
    fun getFirstSelectedPath():String?{
        for (entry in selectedUris.entries) {
            if (entry.value != null)
                return PathUtils.getPath(
                    AppHolder.getApp(),
                    entry.value!!
                )
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MidaVikViewHolder {
        val binding = MidaVikItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
            R.layout.photo_poster_item,
            parent,
            false
        ))
        return MidaVikViewHolder(binding)
    }

    /**
     * Every cell uses a single view type.
     */
    override fun getItemViewType(position: Int, cursor: Cursor?): Int {
        return 0
    }

}
