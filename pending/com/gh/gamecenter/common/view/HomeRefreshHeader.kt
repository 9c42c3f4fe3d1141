package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import androidx.annotation.ColorInt
import gv.j_2
import hv.b_2

class HomeRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs) {

    override fun q(
        refreshLayout: j_2,
        oldState: b_2,
        newState: b_2
    ) {
        mArrowView.apply {

            when (newState) {
                b_2.None -> {
                    d.visibility = View.VISIBLE
                    // The last-update line is shown only when C2 is set; otherwise it takes no
                    // space.
                    mLastUpdateText.visibility = if (C2) View.VISIBLE else View.GONE
                    d.text = D2
                    visibility = View.VISIBLE
                    animate().rotation(180f).setDuration(100)
                }

                b_2.PullDownToRefresh -> {
                    d.visibility = View.VISIBLE
                    d.text = D2
                    visibility = View.VISIBLE
                    animate().rotation(180f).setDuration(100)
                }

                // While refreshing the arrow is hidden, so its rotation is not reset here; the
                // next None or pull state rotates it back to 180.
                b_2.Refreshing, b_2.RefreshReleased -> {
                    d.visibility = View.VISIBLE
                    d.text = E2
                    visibility = View.GONE
                }

                b_2.ReleaseToRefresh -> {
                    visibility = View.VISIBLE
                    d.visibility = View.VISIBLE
                    d.text = G2
                    // Rotating to 360 turns the arrow half a turn from the 180 used by the pull
                    // states, marking that releasing now refreshes.
                    animate().rotation(360f).setDuration(100)
                }

                b_2.ReleaseToTwoLevel -> {
                    visibility = View.GONE
                    d.visibility = View.GONE
                }

                b_2.Loading -> {
                    d.visibility = View.VISIBLE
                    visibility = View.GONE

                    // INVISIBLE rather than GONE keeps the last-update line's space so the header
                    // does not shift while loading.
                    mLastUpdateText.visibility = if (C2) View.INVISIBLE else View.GONE
                    d.text = F2
                }

                b_2.TwoLevel -> {
                    visibility = View.GONE
                    d.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    fun setArrowColorFilter(@ColorInt color: Int) {
        mArrowView.setColorFilter(color)
    }
}
