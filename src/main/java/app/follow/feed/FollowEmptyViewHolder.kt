/*
 * Holds the empty-state layout of the follow feed and binds no data.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.RecyclerFollowHomeEmptyBinding

class FollowEmptyViewHolder(val binding: RecyclerFollowHomeEmptyBinding) : RecyclerView.ViewHolder(binding.root)
