/*
 * Row holder that keeps the followers-or-fans item binding for its views.
 */
package app.fans

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding

class FollowersFansViewHolder(val binding: FollowersOrFansItemBinding) : BaseViewHolder<Any?>(binding.root)
