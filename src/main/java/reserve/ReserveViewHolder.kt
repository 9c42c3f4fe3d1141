/*
 * View holder exposing the game row binding to ReserveAdapter.
 */
package reserve

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.DialogReserveItemBinding

class ReserveViewHolder(val binding: DialogReserveItemBinding) : BaseViewHolder<Any>(binding.root)
