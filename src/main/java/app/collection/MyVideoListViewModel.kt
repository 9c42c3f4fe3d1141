/*
 * Loads pages of a user's videos from one of three sources chosen by type. Favorite videos and
 * filtered browsing histories come from the remote API through pageObservable, and locally
 * recorded video history comes through pageFlowable at 20 rows per page. Remote browsing histories
 * are converted to MyVideoEntity, keeping only passed entries. Deletions go through
 * HistoryRecorder: removeByIds also edits the loaded list in place and posts it, while removeVideo
 * and an emptied list trigger a full refresh after 100 ms.
 */
package app.collection

import android.app.Application
import app.config.AppExecutors
import app.history.HistoryRecorder
import app.paging.ListViewModel
import app.paging.LoadType
import app.user.AccountManager
import app.util2.PairJoiner
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.User
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single

class MyVideoListViewModel(application: Application) : ListViewModel<MyVideoEntity, MyVideoEntity>(application) {
    /**
     * Must hold a VideoHistoryFragment.VideoStyle value before loading; any other value makes both
     * page methods return null.
     */
    var type: String = ""
    val api = RetrofitManager.getInstance().api


    override fun setupParams() {
        // Each list posted to listLiveData is reposted unchanged to idList.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }

    }

    override fun pageObservable(page: Int): Observable<List<MyVideoEntity>>? {
        return if (type == VideoHistoryFragment.VideoStyle.COLLECT.value) {
            // Favorites are requested 21 per page, unlike the 20-row local pages.
            api.getFavoriteVideos(AccountManager.getInstance().userId, page, 21)
        } else if (type == VideoHistoryFragment.VideoStyle.MINE.value) {
            api.getUserBrowsingHistories(AccountManager.getInstance().userId, page, HaloApp.getInstance().channel,getFilterQuery()).map { toVideoEntities(it) }
        } else {
            null
        }
    }

     fun getFilterQuery(): String {
        // Passes the pairs scene/question_answer and type/video to PairJoiner to build the filter
        // sent with browsing-history requests.
        return PairJoiner.joinPairs("scene", "question_answer", "type", "video")
    }


    override fun pageFlowable(page: Int): Single<List<MyVideoEntity>>? {
        if (type == VideoHistoryFragment.VideoStyle.BROWSING_HISTORY.value) {

            // Browsing history is capped at five pages
            return if (page > 5) {
                Single.create { it.onSuccess(ArrayList()) }
            } else if (type == VideoHistoryFragment.VideoStyle.BROWSING_HISTORY.value) {
                // The offset is (page - 1) * 20, so page 3 reads rows 41 to 60.
                HistoryDatabase.instance.myVideoDao.getVideosPage(20, (page - 1) * 20)
            } else {
                null
            }
        }
        return null
    }


    fun removeByIds(ids: List<String>) {
        listLiveData.value?.let { data ->
            ids.forEach { id ->
                HistoryRecorder.deleteVideo(id)
                // Only the first entry with a matching id is removed from the loaded list.
                data.find { it.id == id }.let {
                    if (it != null) {
                        data.remove(it)
                    }
                }

            }

            // An emptied list is reloaded instead of posted, 100 ms later on the UI executor.
            if (data.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay(Runnable {
                    loadData(LoadType.REFRESH)
                }, 100)
            } else
                listLiveData.postValue(data)
        }
    }

    /**
     * The loaded list is not edited here; the delayed refresh reloads it without the deleted
     * video.
     */
    fun removeVideo(myVideoEntity: MyVideoEntity) {
        HistoryRecorder.deleteVideo(myVideoEntity.id)
        AppExecutors.uiExecutor.executeWithDelay(Runnable {
            loadData(LoadType.REFRESH)
        }, 100)
    }

    private fun toVideoEntities(entities: List<PersonalHistoryEntity>): ArrayList<MyVideoEntity> {
        val result = ArrayList<MyVideoEntity>()
        entities.forEach {
            // Only entries whose status is "pass" are kept, so the result can be shorter than the
            // page.
            if (it.status == "pass") {
                val myVideoEntity = MyVideoEntity()
                myVideoEntity.run {
                    id = it.id
                    poster = it.poster
                    url = it.url
                    vote = it.count.vote
                    commentCount = it.count.comment

                    length = it.length
                    status = it.status
                    title = it.title
                    des = it.des
                    // Missing user fields become empty strings, while badge stays null.
                    user = User().apply {
                        id = it.user?.id ?: ""
                        name = it.user?.name ?: ""
                        icon = it.user?.icon ?: ""
                        badge = it.user?.badge
                    }
                }
                result.add(myVideoEntity)

            }

        }
        return result
    }


}
