/*
 * Builds the hot rank lists for the search panel from two requests. loadHotRanks zips the
 * hot-search list and the hot-content list into exactly two RankList entries, in fixed order: hot
 * forums first, then hot content. The combined result is delivered through ioToMainTransformer and
 * posted to rankLiveData, which the fragment observes.
 */
package app.followers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

class SearchRankViewModel(application: Application) : AndroidViewModel(application) {

    private val rankLiveData = MutableLiveData<List<SettingsEntity.Search.RankList>>()

    fun loadHotRanks() {
        // zip emits only after both requests have produced a value, and an error from either one
        // cancels the combined result.
        Observable.zip<ArrayList<SettingsEntity.HotSearch>, ArrayList<SettingsEntity.Search.RankList.RankContent>, ArrayList<SettingsEntity.Search.RankList>>(
            fetchHotSearches(),
            fetchHotContents(),
            { hotSearchList, hotContentList ->

                val rankLists = arrayListOf<SettingsEntity.Search.RankList>()

                SettingsEntity.Search.RankList().apply {
                    title = "热门论坛"
                    content = arrayListOf<SettingsEntity.Search.RankList.RankContent>().apply {
                        // Each hot search is converted in turn, so the original order is kept.
                        hotSearchList.forEachIndexed { index, hotSearch ->
                            add(hotSearch.toRankContent())
                        }
                    }
                    rankLists.add(this)
                }

                SettingsEntity.Search.RankList().apply {
                    title = "热门内容"
                    hotContentList.forEachIndexed { index, content ->
                        content.name = content.title
                    }
                    content = hotContentList
                    rankLists.add(this)
                }

                rankLists
            }
        )
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ArrayList<SettingsEntity.Search.RankList>>() {
                override fun onResponse(response: ArrayList<SettingsEntity.Search.RankList>?) {
                    super.onResponse(response)
                    // postValue hands the lists to observers through the main thread, and a null
                    // response is posted as null.
                    rankLiveData.postValue(response)
                }
            })
    }

    fun fetchHotSearches(): Observable<ArrayList<SettingsEntity.HotSearch>> {
        return RetrofitManager.getInstance().api.hotSearches
    }

    fun fetchHotContents(): Observable<ArrayList<SettingsEntity.Search.RankList.RankContent>> {
        return RetrofitManager.getInstance().newApi.searchHotContents
    }

    /**
     * The mutable instance itself is returned, so callers can post values to it as well as observe
     * it.
     */
    fun getRankLiveData(): MutableLiveData<List<SettingsEntity.Search.RankList>> {
        return rankLiveData
    }
}
