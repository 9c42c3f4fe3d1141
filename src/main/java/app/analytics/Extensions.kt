package app.analytics

import android.app.Activity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.util.TypedValue
import android.text.format.Formatter
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.util2.CountFormatter
import app.util2.DateUtils
import app.util2.ListTagHandler
import app.util2.PairJoiner
import app.util2.ProcessNameUtils
import app.util2.ToastUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.view.ExpandTextView
import com.gh.gamecenter.core.provider.ICheckLoginProvider
import com.gh.gamecenter.core.provider.IDefaultUrlHandlerProvider
import com.gh.gamecenter.feature.view.DownloadButton
import download2.DownloadEntity
import java.math.BigDecimal
import java.math.RoundingMode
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

@JvmName("setGoneOf")
fun setGone(view: View, gone: Boolean) = view.setGone(gone)

fun View.setVisibilityGone(gone: Boolean, onVisible: () -> Unit = {}) = setVisibleOrGone(gone, onVisible)

@JvmName("setVisibilityGoneOf")
fun setVisibilityGone(view: View, gone: Boolean, onVisible: () -> Unit = {}) = view.setVisibleOrGone(gone, onVisible)

fun View.goneIf(gone: Boolean, onVisible: () -> Unit = {}) = setVisibleOrGone(gone, onVisible)

fun View.visibleIf(visible: Boolean) = setGone(!visible)

fun View.gone() = setGone(true)

fun View.visible() = setGone(false)

/**
 * Takes the view out of the layout it is in, if any, so it can be added elsewhere.
 */
fun detachFromParent(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
}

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

@JvmName("intPxToDp")
fun Int.pxToDp(): Int = ScreenUtil.pxToDp(AppHolder.getApp(), this.toFloat())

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

fun getString(stringId: Int): String = getStringRes(stringId)

fun View.setBackgroundColorRes(colorId: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorId))
}

/**
 * Scrolls smoothly until the item at position stands at the top of the list.
 */
fun RecyclerView.smoothScrollToPositionTop(position: Int) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

/**
 * Marks a state the code does not expect (a view without the layout params it needs, for one): a
 * debug build throws, a release build carries on.
 */
fun throwExceptionInDebug() {
    if (DebugTools.isDebugBuild) throw IllegalStateException("Unexpected state")
}

/**
 * Scrolls a laid-out list by the distance between its start edge and the item at position, so that
 * item stands first; nothing happens while the item has no view.
 */
fun jumpToPosition(recyclerView: RecyclerView, position: Int) {
    val layoutManager = recyclerView.layoutManager ?: return
    val view = layoutManager.findViewByPosition(position) ?: return
    if (layoutManager.canScrollHorizontally()) {
        recyclerView.scrollBy(view.left - recyclerView.paddingLeft, 0)
    } else {
        recyclerView.scrollBy(0, view.top - recyclerView.paddingTop)
    }
}

/**
 * Calls onSlide once the user has dragged the list more than distance pixels along its axis
 * (horizontal when isHorizontal); the distance is counted again from each new drag.
 */
fun RecyclerView.addSlideListener(distance: Int, isHorizontal: Boolean = false, onSlide: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var scrolled = 0
        private var reported = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                scrolled = 0
                reported = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolled += Math.abs(if (isHorizontal) dx else dy)
            if (!reported && scrolled > distance) {
                reported = true
                onSlide()
            }
        }
    })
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

/**
 * The colour of a "#RRGGBB" or "#AARRGGBB" string; null when it cannot be parsed.
 */
fun String.parseColorSafe(): Int? =
    try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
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

@JvmName("setStatusBarStyleOf")
fun setStatusBarStyle(activity: Activity, statusBarColorId: Int, navigationBarColorId: Int) =
    activity.setStatusBarStyle(statusBarColorId, navigationBarColorId)

fun <T> List<T>.getOrNullSafe(index: Int): T? = if (index in indices) get(index) else null

@JvmName("getOrNullSafeOf")
fun <T> getOrNullSafe(list: List<T>, index: Int): T? = list.getOrNullSafe(index)

