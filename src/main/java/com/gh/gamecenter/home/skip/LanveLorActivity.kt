/*
 * Hosts a single LanveLorFragment in R.id.placeholder and passes the launching intent's extras to
 * it as its arguments. The status bar stays transparent, and its icon mode follows night mode.
 * createIntent packs the games as a parcelable array list keyed by GameEntity's class name.
 */
package com.gh.gamecenter.home.skip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.lanvelor.LanveLorFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.feature.entity.GameEntity
import java.util.ArrayList

class LanveLorActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_bravimex

    override fun refreshNightMode() {
        super.refreshNightMode()
        // The status bar is set again after a night-mode refresh so its icon mode follows the new
        // mode.
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, !nightMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looking up by tag first reuses a fragment the manager restored after recreation; only
        // when none exists is a new one built from the intent extras.
        val fragment = supportFragmentManager.findFragmentByTag(LanveLorFragment::class.java.name)
            ?: LanveLorFragment().apply { arguments = intent.extras }
        supportFragmentManager.beginTransaction().replace(R.id.placeholder, fragment, LanveLorFragment::class.java.name).commit()

        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, !nightMode)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, games: List<GameEntity>): Intent {
            return Intent(context, LanveLorActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // that type.
                putParcelableArrayListExtra(GameEntity::class.java.name, ArrayList(games))
            }
        }
    }
}
