package app.layout

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.withTheme

/**
 * [ConstraintLayout]的快捷创建
 */
inline fun Context.createConstraintLayout(viewId: Int = View.NO_ID, themeId: Int = 0,
                                          initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout {
    // The theme is applied through withTheme before the view is built, so the layout inflates with that
    // theme rather than the receiver's own.
    val designedThemeContext = this.withTheme(themeId)
    return ConstraintLayout(designedThemeContext).apply {
        // Defaults to View.NO_ID, so the view has no id unless the caller supplies one.
        id = viewId
        initView(this)
    }
}

/**
 * [ConstraintLayout]的快捷创建
 */
inline fun View.createConstraintLayout(viewId: Int = View.NO_ID, themeId: Int = 0,
                                       initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout {
    // Uses the view's own context, so the new layout follows the parent's theme unless themeId
    // overrides it.
    val designedThemeContext = this.context.withTheme(themeId)
    return ConstraintLayout(designedThemeContext).apply {
        id = viewId
        initView(this)
    }
}

/**
 * [ConstraintLayout]的快捷创建
 */
inline fun Ui.createConstraintLayout(viewId: Int = View.NO_ID, themeId: Int = 0,
                                      initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout {
    // Same as the other builders, but the base context comes from ctx.
    val designedThemeContext = this.ctx.withTheme(themeId)
    return ConstraintLayout(designedThemeContext).apply {
        id = viewId
        initView(this)
    }
}
