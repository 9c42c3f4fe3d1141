/*
 * Keeps the inflated collection item binding so an adapter can fill its views.
 */
package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommonCollectionItemBinding

class CommonCollectionItemHolder(val binding: CommonCollectionItemBinding): BaseViewHolder<Any>(binding.root)
