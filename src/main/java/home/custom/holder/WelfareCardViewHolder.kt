/*
 * Binds one row of a split subject as two side-by-side welfare game cards. Each card shows a
 * poster, a title, current and struck-through original prices, an optional welfare line and a
 * label, and a tap opens the game. The row takes its games from `item.subject.filteredData`,
 * starting at `startChildPosition`. `bindItem` builds the row's exposure events, sets the title
 * and vertical margins, and binds the left and right cards. After layout, each card hides its
 * price/label views from the end until the rest fit the card width.
 */
package home.custom.holder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.loadImage
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.SplitSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameDoubleWelfareCardCustomBinding
import com.gh.gamecenter.databinding.RecyclerDoubleWelfareCardCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class WelfareCardViewHolder(
    viewModel: CustomPageViewModel,
    val binding: RecyclerDoubleWelfareCardCustomBinding,
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Half the screen width after 40dp is taken off. Example: 1080px wide at density 3 gives (1080
     * − 120) / 2 = 480px. The value is set as a tag on each poster before its image loads.
     */
    val cardWidth: Int by lazy {
        (itemView.context.resources.displayMetrics.widthPixels - 40F.dpToPx()) / 2
    }

    private val presenter: SubjectActionPresenter by lazy { SubjectActionPresenter(viewModel) }

    override val eventHelper get() = this.presenter

    /**
     * A blank `columnImage` falls back to `image`.
     */
    private fun bindPoster(gameEntity: GameEntity, binding: GameDoubleWelfareCardCustomBinding) {
        // A blank columnImage falls back to image. If both are missing, the poster keeps whatever
        // it last showed.
        val imageUrl = (if (gameEntity.columnImage.isNullOrBlank()) {
            gameEntity.image
        } else {
            gameEntity.columnImage
        }) ?: return
        binding.ivPoster.loadImage(imageUrl)
    }

    private fun trimOverflowLater(
        binding: GameDoubleWelfareCardCustomBinding,
        list: ArrayList<TextView>,
    ) {
        hideOverflowChildren(binding, list)
    }

    /**
     * Clicks go to the presenter with the absolute index of the game in the subject's filtered
     * list.
     */
    private fun onCardClick(
        position: Int,
        gameEntity: GameEntity,
        view: View,
    ) {
        presenter.onGameSelected(position, gameEntity)
    }

    fun bindCard(
        item: SplitSubjectItem,
        gameEntity: GameEntity,
        binding: GameDoubleWelfareCardCustomBinding,
        position: Int,
    ) {
        // The width tag is set before the deferred load, so it is already in place when
        // `loadImage` runs.
        binding.ivPoster.setTag(ImageUtils.tagIdKey, cardWidth)
        binding.ivPoster.post {
            bindPoster(gameEntity, binding)
        }

        binding.tvTitle.text = gameEntity.displayName
        val groups = arrayListOf(
            binding.tvPriceUnit,
            binding.tvPrice,
            binding.tvPriceOriginal,
            binding.tvWelfareCopy,
            binding.tvLabel,
        )
        // Every view in the group is reset with `setGone(false)` first. A recycled card may have
        // had views hidden by an earlier trim or a blank welfare line.
        groups.forEach {
            it.setGone(false)
        }

        val wi = gameEntity.welfareInfo

        val labelText = wi?.labelTextOrEmpty
        // A missing or blank label text falls back to the `recharge` string resource.
        val label = if (labelText.isNullOrBlank()) {
            itemView.context.getString(R.string.recharge)
        } else {
            labelText
        }

        binding.tvLabel.text = label

        binding.tvPrice.text = wi?.formatRechargeCurrentPrice() ?: "0"

        // Without welfare info, the fallback is the Float `0f`, so the template yields "0.0". An
        // integer original price such as 30 yields "30".
        binding.tvPriceOriginal.text = itemView.context.getString(
            R.string.price_with_symbol, "${wi?.rechargeOriginalPriceAsInt ?: 0f}"
        )
        binding.tvPriceOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        val welfareCopy = wi?.additionalTextOrEmpty

        // A blank welfare line hides its view. `hideOverflowChildren` then skips it only through
        // the width it reports.
        if (welfareCopy.isNullOrBlank()) {
            binding.tvWelfareCopy.setGone(true)
        } else {
            binding.tvWelfareCopy.text = welfareCopy
        }

        // Posted so that the views have measured widths before the overflow check reads them.
        // `groups` is built fresh on each bind, so trimming it does not affect later binds.
        itemView.post {
            trimOverflowLater(binding, groups)
        }

        binding.root.setOnClickListener {
            onCardClick(position, gameEntity, it)
        }
    }

    fun exposeRow(item: SplitSubjectItem) {
        val exposureEvents = arrayListOf<ExposureEvent>()
        dispatch(true) {
            // The range is inclusive at both ends. The loop stops at the first index missing from
            // the filtered list, and the absolute index is used as the exposure position.
            for (index in (item.startChildPosition..item.endChildPosition)) {
                val gs = item.subject.filteredData ?: break
                val game = gs.getOrNull(index) ?: break
                val ee = ExposureEventFactory.createExposureEvent(game,
                    item.exposureSources,
                    pageInfo.exposureSourceList,
                    index,
                    item.componentPosition,
                    buildTrackData(item),
                )
                game.exposureEvent = ee
                exposureEvents.add(ee)
            }
        }
        item.exposureEvents = exposureEvents
    }

    // Hides the trailing labels one by one until the rest fit into the card width
    fun hideOverflowChildren(
        binding: GameDoubleWelfareCardCustomBinding,
        list: ArrayList<TextView>,
    ) {
        // An empty list ends the recursion once every view has been hidden.
        if (list.isEmpty()) return
        // Sums each view's width plus its end margin. Example: widths 60, 80 and 70 with 4px
        // margins give 222. Against a 200px root, the last view is hidden and the remaining 148
        // fits, so the recursion stops.
        var totalWidth = 0
        for (view in list) {
            val layoutParams = view.layoutParams
            totalWidth += view.width + if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(layoutParams)
            } else {
                0
            }
        }
        if (totalWidth > binding.root.width) {
            // Removing the view from the list keeps it out of the next sum. Views are hidden from
            // the end, starting with `tvLabel`, then `tvWelfareCopy`, and so on.
            list.removeLast().setGone(true)
            hideOverflowChildren(binding, list)
        }
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item !is SplitSubjectItem) return
        val gs = item.subject.filteredData ?: return
        exposeRow(item)
        bindSplitSubjectTitle(binding.layoutTitle, item, presenter)
        // The top margin is 0 for the first row and 12dp otherwise. The bottom margin is 16dp only
        // on the last row.
        val isStart = if (item.isAtStart) 0 else 12F.dpToPx()
        var isEnd = if (item.isEndReached) 16F.dpToPx() else 0
        itemView.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin = isStart
                lp.bottomMargin = isEnd
                // The params are assigned back so that the margin change is applied to the item's
                // layout.
                itemView.layoutParams = lp
            }
        }
        val leftPosition = item.startChildPosition
        val rightPosition = item.startChildPosition + 1
        // Each card is bound only when its index exists in the filtered list. The left and right
        // cards use consecutive indexes starting at `startChildPosition`.
        if (gs.size > leftPosition) {
            val gameEntity = gs[leftPosition]
            bindCard(item, gameEntity, binding.leftCardView, leftPosition)
        }
        if (gs.size > rightPosition) {
            binding.rightCardView.posterCardView.visibility = View.VISIBLE
            val gameEntity = gs[rightPosition]
            bindCard(item, gameEntity, binding.rightCardView, rightPosition)
        } else {
            // `INVISIBLE` rather than gone keeps the empty right slot's space, so the left card
            // stays at half the row width.
            binding.rightCardView.posterCardView.visibility = View.INVISIBLE
        }
    }

}