fun <T> Collection<T>.toArrayList(): ArrayList<T> = if (this is ArrayList<T>) this else ArrayList(this)

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T & Any) -> Unit) {
    observe(owner) { if (it != null) callback(it) }
}

@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, callback: (T & Any) -> Unit) =
    liveData.observeNonNull(owner, callback)

/**
 * Runs action unless the same id ran within debounceTimeout milliseconds.
 */
fun runIfNotDebounced(id: Int, debounceTimeout: Long = ClickThrottle.intervalMillis, action: () -> Unit) {
    if (!ClickThrottle.checkThrottle(id, debounceTimeout)) action()
}

/** Throws an IllegalStateException with message when failed is true: a step that had to succeed did not. */
fun doIfRequired(message: String, failed: Boolean) {
    if (failed) throw IllegalStateException(message)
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

private val checkLoginProvider: ICheckLoginProvider?
    get() = ARouter.getInstance().build("/services/checkLogin").navigation() as? ICheckLoginProvider

/**
 * Runs action at once when the user is logged in; otherwise opens the login flow for entrance,
 * and action runs after a successful login.
 */
@JvmOverloads
fun Context.checkLoginThen(entrance: String, action: (() -> Unit)? = null) {
    checkLoginProvider?.checkLogin(this, entrance, action)
}

@JvmName("checkLoginThenWith")
fun checkLoginThen(context: Context, entrance: String, action: (() -> Unit)? = null) =
    context.checkLoginThen(entrance, action)

@JvmOverloads
fun Fragment.checkLoginThenFragment(entrance: String, action: (() -> Unit)? = null) =
    requireContext().checkLoginThen(entrance, action)

@JvmName("checkLoginThenFragmentWith")
fun checkLoginThenFragment(fragment: Fragment, entrance: String, action: (() -> Unit)? = null) =
    fragment.checkLoginThenFragment(entrance, action)

fun ifLogin(context: Context, entrance: String, action: () -> Unit) = context.checkLoginThen(entrance, action)

fun Fragment.ifLogin(entrance: String, action: () -> Unit) = checkLoginThenFragment(entrance, action)

fun checkLogin(context: Context, entrance: String, action: (() -> Unit)? = null) = context.checkLoginThen(entrance, action)

fun Fragment.checkLogin(entrance: String, action: (() -> Unit)?) = checkLoginThenFragment(entrance, action)

/**
 * Content under review ("pending") or rejected ("fail") only shows a toast; any other status runs
 * action.
 */
fun checkAuditStatus(status: String, action: () -> Unit) {
    when (status) {
        "pending" -> ToastUtils.showToast("内容审核中")
        "fail" -> ToastUtils.showToast("内容审核未通过")
        else -> action()
    }
}

/**
 * Runs action unless an action with the same id ran less than interval milliseconds ago.
 */
fun debounceActionWithInterval(id: Int, interval: Long = ClickThrottle.intervalMillis, action: () -> Unit) {
    if (!ClickThrottle.checkThrottle(id, interval)) action()
}

fun Int.setDelayedClick(action: () -> Unit) = debounceActionWithInterval(this, action = action)

fun setThrottledClick(id: Int, action: () -> Unit) = debounceActionWithInterval(id, action = action)

/**
 * A click that follows a click on the same view within the throttle interval is ignored.
 */
fun View.setDebouncedClickListener(action: () -> Unit) {
    setOnClickListener { debounceActionWithInterval(id, action = action) }
}

/**
 * A rounded background in the colour colorRes, with corners of radius dp.
 */
fun View.setRoundedBackground(colorRes: Int, radius: Float) {
    background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        cornerRadius = dpToPx(radius).toFloat()
    }
}

fun String.parseColor(): Int = Color.parseColor(this)

/**
 * Hue, saturation and value of the colour, in that order.
 */
fun Int.colorToHsv(): FloatArray = FloatArray(3).also { Color.colorToHSV(this, it) }

/**
 * Hue, saturation and value of the red, green and blue values (0 to 255) in that order.
 */
fun List<Int>.rgbToHsv(): FloatArray = FloatArray(3).also { Color.RGBToHSV(this[0], this[1], this[2], it) }

