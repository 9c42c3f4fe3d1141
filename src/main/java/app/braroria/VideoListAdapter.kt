/*
 * Adapter for a game's video list that shows one row per entity plus a trailing footer row with
 * loading, network-error and end states. Item rows bind a VideoNewItemViewHolder and wire two
 * clicks: the card opens video detail and the user area opens the author's home. The sort value
 * picks both the location and the label sent with these navigations. When the sort value contains
 * "vote", the hottest pair is used; anything else, including null, gives the newest pair.
 */
package app.braroria

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.video.feed.VideoListViewModel
import ui.holder.FooterViewHolder
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import gamecenter.video.VideoNewItemViewHolder

class VideoListAdapter(context: Context, private val mViewModel: BaseListViewModel<MyVideoEntity>,
    private val mEntrance: String,
    private val mSortValue: String?,
    val gameId: String): ListAdapter<MyVideoEntity>(context) {

    private fun onItemClick(entity: MyVideoEntity, holder: RecyclerView.ViewHolder, view: View) {
        val filterValue: String
        val location: String
        // A null mSortValue makes the comparison false, so it falls to the newest branch.
        if (mSortValue?.contains("vote") == true) {
            location = VideoListViewModel.VideoLocation.HOTTEST_GAME_VIDEO.value
            filterValue = "视频合集-热门"
        } else {
            location = VideoListViewModel.VideoLocation.NEWEST_GAME_VIDEO.value
            filterValue = "视频合集-最新"
        }

        GameNavigator.openVideoDetail(mContext, entity.id, location, false, gameId, mEntrance, filterValue)
        (holder as VideoNewItemViewHolder).binding.userInfo.setOnClickListener { onActionClick(entity, filterValue, it) }
    }

    private fun onActionClick(entity: MyVideoEntity, filterValue: String, view: View) {
        GameNavigator.openUserHome(mContext, entity.user.id, mEntrance, filterValue)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoNewItemViewHolder) {
            // Only item rows reach here. The footer sits at index mEntityList.size, which would be out
            // of range for mEntityList.
            val item = mEntityList[position]
            holder.bind(item)
            // The listener captures the item bound now, so a recycled holder gets fresh listeners
            // on each bind.
            holder.itemView.setOnClickListener { onItemClick(item, holder, it) }
            holder.binding.userInfo.setOnClickListener {
                onActionClick(item, if (mSortValue?.contains("vote") == true) "视频合集-热门" else "视频合集-最新", it)
            }
        } else if (holder is FooterViewHolder) {
            // The footer's look follows the loading, network-error and end flags kept by
            // ListAdapter.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer type from getItemViewType; any other type gets a video item view.
        if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(view)
        }
        val view = mLayoutInflater.inflate(R.layout.video_new_item, parent, false)
        return VideoNewItemViewHolder(VideoNewItemBinding.bind(view))
    }

    override fun getItemCount(): Int {
        return mEntityList?.run {
            // An empty list yields 0 rows and no footer; 5 entities give 6 rows, with the footer
            // at position 5.
            if (this.isNotEmpty()) this.size + 1 else 0
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, which matches the +1 added in getItemCount.
        if (position == itemCount - 1) {
            return 101
        } else {
            return 100
        }
    }
}
