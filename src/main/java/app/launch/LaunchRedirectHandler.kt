/*
 * Chain handler that requests a launch redirect only during pending initialisation, and opens it
 * with GameNavigator when its turn is handled. The state field records progress: 1 means there is
 * nothing to open and the handler proceeds, and 2 means a redirect is ready. The response may
 * arrive before or after handle is called.
 */
package app.launch

import android.annotation.SuppressLint
import com.gh.gamecenter.common.entity.LaunchRedirect
import com.gh.gamecenter.common.entity.LaunchRedirectWrapper
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics.flowableIoToMainTransformer
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.home.tab.MainWrapperRepository
import app.util2.ActivityTracker

class LaunchRedirectHandler(priority: Int) : PriorityChainHandler(priority) {

    private var redirect: LaunchRedirect? = null

    @SuppressLint("CheckResult")
    fun fetchLaunchRedirect() {
        // 仅在 isPendingInit 时请求跳转拉起接口
        if (!HaloApp.getInstance().isPendingInit) {
            // Outside pending initialisation no request is made; the handler marks itself done and
            // proceeds.
            state = 1
            proceed()
            return
        }
        RetrofitManager.getInstance().newApi
            .getLaunchRedirect("5.38.4", HaloApp.getInstance().channel)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<LaunchRedirectWrapper>() {
                override fun onSuccess(wrapper: LaunchRedirectWrapper) {
                    val redirect = wrapper.launchRedirect
                    this@LaunchRedirectHandler.redirect = redirect
                    if (redirect == null) {
                        state = 1
                        proceed()
                        return
                    }
                    // A "bottom_tab" redirect is also passed to the main tab repository, and it is
                    // still stored for handle.
                    if ("bottom_tab" == redirect.type) {
                        MainWrapperRepository.getInstance().handleLaunchRedirect(redirect)
                    }
                    // 状态为 0 时立即启动，否则仅标记为可跳转
                    if (state == 0) {
                        state = 2
                        start()
                    } else {
                        state = 2
                    }
                }

                // Errors are treated like an empty redirect, so the handler proceeds without
                // opening anything.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // API 错误或者网络错误作为不想跳转来处理
                    state = 1
                    proceed()
                }
            })
    }

    override fun handle(): Boolean {
        val currentActivity = ActivityTracker.currentActivity
        if (LaunchDialogManager.isEligibleActivity(currentActivity)) {
            // State 2 is set only after onSuccess stored a non-null redirect, which the !! relies
            // on.
            if (state == 2) {
                GameNavigator.openLink(
                    currentActivity!!, redirect!!, "首次启动跳转", ""
                )
                // 跳转后延迟推进下一个 Handler
                AppExecutors.uiExecutor.executeWithDelay({ proceed() }, 500)
                // The next handler is run 500 ms after the link opens; true is returned only on
                // this path.
                return true
            }
            if (state == 1) {
                proceed()
            }
        }
        // With an ineligible activity, or while state is neither 1 nor 2, nothing happens and
        // false is returned.
        return false
    }

}
