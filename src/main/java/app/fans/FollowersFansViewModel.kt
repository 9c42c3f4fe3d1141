/*
 * Loads pages of fans or followed users for userId and carries out follow and unfollow for single
 * rows. pageObservable picks the endpoint from mPageSource, and setupParams mirrors every list
 * emission into idList. followUser sends the request on the io scheduler and handles the result on
 * the main thread in FollowCallback. On success the callback flips the follow flag of the entity
 * at that index in idList, posts the index to positionChanged for the fragment to redraw, and
 * broadcasts EBUserFollow on EventBus. Factory passes the page source and user id into the
 * constructor.
 */
package app.fans

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import app.util.AppUtils
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class FollowersFansViewModel(application: Application, var mPageSource: String, val userId: String)
    : ListViewModel<FollowersOrFansEntity, FollowersOrFansEntity>(application) {

    /**
     * Index of the row whose follow state just changed; the list itself is not re-emitted.
     */
    val positionChanged = MutableLiveData<Int>()

    override fun pageObservable(page: Int): Observable<List<FollowersOrFansEntity>> {
        return if (mPageSource == FansActivity::class.java.name) {
            // The fans endpoint is used only when mPageSource equals the FansActivity class name;
            // any other value loads followed users.
            RetrofitManager.getInstance().api.getUserFans(userId, HaloApp.getInstance().channel, page)
        } else {
            RetrofitManager.getInstance().api.getUserFollowers(userId, HaloApp.getInstance().channel, page)
        }
    }

    override fun setupParams() {
        // Uses postValue, so idList takes each new list on the main thread after a delay rather
        // than at once.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    fun followUser(follow: Boolean, targetUserId: String, position: Int) {
        val observable = if (follow) {
            RetrofitManager.getInstance().api.followUser(targetUserId)
        } else {
            RetrofitManager.getInstance().api.unfollowUser(targetUserId)
        }

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowCallback(follow, this, position).also { it.targetUserId = targetUserId })
    }

    class FollowCallback(private val follow: Boolean, private val viewModel: FollowersFansViewModel, private val position: Int) : Response<ResponseBody>() {
        /**
         * Defaults to the profile owner's id; followUser always overwrites it with the target.
         */
        var targetUserId: String = viewModel.userId

        override fun onResponse(response: ResponseBody?) {
            if (follow) {
                // Only a follow shows a success toast; an unfollow completes silently.
                AppUtils.showToastById(viewModel.getApplication<Application>(), R.string.concern_success)
            }
            val list = viewModel.idList.value
            list?.let {
                // An out-of-range position skips the flag change, yet the index and the event
                // below are still posted.
                if (it.size > position) {
                    // Mutates the entity in place, which is why positionChanged is needed to
                    // redraw the row.
                    list[position].me.isFollower = follow
                }
            }
            viewModel.positionChanged.postValue(position)
            EventBus.getDefault().post(EBUserFollow(targetUserId, follow))
        }

        override fun onFailure(e: HttpException?) {
            // Shows a generic failure toast; the flag and list stay unchanged.
            AppUtils.showToastById(viewModel.getApplication<Application>(), R.string.post_failure_hint)
        }

    }

    class Factory(private val mApplication: Application, private val mPageSource: String,
                  private val mUserId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this view model whatever modelClass is asked for.
            return FollowersFansViewModel(mApplication, mPageSource, mUserId) as T
        }
    }
}
