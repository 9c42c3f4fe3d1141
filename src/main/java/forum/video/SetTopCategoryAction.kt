/*
 * Callback that takes a chosen category and passes only its id to the fragment's view model
 * setTopCategory.
 */
package forum.video

import com.gh.gamecenter.qa.entity.TopCommunityCategory

/**
 * 设置帖子显示在精华的某个分区
 */
internal class SetTopCategoryAction(private val fragment: SolmeRoDetailFragment): (TopCommunityCategory)->Unit {

    override fun invoke(category: TopCommunityCategory) {
        SolmeRoDetailFragment.getViewModelOf(fragment).setTopCategory(category.id)
    }
}
