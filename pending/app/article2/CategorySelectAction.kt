package app.article2

import com.gh.gamecenter.qa.entity.TopCommunityCategory

class CategorySelectAction(private val owner: QuestionDetailFragment) : (TopCommunityCategory) -> Unit {
    override fun invoke(category: TopCommunityCategory) {
        // Passes only the category id; the view model holds the selected top category.
        owner.viewModel.updateTopCategory(category.id)
    }
}
