/*
 * Maps a chosen TopCommunityCategory to the view model's topQuestion call on the owner fragment.
 */
package app.article2

import com.gh.gamecenter.qa.entity.TopCommunityCategory

class CategorySelectAction(private val owner: QuestionDetailFragment) : (TopCommunityCategory) -> Unit {
    override fun invoke(category: TopCommunityCategory) {
        owner.viewModel.topQuestion(category)
    }
}
