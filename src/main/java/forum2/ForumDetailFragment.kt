/*
 * Builds a forum's detail screen: a collapsing header with the forum's icon, background, heat,
 * moderators, pinned links and follow button, a horizontal section strip, and a pager of list tabs
 * with an optional zone tab. Data comes from ForumViewModel LiveData: the forum detail, sections,
 * new answers and the moderator-application status. The pager is built in onLazyLoad with four
 * list tabs. When a detail result succeeds, setupSections fills the header and may insert the zone
 * tab at index 2, which moves the question and video tabs to 3 and 4. The fragments and titles
 * lists from the base class, the forumDetail field and the two moving tab indices are the state
 * that the page listener, the refresh listener and the tab styling all read.
 */
package forum2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.ui3.BaseTabFragment
import app.ui3.BaseTabsFragment
import app.adapter2.TabPagerAdapter
import callback.PairCallback
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.databinding.ItemIconTabBinding
import com.gh.gamecenter.common.databinding.PopupAllTabsBinding
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AvatarBorderView
import com.gh.gamecenter.databinding.FragmentForumDetailBinding
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.eventbus.EBTopCommunityChanged
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.eventbus.EBForumFollowChange
import org.greenrobot.eventbus.EventBus
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.forum.moderator.ApplyModeratorActivity
import com.gh.gamecenter.forum.moderator.ModeratorListActivity
import com.gh.gamecenter.qa.article.draft.ArticleDraftActivity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity
import com.gh.gamecenter.gamedetail.fuli.FuLiFragment
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.ui2.EventDialog
import app.config.runOnUiThread
import app.analytics.BitmapUtils
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics3.AnalyticsEvents
import com.gh.gamecenter.common.entity.CommunityEntity
import app.analytics.checkLoginThen
import app.analytics.checkLoginThenFragment
import app.analytics.debounceActionWithInterval
import app.analytics.dip2px
import app.analytics.doOnPageSelected
import app.analytics.getOrNullSafe
import app.analytics.goneIf
import app.analytics.observeNonNull
import app.analytics.rgbToHsv
import app.analytics.setCompoundDrawableEnd
import app.analytics.setCompoundDrawableStart
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics.visibleIf
import app.analytics3.EventTracker2
import app.user.AccountManager
import app.user.UserRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resource.Resource
import resource.Status
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.callback2.RefreshableTab
import tracker.ResourceTimeObserver
import tracker.ResourceTimer
import tracker.asObserver
import tracker.withOwner
import app.util2.CountFormatter
import app.util2.SettingsStore
import app.util2.ScreenUtil
import app.util2.ToastUtils
import gamecenter.install.WebFragment
import kotlin.math.abs
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Child list fragments reach this class through ParentFragmentCallback (setQuestionButtonEnabled
 * and stopRefresh), and RefreshableTab lets a parent call scrollToTop on it.
 */
class ForumDetailFragment : BaseTabFragment(), RefreshableTab, ParentFragmentCallback {

    /**
     * The index constants give the tab layout before any zone is added. A zone tab takes index 2,
     * which TAB_QUESTION_INDEX also names, because the question tab is moved to 3 once a zone
     * exists (see questionTabIndex).
     */
    companion object {
        const val TAB_ALL_INDEX = 0
        const val TAB_ESSENCE_INDEX = 1
        const val TAB_ZONE_INDEX = 2
        const val TAB_QUESTION_INDEX = 2
        const val TAB_VIDEO_INDEX = 3

        const val TAB_NAME_ALL = "全部"
        const val TAB_NAME_ESSENCE = "精华"
        const val TAB_NAME_ZONE = "专区"
        const val TAB_NAME_QUESTION = "问答"
        const val TAB_NAME_VIDEO = "视频"

        const val SHOW_QUESTION_BUTTON_EVENT = "EB_SHOW_QUESTION_BUTTON"
        const val HIDE_QUESTION_BUTTON_EVENT = "EB_HIDE_QUESTION_BUTTON"

        /**
         * 0xc8 is 200, so the three request codes are 200, 201 and 202, and onActivityResult tells
         * the publish flows apart by them.
         */
        const val REQUEST_ARTICLE = 0xc8.toInt()
        const val REQUEST_QUESTION = 201
        const val REQUEST_VIDEO = 202

        const val MAX_VISIBLE_TOP_LINKS = 4
        const val ANIMATION_DURATION = 200L

        const val FORUM_TYPE_NAME = "论坛"
        const val FORUM_DETAIL_NAME = "论坛详情"

        /**
         * Pixel sizes of one pinned-link row and the extra gap, computed once by dip2px when the
         * class loads. They set the collapsed height of the pinned-link list to four rows plus one
         * gap: if they come out as 102 and 24, that height is 4 × 102 + 24 = 432 px.
         */
        var itemSize: Int = 34F.dip2px()
        var itemGap: Int = 8F.dip2px()
    }

    /**
     * Each reference is set either in populateFragments or, after a restore, in onTabFragmentReady
     * by the "path" argument. Until then it is null, so every use goes through a safe call.
     */
    private var allFragment: ForumArticleAskListFragment? = null
    private var essenceFragment: ForumArticleAskListFragment? = null
    private var zoneFragment: Fragment? = null
    private var questionFragment: ForumArticleAskListFragment? = null
    private var videoFragment: ForumArticleAskListFragment? = null

    /**
     * Created in onCreate with a factory keyed by forumId. initSectionList unwraps it with !!, so
     * it must be set before that call.
     */
    private var viewModel: ForumViewModel? = null
    private var forumDetail: ForumDetailEntity? = null
    private var sectionAdapter: SectionTabAdapter? = null
    private var allSectionsPopupWindow: PopupWindow? = null
    private lateinit var mBinding: FragmentForumDetailBinding
    private lateinit var mSkeleton: SkeletonScreen

    /**
     * Holds the pager position from before the current page change and is updated only at the end
     * of the page listener.
     */
    private var selectedPage = 0
    /**
     * True while the app bar's offset is within 2 px of fully expanded. Pull-to-refresh is enabled
     * only when this is true and the current list reports that it is at its top.
     */
    private var isAppBarExpanded = true
    /**
     * Flipped only in the end action of the arrow rotation, so a second tap during the 200 ms
     * animation still sees the old state.
     */
    private var topLinksExpanded = false
    /**
     * Records whether the collapsed toolbar title is showing, so onVisible and onNightModeChanged
     * can re-apply the matching status bar style.
     */
    private var titleVisible = false
    /**
     * True only when at least two sections were loaded. Even then the section strip shows only on
     * page 0.
     */
    private var sectionsEnabled = false
    /**
     * Makes zone insertion happen once. setupSections runs again whenever the detail reloads, for
     * example after EBTopCommunityChanged, and without this flag a second zone tab would be
     * inserted.
     */
    private var hasZone = false

    private var forumId = ""
    private var forumTypeName = ""
    private var selectedSection = ""
    private var applyModeratorStatus = ApplyModeratorStatusEntity()
    /**
     * These start at 2 and 3 and become 3 and 4 when a zone tab is inserted. The page listener,
     * the refresh listener and getSectionTitle all compare positions against these fields rather
     * than the constants.
     */
    private var questionTabIndex = TAB_QUESTION_INDEX
    private var videoTabIndex = TAB_VIDEO_INDEX

