/*
 * Keeps a process-wide pool of RichEditor WebViews keyed by Context and a disk cache of a few CDN
 * scripts and styles those editors load. initWebCache runs once per process: it makes the cache
 * directory and downloads each preload URL on the IO scheduler into a file named by the MD5 of
 * that URL. preloadEditor builds an editor ahead of time, obtainEditor attaches a stored or new
 * one to a parent, and each editor it hands out sends resource requests to interceptWebRequest,
 * which serves the cached file when one exists.
 */
package app.articledetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.analytics.DebugTools
import app.analytics.detachFromParent
import app.analytics3.PackageUtils
import app.util2.Md5Util
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import com.gh.common.view.RichEditor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * 预下载文章详情页 WebView 用到的静态资源并缓存到本地，同时预创建 RichEditor
 */
@SuppressLint("StaticFieldLeak")
object ArticleWebCache {

    /**
     * Filled by preloadEditor and looked up by the parent's context in obtainEditor, so a stored
     * editor is found only when the parent uses that same Context instance.
     */
    private var editorsByContext: HashMap<Context, RichEditor> = HashMap()
    /**
     * Set before any download starts, so a later call never retries, even after a failed download.
     */
    private var initialized: Boolean = false
    /**
     * Set only by initWebCache, and read by interceptWebRequest, so initWebCache must run before
     * any request is intercepted or the read throws UninitializedPropertyAccessException.
     */
    lateinit var cacheDir: File

    interface ResourceService {

        @GET
        @Streaming
        fun fetchResource(
            @Url url: String,
            @Query("timestamp") timestamp: Long
        ): Single<ResponseBody>
    }

    fun obtainEditor(parent: ViewGroup): RichEditor {
        val editor = editorsByContext[parent.context] ?: RichEditor(parent.context)

        editor.setWebResourceRequestInterceptor { view, url ->
            interceptWebRequest(view, url)
        }

        // A View can have only one parent, so an editor still attached elsewhere is detached
        // before addView.
        if (editor.parent != null) {
            detachFromParent(editor)
        }

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(editor, layoutParams)
        return editor
    }

    fun releaseEditor(context: Context?) {
        editorsByContext.remove(context)
    }

    @SuppressLint("CheckResult")
    fun initWebCache(applicationContext: Context) {
        if (!PackageUtils.isSupportedAbi(applicationContext)) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true
        RichEditor(MutableContextWrapper(applicationContext))
        val cacheDir = File(applicationContext.cacheDir, "article/web")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        ArticleWebCache.cacheDir = cacheDir
        val preloads = mutableListOf(
            "https://cdn.example/web/website-static/lib/polyfill.min.js",
            "https://cdn.example/web/dplayer/DPlayer.min.js"
        )
        // Outside the dev environment two more files are cached; in dev, halo.js and halo.css get
        // no cached copy.
        if (!DebugTools.isDevEnv()) {
            preloads.add("https://cdn.example/web/js/halo.js")
            preloads.add("https://cdn.example/web/css/halo.css")
        }
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://cdn.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val service = retrofit.create(ResourceService::class.java)
        val cacheFuture: MutableList<Single<File>> = ArrayList(preloads.size)
        for (preload in preloads) {
            // The seconds timestamp changes only the request URL; the cache key stays the MD5 of
            // the bare preload URL, so interceptWebRequest can find the file.
            val single = service.fetchResource(preload, System.currentTimeMillis() / 1000)
            val cache = single.map { body ->
                val saveFile = File(ArticleWebCache.cacheDir, Md5Util.textMd5(preload))
                // Written under a temporary name and renamed once whole, so the WebView is never
                // served a partly downloaded file.
                val tempFile = File(ArticleWebCache.cacheDir, saveFile.name + ".tmp")
                tempFile.run {
                    if (!exists()) {
                        createNewFile()
                    }
                }
                val inputStream: InputStream = body.byteStream()
                val outputStream: OutputStream = FileOutputStream(tempFile)
                inputStream.copyTo(outputStream, 8192)
                outputStream.close()
                tempFile.renameTo(saveFile)
                saveFile
            }
            cacheFuture.add(cache)
        }
        // zip subscribes to every download on the IO thread; the results are dropped, and an error
        // from any one ends the zip in the empty handler, leaving files already renamed in place.
        Single.zip(cacheFuture) { }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                    // nothing
            })
    }

    // 预加载
    fun preloadEditor(context: Context) {
        if (!PackageUtils.isSupportedAbi(context)) {
            return
        }
        if (!initialized) {
            initWebCache(context.applicationContext)
        }
        editorsByContext[context] = RichEditor(context)
    }

    private fun interceptWebRequest(view: WebView, url: String): WebResourceResponse? {
        // The query is cut off so the key matches the saved file: …/halo.js?v=3 and …/halo.js both
        // hash to the name written for …/halo.js.
        val targetUrl = url.split("?")[0]
        val cacheFile = File(cacheDir, Md5Util.textMd5(targetUrl))
        if (!cacheFile.exists()) {
            return null
        }
        var encoding: String? = null
        if (targetUrl.endsWith(".js")) {
            encoding = "text/javascript"
        } else if (targetUrl.endsWith(".css")) {
            encoding = "text/css"
        }
        // The first argument is the MIME type: text/javascript for .js, text/css for .css, and
        // null for any other extension.
        return WebResourceResponse(encoding, "utf-8", cacheFile.inputStream())
    }

}
