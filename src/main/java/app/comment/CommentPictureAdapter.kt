/*
 * Shows a list of picture URLs as image items and opens the image viewer when an item is tapped.
 * Binding loads each URL into its item's image view and records that view by position. A tap then
 * passes the viewer the whole URL list, the tapped index and every recorded view. The cache key
 * set at construction decides how updatePictures refreshes the list.
 */
package app.comment

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemCommentPictureBinding

import app.analytics.getLayoutInflater

import app.adapter.BaseRecyclerAdapter

class CommentPictureAdapter(context: Context, var pictureList: ArrayList<String>, val entrance: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Image views recorded on bind, keyed by adapter position; rebinding a position overwrites its
     * entry.
     */
    private val pictureViews = SparseArray<SimpleDraweeView>()

    // Picture count and concatenated URLs of the list last shown, used to pick how to refresh
    private var pictureCacheKey: Pair<Int, String>? = null

    /**
     * An empty list, or URLs that are all empty, leaves the key null, so the first update is
     * treated as a size change and reloads everything.
     */
    init {
        var imgStr = ""
        for (url in pictureList) {
            imgStr += url
        }
        if (imgStr.isNotEmpty()) {
            pictureCacheKey = Pair(pictureList.size, imgStr)
        }
    }

    private fun openImageViewer(position: Int, view: View) {
        val viewList = ArrayList<SimpleDraweeView>()
        // SparseArray iterates keys in ascending order, so the views reach the viewer ordered by
        // position.
        for (i in 0 until pictureViews.size()) {
            pictureViews.keyAt(i)
            viewList.add(pictureViews.valueAt(i))
        }
        val intent: Intent = ImageViewerActivity.newIntentWithViews(context, pictureList, position, viewList, entrance)
        context.startActivity(intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through
        // reflection, passing false so the row is not attached to the parent.
        val binding = ItemCommentPictureBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, getLayoutInflater(parent), parent, false) as ItemCommentPictureBinding
        return  PictureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PictureViewHolder) {
            val img = pictureList[position]
            ImageUtils.loadImageSimple(holder.binding.commentPicture, img)
            holder.binding.root.setOnClickListener {
                openImageViewer(position, it)
            }
            pictureViews.put(position, holder.binding.commentPicture)
        }
    }

    override fun getItemCount(): Int {
        return pictureList.size
    }

    fun updatePictures(newPictureList: ArrayList<String>) {
        var imgStr = ""
        for (url in newPictureList) {
            imgStr += url
        }
        pictureList = newPictureList
        // Same count with other URLs only rebinds the items; a new count reloads everything
        if (pictureCacheKey?.first == newPictureList.size && pictureCacheKey?.second != imgStr) {
            notifyItemRangeChanged(0, itemCount)
        } else if (pictureCacheKey?.first != newPictureList.size) {
            notifyDataSetChanged()
        }
        // Unlike init, the key is stored here even when the joined string is empty.
        pictureCacheKey = Pair(newPictureList.size, imgStr)
    }

    class PictureViewHolder(val binding: ItemCommentPictureBinding) : RecyclerView.ViewHolder(binding.root)

}
