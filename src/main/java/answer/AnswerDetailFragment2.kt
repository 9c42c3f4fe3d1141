/*
 * Shows the same answer detail as its parent screen with less on it: once the parent has built the
 * view, changeBgTips is disabled, authTv, recentVisitTv and the badge views are hidden, and the
 * drag hint and bottom bar are switched off.
 */
package answer

import android.os.Bundle
import android.view.View

class AnswerDetailFragment2 : AnswerDetailFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.changeBgTips.setEnabled(false)

        mBinding.authTv.setVisibility(View.GONE)
        mBinding.badgeArrow.setVisibility(View.GONE)
        mBinding.recentVisitTv.setVisibility(View.GONE)
        mBinding.badgeContentContainer.setVisibility(View.GONE)
        mBinding.badgeContainer.setVisibility(View.GONE)
    }


    override fun isDragHintEnabled(): kotlin.Boolean {
        return false
    }

    override fun isBottomBarVisible(): kotlin.Boolean {
        return false
    }


}
