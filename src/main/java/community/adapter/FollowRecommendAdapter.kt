/*
 * Shows recommended users as cards with fan count, creation count, introduction and a follow
 * button, and passes taps to a FollowActionListener. The list lives in a ListDiffHelper bound to
 * this adapter. A follow tap leaves the item unchanged. The row flips only when
 * onUserFollowChanged receives the matching EBUserFollow.
 */
package community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.RecyclerFollowRecommendBinding
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.UserEntity
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.runIfNotDebounced
import follow.feed.ListDiffHelper

class FollowRecommendAdapter(context: Context, private val listener: FollowActionListener): RecyclerView.Adapter<FollowRecommendAdapter.FollowViewHolder>() {

    /**
     * Callbacks receive the position captured at bind time and the user id, with a null id sent as
     * an empty string.
     */
    interface FollowActionListener {
        fun onFollowClick(position: Int, userId: String, isFollow: Boolean)
        fun onItemClick(position: Int, userId: String)
    }

    /**
     * Items live in the differ, so every position lookup reads differ.getItems() rather than a local
     * list.
     */
    private val differ = ListDiffHelper<UserEntity>(context, this)

    class FollowViewHolder(val binding: RecyclerFollowRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // Counts above this show the capped text instead: 99 fans shows the number, while 100
        // shows the max string.
        const val MAX_DISPLAY_COUNT = 99
    }

    fun submitList(data: List<UserEntity>){
        // Items are keyed by id for diffing, so every user with a null id shares a single key.
        differ.submitList(data) { id ?: "" }
    }

    fun onUserFollowChanged(change: EBUserFollow){
        // Only the first user with the event's id is updated, and nothing changes if none matches.
        // The entity is changed in place, so the row must be rebound to show it.
        val position = differ.getItems().indexOfFirst { it.id == change.userId }
        if(position != -1){
            differ.getItems()[position].isFollowed = change.isFollow
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return differ.getItems().size
    }

    override fun onBindViewHolder(holder: FollowViewHolder, i: Int) {
        val data = differ.getItems()[i]
        val context = holder.itemView.getContext()
        holder.binding.icon.loadIcon(
            data.icon, null)
        holder.binding.followerCount.text = if (data.count.fans > MAX_DISPLAY_COUNT)
            context.getString(R.string.fans_with_number_max)
        else
            context.getString(R.string.fans_with_number, data.count.fans)
        // The three counts are added before the cap applies, so 40 + 30 + 30 = 100 shows the
        // capped text even though no single count exceeds 99.
        val articleCount: Int = data.count.communityArticle + data.count.question + data.count.video
        holder.binding.articleCount.setText(if (articleCount > MAX_DISPLAY_COUNT)
            context.getString(R.string.creations_with_number_max)
        else
            context.getString(R.string.creations_with_number, articleCount))
        holder.binding.sign.setText(if (data.introduce.isNullOrBlank())
            context.getString(R.string.user_default_introduce)
        else
            data.introduce)
        holder.binding.follow.setText(if (data.isFollowed)
            context.getString(R.string.concerned)
        else
            context.getString(R.string.menu_concern))
        val itemView: View = holder.itemView
        itemView.setBackground(getDrawable(R.drawable.bg_shape_recycler_follow_recommend, context))
        // Both listeners capture this bind's position and entity, so they report the position the
        // row had when it was last bound.
        itemView.setOnClickListener { onItemClick(i, data, it) }
        holder.binding.follow.setOnClickListener { onConcernClick(i, data, it) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FollowViewHolder {
        return FollowViewHolder(
            RecyclerFollowRecommendBinding.inflate(
                viewGroup.getLayoutInflater(),
                viewGroup,
                false
            )
        )
    }

    private fun onItemClick(position: Int, item: UserEntity, view: View) {
        listener.onItemClick(position, item.id ?: "")
    }

    private fun onConcernClick(position: Int, item: UserEntity, view: View) {
        // Sends the wanted new state, !isFollowed, with a 1000 ms window keyed by the view's id.
        runIfNotDebounced(view.id, 1000L) {
            listener.onFollowClick(position, item.id ?: "", !item.isFollowed)
        }
    }
}
