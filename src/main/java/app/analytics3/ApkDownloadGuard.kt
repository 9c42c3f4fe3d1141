/*
 * Before a game download starts, this requests the game's first valid APK URL on a background
 * dispatch. If the server answers 403, it reads the JSON error body and shows a prompt that
 * matches the code; otherwise it runs the caller's download action on the UI thread.
 * readStreamToString turns the error stream into text for JSONObject. Any exception from the
 * request or the parsing ends in a toast that carries the exception message.
 */
package app.analytics3

import app.analytics.CommonDialogs
import app.util.ActivityStack
import app.config.dispatch
import app.config.runOnUiThread
import app.download3.DownloadManager
import app.util2.ToastUtils
import com.gh.gamecenter.feature.entity.GameEntity
import download.bridge.RequestHeaderSetter
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 下载前请求下载地址，根据403返回的错误码给出对应提示
 */
object ApkDownloadGuard {

    /**
     * If validApkList is empty or its first entry has a null url, the let block is skipped, so
     * neither the action nor any prompt runs.
     */
    fun checkAndDownload(gameEntity: GameEntity, action: () -> Unit) {
        DownloadManager.setCommonParams()
        dispatch {
            try {
                gameEntity.validApkList.firstOrNull()?.url?.let { url ->
                    val connection = RequestHeaderSetter().openConnection(url, 3000, 3000, -1, -1, -1, null)
                    // Any status other than 403, including other error statuses, counts as
                    // permission and runs action.
                    if (connection.responseCode == 403) {
                        val res = readStreamToString(connection.errorStream)
                        // The body must be JSON with a code field; otherwise JSONObject throws and
                        // the catch block shows the generic network toast.
                        val code = JSONObject(res).getString("code")
                        when (code) {
                            "403001" -> runOnUiThread { RealNameHelper.showRealNameDialog(null) }
                            "403002" -> runOnUiThread { RealNameHelper.showUnderageNotice(null) }
                            "403003" -> {
                                // For 403003 a dialog on the top activity is preferred, and a
                                // toast is used when the activity stack has no top activity.
                                val activity = ActivityStack.getInstance().topActivity
                                if (activity != null) {
                                    runOnUiThread { CommonDialogs.buildAlertDialog(activity, "温馨提示", "该游戏未接入防沉迷系统，暂不支持下载", "知道了", "") }
                                } else {
                                    ToastUtils.showToast("该游戏未接入防沉迷系统，暂不支持下载")
                                }
                            }
                            "403004" -> {
                                ToastUtils.showToast("网络异常")
                            }
                            else -> {
                                ToastUtils.showToast("网络异常 $code")
                            }
                        }
                    } else {
                        runOnUiThread { action() }
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showToast("网络异常，请稍后再试 ${e.message}")
            }
        }
    }

    /**
     * Joins the lines without their line breaks, so multi-line JSON still parses as one string.
     */
    private fun readStreamToString(inputStream: InputStream): String {
        val buffer = BufferedReader(InputStreamReader(inputStream))
        val stringBuffer = StringBuilder()
        while (true) {
            val line = buffer.readLine() ?: break
            stringBuffer.append(line)
        }
        buffer.close()
        return stringBuffer.toString()
    }

}
