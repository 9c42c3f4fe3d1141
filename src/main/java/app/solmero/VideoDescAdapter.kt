/*
 * Shows a video's detail feed: a top description item, then recommended-video rows, then a loading
 * footer. getItemViewType picks the row kind from which field of VideoDescItemEntity is set.
 * onBindViewHolder fills the recommended rows straight from their binding and reads the current
 * video from SolmeRoViewModel for click tracking. The top row is drawn by VideoDescViewHolder,
 * which gets its settings when it is created.
 */
package app.solmero

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.paging.ListAdapter
import app.util2.DateUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemSolmeRoBinding
import com.gh.gamecenter.databinding.ItemVideoDescTopBinding
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import ui.holder.FooterViewHolder
import video.SolmeRoViewModel as ForumVideoDetailViewModel

class VideoDescAdapter(context: Context, val mVideoDetailViewModel: ForumVideoDetailViewModel, val mViewModel: SolmeRoViewModel)
    : ListAdapter<VideoDescItemEntity>(context) {

    companion object {
        const val TYPE_DESC_TOP = 10
        const val TYPE_FORUM_VIDEO = 11
    }

    /**
     * These three values are copied into VideoDescViewHolder when it is created, so they must be
     * set before the first top row is inflated; later changes do not reach an existing holder.
     */
    var isGameForum = false
    var rowIndex = 0
    var layoutMode = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_DESC_TOP -> {
                val binding = ItemVideoDescTopBinding.inflate(parent.getLayoutInflater(), parent, false)
                holder = VideoDescViewHolder(binding,isGameForum,rowIndex,layoutMode,mVideoDetailViewModel, mViewModel)
            }
            TYPE_FORUM_VIDEO -> {
                holder = SolmeRoViewHolder(ItemSolmeRoBinding.inflate(parent.getLayoutInflater(), parent, false))
            }
            // footer view type
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                holder = FooterViewHolder(view)
            }
            else -> {
                // Types other than the three above, including the -1 from getItemViewType, end
                // here.
                throw NullPointerException()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoDescViewHolder -> {
                val dataItem = mEntityList[position]
                // Only positions whose topVideoInfo is non-null get this holder type, so the !!
                // relies on the list not changing between typing and binding.
                holder.bindData(dataItem.topVideoInfo!!)
            }
            is SolmeRoViewHolder -> {
                val dataItem = mEntityList[position].recommendVideo
                holder.binding.apply {
                    ImageUtils.loadImageSimple(videoPoster, dataItem?.poster)
                    // A missing length is shown as a zero duration.
                    durationTv.text = DateUtils.formatDurationHms(dataItem?.length?.toLong() ?: 0L)
                    videoTitleTv.text = dataItem?.title
                    userName.text = dataItem?.user?.name
                    voteAndCommentTv.text = "点赞 ${dataItem?.count?.vote} · 评论 ${dataItem?.count?.comment}"
                    root.setOnClickListener {
                        dataItem?.let {
                            // The detail screen opens only when the row has a video; a missing
                            // forum id is passed as an empty string.
                            mContext.startActivity(SolmeRoDetailActivity.createIntent(mContext,it.id, it.bbs?.id ?: ""))
                        }

                        val solmeRoEntity = mViewModel.video
                        // 子论坛类型
                        val subForumType = solmeRoEntity?.bbs?.type
                        // Only the bbs type "game_bbs" gives the game forum label; any other type,
                        // and a null video or forum, gives the general forum label.
                        val bbsName = if (subForumType == "game_bbs") {
                            "游戏论坛"
                        } else {
                            "综合论坛"
                        }
                        // The event is sent even when dataItem is null, with empty strings in
                        // place of missing ids. The index sent is the adapter position minus one,
                        // so position 3 is reported as 2.
                        EventTracker2.trackVideoEvent(
                            "click_video_detail_for_you_video",
                            mViewModel.video?.user?.id ?: "",
                            "视频贴",
                            mViewModel.video?.bbs?.id ?: "",
                            bbsName,
                            mViewModel.video?.id ?: "",
                            dataItem?.id ?: "",
                            position - 1
                        )
                    }
                }
            }
            is FooterViewHolder -> {
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun areItemsTheSame(oldItem: VideoDescItemEntity?, newItem: VideoDescItemEntity?): Boolean {
        // Two items with no recommendVideo both give null ids, which count as equal, so any two
        // top items match here.
        return oldItem == newItem || oldItem?.recommendVideo?.id == newItem?.recommendVideo?.id
    }

    override fun areContentsTheSame(oldItem: VideoDescItemEntity?, newItem: VideoDescItemEntity?): Boolean {
        // Only the vote and comment counts are compared, so a change to the title or poster alone
        // does not rebind the row.
        return oldItem?.recommendVideo?.count?.vote == newItem?.recommendVideo?.count?.vote
                && oldItem?.recommendVideo?.count?.comment == newItem?.recommendVideo?.count?.comment
    }

    override fun getItemViewType(position: Int): Int {
        // the last position holds the footer
        if (position == itemCount - 1) {
            return 101
        }
        val dataItem = mEntityList[position]
        // An item with both fields set is shown as the top item, because topVideoInfo is checked
        // first.
        if (dataItem.topVideoInfo != null) {
            return TYPE_DESC_TOP
        }
        if (dataItem.recommendVideo != null) {
            return TYPE_FORUM_VIDEO
        }
        return -1
    }

    override fun getItemCount(): Int {
        // With no entities, the count is 0 and the footer is not shown.
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }
}
