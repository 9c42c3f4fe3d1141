/*
 * Loads followed items page by page through FollowRepository, publishes them as LiveData, and
 * sends follow and operateTop requests for them. toggleFollow first emits the chosen entry as a
 * selected-user event. Only when its tip is on does it send a follow request, and on success the
 * entry id joins followedIds and the listed entry is swapped for a copy with _isShowTip set to 0.
 * Every subscription is added to disposables, which onCleared clears.
 */
package app.attention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.flowableIoToMainTransformer
import app.follow.FollowRepository
import app.lifecycle.event.Event
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.FollowOperateTopRequest
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import follow.feed.AllFollowedNormalItem
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody

class FollowUserViewModel : ViewModel() {

    private val repository = FollowRepository(RetrofitManager.getInstance().newApi)

    private val disposables = CompositeDisposable()

    private var page = 1

    private val _follows = MutableLiveData<List<AllFollowedNormalItem>>()

    val follows: LiveData<List<AllFollowedNormalItem>> = _follows

    // 已操作关注的条目 id
    private val _followedIds = mutableSetOf<String>()
    /**
     * Returns the set itself, not a copy, so readers see ids added by later successful follow
     * requests.
     */
    val followedIds get() = _followedIds

    private val _operateResult = MutableLiveData<Event<Unit>>()

    val operationResultLiveData: LiveData<Event<Unit>> get() = _operateResult

    private val _selectedUser = MutableLiveData<Event<FollowUserEntity>>()

    val selectedUser: LiveData<Event<FollowUserEntity>> get() = _selectedUser

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Uses the current page, which only moves on in appendItems, so after a failed load the next
     * call asks for the same page again.
     */
    private fun requestFollows() {
        val disposable = repository.getMyFollowed(page)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<List<AllFollowedNormalItem>>() {
                override fun onSuccess(data: List<AllFollowedNormalItem>) {
                    appendItems(data)
                }
            })
        disposables.add(disposable)
    }

    private fun appendItems(items: List<AllFollowedNormalItem>) {
        val currentList = _follows.value
        // Example: refresh() sets page to 1, and 20 items replace the list, leaving page at 2;
        // loadMore() then adds 20 more for 40 items, with page at 3.
        _follows.value = if (page == 1) items else currentList?.plus(items) ?: items
        page++
    }

    fun refresh() {
        // refresh resets page, so the first page replaces the existing list.
        page = 1
        requestFollows()
    }

    fun loadMore() {
        requestFollows()
    }

    fun toggleFollow(item: AllFollowedNormalItem) {
        val follow = item.data
        // 当前选择的用户
        _selectedUser.value = Event(follow)
        // User entries are addressed by the user id and all others by the bbs id.
        val targetId = if (follow.isUserType) follow.userOrDefault.id else follow.bbsOrDefault.idOrEmpty
        if (follow.isShowTipOn()) {
            val disposable = repository.operateFollow(type = follow.typeOrEmpty, typeId = targetId.orEmpty())
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The entry's own id is recorded here, not targetId.
                        _followedIds += item.data.idOrEmpty
                        replaceItem(item)
                    }
                })
            disposables.add(disposable)
        }
    }

    fun setTopItems(items: MutableList<FollowOperateTopRequest>) {
        val disposable = repository.operateTop(items)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    _operateResult.value = Event(Unit)
                }
            })
        disposables.add(disposable)
    }

    private fun replaceItem(item: AllFollowedNormalItem) {
        val prev = _follows.value ?: return
        val position = prev.indexOfFirst { it.data.idOrEmpty == item.data.idOrEmpty }
        val mutableList = prev.toMutableList()
        // The matched entry is the first whose data id equals the item's id, and a new list is
        // published so observers get a fresh instance.
        mutableList[position] = item.copy(data = item.data.copy(_isShowTip = 0))
        _follows.value = mutableList
    }
}
