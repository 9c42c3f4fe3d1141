/*
 * Replaces the classic header's display on each state change, so the arrow, title and last-update
 * line follow the pull gesture. The refresh layout calls onStateChanged on every transition, and
 * since super is not called, only what each branch below sets changes. setArrowColorFilter tints
 * the arrow, for example to suit the background.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import androidx.annotation.ColorInt
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class HomeRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs) {

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Inside this block, a bare visibility or animate() acts on the arrow view, while the text
        // views are named explicitly.
        mArrowView.apply {

            when (newState) {
                RefreshState.None -> {
                    mTitleText.visibility = View.VISIBLE
                    // The last-update line is shown only when mEnableLastTime is set; otherwise it takes no
                    // space.
                    mLastUpdateText.visibility = if (mEnableLastTime) View.VISIBLE else View.GONE
                    mTitleText.text = mTextPulling
                    visibility = View.VISIBLE
                    // The rotation runs from the arrow's current angle over 100 ms. 180 is the
                    // pulling pose, and the 360 set on ReleaseToRefresh turns the arrow a further
                    // half turn.
                    animate().rotation(180f).setDuration(100)
                }

                RefreshState.PullDownToRefresh -> {
                    mTitleText.visibility = View.VISIBLE
                    mTitleText.text = mTextPulling
                    visibility = View.VISIBLE
                    animate().rotation(180f).setDuration(100)
                }

                RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                    mTitleText.visibility = View.VISIBLE
                    mTitleText.text = mTextRefreshing
                    // While refreshing, only the title shows, with the refreshing text.
                    visibility = View.GONE
                }

                RefreshState.ReleaseToRefresh -> {
                    visibility = View.VISIBLE
                    mTitleText.visibility = View.VISIBLE
                    mTitleText.text = mTextRelease
                    animate().rotation(360f).setDuration(100)
                }

                // Both two-level states hide the arrow and the title, and leave the last-update
                // line as it was.
                RefreshState.ReleaseToTwoLevel -> {
                    visibility = View.GONE
                    mTitleText.visibility = View.GONE
                }

                RefreshState.Loading -> {
                    mTitleText.visibility = View.VISIBLE
                    visibility = View.GONE

                    // INVISIBLE rather than GONE hides the line during loading but keeps its
                    // space.
                    mLastUpdateText.visibility = if (mEnableLastTime) View.INVISIBLE else View.GONE
                    mTitleText.text = mTextLoading
                }

                RefreshState.TwoLevel -> {
                    visibility = View.GONE
                    mTitleText.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    fun setArrowColorFilter(@ColorInt color: Int) {
        mArrowView.setColorFilter(color)
    }
}
