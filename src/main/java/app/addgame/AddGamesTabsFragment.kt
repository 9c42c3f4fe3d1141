/*
 * Builds a two-tab page: the first tab holds AddGameFragment with a navigation title argument, the
 * second AddUserPlayedGameFragment. Titles are added in the same order, so they match by index.
 */
package app.addgame

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.ui3.BaseTabFragment

@Deprecated("旧版本")
class AddGamesTabsFragment : BaseTabFragment() {
    override fun populateFragments(fragments: MutableList<Fragment>) {
        fragments.add(AddGameFragment().apply { arguments = bundleOf("navigationTitle" to "添加游戏") })
        fragments.add(AddUserPlayedGameFragment())
    }

    override fun populateTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("搜索游戏")
        tabTitleList.add("玩过游戏")
    }
}
