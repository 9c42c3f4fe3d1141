/*
 * Builds the mini-game search default page from the WeChat game search rank lists in the API
 * settings. Each list first drops region-filtered games, and then every remaining item gets an
 * exposure event. After that the banner flag, search history and rank tabs are bound.
 */
package app.search2

import androidx.viewpager.widget.PagerAdapter
import app.config.ApiConfig
import app.region.RegionFilter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SearchDefaultFragment : search.SearchDefaultFragment() {

    override fun loadContent() {
        binding = FragmentSearchDefaultBinding.bind(rootView)
        val curSettings = ApiConfig.getNewApiSettings()?.search
        rankLists = curSettings?.wechatGameSearchList
        rankLists?.forEachIndexed { outerIndex, rankList ->
            // 存在空图标时隐藏 icon
            rankList.isShowIcon = !rankList.content.any { it.icon.isBlank() }
            // 移除被过滤的游戏
            var i = 0
            // After removeAt, i steps back so that the item that shifted into slot i is checked
            // next. For example, in [A, B filtered, C], B is removed at index 1 and then C is
            // checked at index 1.
            while (i < rankList.content.size) {
                val linkGame = rankList.content[i].linkGame
                if (RegionFilter.isFilteredGame(linkGame?.id)) {
                    rankList.content.removeAt(i)
                    i--
                }
                i++
            }
            rankList.content.forEachIndexed { index, rankItem ->
                val defaultSource = listOf(ExposureSource("小游戏搜索 -> 搜索榜单", "${rankList.title}-${rankItem.name}"))
                if (rankItem.link.type == "game") {
                    val gameEntity = rankItem.linkGame?.toGameEntity()
                    // outerSequence is the list's position, and sequence is the item's position
                    // after filtering.
                    gameEntity?.outerSequence = outerIndex
                    gameEntity?.sequence = index
                    rankItem.exposureEvent = ExposureEvent.createEvent(gameEntity, defaultSource)
                } else {
                    // Non-game links still get an exposure event, built without a game.
                    rankItem.exposureEvent = ExposureEvent.createEvent(null, defaultSource)
                }
            }
        }
        viewModel?.isBannerVisible = !rankLists.isNullOrEmpty()
        // History is first bound empty, then bound again each time the view model's history
        // LiveData emits.
        bindHistory(null)
        viewModel?.historyLiveData?.observe(this) {
            bindHistory(it)
        }
        bindHeaders()
        setupRankTabs()
    }

    override fun createRankAdapter(pageRatio: Float): PagerAdapter {
        // rankLists must be non-null here; loadContent assigns it from the settings.
        return RankPagerAdapter(requireContext(), rankLists!!, pageRatio)
    }
}
