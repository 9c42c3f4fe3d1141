/*
 * Holds the main screen's bottom-tab and game-list state for the UI, with some values shared
 * through a repository singleton and others local to this instance. Selecting a bottom tab sends a
 * diverter visit to two trackers and reports it to the server, once per tab id per instance. The
 * game list loads only for a logged-in user and no more than once every 15 seconds.
 * Fire-and-forget calls run on the IO scheduler and deliver results on the main thread.
 */
package app.home.tab

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.analytics3.AnalyticsEvents
import app.analytics3.LoginGuard
import app.analytics3.RealNameHelper
import app.api.ApiService2
import app.lifecycle.event.Event
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.DiverterEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class MainWrapperViewModel(
    application: Application,
    private val repository: MainWrapperRepository,
) : AndroidViewModel(application) {

    private val api: ApiService2 = RetrofitManager.getInstance().api
    /**
     * The diverter visit report goes through newApi, while the game list goes through api.
     */
    private val newApi: ApiService2 = RetrofitManager.getInstance().newApi

    /**
     * Zero means no fetch has been made yet, so the first logged-in fetch always passes the
     * throttle.
     */
    private var lastFetchTime: Long = 0

    /**
     * This LiveData and errors belong to the shared repository, so other users of
     * MainWrapperRepository.getInstance() see the same values.
     */
    val bottomTabs: MutableLiveData<List<BottomTab>> = repository.bottomTabs

    val errors: MutableLiveData<Exception> = repository.errorLiveData

    /**
     * Null means logged out, or that the last request failed.
     */
    val gameList = MutableLiveData<List<GameEntity>?>()

    /**
     * Selection events that are not a SelectedTab become null instead of being dropped. The
     * transformWhile block always returns true, so every event passes through wrapped in an Event.
     */
    val tabSelectedLiveData: LiveData<Event<TabSelection.SelectedTab?>> = repository.selectionEvents
        .map { it as? TabSelection.SelectedTab }
        .transformWhile {
            emit(Event(it))
            true
        }
        .asLiveData()

    val openingDialog: LiveData<Any> = RealNameHelper.observable

    val selectedTab = MutableLiveData<BottomTab>()

    /**
     * Reads repository.selectedIndex on each access, so it is never cached here.
     */
    val tabCount get() = repository.selectedIndex

    // Ids of bottom tabs whose diverter visit has already been reported
    private val handledTabs = hashSetOf<String>()

    /**
     * A tab id is recorded only when the tab has a diverter, so tabs without one are checked again
     * on every selection. Because the set lives in this ViewModel, a new instance reports the same
     * tabs again.
     */
    fun onBottomTabSelected(bottomTab: BottomTab) {
        if (handledTabs.contains(bottomTab.id)) return
        bottomTab.diverter?.also {
            // The tab name is prefixed with a fixed label, and both trackers receive the same
            // label and diverter fields.
            val forumTabName = "底部tab：" + bottomTab.name
            ForumTracker.trackBottomTab(forumTabName, it.diverterData.diverterName, it.diverterData.diverterId, it.diverterData.branchId, it.diverterData.branchName,
                it.diverterData.inprocessTime, it.diverterData.bypassVisitTime, it.diverterData.linkType, it.diverterData.linkId, it.diverterData.linkText, it.diverterData.bypassStatus)

            AnalyticsEvents.trackBypassEvent(forumTabName, it.diverterData.diverterName, it.diverterData.diverterId, it.diverterData.branchId, it.diverterData.branchName,
                it.diverterData.inprocessTime, it.diverterData.bypassVisitTime, it.diverterData.linkType, it.diverterData.linkId, it.diverterData.linkText, it.diverterData.bypassStatus)

            reportBottomTab(it)
            // The id is added right after the asynchronous report is started, so a failed report
            // is not retried on a later selection.
            handledTabs.add(bottomTab.id)
        }
    }

    @SuppressLint("CheckResult")
    fun reportBottomTab(entity: DiverterEntity) {
        newApi.reportDiverterVisitTime("bottom_tab", mapOf("module_id" to entity.moduleId,
            "diverter_id" to entity.diverterData.diverterId
        ).toJsonRequestBodyObject())
            .compose(flowableIoToMainTransformer())
            .subscribe({}, {})
    }

    /**
     * The body always carries the same type value. The message is marked for the current user id.
     */
    fun markMessageRead(messageId: String) {
        val json = JSONObject()
        json.put("type", "system_message")
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.getInstance().api.postMessageRead(AccountManager.getInstance().userId, messageId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessageReadResponse())
    }

    fun fetchGameList() {
        if (!LoginGuard.isLoggedIn()) {
            gameList.value = null
        } else {
            // Fetch at most once every 15 seconds
            if (lastFetchTime == 0L || System.currentTimeMillis() - lastFetchTime >= 15000) {
                // The time is stamped before the request is sent, so a failed request still blocks
                // retries for 15 seconds.
                lastFetchTime = System.currentTimeMillis()
                api.getCyraNoPopupGames(AccountManager.getInstance().userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<List<GameEntity>>() {
                        override fun onResponse(response: List<GameEntity>?) {
                            super.onResponse(response)
                            gameList.value = response
                        }

                        override fun onFailure(exception: HttpException?) {
                            super.onFailure(exception)
                            gameList.value = null
                        }
                    })
            }
        }
    }

    /**
     * Goes through the same login check and 15-second throttle, so a refresh may do nothing.
     */
    fun refresh() {
        fetchGameList()
    }

    class MessageReadResponse : Response<ResponseBody>()

    /**
     * Every ViewModel it creates gets the repository singleton, so bottomTabs and errors are
     * shared among them.
     */
    class MainWrapperViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MainWrapperViewModel(application, MainWrapperRepository.getInstance()) as T
        }
    }

    companion object {
        const val TAG = "MainWrapperViewModel"
        const val SHOW_OPENING_DIALOG_KEY = "show_opening_dialog"
    }
}
