/*
 * Runs a network diagnosis and shows its log as it grows. onCreate builds an Observable on the IO
 * scheduler that appends device network lines, ping output for five hosts and HTTP results for
 * five URLs to the shared builder, emitting a full snapshot and a percentage after each step. The
 * main thread shows each snapshot. When the Observable completes, it loads a DNS-detection page in
 * the WebView, renders it into a saved JPEG, appends the path and a clickable copy prompt, and
 * sets progress to 100. builder and completeText are public so CopyClickSpan can read them; the
 * progress field drives the back-press confirmation.
 */
package com.gh.gamecenter.setting.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.TextView

import app.analytics.CommonDialogs
import app.analytics.NetworkUtils2
import app.util2.DateUtils

import com.alibaba.android.arouter.launcher.ARouter

import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.provider.IDirectProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import okhttp3.OkHttpClient
import okhttp3.Request
import com.gh.gamecenter.R

class NetworkDiagnosisActivity : ToolBarActivity() {
    /**
     * Last percentage shown; while it is below 100, back press asks for confirmation instead of
     * leaving.
     */
    private var progress = 0

    private lateinit var mResult: TextView

    private lateinit var mProgress: TextView

    private lateinit var mWebView: WebView

    private lateinit var mScrollView: ScrollView

    private lateinit var mSuggestBtn: TextView

    /**
     * The whole report. The IO-thread Observable writes it first, then the delayed WebView
     * callback on the main thread; the copy span and the suggest button read it.
     */
    val builder = SpannableStringBuilder()

    /**
     * Appended last, so the span range comes from its length; it is stripped with replace before
     * copying or sharing.
     */
    val completeText = "诊断完毕。（ 点击复制 ）\n"

