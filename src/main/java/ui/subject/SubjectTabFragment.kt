/*
 * Shows a set of subject pages in a ViewPager with a TabLayout over it, built from the fragment's
 * arguments. If there is a "data" list, each SubjectData gets a SubjectFragment, the page named by
 * "columnName" or "position" is restored after layout, and each page change is reported to
 * analytics. If not, each tag from SubjectSettingEntity gets a SubjectListFragment that shares
 * subjectData but has its own filter. With "isHome", the tabs are replaced by pill-shaped custom
 * views, which the tab listener and onNightModeChanged restyle.
 */
package ui.subject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.analytics3.EventTracker
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.subject.SubjectFragment
import app.subject.SubjectListFragment
import app.ui3.BaseSyncFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentSubjectTabBinding
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.google.android.material.tabs.TabLayout
import org.json.JSONException
import org.json.JSONObject
import app.util2.PairJoiner

class SubjectTabFragment : BaseSyncFragment<Any>() {

    /**
     * Inflated on first access with no parent. getContentView and onViewCreated both read it, so
     * they share one view tree.
     */
    val binding by lazy { FragmentSubjectTabBinding.inflate(layoutInflater) }

    /**
     * Drawables and colours are resolved when they are set, so after a theme change every tab is
     * restyled to match its selection. Tabs with no custom view (outside home mode) are skipped by
     * the safe calls.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        with(binding) {
            val tabLayout = subjectTab

            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.customView?.background = if (tab?.isSelected == true) getDrawable(R.drawable.border_round_theme_14, requireContext()) else getDrawable(R.drawable.border_round_eee_14, requireContext())

                tab?.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(if (tab?.isSelected == true) getColor(R.color.text_theme, requireContext()) else getColor(R.color.text_primary, requireContext()))
            }
        }
    }

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The title is written only when the tab_title view is a CheckedTextView. Otherwise the
     * layout's own text is kept.
     */
    fun createTabView(title: String): View {
        val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_ranking_home, null)
        val tabTitle = tabView.findViewById<View>(R.id.tab_title)
        if (tabTitle is CheckedTextView) {
            tabTitle.text = title
        }
        return tabView
    }


    // 按 columnName 定位默认选中的页面，没有 columnName 时使用 position
    private fun restorePagerState(fragments: ArrayList<Fragment>, list: ArrayList<SubjectData>) {
        // Sets the limit to the page count, so every page stays attached once it has been created.
        binding.subjectViewpager.offscreenPageLimit = fragments.size
        var position = arguments?.getInt("position", 0) ?: 0
        val columnName = arguments?.getString("columnName") ?: ""
        // The first item whose subjectName equals columnName wins, and its index replaces the
        // "position" argument.
        if (columnName.isNotEmpty()) {
            var isFind = false
            for ((index, item) in list.withIndex()) {
                if (item.subjectName == columnName) {
                    position = index
                    isFind = true
                    break
                }
            }
            if (!isFind) {
                position = -1
            }
        }
        // An index past the end, such as position 5 with 3 items, is ignored and the pager stays
        // on its current page.
        if (position < list.size) {
            binding.subjectViewpager.setCurrentItem(position, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = arguments?.getParcelableArrayList<SubjectData>("data")
        val fragments = arrayListOf<Fragment>()

        var titles = arrayListOf<String>()
        // This matches the tag FragmentPagerAdapter gives its fragments, "android:switcher:" +
        // pager id + ":" + position. After the fragment is recreated, child fragments restored by
        // the manager are reused rather than duplicated.
        val tag = "android:switcher:" + binding.subjectViewpager.id + ":"

        // 没有专题列表时，按设置里的标签生成子页面
        if (list.isNullOrEmpty()) {
            // If either argument is missing, the method returns before an adapter is set, so the
            // pager stays empty.
            val subjectData = arguments?.getParcelable<SubjectData>("subjectData") ?: return
            val subjectSettingData = arguments?.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName) ?: return
            // This is an unchecked cast, and titles becomes the same list object as the tag
            // content.
            val tags = subjectSettingData.typeEntity.content as ArrayList<String>
            titles = tags
            // The tab bar is shown only when there are at least two tags. With one tag, the
            // container keeps its layout visibility.
            if (titles.size > 1) {
                binding.subjectTabContainer.visibility = View.VISIBLE
            }
            titles.forEachIndexed { index, title ->
                val oldFragment = childFragmentManager.findFragmentByTag(tag + index)
                val fragment = if (oldFragment != null) {
                    oldFragment
                } else {
                    SubjectListFragment()
                }
                val args = arguments
                // Each page gets its own clone of the arguments and its own copy of subjectData.
                // Setting the filter therefore never changes another page's data.
                val bundle = args?.clone() as Bundle?
                val topData = subjectData.copy()
                // "全部" adds a type pair as well, giving joinPairs("tags","全部","type","全部"). Any
                // other tag, such as "RPG", gives joinPairs("tags","RPG").
                val filterString = if (title == "全部") {
                    PairJoiner.joinPairs(
                        "tags",
                        title,
                        "type",
                        "全部"
                    )
                } else {
                    PairJoiner.joinPairs(
                        "tags",
                        title
                    )
                }
                topData.filter = filterString
                bundle?.putParcelable("subjectData", topData)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
        } else {
            binding.subjectTabContainer.visibility = View.VISIBLE
            val listTitle = arrayListOf<SubjectData>()
            list.forEachIndexed { index, item ->
                val oldFragment = childFragmentManager.findFragmentByTag(tag + index)
                val fragment: Fragment
                if (oldFragment != null) {
                    fragment = oldFragment
                } else {
                    fragment = SubjectFragment()
                }
                val args = arguments
                val bundle = args?.clone() as Bundle?
                bundle?.putParcelable("subjectData", item)
                // The child's copy of the arguments holds only its own item, not the whole list.
                bundle?.putParcelableArrayList("data", null)
                fragment.arguments = bundle

                fragments.add(fragment)
                // Null names become empty tab titles, so titles stays the same length as
                // fragments.
                if (titles.add(item.subjectName ?: "")) {
                    listTitle.add(item)
                }
            }
            // Posted so that it runs after this method has set the adapter (below) and registered
            // the tab listener. setCurrentItem then has pages to select.
            binding.subjectViewpager.post { restorePagerState(fragments, list) }

            // This reads the same arguments that held the list, so requireArguments does not throw
            // here.
            val columnCollectionID = requireArguments().getString("column_collection_id", "")
            val columnCollectionName = requireArguments().getString("column_collection_name", "")

            binding.subjectViewpager.addOnPageChangeListener(SubjectPageChangeListener(list, columnCollectionName, columnCollectionID))
        }

        // 如果TabContainer是显示的那就出现Tab切换流程
        if (binding.subjectTabContainer.visibility == View.VISIBLE) {
            binding.subjectTabIndicator.setupWithTabLayout(binding.subjectTab)
            binding.subjectTabIndicator.setupWithViewPager(binding.subjectViewpager)
        }

        // In both branches, fragments and titles are filled one entry per page, so the adapter can
        // look up each index in both lists.
        val adapter = SubjectPagerAdapter(fragments, titles, childFragmentManager)
        binding.subjectViewpager.adapter = adapter
        binding.subjectTab.setupWithViewPager(binding.subjectViewpager)

        val isHome = arguments?.getBoolean("isHome") == true

        if (isHome) {
            binding.subjectTabIndicator.visibility = View.GONE

            // This runs after setupWithViewPager, so each tab's text already holds its page title.
            for (i in 0 until binding.subjectTab.tabCount) {
                val tab = binding.subjectTab.getTabAt(i)
                tab?.customView = createTabView(tab?.text?.toString() ?: "")

                // The first tab is styled as selected. If restorePagerState later moves to another
                // page, the listener below restyles both tabs.
                if (i == 0) {
                    tab?.customView?.background = getDrawable(R.drawable.border_round_theme_14, requireContext())
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(getColor(R.color.text_theme, requireContext()))
                } else {
                    tab?.customView?.background = getDrawable(R.drawable.border_round_eee_14, requireContext())
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(getColor(R.color.text_primary, requireContext()))
                }

                // The first tab gets 12dp on the left, the last gets 8dp on the left and 12dp on
                // the right, and the others get 8dp on the left. With one tab, only the first rule
                // applies.
                if (i == 0) tab?.view?.setPadding(12F.dpToPx(), 0, 0, 0)
                else if (i == binding.subjectTab.tabCount - 1) tab?.view?.setPadding(8F.dpToPx(), 0, 12F.dpToPx(), 0)
                else tab?.view?.setPadding(8F.dpToPx(), 0, 0, 0)
            }

            binding.subjectTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.background = getDrawable(R.drawable.border_round_theme_14, requireContext())
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(getColor(R.color.text_theme, requireContext()))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.background = getDrawable(R.drawable.border_round_eee_14, requireContext())
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(getColor(R.color.text_primary, requireContext()))
                }

                // Reselecting a tab leaves its style as it is.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
     * pages stop at STARTED.
     */
    class SubjectPagerAdapter(private val fragments: ArrayList<Fragment>, private val titles: ArrayList<String>, manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Throws if position is beyond titles. This relies on titles and fragments having the same
         * length.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Returns the prebuilt instance. FragmentPagerAdapter calls this only when no fragment
         * with the matching tag is attached yet.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Left empty, so pages that leave the offscreen window are not detached.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }
    }

    /**
     * Reports each page selection to analytics, using the column collection name and id taken from
     * the arguments.
     */
    class SubjectPageChangeListener(
        private val list: ArrayList<SubjectData>,
        private val categoryName: String,
        private val categoryId: String,
    ) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val data = list[position]
            if (data != null) {
                val columnNames = categoryName
                val columnID = categoryId
                val columnName = data.subjectName

                // Sent on every selection, with empty strings in place of a null subject name or
                // id.
                Analytics.trackColumnCategoryEvent(data.subjectName ?: "", data.subjectId ?: "", columnNames, columnID)

                // The extra GameListPageSelected event is sent only for collections whose name
                // contains "排行榜". It carries the page's list name and index.
                if (columnNames.contains("排行榜")) {
                    val json = JSONObject()
                    try {
                        json.put("list_name", data.subjectName)

                        json.put("position", position)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    EventTracker.logEvent("GameListPageSelected", json)
                }
            }
        }
    }
}
