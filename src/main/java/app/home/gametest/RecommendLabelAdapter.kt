/*
 * Adapter for a row of recommendation labels. Each holder binds one RecommendLabel and receives
 * the location and block data it needs for click tracking.
 */
package app.home.gametest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.getLayoutInflater
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.ItemHomeGameTestV2RecommendLabelBinding
import com.gh.gamecenter.entity.RecommendLabel
import com.gh.gamecenter.entity.SubjectRecommendEntity

class RecommendLabelAdapter(
    context: Context,
    data: List<RecommendLabel>,
    private val mLocation: String,
    private val mBlockData: SubjectRecommendEntity? = null
) : BaseRecyclerAdapter<RecommendLabelViewHolder>(context) {

    /**
     * Reassigning the list does not notify the adapter; callers need to trigger a refresh
     * themselves.
     */
    var labels: List<RecommendLabel> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendLabelViewHolder {
        // The binding's static inflate(LayoutInflater, ViewGroup, Boolean) is called by reflection
        // with a null receiver, and the view is not attached to parent.
        val binding = ItemHomeGameTestV2RecommendLabelBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, parent.getLayoutInflater(), parent, false) as ItemHomeGameTestV2RecommendLabelBinding
        return RecommendLabelViewHolder(binding, mLocation, mBlockData)
    }

    override fun onBindViewHolder(holder: RecommendLabelViewHolder, position: Int) {
        // A position past the end of the list binds an empty RecommendLabel rather than throwing.
        holder.bind(labels.getOrElse(position) { RecommendLabel() })
    }

    override fun getItemCount(): Int = labels.size
}
