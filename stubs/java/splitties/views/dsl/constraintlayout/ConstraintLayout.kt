// Stand-in for Splitties (not served by any registry): the ConstraintLayout DSL.
package splitties.views.dsl.constraintlayout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.withTheme
import splitties.views.existingOrNewId

inline fun Ui.constraintLayout(id: Int = View.NO_ID, theme: Int = 0, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    ConstraintLayout(ctx.withTheme(theme)).also { it.id = id }.apply(initView)

inline fun ConstraintLayout.lParams(
    width: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    height: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    initParams: ConstraintLayout.LayoutParams.() -> Unit = {}
): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(width, height).apply(initParams).apply { validate() }

fun ConstraintLayout.LayoutParams.topOfParent(margin: Int = topMargin) {
    topToTop = PARENT_ID
    topMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomOfParent(margin: Int = bottomMargin) {
    bottomToBottom = PARENT_ID
    bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.startOfParent(margin: Int = marginStart) {
    startToStart = PARENT_ID
    marginStart = margin
}

fun ConstraintLayout.LayoutParams.endOfParent(margin: Int = marginEnd) {
    endToEnd = PARENT_ID
    marginEnd = margin
}

fun ConstraintLayout.LayoutParams.topToTopOf(view: View, margin: Int = topMargin) {
    topToTop = view.existingOrNewId
    topMargin = margin
}

fun ConstraintLayout.LayoutParams.topToBottomOf(view: View, margin: Int = topMargin) {
    topToBottom = view.existingOrNewId
    topMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomToBottomOf(view: View, margin: Int = bottomMargin) {
    bottomToBottom = view.existingOrNewId
    bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomToTopOf(view: View, margin: Int = bottomMargin) {
    bottomToTop = view.existingOrNewId
    bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.startToStartOf(view: View, margin: Int = marginStart) {
    startToStart = view.existingOrNewId
    marginStart = margin
}

fun ConstraintLayout.LayoutParams.startToEndOf(view: View, margin: Int = marginStart) {
    startToEnd = view.existingOrNewId
    marginStart = margin
}

fun ConstraintLayout.LayoutParams.endToEndOf(view: View, margin: Int = marginEnd) {
    endToEnd = view.existingOrNewId
    marginEnd = margin
}

fun ConstraintLayout.LayoutParams.endToStartOf(view: View, margin: Int = marginEnd) {
    endToStart = view.existingOrNewId
    marginEnd = margin
}
