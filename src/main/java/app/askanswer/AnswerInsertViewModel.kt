/*
 * Pages answers for an insert screen. The answer type, passed in through the nested factory,
 * decides whether each page comes from the signed-in user's own answers or from their favorites.
 * Every loaded page is cut down to video answers. For the user's own answers, each entry's author
 * is then filled in from the current account.
 */
package app.askanswer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import io.reactivex.Observable
import app.user.AccountManager
import app.util.AppUtils
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.qa.editor.InsertAnswerWrapperActivity.AnswerType
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

class AnswerInsertViewModel(application: Application, private val answerType: AnswerType) : ListViewModel<AnswerEntity, AnswerEntity>(application) {
    /**
     * Builds the view model with the application instance and the given answer type, which the
     * default no-argument factory could not pass.
     */
    class AnswerViewModelFactory(private val answerType: AnswerType) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnswerInsertViewModel(HaloApp.getInstance().application, answerType = answerType) as T
        }
    }

    override fun setupParams() {
        // Makes idList follow listLiveData, so each new list value is copied into it.
        idList.addSource(listLiveData) { idList.value = it }
    }

    override fun pageObservable(page: Int): Observable<List<AnswerEntity>> {
        // MINE_ANSWER asks for the user's own answers and passes the channel and server time.
        // Every other type asks for favorites, which takes only user id and page.
        return when (answerType) {
            AnswerType.MINE_ANSWER -> RetrofitManager.getInstance().api.getUserAnswers(AccountManager.getInstance().userId, page, HaloApp.getInstance().channel, AppUtils.getServerTime(getApplication<Application>()))
            else -> RetrofitManager.getInstance().api.getFavoriteAnswers(AccountManager.getInstance().userId, page)
        }
    }

    override fun convertData(list: MutableList<AnswerEntity>): MutableList<AnswerEntity> {
        // Keep only video answers; step back after a removal so no element is skipped
        var i = 0
        while (i < list.size) {
            val entity = list[i]
            if (!entity.isVideo) {
                list.remove(entity)
                i--
            }
            i++
        }
        // Each remaining answer gets a new author built from the current account. If the account
        // has no user info, every field of that author is null.
        if (answerType == AnswerType.MINE_ANSWER) {
            list.forEach {  entity->
                val userInfo = AccountManager.getInstance().userInfo
                entity.user = UserEntity(icon = userInfo?.icon, name = userInfo?.name, id = userInfo?.userId,
                        auth = userInfo?.auth, badge = userInfo?.badge)
            }
        }
        return list
    }
}
