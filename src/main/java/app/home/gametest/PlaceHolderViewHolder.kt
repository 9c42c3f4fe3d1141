/*
 * Shows a shimmering skeleton layout over the placeholder's llContainer. Each call hides any
 * skeleton this holder already shows, so rebinding a recycled holder does not stack skeletons.
 */
package app.home.gametest

import android.view.View
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2PlaceHolderBinding
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

class PlaceHolderViewHolder(private val mBinding: ItemHomeGameTestV2PlaceHolderBinding) : BaseViewHolder<Any>(mBinding.root) {
    private var skeletonScreen: SkeletonScreen? = null

    fun showSkeleton() {
        applySkeleton(mBinding.llContainer)
    }

    private fun applySkeleton(rootView: View) {
        // Drop any skeleton still attached before showing a new one
        skeletonScreen?.run {
            hide()
            skeletonScreen = null
        }

        // The shimmer runs at an 18-degree angle with a 1200 ms cycle.
        val builder = Skeleton.bind(rootView)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)

        val skeletonView = R.layout.item_skeleton_home_game_test_v2_place_holder
        builder.load(skeletonView)
        // The screen is kept so the next showSkeleton call can hide it.
        skeletonScreen = builder.show()
    }
}
