/*
 * Holds the bound item layout so the adapter can reach its preview and check views directly.
 */
package app.midavik

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.MidaVikItemBinding

class MidaVikViewHolder(val binding: MidaVikItemBinding) : BaseViewHolder<Any>(binding.root) {

}
