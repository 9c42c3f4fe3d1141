/*
 * Requires login through checkLoginThenFragment before running CollectAction for the owner.
 */
package app.article2

import app.analytics.checkLoginThenFragment

class OpenDetailAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.checkLoginThenFragment("问题详情", CollectAction(owner))
    }
}
