package app.message.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.AppHolder
import app.paging.ListViewModel
import app.paging.LoadState
import app.user.AccountManager
import app.util.AppUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.MessageEntity
import com.gh.gamecenter.message.entity.MessageGameEntity
import com.gh.gamecenter.message.entity.MessageItemData
import com.gh.gamecenter.message.entity.MessageKeFuEntity
import com.gh.gamecenter.message.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Loads paged message lists for one messageType and sends each page request to an endpoint chosen
 * by that type. When a message is marked read or deleted, it updates the shared listLiveData in
 * place. Loading and deletion accept different sets of types: "bbs" can be deleted but not loaded,
 * and any type that loading does not match makes page loads fail.
 */
class MessageListViewModel(application: Application, private val messageType: String, private val gameId: String): ListViewModel<MessageItemData, MessageItemData>(application) {

    private val api = RetrofitManager.getInstance().api
    private val newApi = RetrofitManager.getInstance().newApi

    /**
     * Each subscription to the returned Observable starts a new request. The Observable emits one
     * list and completes, or signals an error, through whichever callback receives the emitter.
     */
    override fun pageObservable(page: Int): Observable<List<MessageItemData>> {
        return Observable.create { subscribeByType(page, it) }
    }

    /**
     * Forwards every change of listLiveData into idList, so both hold the same list reference.
     */
    override fun setupParams() {
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    /**
     * "system" and "service" share one endpoint and are told apart only by the filter built from
     * the type. Any type other than the four listed fails at once with an error and sends no
     * request.
     */
    private fun subscribeByType(page: Int, emitter: ObservableEmitter<List<MessageItemData>>) {
        when (messageType) {
            "user" -> {
                loadUserMessages(page, emitter)
            }
            "system",
            "service" -> {
                loadKefuMessages(messageType, page, emitter)
            }
            "game" -> {
                loadGameMessages(page, emitter)
            }
            else -> emitter.onError(Throwable("未知类型"))
        }
    }

    /**
     * The local read flag is set before the request is sent and does not depend on its result, so
     * the item shows as read even if the request fails.
     */
    fun markMessageRead(messageId: String) {
        // The labeled run lets the loop stop at the first matching private message and still reach
        // the request below. A null list or no match goes straight to the request.
        run breaking@{
            val list = listLiveData.value ?: return@breaking
            for (indexedValue in list) {
                if (messageId == indexedValue.privateMessage?.id) {
                    indexedValue.privateMessage?.isRead = true
                    // Reassigning the same list instance notifies observers after the flag was
                    // changed in place.
                    listLiveData.value = list
                    return@breaking
                }
            }
        }
        val jsonObject = JSONObject()
        // The body names system_message whatever messageType is.
        jsonObject.put("type", "system_message")
        val body = jsonObject.toString().toRequestBody(
                "application/json".toMediaType()
        )
        api.postMessageRead(
                AccountManager.getInstance().userId,
                messageId,
                body
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageReadCallback())
    }

    /**
     * Chooses the delete endpoint from messageType. For an unmatched type the observable is null,
     * so nothing is sent and the list stays as it is.
     */
    fun deleteMessage(messageId: String) {
        val observable = when (messageType) {
            "user" -> api.deleteMessage(AccountManager.getInstance().userId, messageId)
            "system",
            "service" -> api.deletePrivateMessage(AccountManager.getInstance().userId, messageId)
            "game",
            "bbs" -> newApi.deleteContentMessage(messageId)
            else -> null
        }

        // Unlike markMessageRead, the local list changes only after the server reports success.
        observable?.apply {
            subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    val list = listLiveData.value ?: return
                    for (indexedValue in list) {
                        // The id is read from the same wrapper field that the matching load
                        // callback fills for this type.
                        val id = when (messageType) {
                            "user" -> indexedValue.normalMessage?.id
                            "system",
                            "service" -> indexedValue.privateMessage?.id
                            "game" -> indexedValue.gameMessage?.id
                            else -> ""
                        }

                        if (messageId == id) {
                            // The loop breaks right after the removal, so the iterator never
                            // advances over the modified list.
                            list.remove(indexedValue)
                            listLiveData.value = list

                            // Removing the last item switches status to INIT_EMPTY, so the empty
                            // state is shown.
                            if (list.isEmpty()) {
                                status.value = LoadState.INIT_EMPTY
                            }
                            break
                        }
                    }
                }

                override fun onFailure(exception: retrofit2.HttpException?) {
                    super.onFailure(exception)
                    // On failure the list stays untouched and only a toast is shown.
                    AppUtils.showToastText(getApplication<Application>(), "删除失败")
                }
            })
        }
    }

    /** 游戏消息 */
    private fun loadGameMessages(page: Int, d: ObservableEmitter<List<MessageItemData>>) {
        // The filter is "game_id:" followed by gameId. For example, gameId 42 gives game_id:42.
        newApi.getMessageGameList(mapOf("filter" to "game_id:${gameId}"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GameMessageCallback(d))
    }

    /** 用户消息 */
    private fun loadUserMessages(page: Int, d: ObservableEmitter<List<MessageItemData>>) {
        val userId = AccountManager.getInstance().userId
        // Sends the current server time from AppUtils together with the page number.
        api.getMessage(userId, "all", AppUtils.getServerTime(getApplication()), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserMessageCallback(d))
    }

    /** 客服消息 */
    private fun loadKefuMessages(type : String, page: Int, d: ObservableEmitter<List<MessageItemData>>) {
        val userId: String = AccountManager.getInstance().userId
        // The type becomes the filter value. For example, "service" gives type:service.
        api.getMessageKeFuData(userId, page, mapOf("filter" to "type:${type}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(KefuMessageCallback(d))
    }

    /**
     * Has no overrides, so the result of the read request is handled only by the defaults in
     * Response.
     */
    class MessageReadCallback : Response<ResponseBody>()

    /**
     * AppHolder.getApp() is used instead of the Application that created the provider.
     */
    class Factory(private val messageType: String, private val gameId: String = "") : ViewModelProvider.NewInstanceFactory() {
        /**
         * Unchecked cast: it holds only when modelClass is MessageListViewModel or one of its
         * supertypes.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MessageListViewModel(AppHolder.getApp(), messageType, gameId) as T
        }
    }

    /**
     * Wraps each received entity in a MessageItemData with one field set, emits the whole page and
     * completes. A null response emits an empty page. A failure becomes an error with a fixed
     * message instead of the HttpException.
     */
    class GameMessageCallback(private val emitter: ObservableEmitter<List<MessageItemData>>) : Response<List<MessageGameEntity>>() {

        override fun onResponse(response: List<MessageGameEntity>?) {
            val result = mutableListOf<MessageItemData>().apply {
                response?.forEach {
                    add(MessageItemData(gameMessage = it))
                }
            }
            emitter.onNext(result)
            emitter.onComplete()
        }

        override fun onFailure(exception: retrofit2.HttpException?) {
            super.onFailure(exception)
            emitter.onError(Throwable("网络异常"))
        }
    }

    class UserMessageCallback(private val emitter: ObservableEmitter<List<MessageItemData>>) : Response<List<MessageEntity>>() {

        override fun onResponse(response: List<MessageEntity>?) {
            // Unlike the other two load callbacks, this one runs the base onResponse before
            // building the page.
            super.onResponse(response)
            val result = mutableListOf<MessageItemData>().apply {
                response?.forEach {
                    add(MessageItemData(normalMessage = it))
                }
            }
            emitter.onNext(result)
            emitter.onComplete()
        }

        override fun onFailure(exception: retrofit2.HttpException?) {
            super.onFailure(exception)
            emitter.onError(Throwable("网络异常"))
        }
    }

    /**
     * Fills privateMessage, the field that markMessageRead and deleteMessage check for "system"
     * and "service" items.
     */
    class KefuMessageCallback(private val emitter: ObservableEmitter<List<MessageItemData>>) : Response<List<MessageKeFuEntity>>() {

        override fun onResponse(response: List<MessageKeFuEntity>?) {
            val result = mutableListOf<MessageItemData>().apply {
                response?.forEach {
                    add(MessageItemData(privateMessage = it))
                }
            }
            emitter.onNext(result)
            emitter.onComplete()
        }

        override fun onFailure(exception: retrofit2.HttpException?) {
            super.onFailure(exception)
            emitter.onError(Throwable("网络异常"))
        }
    }
}
