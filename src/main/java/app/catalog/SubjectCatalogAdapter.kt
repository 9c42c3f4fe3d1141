/*
 * Shows a collection's games as image rows, and each row opens its game's link and reports the
 * click through the view model. The adapter keeps a fingerprint of the last list, its size plus
 * its concatenated ids, so updateData can pick a full refresh, a range change or no notify at all.
 * selectedPosition is set by the owner and is only reported as the content position. Images are
 * resized after load to a fixed height that keeps their aspect ratio.
 */
package app.catalog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.databinding.CatalogSubjectCollectionListItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class SubjectCatalogAdapter(context: Context, private val mCatalogViewModel: SpecialCatalogViewModel,
                            mList: List<GameEntity>) : BaseRecyclerAdapter<SubjectCatalogAdapter.SubjectViewHolder>(context) {

    private var oldDataList = mList
    private var selectedPosition = -1
    /**
     * Null while no list with a non-empty id string has been shown.
     */
    private var oldData: Pair<Int, String>? = null

    /**
     * An empty first list leaves oldData null, so the first updateData compares null with the size
     * and always does a full refresh.
     */
    init {
        var subjectIds = ""
        for (game in mList) {
            subjectIds += game.gameId
        }
        if (subjectIds.isNotEmpty()) {
            oldData = Pair(oldDataList.size, subjectIds)
        }
    }

    private fun onItemClick(entity: GameEntity, position: Int, view: View) {
        // Opens the link first, then reports the collection name, the game name, the stored
        // selected position and this row's index.
        GameNavigator.openLink(mContext, LinkEntity(link = entity.link, type = entity.type), "精选分类", "专题合集")
        mCatalogViewModel.trackTargetClick("专题合集", entity.subjectName ?: "", entity.displayName
                ?: "", selectedPosition, position)
    }

    /**
     * Example: the last list had ids "a" and "b", giving (2, "ab"). An update to "a" and "c" keeps
     * the size but gives "ac", so all items change. The same ids notify nothing, and three items
     * trigger a full refresh.
     */
    fun updateData(update: List<GameEntity>) {
        var subjectIds = ""
        for (game in update) {
            subjectIds += game.gameId
        }

        oldDataList = update
        // Same item count: only refresh the items when their ids changed
        if (oldData?.first == oldDataList.size) {
            if (subjectIds != oldData?.second) {
                notifyItemRangeChanged(0, itemCount)
            }
        } else {
            notifyDataSetChanged()
        }
        oldData = Pair(oldDataList.size, subjectIds)
    }

    /**
     * No rebind follows, because the value is only read when a click is reported.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    class SubjectViewHolder(val binding: CatalogSubjectCollectionListItemBinding) : BaseViewHolder<Any>(binding.root)

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) = with(holder.binding) {
        val lp = this.root.layoutParams as ViewGroup.MarginLayoutParams
        /**
         * The margin is set again on every bind, so a recycled view doesn't keep the first row's
         * 17dp inset.
         */
        lp.leftMargin = if (position == 0) 17f.dpToPx() else 0
        this.root.layoutParams = lp
        val entity = oldDataList[position]
        ImageUtils.loadImageSimple(this.subjectCollectionImage, entity.image)
        this.subjectCollectionImage.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
            override fun onFinished() {
                this@with.subjectCollectionImage.apply {
                    this.layoutParams = this.layoutParams.apply {
                        height = 96f.dpToPx()
                        // With aspect ratio 1.5, the width is 1.5 times the 96dp height in pixels.
                        width = (aspectRatio * height).toInt()
                    }
                }
            }
        })
        /**
         * The listener captures the entity and the position at bind time, and it is replaced on
         * each rebind.
         */
        this.root.setOnClickListener { onItemClick(entity, position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val binding = CatalogSubjectCollectionListItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return SubjectViewHolder(binding)
    }

    override fun getItemCount(): Int = oldDataList.size
}