    /**
     * Wraps the forum-detail LiveData so the first delivered value logs a load event and the end
     * of loading logs a duration. The duration is divided by 1000.0, so a duration of 1530 is
     * logged as 1.53. Both logs read the name and game name from the resource, with an empty
     * string when data is missing.
     */
    private val loadTimeObserver: ResourceTimeObserver<Resource<ForumDetailEntity>> =
        ResourceTimer<Resource<ForumDetailEntity>>().withOwner(this)
            .onFirstData { resource ->
                ForumTracker.logForumLoaded(
                    forumId,
                    forumTypeName,
                    resource?.data?.name ?: "",
                    resource?.data?.game?.mName ?: ""
                )
            }
            .onLoadFinished { resource, duration ->
                ForumTracker.logForumLoadDuration(
                    forumId,
                    resource?.data?.name ?: "",
                    forumTypeName,
                    resource?.data?.game?.mName ?: "",
                    duration / 1000.0
                )
            }

    /**
     * Inflates with no parent and stores the binding in mBinding. onCreate and the rest of the
     * class read mBinding, so this must run before them.
     */
    override fun getContentView(): View {
        mBinding = FragmentForumDetailBinding.bind(layoutInflater.inflate(R.layout.fragment_forum_detail, null, false))
        return mBinding.root
    }

