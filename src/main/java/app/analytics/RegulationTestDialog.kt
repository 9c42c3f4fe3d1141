package app.analytics

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics3.GameNavigator
import app.user.AccountManager

/**
 * Runs action at once, unless the user is due a reminder of the etiquette exam (the exam is on,
 * not passed, and not reminded before): then a dialog offers the exam, and "以后再说" goes on with
 * the action.
 */
fun Context.showRegulationTestDialogIfNeeded(action: () -> Unit) {
    if (!AccountManager.getInstance().shouldRemindRegulationTest()) {
        action()
        return
    }
    CommonDialogs.buildAlertDialog(
        this,
        "社区答题",
        "参与社区答题，了解社区规范后再发布内容吧",
        "去答题",
        "以后再说",
        confirmClickCallback = { GameNavigator.navigateToEtiquetteExam(this) },
        cancelClickCallback = action
    )
}

fun Fragment.showRegulationTestDialogForFragment(action: () -> Unit) =
    requireContext().showRegulationTestDialogIfNeeded(action)

@JvmName("showRegulationTestDialogForFragmentWith")
fun showRegulationTestDialogForFragment(fragment: Fragment, action: () -> Unit) =
    fragment.showRegulationTestDialogForFragment(action)
