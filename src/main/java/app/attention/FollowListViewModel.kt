/*
 * Keeps a followed-user list that the caller hands in, published as LiveData of an (isRefresh,
 * users) pair. Alongside it sit a refreshing flag and one-shot operation-success events, and no
 * request is made here.
 */
package app.attention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.follow.FeedRepository
import app.lifecycle.event.Event
import com.gh.gamecenter.entity.FollowUserEntity

class FollowListViewModel : ViewModel() {

    private var page = 1

    private val repository = FeedRepository.create()

    // first is true, means 下拉刷新，否则是加载更多
    private val _usersResult = MutableLiveData<Pair<Boolean,List<FollowUserEntity>>>()

    val usersResultLiveData: LiveData<Pair<Boolean, List<FollowUserEntity>>> get() = _usersResult

    private val _refreshing = MutableLiveData<Boolean>()

    val refreshingLiveData: LiveData<Boolean> get() = _refreshing

    private val _operationResult = MutableLiveData<Event<Unit>>()

    val operationResultLiveData: LiveData<Event<Unit>> get() = _operationResult


    /**
     * page moves forward after each publish, so refreshUsers leaves it at 2.
     */
    private fun appendUsers(items: List<FollowUserEntity>, isRefresh: Boolean) {
        // The new items replace the existing list when isRefresh is true,
        // otherwise they are added to it.
        val value = if (isRefresh) null else usersResultLiveData.value?.second
        val list = value?.plus(items) ?: items
        // The flag is published with the list so observers can tell a replacement from an append.
        _usersResult.value = isRefresh to list
        page++
    }

    fun refreshUsers(items: List<FollowUserEntity>) {
        page = 1
        appendUsers(items, true)
    }

    fun emitOperationSuccess() {
        // A new Event is set on every call, so observers get one per success.
        _operationResult.value = Event(Unit)
    }

    fun markRefreshing() {
        _refreshing.value = true
    }

    override fun onCleared() {}
}
