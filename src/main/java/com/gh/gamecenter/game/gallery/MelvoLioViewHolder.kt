/*
 * Renders one gallery card: a title and up to eight rotated game icons taken from a subject's
 * filtered game list. The view holder wraps an async cell, whose binding becomes available once
 * decorateView has run. bindData fills the icons in order and hides any slot that has no game. For
 * each game it also builds an exposure event and hands it to the caller's closure.
 */
package com.gh.gamecenter.game.gallery

import android.content.Context
import android.view.View
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.MelvoLioItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.analytics.getColor
import app.analytics.getOrNullSafe
import game.action.MiniAppLauncher
import app.config.dispatch
import app.ui2.BaseViewHolder

class MelvoLioViewHolder(val cell: MelvoLioItemCell) : BaseViewHolder<Any>(cell) {

    /**
     * This must be called with the cell's binding, because the holder does not fetch the binding
     * itself.
     */
    fun bindData(
        subjectEntity: SubjectEntity,
        binding: MelvoLioItemBinding,
        basicExposureSource: List<ExposureSource>,
        exposureClosure: (exposureEvent: ExposureEvent) -> Unit
    ) {

        binding.titleTv.text = subjectEntity.name

        binding.titleTv.setTextColor(R.color.text_primary.getColor(binding.root.context))
        // Each slot index maps to the same index in filteredData. For example, with 3 games, slots
        // 0 to 2 are shown and slots 3 to 7 are set to GONE; a null list counts as size 0, so
        // every slot is hidden.
        listOf(binding.iconIv1, binding.iconIv2, binding.iconIv3, binding.iconIv4, binding.iconIv5, binding.iconIv6, binding.iconIv7, binding.iconIv8).forEachIndexed { index, view ->
            if (index >= (subjectEntity.filteredData?.size ?: 0)) {
                view.visibility = View.GONE
            } else {
                val gameEntity = subjectEntity.filteredData?.getOrNullSafe(index)
                // When the entry is null, the slot is skipped and keeps the visibility and click
                // listener left by any earlier bind.
                gameEntity ?: return@forEachIndexed
                // The subject id is written back onto the shared game entity before the icon and
                // the exposure event use it.
                gameEntity.subjectId = subjectEntity.id
                view.visibility = View.VISIBLE
                view.rotation = 35f
                view.loadGameIcon(gameEntity)
                if (subjectEntity.isQqOrWechatColumn) {
                    view.setOnClickListener {
                        MiniAppLauncher.launchMiniApp(gameEntity)
                    }
                } else {
                    // The listener is cleared so that a reused view does not keep a mini-app
                    // launch action from an earlier subject.
                    view.setOnClickListener(null)
                }

                dispatch(true) {
                    // The exposure source combines a fixed label with the subject name and is
                    // layered on top of the caller's base sources.
                    val exposureSource = listOf(ExposureSource("专题", subjectEntity.name + "-图集"))
                    exposureClosure(ExposureEvent.createEvent(gameEntity, basicExposureSource, exposureSource))
                }

            }
        }
        binding.cardView.setCardBackgroundColor(R.color.text_FAFAFA.getColor(binding.root.context))
        binding.titleTv.setTextColor(R.color.text_primary.getColor(binding.root.context))
    }

    class MelvoLioItemCell(context: Context) : AsyncCell(context) {
        var binding: MelvoLioItemBinding? = null

        /**
         * A false value here means the view is bound as soon as it is inflated rather than after a
         * delay.
         */
        override val delayFirstTimeBindView: Boolean get() = false

        override val layoutId: Int get() = R.layout.game_gallery_item

        /**
         * The binding is stored here, so it stays null until the base cell has inflated the
         * layout.
         */
        override fun decorateView(view: View): View? {
            binding = MelvoLioItemBinding.bind(view)
            return view.rootView
        }
    }
}
