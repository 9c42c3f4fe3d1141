package forum3

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.adapter2.TabPagerAdapter
import app.analytics.dpToPx
import app.analytics.setGone
import app.gamecenter.listing.TabContainer
import app.ui3.BaseTabsFragment
import app.ui3.LazyFragment
import com.gh.gamecenter.databinding.FragmentCommunityHomeBinding
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity
import follow.FollowHomeFragment

/**
 * The community tab, also the page of CommunityActivity: recommended content, activities,
 * forums and the follow feed as tabs under one header whose background fades in as the current tab scrolls.
 */
class CommunityHomeFragment : LazyFragment() {

    private var binding: FragmentCommunityHomeBinding? = null

    private val titles = arrayListOf("推荐", "活动", "论坛", "关注")

    /**
     * The bottom-tab host this page sits in, when it is a main tab.
     */
    private var tabContainer: TabContainer? = null

    fun setParentTabContainer(tabContainer: TabContainer?): CommunityHomeFragment {
        this.tabContainer = tabContainer
        return this
    }

    /**
     * The header image the activity tab crops its blurred category background from.
     */
    val topBgImageView: ImageView?
        get() = binding?.topBg

    override fun getLayoutId(): Int = 0

    override fun getContentView(): View {
        return FragmentCommunityHomeBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Only the standalone page (CommunityActivity) has a way back; as a bottom tab it has none.
        val isDetailPage = arguments?.getBoolean("is_detail_page", false) == true
        binding.ivBack.setGone(!isDetailPage)
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.searchIconIv.setOnClickListener {
            startActivity(
                ForumOrUserSearchActivity.createIntent(
                    requireContext(),
                    "",
                    ForumOrUserSearchActivity.FORUM_TAB_LABEL,
                    entrance,
                    ForumOrUserSearchActivity.FORUM_TAB_LABEL
                )
            )
        }
        binding.navigationBg.alpha = 0F
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        val binding = binding ?: return
        // The order matters: the recommended tab sends "more recent forums" to page 2.
        val fragments = arrayListOf<Fragment>(ForumListFragment(), ForumActivityFragment(), ForumHomeFragment(), FollowHomeFragment())
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.indicatorView.setupWithTabLayout(binding.tabLayout)
        binding.indicatorView.setupWithViewPager(binding.viewPager)
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.customView = BaseTabsFragment.createTabView(requireContext(), titles[i])
        }
        BaseTabsFragment.setupTabs(binding.tabLayout, binding.viewPager.currentItem)
    }

    fun selectPage(index: Int) {
        binding?.viewPager?.currentItem = index
    }

    /**
     * A tab reports how far its content is scrolled; the header background is fully shown after
     * 48dp.
     */
    fun onTabOffsetChanged(offset: Int) {
        val binding = binding ?: return
        binding.navigationBg.alpha = (offset.toFloat() / 48F.dpToPx()).coerceIn(0F, 1F)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
