/*
 * Shows GameEntity rows in a RecyclerView; each row is a BravimexSearchHolder that gets the shared
 * view model and is bound with the entrance string passed to the adapter, so taps can be
 * attributed to the screen that built the list.
 */
package bravimex.search

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.layoutInflater
import app.paging.ListAdapter
import com.gh.gamecenter.databinding.BravimexSearchItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class BravimexSearchAdapter(
    context: Context, val mViewModel: BravimexSearchViewModel,
    val mEntrance: String
) : ListAdapter<GameEntity>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder came from onCreateViewHolder, which only builds BravimexSearchHolder.
        val entity = mEntityList[position]
        (holder as BravimexSearchHolder).bind(entity, mEntrance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BravimexSearchItemBinding.inflate(parent.layoutInflater, parent, false)
        return BravimexSearchHolder(binding, mViewModel)
    }

    override fun setListData(listData: List<GameEntity>) {
        setData(listData)
    }

    /**
     * A null or empty mEntityList both count as zero rows, so no row is bound.
     */
    override fun getItemCount(): Int {
        return if (mEntityList == null || mEntityList.isEmpty()) {
            0
        } else {
            mEntityList.size
        }
    }
}
