/*
 * Sends follow and unfollow requests for a game on behalf of the current user, then reports the
 * result to an optional callback and, on success, to EventBus listeners. Both entry points share
 * the user manager resolved when the object is first used, run the request on the IO scheduler,
 * and deliver the outcome on the main thread to a Response subclass. When no username is available
 * the method returns before any request, and the callback is never called.
 */
package app.platform

import android.text.TextUtils
import event.ConcernChangedEvent
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.provider.IUserManagerProvider
import com.gh.gamecenter.feature.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 关注/取关服务。
 *
 * 向服务端发送关注（follow）或取关（unfollow）请求，
 * 成功后通过事件总线发送 ConcernChangedEvent。
 */
object InstallChecker {
    /**
     * Resolved once through the router; if the route yields nothing it stays null and every follow
     * or unfollow returns early.
     */
    private val userManager: IUserManagerProvider? =
        ARouter.getInstance().build("/login/userManager").navigation() as? IUserManagerProvider

    /**
     * 取关游戏。
     *
     * 1. 获取当前用户名（userManager.getUserName()），为空时直接返回
     * 2. deleteConcern：删除用户对该游戏的关注关系
     * 3. 请求在 IO 线程执行，结果在主线程回调
     * 4. 成功后发送 ConcernChangedEvent(gameId, false, true)
     */
    fun unfollow(gameId: String, callback: InstallCheckCallback?) {
        val username = userManager?.getUserName()
        // TextUtils.isEmpty is true for null too, so after this check the username is non-null and
        // the !! below holds.
        if (TextUtils.isEmpty(username)) return
        RetrofitManager.getInstance().api.deleteConcern(username!!, gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UnfollowCallback(callback, gameId))
    }

    /**
     * 关注游戏。
     *
     * 1. 获取当前用户名，为空时直接返回
     * 2. postConcern：创建用户对该游戏的关注关系
     *    关注方式："auto"（自动关注）/ "manual"（手动关注）
     * 3. 成功后发送 ConcernChangedEvent(gameId, true, true)
     */
    @JvmOverloads
    fun follow(gameId: String, callback: InstallCheckCallback?, isAutoFollow: Boolean = false) {
        // The agent string is sent with the request; the default of false gives "manual", and
        // @JvmOverloads lets Java callers omit the flag.
        val agent = if (isAutoFollow) "auto" else "manual"
        val username = userManager?.getUserName()
        if (TextUtils.isEmpty(username)) return
        RetrofitManager.getInstance().api.postConcern(username!!, gameId, agent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowCallback(callback, gameId))
    }

    /** 关注/取关操作的回调 */
    interface InstallCheckCallback {
        fun onSuccess()
        fun onError()
    }

    /**
     * 取关结果回调。
     * onResponse：取关成功，发送 ConcernChangedEvent(gameId, false, true)
     * onFailure：取关失败，回调 onError
     */
    class UnfollowCallback(private val callback: InstallCheckCallback?, private val gameId: String) : Response<ResponseBody>() {
        /**
         * Only the callback is notified on this path; no event is posted, so EventBus listeners
         * see nothing on failure.
         */
        override fun onFailure(error: HttpException?) {
            super.onFailure(error)
            callback?.onError()
        }

        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            // The callback runs before ConcernChangedEvent is posted.
            callback?.onSuccess()
            EventBus.getDefault().post(ConcernChangedEvent(gameId, false, true))
        }
    }

    /**
     * 关注结果回调。
     * onResponse：关注成功，发送 ConcernChangedEvent(gameId, true, true)
     * onFailure：关注失败，回调 onError
     */
    class FollowCallback(private val callback: InstallCheckCallback?, private val gameId: String) : Response<ResponseBody>() {
        override fun onFailure(error: HttpException?) {
            super.onFailure(error)
            callback?.onError()
        }

        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            // The callback runs before ConcernChangedEvent is posted.
            callback?.onSuccess()
            EventBus.getDefault().post(ConcernChangedEvent(gameId, true, true))
        }
    }
}
