/*
 * Submits identity verification and maps the reply to one of the MINOR, ADULT or PENDING codes
 * posted to verifyResult. A reply that is not pending stores the submitted IdCardEntity on the
 * cached user. It also installs any download RealNameHelper had queued and cancels pending
 * real-name download tasks. getCachedUserInfo combines the account's user info with a JSON copy
 * kept in SettingsStore under a key per game id. sourceEntrance is read into every analytics
 * event, so callers set it before submitting.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.EventLogger
import app.analytics.toJsonObjectBody
import app.analytics3.DeviceRegistrar
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.analytics3.InstallHelper
import app.analytics3.RealNameHelper
import app.download3.DownloadManager
import app.json2.jsonObject
import app.user.AccountManager
import app.user.UserRepository
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.login.entity.IdCardEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.login.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import retrofit2.HttpException

class RealNameViewModel2(application: Application) : AndroidViewModel(application) {


    /**
     * Result codes posted through verifyResult.
     */
    companion object {
        const val MINOR = 1
        const val ADULT = 2
        const val PENDING = 3
    }

    val verifyResult = MutableLiveData<Int>()
    var sourceEntrance = ""


    /**
     * Returns the account's user info unless it has no idCard and the cached copy parses, in which
     * case the cached entity is returned. Whichever is chosen then gets the cached idCard's revise
     * value. For example, an account with an idCard and a cache whose revise is X returns the
     * account entity with revise X. With no cached string, the account info is returned unchanged,
     * possibly null.
     */
    fun getCachedUserInfo(): UserInfoEntity? {
        var uiEntity= AccountManager.getInstance().userInfo
        val entityCached = SettingsStore.getString("device_certification_prefix" + HaloApp.getInstance().gameId)
        if (!TextUtils.isEmpty(entityCached)) {
            val cachedEntity: UserInfoEntity? = try {
                JsonUtils.getGson().fromJson<UserInfoEntity>(
                    entityCached,
                    object : TypeToken<UserInfoEntity?>() {}.type)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
            val hadIcEd= uiEntity?.idCard != null
           if( !hadIcEd && cachedEntity != null) uiEntity= cachedEntity
            val oldCeIc= uiEntity?.idCard
            // When the cache failed to parse or has no idCard, revise is set to null here.
            oldCeIc?.revise = cachedEntity?.idCard?.revise
        }
        return uiEntity
    }


    @SuppressLint("CheckResult")
    fun submitCertification(content: String, gameId: String, isForced: Boolean) {
        // When content does not parse, idCardEntity is null and the body carries null id and name.
        val idCardEntity = JsonUtils.fromJson<IdCardEntity>(content, IdCardEntity::class.java)

        // The body is {"id_card":{"id":..,"name":..},"game_id":..}, and game_id is left out when
        // blank.
        val entity = jsonObject {
            put("id_card", build {
                put("id", idCardEntity?.number)
                put("name", idCardEntity?.name)
            })
            if (gameId.isNotBlank()) put("game_id", gameId)
        }
        RetrofitManager.getInstance().api.postCertification(entity.toJsonObjectBody()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody?>() {
                override fun onSuccess(data: ResponseBody?) {
                    val userInfoEntity = UserRepository.getInstance().userInfo
                    try {
                        val str= data?.string()?:""
                        val json = JSONObject(str)
                        // getBoolean throws when "minor" is missing, which drops into the empty
                        // catch, so nothing is posted.
                        val isUnderage = json.getBoolean("minor")

                        // status 1: certification still in progress
                        val status = (if (json.has("status")) json["status"] else 0)
                        val verifyStatus: Int
                        // minor false gives ADULT whatever the status is. minor true with status 1
                        // gives PENDING, and minor true with any other status gives MINOR. For
                        // example, {"minor":true,"status":1} gives PENDING.
                        verifyStatus = if (!isUnderage) ADULT
                        else {
                            if (status == 1) PENDING
                            else MINOR
                        }
                        // Status 1 posts PENDING whatever minor says. The tracker still receives
                        // verifyStatus, for example ADULT for {"minor":false,"status":1}.
                        if (status == 1) {
                            EventTracker2.trackFlagIndexEvent(isForced, verifyStatus)
                            Analytics.trackEvent("VerificationComplete",
                                    "source_entrance", sourceEntrance,
                                    "result", "认证中")
                            verifyResult.postValue(PENDING)
                        } else {
                            EventTracker2.trackFlagIndexEvent(isForced, verifyStatus)
                            Analytics.trackEvent("VerificationComplete",
                                    "source_entrance", sourceEntrance,
                                    "result", if (verifyStatus == MINOR) "未成年" else "成年")

                            if (userInfoEntity!=null) {
                                var entityNew: IdCardEntity? = null
                                if (data?.string() != null)
                                    try {
                                        // The stored id card is parsed from the submitted content,
                                        // not from the response.
                                        entityNew = JsonUtils.getGson().fromJson<IdCardEntity>(content, object : TypeToken<IdCardEntity>() {}.type)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                if (isUnderage == true && entityNew != null) {
                                    entityNew.minor = true
                                }
                                userInfoEntity.idCard = entityNew
                                UserRepository.getInstance().applyUserInfo(userInfoEntity, true)
                            }
                            verifyResult.postValue(MINOR)
                            autoInstallPendingGame()
                            DownloadManager.getInstance().cancelPendingRealNameTasks()
                        }
                        // Runs after both branches whenever parsing got this far.
                        DeviceRegistrar.uploadCertification(HaloApp.getInstance().gameId)
                    } catch (e: Throwable) {
                    }
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    // ErrorHandler receives the HTTP error body, or null for other exceptions. The
                    // lambda records the failure and posts ADULT.
                    ErrorHandler.showError(HaloApp.getInstance(),
                            (exception as? HttpException)?.response()?.errorBody()?.string()) {
                        EventTracker2.trackFlagIndexEvent(isForced, 0)
                        Analytics.trackEvent("VerificationComplete",
                                "source_entrance", sourceEntrance,
                                "result", "认证失败")
                        verifyResult.postValue(ADULT)
                        false
                    }
                }
            })
    }


    /**
     * Only acts while RealNameHelper.path is non-empty. It picks the first download whose path
     * matches, logs the install and hands the entry to InstallHelper. It then clears the path so a
     * later success does not install it again. With no matching entry, the game id and name logged
     * are empty strings and installEntry receives null.
     */
    private fun autoInstallPendingGame() {
        val path = RealNameHelper.path
        if (path.length > 0) {
            val downloadEntity = DownloadManager.getInstance().allEntries.firstOrNull { (path == it.path) }
            val gid = downloadEntity?.gameId ?: ""
            val nam = downloadEntity?.name ?: ""
            EventLogger.logGameInstall(gid, nam, "自动安装")
            gameStartInstall(gid, nam, "自动安装")
            InstallHelper.installEntry(HaloApp.getInstance(), downloadEntity)
            RealNameHelper.setStaticPath("")
        }
    }
}
