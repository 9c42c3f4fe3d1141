/*
 * Receives the chosen top community category and passes only its id to the view model.
 */
package app.articledetail

import com.gh.gamecenter.qa.entity.TopCommunityCategory

internal class SelectCommunityCategoryAction(private val fragment: ArticleDetailFragment) : (TopCommunityCategory) -> Unit {
    override fun invoke(category: TopCommunityCategory) {
        fragment.viewModel.setTopCategory(category.id)
    }
}
