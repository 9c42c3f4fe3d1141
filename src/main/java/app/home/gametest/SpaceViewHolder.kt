/*
 * Holds spacer rows, which the adapter inflates but never binds.
 */
package app.home.gametest

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemSpaceBinding

class SpaceViewHolder(binding: ItemHomeGameTestV2ItemSpaceBinding) : BaseViewHolder<Any>(binding.root)
