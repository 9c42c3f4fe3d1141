/*
 * Loads the user's uploaded videos page by page and deletes single videos. pageObservable supplies
 * each page to the ListViewModel base. deleteVideo removes the matching entry from listLiveData
 * once the server call succeeds.
 */
package privorio

import app.user.AccountManager
import android.app.Application
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import app.analytics3.ErrorHandler
import okhttp3.ResponseBody
import io.reactivex.Observable
import app.paging.ListViewModel
import app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VideoVerifyViewModel(application: Application) : ListViewModel<VideoEntity, VideoEntity>(application) {
    private val api = RetrofitManager.getInstance().api

    override fun pageObservable(page: Int): Observable<List<VideoEntity>>? {
        // Each page request asks for 21 items, keyed by the signed-in account's user id.
        return api.getUploadedVideos(AccountManager.getInstance().userId, page, 21)
    }

    override fun setupParams() {
        // idList mirrors listLiveData and receives every posted list unchanged.
        idList.addSource(listLiveData) { idList.postValue(it) }
    }

    fun deleteVideo(videoId: String) {
        api.deleteVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody?>() {
                    override fun onFailure(exception: HttpException?) {
                        // If there is no response or error body, the error text is empty.
                        val body = exception?.response()?.errorBody()?.string() ?: ""
                        ErrorHandler.showError(getApplication(), body)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        AppUtils.showToastText(getApplication(), "操作成功")
                        val list = listLiveData.getValue() ?: return
                        // The list is changed in place, and the loop breaks right after the
                        // removal, so the iterator never advances over the modified list. Only the
                        // first entry with a matching id is removed.
                        for (videoEntity in list) {
                            if (videoEntity.id == videoId) {
                                list.remove(videoEntity)
                                listLiveData.postValue(list)
                                break
                            }
                        }
                    }
                })
    }
}
