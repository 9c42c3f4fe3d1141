/*
 * Hosts a banner carousel card in the custom home list and tints its background from the selected
 * slide. bindItem passes the slides of a CommonContentCollectionItem to the lazily created
 * BannerSlideHolder. onAttached attaches the banner and subscribes pageChangeObserver to the
 * adapter's position LiveData. The observer sets isCurrentPage, which onPageSelected reads to
 * decide whether to forward the tab selection. setAlpha fades only the background view.
 */
package home.custom.holder

import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.detail.action.LinkItemPresenter
import app.exposure.AlphaRecyclerAware
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.BannerSlideHolder
import app.ui.DrawableFactory
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.HomeSlideListCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomHomeAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class HomeSlideViewHolder3(
	viewModel: CustomPageViewModel,
	private val lifecycleOwner: LifecycleOwner,
	val binding: HomeSlideListCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root), AlphaRecyclerAware {

	/**
	 * 跟踪选中位置，用于调整自身背景
	 */
	private val pageChangeObserver: Observer<Int?> = Observer<Int?> {
		// The page is current only when the emitted position equals getBindingAdapterPosition(). A null emission never
		// matches.
		isCurrentPage = getBindingAdapterPosition() == it
		// Compact padding is switched on or off each time the position LiveData emits, following
		// the new isCurrentPage value.
		slideAdapter.setCompactPadding(isCurrentPage)
	}

	/**
	 * 跟踪处理点击等行为逻辑
	 */
	override val eventHelper: LinkItemPresenter by lazy(LazyThreadSafetyMode.NONE) {
		LinkItemPresenter(viewModel)
	}

	/**
	 * 当前选中页
	 */
	private var isCurrentPage = false

	/**
	 * 轮播图适配
	 */
	private val slideAdapter: BannerSlideHolder by lazy {
		// The listener sends link and game clicks to eventHelper and builds exposure events on
		// demand for the banner.
		BannerSlideHolder(binding, lifecycleOwner, object : BannerSlideHolder.BannerListener {
			override fun onLinkClick(link: LinkEntity, text: String, event: ExposureEvent?) {
				eventHelper.onLinkExposed(link, text, event)
			}

			// currentItem is read when the exposure happens, not when the listener is created.
			// null is returned unless that item is a CommonContentCollectionItem. The event gets
			// two sources: the collection (name+id+layoutName) and the carousel, whose value is
			// empty.
			override fun onExposure(childPosition: Int, game: GameEntity?): ExposureEvent? {
				val item = currentItem
				if (item !is CommonContentCollectionItem) return null

				val tagEntity = item.tagData

				return ExposureEventFactory.createExposureEvent(
					game,
					listOf(
						ExposureSource("\u901a\u7528\u5185\u5bb9\u5408\u96c6", tagEntity.nameOrEmpty + "+" + tagEntity.idOrEmpty + "+" + tagEntity.layoutName),
						ExposureSource("\u8f6e\u64ad\u56fe", "")
					),
					pageInfo.exposureSourceList, childPosition, currentItem.componentPosition, buildTrackData(item)
				)
			}

			override fun onGameClick(position: Int, game: GameEntity, text: String, link: LinkEntity?) {
				eventHelper.onGameClick(position, game, text, link)
			}

			override fun onPageSelected(position: Int) {
				// Page changes are ignored outside a tab wrapper page. The tab is updated only
				// when this card is the current page.
				if (pageInfo.isInSearchToolbarTabWrapperPage) {
					if (isCurrentPage) {
						viewModel.onTabSelected(position)
					}
					// 刷新背景
					updateBackground(position)
				}
			}
		})
	}

	/**
	 * 按轮播图位置刷新背景
	 */
	private fun updateBackground(position: Int) {
		// The current page gets a top-to-bottom gradient that DrawableFactory builds from the
		// slide position and the ui_surface color. Any other page gets flat ui_surface, so only
		// the selected card shows the tint.
		if (isCurrentPage) {
			val background = DrawableFactory.createOrientedGradientDrawable(
				position,
				getColor(R.color.ui_surface, binding.root.context),
				GradientDrawable.Orientation.TOP_BOTTOM,
				0f
			)
			binding.backgroundView.background = background
		} else {
			binding.backgroundView.setBackgroundColor(getColor(R.color.ui_surface, itemView.context))
		}
	}

	/**
	 * Only backgroundView is faded; the slides keep full opacity.
	 */
	override fun setAlpha(alpha: Float) {
		binding.backgroundView.alpha = alpha
	}

	override fun bindItem(item: CardItem) {
		super.bindItem(item)

		if (item is CommonContentCollectionItem) {
			val slideEntity: List<HomeSlide> = item.tagData.slidesOrDefault.slideOrEmpty
			// The item's exposure events are cleared before the slides are bound. The holder's
			// bindingAdapterPosition is passed along with the slides.
			item.exposureEvents.clear()
			slideAdapter.bind(slideEntity, getBindingAdapterPosition())
		}
	}

	override fun onAttached(recyclerView: RecyclerView?) {
		// The LiveData lookup gives nothing when bindingAdapter is not a CustomHomeAdapter, and
		// then no observer is added. The subscription is tied to lifecycleOwner.
		slideAdapter.attachBanner(recyclerView)
		((bindingAdapter as? CustomHomeAdapter)?.getPositionLiveData())?.observe(lifecycleOwner, pageChangeObserver)
	}

	override fun onDetached(recyclerView: RecyclerView?) {
		slideAdapter.detachBanner(recyclerView)
		((bindingAdapter as? CustomHomeAdapter)?.getPositionLiveData())?.observe(lifecycleOwner, pageChangeObserver)
	}
}
