/*
 * Keeps the game collection binding in a reassignable property for an adapter to fill.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GameCollectionItemBinding

class GameCollectionItemHolder(var binding: GameCollectionItemBinding): BaseViewHolder<Any>(binding.root)
