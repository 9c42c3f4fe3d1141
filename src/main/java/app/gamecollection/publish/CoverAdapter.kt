/*
 * Binds a list of default cover entities into image cells. Tapping a cell hands that entity to the
 * callback supplied by the owner and then records a tracking event. The adapter owns the list and
 * replaces it as a whole through setData.
 */
package app.gamecollection.publish

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameCollectionDefaultCoverBinding
import com.gh.gamecenter.entity.GameCollectionCoverEntity

class CoverAdapter(context: Context, val callback: (GameCollectionCoverEntity) -> Unit) :
    BaseRecyclerAdapter<CoverAdapter.ViewHolder>(context) {

    private val mDataList = ArrayList<GameCollectionCoverEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemGameCollectionDefaultCoverBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDataList[position]
        ImageUtils.loadImageSimple(holder.binding.coverImage, item.url)
        // The listener is set again on each bind, so a recycled holder always reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    private fun onItemClick(item: GameCollectionCoverEntity, view: View) {
        callback.invoke(item)
        EventTracker2.trackCollectDefaultPictureChoice("图片")
    }

    class ViewHolder(val binding: ItemGameCollectionDefaultCoverBinding): BaseViewHolder<GameCollectionCoverEntity>(binding.root)

    /**
     * A null list empties the grid. Otherwise the entries are copied into the adapter's own list,
     * and every row is rebound.
     */
    fun setData(data: List<GameCollectionCoverEntity>?) {
        mDataList.clear()
        data?.let {
            mDataList.addAll(data)
        }
        notifyDataSetChanged()
    }


}
