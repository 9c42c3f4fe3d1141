/*
 * Shows a user's profile page. onCreate reads the user id, gets a view model for this fragment
 * through a factory that receives the id, and starts loading the profile. onViewCreated wires the
 * fans, follows and follow buttons, then observes the profile LiveData. Each profile value rebinds
 * the header, and the first value on a given view also builds the three tabs, because their
 * fragments take the profile's counts. Comparing the argument id with the signed-in account's id
 * decides whether the follow button edits the profile or follows and unfollows.
 */
package app.fans

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.adapter2.TabPagerAdapter
import app.personalhome.history.PersonalHistoryFragment
import app.personalhome.history.PersonalHistoryViewModel.FilterType
import app.personalhome.history.PersonalHistoryViewModel.Scene
import app.rating2.UserGameFragment
import app.ui3.ToolbarFragment
import app.user.AccountManager
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.TabItemUserHomeBinding
import com.gh.gamecenter.feature.entity.PersonalEntity
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.gh.gamecenter.personalhome.followers.FollowersActivity
import com.google.android.material.tabs.TabLayout

/**
 * 个人主页: the user's header (avatar, name, introduction, fans and follows) above three tabs, the
 * user's games, comments and Q&A. Reads "user_id" from the arguments.
 */
class UserHomeFragment : ToolbarFragment() {

    private var userId = ""
    private lateinit var viewModel: UserProfileViewModel

    override fun getLayoutId() = R.layout.fragment_user_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the id empty. The empty id is still passed to the view model
        // factory and compared with the account id below.
        userId = arguments?.getString("user_id") ?: ""
        // ViewModelProviders returns the same view model while this fragment's owner is retained.
        // onCreate still calls loadPersonalInfo again after recreation, even when the retained
        // model already holds a profile.
        viewModel = ViewModelProviders.of(
            this,
            UserProfileViewModel.UserProfileViewModelFactory(HaloApp.getInstance().application, userId)
        ).get(UserProfileViewModel::class.java)
        viewModel.loadPersonalInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computed once per view and captured by the button listener and the profile observer
        // below.
        val isMine = userId == AccountManager.getInstance().userId

        // Both list screens get the same user id, entrance and source label, so fans and follows
        // of the shown user open, not of the signed-in user.
        view.findViewById<View>(R.id.userHomeFansContainer).setOnClickListener {
            startActivity(FansActivity.newIntent(requireContext(), userId, entrance, "个人主页"))
        }
        view.findViewById<View>(R.id.userHomeFollowersContainer).setOnClickListener {
            startActivity(FollowersActivity.newIntent(requireContext(), userId, entrance, "个人主页"))
        }
        val followBtn = view.findViewById<TextView>(R.id.userHomeFollowBtn)
        if (isMine) {
            // Your own page edits your profile instead of following.
            followBtn.text = "编辑资料"
            followBtn.setOnClickListener { UserInfoActivity.newIntent(requireContext())?.let { startActivity(it) } }
        } else {
            followBtn.setOnClickListener {
                // The choice reads the last profile value. Before any profile has arrived the
                // value is null, the comparison with true fails, and follow() is called.
                if (viewModel.personalInfo.value?.me?.isFollower == true) viewModel.unfollow() else viewModel.follow()
            }
        }

        // Tying the observer to viewLifecycleOwner means a destroyed view stops receiving profiles
        // and a recreated view registers a fresh observer. Null values are skipped.
        viewModel.personalInfo.observe(viewLifecycleOwner) { it?.let { bindHeader(view, it, isMine) } }
    }

    private fun bindHeader(view: View, entity: PersonalEntity, isMine: Boolean) {
        ImageUtils.loadImageSimple(view.findViewById<SimpleDraweeView>(R.id.userHomeAvatar), entity.icon)
        view.findViewById<TextView>(R.id.userHomeName).text = entity.name
        view.findViewById<TextView>(R.id.userHomeId).text = entity.formattedShortUserId
        view.findViewById<TextView>(R.id.userHomeIntroduce).text = entity.introduce
        view.findViewById<TextView>(R.id.userHomeFansCount).text = entity.count.fans.toString()
        view.findViewById<TextView>(R.id.userHomeFollowersCount).text = entity.count.follower.toString()
        // On one's own page the label is left alone, so the "编辑资料" text set in onViewCreated
        // survives every profile update.
        if (!isMine) {
            view.findViewById<TextView>(R.id.userHomeFollowBtn)
                .text = if (entity.me.isFollower) "已关注" else "关注"
        }
        // The tabs need the counts, so they are set up once the profile has arrived.
        val viewPager = view.findViewById<ViewPager>(R.id.userHomeViewPager)
        // The null-adapter check means later profile updates, for example after a follow, keep the
        // existing pager and fragments. The tabs therefore hold the counts of the first profile
        // bound on this view.
        if (viewPager.adapter == null) setupTabs(view, viewPager, entity.count)
    }

    private fun setupTabs(view: View, viewPager: ViewPager, count: PersonalEntity.Count) {
        val fragments = listOf<Fragment>(
            UserGameFragment.newInstance(userId, count),
            PersonalHistoryFragment.newInstance(userId, Scene.COMMENT, count, FilterType.ALL),
            PersonalHistoryFragment.newInstance(userId, Scene.QUESTION_ANSWER, count, FilterType.ALL)
        )
        val titles = listOf("游戏", "评论", "问答")
        // Three pages with a limit of three keeps all of them alive, so switching tabs does not
        // rebuild any page.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        val tabLayout = view.findViewById<TabLayout>(R.id.userHomeTabLayout)
        // setupWithViewPager creates the tabs from the adapter's pages. The loop then gives each
        // tab a custom view whose title comes from the same titles list by index.
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabBinding = TabItemUserHomeBinding.inflate(layoutInflater)
            tabBinding.tabTitle.text = titles[i]
            // Only the tab at the pager's current item starts checked. For a freshly set adapter
            // at item 0, that is "游戏".
            tabBinding.tabTitle.isChecked = i == viewPager.currentItem
            tab.customView = tabBinding.root
        }
        // From here on, the checked state moves between the custom views. bind reuses each tab's
        // existing view, tabs without a custom view are skipped, and reselecting a tab changes
        // nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                TabItemUserHomeBinding.bind(tab.customView ?: return).tabTitle.isChecked = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                TabItemUserHomeBinding.bind(tab.customView ?: return).tabTitle.isChecked = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
