package app.config

import android.annotation.SuppressLint
import android.os.Build
import app.analytics.singleIoToMainTransformer
import app.analytics3.PackageUtils
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.GameGuidePopupEntity
import com.gh.gamecenter.retrofit.RetrofitManager

/**
 * The game guide popup the server sets for this device (its maker, system, model and channel):
 * the tip the game detail shows under its download button, and the link it opens.
 */
object GuidePopupHelper {

    private var guidePopup: GameGuidePopupEntity? = null

    private var isRequested = false

    /** The popup for this device; null until the server has answered one. The first call asks it. */
    @JvmStatic
    fun getGuidePopup(): GameGuidePopupEntity? {
        if (!isRequested) {
            isRequested = true
            requestGuidePopup()
        }
        return guidePopup
    }

    @SuppressLint("CheckResult")
    private fun requestGuidePopup() {
        RetrofitManager.getInstance().api
            .getGuidePopup(
                Build.MANUFACTURER,
                Build.VERSION.RELEASE,
                Build.MODEL,
                HaloApp.getInstance().channel,
                PackageUtils.getAppVersionName()
            )
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<GameGuidePopupEntity>() {
                override fun onSuccess(data: GameGuidePopupEntity) {
                    guidePopup = data
                }

                override fun onFailure(exception: Exception) {
                    // A failed request may be asked again on the next call.
                    isRequested = false
                }
            })
    }
}
