/*
 * Serves floating windows through a routed provider: it fetches window lists for one game or with
 * an empty game id, filters them by per-day display limits, and hands the kept ones to
 * FloatingWindowManager to bind into a LazyFragment and RecyclerView. Network replies go to
 * WindowListResponse or WindowFetchCallback, and both call back into filterWindowList on this
 * instance. Filtering relies on two pieces of shared state: a SharedPreferences file that holds
 * each window's day and count, and FloatingWindowManager.ignoredWindowIds, which records the
 * windows already kept in this process.
 */
package com.gh.gamecenter.floatingwindow

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import floatwindow.api.FloatWindowApiManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IFloatingWindowProvider
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import app.config.AppHolder
import app.analytics.flowableIoToMainTransformer
import app.config2.FloatingWindowManager
import app.config2.SuspendedWindowTracker
import java.util.Calendar
import io.reactivex.disposables.Disposable
import app.ui3.LazyFragment
import app.util2.SettingsStore

@Route(path = "/floatingwindow/floatingwindow", name = "FloatingWindow 暴露服务")
class FloatingWindowProviderImpl : IFloatingWindowProvider<WelcomeDialogEntity> {
    override fun showFloatingWindowOnly(
        fragment: Fragment,
        recyclerView: RecyclerView,
        windowEntityList: ArrayList<*>,
        callback: ((WelcomeDialogEntity) -> Unit)?
    ) {
        // The cast is unchecked, so it succeeds for any ArrayList; an element of another type
        // fails only later, when it is read as a FloatingWindowEntity.
        val floatingWindows = windowEntityList as ArrayList<FloatingWindowEntity>
        // Game id, name and location are empty here; fragment must be a LazyFragment, or the cast
        // throws ClassCastException.
        FloatingWindowManager.bindFloatingWindows(
            windowEntityList = floatingWindows,
            gameId = "",
            gameName = "",
            location = "",
            fragment = fragment as LazyFragment,
            recyclerView = recyclerView,
            welcomeDialogCallback = callback
        )
    }

    /**
     * A window is kept when its pushType is "always", or when pushType is a number and today's
     * count stays within it. Example with "2" on day 45: with no record the count is 1 and
     * "45<->1" is stored; a later call reads 1, raises it to 2, keeps the window and stores
     * "45<->2"; the next call reaches 3 and drops it.
     */
    fun filterWindowList(rawWindowList: ArrayList<FloatingWindowEntity>): ArrayList<FloatingWindowEntity> {
        val appProvider = ARouter.getInstance()
            .build("/services/app")
            .navigation() as? IAppProvider
        val isDebug = appProvider?.isDebug() == true
        val finalFilteredList = ArrayList<FloatingWindowEntity>()
        val sp = AppHolder.getApp()
            .getSharedPreferences("floating_window", Context.MODE_PRIVATE) // 悬浮窗每天被启动的次数
        rawWindowList.forEach { floatingWindowEntity ->
            if (floatingWindowEntity.pushType == "first") {
                if (isDebug) {
                    floatingWindowEntity.pushType = "1"
                } else {
                    floatingWindowEntity.pushType = "0"
                }
            }
            var isHit = true
            if (floatingWindowEntity.pushType != "always") {
                try {
                    val num = floatingWindowEntity.pushType.toInt()
                    val windowFirst = SettingsStore.getString(sp, floatingWindowEntity.id)
                    var firstCount = 1
                    // An id already kept in this process does not raise the count, so filtering
                    // again in that process uses up no further showing.
                    val isIgnored = FloatingWindowManager.ignoredWindowIds
                        .contains(floatingWindowEntity.id)
                    val nowDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString()
                    // Records have the form day-of-year<->count.
                    if (windowFirst.isNotEmpty()) {
                        val windowCoundDetails = windowFirst.split("<->")
                        firstCount = windowCoundDetails[1].toInt()
                        // 根据记录的天数判断是否是同一天
                        if (nowDayOfYear != windowCoundDetails.first()) {
                            // On a new day the window is kept and the count is stored as 1.
                            firstCount = 1 // 不是同一天, 重置计数
                        } else {
                            if (!isIgnored) {
                                firstCount += 1
                            }
                            isHit = firstCount <= num
                        }
                    }
                    // Only kept windows write back, so a dropped window leaves the count at its
                    // last kept value.
                    if (isHit) {
                        SettingsStore.putString(
                            sp,
                            floatingWindowEntity.id,
                            "$nowDayOfYear<->$firstCount"
                        )
                    }
                } catch (e: NumberFormatException) {
                    // A pushType that is neither "always" nor a number, or a stored count that is
                    // not a number, drops the window.
                    isHit = false
                }
            }
            if (isHit) {
                FloatingWindowManager.ignoredWindowIds.add(floatingWindowEntity.id)
                finalFilteredList.add(floatingWindowEntity)
            }
        }
        return finalFilteredList
    }

    override fun dismissFloatingWindow(activity: Activity) {
        FloatingWindowManager.showFloat(activity)
    }

    override fun getAndShowFloatingWindow(
        gameId: String,
        gameName: String,
        location: String,
        fragment: Fragment,
        recyclerView: RecyclerView,
        callback: ((WelcomeDialogEntity) -> Unit)?
    ): Disposable {
        // Results go to WindowListResponse for filtering and binding; the caller disposes the
        // returned Disposable to stop delivery.
        return FloatWindowApiManager.api.getFloatingWindows(gameId)
            .compose(flowableIoToMainTransformer())
            .subscribe(
                WindowListResponse(
                    fragment,
                    this,
                    gameId,
                    gameName,
                    location,
                    recyclerView,
                    callback
                )
            )
    }

    override fun updateFloatingWindowInfo(
        action: String,
        windowId: String,
        source: String,
        gameId: String,
        gameName: String,
        linkId: String,
        linkType: String,
        linkText: String
    ) {
        SuspendedWindowTracker.trackClick(
            action,
            windowId,
            source,
            gameId,
            gameName,
            linkId,
            linkType,
            linkText
        )
    }

    override fun init(context: Context?) {

    }

    /**
     * Here the filtered list or the error is passed to callback through WindowFetchCallback, and
     * nothing is bound.
     */
    override fun createFloatingWindow(callback: (ArrayList<*>?, Throwable?) -> Unit): Disposable {
        return FloatWindowApiManager.api.getFloatingWindows("")
            .compose(flowableIoToMainTransformer())
            .subscribe(WindowFetchCallback(callback, this))
    }

    override fun attachFloatingWindow(activity: Activity) {
        FloatingWindowManager.hideFloat(activity)
    }
}
