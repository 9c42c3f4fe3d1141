/*
 * Hosts the video post page. It creates the activity-scoped SolmeRoViewModel from its arguments,
 * sets up the top player, a two-page pager with custom tab views, and the reply and retry buttons,
 * then reacts to the view model's results. A loaded video fills the player, game card and comment
 * count, and picks one of the content, no-data and no-connection views. Owner and moderator
 * actions come back from the share panel through onActivityResult and run as action objects that
 * reach this fragment through the companion accessors. The player pauses in onPause and is
 * released from PlayerCache when the view goes.
 */
package forum.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.activitypicker.SharePanel
import app.analytics.observeNonNull
import app.articledetail.TopCommunityCategoryDialog
import app.solmero.VideoDescListFragment
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.video.feed.PlayerCache
import app.videocomment.VideoCommentFragment
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.FragmentSolmeRoDetailBinding
import com.gh.gamecenter.databinding.TabItemSolmeRoDetailBinding
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import resource.Status
import video.SolmeRoViewModel

/**
 * 视频帖详情：顶部播放器，下方“详情”“评论”两个标签页，底部评论入口；视频数据由 Activity 级别的
 * SolmeRoViewModel 提供，两个标签页共用
 */
class SolmeRoDetailFragment : ToolbarFragment() {

    private lateinit var mBinding: FragmentSolmeRoDetailBinding
    private lateinit var mViewModel: SolmeRoViewModel

    private var videoId = ""
    private var bbsId = ""
    /**
     * The count label in the comment tab; null until initTabs has built the tabs.
     */
    private var commentCountTv: android.widget.TextView? = null

    /**
     * One instance serves both as the second page and as the target of the reply button.
     */
    private val commentFragment = VideoCommentFragment()

    override fun getLayoutId() = R.layout.fragment_forum_video_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing ids become empty strings rather than null.
        videoId = arguments?.getString("videoId") ?: ""
        bbsId = arguments?.getString("bbs_id") ?: ""
        // 子页面通过 ViewModelProviders.of(requireActivity()) 取同一个实例，所以必须先在这里带参数创建
        mViewModel = ViewModelProviders.of(
            requireActivity(),
            SolmeRoViewModel.ViewModelFactory(videoId, arguments?.getString("recommend_id") ?: "")
        ).get(SolmeRoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentSolmeRoDetailBinding.bind(view)

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.toolbar.inflateMenu(R.menu.menu_article_detail)
        // The follow item of the shared menu is never shown on this page.
        mBinding.toolbar.menu.findItem(R.id.menu_follow)?.isVisible = false
        mBinding.toolbar.menu.findItem(R.id.menu_more)?.setOnMenuItemClickListener {
            showMoreMenu()
            true
        }

        mBinding.topVideoView.viewModel = mViewModel
        mBinding.topVideoView.parentTag = tag ?: ""
        // The player view shares the view model and registers its observers against this fragment.
        mBinding.topVideoView.registerObservers(this)

        initTabs()

        mBinding.replyTv.setOnClickListener {
            // Switches to the comment page before opening its input.
            mBinding.fragmentViewPager.currentItem = 1
            commentFragment.openCommentInput()
        }
        mBinding.reuseNoConnection.root.setOnClickListener {
            // Retry swaps the error view for the loading view; the result observer hides the
            // loading view again.
            mBinding.reuseNoConnection.root.isVisible = false
            mBinding.reuseLoading.root.isVisible = true
            mViewModel.loadVideo()
        }

        observeViewModel()
    }

