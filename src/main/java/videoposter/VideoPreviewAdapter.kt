/*
 * Binds frames as thumbnails in the grid and keeps exactly one position selected. A tap posts that
 * frame to viewModel.firstFrame for the fragment's crop view and redraws the old and new
 * selections. A selected item gets a border and a 3dp corner radius. The first and last items get
 * a 4dp radius and a negative margin on their inner side.
 */
package videoposter

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import com.gh.gamecenter.a1.R
import com.squareup.picasso.Picasso
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding
import videoposter.VideoPosterViewModel.VideoFrame

class VideoPreviewAdapter(context: Context, val viewModel: VideoPosterViewModel) : BaseRecyclerAdapter<VideoPreviewViewHolder>(context) {

    private var items = listOf<VideoFrame>()
    /**
     * Maps positions to selection flags. Deselected entries stay in the map as false rather than
     * being removed.
     */
    private val selectedMap = hashMapOf<Int, Boolean>()

    init {
        // Position 0 starts selected, matching the first frame the view model posts to firstFrame.
        selectedMap[0] = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPreviewViewHolder {
        val view = mLayoutInflater.inflate(R.layout.video_poster_preview_item, parent, false)
        return VideoPreviewViewHolder(VideoPosterPreviewItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: VideoPreviewViewHolder, position: Int) {
        val videoPreview = items[position]
        if (videoPreview.thumbs != null) {
            holder.binding.preview.setImageBitmap(videoPreview.thumbs)
        } else if (videoPreview.thumbsUrl != null) {
            Picasso.get().load(Uri.parse(videoPreview.thumbsUrl)).into(holder.binding.preview)
        }
        holder.binding.preview.setOnClickListener {
            viewModel.firstFrame.postValue(videoPreview)
            // The listener captures position at bind time, which holds because the list is only
            // replaced through notifyDataSetChanged.
            selectedMap[position] = true
            // Only one frame stays selected: clear every other selection
            val iterator = selectedMap.iterator()
            while (iterator.hasNext()) {
                val n = iterator.next()
                if (n.value && n.key != position) {
                    // Overwriting the value of an existing key is not a structural change, so
                    // iterating the map stays valid.
                    selectedMap[n.key] = false
                    notifyItemChanged(n.key)
                }
            }
            notifyItemChanged(position)
        }
        val cardView: CardView = holder.binding.previewContainer
        // Selection takes priority: a selected item at position 0 gets 3dp, not 4dp.
        val radius = if (selectedMap[position] == true) {
            3F.dpToPx().toFloat()
        } else if (position == 0 || position == itemCount - 1) {
            4F.dpToPx().toFloat()
        } else {
            0f
        }
        cardView.radius = radius
        holder.binding.previewBorder.visibility = if (selectedMap[position] == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val params = cardView.layoutParams as ConstraintLayout.LayoutParams
        // All margins are set on every bind because recycled holders keep the margins of their
        // last position.
        if (position == 0) {
            params.rightMargin = (-4F).dpToPx()
            params.leftMargin = 0
        } else if (position == itemCount - 1) {
            params.leftMargin = (-4F).dpToPx()
            params.rightMargin = 0
        } else {
            params.rightMargin = 0
            params.leftMargin = 0
        }
        holder.binding.previewContainer.layoutParams = params
    }

    fun submitList(listData: List<VideoFrame>) {
        // Copying keeps later changes the view model makes to its posted list out of items until
        // the next submit.
        this.items = listData.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
