/*
 * Defines a view holder for the community article collection list that holds its view binding.
 */
package app.collection

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding

class CollectionArticleViewHolder(val binding: CollectionComunityArticleItemBinding) :
        BaseViewHolder<Any>(binding.root) {
}
