/*
 * Hosts GameServerTestV2ListFragment in a toolbar activity with a download menu. getIntent puts
 * the column id and name into a bundle, which ToolBarActivity.getTargetIntent attaches for the
 * fragment; getExtraIntent builds the same target without that bundle.
 */
package com.gh.gamecenter.servers.gametest2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.gameserver.GameServerTestV2ListFragment
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * The new-game test list ("新游开测") opened from the "全部" of a test column: hosts
 * GameServerTestV2ListFragment, which reads the column id under "id" and its name under "name".
 */
class GameServerTestV2Activity : DownloadToolbarActivity() {

    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this, GameServerTestV2Activity::class.java, GameServerTestV2ListFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateMenu(R.menu.menu_download)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Applied again after a night-mode switch, so the bar takes the ui_surface color of the
        // new mode.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }

    companion object {
        fun getIntent(context: Context, id: String, name: String): Intent {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            return ToolBarActivity.getTargetIntent(context, GameServerTestV2Activity::class.java, GameServerTestV2ListFragment::class.java, bundle)
        }
    }
}
