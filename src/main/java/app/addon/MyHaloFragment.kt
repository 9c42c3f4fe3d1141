/*
 * Builds the "my" tab from a view binding it supplies as its content view, three adapters fed by
 * an AddonSignViewModel, and a UserInfoViewModel for the header. Data comes in through LiveData
 * observed on the view's lifecycle; onResume requests the addon data each time the tab resumes,
 * and pull to refresh requests it again with true. Header taps and several entries pass a login
 * check before opening their page, and each page is told it was entered from this tab.
 */
package app.addon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.checkLoginThenFragment
import app.gamecenter.listing.TabContainer
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.user.UserInfoViewModel
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.databinding.FragmentHaloPersonalBinding
import com.gh.gamecenter.gamecollection.mine.MyGameCollectionActivity
import com.gh.gamecenter.history.HistoryActivity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.mygame.MyGameActivity
import com.gh.gamecenter.mypost.MyPostActivity
import com.gh.gamecenter.personalhome.UserHomeActivity
import com.gh.gamecenter.setting.view.SettingActivity

/**
 * 我的光环, the "my" tab: the signed-in user's header, sign-in, the function grid, activity
 * banners and recommendations from the halo addons, and the entries to my games, collections,
 * history, posts, game collections and settings.
 */
class MyHaloFragment : ToolbarFragment() {

    private var tabContainer: TabContainer? = null

    /**
     * Inflated on first use and kept for the fragment's lifetime, so every call to getContentView
     * returns the same root.
     */
    private val binding by lazy { FragmentHaloPersonalBinding.inflate(layoutInflater) }
    /**
     * The adapters are lazy because they need a context, which exists only once the fragment is
     * attached.
     */
    private val funcAdapter by lazy { PersonalFuncAdapter(requireContext()) }
    private val bannerAdapter by lazy { AddonBannerAdapter(requireContext()) }
    private val recommendAdapter by lazy { AddonRecommendAdapter(requireContext()) }

    private lateinit var signViewModel: AddonSignViewModel
    private lateinit var userViewModel: UserInfoViewModel

    /**
     * Returns this so the call can be chained on a new instance.
     */
    fun setTabContainer(tabContainer: TabContainer?): MyHaloFragment {
        this.tabContainer = tabContainer
        return this
    }

    override fun getLayoutId() = 0

    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null factory makes the provider fall back to its default one.
        signViewModel = ViewModelProviders.of(this, null).get(AddonSignViewModel::class.java)
        userViewModel = ViewModelProviders.of(this, UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application))
            .get(UserInfoViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.funcRv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.funcRv.adapter = funcAdapter
        binding.bannerRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.bannerRv.adapter = bannerAdapter
        binding.recommendRv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recommendRv.adapter = recommendAdapter

        binding.personalUserIcon.setOnClickListener { openUserHome() }
        binding.personalUserName.setOnClickListener { openUserHome() }
        // Signing in needs a login; the outcome of the request goes to handleSignResult together
        // with the current context.
        binding.personalSign.setOnClickListener {
            checkLoginThenFragment(this, ENTRANCE) {
                signViewModel.requestSign { signViewModel.handleSignResult(requireContext(), it) }
            }
        }
        // My games and history open without a login, while collections, posts and game collections
        // go through the login check first.
        binding.myGameTv.setOnClickListener {
            startActivity(MyGameActivity.createIntent(requireContext(), MyGameActivity.TAB_PLAYED))
        }
        binding.myCollectionTv.setOnClickListener {
            checkLoginThenFragment(this, ENTRANCE) { startActivity(CollectionActivity.newIntent(requireContext(), ENTRANCE)) }
        }
        binding.historyTv.setOnClickListener { startActivity(HistoryActivity.newIntent(requireContext(), ENTRANCE)) }
        binding.myPostTv.setOnClickListener {
            checkLoginThenFragment(this, ENTRANCE) { startActivity(MyPostActivity.createIntent(requireContext(), ENTRANCE)) }
        }
        binding.myGameCollectionTv.setOnClickListener {
            checkLoginThenFragment(this, ENTRANCE) { startActivity(MyGameCollectionActivity.newIntent(requireContext())) }
        }
        binding.settingItem.titleTv.text = "设置"
        binding.settingItem.root.setOnClickListener {
            startActivity(SettingActivity.createIntent(requireContext(), false, ENTRANCE))
        }
        binding.listRefresh.setOnRefreshListener {
            signViewModel.loadHaloAddons(true)
            // The spinner stops at once instead of when the reload finishes, so it does not show
            // when new data arrives.
            binding.listRefresh.isRefreshing = false
        }

        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // are added again with the next view.
        signViewModel.haloAddonsLiveData.observe(viewLifecycleOwner) { HaloAddonListHandler(it) }
        signViewModel.moreFeaturesLiveData.observe(viewLifecycleOwner) { funcAdapter.setFunctionList(it) }
        signViewModel.activityLiveData.observe(viewLifecycleOwner) { bannerAdapter.updateList(it) }
        signViewModel.recommendLiveData.observe(viewLifecycleOwner) { recommendAdapter.setRecommendList(it) }
        userViewModel.userInfoLiveData.observe(viewLifecycleOwner) { bindUser(it?.data) }
        // The header is filled from the account at once, before the user LiveData has sent
        // anything.
        bindUser(AccountManager.getInstance().userInfo)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, with false, unlike the true passed on pull to
        // refresh.
        signViewModel.loadHaloAddons(false)
    }

    private fun bindUser(userInfo: UserInfoEntity?) {
        // Both a token and user data are needed: a token with null user data still shows the
        // sign-in prompt and hides the id line.
        val loggedIn = AccountManager.getInstance().hasAccessToken() && userInfo != null
        binding.personalUserName.text = if (loggedIn) userInfo?.name else "立即登录"
        binding.userIdTv.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.loginMessageHint.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.personalUserIcon.setAvatarImage(if (loggedIn) userInfo?.icon else "")
    }

    private fun openUserHome() {
        checkLoginThenFragment(this, ENTRANCE) {
            // A missing user id after the login check opens nothing.
            val userId = AccountManager.getInstance().userId ?: return@checkLoginThenFragment
            startActivity(UserHomeActivity.createIntent(requireContext(), userId, ENTRANCE, "个人主页"))
        }
    }

    companion object {
        /**
         * The label each opened page receives as its entrance.
         */
        private const val ENTRANCE = "我的光环"
    }
}
