/*
 * Passes the loaded question's status, or empty if none, to checkAuditStatus together with
 * TrackCollectAction.
 */
package app.article2

import app.analytics.checkAuditStatus

class CollectAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        checkAuditStatus(
            owner.viewModel.questionDetail?.status.orEmpty(),
            TrackCollectAction(owner)
        )
    }
}
