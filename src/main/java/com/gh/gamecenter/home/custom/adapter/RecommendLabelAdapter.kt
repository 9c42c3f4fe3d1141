/*
 * Shows recommend labels through RecommendLabelViewHolder, passing each one the link text and page
 * location fixed at construction. The refresh choice uses label ids as keys.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.ViewGroup
import app.analytics.getLayoutInflater
import com.gh.gamecenter.databinding.ItemHomeGameTestV2RecommendLabelCustomBinding
import com.gh.gamecenter.entity.RecommendLabel
import com.gh.gamecenter.feature.entity.PageLocation
import home.custom.holder.RecommendLabelViewHolder

class RecommendLabelAdapter(
    context: Context,
    private val linkText: String,
    private val pageLocation: PageLocation,
) : AbstractGameListAdapter<RecommendLabel, RecommendLabelViewHolder>(context) {
    override fun keyOf(t: RecommendLabel): String {
        // Label ids joined into the summary let updateSummary detect reordered or replaced labels
        // when the count is unchanged.
        return t.id
    }

    override fun onBindViewHolder(holder: RecommendLabelViewHolder, position: Int) {
        val items = visibleItems
        val data =
            if (position in 0..items.lastIndex) {
                items[position]
            } else {
                RecommendLabel()
            }
        holder.bind(
            data = data,
            linkText = linkText,
            pageLocation = pageLocation,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendLabelViewHolder {
        // The view is inflated without attaching it to the parent, because RecyclerView adds the
        // view itself.
        val binding = ItemHomeGameTestV2RecommendLabelCustomBinding.inflate(
            getLayoutInflater(parent),
            parent,
            false
        )
        return RecommendLabelViewHolder(binding)
    }
}