@JvmName("parseColorOf")
fun parseColor(color: String): Int = Color.parseColor(color)

fun TextView.setCompoundDrawable(left: Drawable?, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/**
 * Resource ids; 0 leaves that side empty.
 */
fun TextView.setCompoundDrawable(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun TextView.setCompoundDrawables(start: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, null, null)
}

fun TextView.setCompoundDrawableStart(start: Drawable?, top: Drawable? = null, end: Drawable? = null, bottom: Drawable? = null) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

@JvmName("setCompoundDrawableStartOf")
fun setCompoundDrawableStart(textView: TextView, start: Drawable?) = textView.setCompoundDrawableStart(start)

fun TextView.setDrawableStart(start: Drawable?) = setCompoundDrawableStart(start)

fun TextView.setDrawableStart(drawableId: Int) = setCompoundDrawableStartRes(drawableId)

private fun TextView.drawableSized(drawableId: Int, width: Int?, height: Int?): Drawable? =
    ContextCompat.getDrawable(context, drawableId)?.apply {
        setBounds(0, 0, width ?: intrinsicWidth, height ?: intrinsicHeight)
    }

/**
 * The drawable at the start, at its own size unless width and height (px) are given.
 */
@JvmOverloads
fun TextView.setCompoundDrawableStartRes(drawableId: Int, width: Int? = null, height: Int? = null) {
    setCompoundDrawablesRelative(drawableSized(drawableId, width, height), null, null, null)
}

fun TextView.setCompoundDrawableTopRes(drawableId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0)
}

@JvmOverloads
fun TextView.setCompoundDrawableBottomRes(drawableId: Int, width: Int? = null, height: Int? = null) {
    setCompoundDrawablesRelative(null, null, null, drawableSized(drawableId, width, height))
}

fun TextView.setCompoundDrawableBottom(drawableId: Int) = setCompoundDrawableBottomRes(drawableId)

fun TextView.setCompoundDrawableBottom(bottom: Drawable?, start: Drawable? = null, end: Drawable? = null) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, bottom)
}

fun TextView.setDrawableEnd(drawableId: Int) = setCompoundDrawableEndRes(drawableId)

fun TextView.setEndDrawable(drawableId: Int) = setCompoundDrawableEndRes(drawableId)

fun TextView.setCompoundDrawableRes(drawableId: Int) = setCompoundDrawableEndRes(drawableId)

fun TextView.setCompoundIcon(drawableId: Int) = setCompoundDrawableEndRes(drawableId)

fun TextView.setStartDrawable(drawableId: Int) = setCompoundDrawableStartRes(drawableId)

/**
 * Takes away the drawable at the start; the others stay.
 */
fun clearStartDrawable(textView: TextView) {
    val drawables = textView.compoundDrawablesRelative
    textView.setCompoundDrawablesRelative(null, drawables[1], drawables[2], drawables[3])
}

fun TextView.setCompoundDrawableTop(top: Drawable?) = setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, null)

fun TextView.drawableLeft(drawableId: Int) = setCompoundDrawableStartRes(drawableId)

fun TextView.setCompoundDrawableEnd(end: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
}

fun TextView.setRightDrawable(drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
}

fun TextView.setTextDrawable(end: Drawable?) = setCompoundDrawableEnd(end)

fun TextView.setTextDrawable(drawableId: Int) = setCompoundDrawableEnd(ContextCompat.getDrawable(context, drawableId))

fun TextView.setTextDrawables(start: Drawable?) = setCompoundDrawableStart(start)

/**
 * Replaces whatever compound drawables stand with end alone.
 */
fun TextView.clearCompoundDrawables(end: Drawable?) = setCompoundDrawableEnd(end)

@JvmName("clearCompoundDrawablesOf")
fun clearCompoundDrawables(textView: TextView) = textView.setCompoundDrawables(null, null, null, null)

fun TextView.clearCompoundDrawables() = setCompoundDrawables(null, null, null, null)

/**
 * Gives an action text its theme colour again, so a reused row shows the current day or night
 * colour rather than the one it was first bound with.
 */
fun TextView.resetTextStyle() = setTextColor(ContextCompat.getColor(context, com.gh.gamecenter.R.color.text_theme))

