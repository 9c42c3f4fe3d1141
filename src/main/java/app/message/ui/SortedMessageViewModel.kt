/*
 * Backs a sorted message list whose rows live in listLiveData and whose per-row settings and read
 * state are changed on the server. Each request runs on the io scheduler and is handled on the
 * main thread. On success it either edits the current list by position and posts a copy, or
 * reloads the list with a refresh. setupParams mirrors every posted list into idList and derives
 * the load status from its emptiness, so any post to listLiveData also updates the empty or loaded
 * state. The unread provider is found by route path and may be null, and then unread refreshes and
 * unread LiveData are skipped.
 */
package app.message.ui

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.toJsonRequestBodyObject
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.util.AppUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.MessageUnreadCount
import com.gh.gamecenter.feature.provider.IMessageUnreadRepositoryProvider
import com.gh.gamecenter.message.entity.SortedMessageEntity
import com.gh.gamecenter.message.retrofit.RetrofitManager
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import com.alibaba.android.arouter.launcher.ARouter

class SortedMessageViewModel(application: Application): ListViewModel<SortedMessageEntity, SortedMessageEntity>(application) {

    private val api = RetrofitManager.getInstance().newApi

    // 消息未读仓库 Provider，通过路由获取
    private val unreadRepositoryProvider = ARouter.getInstance()
        .build("/services/messageUnreadRepository")
        .navigation() as? IMessageUnreadRepositoryProvider

    fun refreshUnreadCount() {
        unreadRepositoryProvider?.refreshUnread()
    }

    /** 设置免打扰状态，成功后修改旧的免打扰状态 */
    fun setDoNotDisturb(position: Int, id: String, doNotDisturb: Boolean) {
        // On success the list is copied, the row at position gets a copy of its setting with the
        // new flag, the copy is posted and the unread count refreshed. On failure the list is left
        // as it was.
        patchSetting(id, mapOf("do_not_disturb" to doNotDisturb).toJsonRequestBodyObject()) {
            listLiveData.value?.toMutableList()?.apply {
                this[position] = this[position].copy(setting = this[position].setting.copy(doNotDisturb = doNotDisturb))
            }?.let { listLiveData.postValue(it) }
            refreshUnreadCount()
        }
    }

    /** 设置置顶状态 */
    fun setTop(id: String, top: Boolean) {
        patchSetting(id, mapOf("top" to top).toJsonRequestBodyObject()) {
            // Unlike setDoNotDisturb, success reloads the whole list with a refresh instead of
            // editing one row.
            loadData(LoadType.REFRESH)
        }
    }

    @SuppressLint("CheckResult")
    fun patchSetting(id: String, body: RequestBody, action: () -> Unit) {
        // The subscription result is discarded, hence the CheckResult suppression. The action runs
        // only on success, and a failure shows a network-error toast after the base handling.
        api.patchSortedMessageSetting(id, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                action()
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                AppUtils.showToastText(getApplication(), "网络异常")
            }
        })
    }

    /** 删除指定消息 */
    @SuppressLint("CheckResult")
    fun deleteMessage(position: Int, id: String) {
        api.deleteSortedMessage(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                listLiveData.value?.toMutableList()?.apply {
                    // Removing by index shifts every later row up by one once the new list is
                    // posted.
                    removeAt(position)
                }?.let { listLiveData.postValue(it) }
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                AppUtils.showToastText(getApplication(), "网络异常")
            }
        })
    }

    /** 一键已读 */
    fun markAllRead() {
        postRead("all") { loadData(LoadType.REFRESH) }
    }

    /** 标记指定消息已读，并将本地未读数量置为 0 */
    fun markRead(position: Int, id: String) {
        // The local count is zeroed before the request is sent and is not restored if the request
        // fails.
        listLiveData.value?.toMutableList()?.apply {
            this[position] = this[position].copy(unreadCount = 0)
        }?.let { listLiveData.postValue(it) }
        postRead(id) { }
    }

    @SuppressLint("CheckResult")
    fun postRead(id: String, action: () -> Unit) {
        api.postSortedMessageRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                refreshUnreadCount()
                action()
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                AppUtils.showToastText(getApplication(), "网络异常")
            }
        })
    }

    /**
     * A null or empty response sets INIT_EMPTY directly, while a non-empty one goes through
     * listLiveData, where setupParams sets INIT_OVER. A failure only shows a toast.
     */
    fun loadMessages() {
        api.getSortedMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<SortedMessageEntity>>() {
                override fun onResponse(response: List<SortedMessageEntity>?) {
                    if (response.isNullOrEmpty()) {
                        status.postValue(LoadState.INIT_EMPTY)
                    } else {
                        listLiveData.postValue(response)
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    AppUtils.showToastText(getApplication(), "网络异常")
                }
            })
    }

    override fun pageObservable(page: Int): Observable<List<SortedMessageEntity>> {
        return api.getSortedMessage()
    }

    override fun setupParams() {
        // Example: posting 4 rows sets idList to them and the status to INIT_OVER, and posting an
        // empty list after the last row is deleted sets INIT_EMPTY.
        idList.addSource(listLiveData) {
            idList.postValue(it)
            status.postValue(if (it.isEmpty()) LoadState.INIT_EMPTY else LoadState.INIT_OVER)
        }
    }

    // 获取未读消息数的 LiveData，通过 Provider 接口暴露
    fun getUnreadCountLiveData(): MutableLiveData<MessageUnreadCount?>? = unreadRepositoryProvider?.unreadCountLiveData

    fun getHasUnreadLiveData(): MutableLiveData<Boolean>? = unreadRepositoryProvider?.hasUnreadLiveData
}
