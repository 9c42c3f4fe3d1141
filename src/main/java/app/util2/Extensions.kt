/*
 * Kotlin shorthands that hand JSON, MD5, count and date formatting to the app's helper objects,
 * plus lambda listeners for animators. Both Animator helpers go through addAnimatorListener, which
 * adds one more listener per call.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's one Gson. */
val gson: Gson
    get() = JsonUtils.gson

fun Any.toJson(): String = JsonUtils.toJson(this)

/** Null for blank or unparsable JSON. */
inline fun <reified T> String.toObject(): T? = try {
    // Because T is reified, the anonymous TypeToken subclass records the full type, so a
    // List<String> comes back as strings rather than Gson's untyped defaults.
    gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
} catch (e: Exception) {
    null
}

fun String.textMd5(): String = Md5Util.textMd5(this)

fun Int.formatCountWan(): String = CountFormatter.formatCountWan(this)

/** A timestamp (seconds or milliseconds) as a date, yyyy-MM-dd. */
fun formatTime(time: Long): String = DateUtils.formatTimestamp(time)

fun Animator.doOnAnimationStart(action: (Animator) -> Unit) = addAnimatorListener(onStart = action)

fun Animator.doOnAnimationEnd(action: (Animator) -> Unit) = addAnimatorListener(onEnd = action)

/**
 * setListener replaces any listener already set on this ViewPropertyAnimator, so a second call
 * drops the first action.
 */
fun ViewPropertyAnimator.doOnAnimationEnd(action: (Animator) -> Unit): ViewPropertyAnimator =
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = action(animation)
    })

fun Animator.addAnimatorListener(onStart: ((Animator) -> Unit)? = null, onEnd: ((Animator) -> Unit)? = null) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke(animation)
        }
    })
}
