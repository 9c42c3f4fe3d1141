/*
 * Hosts MessageListFragment inside the toolbar activity shell and keeps the status bar on the
 * statusBarBackground color. createIntent packs the caller's message and game arguments into a
 * Bundle. getExtraIntent rebuilds an intent that names only the activity and fragment classes. The
 * status bar style is set once in onCreate and set again on every night-mode refresh.
 */
package com.gh.gamecenter.message.view.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.message.ui.MessageListFragment
import com.gh.gamecenter.R

class MessageListActivity : ToolBarActivity()  {

    companion object {
        /**
         * Every argument is stored under its own string key. The fragment must read "game_type" in
         * snake case, while the other keys are camel case.
         */
        fun createIntent(context: Context, type: String,
                         name: String, gameId: String,
                         gameName: String, gameType: String, entrance: String): Intent {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("name", name)
            bundle.putString("gameId", gameId)
            bundle.putString("gameName", gameName)
            bundle.putString("game_type", gameType)
            bundle.putString("entrance", entrance)
            // The fragment class and the bundle go to createIntentWithBundle together, so the
            // fragment receives these values.
            return createIntentWithBundle(context, MessageListActivity::class.java, MessageListFragment::class.java
                    , bundle)
        }
    }

    override fun getExtraIntent(): Intent? {
        return createIntent(this, MessageListActivity::class.java,
                MessageListFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // This runs after super.refreshNightMode(), so the status bar colors are reapplied after
        // the night-mode refresh has finished.
        setStatusBarStyle(this, R.color.statusBarBackground, R.color.statusBarBackground)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.statusBarBackground, R.color.statusBarBackground)
    }
}