    private fun initTabs() {
        // Both pages are given this fragment's arguments.
        val fragments = listOf<Fragment>(
            VideoDescListFragment().withArguments(arguments),
            commentFragment.withArguments(arguments)
        )
        val titles = listOf("详情", "评论")
        // Only the visible page is resumed; the other is held at started.
        mBinding.fragmentViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        // A limit equal to the page count keeps both pages alive while switching.
        mBinding.fragmentViewPager.offscreenPageLimit = fragments.size
        mBinding.fragmentTabLayout.setupWithViewPager(mBinding.fragmentViewPager)
        mBinding.fragmentTabIndicator.setupWithTabLayout(mBinding.fragmentTabLayout)
        mBinding.fragmentTabIndicator.setupWithViewPager(mBinding.fragmentViewPager)
        mBinding.fragmentTabIndicator.setIndicatorWidth(20)
        // Each tab gets a custom view; the first starts checked, and the second's count label is
        // kept in commentCountTv.
        for (index in 0 until mBinding.fragmentTabLayout.tabCount) {
            mBinding.fragmentTabLayout.getTabAt(index)?.let {
                val tabBinding = TabItemSolmeRoDetailBinding.inflate(LayoutInflater.from(requireContext()), it.view, false)
                tabBinding.tabTitle.text = titles[index]
                tabBinding.tabTitle.isChecked = index == 0
                if (index == 1) commentCountTv = tabBinding.tabCount
                it.customView = tabBinding.root
            }
        }
        mBinding.fragmentViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Checks only the selected tab's title, then reports the position to
                // TabClickTracker.
                for (index in 0 until mBinding.fragmentTabLayout.tabCount) {
                    mBinding.fragmentTabLayout.getTabAt(index)?.customView
                        ?.findViewById<android.widget.CheckedTextView>(R.id.tab_title)?.isChecked = index == position
                }
                TabClickTracker.invoke(position)
            }
        })
        // 评论入口打开的详情直接停在评论页
        if (arguments?.getInt("PAGE_INDEX", 0) == 1) {
            mBinding.fragmentViewPager.setCurrentItem(1, false)
        }
    }

    private fun observeViewModel() {
        // Any result ends loading. Success with data shows the video, a 404 error shows the
        // no-data view, and every other outcome, success without data included, shows no
        // connection.
        mViewModel.videoResult.observeNonNull(viewLifecycleOwner) {
            mBinding.reuseLoading.root.isVisible = false
            if (it.status == Status.SUCCESS && it.data != null) {
                mBinding.reuseNoConnection.root.isVisible = false
                mBinding.reuseNoneData.root.isVisible = false
                showVideo(it.data)
            } else if (it.error?.code() == 404) {
                mBinding.reuseNoneData.root.isVisible = true
            } else {
                mBinding.reuseNoConnection.root.isVisible = true
            }
        }
        mViewModel.videoLiveData.observeNonNull(viewLifecycleOwner) {
            // Later updates of the video keep the comment tab's count current.
            commentCountTv?.text = it.count.comment.toString()
        }
        mViewModel.reportState.observeNonNull(viewLifecycleOwner) {
            // True means the delete went through: a toast, then the page closes.
            if (it) {
                showToast("删除成功")
                requireActivity().finish()
            }
        }
        // Favourite and subscribe successes reload the video, so the page shows the new state.
        mViewModel.favoriteState.observeNonNull(viewLifecycleOwner) {
            if (it) {
                showToast("操作成功")
                mViewModel.loadVideo()
            }
        }
        mViewModel.subscribeState.observeNonNull(viewLifecycleOwner) {
            if (it) {
                showToast("操作成功")
                mViewModel.loadVideo()
            }
        }
        mViewModel.topState.observeNonNull(viewLifecycleOwner) {
            // Any value gives a toast: true after pinning, false after unpinning.
            showToast(if (it) "置顶成功" else "已取消置顶")
        }
    }

    private fun showVideo(entity: SolmeRoEntity) {
        // Every shown result is written to history, reloads after favourite or subscribe included.
        mViewModel.recordHistory(entity)
        mBinding.topVideoView.setSolmeRoEntity(entity)
        mBinding.topVideoView.loadThumbnail(entity.poster)
        mBinding.topVideoView.setUp(entity.url, true, "")
        mBinding.topVideoView.setVideoStatus(entity.status)
        commentCountTv?.text = entity.count.comment.toString()

        val game = entity.game
        // The game card is hidden when the post has no game, and then no click handler is set.
        mBinding.gameInfoContainer.isVisible = game != null
        if (game != null) {
            mBinding.gameIconView.setGameIcon(game, false)
            mBinding.gameNameTv.text = game.name
            // A star of 0 or less shows no score.
            mBinding.gameScoreTv.text = if (game.star > 0) game.star.toString() else ""
            mBinding.gameInfoContainer.setOnClickListener {
                GameDetailActivity.openWithEntity(requireContext(), game, entrance, null)
            }
        }
        // 审核中或未通过的视频不能评论
        mBinding.bottomContainer.isVisible = entity.status == "pass"
    }

    private fun showMoreMenu() {
        val entity = getSolmeRoEntity(this) ?: return
        // The owner is the post author whose id matches the logged-in account.
        val isOwner = entity.user.id == AccountManager.getInstance().userId
        val permissions = entity.me.moderatorPermissions
        val list = mutableListOf<MenuItemEntity>().apply {
            // Entries depend on role, status and permission. Owners can edit passed posts.
            // Moderators on passed posts get highlight or unhighlight and pin or unpin, each only
            // with its permission above -1. Delete is for owners or for moderators with hide
            // permission. For example, a moderator with topVideo = 0 on an unpinned post sees 置顶.
            if (isOwner && entity.status == "pass") {
                add(MenuItemEntity("修改", R.drawable.icon_more_panel_edit))
            }
            if (entity.me.isModerator && entity.status == "pass") {
                if (entity.displayChoicenessStatus == "pass") {
                    if (permissions.cancelHighlightVideo > -1) add(MenuItemEntity("取消精选", R.drawable.icon_more_panel_essence_cancel))
                } else if (permissions.highlightVideo > -1) {
                    add(MenuItemEntity("加精选", R.drawable.icon_more_panel_essence))
                }
                if (entity.top == null) {
                    if (permissions.topVideo > -1) add(MenuItemEntity("置顶", R.drawable.icon_more_panel_top))
                } else if (permissions.cancelTopVideo > -1) {
                    add(MenuItemEntity("取消置顶", R.drawable.icon_more_panel_top_cancel))
                }
            }
            if ((entity.me.isModerator && permissions.hideVideo > -1) || isOwner) {
                add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
            }
        }
        // onActivityResult handles the choice when it comes back under
        // SharePanel.REQUEST_MENU_ITEM.
        SharePanel.show(requireActivity() as AppCompatActivity, list, entity.title, null, entity.status, tag ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SharePanel.REQUEST_MENU_ITEM || resultCode != Activity.RESULT_OK) return
        // Actions run on the current entity; without one nothing happens.
        val entity = getSolmeRoEntity(this) ?: return
        // The menu text picks the action, so these strings must match those built in showMoreMenu.
        when (data?.getParcelableExtra<MenuItemEntity>("data")?.text) {
            "修改" -> startActivity(VideoPublishActivity.createSolmeRoIntent(requireContext(), entity, entrance, "视频帖详情"))
            "加精选" -> ToggleHighlightAction(true, this).invoke()
            "取消精选" -> ToggleHighlightAction(false, this).invoke()
            "置顶" -> TopCommunityCategoryDialog.show(childFragmentManager, SetTopCategoryAction(this))
            "取消置顶" -> CancelTopAction(this).invoke()
            "删除" -> ReportVideoAction(this).invoke()
        }
    }

    override fun shouldInterceptBack(): Boolean {
        // 全屏播放时返回键先退出全屏
        if (::mBinding.isInitialized && mBinding.topVideoView.isIfCurrentIsFullscreen) {
            // The result of leaving full screen decides whether back is consumed.
            return PlayerCache.backFromFullScreen(requireContext(), mBinding.topVideoView.key)
        }
        return super.shouldInterceptBack()
    }

    override fun onPause() {
        super.onPause()
        // The guard covers a view that was never created.
        if (::mBinding.isInitialized) mBinding.topVideoView.onVideoPause()
    }

    override fun onDestroyView() {
        // Releases this player's entry in PlayerCache by its key before the view is torn down.
        if (::mBinding.isInitialized) PlayerCache.release(mBinding.topVideoView.key)
        super.onDestroyView()
    }

    companion object {
        /**
         * Accessors for code outside the fragment, such as the menu actions that are given this
         * fragment.
         */
        fun getViewModelOf(fragment: SolmeRoDetailFragment): SolmeRoViewModel = fragment.mViewModel

        /**
         * Prefers the latest video data and falls back to the last load result.
         */
        fun getSolmeRoEntity(fragment: SolmeRoDetailFragment): SolmeRoEntity? =
            fragment.mViewModel.videoLiveData.value ?: fragment.mViewModel.videoResult.value?.data

        fun getVideoId(fragment: SolmeRoDetailFragment): String = fragment.videoId
    }
}