fun TextView.setMaxWidthIfNotZero(width: Int) {
    if (width > 0) maxWidth = width
}

fun View.setVisible(visible: Boolean) = setGone(!visible)

/**
 * Hides the view when gone is true; otherwise shows it and runs action.
 */
fun View.goneIfOrElse(gone: Boolean, action: () -> Unit) = setVisibleOrGone(gone, action)

/**
 * Widens the area that takes touches by size px on each side, through the parent's TouchDelegate.
 */
@JvmOverloads
fun View.enlargeTouchArea(size: Int = dpToPx(10f)) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-size, -size)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

@JvmName("enlargeTouchAreaOf")
fun enlargeTouchArea(view: View, size: Int = dpToPx(10f)) = view.enlargeTouchArea(size)

fun View.expandTouchArea(size: Int = dpToPx(10f)) = enlargeTouchArea(size)

/**
 * Shows the text as a link: in the theme colour, with its touch area widened as [enlargeTouchArea]
 * does.
 */
fun TextView.setClickableTextArea() {
    setTextColor(ContextCompat.getColor(context, kc.R.color.text_theme))
    enlargeTouchArea()
}

fun CharSequence.copyToClipboard() {
    val clipboard = AppHolder.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, this))
}

@JvmOverloads
fun String.copyToClipboardWithToast(toastText: String = "复制成功") {
    copyToClipboard()
    ToastUtils.showToast(toastText)
}

@JvmName("copyToClipboardWithToastOf")
fun copyToClipboardWithToast(text: String, toastText: String = "复制成功") = text.copyToClipboardWithToast(toastText)

/**
 * The text without its HTML tags.
 */
fun String.stripHtml(): String = replace(Regex("<[^>]*>"), "")

/**
 * Renames the <ul>, <ol> and <li> tags of HTML text to the names ListTagHandler takes, so that its
 * bullets and numbers are used whatever the system's own HTML parser does with lists.
 */
fun String.wrapListTags(): String =
    replace(Regex("<(/?)(ul|ol|li)(?=[\\s>/])", RegexOption.IGNORE_CASE)) {
        "<" + it.groupValues[1] + when (it.groupValues[2].lowercase()) {
            "ul" -> ListTagHandler.WRAPPED_UL
            "ol" -> ListTagHandler.WRAPPED_OL
            else -> ListTagHandler.WRAPPED_LI
        }
    }

@JvmName("stripHtmlOf")
fun stripHtml(text: String?): String = text?.stripHtml() ?: ""

/**
 * The html without the editor's placeholders of videos still uploading (elements of class
 * placeholder-video-container), for a brief made from a post.
 */
fun String.removePlaceholderVideo(): String =
    replace(Regex("<div[^>]*class=\"placeholder-video-container\"[^>]*>.*?</div>", RegexOption.DOT_MATCHES_ALL), "")

/**
 * The html without the blocks that only the post's page shows (elements of class internal-content),
 * for a brief made from a post.
 */
fun String.removeInternalContent(): String =
    replace(Regex("<div[^>]*class=\"internal-content\"[^>]*>.*?</div>", RegexOption.DOT_MATCHES_ALL), "")

/**
 * The path without a leading file:// scheme, so a file url and its plain path give the same key.
 */
fun String.toRawPath(): String = removePrefix("file://")

fun String.parseHtml(): Spanned = fromHtmlToSpanned()

fun Int.toResString(): String = AppHolder.getApp().getString(this)

val Int.drawableById: Drawable?
    @JvmName("drawableOfId") get() = getDrawableById(this)

@JvmName("drawableByIdOf")
fun Int.getDrawableById(): Drawable? = getDrawableById(this)

val Float.dp: Int
    get() = ScreenUtil.dpToPx(this)

fun Float.dip2px(): Int = ScreenUtil.dpToPx(this)

val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Inflates the binding class T into this parent without attaching it.
 */
inline fun <reified T : ViewBinding> ViewGroup.toBinding(): T = inflateBinding(false)

inline fun <reified T : ViewBinding> ViewGroup.inflate(): T = inflateBinding(false)

