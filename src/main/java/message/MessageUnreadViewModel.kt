package message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.feature.entity.MessageUnreadEntity
import com.gh.gamecenter.feature.provider.IMessageUnreadRepositoryProvider

/**
 * The signed-in user's unread messages for a toolbar badge, read from the shared unread repository
 * (ARouter service "/services/messageUnreadRepository"). Without that service every value stays
 * empty.
 */
class MessageUnreadViewModel(application: Application) : AndroidViewModel(application) {

    private val unreadRepository = ARouter.getInstance()
        .build("/services/messageUnreadRepository")
        .navigation() as? IMessageUnreadRepositoryProvider

    // -1 stands for news without a number, 0 for nothing unread, any other value for that many
    // messages.
    private val unreadCountLiveData: LiveData<Int> =
        (unreadRepository?.unreadCountLiveData ?: MutableLiveData()).map { it?.messageCount ?: 0 }

    fun getUnreadCountLiveData(): LiveData<Int> = unreadCountLiveData

    fun getUnreadMessageLiveData(): LiveData<MessageUnreadEntity?> =
        unreadRepository?.unreadEntityLiveData ?: MutableLiveData()

    /** Whether the followed-updates tab of the message centre has news. */
    fun getInviteLiveData(): LiveData<Boolean> = unreadRepository?.hasUnreadLiveData ?: MutableLiveData()

    fun retrieveUnreadCount() {
        unreadRepository?.refreshUnread()
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MessageUnreadViewModel(application) as T
        }
    }
}
