/*
 * Lays out home recommend entries in a GridView with at most five columns. bindRecommends trims
 * the list to whole rows with selectRecommends and picks the column count from the full list size.
 * It then gives the trimmed list, the column count and the exposure events to the adapter. Clicks
 * from the adapter reach RecommendListener.
 */
package app.home.custom

import android.widget.GridView
import app.analytics.dpToPx
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.ItemHomeRecommendListCustomBinding
import com.gh.gamecenter.entity.HomeRecommend
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.RecommendListAdapter

class RecommendCardListHolder(
    val binding: ItemHomeRecommendListCustomBinding,
    private val listener: RecommendListener,
) {
    private val adapter by lazy {
        RecommendListAdapter(object : RecommendListAdapter.RecommendClickListener {
            override fun onRecommendClick(link: LinkEntity, text: String, exposure: ExposureEvent?) {
                listener.onItemClick(link, text, exposure)
            }
        })
    }

    fun bindRecommends(recommends: List<HomeRecommend>, exposure: List<ExposureEvent>?) {
        // Despite its name, this holds the trimmed list, not a count. It is computed before the
        // empty check, which is harmless because an empty list stays empty.
        val targetCount = selectRecommends(recommends)
        // Columns come from the untrimmed size: 3 items give 3 columns, and 12 give 5.
        val columnCount = Math.min(recommends.size, MAX_COLUMNS)

        if (recommends.isEmpty()) {
            return  // 数据为空不处理
        }

        // Stretch mode and column width are set only on the first bind. Later binds change
        // numColumns only when the item count calls for a different value.
        if (binding.recommendGv.adapter == null) {
            binding.recommendGv.stretchMode = GridView.STRETCH_SPACING
            binding.recommendGv.numColumns = columnCount
            binding.recommendGv.columnWidth = 60F.dpToPx()
        } else if (binding.recommendGv.numColumns != columnCount) {
            binding.recommendGv.numColumns = columnCount
        }
        // The adapter is set again on every bind, not only the first time.
        binding.recommendGv.adapter = adapter
        adapter.updateData(targetCount, columnCount, exposure)
    }

    // 按整行截取，最多两行；不足一行时全部保留
    private fun selectRecommends(recommends: List<HomeRecommend>): List<HomeRecommend> {
        // For example, 7 items give 1 row of 5, 12 give 10, 17 give min(10, 15) = 10, and 3 give 0
        // whole rows, so all 3 are kept.
        val size = recommends.size / MAX_COLUMNS
        val min = Math.min(2 * MAX_COLUMNS, if (size == 0) recommends.size else size * MAX_COLUMNS)
        return recommends.take(min)
    }

    companion object {
        /**
         * This caps the column count and sets the row length used for trimming.
         */
        const val MAX_COLUMNS = 5
    }

    interface RecommendListener {
        fun onItemClick(link: LinkEntity, text: String, exposure: ExposureEvent?)
    }
}
