/*
 * Adapts the Response base class to two lambdas: non-null bodies go to successCallback and
 * non-null HttpExceptions go to failureCallback, each after the base handler has run.
 */
package app.cyrano

import com.gh.gamecenter.common.retrofit.Response
import okhttp3.ResponseBody
import retrofit2.HttpException

class CyraNoCallback(
    private val successCallback: (t: ResponseBody) -> Unit,
    private val failureCallback: (e: HttpException) -> Unit
) : Response<ResponseBody>() {

    override fun onFailure(e: HttpException?) {
        super.onFailure(e)
        e?.let {
            failureCallback(it)
        }
    }

    override fun onResponse(response: ResponseBody?) {
        super.onResponse(response)
        if (response != null) {
            try {
                // An exception thrown by successCallback is only printed and never reaches
                // failureCallback.
                successCallback(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
