/*
 * View holder that keeps a LocalVideoItemBinding and passes its root view to BaseViewHolder.
 */
package app.localmedia

import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.databinding.LocalVideoItemBinding

class LocalVideoViewHolder(val binding: LocalVideoItemBinding) :
    BaseViewHolder<Any>(binding.root)
