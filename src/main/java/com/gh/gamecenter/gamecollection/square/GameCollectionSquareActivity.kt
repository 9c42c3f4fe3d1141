/*
 * Hosts the collection square fragment full screen under a translucent status bar. It reuses a
 * fragment already registered under its class-name tag and otherwise creates one with the intent
 * extras as arguments.
 */
package com.gh.gamecenter.gamecollection.square

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.home.collection.GameCollectionSquareFragment
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.feature.R
import app.util2.ScreenUtil

class GameCollectionSquareActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(GameCollectionSquareFragment::class.java.name)
        if (fragment == null) {
            fragment = GameCollectionSquareFragment().withArguments(intent.extras)
        }
        // Replacing under the same tag lets the lookup above find this fragment again, and the
        // commit goes through even after state has been saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.placeholder, fragment, GameCollectionSquareFragment::class.java.name)
                .commitAllowingStateLoss()
    }
}
