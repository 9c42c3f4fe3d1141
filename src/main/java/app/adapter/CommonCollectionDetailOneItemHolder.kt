/*
 * Keeps the inflated one-item detail binding so an adapter can fill its views directly.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommonCollectionDetailOneItemBinding

class CommonCollectionDetailOneItemHolder(val binding: CommonCollectionDetailOneItemBinding): BaseViewHolder<Any>(binding.root)
