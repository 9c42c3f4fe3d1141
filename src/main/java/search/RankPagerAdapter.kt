/*
 * Pages a horizontal set of search rank lists. Each page is a vertical RecyclerView filled by a
 * SearchRankAdapter for one list, and its title is that list's title. Every page uses the same
 * width fraction, mPageWidth.
 */
package search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.RecyclingPagerAdapter
import com.gh.gamecenter.res.R
import com.gh.gamecenter.feature.entity.SettingsEntity

class RankPagerAdapter(
    val mContext: Context,
    val mViewModel: SearchHistoryViewModel,
    val mRankList: List<SettingsEntity.Search.RankList>,
    val mPageWidth: Float,
    val mIsGameSearch: Boolean,
    val mSourceEntrance: String
) : RecyclingPagerAdapter() {
    override fun getCount(): Int = mRankList.size

    override fun getPageWidth(position: Int): Float {
        return mPageWidth
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
        // A recycled page view is reused, but its layout manager and adapter are replaced on each
        // call, so it shows the list for the new position.
        val view = convertView ?: View.inflate(mContext, R.layout.search_default_rank_list_item, null)
        view.findViewById<RecyclerView>(R.id.rankContainer).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = SearchRankAdapter(mContext, mViewModel, mRankList[position], mIsGameSearch)
        }
        return view
    }

    override fun getPageTitle(position: Int): String = mRankList[position].title
}
