/*
 * Keeps the inflated column collection binding so an adapter can fill its views directly.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding

class GameColumnCollectionItemHolder(val binding: GameColumnCollectionItemBinding) : BaseViewHolder<Any>(binding.root)
