/*
 * Wraps the given activity's finish call as a no-argument callback.
 */
package answer

import androidx.fragment.app.FragmentActivity

class FinishActivityAction(private val activity: FragmentActivity) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
