/*
 * Tells a first install from an update by scanning the keys in default SharedPreferences, and
 * stores the server's time next to the local clock reading taken when the response arrives.
 */
package app.analytics3

import android.content.Context
import android.preference.PreferenceManager
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.TimeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首次启动与服务器校时
 */
object FirstLaunchHelper {

    /**
     * 用户首次启动标识
     * 本地存储中存在 isNewFirstLaunchV 开头的键时视为更新后启动
     */
    @JvmStatic
    fun getLaunchType(): LoadMode {
        // Any key that contains "isNewFirstLaunchV" anywhere, not only at its start, marks an
        // update; an empty store or no matching key yields FIRST.
        val all = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication())
                .all
        return if (all.isNotEmpty()) {
            var result: LoadMode? = null
            for (entry in all.entries) {
                if (entry.key.contains("isNewFirstLaunchV")) {
                    result = LoadMode.UPDATE
                    break
                }
            }
            if (result == null) LoadMode.FIRST else result
        } else {
            LoadMode.FIRST
        }
    }

    /**
     * 通过服务器获取当前校时的时间并存至本地
     */
    @JvmStatic
    @Synchronized
    fun syncServerTime(context: Context) {
        // The lock from @Synchronized covers only building and subscribing the request; the
        // callback runs later on the main thread, outside it.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        RetrofitManager.getInstance().api.getTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<TimeEntity>() {
                override fun onResponse(timeEntity: TimeEntity?) {
                    val edit = sharedPreferences.edit()
                    timeEntity?.let {
                        edit.putLong("server_time", timeEntity.time)
                        // client_time is in seconds (milliseconds / 1000), e.g. 1700000000123 ms
                        // stores 1700000000; a null entity writes neither key.
                        edit.putLong("client_time", System.currentTimeMillis() / 1000)
                        edit.apply()
                    }
                }
            })
    }
}
