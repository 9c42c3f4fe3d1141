/*
 * Fetches a configuration text over HTTP from the URL given at construction and caches it in
 * memory for later callers. Construction starts a fetch with no callback. Later calls to
 * getArchiveConfigString return the cached text at once, or start another request while the cache
 * is still empty. The class extends a list view model but supplies no page source, so the config
 * fetch is its only work.
 */
package app.fenrirex

import android.app.Application
import app.paging.ListViewModel
import app.util.AppUtils
import com.gh.gamecenter.entity.ArchiveEntity
import io.reactivex.Observable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

open class ArchiveConfigLoader(application: Application, private val configUrl: String) : ListViewModel<ArchiveEntity, ArchiveEntity>(application) {

    /**
     * Empty means not yet fetched; a successful but empty body leaves it empty, so the next call
     * requests again.
     */
    private var archiveConfigString: String = ""

    init {
        getArchiveConfigString()
    }

    fun getArchiveConfigString(callback: ((String) -> Unit)? = null) {
        if (archiveConfigString.isNotEmpty()) {
            callback?.invoke(archiveConfigString)
            return
        }
        // With no URL nothing is requested and only the failure toast is shown.
        if (configUrl.isNotEmpty()) {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(configUrl)
                .build()
            // enqueue runs the request asynchronously, so the callback fires later on an OkHttp
            // worker thread, not on the caller's thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppUtils.showToastText(getApplication(), "获取存档配置失败")
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status closes the response, shows the failure toast and leaves the
                    // cache empty without invoking the callback.
                    if (!response.isSuccessful) {
                        response.close()
                        AppUtils.showToastText(getApplication(), "获取存档配置失败")
                        return
                    }
                    // Call the callback with the response data
                    archiveConfigString = response.body?.string() ?: ""
                    callback?.invoke(archiveConfigString)
                }
            })
        } else {
            AppUtils.showToastText(getApplication(), "获取存档配置失败")
        }
    }

    override fun pageObservable(page: Int): Observable<List<ArchiveEntity>>? {
        return null
    }

    override fun setupParams() {}
}
