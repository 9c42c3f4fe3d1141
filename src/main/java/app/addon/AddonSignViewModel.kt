/*
 * Backs the add-on and sign-in screen by fetching data over Retrofit on the io scheduler and
 * delivering it on the main thread, through LiveData or caller callbacks. Add-on groups are split
 * by groupType into the recommend, activity and more-features LiveData, and a non-empty group list
 * also starts the upgrade check. For sign-in, canSignToday decides from timestamps whether signing
 * is allowed, requestSign posts the request, and handleSignResult routes the result to a game,
 * news, column or generic link page.
 */
package app.addon

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.AddonLinkEntity
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.entity.HaloAddonEntity
import com.gh.gamecenter.entity.SignEntity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.subject.SubjectActivity
import com.fenrovio.assistant.HaloApp

import okhttp3.ResponseBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

import java.text.SimpleDateFormat
import java.util.Locale

import app.util.AppUtils

import app.user.AccountManager

import app.analytics3.GameNavigator
import app.analytics3.PackageUtils

import app.util2.ToastUtils

class AddonSignViewModel(application: Application) : AndroidViewModel(application) {

    val appLiveData = MutableLiveData<AppEntity>()
    /**
     * Receives the whole group list from each successful loadHaloAddons call, before it is split
     * into the three section lists below.
     */
    val haloAddonsLiveData = MutableLiveData<ArrayList<HaloAddonEntity>>()

    /**
     * Each of these three is posted from the group whose groupType matches; if no such group
     * arrives the old value stays, and a later group of the same type overwrites an earlier one.
     */
    val recommendLiveData = MutableLiveData<ArrayList<AddonLinkEntity>>()
    val activityLiveData = MutableLiveData<ArrayList<AddonLinkEntity>>()
    val moreFeaturesLiveData = MutableLiveData<ArrayList<AddonLinkEntity>>()

    /**
     * Set when loadHaloAddons starts and cleared on success or failure, so a non-forced call made
     * while a request is in flight is dropped.
     */
    private var addonsLoading = false

    /**
     * Passes the raw body to successCallback on the main thread; on failure the base handler runs
     * first, then failureCallback, which gets no details.
     */
    @SuppressLint("CheckResult")
    fun loadLinkInfo(id: String, successCallback: (body: ResponseBody) -> Unit, failureCallback: () -> Unit) {
        RetrofitManager.getInstance().api
            .getLinkInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    successCallback(data)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    failureCallback()
                }
            })
    }

    /**
     * Sends the installed version name and code, the app channel and the device SDK level; a null
     * entity is ignored, so appLiveData keeps its last value.
     */
    fun loadAppEntity() {
        RetrofitManager.getInstance()
            .api
            .checkAppUpgrade(PackageUtils.getAppVersionName(), PackageUtils.getAppVersionCode(),
                HaloApp.getInstance().channel, Build.VERSION.SDK_INT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<AppEntity>() {
                override fun onResponse(entity: AppEntity?) {
                    super.onResponse(entity)
                    entity?.let {
                        appLiveData.postValue(it)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadHaloAddons(forceLoad: Boolean) {
        if (addonsLoading && !forceLoad) /* 非强制加载时, 如果正在加载则不进行加载 */ return
        addonsLoading = true
        RetrofitManager.getInstance().api
            .getNewHaloAddons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<HaloAddonEntity>>() {
                override fun onSuccess(data: ArrayList<HaloAddonEntity>) {
                    addonsLoading = false
                    data.run {
                        haloAddonsLiveData.postValue(this)
                        // The upgrade check only runs when at least one group came back.
                        if (data.isNotEmpty()) {
                            loadAppEntity()
                        }
                        data.forEach {
                            when (it.groupType) {
                                "recommend" -> { // 为你推荐
                                    // A recommend group with fewer than two add-ons is not posted,
                                    // so that section keeps whatever it had.
                                    if (it.addons.size >= 2) {
                                        recommendLiveData.postValue(it.addons)
                                    }
                                }
                                "activity" -> {
                                    activityLiveData.postValue(it.addons)
                                }
                                "more_features" -> { // 更多功能
                                    moreFeaturesLiveData.postValue(it.addons)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Clearing the flag on errors too lets the next non-forced call retry.
                    addonsLoading = false
                }
            })
    }

    /**
     * Any tag other than weibo, qq or wechat yields an empty title.
     */
    fun getLoginTagTitle(loginTag: String): String {
        return when (loginTag) {
            "weibo" -> {
                "我的星辰-新浪微博"
            }
            "qq" -> {
                "我的星辰-QQ"
            }
            "wechat" -> {
                "我的星辰-微信"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Both timestamps are in seconds and scaled to milliseconds. Signing is allowed when the
     * day-of-month differs (formatted in the default time zone) or more than 24 hours have passed;
     * the second check covers the same day number in another month. Example: last sign 10:00 on
     * the 5th, now 23:00 on the 5th gives the same day and 13 hours, so false; 09:00 on the 6th
     * gives a different day, so true.
     */
    fun canSignToday(lastSignTimestamp: Long): Boolean {
        val context = getApplication<Application>().applicationContext
        val formatDay = SimpleDateFormat("dd", Locale.CHINA)
        val lastSignTime = lastSignTimestamp * 1000
        val curTime = AppUtils.getServerTime(context) * 1000
        return (Integer.parseInt(formatDay.format(lastSignTime))
                != Integer.parseInt(formatDay.format(curTime)))
                || curTime - lastSignTime > (3600 * 24 * 1000)
    }

    /**
     * Signs in the current user and calls successCallback only with a non-null entity; failures
     * never reach the caller.
     */
    fun requestSign(successCallback: (signEntity: SignEntity) -> Unit) {
        val context = getApplication<Application>().applicationContext
        RetrofitManager.getInstance().api
            .signIn(AccountManager.getInstance().getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<SignEntity>() {
                override fun onFailure(error: HttpException?) {
                    // 401 错误看作正常
                    if (error?.code() != 401) {
                        ToastUtils.showToast(context.getString(R.string.loading_network_error))
                    }
                }

                override fun onResponse(entity: SignEntity?) {
                    entity?.let {
                        successCallback(it)
                    }
                }
            })
    }

    /**
     * Missing data or an empty type falls back to the main activity; every branch passes the same
     * entrance label.
     */
    fun handleSignResult(context: Context, signEntity: SignEntity) {
        // 跳转到对应页面
        val data = signEntity.data;
        if (data == null || TextUtils.isEmpty(data.type)) {
            GameNavigator.startMainActivity(context)
            return
        }

        when (data.type) {
            "game" -> {
                GameDetailActivity.openById(
                    context,
                    data.link,
                    "(我的星辰)+(签到)"
                )
            }
            "news" -> {
                context.startActivity(
                    NewsDetailActivity.newsDetailIntent(
                        context,
                        data.link,
                        "(我的星辰)+(签到)"
                    )
                )
            }
            "column" -> {
                SubjectActivity.startWithType(context, data.link, null,
                    false, null, "(我的星辰)+(签到)")
            }
            else -> {
                // Any other type is copied field by field into a LinkEntity and handed to the
                // generic link opener.
                val linkEntity = LinkEntity()
                linkEntity.type = data.type
                linkEntity.link = data.link
                linkEntity.text = data.text
                linkEntity.community = data.community
                linkEntity.display = data.display
                GameNavigator.openLink(context, linkEntity, "(我的星辰)+(签到)", "")
            }
        }
    }
}
