package app.badge

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.db.GameTrendsDao
import app.user.AccountManager
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.AddonsUnreadEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The red points of the personal centre: the addons' unread count from the API and the followed
 * games' trends posted after the signed-in user last read them.
 */
object UnreadManager {

    /** The addons' unread count from the API; 0 until it has been fetched. */
    val addonsUnreadLiveData = MutableLiveData<Int>()

    /** Whether any red point of the personal centre is lit. */
    val redPointLiveData = MutableLiveData<Boolean>()

    private val trendsDao by lazy { GameTrendsDao(HaloApp.getInstance().application) }

    /**
     * Recomputes every red point. [afterRead] is true when the user has just read something on this
     * device: the server is asked to recount the unread addons before the count is fetched.
     */
    @SuppressLint("CheckResult")
    fun refreshRedPointAll(afterRead: Boolean) {
        val api = RetrofitManager.getInstance().api
        if (afterRead) {
            val body = JSONObject().toString().toRequestBody("application/json".toMediaTypeOrNull())
            api.refreshAddonsUnreadCount(body)
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        loadAddonsUnreadCount()
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        loadAddonsUnreadCount()
                    }
                })
        } else {
            loadAddonsUnreadCount()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAddonsUnreadCount() {
        RetrofitManager.getInstance().api
            .getAddonsUnreadCount()
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<AddonsUnreadEntity>() {
                override fun onSuccess(data: AddonsUnreadEntity) {
                    addonsUnreadLiveData.postValue(data.favorite)
                    postRedPoint(data.favorite)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    postRedPoint(addonsUnreadLiveData.value ?: 0)
                }
            })
    }

    private fun postRedPoint(addonsUnread: Int) {
        redPointLiveData.postValue(addonsUnread > 0 || hasUnreadTrends())
    }

    private fun hasUnreadTrends(): Boolean {
        val info = trendsDao.getTrendsInfo(AccountManager.getInstance().userId) ?: return false
        return (info.internetPostTime ?: 0L) > (info.readPostTime ?: 0L)
    }
}
