package app.article2

import app.analytics.checkLoginThenFragment

class OpenDetailAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        // Requires login before the audit check and collect chain in CollectAction.
        owner.checkLoginThenFragment(
            extra = "问题详情",
            block = CollectAction(owner),
        )
    }
}
