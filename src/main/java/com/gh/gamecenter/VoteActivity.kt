/*
 * Opens CyraNoFragment for one game. getIntent stores gameName and gameId in a bundle, and either
 * may be null. createIntentWithBundle attaches that bundle, which the toolbar shell hands to the
 * fragment. Night mode is enabled.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.cyrano.CyraNoFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 求版本: hosts CyraNoFragment for one game in the toolbar activity shell.
 */
class VoteActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, gameName: String?, gameId: String?): Intent {
            val args = Bundle()
            args.putString("gameName", gameName)
            args.putString("gameId", gameId)
            return createIntentWithBundle(context, VoteActivity::class.java, CyraNoFragment::class.java, args)
        }
    }
}
