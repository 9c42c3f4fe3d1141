/*
 * Shows a subject's filtered games as cards, one per item, each with poster, name, brief line and
 * subtitle. Tapping a card opens the game detail page with an entrance label built from the
 * subject name and the card's 1-based position, plus the exposure event at the same index in
 * exposureEvents, which callers assign. A snapshot of game count and joined game ids is taken at
 * construction and after each updateSubject, and updateSubject compares against it to choose
 * between no refresh, a range change or a full reset.
 */
package fensafen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.BaseViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameDoubleCardItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.analytics.layoutInflater
import app.analytics.loadImage
import app.gameitem.GameItemViewHolder
import app.adapter.BaseRecyclerAdapter
import app.util2.TextUtil

class GameDoubleCardAdapter(context: Context, private var mSubjectEntity: SubjectEntity) :
    BaseRecyclerAdapter<GameDoubleCardAdapter.DoubleCardHolder>(context) {
    // Game count and joined game ids of the last bound subject, compared to pick the kind of refresh
    private var snapshot: Pair<Int, String>? = null

    /**
     * Builds the first snapshot; when the joined id string is empty, e.g. for a null or empty
     * list, snapshot stays null.
     */
    init {
        var id = ""
        mSubjectEntity.filteredData?.forEach { id += it.gameId }
        if (id.isNotEmpty()) {
            snapshot = (mSubjectEntity.filteredData?.size ?: 0) to id
        }
    }

    var exposureEvents: ArrayList<ExposureEvent>? = null

    override fun onBindViewHolder(holder: DoubleCardHolder, position: Int) {
        val list = mSubjectEntity.filteredData!!
        val entity = list[position]

        holder.binding.run {
            poster.loadImage(entity.columnImage)
            gameName.text = entity.displayName
            val text = entity.columnRecommend?.text
            // A missing or blank recommendation text falls back to the game's brief.
            brief.text = if (text == null || text.isBlank()) {
                entity.brief
            } else {
                entity.columnRecommend!!.text
            }

            GameItemViewHolder.applySubtitleWithCallback(entity, gameSubtitle)
            root.setOnClickListener {
                // The label is 1-based, so position 0 gives "[1]"; a null exposureEvents passes
                // null.
                GameDetailActivity.openByIdFromEntrance(
                    mContext, entity.gameId, TextUtil.concat(
                        "(游戏-专题:", mSubjectEntity.name, "-列表[", (position + 1).toString(), "])"
                    ), exposureEvents?.get(position)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleCardHolder {
        // The binding is inflated through its static inflate method looked up by reflection
        val binding = GameDoubleCardItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.layoutInflater, parent, false) as GameDoubleCardItemBinding
        return DoubleCardHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, so onBindViewHolder's non-null assertion is only reached
        // when there are items.
        return mSubjectEntity.filteredData?.takeIf { it.isNotEmpty() }?.size ?: 0
    }

    /**
     * Example: with snapshot (4, "abcd"), the same four ids trigger no notify, four different ids
     * trigger a change over all items, and five games trigger notifyDataSetChanged. The snapshot
     * is replaced only after notifying.
     */
    fun updateSubject(subjectEntity: SubjectEntity) {
        var id = ""
        subjectEntity.filteredData?.forEach { id += it.gameId }
        this.mSubjectEntity = subjectEntity
        if (snapshot?.first == subjectEntity.filteredData?.size) {
            if (snapshot?.second != id) {
                notifyItemRangeChanged(0, itemCount)
            }
        } else {
            notifyDataSetChanged()
        }
        this.snapshot = (subjectEntity.filteredData?.size ?: 0) to id
    }

    /**
     * Only carries the binding for onBindViewHolder.
     */
    inner class DoubleCardHolder(val binding: GameDoubleCardItemBinding) : BaseViewHolder<GameEntity>(binding.root)
}
