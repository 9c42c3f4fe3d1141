/*
 * Supplies the pages of a tab pager under an article: a comment list and, optionally, a
 * related-articles list. Each page gets the same entrance string in its arguments. The page count
 * follows the length of tabs, so the related page exists only when showRelatedContent is true.
 */
package app.articledetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommentPagerAdapter(fragmentManager: FragmentManager, private val entrance: String, showRelatedContent: Boolean) : FragmentPagerAdapter(fragmentManager) {

    val tabs: List<String> = if (showRelatedContent) {
        listOf("评论 0", "相关")
    } else {
        listOf("评论 0")
    }

    companion object {
        const val TAB_COMMENT = 0
        const val TAB_RELATED = 1
    }

    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Positions map to TAB_COMMENT and TAB_RELATED, and any other position throws; getCount keeps
     * the pager within range by reporting one or two pages.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            TAB_COMMENT -> {
                val fragment = CommentListFragment()
                fragment.arguments = Bundle().apply { putString("entrance", entrance) }
                fragment
            }
            TAB_RELATED -> {
                val fragment = RelatedArticleFragment()
                fragment.arguments = Bundle().apply { putString("entrance", entrance) }
                fragment
            }
            else -> throw IndexOutOfBoundsException("illegal fragment type!")
        }
    }
}
