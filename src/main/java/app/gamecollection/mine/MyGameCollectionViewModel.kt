/*
 * Loads pages of game collections for the list and sends delete and submit requests for single
 * collections. Each request runs through ioToMainTransformer. On success it posts the entity to
 * deleteResult or contributeResult, which the list fragment observes; on failure it only shows a
 * toast.
 */
package app.gamecollection.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import app.paging.ListViewModel
import app.user.AccountManager
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.HttpException

class MyGameCollectionViewModel(application: Application) : ListViewModel<GamesCollectionEntity, GamesCollectionEntity>(application) {

    private val api = RetrofitManager.getInstance().api

    /**
     * Holds the last deleted entity; the fragment finds it by equality in the adapter's list.
     */
    val deleteResult = MutableLiveData<GamesCollectionEntity>()

    val contributeResult = MutableLiveData<GamesCollectionEntity>()

    override fun setupParams() {

        // Each new listLiveData value is posted to idList unchanged.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    override fun pageObservable(page: Int): Observable<List<GamesCollectionEntity>>? {
        // The page number is passed through unchanged, together with the current account's user
        // id.
        return api.getUserGameListDrafts(AccountManager.getInstance().userId, page)
    }

    fun deleteGame(entity: GamesCollectionEntity) {
        api.deleteGameList(entity.id)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // On failure nothing is posted, so observers and the list stay as they are.
                    ToastUtils.showToast("删除失败")
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    // The entity posted is the one passed in, not anything parsed from the
                    // response body.
                    deleteResult.postValue(entity)
                }
            })
    }

    fun submitGame(entity: GamesCollectionEntity) {
        api.submitGameList(entity.id)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    ToastUtils.showToast("投稿失败")
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    // As with delete, the caller's entity is posted, and the fragment then reloads
                    // the list.
                    contributeResult.postValue(entity)
                }
            })
    }

}
