/*
 * Repository over ApiService2 for searching game lists by keyword. create builds it from
 * RetrofitManager's newApi, and searchGames passes key and page straight through as a Single.
 */
package search

import app.api.ApiService2
import app.custom.item.HomePageConfig
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single

class SearchRepository2 private constructor(private val api: ApiService2, ) {
    companion object {
        fun create(): SearchRepository2 {
            return SearchRepository2(RetrofitManager.getInstance().newApi,)
        }
    }

    /**
     * 搜索游戏
     */
    fun searchGames(key: String, page: Int): Single<List<HomePageConfig.LinkColumnCollection.CustomSubject>> {
        return api.searchGameLists(key, page)
    }

}