    /**
     * Reads the forum id and an optional preselected section id from the arguments, both
     * defaulting to empty. It then creates the view model and wires the header views, which is why
     * mBinding must already exist here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forumId = arguments?.getString("bbs_id", "") ?: ""
        selectedSection = arguments?.getString("bbs_section_id", "") ?: ""
        viewModel = ViewModelProviders.of(this, ForumViewModel.Factory(forumId)).get(ForumViewModel::class.java)

        // Places the refresh spinner's resting position below the status bar plus 40 dp, so it is
        // not drawn under the status bar.
        mBinding.refreshLayout.setProgressViewOffset(
            false,
            0,
            ScreenUtil.dpToPx(40F) + ScreenUtil.getStatusBarHeight(requireContext().resources)
        )
        // This first offset listener only gates pull-to-refresh. An offset of -1 counts as
        // expanded and -3 does not. A list page enables refresh when it is also at its top, and
        // any other page, such as the zone page, disables refresh.
        mBinding.forumAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val absOffset = abs(verticalOffset)
            isAppBarExpanded = absOffset <= 2
            // The pager's current item can point past the fragments list before the lists are
            // filled, so the index is checked before the lookup.
            if (mViewPager.currentItem < fragments.size) {
                val fragment = fragments.getOrNullSafe(mViewPager.currentItem)
                if (fragment != null) {
                    if (fragment is ForumArticleAskListFragment) {
                        mBinding.refreshLayout.isEnabled = isAppBarExpanded && fragment.isAtTop()
                    } else {
                        mBinding.refreshLayout.isEnabled = false
                    }
                }
            }
        })
        initSectionList()

        // The shimmer skeleton stays until the forumDetail observer in onLazyLoad hides it on the
        // first result, whether success or error. The retry button shows it again.
        mSkeleton = Skeleton.bind(mBinding.skeletonContainer)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8F)
            .gradientCenterColorWidth(0.1F)
            .load(R.layout.fragment_forum_detail_skeleton)
            .show()
        initListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer only feeds the load timer. The UI reacts to the same LiveData through the
        // observer registered in onLazyLoad.
        viewModel?.forumDetail?.observe(viewLifecycleOwner, loadTimeObserver.asObserver())

        // When this fragment stands alone, the toolbar's top margin follows the status bar inset.
        // The insets are returned as consumed so that child views do not apply them a second time.
        if (!isFromTabWrapper) {
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.forumAppbar) { _, insets ->
                (mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                WindowInsetsCompat.CONSUMED
            }
        }
        // Inside the main wrapper the margin is taken from the status bar height directly instead
        // of from the insets.
        if (isFromMainWrapper) {
            (mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ScreenUtil.getStatusBarHeight(requireContext().resources)
        }

        mBinding.toolbar.setNavigationOnClickListener {
            EventTracker2.trackFilterEvent("click_forum_detail_return", forumId, forumTypeName)
            requireActivity().finish()
        }
        mBinding.forumTopContentRv.layoutManager = LinearLayoutManager(requireContext())

        // The toolbar title and small icon appear once the header is collapsed past half of its range
        mBinding.forumAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isAdded) return@OnOffsetChangedListener
            // The title check below works as a state flag, so views and the status bar change only
            // when the header crosses the halfway point. With a total range of 300, an offset of
            // -151 shows the title and small icon, and an offset of -150 hides them again.
            val absOffset = abs(verticalOffset)
            val totalRange = appBarLayout.totalScrollRange
            if (absOffset > totalRange / 2) {
                if (mBinding.titleTv.text.isNullOrEmpty()) {
                    mBinding.titleTv.text = forumDetail?.name ?: ""
                    mBinding.forumThumbSmall.visibility = View.VISIBLE
                    titleVisible = true
                    updateStatusBarStyle(true)
                }
            } else {
                if (!mBinding.titleTv.text.isNullOrEmpty()) {
                    mBinding.titleTv.text = ""
                    mBinding.forumThumbSmall.visibility = View.GONE
                    titleVisible = false
                    updateStatusBarStyle(false)
                }
            }
            // Fires only when the header is fully collapsed, where the absolute offset equals the
            // total range.
            if (absOffset == totalRange) {
                mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        })

        // Runs on every page change. It shows the section strip only on page 0 when sections are
        // enabled, asks the newly shown list to refresh, recomputes whether pull-to-refresh is
        // allowed, and logs one tab-click event.
        mViewPager.doOnPageSelected { position ->
            mBinding.sectionContainer.goneIf(position != 0 || !sectionsEnabled)
            getSectionTitle(selectedPage)
            getSectionTitle(position)
            selectedPage = position
            if (position < fragments.size) {
                val fragment = fragments.getOrNullSafe(position)
                if (fragment is ForumArticleAskListFragment) {
                    fragment.scheduleRefresh()
                    mBinding.refreshLayout.isEnabled = isAppBarExpanded && fragment.isAtTop()
                } else {
                    mBinding.refreshLayout.isEnabled = false
                }
            }

            // The branches are checked in order, and question and video are compared against the
            // moving indices. Without a zone, position 2 matches questionTabIndex. With a zone,
            // questionTabIndex is 3, so position 2 falls through to the last branch, which also
            // requires hasZone.
            if (position == 0) {
                EventTracker2.trackFilterEvent(
                    "click_all_tab",
                    forumId,
                    forumTypeName,
                    "",
                    allFragment?.replyText ?: "回复"
                )
            } else if (position == 1) {
                EventTracker2.trackFilterEvent("click_essence_tab", forumId, forumTypeName)
            } else if (position == questionTabIndex) {
                EventTracker2.trackFilterEvent("click_question_tab", forumId, forumTypeName)
            } else if (position == videoTabIndex) {
                EventTracker2.trackFilterEvent(
                    "click_video_tab",
                    forumId,
                    forumTypeName,
                    "",
                    videoFragment?.recommendText ?: "推荐"
                )
            } else if (position == 2 && hasZone) {
                // When the screen was opened with the "trends" argument, the fragment's own
                // entrance is logged; otherwise a fixed detail-page entrance is logged.
                val entrance = if (arguments?.getBoolean("trends", false) == true) this.entrance else "论坛详情页点击"
                ForumTracker.logZoneTabClick(forumId, entrance, forumDetail?.zone?.link ?: "")
            }
        }

        // Refreshes only the list on the current page. The zone page has no branch, which matches
        // refresh being disabled there by the offset and page listeners.
        mBinding.refreshLayout.setOnRefreshListener {
            if (allFragment != null && mViewPager.currentItem == 0) {
                allFragment?.refresh()
            }
            if (essenceFragment != null && mViewPager.currentItem == 1) {
                essenceFragment?.refresh()
            }
            if (questionFragment != null && mViewPager.currentItem == questionTabIndex) {
                questionFragment?.refresh()
            }
            if (videoFragment != null && mViewPager.currentItem == videoTabIndex) {
                videoFragment?.refresh()
            }
        }
        ForumTracker.logForumDetailVisit(forumId, FORUM_DETAIL_NAME)
    }

    /**
     * Wires the click handlers of the header and toolbar. Most handlers read forumDetail at click
     * time, so they work with whatever detail was loaded last.
     */
    private fun initListeners() {
        mBinding.toolbar.setOnClickListener { scrollToTop() }
        mBinding.searchIv.setOnClickListener {
            ForumTracker.logSearchClick("论坛详情页搜索按钮")
            EventTracker2.trackFilterEvent("click_forum_detail_search")
            ForumTracker.logSearchForum(forumDetail?.name ?: "", forumDetail?.id ?: "")
            requireContext().startActivity(
                ForumOrUserSearchActivity.createIntent(
                    requireContext(),
                    forumId,
                    FORUM_DETAIL_NAME,
                    FORUM_TYPE_NAME,
                    forumDetail?.name ?: ""
                )
            )
        }
        // Animates the pinned-link list between four rows and all rows. With 7 links and sizes of
        // 102 and 24, expanding goes from 432 to 7 × 102 + 24 = 738 px. Each frame writes the
        // animated value back into the layout params, and the arrow rotates to 180 degrees when
        // expanding and back to 0 when collapsing.
        mBinding.forumTopContentArrowContainer.setOnClickListener {
            // Nothing happens until a detail has loaded, because the expanded height depends on
            // the number of pinned links.
            val entity = forumDetail ?: return@setOnClickListener
            val height = mBinding.forumTopContentRv.height
            val targetHeight = if (topLinksExpanded) {
                itemSize * 4 + itemGap
            } else {
                itemSize * entity.topLink.size + itemGap
            }
            val animator = ValueAnimator.ofInt(height, targetHeight)
            animator.duration = 200L
            val binding = mBinding
            animator.addUpdateListener {
                val topContentRv = binding.forumTopContentRv
                val layoutParams = topContentRv.layoutParams
                layoutParams.height = it.animatedValue as Int
                topContentRv.layoutParams = layoutParams
            }
            animator.start()
            binding.forumTopContentArrowIv.animate()
                .rotation(if (topLinksExpanded) 0F else 180F)
                .setDuration(200L)
                .withEndAction { topLinksExpanded = !topLinksExpanded }
                .start()
        }
        mBinding.communityEdit.setOnClickListener {
            forumDetail?.let {
                val entrance = if (it.type == "game_bbs") "游戏论坛详情页" else "综合论坛详情页"
                ForumTracker.logPublishButtonClick(entrance)
            }
            showPublishDialog()
        }
        // With no moderators, the tap runs a login-gated flow that opens the application screen
        // with the last status received from the view model. Otherwise it opens the moderator
        // list. The avatars in updateModerators forward their clicks here.
        mBinding.moderatorTv.setOnClickListener {
            EventTracker2.trackFilterEvent("click_forum_member", forumId, forumTypeName)
            ForumTracker.logMemberClick(forumId, forumTypeName)
            if (forumDetail?.moderator.isNullOrEmpty()) {
                checkLoginThenFragment("论坛详情—暂无版主") {
                    startActivity(ApplyModeratorActivity.newIntent(requireContext(), forumId, applyModeratorStatus))
                }
            } else {
                requireContext().startActivity(
                    ModeratorListActivity.newIntent(
                        requireContext(),
                        forumDetail?.id ?: "",
                        forumDetail?.name ?: "",
                        forumDetail?.type ?: "",
                        entrance,
                        FORUM_DETAIL_NAME
                    )
                )
            }
        }
        // Retry shows the loading view and the skeleton again, then re-requests the detail, the
        // sections and the moderator status. The observers in onLazyLoad and initSectionList then
        // rebuild the screen.
        mBinding.reuseNoConnection.root.setOnClickListener {
            mBinding.reuseLoading.reuseLlLoading.visibility = View.VISIBLE
            mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE
            mSkeleton.show()
            viewModel?.loadForumDetail()
            viewModel?.loadSections()
            viewModel?.loadApplyModeratorStatus()
        }
        // The big icon opens the game only when the game is marked active; otherwise the tap is
        // only logged.
        mBinding.forumThumbBig.setOnClickListener {
            EventTracker2.trackFilterEvent("click_forum_detail_forum_icon", forumId)
            if (forumDetail?.game?.active == true) {
                GameDetailActivity.openById(
                    requireContext(),
                    forumDetail?.game?.id ?: "",
                    "(论坛详情)"
                )
            }
        }
        // Clicks are debounced by the view id. The text, colors and toast change only inside the
        // view model's success callback. The callback also flips the cached isFollower flag, so
        // the next tap performs the opposite action, and posts EBForumFollowChange so other
        // screens can update.
        mBinding.followTv.setOnClickListener {
            debounceActionWithInterval(R.id.followTv) {
                if (forumDetail?.me?.isFollower == true) {
                    viewModel?.unfollowForum {
                        forumDetail?.me?.isFollower = false
                        mBinding.followTv.text = "关注"
                        mBinding.followTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        mBinding.followTv.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.download_button_normal_style)
                        ToastUtils.showToast("取消成功")
                        forumDetail?.let { EventBus.getDefault().post(EBForumFollowChange(it.toForumEntity(), false)) }
                    }
                } else {
                    viewModel?.followForum {
                        forumDetail?.me?.isFollower = true
                        mBinding.followTv.text = "已关注"
                        mBinding.followTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
                        mBinding.followTv.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.button_round_gray_light)
                        ToastUtils.showToast("关注成功")
                        forumDetail?.let { EventBus.getDefault().post(EBForumFollowChange(it.toForumEntity(), true)) }
                    }
                }
            }
        }
        mBinding.forumRuleContainer.setOnClickListener {
            EventTracker2.trackFilterEvent("click_layout_description", forumId, forumTypeName)
            ForumTracker.logDescriptionClick(forumId, forumTypeName)
            startActivity(
                NewsDetailActivity.newsDetailIntent(requireContext(), "5f4db9cc34d44d01b92fd670", FORUM_DETAIL_NAME)
            )
        }
        // The tap opens the game without checking the active flag here. setupSections hides this
        // button when the game is not active.
        mBinding.gameDetailTv.setOnClickListener {
            AnalyticsEvents.trackBbsDetailGameDetailClick()
            GameDetailActivity.openById(
                requireContext(),
                forumDetail?.game?.id ?: "",
                "(论坛详情)"
            )
        }
    }

    /**
     * Sets up the horizontal section strip. Tapping a chip calls selectTab, and the strip's "more"
     * arrow and background stay visible until the last chip is fully on screen.
     */
    private fun initSectionList() {
        val sectionLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        sectionAdapter = SectionTabAdapter(requireContext(), viewModel!!) { position -> selectTab(position) }
        val sectionRv = mBinding.sectionRv
        sectionRv.layoutManager = sectionLayoutManager
        sectionRv.adapter = sectionAdapter
        (sectionRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        sectionRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val reachedEnd = sectionLayoutManager.findLastCompletelyVisibleItemPosition() == sectionLayoutManager.getItemCount() - 1
                mBinding.sectionMoreIv.goneIf(reachedEnd)
                mBinding.sectionMoreBackground.goneIf(reachedEnd)
            }
        })

        // The strip is enabled only for two or more sections; a single section or none hides the
        // whole container. The observer uses the fragment as owner rather than the view lifecycle,
        // so it lives as long as the fragment.
        viewModel?.sections?.observe(this, Observer { sections ->
            if (!sections.isNullOrEmpty() && sections.size >= 2) {
                sectionsEnabled = true
                mBinding.sectionContainer.goneIf(mViewPager.currentItem != 0)
                // When the arguments name a section, the matching section is stored in the view
                // model before selectTab runs, so selectTab forwards that section to the "all"
                // list. The strip then scrolls to the matching index.
                if (selectedSection.isNotEmpty()) {
                    sections.forEachIndexed { index, section ->
                        if (section.id == selectedSection) {
                            viewModel?.selectedSection = section
                            selectTab(index)
                            sectionAdapter?.setSections(sections)
                            mBinding.sectionRv.scrollToPosition(index)
                        }
                    }
                } else {
                    sectionAdapter?.setSections(sections)
                }
                // Posted so that it runs after layout, when findLastCompletelyVisibleItemPosition
                // reflects the new items; this decides whether the "more" arrow is needed.
                mBinding.sectionRv.post {
                    mBinding.sectionMoreIv.visibility =
                        if (sectionLayoutManager.findLastCompletelyVisibleItemPosition() != sectionLayoutManager.getItemCount() - 1) View.VISIBLE else View.GONE
                    mBinding.sectionMoreBackground.visibility =
                        if (sectionLayoutManager.findLastCompletelyVisibleItemPosition() == sectionLayoutManager.getItemCount() - 1) View.GONE else View.VISIBLE
                }
            } else {
                sectionsEnabled = false
                mBinding.sectionContainer.visibility = View.GONE
            }
        })
    }

    /**
     * Rebuilds the tab lists and the pager. Restored fragments from collectTabFragments are reused
     * when they match the titles one for one; otherwise four new lists are created. The offscreen
     * limit equals the page count, so every page is kept alive and the stored fragment references
     * stay attached.
     */
    override fun onLazyLoad() {
        titles.clear()
        fragments.clear()
        populateTitles(titles)
        fragments.addAll(collectTabFragments())
        if (fragments.isEmpty() || fragments.size != titles.size) {
            fragments.clear()
            populateFragments(fragments)
        }
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = createPagerAdapter()
        mViewPager.currentItem = pageIndex
        mTabLayout.setupWithViewPager(mViewPager)
        mTabIndicatorView.setupWithTabLayout(mTabLayout)
        mTabIndicatorView.setupWithViewPager(mViewPager)
        mTabIndicatorView.setIndicatorWidth(getIndicatorWidth())
        setupTabViews()
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }
        })

        // New answers, for example those the view model loads after a publish, are forwarded only
        // to the "all" list.
        viewModel?.answers?.observeNonNull(viewLifecycleOwner) { forwardAnswerToFragment(it) }

        // Hides the skeleton and loading view on any result. Success shows the content and the
        // publish button, stores the detail, logs a view and then calls setupSections. Failure
        // hides the content and shows either the not-found view or the no-connection view.
        viewModel?.forumDetail?.observe(this, Observer { resource ->
            mSkeleton.hide()
            mBinding.reuseLoading.reuseLlLoading.visibility = View.GONE
            if (resource.status == Status.SUCCESS) {
                mBinding.communityEdit.visibility = View.VISIBLE
                mBinding.forumContainer.visibility = View.VISIBLE
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE
                if (resource.data != null) {
                    forumDetail = resource.data
                    // Any type other than "official_bbs" is named as a game forum in the tracking
                    // calls.
                    forumTypeName = if (resource.data!!.type == "official_bbs") "综合论坛" else "游戏论坛"
                    val userId = AccountManager.getInstance().userId
                    EventTracker2.trackFilterEvent(
                        "view_forum_detail",
                        forumId,
                        forumTypeName,
                        userId,
                        entrance = if (entrance.contains("游戏详情")) "游戏详情页" else "论坛tab页"
                    )
                    // The ViewForum event is sent 3 seconds later and reads forumDetail again at
                    // that time, so a newer detail loaded in between is the one logged.
                    handler.postDelayed({
                        Analytics.trackEvent(
                            "ViewForum",
                            "bbs_id", forumId,
                            "forum_name", forumDetail?.name ?: "",
                            "bbs_type", forumTypeName
                        )
                    }, 3000L)
                    setupSections()
                }
            } else {
                mBinding.communityEdit.visibility = View.GONE
                mBinding.forumContainer.visibility = View.GONE
                val exception = resource.error
                // A 404 shows the not-found view with a toast and returns before the no-connection
                // view is shown; every other error falls through to the no-connection view.
                if (exception != null && exception.code() == 404) {
                    mBinding.reuseNoneData.reuseNoneDataTv.text = "内容不见了~"
                    mBinding.reuseNoneData.reuseNoneDataDescTv.text = "先去看看其它的内容吧"
                    mBinding.reuseNoneData.reuseNoneDataIv.setImageResource(R.drawable.ic_data_load_exception)
                    mBinding.reuseNoneData.reuseNoneData.visibility = View.VISIBLE
                    mBinding.reuseNoConnection.reuseNoConnection.visibility = View.GONE
                    ToastUtils.showToast("内容可能已被删除")
                    return@Observer
                }
                mBinding.reuseNoneData.reuseNoneData.visibility = View.GONE
                mBinding.reuseNoConnection.reuseNoConnection.visibility = View.VISIBLE
            }
        })

        // Keeps the latest application status for the moderator click handler; a null status
        // leaves the previous value in place.
        viewModel?.applyModeratorStatus?.observeNonNull(this) { status -> status?.let { applyModeratorStatus = it } }
    }

    /**
     * Fills the header from the stored detail and returns at once when none is stored. It runs
     * after every successful load, so every step here must be safe to repeat; the zone step at the
     * end is guarded by hasZone for that reason.
     */
    private fun setupSections() {
        val entity = forumDetail ?: return
        mBinding.forumTopMaskContainer.goneIf(entity.background.isEmpty())
        mBinding.forumDefaultBackground.goneIf(entity.background.isNotEmpty())
        mBinding.forumMaskDefaultView.goneIf(entity.background.isNotEmpty())
        mBinding.moderatorContainer.visibleIf(entity.moderator.isNotEmpty())
        mBinding.gameDetailTv.goneIf(!entity.game.active)
        mBinding.forumNameTv.text = entity.name
        mBinding.followTv.text = if (entity.me.isFollower) "已关注" else "关注"
        mBinding.titleTv.text = entity.name
        mBinding.dividerLine.goneIf(entity.topLink.isEmpty())
        mBinding.moderatorTv.text = if (entity.moderator.isNotEmpty()) "版主成员" else "暂无版主，申请成为版主"
        if (entity.type == "official_bbs") {
            mBinding.forumThumbSmall.loadIcon(entity.icon, null)
            mBinding.forumThumbBig.loadIcon(entity.icon, null)
        } else {
            mBinding.forumThumbSmall.loadIcon(entity.game.mIcon, entity.game.iconSubscript, entity.game.iconFloat)
            mBinding.forumThumbBig.loadIcon(entity.game.mIcon, entity.game.iconSubscript, entity.game.iconFloat)
        }
        // Only a standalone screen shows a back arrow. Inside a wrapper the arrow is removed and
        // the title is indented by 21 dp instead.
        if (!isFromMainWrapper && !isFromTabWrapper) {
            mBinding.toolbar.setNavigationIcon(if (!nightMode) R.drawable.ic_bar_back else R.drawable.ic_bar_back_light)
        } else {
            mBinding.toolbar.navigationIcon = null
            mBinding.titleContainer.setPadding(21F.dip2px(), 0, 0, 0)
        }
        mBinding.searchIv.setImageDrawable(
            (if (!nightMode) R.drawable.ic_forum_detail_search else R.drawable.ic_forum_detail_search_light)
                .toDrawable(requireContext())
        )
        updateModerators(entity.moderator)
        // With more than four pinned links, the list is fixed to four rows plus the gap and the
        // arrow is shown. With four or fewer, the list wraps its content and the arrow is hidden.
        if (entity.topLink.isNotEmpty()) {
            mBinding.forumTopContentContainer.visibility = View.VISIBLE
            mBinding.forumTopContentArrowContainer.goneIf(entity.topLink.size <= 4)
            val contentRv = mBinding.forumTopContentRv
            val params = contentRv.layoutParams
            params.height = if (entity.topLink.size > 4) itemSize * 4 + itemGap else ViewGroup.LayoutParams.WRAP_CONTENT
            contentRv.layoutParams = params
            contentRv.layoutManager = LinearLayoutManager(requireContext())
            contentRv.adapter = TopLinkAdapter(
                requireContext(),
                entity.topLink,
                viewModel?.bbsId ?: "",
                forumDetail?.name ?: "",
                forumDetail?.type ?: ""
            )
        } else {
            mBinding.forumTopContentContainer.visibility = View.GONE
            // Without pinned links, the tab indicator is pulled up by 8 dp and given a background
            // rounded at the top only, so it sits directly under the header.
            val layoutParams = mBinding.fragmentTabIndicator.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.dpToPx(-8.0f)
            mBinding.fragmentTabIndicator.layoutParams = layoutParams
            mBinding.fragmentTabIndicator.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_shape_white_radius_5_top_only)
        }
        // Without a background image, the forum or game icon is loaded as a bitmap, blurred and
        // used as the background. The blur result is posted with runOnUiThread, so the view is set
        // on the UI thread whichever thread delivers the bitmap.
        if (entity.background.isEmpty()) {
            ImageUtils.loadBitmap(
                if (entity.type == "official_bbs") entity.icon else entity.game.getIconOrEmpty(),
                object : PairCallback<Bitmap, Boolean> {
                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    override fun onFirst(first: Bitmap) {
                        val blurred = BitmapUtils.blur(first, 0x64)
                        runOnUiThread {
                            mBinding.forumBackground.setImageBitmap(blurred)
                        }
                    }

                    override fun onSecond(second: Boolean) {
                    }
                })
        } else {
            ImageUtils.loadImage(mBinding.forumBackground, entity.background)
        }
        mBinding.followTv.setTextColor(
            ContextCompat.getColor(requireContext(), if (entity.me.isFollower) R.color.text_tertiary else R.color.white)
        )
        mBinding.followTv.background = ContextCompat.getDrawable(
            requireContext(),
            if (entity.me.isFollower) R.drawable.button_round_gray_light else R.drawable.download_button_normal_style
        )
        showModeratorGuideIfNeeded()

        // The color comes as "rgb(r,g,b)"; the mask fades from a darkened version of it to transparent
        if (entity.backgroundLayerColor.isNotEmpty()) {
            // Removes the four-character prefix and the closing character, then splits on commas.
            // For example, "rgb(200,100,50)" becomes "200,100,50" and then the list [200, 100,
            // 50].
            val rgbStr = entity.backgroundLayerColor.substring(4, entity.backgroundLayerColor.length - 1)
            val rgbValues = rgbStr.split(",").map { it.toInt() }
            val hsv = rgbValues.rgbToHsv()

            // Scales brightness to 60%, so a value of 0.8 becomes 0.48. The gradient runs from
            // this darker color at the bottom to the same color with alpha 0 at the top.
            hsv[2] = hsv[2] * 0.6f
            val startColor = Color.HSVToColor(hsv)
            val endColor = ColorUtils.setAlphaComponent(startColor, 0)

            val gradientDrawable = GradientDrawable()
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gradientDrawable.setColors(intArrayOf(startColor, endColor))
            mBinding.forumTopMaskContainer.background = gradientDrawable
        }

        // The heat count is formatted by CountFormatter, and the heat icon is shown only when the
        // forum's rank is 20 or better.
        mBinding.forumHeatTv.text = "热度值：" + CountFormatter.formatCountWan(entity.hot)
        mBinding.forumHeatTv.setCompoundDrawableStart(
            if (entity.hotRank <= 20) AppCompatResources.getDrawable(requireContext(), R.drawable.icon_heat) else null
        )
        mBinding.sectionMoreIv.setOnClickListener {
            ForumTracker.logAllSectionsClick()
            showAllSectionsPopup()
        }

        // Inserts the zone tab once at index 2 of both titles and fragments. A child fragment
        // already registered under this fragment's tag plus "2" is reused, for example after a
        // restore. A "link" zone becomes a WebFragment for the zone URL, and any other style
        // becomes a FuLiFragment for the forum's game.
        entity.zone?.takeIf { !hasZone }?.let { zone ->
            hasZone = true
            titles.add(2, zone.customName.ifEmpty { "专区" })
            if (zone.style == "link") {
                val fragment = childFragmentManager.findFragmentByTag(tag + "2") ?: WebFragment()
                val bundle = Bundle()
                bundle.putString("entrance", "游戏专区")
                bundle.putString("url", zone.link)
                bundle.putBoolean("open_native_page", true)
                bundle.putString("bbs_id", forumId)
                bundle.putString("path", "专区")
                bundle.putString("forum_name", forumDetail?.name ?: "")
                fragment.arguments = bundle
                zoneFragment = fragment
                fragments.add(2, fragment)
            } else {
                val fragment = childFragmentManager.findFragmentByTag(tag + "2") ?: FuLiFragment()
                fragment.arguments = bundleOf(
                    "GameEntity" to entity.game.toGameEntity(),
                    "entrance" to entrance,
                    "path" to "专区"
                )
                zoneFragment = fragment
                fragments.add(2, fragment)
            }
            // After the pager is notified, the question and video indices shift by one.
            // setupTabViews runs again so the new tab set gets the custom tab views.
            mViewPager.adapter?.notifyDataSetChanged()
            questionTabIndex = 3
            videoTabIndex = 4
            setupTabViews()
            // When opened with the "trends" argument, the pager jumps straight to the new zone
            // tab.
            if (arguments?.getBoolean("trends", false) == true) {
                mViewPager.currentItem = 2
            }
        }
    }

    /**
     * Shows at most three circular avatars, each overlapping the one before by 8 dp, followed by a
     * "more" icon. The "more" icon is added even when the list is empty. Every icon forwards its
     * click to moderatorTv, so all of them open the same flow.
     */
    private fun updateModerators(moderators: List<UserEntity>) {
        mBinding.moderatorContainer.removeAllViews()
        moderators.take(3).forEachIndexed { index, moderator ->
            val lp = LinearLayout.LayoutParams(20F.dip2px(), 20F.dip2px())
            val avatar = SimpleDraweeView(requireContext())
            val roundingParams = RoundingParams()
            roundingParams.setRoundAsCircle(true)
            roundingParams.setBorder(ContextCompat.getColor(requireContext(), R.color.white), 1F.dip2px().toFloat())
            avatar.setHierarchy(
                GenericDraweeHierarchyBuilder(resources)
                    .setFadeDuration(500)
                    .setRoundingParams(roundingParams)
                    .setPressedStateOverlay(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.pressed_bg)))
                    .setPlaceholderImage(R.drawable.occupy2, ScalingUtils.ScaleType.CENTER)
                    .setBackground(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.placeholder_bg)))
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build()
            )
            avatar.layoutParams = lp
            // The margin is set on the same params object that was already assigned to the view,
            // so the change still applies.
            if (index != 0) lp.leftMargin = (-8F).dip2px()
            ImageUtils.loadImage(avatar, moderator.icon)
            avatar.setOnClickListener { mBinding.moderatorTv.performClick() }
            mBinding.moderatorContainer.addView(avatar)
        }
        val lp = LinearLayout.LayoutParams(20F.dip2px(), 20F.dip2px())
        lp.leftMargin = (-8F).dip2px()
        val container = mBinding.moderatorContainer
        val moreView = ImageView(requireContext())
        moreView.layoutParams = lp
        moreView.setImageResource(R.drawable.icon_moderator_more)
        moreView.setOnClickListener { mBinding.moderatorTv.performClick() }
        container.addView(moreView)
    }

    /**
     * Gives every tab the shared custom view and styles it by whether it is the pager's current
     * item. This must run again whenever the tab set changes, as it does after the zone is
     * inserted.
     */
    private fun setupTabViews() {
        val tabCount = mTabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = mTabLayout.getTabAt(i) ?: continue
            tab.customView = BaseTabsFragment.createTabView(requireContext(), tab.text.toString())
            updateTabStyle(tab, i == mViewPager.currentItem)
        }
    }

    /**
     * The zone tab is found by matching its text against titles at index 2, and only when a zone
     * exists; it gets an end icon that matches its selected state. Every tab is set to 16 sp and,
     * when selected, bold primary text.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        (tab.customView?.findViewById<TextView>(R.id.tab_title))?.let { titleView ->
            if (hasZone && titleView.text == titles[TAB_ZONE_INDEX]) {
                titleView.compoundDrawablePadding = 2F.dip2px()
                titleView.setCompoundDrawableEnd(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        if (isSelected) R.drawable.icon_raiders_selected else R.drawable.icon_raiders_default
                    )
                )
            }
            titleView.textSize = 16f
            titleView.setTextColor(
                (if (isSelected) R.color.text_primary else R.color.text_secondary).toColor(requireContext())
            )
            titleView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /**
     * Shows a full-width publish sheet at the bottom of the screen. The user's avatar comes from a
     * user-info LiveData whose observer is removed when the dialog is dismissed. Each publish
     * option runs behind a login check, starts its editor for a result with its request code, and
     * then dismisses the dialog.
     */
    private fun showPublishDialog() {
        val bottomSheet = LayoutInflater.from(context).inflate(R.layout.community_edit_window, null)
        val displayWidth = resources.displayMetrics.widthPixels
        val params = ViewGroup.LayoutParams(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val dialog = EventDialog(
            requireContext(),
            R.style.DialogWindowTransparent,
            FORUM_DETAIL_NAME, forumDetail?.name ?: "", null, "发布-空白", "发布-返回", false
        )

        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.community_publication_animation)
        dialog.setContentView(bottomSheet, params)
        dialog.show()

        // This label is sent as the entrance to each editor as well as to the tracking call.
        val dialogPos = if (forumDetail?.type == "game_bbs") "游戏论坛详情页" else "综合论坛详情页"
        ForumTracker.logPublishWindowShow(dialogPos, forumId, forumTypeName)

        val avatarView = bottomSheet.findViewById<AvatarBorderView>(R.id.avatar)
        val accountObserver = Observer<ApiResponse<UserInfoEntity>?> { response ->
            avatarView.setAvatarImage(response?.data?.icon)
        }
        val userInfoLiveData = UserRepository.getInstance().loadUserInfo()
        userInfoLiveData.observe(viewLifecycleOwner, accountObserver)

        dialog.setOnDismissListener {
            userInfoLiveData.removeObserver(accountObserver)
        }

        bottomSheet.findViewById<View>(R.id.draft).setOnClickListener {
            it.context.checkLoginThen("论坛详情-发布-发帖子") {
                startActivity(ArticleDraftActivity.createIntent(requireContext()))
            }
        }
        bottomSheet.findViewById<View>(R.id.community_edit_article_container).setOnClickListener {
            context?.checkLoginThen("论坛详情-发布-发帖子") {
                // The editor receives a CommunityEntity built from the current detail, or null
                // when no detail has loaded.
                startActivityForResult(
                    ArticleEditActivity.getForumPostIntent(
                        requireContext(),
                        forumDetail?.let { CommunityEntity(it.id, it.name).apply { icon = it.icon; type = it.type } },
                        forumDetail?.type ?: "",
                        dialogPos
                    ),
                    REQUEST_ARTICLE
                )
                dialog.dismiss()
            }
        }
        bottomSheet.findViewById<View>(R.id.community_edit_question_container).setOnClickListener {
            context?.checkLoginThen("论坛详情-发布-提问") {
                startActivityForResult(
                    QuestionEditActivity.getIntent(requireContext(), forumDetail, dialogPos),
                    REQUEST_QUESTION
                )
                dialog.dismiss()
            }
        }
        bottomSheet.findViewById<View>(R.id.community_edit_video_container).setOnClickListener {
            context?.checkLoginThen("论坛详情-发布-视频") {
                startActivityForResult(
                    VideoPublishActivity.createCommunityIntent(
                        requireContext(),
                        forumDetail?.let { CommunityEntity(it.id, it.name).apply { icon = it.icon; type = it.type } },
                        type = forumDetail?.type ?: "",
                        entrance = dialogPos,
                        path = FORUM_DETAIL_NAME
                    ),
                    REQUEST_VIDEO
                )
                dialog.dismiss()
            }
        }
        bottomSheet.findViewById<View>(R.id.community_edit_close).setOnClickListener {
            EventTracker2.trackBbsRefresh()
            dialog.dismiss()
        }
    }

    // The guide is shown at most twice
    private fun showModeratorGuideIfNeeded() {
        // The stored count is read here and increased only after the guide has actually been
        // placed and shown. A failure inside the delayed task is swallowed before the increase, so
        // that attempt does not count toward the limit.
        var showTime = SettingsStore.getInt("forum_detail_moderator_guide")
        if (showTime >= 2) return
        val binding = mBinding
        // After 1 second the guide is aligned 16 dp left of the moderator label's x position on
        // screen and fades in. It fades out when its close button is tapped or after another 3
        // seconds, whichever comes first. The visibility check keeps an already hidden guide from
        // animating again.
        postDelayedTask({
            try {
                val location = IntArray(2)
                binding.moderatorTv.getLocationOnScreen(location)
                val guideContainer = binding.moderatorGuideContainer
                val params = guideContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = location[0] - 16F.dip2px()
                guideContainer.layoutParams = params
                binding.moderatorGuideContainer.alpha = 0F
                binding.moderatorGuideContainer.visibility = View.VISIBLE
                binding.moderatorGuideContainer.animate().alpha(1F).setDuration(200L).start()
                binding.moderatorGuideClose.setOnClickListener {
                    if (binding.moderatorGuideContainer.visibility != View.GONE) {
                        binding.moderatorGuideContainer.animate().alpha(0F).setDuration(200L)
                            .withEndAction { binding.moderatorGuideContainer.visibility = View.GONE }
                            .start()
                    }
                }
                postDelayedTask({
                    try {
                        if (binding.moderatorGuideContainer.visibility != View.GONE) {
                            binding.moderatorGuideContainer.animate().alpha(0F).setDuration(200L)
                                .withEndAction { binding.moderatorGuideContainer.visibility = View.GONE }
                                .start()
                        }
                    } catch (e: Throwable) {
                    }
                }, 3000L)
                SettingsStore.putInt("forum_detail_moderator_guide", ++showTime)
            } catch (e: Throwable) {
            }
        }, 1000L)
    }

    /**
     * Builds one chip per section in the view model's current list and highlights the selected one
     * by id. Tapping a chip stores that section, calls selectTab, restyles the strip, scrolls the
     * strip to the chip and dismisses the popup.
     */
    private fun showAllSectionsPopup() {
        val inflater = LayoutInflater.from(requireContext())
        val popupBinding = PopupAllTabsBinding.inflate(inflater, null, false)
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        allSectionsPopupWindow = popupWindow
        viewModel?.sections?.value?.forEachIndexed { index, section ->
            val itemView = createSectionItemView(section)
            popupBinding.flexbox.addView(itemView)
            itemView.tag = section.name
            updateSectionItemStyle(itemView, viewModel?.selectedSection?.id == section.id)
            itemView.setOnClickListener {
                updateSectionItemStyle(itemView, true)
                viewModel?.selectedSection = section
                selectTab(index)
                sectionAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
                mBinding.sectionRv.smoothScrollToPosition(index)
                popupWindow.dismiss()
            }
        }
        popupBinding.background.setOnClickListener {
            popupWindow.dismiss()
            allSectionsPopupWindow = null
        }
        popupBinding.closeIcon.setOnClickListener {
            popupWindow.dismiss()
            allSectionsPopupWindow = null
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.animationStyle = 0
        // The popup opens directly below the tab indicator and is focusable, so it takes touches
        // away from the screen behind it.
        popupWindow.showAsDropDown(mBinding.fragmentTabIndicator, 0, 0)
    }

    /**
     * The icon is hidden when the icon type is empty or "none". An icon type of "url" loads the
     * remote icon only when its link is not empty, while "new" and "hot" use local drawables.
     */
    private fun createSectionItemView(entity: ForumDetailEntity.Section): View {
        val itemBinding = ItemIconTabBinding.bind(
            LayoutInflater.from(requireContext()).inflate(R.layout.item_icon_tab, null)
        )
        itemBinding.iconIv.goneIf(entity.iconType.isEmpty() || entity.iconType == "none")
        if (entity.iconType == "url" && entity.icon.isNotEmpty()) {
            ImageUtils.loadImage(itemBinding.iconIv, entity.icon)
        } else if (entity.iconType == "new") {
            ImageUtils.setImageRes(itemBinding.iconIv, R.drawable.icon_section_newest)
        } else if (entity.iconType == "hot") {
            ImageUtils.setImageRes(itemBinding.iconIv, R.drawable.icon_section_heat)
        }
        itemBinding.titleTv.text = entity.name
        val root = itemBinding.root
        root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 24F.dip2px())
        return root
    }

    private fun updateSectionItemStyle(view: View, isSelected: Boolean) {
        val titleTv = view.findViewById<TextView>(R.id.titleTv)
        if (isSelected) {
            view.background = R.drawable.button_round_theme_alpha_10.toDrawable(requireContext())
            titleTv?.setTextColor(R.color.text_theme.toColor(requireContext()))
        } else {
            view.background = R.drawable.button_round_gray_light.toDrawable(requireContext())
            titleTv?.setTextColor(R.color.text_secondary.toColor(requireContext()))
        }
    }

    /**
     * Returns early when the button is already in the requested state, so repeated show or hide
     * events do not replay the enter or exit animation.
     */
    private fun setCommunityEditVisibility(visibility: Int) {
        if (mBinding.communityEdit.visibility == visibility) return
        if (visibility == View.GONE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.button_anim_exit)
            mBinding.communityEdit.startAnimation(animation)
        } else {
            val animation = AnimationUtils.loadAnimation(context, R.anim.button_anim_enter)
            mBinding.communityEdit.startAnimation(animation)
        }
        mBinding.communityEdit.visibility = visibility
    }

    /**
     * A child list calls this to report whether it is at its top. Refresh is allowed only when
     * that is true and the app bar is expanded.
     */
    override fun setQuestionButtonEnabled(enable: Boolean) {
        mBinding.refreshLayout.isEnabled = isAppBarExpanded && enable
    }

    override fun stopRefresh() {
        mBinding.refreshLayout.isRefreshing = false
    }

    /**
     * The position is only logged. The "all" list receives the view model's selected section, or a
     * default section with an empty id when none is selected.
     */
    private fun selectTab(position: Int) {
        AnalyticsEvents.trackSectionBbsEvent(viewModel?.selectedSection?.id ?: "", forumId, position)
        allFragment?.applySection(viewModel?.selectedSection ?: ForumDetailEntity.Section("", TAB_NAME_ALL))
    }

    private fun forwardAnswerToFragment(answer: AnswerEntity) {
        allFragment?.addAnswer(answer)
    }

    /**
     * The indices 0 and 1 are fixed, while question and video use the moving fields, so any other
     * position, including 2 once a zone exists, maps to the zone label.
     */
    private fun getSectionTitle(position: Int): String {
        return when (position) {
            TAB_ALL_INDEX -> "全部Tab"
            TAB_ESSENCE_INDEX -> "精华Tab"
            questionTabIndex -> "问答Tab"
            videoTabIndex -> "视频Tab"
            else -> "专区Tab"
        }
    }

    /**
     * The argument is true when the header is collapsed. In day mode, collapsed means a white
     * toolbar, black title, dark status bar icons and dark back and search icons; expanded means
     * transparent bars with light icons. The status bar is changed only when this fragment is not
     * in a tab wrapper and is visible. Night mode always sets the status bar and always uses light
     * icons.
     */
    private fun updateStatusBarStyle(visible: Boolean) {
        if (!nightMode) {
            mBinding.titleTv.setTextColor(
                ContextCompat.getColor(requireContext(), if (!visible) R.color.transparent else R.color.black)
            )
            mBinding.toolbar.setBackgroundColor(
                ContextCompat.getColor(requireContext(), if (visible) R.color.white else R.color.transparent)
            )
            if (!isFromTabWrapper && isVisibleNow()) {
                ScreenUtil.setStatusBarColorRes(requireActivity(), if (!visible) R.color.transparent else R.color.white)
                ScreenUtil.setStatusBarDarkMode(requireActivity(), visible)
            }
            if (visible) {
                if (!isFromMainWrapper && !isFromTabWrapper) {
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
                }
                mBinding.searchIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_forum_detail_search)
                )
            } else {
                if (!isFromMainWrapper && !isFromTabWrapper) {
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
                }
                mBinding.searchIv.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_forum_detail_search_light)
                )
            }
        } else {
            mBinding.titleTv.setTextColor(
                ContextCompat.getColor(requireContext(), if (!visible) R.color.transparent else R.color.white)
            )
            mBinding.toolbar.setBackgroundColor(
                ContextCompat.getColor(requireContext(), if (visible) R.color.black else R.color.transparent)
            )
            ScreenUtil.setStatusBarColorRes(requireActivity(), if (!visible) R.color.transparent else R.color.black)
            if (!isFromMainWrapper && !isFromTabWrapper) {
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
            }
            mBinding.searchIv.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_forum_detail_search_light)
            )
        }
    }

    /**
     * Re-applies the status bar style and then restyles every tab and section chip for the new
     * theme.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        updateStatusBarStyle(titleVisible)
        if (this::mBinding.isInitialized) {
            for (i in 0 until mBinding.fragmentTabLayout.tabCount) {
                val tab = mBinding.fragmentTabLayout.getTabAt(i) ?: continue
                updateTabStyle(tab, tab.isSelected)
            }
            sectionAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        }
    }

    override fun onVisible() {
        super.onVisible()
        updateStatusBarStyle(titleVisible)
    }

    /**
     * The back press is always logged, then handed to the current page: list pages and added web
     * pages decide for themselves, and any other page falls back to the base class.
     */
    override fun shouldInterceptBack(): Boolean {
        EventTracker2.trackFilterEvent("click_forum_detail_return", forumId, forumTypeName)
        val fragment = fragments[mBinding.fragmentViewPager.currentItem]
        return if (fragment is ForumArticleAskListFragment) {
            fragment.shouldInterceptBack()
        } else if (fragment is WebFragment && fragment.isAdded) {
            fragment.shouldInterceptBack()
        } else {
            super.shouldInterceptBack()
        }
    }

    /**
     * Scrolls the current page to its top when it supports that and is added, and always expands
     * the header.
     */
    override fun scrollToTop() {
        val fragment = fragments.getOrNullSafe(mViewPager.currentItem)
        if (fragment is RefreshableTab && fragment.isAdded) {
            fragment.scrollToTop()
        }
        mBinding.forumAppbar.setExpanded(true)
    }

    /**
     * A successful publish returns the new item's id (or, for a video, the parcelled entity). The
     * view model loads that item by id. Missing extras end the method without a load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ARTICLE -> {
                    val articleId = data?.getStringExtra("article_id") ?: return
                    viewModel?.loadArticle(articleId)
                }
                REQUEST_QUESTION -> {
                    val questionId = data?.getStringExtra("question_id") ?: return
                    viewModel?.loadQuestion(questionId)
                }
                REQUEST_VIDEO -> {
                    val video = data?.getParcelableExtra<SolmeRoEntity>(SolmeRoEntity::class.java.simpleName)
                        ?: return
                    viewModel?.loadVideo(video.id)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Integer division gives whole seconds since the last resume, so 45 900 ms is logged as
        // 45.
        val stayTime = (System.currentTimeMillis() - lastResumeTime) / 1000
        EventTracker2.trackCommentAreaEvent("论坛详情页", "jump_forum_detail", stayTime, forumId, forumTypeName, "", "")
    }

    /**
     * Child lists show or hide the publish button by posting these type strings; any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        if (status.type == SHOW_QUESTION_BUTTON_EVENT) {
            setCommunityEditVisibility(View.VISIBLE)
        } else if (status.type == HIDE_QUESTION_BUTTON_EVENT) {
            setCommunityEditVisibility(View.GONE)
        }
    }

    /**
     * Reloads the detail only when the changed community is this forum. The success observer then
     * runs setupSections again, where hasZone keeps the zone tab from being added twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopCommunityChanged(event: EBTopCommunityChanged) {
        if (event.communityId == forumId) {
            viewModel?.loadForumDetail(true)
        }
    }

    override fun createPagerAdapter(): PagerAdapter {
        return TabPagerAdapter(childFragmentManager, fragments, titles)
    }

    /**
     * After a restore the framework creates the page fragments, so the typed references are
     * rebound here by the "path" argument that populateFragments and the zone setup put in each
     * fragment's arguments.
     */
    override fun onTabFragmentReady(fragment: Fragment) {
        when (fragment.arguments?.getString("path")) {
            "专区" -> zoneFragment = fragment
            "全部" -> allFragment = fragment as ForumArticleAskListFragment
            "精华" -> essenceFragment = fragment as ForumArticleAskListFragment
            "视频" -> videoFragment = fragment as ForumArticleAskListFragment
            "问答" -> questionFragment = fragment as ForumArticleAskListFragment
        }
    }

    /**
     * Creates the four list pages with the entrance, path and forum id arguments that
     * onTabFragmentReady later uses to match them.
     */
    override fun populateFragments(target: MutableList<Fragment>) {
        allFragment = ForumArticleAskListFragment().withArguments(
            bundleOf("entrance" to "论坛详情", "path" to "全部", "bbs_id" to forumId)
        ) as ForumArticleAskListFragment
        essenceFragment = ForumArticleAskListFragment().withArguments(
            bundleOf("entrance" to "论坛详情", "path" to "精华", "bbs_id" to forumId)
        ) as ForumArticleAskListFragment
        questionFragment = ForumArticleAskListFragment().withArguments(
            bundleOf("entrance" to "论坛详情", "path" to "问答", "bbs_id" to forumId)
        ) as ForumArticleAskListFragment
        videoFragment = ForumArticleAskListFragment().withArguments(
            bundleOf("entrance" to "论坛详情", "path" to "视频", "bbs_id" to forumId)
        ) as ForumArticleAskListFragment
        // The order here must match populateTitles: all, essence, question, video.
        target.add(allFragment!!)
        target.add(essenceFragment!!)
        target.add(questionFragment!!)
        target.add(videoFragment!!)
    }

    /**
     * These titles must line up one for one with populateFragments; onLazyLoad discards restored
     * fragments when the counts differ.
     */
    override fun populateTitles(target: MutableList<String>) {
        target.add("全部")
        target.add("精华")
        target.add("问答")
        target.add("视频")
    }

    override fun getIndicatorWidth(): Int = 16
}
