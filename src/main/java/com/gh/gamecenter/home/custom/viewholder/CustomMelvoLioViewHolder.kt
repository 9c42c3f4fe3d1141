/*
 * Shows a custom subject item as a card with a title and up to eight game icons, inside an
 * asynchronously inflated cell. bindItem clears the item's exposure events, then defers all view
 * work through bindWhenInflated until the cell's binding exists. Each shown icon gets the subject
 * id, a click handler routed to the presenter, and one exposure event appended to the item. The
 * list therefore ends with one event per visible icon. The nested cell supplies the layout and
 * fills binding in decorateView.
 */
package com.gh.gamecenter.home.custom.viewholder

import android.content.Context
import android.view.View
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.MelvoLioItemCustomBinding
import kotlin.LazyThreadSafetyMode

class CustomMelvoLioViewHolder(
    viewModel: CustomPageViewModel,
    cell: MelvoLioItemCell,
) : SubjectTitleViewHolder(viewModel, cell.rootView) {

    private val model by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    override val eventHelper: SubjectActionPresenter get() {
        return model
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item is CustomSubjectItem) {
            val subjectEntity = item.data
            // Cleared first because events are only appended below; without it, a rebind would
            // keep the previous subject's events next to the new ones.
            item.exposureEvents.clear()

            (itemView as? MelvoLioItemCell)?.run {
                bindWhenInflated {

                    binding?.apply {

                        titleTv.text = subjectEntity.name

                        titleTv.setTextColor(getColor(R.color.text_primary, root.context))

                        // Icons map to list indices 0 to 7; with five games, indices 5 to 7 are
                        // hidden, and any game past the eighth gets no icon.
                        listOf(iconIv1, iconIv2, iconIv3, iconIv4, iconIv5, iconIv6,iconIv7, iconIv8).forEachIndexed { index, iconIv ->
                            if (index >= (subjectEntity.filteredData?.size ?: 0)) {
                                iconIv.visibility = View.GONE
                            } else {
                                // A null entry at an in-range index changes nothing, so that icon
                                // keeps the visibility and click handler from its previous bind.
                                subjectEntity.filteredData?.getOrNullSafe(index)?.let { gameEntity ->
                                    gameEntity.subjectId = subjectEntity.id
                                    iconIv.visibility = View.VISIBLE
                                    iconIv.rotation = 35f
                                    iconIv.setGameIcon(gameEntity, subjectEntity.showIndexIconSubscript)
                                    iconIv.setOnClickListener {
                                        // Passes the icon index, which matches the game's position
                                        // in filteredData, so the presenter sees the same position
                                        // as the exposure event.
                                        eventHelper.onGameSelected(index, gameEntity)
                                    }

                                    run {
                                        val exposureEvents = ExposureEventFactory.createExposureEvent(
                                            gameEntity,
                                            item.exposureSources,
                                            pageInfo.exposureSourceList,
                                            index,
                                            item.componentPosition,
                                            buildTrackData(item),
                                        )
                                        item.exposureEvents.add(exposureEvents)
                                    }
                                }
                            }
                        }

                        cardView.setCardBackgroundColor(getColor(R.color.text_FAFAFA, root.context))
                        titleTv.setTextColor(getColor(R.color.text_primary, root.context))

                        // A click on the card outside the icons opens the whole subject instead of
                        // a single game.
                        root.setOnClickListener {
                            eventHelper.onSubjectOpen()
                        }
                    }

                }
            }
        }
    }

    class MelvoLioItemCell(context: Context) : AsyncCell(context) {

        /**
         * Null until decorateView runs after inflation; bindItem reads it only inside
         * bindWhenInflated, and nothing is bound if it is still null there.
         */
        var binding: MelvoLioItemCustomBinding? = null

        override val delayFirstTimeBindView: Boolean get() = false

        override val layoutId: Int get() = R.layout.game_gallery_item_custom

        override fun decorateView(view: View): View? {
            binding = MelvoLioItemCustomBinding.bind(view)
            return view.rootView
        }

    }
}
