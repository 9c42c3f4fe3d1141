/*
 * Keeps an in-memory set of game ids from the user-appointments request for the current account
 * and answers membership checks from it. refresh replaces the whole set when the request succeeds.
 * addGameId and removeGameId change the set at once, so checks reflect the change before the
 * server list arrives and overwrites it.
 */
package app.gamecache

import android.annotation.SuppressLint
import app.util.AppUtils
import app.analytics3.LoginGuard
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object GameIdCache {
    private var gameIds = hashSetOf<String>()

    @JvmStatic
    fun containsGameId(gameId: String): Boolean {
        // A logged-out user always gets false, and so does an empty set.
        return if (LoginGuard.isLoggedIn()) {
            if (!gameIds.isEmpty()) {
                gameIds.contains(gameId)
            } else {
                false
            }
        } else false
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun refresh() {
        if (LoginGuard.isLoggedIn()) {
            RetrofitManager.getInstance().api.getUserAppointments(AccountManager.getInstance().userId, AppUtils.getServerTime(HaloApp.getInstance().application)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<List<String>>() {
                    override fun onSuccess(data: List<String>) {
                        // Swapped for a new set rather than filled in place. This runs on the main
                        // thread because of observeOn.
                        gameIds = HashSet(data)
                    }
                })
        }
    }

    @JvmStatic
    fun refreshIfEmpty() {
        // Refreshes only while the set is empty, so a filled set is not requested again.
        if (gameIds.isEmpty()) {
            refresh()
        }
    }

    @JvmStatic
    fun clear() {
        gameIds.clear()
    }

    fun addGameId(gameId: String) {
        gameIds.add(gameId)
        refresh()
    }

    @JvmStatic
    fun removeGameId(gamedId: String) {
        gameIds.remove(gamedId)
        refresh()
    }

}