inline fun <reified T : ViewBinding> ViewGroup.inflateBinding(attachToParent: Boolean = false): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(context), this, attachToParent) as T

/**
 * Rounded half up to scale decimals: 12.345f.roundFloat(1) gives 12.3f.
 */
fun Float.roundFloat(scale: Int): Float = BigDecimal(toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()

@JvmName("roundFloatOf")
fun roundFloat(value: Float, scale: Int): Float = value.roundFloat(scale)

fun Long.formatDate(pattern: String): String = DateUtils.formatTimestamp(this, pattern)

@JvmName("formatDateOf")
fun formatDate(time: Long, pattern: String): String = time.formatDate(pattern)

/**
 * Below 10,000 the number itself, then in 万: 12,345 gives 1.2万.
 */
fun Int.formatCount(): String = CountFormatter.formatCountWan(this)

@JvmName("formatCountOf")
fun formatCount(count: Int): String = count.formatCount()

fun Int.formatIntAsString(): String = formatCount()

/**
 * Strings in turns of key and value: "key:value" for each pair whose two parts are not empty,
 * joined by commas.
 */
fun joinPairs(vararg pairs: String?): String = PairJoiner.joinPairs(*pairs)

fun String.joinPairs(value: String?): String = PairJoiner.joinPairs(this, value)

/**
 * The parts joined with nothing between them; a null part adds nothing.
 */
fun buildString(vararg parts: String?): String = parts.joinToString("") { it ?: "" }

fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(editText: EditText) = editText.showKeyboard()

/**
 * Called on every change with the text, its start, and the counts removed and added.
 */
fun TextView.addTextChangedAction(onAfterTextChanged: (CharSequence, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onAfterTextChanged(s ?: "", start, before, count)

        override fun afterTextChanged(s: Editable?) {}
    })
}

fun Any.getIdentityHash(): String = System.identityHashCode(this).toString()

/**
 * Runs action on the main thread after delay milliseconds.
 */
fun runDelayed(delay: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delay)
}

fun PopupWindow.showPopupWindow(anchor: View) = showAsDropDown(anchor)

fun PopupWindow.showPopupAt(anchor: View) = showAsDropDown(anchor)

fun PopupWindow.showPopupAtView(anchor: View) = showAsDropDown(anchor)

fun PopupWindow.showPopupAtAnchor(anchor: View) = showAsDropDown(anchor)

fun PopupWindow.showAutoOrientation(anchor: View) = showPopupAboveOrBelow(anchor)

/**
 * Below the anchor when the popup fits under it on the screen, otherwise above it.
 */
fun PopupWindow.showPopupAboveOrBelow(anchor: View, xOff: Int = 0, yOff: Int = 0) {
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val height = contentView.measuredHeight
    val below = location[1] + anchor.height + height <= anchor.resources.displayMetrics.heightPixels
    if (below) {
        showAsDropDown(anchor, xOff, yOff)
    } else {
        showAsDropDown(anchor, xOff, -(anchor.height + height + yOff))
    }
}

/**
 * The view drawn into a bitmap at its size; a view not laid out yet is measured first.
 */
