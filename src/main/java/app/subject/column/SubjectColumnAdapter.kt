/*
 * Feeds a horizontal row of subject images. Each bind loads an image, sizes it to a fixed height
 * with a width taken from the loaded aspect ratio, builds an exposure event tagged with the
 * subject's name and id, stores it on the entry, reports it and forwards clicks with their
 * position. updateData swaps the subject and chooses between a range refresh, a full refresh or
 * none by comparing against lastState, a pair of list size and concatenated game ids.
 */
package app.subject.column

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.GameColumnCollectionItemHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.adapter.BaseRecyclerAdapter

/**
 * @description 游戏专题合集的横向图片列表适配器
 * */
class SubjectColumnAdapter(

    context: Context,
    private var mSubjectEntity: SubjectEntity,
    private var mBasicExposureSourceList: ArrayList<ExposureSource>,
    private var mClickClosure: ((Int, GameEntity) -> Unit),
    private var mExposureClosure: ((ExposureEvent) -> Unit)

) : BaseRecyclerAdapter<GameColumnCollectionItemHolder>(context) {

    /**
     * 0 means not loaded yet; the first onBindViewHolder reads it from the dimension resource.
     */
    var itemHeight = 0

    fun updateData(subjectEntity: SubjectEntity) {
        var filteredGameIds = ""
        subjectEntity.filteredData?.forEach {
            filteredGameIds += it.gameId
        }
        this.mSubjectEntity = subjectEntity
        //刷新 item 考虑两种情况1只是重排了数据 列表大小不变 2数据大小变了 newSize != lastState?.first
        if (lastState?.first == subjectEntity.filteredData?.size && lastState?.second != filteredGameIds) {
            // Same size but a different id string, for example 3 items going from ids "abc" to
            // "acb", rebinds every item in place. Identical size and ids trigger no refresh at
            // all.
            notifyItemRangeChanged(0, itemCount)
        } else if (lastState?.first != subjectEntity.filteredData?.size) {
            notifyDataSetChanged()
        }

        // A null list is recorded as size 0.
        lastState = Pair(subjectEntity.filteredData?.size ?: 0, filteredGameIds)
    }

    override fun onBindViewHolder(holder: GameColumnCollectionItemHolder, position: Int) {

        if (itemHeight == 0) {
            this.itemHeight = mContext.resources.getDimension(R.dimen.home_column_collection_height).toInt()
        }

        // filteredData must be non-null, and position must be within its size.
        val gameColumnItem = mSubjectEntity.filteredData!![position]

        ImageUtils.loadImageSimple(holder.binding.columnCollectionImage, gameColumnItem.image)

        // The width can be set only after loading, because it depends on the loaded image's aspect
        // ratio. For example, an itemHeight of 100px and a ratio of 1.5 give a width of 150px.
        holder.binding.columnCollectionImage.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
            override fun onFinished() {

                // 高度固定，宽度按图片宽高比计算
                holder.binding.columnCollectionImage.layoutParams = holder.binding.columnCollectionImage.layoutParams.apply {
                    this.height = itemHeight
                    this.width = (holder.binding.columnCollectionImage.aspectRatio * itemHeight).toInt()
                }
            }
        })

        val sourceEvent = ExposureEvent.createEventWithBasicSources(gameColumnItem, mBasicExposureSourceList, arrayListOf(ExposureSource("游戏专题合集", "${mSubjectEntity.name}+${mSubjectEntity.id}")))
        // Marks the event with the item's index in the row.
        sourceEvent.payload.sequence = position
        gameColumnItem.exposureEvent = sourceEvent
        // Reported on every bind, so scrolling an item back into view reports it again.
        mExposureClosure.invoke(sourceEvent)

        holder.binding.columnCollectionImage.setOnClickListener {
            // Passes the position captured at bind time, not the current adapter position.
            onItemClick(position, gameColumnItem, it)
        }
    }

    private fun onItemClick(adapterPosition: Int, game: GameEntity, v: View) {
        mClickClosure.invoke(adapterPosition, game)
    }

    /**判断专题数据是否有变动 */
    private var lastState: Pair<Int, String>? = null

    /**
     * lastState is declared above this block, so its null initializer runs first and this
     * assignment survives. With no ids, lastState stays null, and the next updateData with a
     * non-null list sees a size mismatch and does a full refresh.
     */
    init {
        var filteredGameIds = ""
        mSubjectEntity.filteredData?.forEach {
            filteredGameIds += it.gameId
        }
        if (filteredGameIds.isNotEmpty()) {
            lastState = Pair(mSubjectEntity.filteredData?.size ?: 0, filteredGameIds)
        }
    }

    override fun getItemCount(): Int {
        // Throws if filteredData is null.
        return mSubjectEntity.filteredData!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameColumnCollectionItemHolder {
        return GameColumnCollectionItemHolder(GameColumnCollectionItemBinding.bind(mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false)))
    }

}
