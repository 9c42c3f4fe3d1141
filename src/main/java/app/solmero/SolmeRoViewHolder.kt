/*
 * Holds the binding of one recommended-video row, which VideoDescAdapter fills in directly.
 */
package app.solmero

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemSolmeRoBinding

class SolmeRoViewHolder(val binding : ItemSolmeRoBinding): BaseViewHolder<Any>(binding.root) {

}
