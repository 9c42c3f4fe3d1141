// Stand-in for Splitties (not served by any registry): the view DSL core (Ui, themed contexts, view creation, layout params).
package splitties.views.dsl.core

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

interface Ui {
    val ctx: Context
    val root: View
}

/** This context, or one wrapped with the given theme when it is not 0. */
fun Context.withTheme(themeResId: Int): Context = if (themeResId == 0) this else ContextThemeWrapper(this, themeResId)

interface ViewFactory {
    operator fun <V : View> invoke(clazz: Class<out V>, context: Context): V
}

private object ReflectViewFactory : ViewFactory {
    override fun <V : View> invoke(clazz: Class<out V>, context: Context): V =
        clazz.getConstructor(Context::class.java).newInstance(context)
}

val Context.viewFactory: ViewFactory
    get() = ReflectViewFactory

inline fun Ui.textView(id: Int = View.NO_ID, theme: Int = 0, initView: TextView.() -> Unit = {}): TextView =
    TextView(ctx.withTheme(theme)).also { it.id = id }.apply(initView)

inline fun View.space(id: Int = View.NO_ID, theme: Int = 0, initView: Space.() -> Unit = {}): Space =
    Space(context.withTheme(theme)).also { it.id = id }.apply(initView)

fun <V : View> ViewGroup.add(view: V, lp: ViewGroup.LayoutParams): V = view.also { addView(it, lp) }

inline val View.wrapContent: Int
    get() = ViewGroup.LayoutParams.WRAP_CONTENT

var ViewGroup.MarginLayoutParams.startMargin: Int
    get() = marginStart
    set(value) {
        marginStart = value
    }

var ViewGroup.MarginLayoutParams.endMargin: Int
    get() = marginEnd
    set(value) {
        marginEnd = value
    }
