/*
 * Binds a subject card that shows one game picked from the subject's filtered list, with the view
 * model's refresh count choosing which one. bindItem lets the base class bind first, then only
 * acts on CustomSubjectItem. It builds an exposure event, stores it on the item and reuses it when
 * the download button is wired. Which text block is filled depends on whether the game has
 * recharge discount text. Clicks and download tracking go through a lazily created
 * SubjectActionPresenter that backs eventHelper.
 */
package home.custom.holder

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.app.R
import app.adapter.GameItemViewHolder
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerSingleGameCardCustomBinding
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.home.custom.adapter.GameBriefBinder
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class SingleGameCardViewHolder constructor(
    viewModel: CustomPageViewModel, val binding: RecyclerSingleGameCardCustomBinding
) :
    SubjectTitleViewHolder(viewModel, binding.root) {

    fun bindItem(item: CardItem, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        super.bindItem(item)
        if (item is CustomSubjectItem) {
            // Empties currentItem's events before this bind adds a fresh event to item.
            currentItem.exposureEvents.clear()
            val subject = item.data
            // Returns early on a null or empty game list, so no views are bound and the modulo
            // never divides by zero.
            if (subject.filteredData.isNullOrEmpty()) return
            // Rotate through the subject's games on each refresh
            val count = viewModel.refreshCount % subject.filteredData!!.size
            // Example: refreshCount 5 with 3 games gives index 2. The same index is passed to the
            // exposure event as its position.
            val game = subject.filteredData!![count]
            // The source label joins subject name, item subtitle and subject id with "+", and a
            // null name or id becomes an empty segment.
            val event = ExposureEventFactory.createExposureEvent(
                game, listOf(
                    ExposureSource(
                        "专题", "${subject.name ?: ""}+${item.subtitle}+${subject.id ?: ""}"
                    )
                ), pageInfo.exposureSourceList, count, item.componentPosition, buildTrackData(item)
            )
            item.exposureEvents.add(event)
            item.exposureEvent = event

            binding.tvTitle.text = if (game.abbreviation.isBlank()) game.name else game.abbreviation
            binding.tvTodayRecommend.text = subject.name

            // setGone is called with opposite flags on the welfare group and the description, so
            // the two swap depending on whether discount text exists.
            if (game.welfareInfo?.rechargeDiscountOrEmpty.isNullOrBlank()) {
                binding.gWelfare.setGone(true)
                binding.tvDesc.setGone(false)
                val recommendText = game.recommendText

                binding.tvDesc.text = if (recommendText.isBlank()) game.brief else recommendText
            } else {
                binding.gWelfare.setGone(false)
                binding.tvDesc.setGone(true)
                binding.tvDiscount.text = game.welfareInfo?.rechargeDiscountOrEmpty

                // Plain let, not ?.let, so a null welfareInfo still reaches the block and falls
                // back to the recharge string.
                binding.tvLabel.text = game.welfareInfo?.labelTextOrEmpty.let {
                    if (it.isNullOrBlank()) {
                        itemView.context.getText(R.string.recharge)
                    } else {
                        it
                    }
                }

                // Falls back to "0" when welfareInfo is null.
                binding.tvPrice.text = game.welfareInfo?.formatRechargeCurrentPrice() ?: "0"

                // A null welfareInfo formats as 0 in the price_with_symbol string.
                binding.tvOriginalPrice.text =
                    itemView.context.getString(
                        R.string.price_with_symbol, (game.welfareInfo?.rechargeOriginalPriceAsInt ?: 0).toString()
                    )
                binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.ivIcon.setGameIcon(game, subject.showIndexIconSubscript)

            // Example: 4 comments with star 7.0 qualifies, but 3 comments or star 6.9 does not.
            val hasRating = game.commentCount > 3 && game.star >= 7f
            GameBriefBinder.bindRatingIfEnabled(binding.tvRatting, hasRating, game)


            binding.gameTags.setData(game.tagStyle.map {
                return@map it.name
            })

            itemView.setOnClickListener {
                eventHelper.onGameSelected(item.position, game)
            }

            // Module data for tracking, with null link name or id stored as empty strings,
            // attached to the game before the download helpers read it.
            val ct = CustomAlbeDorData(
                pageLocation = viewModel.pageLocation,
                moduleType = item.title,
                modulePattern = item.subtitle,
                linkContentName = item.link.name ?: "",
                linkContentId = item.link.link ?: ""
            )

            game.customAlbeDorData = ct

            // Uses the exposure event set above. The callback reports the game through
            // onGameTrack.
            GameDownloadHelper.bindDownloadButtonExposure(
                context = binding.root.context,
                downloadBtn = binding.btnDownload,
                gameEntity = game,
                i = adapterPosition,
                adapter = adapter,
                entrance = pageInfo.entrance,
                location = "",
                exposureEvent = item.exposureEvent
            ) {
                eventHelper.onGameTrack(item.position, game)
            }

            // A separate GameItemViewHolder wraps the same root so bindGameHolder can update this
            // card's download button, info text and lottie view.
            GameItemViewHolder(binding.root).also {
                it.downloadButton = binding.btnDownload
                it.infoText = binding.multiVersionDownloadTv
                it.lottieView = binding.downloadTipsLottie
                GameDownloadHelper.bindGameHolder(binding.root.context, game, it)
            }
        }
    }

    /**
     * Always true for this holder.
     */
    override fun canLoadMore(): Boolean = true

    /**
     * Created with the view model on first access of eventHelper, then reused.
     */
    private val presenterLazy = lazy {
        SubjectActionPresenter(
            viewModel
        )
    }

    override val eventHelper: SubjectActionPresenter
        get() = presenterLazy.value
}
