/*
 * Callback that opens the given user's home page through GameNavigator using the fragment's
 * context.
 */
package answer

import android.content.Context
import app.analytics3.GameNavigator
import callback.ActionCallback
import com.gh.gamecenter.feature.entity.UserEntity

class ProfileOpener(private val entity: UserEntity, private val fragment: AnswerDetailFragment) : ActionCallback {

    override fun onAction() {
        "${entity.name}（${entity.id}）"
        // requireContext throws if the fragment is not attached.
        val context: Context = fragment.requireContext()
        GameNavigator.openUserHome(context, entity.id)
    }
}
