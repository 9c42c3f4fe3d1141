/*
 * Builds the fragment for each tab of the search pager from a list of navigation entries, choosing
 * the fragment class by each entry's type. Every fragment gets a bundle that turns off auto
 * loading and carries the location. The QA tab also gets a search label derived from searchType.
 */
package app.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.activitypicker.ChooseForumContainerFragment
import app.feedback2.HelpSearchFragment2
import app.followers.FollowersOrFansFragment
import app.followers.ForumContentSearchListFragment
import gamesearch.SearchGameListFragment
import app.search2.SearchFragment
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.feature.entity.SettingsEntity
import search.SearchResultFragment

/**
 * Uses the host fragment's child fragment manager. Behavior 1 is
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab's fragment is resumed.
 */
class SearchPagerAdapter(
    private val location: String,
    private val searchType: String?,
    private val tabs: List<SettingsEntity.Search.Navigation>,
    private val fragment: Fragment
) : FragmentPagerAdapter(fragment.childFragmentManager, 1) {

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].titleOrEmpty
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        val bundle = Bundle()
        bundle.putBoolean("key_is_auto_load", false) // 是否自动加载
        bundle.putString("location", location)

        // Unknown or empty types fall back to SearchResultFragment, the same fragment that
        // TAB_GAME uses.
        val fragment = when (tab.typeOrEmpty) {
            TAB_BBS -> ChooseForumContainerFragment.newInstance(ChooseForumContainerFragment.ForumListType.SEARCH)
            TAB_QA -> {
                val fragment = HelpSearchFragment2()
                val bundle = Bundle()
                // A null searchType is passed to getSearchLabel as an empty string.
                bundle.putString("searchType", SearchActivity.getSearchLabel(searchType ?: ""))
                fragment.arguments = bundle
                fragment
            }
            TAB_USER -> FollowersOrFansFragment()
            TAB_BBS_CONTENT -> ForumContentSearchListFragment()
            TAB_MINI_GAME -> SearchFragment()
            TAB_GAME_LIST -> SearchGameListFragment()
            TAB_GAME -> SearchResultFragment()
            else -> SearchResultFragment()
        }

        // A fragment that already has arguments, such as the QA one, gets the shared keys merged
        // in. putAll overwrites any keys that have the same name.
        if (fragment.arguments != null) {
            val arguments = fragment.arguments
            arguments?.putAll(bundle)
        } else {
            fragment.arguments = bundle
        }

        return fragment
    }


    companion object {
        const val TAB_GAME_LIST = "game_list"
        const val TAB_GAME = "game"
        const val TAB_BBS = "bbs"
        const val TAB_BBS_CONTENT = "bbs_content"
        const val TAB_USER = "user"
        const val TAB_QA = "qa"
        const val TAB_MINI_GAME = "mini_game"
    }
}
