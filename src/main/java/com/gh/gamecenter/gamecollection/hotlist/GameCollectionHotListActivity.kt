/*
 * Shows the hot list by placing GameCollectionHotListWrapperFragment, given the launching intent's
 * extras as arguments, into the placeholder view of its layout.
 */
package com.gh.gamecenter.gamecollection.hotlist

import android.os.Bundle
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import gamecollection.GameCollectionHotListWrapperFragment

class GameCollectionHotListActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_bravimex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment already registered under the class-name tag, such as one restored after
        // recreation, is reused instead of building a second copy.
        val fragment = supportFragmentManager.findFragmentByTag(GameCollectionHotListWrapperFragment::class.java.name)
            ?: GameCollectionHotListWrapperFragment().withArguments(intent.extras)
        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, fragment, GameCollectionHotListWrapperFragment::class.java.name)
            .commit()
    }
}
