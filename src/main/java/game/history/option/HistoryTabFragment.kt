/*
 * Hosts six browsing-history tabs in a pager, with one manage menu item that toggles between two
 * options. A shared HistoryViewModel holds the current option. Menu clicks flip it, and page
 * changes reset it to OPTION_MANAGER. refreshOptions pushes the option to the current tab and
 * resets the tab being left, for fragments that implement OptionReceiver. The menu label is
 * redrawn whenever the option changes.
 */
package game.history.option

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.collection.ArticleCollectionFragment
import app.collection.CollectionAnswerFragment
import app.collection.CollectionArticleFragment
import app.collection.GameCollectionFragment
import app.collection.VideoHistoryFragment
import app.ui3.BaseTabsFragment
import app.user.AccountManager
import com.gh.gamecenter.resources.R

class HistoryTabFragment : BaseTabsFragment() {

    private lateinit var viewModel: HistoryViewModel
    /**
     * Position of the tab shown before the latest page change; onPageSelected updates it only
     * after refreshOptions, so the old tab can still be reset.
     */
    private var selectedTab = 0
    private var menuItem: MenuItem? = null

    override fun getLayoutId(): Int = R.layout.fragment_no_padding_tablayout_viewpager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.divider?.visibility = View.VISIBLE

        viewModel = ViewModelProviders.of(this, null).get(HistoryViewModel::class.java)
        // The menu must be inflated and the item found before updateMenuTitle runs; if the item is
        // missing, the title update is skipped.
        inflateMenu(R.menu.menu_manage)
        menuItem = findMenuItem(R.id.layout_menu_manage)
        updateMenuTitle()
        viewModel.option.observe(this) {
            updateMenuTitle()
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)
        if (item?.itemId == R.id.layout_menu_manage) {
            // A null option falls into else, so the click changes nothing except the refresh
            // below.
            when (viewModel.option.value) {
                HistoryOption.OPTION_MANAGER -> {
                    viewModel.option.setValue(HistoryOption.OPTION_CANCEL_SELECT)
                }
                HistoryOption.OPTION_CANCEL_SELECT -> {
                    viewModel.option.setValue(HistoryOption.OPTION_MANAGER)
                }
                else -> {}
            }
            refreshOptions()
        }
    }

    override fun fillFragments(fragments: MutableList<Fragment>) {
        // The game tab gets the host's arguments unchanged; the later tabs get clones, so their
        // extra keys do not leak into the shared bundle. With null arguments, each clone is null
        // and no extra key is added.
        val gameFragment = HistoryGameListFragment().withArguments(arguments)
        fragments.add(gameFragment)

        val collectionFragment = GameCollectionFragment()
        val collectionArgs = arguments?.clone() as? Bundle
        collectionArgs?.putString("user_id", AccountManager.getInstance().userId)
        collectionArgs?.putString("type", "history")
        fragments.add(collectionFragment.withArguments(collectionArgs))

        val videoFragment = VideoHistoryFragment()
        val videoArgs = arguments?.clone() as? Bundle
        videoArgs?.putString("videoStyle", VideoHistoryFragment.VideoStyle.BROWSING_HISTORY.value)
        fragments.add(videoFragment.withArguments(videoArgs))

        val answerFragment = CollectionAnswerFragment()
        val answerArgs = arguments?.clone() as? Bundle
        answerArgs?.putString("type", CollectionAnswerFragment.TYPE_HISTORY)
        fragments.add(answerFragment.withArguments(answerArgs))

        val articleFragment = ArticleCollectionFragment()
        val articleArgs = arguments?.clone() as? Bundle
        articleArgs?.putString("type", ArticleCollectionFragment.ArticleCollectionType.HISTORY.value)
        fragments.add(articleFragment.withArguments(articleArgs))

        val collectArticleFragment = CollectionArticleFragment()
        val collectArticleArgs = arguments?.clone() as? Bundle
        collectArticleArgs?.putString("type", CollectionArticleFragment.HISTORY_TYPE)
        fragments.add(collectArticleFragment.withArguments(collectArticleArgs))
    }

    /**
     * Order must match fillFragments: title i labels fragment i.
     */
    override fun fillTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.main_game))
        tabTitleList.add(getString(R.string.game_collection))
        tabTitleList.add(getString(R.string.video))
        tabTitleList.add(getString(R.string.answer))
        tabTitleList.add(getString(R.string.collection_article))
        tabTitleList.add(getString(R.string.collection_info))
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val title = titles[position] + "Tab"
        // Example: in CANCEL_SELECT on tab 0, swiping to tab 2 sets MANAGER. refreshOptions then
        // applies it to index 2 (current) and index 0 (still selectedTab), and only after that
        // does selectedTab become 2.
        viewModel.option.setValue(HistoryOption.OPTION_MANAGER)
        refreshOptions()
        selectedTab = position
    }

    private fun updateMenuTitle() {
        val menuTitle = menuItem?.actionView?.findViewById<TextView>(R.id.manageTv)
        menuTitle?.let {
            // MANAGER shows the "编辑" label and CANCEL_SELECT shows "取消"; a null option leaves the
            // text blank.
            it.text = when (viewModel.option.value) {
                HistoryOption.OPTION_MANAGER -> "编辑"
                HistoryOption.OPTION_CANCEL_SELECT -> "取消"
                else -> ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setSubtitle("浏览记录")
    }

    private fun refreshOptions() {
        // The current tab gets the selected option, the previously selected tab is reset
        viewModel.option.value?.let { option ->
            fragments.forEachIndexed { index, fragment ->
                if (fragment is OptionReceiver) {
                    // A fragment's index in the pager's fragments list is its tab position.
                    // Fragments that are neither the current tab nor the tab being left are not
                    // touched.
                    when (index) {
                        // When the current item equals selectedTab (a menu click with no page
                        // change), this first branch wins and the tab gets the new option.
                        viewPager.currentItem -> {
                            fragment.applyOption(option)
                        }
                        selectedTab -> {
                            fragment.applyOption(HistoryOption.OPTION_MANAGER)
                        }
                    }
                }
            }
        }
        updateMenuTitle()
    }
}
