/*
 * View holder that wraps an ItemTagBinding and passes its root view to BaseViewHolder.
 */
package gamelist.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemTagBinding

class TagViewHolder(val binding: ItemTagBinding) : BaseViewHolder<Any>(binding.root)
