/*
 * Supplies one page per rank list to the pager, each page holding a vertical RecyclerView driven
 * by SearchRankAdapter. Views are reused through convertView, so setup that belongs to the view
 * itself runs once at inflation, while the adapter for the current position is attached on every
 * call.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.article.RecyclingPagerAdapter
import com.gh.gamecenter.feature.entity.SettingsEntity.Search.RankList
import com.gh.gamecenter.resource.R

class RankPagerAdapter(private val mContext: Context, private val mRankList: List<RankList>, private val mPageWidth: Float) : RecyclingPagerAdapter() {

    override fun getCount(): Int {
        return mRankList.size
    }

    override fun getPageWidth(position: Int): Float {
        return mPageWidth
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
        // Only on first inflation: the 16dp padding and the pager container's 432dp height are set
        // here, so reused pages keep them.
        val v = convertView ?: View.inflate(mContext, R.layout.search_default_rank_list_item, null).also {
            it.findViewById<RecyclerView>(R.id.rankContainer)
                .setPadding(16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx())
            container?.layoutParams?.height = 432f.dpToPx()
        }


        val rankContainer = v.findViewById<RecyclerView>(R.id.rankContainer)
        rankContainer.layoutManager = LinearLayoutManager(mContext)
        rankContainer.adapter = SearchRankAdapter(mContext, mRankList[position])

        return v
    }

    override fun getPageTitle(position: Int): String {
        return mRankList[position].title
    }
}
