package update

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.analytics3.PackageUtils
import app.update.UpdateDialog
import app.util2.VoidCallback
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Asks the server for the latest version of the app and shows the update dialog for a newer one.
 * The last answer is kept until the next check.
 */
object UpdateChecker {

    private var latestApp: AppEntity? = null

    /** onFinished runs on the main thread once the server has answered, or the request failed. */
    @SuppressLint("CheckResult")
    fun requestUpdateCheck(isManual: Boolean, onFinished: () -> Unit) {
        RetrofitManager.getInstance().api
            .checkAppUpgrade(PackageUtils.getAppVersionName(), PackageUtils.getAppVersionCode(),
                HaloApp.getInstance().getChannel(), Build.VERSION.SDK_INT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<AppEntity>() {
                override fun onResponse(response: AppEntity?) {
                    latestApp = response
                    onFinished()
                }

                override fun onFailure(httpException: HttpException?) {
                    latestApp = null
                    onFinished()
                }
            })
    }

    /** True when the last answer names a version code above the installed one. */
    fun isUpdateAvailable(isManual: Boolean): Boolean {
        val app = latestApp ?: return false
        return app.versionCode > PackageUtils.getAppVersionCode()
    }

    /** Shows the update dialog for the last answer; onDismiss runs when it closes. */
    fun startUpdate(activity: FragmentActivity, onDismiss: () -> Unit) {
        val app = latestApp ?: return
        UpdateDialog.newInstance(app, VoidCallback { onDismiss() })
            .show(activity.supportFragmentManager, UpdateDialog::class.java.name)
    }
}
