/*
 * Shows one user's uploaded videos as a paged list with a loading footer after the last video.
 * MyVideoViewModel supplies the rows, and ListAdapter holds them in mEntityList together with the
 * loading, error and end flags that the footer draws. getItemCount and getItemViewType work
 * together to reserve the last position for the footer. Each video row opens the video detail
 * screen when tapped.
 */
package app.personalhome.history

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.video.feed.VideoListViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import gamecenter.video.VideoNewItemViewHolder
import ui.holder.FooterViewHolder

class MyVideoAdapter(context: Context, val mViewModel: MyVideoViewModel) : ListAdapter<MyVideoEntity>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer view type
        if(viewType == 101){
            // The footer shows the shared paging flags instead of an entity, so no position in
            // mEntityList is read for it.
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(view)
        }
        val view = mLayoutInflater.inflate(R.layout.video_new_item, parent, false)
        val binding = VideoNewItemBinding.bind(view)
        return VideoNewItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VideoNewItemViewHolder){
            val entity = mEntityList[position]
            holder.bind(entity)
            holder.binding.videoTitle.apply {
                // The bound row is reused, so the title height is set to WRAP_CONTENT on every
                // bind rather than left as the layout params had it.
                val layoutParams =layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.layoutParams = layoutParams
            }
            holder.binding.userInfo.visibility = View.GONE
            holder.itemView.setOnClickListener {
                // The entity is captured per bind, so a recycled holder opens the video it was
                // last bound to.
                GameNavigator.openVideoDetail(mContext, entity.id, VideoListViewModel.VideoLocation.USER_VIDEO.value, false, entrance = "个人主页-视频")
            }
        }else if(holder is FooterViewHolder){
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }

    }

    override fun areItemsTheSame(oldItem: MyVideoEntity?, newItem: MyVideoEntity?): Boolean {
        // Rows match only when MyVideoEntity equality says so.
        return oldItem == newItem
    }

    override fun getItemCount(): Int {
        val list = mEntityList
        // An empty or null list gives 0, so no footer shows alone; for example 20 videos give 21
        // positions, and the footer is at position 20.
        return if (list.isNullOrEmpty()) 0 else list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // the last position holds the footer
        if(position == itemCount-1){
            return 101
        }
        return 100
    }
}
