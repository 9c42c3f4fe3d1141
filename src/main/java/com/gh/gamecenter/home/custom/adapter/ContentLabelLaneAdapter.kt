/*
 * Shows content tags as rows with an optional icon, a title, an optional subtitle and an optional
 * guide bubble. Each tag is keyed by its id string. Exposure and click callbacks from the caller
 * get each tag with its position.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics.setVisibilityGone
import app.custom.item.HomePageConfig
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.RecyclerContentLabelLaneItemBinding

class ContentLabelLaneAdapter(
    context: Context,
    private val clickInvoke: (position: Int, item: HomePageConfig.CommonContentCollection.ContentTag) -> Unit,
    private val exposureInvoke: (position: Int, item: HomePageConfig.CommonContentCollection.ContentTag) -> Unit,
) :
    AbstractGameListAdapter<HomePageConfig.CommonContentCollection.ContentTag, ContentLabelLaneAdapter.LabelLaneViewHolder>(
        context
    ) {

    /**
     * The key is the tag's id string as given by idOrEmpty.
     */
    override fun keyOf(t: HomePageConfig.CommonContentCollection.ContentTag): String {
        return t.idOrEmpty
    }

    class LabelLaneViewHolder(val binding: RecyclerContentLabelLaneItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelLaneViewHolder {
        return LabelLaneViewHolder(
            RecyclerContentLabelLaneItemBinding.inflate(
                parent.getLayoutInflater(),
                parent, false
            )
        )
    }

    /**
     * Exposure is reported on every bind, so a row that scrolls back into view and is bound again
     * reports again.
     */
    override fun onBindViewHolder(holder: LabelLaneViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The icon view is hidden when the image string is blank, and the image is loaded in
            // the lambda.
            ivIcon.setVisibilityGone(
                item.imageOrEmpty.isBlank()
            ) {
                ivIcon.loadIcon(item.imageOrEmpty, null, null)
            }
            tvTitle.text = item.titleOrEmpty
            tvSubTitle.setVisibilityGone(
                item.addedContentOrEmpty.isBlank()
            ) {
                // The subtitle is formatted through a string resource that adds a prefix to the
                // added-content text.
                tvSubTitle.text =
                    context.getString(
                        R.string.content_tag_added_content_with_prefix,
                        item.addedContentOrEmpty
                    )
            }
            // The bubble group is hidden when the tag has no guide text, and its text comes from
            // guideOrDefault.
            gBubble.setVisibilityGone(
                !item.hasGuideText()
            ) {
                tvBubble.text = item.guideOrDefault.textOrEmpty
            }
        }
        exposureInvoke(position, item)
        // The click reports the position captured at bind time.
        holder.itemView.setOnClickListener {
            clickInvoke(position, item)
        }
    }


}
