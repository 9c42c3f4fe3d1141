/*
 * Loads pages of posts for one forum and picks the request by mPath: question digest, all contents
 * with an optional section filter and pinned post, essence, or videos for any other value. Each
 * page request reads the current sort and section fields, so changes to them apply from the next
 * page loaded. setupParams listens to listLiveData and publishes to idList a copy headed by an
 * empty placeholder, rebuilding videos from that same list.
 */
package forum2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.paging.ListViewModel
import io.reactivex.Observable
import app.util2.PageParamHolder
import app.util2.SettingsStore
import app.analytics.joinPairs

/**
 * An empty mPath matches no named branch, so it loads videos.
 */
class AnswerListViewModel(application: Application, val bbsId: String = "", val mPath: String = "") : ListViewModel<AnswerEntity, AnswerEntity>(application) {

    var replyOrder = "time.reply"
    var filterKey = "section_id"
    /**
     * A section with an empty id adds no filter to "全部" requests.
     */
    var section = ForumDetailEntity.Section("", "全部")
    var uploadOrder = "time.upload"
    /**
     * Rebuilt on every list update, with the same order and length as idList.
     */
    var videos = arrayListOf<SolmeRoEntity>()

    override fun pageObservable(page: Int): Observable<List<AnswerEntity>> {
        return when (mPath) {
            "问答" -> RetrofitManager.getInstance().api.getForumQuestionDigest(bbsId, replyOrder.joinPairs("-1"), page)
            "全部" -> {
                val pendingParams = PageParamHolder.takePendingParams()
                val filter = hashMapOf<String, Any?>()
                if (section.id.isNotEmpty()) {
                    filter["filter"] = filterKey.joinPairs(section.id)
                }
                // top_id is the only key read from the pending params.
                if (pendingParams?.containsKey("top_id") == true) {
                    filter["top_id"] = pendingParams["top_id"]
                }
                // The fixed top post is requested only once per forum
                val isNeedFixedTop = bbsId == FIXED_TOP_BBS_ID && SettingsStore.getBoolean(
                    ONE_TIME_FIXED_TOP_PREFIX + bbsId, true
                )
                // The flag is stored per forum key and defaults to true when absent, so only the
                // first "全部" load for FIXED_TOP_BBS_ID asks for the pinned post. Clearing it
                // before the request sends later pages, page 2 included, to the plain endpoint.
                if (isNeedFixedTop) {
                    SettingsStore.putBoolean(ONE_TIME_FIXED_TOP_PREFIX + bbsId, false)
                    RetrofitManager.getInstance().api.getForumContentsWithTop(
                        bbsId, FIXED_TOP_POST_ID, replyOrder.joinPairs("-1"), page, filter
                    )
                } else {
                    RetrofitManager.getInstance().api.getForumContents(
                        bbsId, replyOrder.joinPairs("-1"), page, filter
                    )
                }
            }
            "精华" -> RetrofitManager.getInstance().api.getForumEssence(bbsId, page)
            else -> RetrofitManager.getInstance().api.getForumVideos(bbsId, uploadOrder.joinPairs("-1"), page)
        }
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            // The list is copied so that inserting the placeholder leaves listLiveData's list
            // unchanged.
            val list = ArrayList(it)
            // Placeholder entry at the head of the list
            val firstItem = AnswerEntity()
            firstItem.content = ""
            // Real entries shift down by one, so 20 loaded answers give 21 items.
            list.add(0, firstItem)
            videos = ArrayList(list.map { answerEntity ->
                if (mPath == "视频") {
                    // This changes the entity objects shared with listLiveData, because the copy
                    // is shallow. The placeholder is changed too.
                    answerEntity.title = "video"
                }
                return@map answerEntity.toSolmeRoEntity()
            })
            idList.value = list
        }
    }

    class AnswerListViewModelFactory(private val bbsId: String, val path: String) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked because modelClass is ignored and an AnswerListViewModel is always
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnswerListViewModel(HaloApp.getInstance().application, bbsId = bbsId, mPath = path) as T
        }
    }

    companion object {
        const val FIXED_TOP_BBS_ID = "63201e1a7e4c92e5420f30ec"
        const val FIXED_TOP_POST_ID = "6322f759047515fa1e09fe16"
        const val ONE_TIME_FIXED_TOP_PREFIX = "one_time_bbs_fixed_top_"
    }
}
