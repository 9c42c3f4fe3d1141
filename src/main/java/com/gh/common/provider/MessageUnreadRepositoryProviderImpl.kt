package com.gh.common.provider

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.user.AccountManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.MessageUnreadCount
import com.gh.gamecenter.feature.entity.MessageUnreadEntity
import com.gh.gamecenter.feature.provider.IMessageUnreadRepositoryProvider
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's unread messages, fetched from the API and kept in LiveData that every
 * screen shares (ARouter hands out one instance). Signed out, there is nothing unread.
 */
@Route(path = "/services/messageUnreadRepository", name = "MessageUnreadRepository暴露服务")
class MessageUnreadRepositoryProviderImpl : IMessageUnreadRepositoryProvider {

    override val unreadEntityLiveData = MediatorLiveData<MessageUnreadEntity?>()
    override val hasUnreadLiveData = MutableLiveData<Boolean>()
    override val unreadCountLiveData = MutableLiveData<MessageUnreadCount?>()

    override fun init(context: Context?) {
    }

    @SuppressLint("CheckResult")
    override fun refreshUnread() {
        val userId = AccountManager.getInstance().userId
        if (userId.isNullOrEmpty()) {
            unreadEntityLiveData.postValue(null)
            unreadCountLiveData.postValue(null)
            hasUnreadLiveData.postValue(false)
            return
        }
        val api = RetrofitManager.getInstance().api
        api.getUnreadMessageCount()
            .subscribeOn(Schedulers.io())
            .subscribe({
                unreadCountLiveData.postValue(it)
                // -1 marks news without a number, a positive count that many messages.
                hasUnreadLiveData.postValue(it.messageCount != 0)
            }, { it.printStackTrace() })
        api.getUserUnreadMessageCount(userId)
            .subscribeOn(Schedulers.io())
            .subscribe({ unreadEntityLiveData.postValue(it) }, { it.printStackTrace() })
    }

    /** When the messages become visible to the user again, the counts are fetched anew. */
    override fun setMessageUnreadVisible(isUserVisible: Boolean) {
        if (isUserVisible) refreshUnread()
    }
}
