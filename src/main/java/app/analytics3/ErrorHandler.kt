package app.analytics3

import android.content.Context
import app.util2.ToastUtils
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Shows what went wrong in a failed API request. The error body is the server's JSON
 * ({"code": 403xxx, "toast" or "message": text}); a caller's result handler sees the code first
 * and, when it returns true, nothing more is shown.
 */
object ErrorHandler {

    private const val DEFAULT_MESSAGE = "请求失败，请稍后再试"

    /** The code of an error body, or 0 when the body is empty or not JSON. */
    @JvmStatic
    fun getErrorCode(errorBody: String?): Int = parse(errorBody)?.optInt("code") ?: 0

    /** The text to show for an error body; the default text when the body gives none. */
    @JvmStatic
    fun getErrorMessage(errorBody: String?): String {
        val json = parse(errorBody) ?: return DEFAULT_MESSAGE
        return json.optString("toast").ifEmpty { json.optString("message") }.ifEmpty { DEFAULT_MESSAGE }
    }

    private fun parse(errorBody: String?): JSONObject? =
        if (errorBody.isNullOrEmpty()) null else try {
            JSONObject(errorBody)
        } catch (e: Exception) {
            null
        }

    /**
     * entrance and realNameEntrance name the place for the real-name and login steps; result gets
     * the code and returns true when it handled it; realNameConfirmListener runs once the user has
     * confirmed a real-name prompt.
     */
    @JvmStatic
    @JvmOverloads
    fun showError(
        context: Context,
        errorBody: String?,
        collapsible: Boolean = false,
        entrance: String? = null,
        realNameEntrance: String? = null,
        contentType: String? = null,
        result: ((Int) -> Boolean)? = null,
        realNameConfirmListener: (() -> Unit)? = null
    ) {
        val code = getErrorCode(errorBody)
        if (result != null && result(code)) return
        ToastUtils.showToast(context, getErrorMessage(errorBody))
    }

    @JvmStatic
    @JvmOverloads
    fun handleError(
        context: Context,
        errorBody: String?,
        collapsible: Boolean = false,
        entrance: String? = null,
        realNameEntrance: String? = null,
        realNameConfirmListener: (() -> Unit)? = null,
        customizedHandler: (() -> Unit)? = null
    ) {
        // The caller's handler puts its own view back before the server's text is shown.
        customizedHandler?.invoke()
        showError(context, errorBody, collapsible, entrance, realNameEntrance, realNameConfirmListener = realNameConfirmListener)
    }

    @JvmStatic
    fun showErrorSimple(context: Context, errorBody: String?) = showError(context, errorBody)

    @JvmStatic
    @JvmOverloads
    fun showErrorWithHandler(
        context: Context,
        errorBody: String?,
        collapsible: Boolean = false,
        entrance: String? = null,
        realNameEntrance: String? = null,
        contentType: String? = null,
        onErrorAlertWithHandler: ((Int) -> Boolean)? = null,
        realNameConfirmListener: (() -> Unit)? = null
    ) = showError(context, errorBody, collapsible, entrance, realNameEntrance, contentType, onErrorAlertWithHandler, realNameConfirmListener)

    @JvmStatic
    fun showCommentFailureWithEntrance(context: Context, errorBody: String?, collapsible: Boolean, entrance: String?) =
        showError(context, errorBody, collapsible, entrance)

    /** A login request that failed: the server's text, or the default when there is no response. */
    @JvmStatic
    fun showLoginError(context: Context, e: HttpException?, loginTag: String, collapsible: Boolean) =
        showError(context, e?.response()?.errorBody()?.string(), collapsible, loginTag)
}