fun View.toBitmap(): Bitmap {
    if (width == 0 || height == 0) {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

@JvmName("toBitmapOf")
fun toBitmap(view: View): Bitmap = view.toBitmap()

fun View.captureViewBitmap(): Bitmap? = if (width == 0 || height == 0) null else toBitmap()

@JvmName("captureViewBitmapOf")
fun captureViewBitmap(view: View): Bitmap? = view.captureViewBitmap()

fun WebView.setForceDark(dark: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        @Suppress("DEPRECATION")
        settings.forceDark = if (dark) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
    }
}

@JvmName("setForceDarkOf")
fun setForceDark(webView: WebView, dark: Boolean) = webView.setForceDark(dark)

fun WebView.makeTransparent() = setBackgroundColor(Color.TRANSPARENT)

@JvmName("makeTransparentOf")
fun makeTransparent(webView: WebView) = webView.makeTransparent()

/**
 * A rich editor that shows content: one column of text on a transparent background.
 */
fun WebView.initRichEditorSettings() {
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    makeTransparent()
}

fun ImageView.resetImageView() {
    if (this is SimpleDraweeView) setImageURI(null as Uri?) else setImageDrawable(null)
}

/**
 * Loads url into the view; autoPlay starts animated images.
 */
@JvmOverloads
fun SimpleDraweeView.loadImage(url: String?, autoPlay: Boolean = false) {
    controller = Fresco.newDraweeControllerBuilder()
        .setUri(url)
        .setAutoPlayAnimations(autoPlay)
        .setOldController(controller)
        .build()
}

/**
 * An empty url hides the view when needHide is true and clears it otherwise; any other url shows
 * the view and loads it.
 */
fun SimpleDraweeView.loadImageOrHide(url: String?, needHide: Boolean = false) {
    if (url.isNullOrEmpty()) {
        if (needHide) setGone(true) else setImageURI(null as Uri?)
    } else {
        setGone(false)
        loadImage(url)
    }
}

/**
 * The switch drawn at its on end (progress 1) or off end (progress 0).
 */
fun LottieAnimationView.setSwitchAnimation(isOn: Boolean) {
    cancelAnimation()
    progress = if (isOn) 1f else 0f
}

@JvmName("setSwitchAnimationOf")
fun setSwitchAnimation(view: LottieAnimationView, isOn: Boolean) = view.setSwitchAnimation(isOn)

/**
 * show true makes the tips visible and plays them in a loop; false stops and hides them.
 */
fun LottieAnimationView.setDownloadTipsAnimation(show: Boolean) {
    if (show) {
        setGone(false)
        repeatCount = LottieDrawable.INFINITE
        if (!isAnimating) playAnimation()
    } else {
        cancelAnimation()
        setGone(true)
    }
}

@JvmName("setDownloadTipsAnimationOf")
fun setDownloadTipsAnimation(view: LottieAnimationView, show: Boolean) = view.setDownloadTipsAnimation(show)

fun Animator.addStartListener(action: (Animator) -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = action(animation)
    })
}

fun LottieAnimationView.addAnimationEndListener(action: () -> Unit) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = action()
    })
}

fun ViewPager.addOnPageSelectedListener(action: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = action(position)
    })
}

fun ViewPager2.addOnPageSelectedListener(action: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = action(position)
    })
}

@JvmName("addOnPageSelectedListenerOf")
fun addOnPageSelectedListener(viewPager: ViewPager, action: (Int) -> Unit) = viewPager.addOnPageSelectedListener(action)

fun ViewPager.doOnPageSelected(action: (Int) -> Unit) = addOnPageSelectedListener(action)

fun ViewPager2.doOnPageSelected(action: (Int) -> Unit) = addOnPageSelectedListener(action)

fun ViewPager.addSimplePageListener(action: (Int) -> Unit) = addOnPageSelectedListener(action)

fun ViewPager2.addSimplePageListener(action: (Int) -> Unit) = addOnPageSelectedListener(action)

fun ViewPager.addPageChangeListener(
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    onPageSelected: ((Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null
) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged?.invoke(state)
        }
    })
}

