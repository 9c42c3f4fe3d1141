/*
 * Loads the current user's authentication entries and lets the user choose one to wear as a badge.
 * Page requests ignore the page number and fetch the full list for the logged-in user id. Each
 * list result is copied into idList, and the status is set to INIT_OVER. A successful badge
 * request reloads the list, revalidates the user token and posts a user-info refresh event.
 */
package userauth

import android.annotation.SuppressLint
import android.app.Application
import app.paging.ListViewModel
import org.greenrobot.eventbus.EventBus
import app.paging.LoadState
import app.user.AccountManager
import app.user.UserRepository
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.UserAuthEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import app.util.AppUtils
import app.analytics.flowableIoToMainTransformer
import app.paging.LoadType

class UserAuthViewModel(application: Application) : ListViewModel<UserAuthEntity, UserAuthEntity>(application) {

    private val repository by lazy { UserRepository.getInstance() }

    private val mApi = RetrofitManager.getInstance().getApi()

    @SuppressLint("CheckResult")
    override fun pageFlowable(page: Int): Single<List<UserAuthEntity>> {
        // The page argument is not used, so every page request returns the same full list.
        return mApi.getUserAuthentications(AccountManager.getInstance().userId, true)
    }

    override fun pageObservable(page: Int): Observable<List<UserAuthEntity>>? {
        return null
    }

    override fun setupParams() {
        // Each new list value also ends the initial-load state.
        idList.addSource(listLiveData) {
            idList.value = it
            status.value = LoadState.INIT_OVER
        }
    }

    @SuppressLint("CheckResult")
    fun wearBadge(id: String) {
        mApi.postUserAuthentication(AccountManager.getInstance().userId, id)
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The list is reloaded from the server after a success, then account data
                        // is revalidated and other listeners are told through the event bus to
                        // refresh user info.
                        loadData(LoadType.REFRESH)
                        repository.validateToken(null)
                        EventBus.getDefault().post(EBReuse("RefreshUserInfo"))
                        AppUtils.showToastText(getApplication(), "徽章佩戴成功！")
                    }

                    override fun onFailure(exception: Exception) {
                        // The base failure handling runs first, then the error toast is shown.
                        super.onFailure(exception)
                        AppUtils.showToastText(getApplication(), "网络异常")
                    }
                })
    }
}
