/*
 * Shows a game's video collection. A header with the game's icon, name, like count and video count
 * is loaded through VideoInfoViewModel, above two VideoListFragment tabs for the same game sorted
 * by votes and by upload time. The game id arrives as the "gameId" extra set by createIntent and
 * is shared by both fragments, the view model factory and the header's click through to game
 * detail. refreshNightMode recolors the toolbar, the tab container and the tab titles.
 */
package com.gh.gamecenter.video.game

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.adapter2.TabPagerAdapter
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.observeNonNull
import app.util2.CountFormatter
import app.util2.ScreenUtil
import resource.Status
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.databinding.ActivityVideoGameBinding
import app.braroria.VideoListFragment
import app.braroria.VideoInfoViewModel

class BraroRiaActivity : ToolBarActivity() {
    private lateinit var mBinding: ActivityVideoGameBinding
    private lateinit var mViewModel: VideoInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("视频合集")
        setStatusBarColor(getColorById(R.color.text_181927))
        findViewById<TextView>(R.id.normal_title)?.setTextColor(Color.WHITE)
        mBinding = ActivityVideoGameBinding.bind(contentView)

        // A missing extra becomes an empty id, which is still passed to the fragments and the view
        // model.
        val gameId = intent.getStringExtra("gameId") ?: ""
        val tabs = arrayListOf("最热", "最新")
        val fragmentList = ArrayList<Fragment>()

        // Fragments restored after recreation are found under this prefix plus page index 0 or 1
        // and reused rather than duplicated.
        val fragmentTagPrefix = "android:switcher:" + mBinding.viewPager.id + ':'
        val hotFragment = supportFragmentManager.findFragmentByTag(fragmentTagPrefix + 0)
            ?: VideoListFragment()
        // Arguments are set again even on a reused fragment, so its game id and sort always match
        // the current intent.
        hotFragment.arguments = Bundle().apply {
            putString("gameId", gameId)
            // This is the sort key for the first tab, 最热; the order of fragmentList must match the
            // order of tabs.
            putString("sort", "vote_recently:-1")
        }
        fragmentList.add(hotFragment)
        val latestFragment = supportFragmentManager.findFragmentByTag(fragmentTagPrefix + 1)
            ?: VideoListFragment()
        latestFragment.arguments = Bundle().apply {
            putString("gameId", gameId)
            putString("sort", "time.upload:-1")
        }
        fragmentList.add(latestFragment)
        // With two pages this is 2, so both lists stay alive while switching tabs.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        mBinding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, fragmentList, tabs)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabIndicator.setupWithTabLayout(mBinding.tabLayout)
        mBinding.tabIndicator.setupWithViewPager(mBinding.viewPager)

        mViewModel = ViewModelProviders.of(this, VideoInfoViewModel.Factory(application, gameId))
            .get(VideoInfoViewModel::class.java)

        mViewModel.videoInfo.observeNonNull(this) {
            // Only a SUCCESS result updates the header, and other statuses leave it as it was. The
            // icon falls back to data.gameIcon when there is no game or neither of its icons is
            // set, and both counts default to 0.
            if (it.status == Status.SUCCESS) {
                val data = it.data
                val game = data?.game
                mBinding.gameIcon.loadIcon(game?.getRawIconOrIcon() ?: data?.gameIcon, game?.iconSubscript, game?.iconFloat)
                mBinding.gameName.text = game?.getShortName()
                mBinding.likeCount.text = CountFormatter.formatCountWan(data?.likeCount ?: 0)
                mBinding.videoCount.text = CountFormatter.formatCountWan(data?.videoCount ?: 0)
            }
        }
        mBinding.gameIcon.setOnClickListener {
            GameDetailActivity.openById(this, gameId, joinEntranceAndPath(entrance, "视频合集"))
        }
        mBinding.gameName.setOnClickListener {
            // Tapping the name behaves exactly like tapping the icon.
            mBinding.gameIcon.performClick()
        }
        ScreenUtil.setTranslucentStatusBar(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_game
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        findViewById<Toolbar>(R.id.normal_toolbar)?.setBackgroundColor(getColor(R.color.transparent, this))
        findViewById<Toolbar>(R.id.normal_toolbar)?.setNavigationIcon(R.drawable.ic_toolbar_back_white)
        mBinding.tabContainer.setBackgroundColor(getColor(R.color.ui_surface, this))
        for (i in 0 until mBinding.tabLayout.tabCount) {
            // Treats the tab view's second child as the title; a child that is not a TextView is
            // left untouched.
            mBinding.tabLayout.getTabAt(i)?.view?.getChildAt(1)?.let {
                if (it is TextView) {
                    it.setTextColor(ContextCompat.getColorStateList(this, R.color.text_tabbar_style))
                }
            }
        }
    }

    override fun getBackIconRes(): Int {
        return R.drawable.ic_toolbar_back_white
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, gameId: String, entrance: String?, path: String?): Intent {
            // Stores the joined entrance and path under "entrance", and the id under "gameId",
            // which is the key onCreate reads.
            return Intent(context, BraroRiaActivity::class.java).apply {
                putExtra("gameId", gameId)
                putExtra("entrance", joinEntranceAndPath(entrance, path))
            }
        }
    }
}
