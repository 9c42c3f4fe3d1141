/*
 * Opens a user's home page by hosting UserHomeFragment in the toolbar activity, keyed by the user
 * id passed to createIntent. The status bar is made transparent. The user id found in the
 * fragment's arguments is also reported as the business id.
 */
package com.gh.gamecenter.personalhome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.fans.UserHomeFragment
import app.util2.ScreenUtil

class UserHomeActivity : ToolBarActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, userId: String, entrance: String?, path: String?): Intent {
            val bundle = Bundle().apply {
                putString("user_id", userId)
                // The "entrance" extra holds the combined value from joinEntranceAndPath, and the
                // path is also stored on its own under "path".
                putString("entrance", joinEntranceAndPath(entrance, path))
                putString("path", path)
            }
            return getTargetIntent(
                context,
                UserHomeActivity::class.java,
                UserHomeFragment::class.java,
                bundle
            )
        }
    }

    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, UserHomeActivity::class.java, UserHomeFragment::class.java)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun applyThemeToView(view: View?) {
        applyThemeToViews(
            view, listOf(
                R.id.allType,
                R.id.videoType,
                R.id.articleType,
                R.id.questionType,
                R.id.answerType,
                R.id.tab_title,
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackVisible(true)
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, false)
    }

    override fun getBusinessIds(): Pair<String, String> {
        // Reads the id from the current fragment's arguments and returns an empty id when they are
        // missing; the second value is always empty.
        return Pair(currentFragment.arguments?.getString("user_id").orEmpty(), "")
    }
}
