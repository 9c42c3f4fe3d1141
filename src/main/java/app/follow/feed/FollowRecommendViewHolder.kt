/*
 * Shows a horizontal list of recommended users inside one feed row; on the first setData call it
 * attaches a lazily created FollowRecommendAdapter to the nested RecyclerView, then reuses that
 * adapter.
 */
package app.follow.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.RecyclerFollowRecommendListBinding
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.UserEntity
import community.adapter.FollowRecommendAdapter

class FollowRecommendViewHolder(
    val binding: RecyclerFollowRecommendListBinding,
    listener: FollowRecommendAdapter.FollowActionListener
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter: FollowRecommendAdapter by lazy {
        FollowRecommendAdapter(itemView.context, listener)
    }

    fun setData(data: List<UserEntity>) {
        if (binding.recommendList.adapter == null) {
            binding.recommendList.apply {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                adapter = this@FollowRecommendViewHolder.adapter
            }
        }
        // Later calls skip the setup above and only submit the new list; follow events go to this
        // same adapter instance.
        adapter.submitList(data)
    }

    fun onUserFollow(event: EBUserFollow) {
        adapter.onUserFollowChanged(event)
    }
}
