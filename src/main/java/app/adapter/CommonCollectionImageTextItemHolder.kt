/*
 * Keeps the inflated image-and-text binding so an adapter can fill its views directly.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommonCollectionImageTextItemBinding

class CommonCollectionImageTextItemHolder(val binding: CommonCollectionImageTextItemBinding): BaseViewHolder<Any>(binding.root)
