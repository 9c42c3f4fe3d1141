/*
 * Shows a HomeVideoFragment in detail mode and tags its arguments with a per-instance UUID. When
 * the activity is destroyed, it releases the player cached under that id.
 */
package com.gh.gamecenter.video.detail

import android.os.Bundle
import app.util2.ScreenUtil
import app.video.feed.HomeVideoFragment
import app.video.feed.PlayerCache
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import java.util.UUID

class VideoDetailActivity : BaseActivity() {

    // Unique identifier of this detail page instance
    var instanceId: UUID = UUID.randomUUID()
    var videoFragment: HomeVideoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        val bundle = intent.extras
        // When the intent has no extras, bundle is null and neither the uuid nor the detail flag
        // is added.
        bundle?.putString("uuid", instanceId.toString())
        bundle?.putBoolean("is_detail_page", true)
        videoFragment = supportFragmentManager
            .findFragmentByTag(HomeVideoFragment::class.java.name) as? HomeVideoFragment
            ?: HomeVideoFragment().withArguments(bundle) as HomeVideoFragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_activity_content, videoFragment!!, HomeVideoFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Releases the key "detail_<instanceId>" now and again 500 ms later through the inherited
        // handler, so a player cached under that key just after destruction is released too.
        PlayerCache.release("detail_$instanceId")
        handler.postDelayed({
            PlayerCache.release("detail_$instanceId")
        }, 500)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun handleBackPressed(): Boolean {
        // The result is true only when a current child fragment exists and reports full screen; a
        // missing fragment gives false.
        val isFullscreen = if (videoFragment?.getCurrentFragment() != null) {
            videoFragment?.getCurrentFragment()?.isFullScreen()
        } else {
            null
        }
        return isFullscreen?: false
    }
}
