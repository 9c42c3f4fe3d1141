/*
 * Wraps the root of RecyclerInvalidBinding as a view holder that has no bind logic of its own.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.RecyclerInvalidBinding

class RecyclerInvalidViewHolder(val binding: RecyclerInvalidBinding) : RecyclerView.ViewHolder(binding.root)
