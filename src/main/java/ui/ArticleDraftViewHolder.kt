/*
 * Holds the binding of one draft row for ArticleDraftAdapter to fill.
 */
package ui

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding

class ArticleDraftViewHolder(val binding: CommunityArticleDraftItemBinding) : BaseViewHolder<Any>(binding.root)
