/*
 * Shows the user's avatar over a profile background and lets them preview and save an avatar
 * border chosen from category tabs. onCreate connects two view models. User info sets the
 * background and the first avatar image, the category list builds one AvatarListFragment per tab
 * through setupTabs, and the save state closes the activity on success. The public updateUseButton
 * previews a border and sets the commit button's label and enabled state.
 * commitAvatarBorderSelection then uses selectedBorder and that label to send either the border's
 * id and url or empty values under the icon_border field.
 */
package avatar

import app.analytics3.EventReporter2
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.core.os.bundleOf
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentAvatarBorderBinding
import com.gh.gamecenter.entity.AvatarBorderCategoryEntity
import com.gh.gamecenter.feature.entity.AvatarBorderEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.res.R
import com.google.android.material.tabs.TabLayout
import com.fenrovio.assistant.HaloApp
import avatar2.AvatarSelectDialog
import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.observeNonNull
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import org.json.JSONObject
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.user.UserInfoViewModel
import app.util2.ScreenUtil
import app.util2.SettingsStore

class AvatarBorderFragment : ToolbarFragment() {
    /**
     * Scoped to this fragment and built with a factory that receives the app's Application; it
     * supplies user info, avatar update results and the border save state.
     */
    private var avatarViewModel: UserInfoViewModel? = null
    private var categoryViewModel: AvatarCategoryViewModel? = null
    /**
     * Assigned only when a non-empty list arrives; tab positions and selectedCategoryIndex index
     * straight into it, so its order must match the tab order.
     */
    private var categories: List<AvatarBorderCategoryEntity>? = null
    private var binding: FragmentAvatarBorderBinding? = null

    companion object {
        const val PAGE_NAME = "头像挂件页"
    }

    /**
     * A new dialog is created on each commit and dismissed in onPendantSaved.
     */
    private var loadingDialog: LoadingDialog? = null

    // 当前选中的头像框
    var selectedBorder: AvatarBorderEntity? = null

    // 当前选中的分类索引
    private var selectedCategoryIndex = 0

    // 初始选中的 tab 索引
    private var selectedTabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取选中的分类ID
        this.categoryId = arguments?.getString("category_id") ?: ""

