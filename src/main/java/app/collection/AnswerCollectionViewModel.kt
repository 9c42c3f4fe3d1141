/*
 * Serves paged answer lists from one of two sources, chosen by `type`: the user's favorite answers
 * from the server API, or browsing history read from the local HistoryDatabase. The ListViewModel
 * base asks pageFlowable for each page, and setupParams copies every list it publishes into
 * idList. The delete methods then edit idList in place and delete matching history records through
 * HistoryRecorder.
 */
package app.collection

import android.annotation.SuppressLint
import android.app.Application
import app.config.AppExecutors
import app.history.HistoryRecorder
import app.paging.ListViewModel
import app.paging.LoadType
import app.user.AccountManager
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class AnswerCollectionViewModel(application: Application) : ListViewModel<AnswerEntity, AnswerEntity>(application) {
    private val api = RetrofitManager.getInstance().api
    /**
     * pageFlowable reads this on every call, so a change only affects pages loaded afterwards.
     */
    var type: String = CollectionAnswerFragment.TYPE_COLLECTION

    @SuppressLint("CheckResult")
    fun submitAnswerReport(answerId: String) {
        api.markFavoriteAnswerRead(AccountManager.getInstance().userId, answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnswerDeleteResponse())
    }

    /**
     * The success handler is empty; the subscription exists only to send the read mark.
     */
    internal class AnswerDeleteResponse : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {}
    }

    override fun pageFlowable(page: Int): Single<MutableList<AnswerEntity>> {
        return if (type == CollectionAnswerFragment.TYPE_COLLECTION) {
            // Any type other than TYPE_COLLECTION takes the local history branch below.
            Single.fromObservable(api.getFavoriteAnswers(AccountManager.getInstance().userId, page))
        } else {
            // 浏览记录最多只加载 5 页
            if (page > 5) {
                // Returning an empty page for page 6 onward caps history at 100 answers (5 pages
                // of 20).
                Single.create<MutableList<AnswerEntity>> { it.onSuccess(arrayListOf()) }
            } else {
                // The offset is derived from the page number, which starts at 1: page 1 reads rows
                // 0–19, and page 3 uses offset (3-1)*20 = 40.
                HistoryDatabase.instance.answerDao.getAnswersPage(20, (page - 1) * 20)
            }
        }
    }

    override fun pageObservable(page: Int): Observable<List<AnswerEntity>>? = null

    override fun setupParams() {
        // Each newly loaded list replaces idList wholesale, overwriting any local deletions made
        // since.
        idList.addSource(listLiveData) { list -> idList.value = list }
    }

    fun deleteAnswer(answerEntity: AnswerEntity) {
        val allAnswers = idList.value
        if (allAnswers != null) {
            // Throws if the entity has no id.
            val answerId = answerEntity.id!!
            HistoryRecorder.deleteAnswer(answerId)

            allAnswers.remove(answerEntity)
            if (allAnswers.isEmpty()) {
                // An emptied list is not published; instead a refresh is scheduled on the UI
                // executor 100 ms later.
                AppExecutors.uiExecutor.executeWithDelay({ loadData(LoadType.REFRESH) }, 100)
            } else {
                idList.value = allAnswers
            }
        }
    }

    fun deleteAnswersByIds(ids: MutableList<String>){
        val allAnswers = idList.value
        if (allAnswers != null) {
            ids.forEach {
                HistoryRecorder.deleteAnswer(it)
                // An id that is not in the list still has its history record deleted, but removes
                // nothing here.
                allAnswers.remove(allAnswers.find { answer -> answer.id == it })
            }

            if (allAnswers.isEmpty()) {
                AppExecutors.uiExecutor.executeWithDelay({ loadData(LoadType.REFRESH) }, 100)
            } else {
                idList.value = allAnswers
            }
        }
    }
}
