package app.feedback2

import android.app.Application
import app.paging.ListViewModel
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The help entries other players search for ("别人在搜"). The server sends them as one list, so
 * page 1 holds them all and later pages are empty, which ends paging.
 */
class HelpListViewModel(application: Application) : ListViewModel<HelpEntity, HelpEntity>(application) {

    override fun pageFlowable(page: Int): Single<List<HelpEntity>> {
        return if (page == 1) {
            RetrofitManager.getInstance().api.getOthersSearch()
        } else {
            Single.just(emptyList())
        }
    }

    override fun pageObservable(page: Int): Observable<List<HelpEntity>>? {
        return null
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }
}
