/*
 * Builds a five-tab screen of the signed-in user's own published content: a rating list, three
 * PersonalHistoryFragment lists filtered to articles, questions and videos, and an answer list.
 * The base tab class calls fillFragments and fillTitles, which must add entries in the same order,
 * because the tab index is the only link between a page, its title and its analytics labels.
 * onPageSelected records the index in mLastPosition, and onMenuItemClick reads it to label the
 * draft-box event. The draft menu item is looked up once in onCreate and reused whenever its
 * label's visibility changes.
 */
package personal.history

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.answer.AnswerListFragment
import app.personalhome.history.PersonalHistoryViewModel
import app.rating2.MyRatingFragment
import app.ui3.BaseTabsFragment
import app.user.AccountManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity

class MyPostsFragment : BaseTabsFragment() {
    /**
     * Index of the currently selected tab, written by onPageSelected; it stays 0 until a page is
     * selected.
     */
    private var mLastPosition = 0
    private var draftMenuItem: MenuItem? = null

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)
        if (item?.itemId == R.id.menu_draft) {
            val type = when (mLastPosition) {
                // On the rating tab (index 0) the draft entry does nothing: returning here skips
                // both the tracking event and opening the draft screen.
                0 -> return
                1 -> getString(R.string.collection_article)
                2 -> getString(R.string.ask_search_questions)
                3 -> getString(R.string.video)
                4 -> getString(R.string.answer)
                else -> ""
            }
            AnalyticsEvents.trackSelfPublishContent(type, "草稿箱")
            startActivity(CommunityDraftWrapperActivity.createIntent(requireContext()))
        }
    }

    override fun fillFragments(fragments: MutableList<Fragment>) {
        val userId = AccountManager.getInstance().userId
        // The order here fixes tab indices 0 to 4, which fillTitles and the when blocks in
        // onMenuItemClick and onPageSelected mirror, so reordering a tab means changing all four
        // places.
        fragments.add(MyRatingFragment.newInstance("我的发布", userId))
        fragments.add(PersonalHistoryFragment.create(PersonalHistoryViewModel.FilterType.COMMUNITY_ARTICLE)) // 帖子
        fragments.add(PersonalHistoryFragment.create(PersonalHistoryViewModel.FilterType.QUESTION)) // 提问
        fragments.add(PersonalHistoryFragment.create(PersonalHistoryViewModel.FilterType.VIDEO)) // 视频
        fragments.add(AnswerListFragment.newInstance("我的发布")) // 回答
    }

    override fun fillTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("评价")
        tabTitleList.add(getString(R.string.collection_article))
        tabTitleList.add(getString(R.string.ask_search_questions))
        tabTitleList.add(getString(R.string.video))
        tabTitleList.add(getString(R.string.answer))
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val type = when (position) {
            0 -> "评价"
            1 -> getString(R.string.collection_article)
            2 -> getString(R.string.ask_search_questions)
            3 -> getString(R.string.video)
            4 -> getString(R.string.answer)
            else -> ""
        }
        AnalyticsEvents.trackSelfPublishTab(type)
        mLastPosition = position
        // The draft label is hidden on the rating tab and shown on every other tab, matching the
        // early return in onMenuItemClick.
        draftMenuItem?.actionView?.findViewById<TextView>(R.id.draftTv)?.setGone(position == 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        divider?.visibility = View.VISIBLE
        inflateMenu(R.menu.menu_my_post)
        draftMenuItem = findMenuItem(R.id.menu_draft)
        // Hidden at creation; onPageSelected decides its visibility from then on.
        draftMenuItem?.actionView?.findViewById<TextView>(R.id.draftTv)?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        setSubtitle("我的发布")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_no_padding_tablayout_viewpager
    }
}