    override fun getLayoutId(): Int {
        return R.layout.activity_network_diagnosis
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform requires this before any WebView is created, so it runs before
        // super.onCreate and the view lookups. It lets draw() render the whole document rather
        // than only the visible area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }

        super.onCreate(savedInstanceState)

        mResult = findViewById(R.id.network_diagnosis_result)
        mProgress = findViewById(R.id.network_diagnosis_progress)
        mWebView = findViewById(R.id.network_diagnosis_web)
        mScrollView = findViewById(R.id.network_diagnosis_scrollview)
        mSuggestBtn = findViewById(R.id.network_diagnosis_suggest)
        setSubtitle("网络诊断")

        // Collects the device network info, pings the hosts and requests the test urls, emitting the progress after each step
        val build = Observable.create<DiagnosisResult> { emitter ->
            builder.append("Network:")
                .append(NetworkUtils2.getNetworkType(applicationContext))
                .append("\n")
            // Each emission carries the entire text so far, so onNext replaces the TextView text
            // rather than appending.
            emitter.onNext(DiagnosisResult(3, builder.toString()))
            builder.append("IP:")
                .append(NetworkUtils2.getActiveIpAddress(applicationContext))
                .append("\n")
            emitter.onNext(DiagnosisResult(6, builder.toString()))
            // The MAC and SIM lines always get empty values.
            builder.append("MAC:")
                .append("")
                .append("\n")
            emitter.onNext(DiagnosisResult(9, builder.toString()))
            builder.append("SIM:")
                .append("")
                .append("\n")
            emitter.onNext(DiagnosisResult(12, builder.toString()))
            builder.append("-----------------------------------------------------------------------\n")

            val pings = arrayOf("api.gameboxapi.example", "download.gameboxapi.example", "apk.gameboxcdn.example", "image.gameboxcdn.example", "image.gamebox.example")
            // This local shadows the field and continues from 12 after the four device lines; five
            // pings at 7 each bring it to 47.
            var progress = 12
            for (ping in pings) {
                val pingResult = NetworkUtils2.ping(ping)
                builder.append(pingResult)
                builder.append("-----------------------------------------------------------------------\n")
                progress += 7
                emitter.onNext(DiagnosisResult(progress, builder.toString()))
            }

            val network = arrayOf("https://api.gameboxapi.example/v3d3/index/columns", "https://download.gameboxapi.example/game?id=55097638fc1a6fa45f8b4568&platform=9u", "https://apk.gameboxcdn.example/packed/5af00abc02b30f7c038b456c.apk",
                    "http://image.gameboxcdn.example/pic/5b29b3c92924bcaf5d438d38.jpg", "http://image.gamebox.example/pic/586cad378ab49e0f1b91b3e8.png")
            for (url in network) {
                builder.append("Url:").append(url).append("\n")
                // A new client per URL; execute() blocks, which is fine on the IO scheduler.
                val client = OkHttpClient()
                val request = Request.Builder().get().url(url).build()
                try {
                    // Any HTTP status, including 404 or 500, lands in the Success branch; only an
                    // IOException is reported as an error.
                    val execute = client.newCall(request).execute()
                    builder.append("Success:\n")
                            .append("Response:\n")
                            .append(execute.toString())
                            .append("\n")
                            .append("Response Header:\n")
                            .append(execute.headers.toString())
                            .append("\n")
                } catch (e: IOException) {
                    // The stack trace goes into the report and the loop moves to the next URL.
                    builder.append("Error:\n")
                            .append(Log.getStackTraceString(e));
                }
                builder.append("-----------------------------------------------------------------------\n")
                // After the five URLs the percentage is 47 + 5 × 7 = 82; 100 is only set once the
                // screenshot step finishes.
                progress += 7
                emitter.onNext(DiagnosisResult(progress, builder.toString()))
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Because of observeOn, these callbacks run on the main thread and may touch views.
        build.subscribe(object : Response<DiagnosisResult>() {
            override fun onNext(response: DiagnosisResult) {
                mResult.text = response.detail
                updateProgress(response.progress)
            }

            override fun onComplete() {
                loadDiagnosisPage()
            }

        })
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to Pictures/gamebox under a UUID name with the
     * dashes removed, creating the folders if needed. It returns the absolute path, or "" on
     * IOException.
     */
    fun saveBitmap(bitmap: Bitmap): String {
        try {
            val name = Environment.getExternalStorageDirectory().absolutePath + "/Pictures/gamebox/" + UUID.randomUUID().toString().replace("-".toRegex(), "") + ".jpg"
            val file = File(name)
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            val fileOutputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadDiagnosisPage() {
        mWebView.loadUrl("https://cdn.dns-detect.alicdn.com/https/doc.html")
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Waits one second after onPageFinished before capturing. Any exception is
                // swallowed, in which case progress stays below 100 and back press keeps asking
                // for confirmation.
                view.postDelayed({
                    try {
                        // Renders the whole page into a bitmap and saves it as a long image
                        mWebView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        // Measuring with UNSPECIFIED in both directions gives the full content
                        // size; laying out at that size lets draw() cover the whole page.
                        val width = mWebView.measuredWidth
                        mWebView.layout(0, 0, width, mWebView.measuredHeight)
                        mWebView.isDrawingCacheEnabled = true
                        mWebView.buildDrawingCache()

                        val bitmap = Bitmap.createBitmap(mWebView.measuredWidth, mWebView.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        canvas.drawBitmap(bitmap, 0f, mWebView.measuredHeight.toFloat(), paint)
                        mWebView.draw(canvas)

                        // The path may be "" if saving failed; it is appended either way.
                        val saveBitmap = saveBitmap(bitmap)
                        builder.append("WebView Long Image Path:\n")
                            .append(saveBitmap)
                            .append("\n")
                            .append("\n")
                            .append(completeText)
                        mSuggestBtn.visibility = View.VISIBLE
                        // Opens an article titled "网络诊断结果" plus today's date in yyyy.MM.dd format,
                        // with the report minus the prompt as its content. If the provider lookup
                        // yields null, nothing happens.
                        mSuggestBtn.setOnClickListener {
                            val directService = ARouter.getInstance().build("/services/directUtils")
                                    .navigation() as? IDirectProvider
                            directService?.directToArticle(this@NetworkDiagnosisActivity, "网络诊断结果" + DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy.MM.dd"), builder.toString().replace(completeText, ""))
                        }
                        // The last completeText.length characters are exactly the prompt appended
                        // above, so only the prompt becomes clickable.
                        builder.setSpan(CopyClickSpan(this@NetworkDiagnosisActivity), builder.length - completeText.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mResult.text = builder
                        // Without LinkMovementMethod the TextView would not pass touches to the
                        // ClickableSpan.
                        mResult.movementMethod = LinkMovementMethod.getInstance()
                        updateProgress(100)
                    } catch (e: Throwable) {
                    }
                }, 1000)
            }
        }
    }

    /**
     * The scroll is posted so it runs after the new text has been laid out and reaches the real
     * bottom.
     */
    fun updateProgress(progress: Int) {
        mProgress.text = "正在进行网络诊断 $progress%"
        this@NetworkDiagnosisActivity.handler.post { mScrollView.fullScroll(ScrollView.FOCUS_DOWN) }
        this.progress = progress
    }

    /**
     * Returns true to consume the back press and show the dialog while progress is below 100;
     * confirming calls finish(). At 100 it returns false and default handling applies.
     */
    override fun handleBackPress(): Boolean {
        if (progress < 100) {
            CommonDialogs.buildAlertDialog(this, "确认退出", "网络诊断还未完成，退出会终止所有诊断进程，确定退出吗？", "确定", "取消", confirmClickCallback = { finish() },
                    options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
            return true
        }
        return false
    }

    /**
     * One emission: the percentage plus a snapshot of the full report text.
     */
    class DiagnosisResult(val progress: Int, val detail: String)
}
