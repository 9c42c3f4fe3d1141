/*
 * Supplies the feedback category list to the ListViewModel paging base as a single locally built
 * page. pageFlowable emits the five fixed SuggestionItem entries for page 1 and an empty list for
 * any later page, so later pages add nothing. pageObservable returns null. setupParams mirrors
 * listLiveData into idList.
 */
package app.feedback3

import android.app.Application
import app.paging.ListViewModel
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feedback.entity.SuggestionItem
import io.reactivex.Observable
import io.reactivex.Single
import com.gh.gamecenter.R

class SuggestionViewModel(application: Application) : ListViewModel<SuggestionItem, SuggestionItem>(application){
    override fun pageFlowable(page: Int): Single<List<SuggestionItem>> {
        return Single.create {
            // Paging starts at 1 here; for example, page 2 resolves to emptyList().
            if (page == 1) {
                val suggestionItems = buildSuggestionItems()
                it.onSuccess(suggestionItems)
            } else {
                it.onSuccess(emptyList())
            }
        }
    }

    override fun pageObservable(page: Int): Observable<List<SuggestionItem>>? {
        return null
    }

    override fun setupParams() {
        val listLiveData = listLiveData
        // Each list that listLiveData emits is reposted to idList unchanged; postValue allows this
        // to happen from any thread.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    private fun buildSuggestionItems(): List<SuggestionItem> {
        // Each item pairs a SuggestType string with an icon and a description. SuggestionAdapter
        // shows the string as the row name, displays the description under it, and compares the
        // string to pick a fragment.
        return listOf(
            SuggestionItem(
                SuggestType.APP.type,
                R.drawable.suggest_app,
                "助手异常、助手功能建议，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.GAME.type,
                R.drawable.suggest_game,
                "游戏黑屏、闪退、卡顿…等异常情况，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.UPDATE.type,
                R.drawable.suggest_update,
                "游戏版本低、没有想要的版本，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.FUNCTION.type,
                R.drawable.suggest_function,
                "游戏加速、无限资源…等收录需求，点这提交！"
            ),
            SuggestionItem(
                SuggestType.COPYRIGHT.type,
                R.drawable.suggest_copyright,
                "版权方面的问题，点这反馈！"
            )
        )
    }
}
