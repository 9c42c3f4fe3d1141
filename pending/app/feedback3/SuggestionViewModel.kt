package app.feedback3

import android.app.Application
import app.feedbackres.FeedbackResources
import app.paging.ListViewModel
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feedback.entity.SuggestionItem
import io.reactivex.Observable
import io.reactivex.Single

class SuggestionViewModel(application: Application) : ListViewModel<SuggestionItem, SuggestionItem>(application){
    /**
     * The list is local and fixed, so page 1 holds every item and later pages are empty, which
     * ends paging.
     */
    override fun pageFlowable(page: Int): Single<List<SuggestionItem>> {
        return Single.create {
            if (page == 1) {
                val suggestionItems = buildSuggestionItems()
                it.onSuccess(suggestionItems)
            } else {
                it.onSuccess(emptyList())
            }
        }
    }

    /**
     * Returns null because this list is served through pageFlowable.
     */
    override fun pageObservable(page: Int): Observable<List<SuggestionItem>>? {
        return null
    }

    /**
     * Copies each list emission into idList unchanged, since items and ids are the same
     * SuggestionItem type.
     */
    override fun setupParams() {
        val listLiveData = listLiveData
        idList.addSource(listLiveData) {
            idList.n(it)
        }
    }

    private fun buildSuggestionItems(): List<SuggestionItem> {
        return a00.w_2.L(
            SuggestionItem(
                SuggestType.APP.type,
                FeedbackResources.DrawableIds.suggestApp,
                "助手异常、助手功能建议，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.GAME.type,
                FeedbackResources.DrawableIds.suggestGame,
                "游戏黑屏、闪退、卡顿…等异常情况，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.UPDATE.type,
                FeedbackResources.DrawableIds.suggestUpdate,
                "游戏版本低、没有想要的版本，点这反馈！"
            ),
            SuggestionItem(
                SuggestType.FUNCTION.type,
                FeedbackResources.DrawableIds.suggestFunction,
                "游戏加速、无限资源…等收录需求，点这提交！"
            ),
            SuggestionItem(
                SuggestType.COPYRIGHT.type,
                FeedbackResources.DrawableIds.suggestCopyright,
                "版权方面的问题，点这反馈！"
            )
        )
    }
}
