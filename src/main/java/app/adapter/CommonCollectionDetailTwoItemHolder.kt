/*
 * Keeps the inflated two-item detail binding so an adapter can fill its views directly.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommonCollectionDetailTwoItemBinding

class CommonCollectionDetailTwoItemHolder(val binding: CommonCollectionDetailTwoItemBinding): BaseViewHolder<Any>(binding.root)
