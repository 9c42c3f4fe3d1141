package app.ui.attr

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * 用于在读取View自定义Attr的时候，对TypedArray进行自动回收
 *
 * Usage1：
 * ```
 * fun readDefaultAttrs(view: View, attrs: AttributeSet?, defStyleAttr: Int) {
 *   val readAttrsRes = intArrayOf(R.attr.def_attr1, R.attr.def_attr2, R.attr.def_attr3)
 *   view.readAttributes(attrs, readAttrsRes, defStyleAttr) {
 *     val attr1 = getInt(0, 0)
 *     val attr2 = getDimension(1, 0f)
 *     val attr3 = getColor(2, Color.BLACK)
 *   }
 * }
 * ```
 *
 * Usage2：
 * ```
 *   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.def_attr) {
 *     val readAttrsRes = intArrayOf(R.attr.def_attr1, R.attr.def_attr2, R.attr.def_attr3)
 *     readTypedArray(attrs, readAttrsRes, R.attr.def_attr, 0) {
 *       val attr1 = getInt(0, 0)
 *       val attr2 = getDimension(1, 0f)
 *       val attr3 = getColor(2, Color.BLACK)
 *     }
 *   }
 * ```
 */

/**
 * 如果没有定义defStyleRes，可以使用
 *
 * val defStyleAttr = R.attr.myDefaultAttr
 * view.readAttributes(attrs, readAttrsRes, defStyleAttr)
 */
inline fun <R> View.readAttributes(attrs: AttributeSet?, attrsRes: IntArray,
                                   defStyleAttr: Int, defStyleRes: Int = 0, func: TypedArray.() -> R): R {
    // Delegates with an explicit defStyleRes, which defaults to 0 here, meaning no fallback style
    // resource is applied.
    return readTypedArray(attrs, attrsRes, defStyleAttr, defStyleRes, func)
}

/**
 * Indexes inside func follow the order of attrsRes, so getInt(0, ...) reads attrsRes[0];
 * reordering the array silently changes what each index reads.
 */
inline fun <R> View.readTypedArray(attrs: AttributeSet?, attrsRes: IntArray,
                                   defStyleAttr: Int, defStyleRes: Int,  func: TypedArray.() -> R): R {
    // Whatever func returns is passed straight back to the caller, so values can be read out
    // before the array is recycled.
    return context.obtainStyledAttributes(attrs, attrsRes, defStyleAttr, defStyleRes).let { typedArray ->
        val result = typedArray.func()
        // Recycle runs only after func returns normally; if func throws, the TypedArray is never
        // recycled.
        typedArray.recycle()
        return@let result
    }
}
