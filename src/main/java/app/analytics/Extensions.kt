package app.analytics

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.config.AppHolder
import app.util2.ClickThrottle
import app.util2.JsonUtils
import app.util2.ScreenUtil
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.reactivestreams.Publisher

/**
 * Hides the view (GONE) when gone is true, shows it otherwise.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setVisibilityGone(gone: Boolean) = setGone(gone)

fun View.goneIf(gone: Boolean) = setGone(gone)

fun View.visibleIf(visible: Boolean) = setGone(!visible)

/**
 * Hides the view when gone is true; otherwise shows it and runs onVisible.
 */
fun View.setVisibleOrGone(gone: Boolean, onVisible: () -> Unit = {}) {
    setGone(gone)
    if (!gone) onVisible()
}

/**
 * Rounds to the nearest pixel at the application's density: 16dp at 2.75 gives 44.
 */
fun dpToPx(dp: Float): Int = ScreenUtil.dpToPx(dp)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = ScreenUtil.dpToPx(this)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = ScreenUtil.dpToPx(this.toFloat())

fun spToPx(sp: Float): Int = ScreenUtil.spToPx(AppHolder.getApp(), sp)

@JvmName("floatSpToPx")
fun Float.spToPx(): Float = ScreenUtil.spToPx(AppHolder.getApp(), this).toFloat()

fun getDimensionPx(dimenId: Int): Int = AppHolder.getApp().resources.getDimensionPixelSize(dimenId)

fun getColor(colorId: Int, context: Context): Int = ContextCompat.getColor(context, colorId)

@JvmName("colorOf")
fun Int.getColor(context: Context): Int = ContextCompat.getColor(context, this)

@JvmOverloads
fun Int.toColor(context: Context = AppHolder.getApp()): Int = ContextCompat.getColor(context, this)

fun getColorById(colorId: Int): Int = ContextCompat.getColor(AppHolder.getApp(), colorId)

fun getDrawable(drawableId: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, drawableId)

@JvmName("drawableOf")
fun Int.getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

@JvmOverloads
fun Int.toDrawable(context: Context = AppHolder.getApp()): Drawable? = ContextCompat.getDrawable(context, this)

fun getDrawableById(drawableId: Int): Drawable? = ContextCompat.getDrawable(AppHolder.getApp(), drawableId)

fun getStringRes(stringId: Int): String = AppHolder.getApp().getString(stringId)

fun View.setBackgroundColorRes(colorId: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorId))
}

/**
 * Drops the item views the RecyclerView keeps attached-ready in its cache, so they are built or
 * bound again.
 */
fun RecyclerView.clearRecycler() {
    try {
        val field = RecyclerView::class.java.getDeclaredField("mRecycler")
        field.isAccessible = true
        (field.get(this) as RecyclerView.Recycler).clear()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A string Color cannot parse gives defaultColor (white unless given).
 */
@JvmOverloads
fun String?.parseColorOrDefault(defaultColor: Long = 0xFFFFFFFF): Int =
    try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor.toInt()
    }

fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

@get:JvmName("layoutInflaterOf")
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

@JvmName("layoutInflaterFor")
fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

fun Activity.setStatusBarStyle(statusBarColorId: Int, navigationBarColorId: Int) {
    window.statusBarColor = ContextCompat.getColor(this, statusBarColorId)
    window.navigationBarColor = ContextCompat.getColor(this, navigationBarColorId)
}

fun <T> List<T>.getOrNullSafe(index: Int): T? = if (index in indices) get(index) else null

fun <T> Collection<T>.toArrayList(): ArrayList<T> = if (this is ArrayList<T>) this else ArrayList(this)

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T) -> Unit) {
    observe(owner) { if (it != null) callback(it) }
}

@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Unit) =
    liveData.observeNonNull(owner, callback)

/**
 * Runs action unless the same id ran within debounceTimeout milliseconds.
 */
fun runIfNotDebounced(id: Int, debounceTimeout: Long = ClickThrottle.intervalMillis, action: () -> Unit) {
    if (!ClickThrottle.checkThrottle(id, debounceTimeout)) action()
}

@JvmName("runIfIdNotDebounced")
fun Int.runIfNotDebounced(debounceTimeout: Long = ClickThrottle.intervalMillis, action: () -> Unit) =
    runIfNotDebounced(this, debounceTimeout, action)

fun String?.fromHtmlToSpanned(): Spanned = Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY)

/**
 * A JSON request body: JSONObject, JSONArray and String go as they are, anything else through Gson.
 */
fun Any.toJsonRequestBody(): RequestBody {
    val json = when (this) {
        is JSONObject, is JSONArray, is String -> toString()
        else -> JsonUtils.toJson(this)
    }
    return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}

fun Any.toJsonRequestBodyObject(): RequestBody = toJsonRequestBody()

fun Any.toJsonObjectBody(): RequestBody = toJsonRequestBody()

/**
 * Subscribes upstream on the io scheduler and delivers on the main thread, for Observable,
 * Single, Flowable, Maybe and Completable alike.
 */
class IoToMainTransformer<T> : ObservableTransformer<T, T>, SingleTransformer<T, T>, FlowableTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Completable): CompletableSource =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> ioToMainTransformer(): IoToMainTransformer<T> = IoToMainTransformer()

fun <T> flowableIoToMainTransformer(): IoToMainTransformer<T> = IoToMainTransformer()

fun <T> singleIoToMainTransformer(): IoToMainTransformer<T> = IoToMainTransformer()

fun <T> observableIoToMainTransformer(): IoToMainTransformer<T> = IoToMainTransformer()

fun View.setBackgroundDrawableRes(drawableId: Int) {
    background = ContextCompat.getDrawable(context, drawableId)
}

fun TextView.setCompoundDrawableEndRes(drawableId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawableId), null)
}

/**
 * How many times part occurs in the text, counting matches that do not overlap.
 */
fun String.countOccurrences(part: String): Int = if (part.isEmpty()) 0 else split(part).size - 1

@JvmName("countOccurrencesIn")
fun countOccurrences(text: String, part: String): Int = text.countOccurrences(part)

/**
 * The file extension: "a.b.xapk" gives "xapk"; a text without a dot gives itself.
 */
fun String?.substringAfterLastDot(): String = this?.substringAfterLast('.') ?: ""

@JvmName("substringAfterLastDotOf")
fun substringAfterLastDot(text: String?): String = text.substringAfterLastDot()
