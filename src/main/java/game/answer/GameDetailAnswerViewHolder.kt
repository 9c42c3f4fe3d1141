/*
 * Holds a game detail answer item binding and exposes it to callers.
 */
package game.answer

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GamedetailItemAnswerBinding

class GameDetailAnswerViewHolder(val binding: GamedetailItemAnswerBinding) : BaseViewHolder<Any>(binding.root)