fun ViewPager.addOnPageChangeListener(
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    doOnPageSelected: ((Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null
) = addPageChangeListener(onPageScrolled, doOnPageSelected, onPageScrollStateChanged)

fun logContent(content: String) {
    Log.w("Extensions", content)
}

fun logIssue(content: String) = logContent(content)

fun logMessage(content: String) = logContent(content)

fun reportIssue(content: String, extra: Any? = null) = logContent(if (extra == null) content else "$content: $extra")

/**
 * Logs message when failed is true; it never throws.
 */
fun requireNonEmptyNoop(message: String, failed: Boolean) {
    if (failed) logContent(message)
}

/**
 * Runs action and drops any exception it throws.
 */
fun runSafelyOrIgnore(action: () -> Unit) {
    try {
        action()
    } catch (ignored: Throwable) {
    }
}

fun runSafely(action: () -> Unit) = runSafelyOrIgnore(action)

fun setBusinessName(button: DownloadButton, businessName: String) = button.setBusinessName(businessName)

fun setTagObject(button: DownloadButton, data: Any?) = button.setTagObject(data)

/*
 * A download's own kind stands in its meta under "extra_download_type": "smooth_game" and
 * "dual_download_vgame" run in the virtual space, "dual_download_local" installs on the phone,
 * "静默更新" is a silent update and "下载模拟器" a simulator download. "simulator_game" holds the
 * format of a game that needs a simulator.
 */
private const val EXTRA_DOWNLOAD_TYPE = "extra_download_type"
private const val DUAL_DOWNLOAD_VGAME = "dual_download_vgame"
private const val DUAL_DOWNLOAD_LOCAL = "dual_download_local"

fun DownloadEntity.getMetaValue(key: String): String? = meta[key]

@JvmName("getMetaValueOf")
fun getMetaValue(entity: DownloadEntity, key: String): String? = entity.getMetaValue(key)

/**
 * Stores value under key; a null value leaves the meta as it is.
 */
fun DownloadEntity.putMetaIfNotNull(key: String, value: String?) {
    if (value != null) meta[key] = value
}

@JvmName("putMetaIfNotNullOf")
fun putMetaIfNotNull(entity: DownloadEntity, key: String, value: String?) = entity.putMetaIfNotNull(key, value)

/**
 * A separate copy of the entity, made through its JSON form; null when it cannot be copied.
 */
fun copyEntity(entity: DownloadEntity): DownloadEntity? = try {
    JsonUtils.getGson().fromJson(JsonUtils.toJson(entity), DownloadEntity::class.java)
} catch (e: Exception) {
    null
}

private val DownloadEntity.downloadType: String?
    get() = meta[EXTRA_DOWNLOAD_TYPE]

fun DownloadEntity.isSmoothOrVGame(): Boolean = downloadType == "smooth_game" || downloadType == DUAL_DOWNLOAD_VGAME

@get:JvmName("smoothOrVGame")
val DownloadEntity.isSmoothOrVGame: Boolean
    get() = isSmoothOrVGame()

@JvmName("isSmoothOrVGameOf")
fun isSmoothOrVGame(entity: DownloadEntity): Boolean = entity.isSmoothOrVGame()

fun DownloadEntity.isDualDownloadVGame(): Boolean = downloadType == DUAL_DOWNLOAD_VGAME

@get:JvmName("dualDownloadVGame")
val DownloadEntity.isDualDownloadVGame: Boolean
    get() = isDualDownloadVGame()

@JvmName("isDualDownloadVGameOf")
fun isDualDownloadVGame(entity: DownloadEntity): Boolean = entity.isDualDownloadVGame()

fun DownloadEntity.isDualDownloadLocal(): Boolean = downloadType == DUAL_DOWNLOAD_LOCAL

@JvmName("isDualDownloadLocalOf")
fun isDualDownloadLocal(entity: DownloadEntity): Boolean = entity.isDualDownloadLocal()

fun DownloadEntity.setDualDownloadVGame() {
    meta[EXTRA_DOWNLOAD_TYPE] = DUAL_DOWNLOAD_VGAME
}

@JvmName("setDualDownloadVGameOf")
fun setDualDownloadVGame(entity: DownloadEntity) = entity.setDualDownloadVGame()

fun DownloadEntity.setDualDownloadLocal() {
    meta[EXTRA_DOWNLOAD_TYPE] = DUAL_DOWNLOAD_LOCAL
}

val DownloadEntity.isSilentUpdate: Boolean
    get() = downloadType == "静默更新"

fun DownloadEntity.isSimulatorDownload(): Boolean = downloadType == "下载模拟器"

@get:JvmName("simulatorDownload")
val DownloadEntity.isSimulatorDownload: Boolean
    get() = isSimulatorDownload()

@JvmName("isSimulatorDownloadOf")
fun isSimulatorDownload(entity: DownloadEntity): Boolean = entity.isSimulatorDownload()

fun DownloadEntity.hasSimulatorGame(): Boolean = !meta["simulator_game"].isNullOrEmpty()

@get:JvmName("simulatorGame")
val DownloadEntity.hasSimulatorGame: Boolean
    get() = hasSimulatorGame()

@JvmName("hasSimulatorGameOf")
fun hasSimulatorGame(entity: DownloadEntity): Boolean = entity.hasSimulatorGame()

/** The game's category label ("game_category_in_chinese"), or "" when none was stored. */
fun DownloadEntity.getCategoryChinese(): String = meta["game_category_in_chinese"] ?: ""

@JvmName("getCategoryChineseOf")
fun getCategoryChinese(entity: DownloadEntity): String = entity.getCategoryChinese()

fun DownloadEntity.getGameCategory(): String? = meta["game_category"]

@JvmName("getGameCategoryOf")
fun getGameCategory(entity: DownloadEntity): String? = entity.getGameCategory()

fun DownloadEntity.setGameCategory(category: String) {
    meta["game_category"] = category
}

/** The app talks to the production servers (the developer setting for the test servers is off). */
fun isProdEnv(): Boolean = !DebugTools.isDevEnv()

fun toast(text: String) = ToastUtils.showToast(text)

@JvmName("toastText")
fun String.toast() = ToastUtils.showToast(this)

fun String.showErrorToast() = ToastUtils.showToast(this)

fun String.showToast() = ToastUtils.showToast(this)

/**
 * A width x height bitmap of the view drawn shifted by dx, dy pixels.
 */
fun View.captureViewBitmapWithOffset(width: Int, height: Int, dx: Float, dy: Float): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.translate(dx, dy)
    draw(canvas)
    return bitmap
}

fun TextView.setHtmlText(text: Spanned) {
    setText(text)
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Sets the brief and the full text of an expandable text. A tap on a link in them opens the url
 * through the default url handler with the entrance, then passes the url to onLinkClick.
 */
fun ExpandTextView.setExpandableText(brief: Spanned, full: Spanned, entrance: String, onLinkClick: (String) -> Unit) {
    fun withLinks(text: Spanned): Spanned {
        val spannable = SpannableStringBuilder(text)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val handler = ARouter.getInstance().build("/services/defaultUrlHandler").navigation()
                    if (handler is IDefaultUrlHandlerProvider) {
                        handler.interceptUrl(widget.context, span.url, entrance)
                    }
                    onLinkClick(span.url)
                }
            }, start, end, flags)
        }
        return spannable
    }
    setTextWithBrief(withLinks(brief), withLinks(full))
    movementMethod = LinkMovementMethod.getInstance()
}