        categoryViewModel =
            ViewModelProviders.of(this, null).get(
                AvatarCategoryViewModel::class.java
            )
        avatarViewModel = ViewModelProviders.of(
            this,
            UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application)
        ).get(
            UserInfoViewModel::class.java
        )

        // Runs for each non-null user info emission; a null or empty background url falls back to
        // the local bg_avatar_border drawable.
        avatarViewModel?.userInfoLiveData?.let { livaData ->
            observeNonNull(livaData, this) {
                binding?.apply {
                    val backgroundUrl = it.data?.background?.url
                    if (backgroundUrl.isNullOrEmpty()) {
                        ImageUtils.setImageRes(forumBackground, R.drawable.bg_avatar_border)
                    } else {
                        ImageUtils.loadImageSimple(forumBackground, backgroundUrl)
                    }

                    // 只在第一次加载时初始化userAvatar
                    if (isFirstLoad) {
                        // Guarded by isFirstLoad, because a later emission would otherwise bind
                        // the saved border url over a preview set by updateUseButton.
                        userAvatar.bindImages(it.data?.iconBorder?.url, it.data?.icon ?: "")
                        isFirstLoad = false
                    }
                }
            }
        }

        // Only the icon from the update response is passed on, so a previewed border is not
        // rebound here.
        avatarViewModel?.userInfoUpdateLiveData?.observe(
            this,
            Observer { it ->
                this.updateAvatarView(it)
            }
        )
        // Reports the result of the save started in commitAvatarBorderSelection.
        avatarViewModel?.iconBorderState?.observe(this, Observer<Boolean> {
            this.onPendantSaved(it)
        })

        // An empty list is ignored and the tabs built earlier stay; each non-empty emission
        // rebuilds all tabs.
        categoryViewModel?.categories?.let { livaData ->
            observeNonNull(livaData, this) { categories ->
                if (categories.isNotEmpty()) {
                    this.categories = categories
                    setupTabs()
                }
            }
        }
        // Stores the account's saved border id under choose_avatar_id on each onCreate, or an
        // empty string when there is no user or no border.
        SettingsStore.putString("choose_avatar_id", AccountManager.getInstance().getUserInfo()?.iconBorder?.id ?: "")
    }

    private fun updateAvatarView(response: ApiResponse<UserInfoEntity>) {
        binding?.apply {
            // 更新头像
            userAvatar.setAvatarImage(response.data?.icon ?: "")
        }
    }

    private fun onPendantSaved(isSuccess: Boolean) {
        // The dismiss runs for both outcomes; on failure the page stays open and the selection is
        // kept, so the user can commit again.
        loadingDialog?.dismissAllowingStateLoss()
        if (isSuccess) {
            // On success the activity finishes, and iconBorderState is then reset to false with
            // the setValue call.
            requireActivity().finish()
            avatarViewModel?.iconBorderState?.setValue(false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // 处理状态栏
            ViewCompat.setOnApplyWindowInsetsListener(appbar) { view, windowInsets ->
                val top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = top
                WindowInsetsCompat.CONSUMED
            }
            // 工具栏返回按钮
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }

            // When the collapsed scrim shows, the toolbar switches to a white background with a
            // black title, a dark back icon and dark status bar icons. When it hides, the toolbar
            // turns transparent with a white title and icon.
            collapsingToolbar.scrimShownAction = { shown ->
                ScreenUtil.setStatusBarDarkMode(requireActivity(), shown)
                if (shown) {
                    titleTv.alpha = 1f
                    titleTv.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    toolbar.setNavigationIcon(R.drawable.ic_bar_back)
                    toolbar.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    ScreenUtil.setStatusBarColorAndMode(
                        requireActivity(),
                        R.color.white,
                        true
                    )
                } else {
                    titleTv.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    toolbar.setNavigationIcon(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_toolbar_back_white
                        )
                    )
                    toolbar.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.transparent)
                    )
                    ScreenUtil.setStatusBarColorAndMode(
                        requireActivity(),
                        R.color.transparent,
                        false
                    )
                }
            }

            // 设置按钮点击事件
            userAvatar.setOnClickListener {
                // Opens the viewer on the account's current icon alone at index 0, using
                // avatarView as the shared element; a missing user gives an empty url.
                startActivity(
                    ImageViewerActivity.newIntentWithOptions(
                        requireContext(),
                        arrayListOf(
                            AccountManager.getInstance().getUserInfo()?.icon ?: ""
                        ),
                        0,
                        listOfNotNull<View>(userAvatar.avatarView),
                        "$entrance+(头像挂件)",
                        true
                    )
                )
            }
            binding?.changeAvatarTv?.setOnClickListener { changeAvatarClicked() }
            binding?.commitTv?.setOnClickListener { commitAvatarBorderSelection() }
        }
    }

    /**
     * Logs the click and then opens the avatar picker, passing this fragment's tag or an empty
     * string.
     */
    private fun changeAvatarClicked() {
        EventReporter2.logEvent("click_change_profile_photo", PAGE_NAME)
        AvatarSelectDialog.show(requireActivity() as AppCompatActivity, tag ?: "")
    }

    /**
     * Parallel lists that setupTabs rebuilds; index i in each one matches categories[i] and pager
     * position i.
     */
    private val tabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    // 传入的分类ID
    private var categoryId = ""

    // 是否是第一次加载
    private var isFirstLoad = true

    private fun setupTabs() {
        binding?.apply {
            tabTitles.clear()
            fragments.clear()
            // 复用 FragmentPagerAdapter 已创建的 Fragment
            val prefix = "android:switcher:${viewpager.id}:"
            categories?.forEachIndexed { index, category ->
                // 如果传入了 categoryId，检查当前分类是否匹配
                if (!categoryId.isNullOrBlank() && categoryId == category.id) {
                    selectedTabIndex = index
                }
                tabTitles.add(category.name)

                // A new page gets the category id and its free flag as arguments.
                val fragment =
                    childFragmentManager.findFragmentByTag("$prefix$index")
                        ?: AvatarListFragment().withArguments(
                            bundleOf(
                                "category_id" to category.id,
                                "is_free" to category.isFree
                            )
                        )

                fragments.add(fragment)
            }

            // A limit equal to the page count keeps every page alive, so five categories give a
            // limit of five and no list is destroyed while swiping.
            viewpager.setOffscreenPageLimit(fragments.size)
            // With this behavior only the current page reaches RESUMED, and the other pages stop
            // at STARTED.
            viewpager.adapter =
                object :
                    FragmentPagerAdapter(
                        childFragmentManager,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                    ) {
                    override fun getCount(): Int {
                        return fragments.size
                    }

                    // Falls back to the superclass title when a position has no title.
                    override fun getPageTitle(position: Int): CharSequence? {
                        return if (tabTitles.size > position) {
                            tabTitles[position]
                        } else {
                            super.getPageTitle(position)
                        }
                    }

                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }
                }

            // Creates one tab per page from getPageTitle; the custom views below replace each
            // tab's default content.
            tabLayout.setupWithViewPager(viewpager)

            // 设置自定义标签
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.let {
                    val customView = createTabView(it.text?.toString() ?: "")
                    tab.customView = customView

                    // 为最后一个 Tab 设置不同的 right padding
                    val rightPadding = if (i == tabLayout.tabCount - 1) {
                        16F.dpToPx()
                    } else {
                        8F.dpToPx()
                    }

                    tab.view.setPadding(
                        16F.dpToPx(),
                        0,
                        rightPadding,
                        0
                    )
                }
            }

            // The tab listener is added only after this call, so the initial selection neither
            // logs a click event nor updates the indicator by itself; the next line does that by
            // hand.
            viewpager.setCurrentItem(selectedTabIndex)
            // 确保初始选中的 tab 也更新指示器状态
            tabLayout.getTabAt(selectedTabIndex)?.let { tab -> updateTabIndicator(tab, true) }

            tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                // Marks the tab and logs the category at the tab's position.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabIndicator(tab, true)

                    // 埋点
                    tab?.let {
                        val index = it.position
                        val category = categories?.get(index)
                        category?.let {
                            EventReporter2.logPendantEvent(
                                "click_tab_pendant_catalog",
                                "头像挂件页",
                                it.id
                            )
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabIndicator(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    updateTabIndicator(tab, true)
                }
            })

            // 监听 ViewPager 的页面切换
            addOnPageSelectedListener(viewpager) { position ->
                selectedCategoryIndex = position
            }
        }
    }

    /**
     * Inflates with no parent, so the root layout params of tab_item_avatar_border are not
     * applied. The title is set only when tab_title is a CheckedTextView.
     */
    private fun createTabView(title: String): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.tab_item_avatar_border, null).apply {
                findViewById<View>(R.id.tab_title).apply {
                    if (this is CheckedTextView) {
                        text = title
                    }
                }
            }
    }

    /**
     * Shows or hides the bottom action bar; this does nothing before the binding exists.
     */
    fun setActionContainerVisible(isVisible: Boolean) {
        binding?.bottomContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing for a null tab or a tab without a custom view. An unselected tab uses INVISIBLE
     * rather than GONE, so the indicator keeps its space and tab widths do not shift.
     */
    private fun updateTabIndicator(tab: TabLayout.Tab?, isVisible: Boolean) {
        tab?.customView?.let { view ->
            val indicator = view.findViewById<ImageView>(R.id.tab_indicator)
            val title = view.findViewById<TextView>(R.id.tab_title)
            indicator.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            title.typeface =
                if (isVisible) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    // 根据选中状态更新头像框预览和按钮状态
    fun updateUseButton(border: AvatarBorderEntity, isSelected: Boolean) {
        // Selecting previews the border and enables the button. The label is 停用挂件 when the border
        // id equals the saved border id, otherwise 使用. Deselecting clears selectedBorder, restores
        // the saved border preview and disables the button with the grey style.
        binding?.apply {
            if (isSelected) {
                // 选中状态
                selectedBorder = border
                userAvatar.setBorderImage(border.url)
                commitTv.isEnabled = true
                if (border.id == AccountManager.getInstance().getUserInfo()?.iconBorder?.id) {
                    // 如果选中的是当前用户的头像框，显示停用挂件
                    commitTv.text = "停用挂件"
                } else {
                    // 如果选中了新的头像框，显示使用
                    commitTv.text = "使用"
                }
                commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                commitTv.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_notification_open_btn_style_2
                )
            } else {
                // 未选中状态
                selectedBorder = null
                userAvatar.setBorderImage(AccountManager.getInstance().getUserInfo()?.iconBorder?.url)
                commitTv.text = "使用"
                commitTv.isEnabled = false
                commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_instance))
                commitTv.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.border_round_eee_999)
            }
        }
    }

    /**
     * Does nothing when no border is selected. The button label set by updateUseButton, not the
     * border itself, decides between clearing and applying. Both paths log the category at
     * selectedCategoryIndex, which is the page shown at that moment.
     */
    private fun commitAvatarBorderSelection() {
        selectedBorder?.let { border ->
            loadingDialog = LoadingDialog.newInstance("加载中...")
            loadingDialog?.show(childFragmentManager, null)

            val json = JSONObject()
            // 根据按钮文本判断是使用还是取消使用
            if (binding?.commitTv?.text == "停用挂件") {
                // 取消使用，上传空值
                EventReporter2.logPendantEvent(
                    "click_stop", PAGE_NAME, border.id, categories?.get(selectedCategoryIndex)?.id ?: ""
                )
                // Clearing sends {"_id":"","url":""} as the icon_border value.
                json.put("_id", "") // 空ID
                json.put("url", "") // 空URL
                avatarViewModel?.updateTextField(json.toString(), "icon_border")
            } else {
                // 使用选中的头像框
                EventReporter2.logPendantEvent(
                    "click_use",
                    PAGE_NAME,
                    border.id,
                    categories?.get(selectedCategoryIndex)?.id ?: ""
                )
                // Applying border id b1 with url u sends {"_id":"b1","url":"u"}.
                json.put("_id", border.id)
                json.put("url", border.url)
                avatarViewModel?.updateTextField(json.toString(), "icon_border")
            }
        }
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): RelativeLayout {
        // The content view comes from view binding, and binding is assigned here. getLayoutId
        // therefore returns 0.
        return FragmentAvatarBorderBinding.inflate(layoutInflater).apply { binding = this }.root
    }
}
