/*
 * Hosts one CommunityHomeFragment and passes it the launch extras with "is_detail_page" set to
 * true.
 */
package com.gh.gamecenter.forum.home

import android.os.Bundle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import forum3.CommunityHomeFragment

class CommunityActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_community
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        // With no extras, bundle is null, so the flag is never set.
        bundle?.putBoolean("is_detail_page", true)
        // A fragment restored under its class-name tag is reused, so recreation adds no second
        // copy; a tag match of another type is replaced by a new instance.
        val fragment = (supportFragmentManager.findFragmentByTag(CommunityHomeFragment::class.java.name) as? CommunityHomeFragment)
            ?: CommunityHomeFragment().withArguments(bundle)
        if (!fragment.isAdded) supportFragmentManager
            .beginTransaction()
            .add(R.id.layout_activity_content, fragment, CommunityHomeFragment::class.java.name)
            .commit()
    }
}