/** The page follows the app's dark mode. */
fun WebView.syncNightMode() = setForceDark(DarkModeManager.isSystemDarkMode(context))

/**
 * Runs action only in the app's main process (the one named after the package), so receivers and
 * start-up work do not run again in its other processes.
 */
fun runIfMatchingChannel(action: () -> Unit) {
    val processName = ProcessNameUtils.getCurrentProcessName()
    if (processName == null || processName == AppHolder.getApp().packageName) action()
}

/** The class an ARouter path leads to, or null when no route has that path. */
fun getDestinationClass(path: String): Class<*>? {
    val postcard = ARouter.getInstance().build(path)
    return try {
        LogisticsCenter.completion(postcard)
        postcard.destination
    } catch (e: Exception) {
        null
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Text that goes into a post's inserted link card, with its double quotes made single.
 */
fun replaceDoubleQuotes(text: String): String = text.replace("\"", "'")
/** Calls [onProgress] with each new progress of the bar, whether the user or the code moved it. */
fun SeekBar.setOnSeekBarProgress(onProgress: (Int) -> Unit) {
    setOnSeekBarChanged(onProgress) {}
}

/** Calls [onProgress] with each new progress of the bar and [onStop] when the user lets go of it. */
fun SeekBar.setOnSeekBarChanged(onProgress: (Int) -> Unit, onStop: () -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            onProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            onStop()
        }
    })
}

/** Gives the view the theme's borderless tap ripple as its background. */
fun View.setClickableRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/** The byte count as a size text with its unit, e.g. 1536000 gives "1.54 MB". */
fun Long.formatFileSize(): String = Formatter.formatFileSize(AppHolder.getApp(), this)
/**
 * Dims the view while a finger is down on it; the touch still goes on to the click listener.
 */
fun View.applyPressedEffect() {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}
