/*
 * Binds recommended game collections into cards, each showing a cover, a title, up to three game
 * icons and a count of the remaining games. Each card's games are region-filtered first, and that
 * filtered list decides which icons show, the exposure event each icon reports, the game it opens,
 * and the remaining count. Tapping an icon opens that game's detail page with its exposure event.
 * Tapping the card records an analytics click with the current and previous pages from PageTracker
 * and opens the collection detail. Every position uses the same single view type.
 */
package app.gamedetail.desc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDimensionPx
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setVisibilityGone
import app.analytics3.GameNavigator
import app.download.exposure.ExposureManager
import app.region.RegionFilter
import app.ui2.PageTracker
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GamedetailItemGameCollectionBinding
import com.gh.gamecenter.entity.GameDetailRecommendGameEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class RecommendGameAdapter(
	private val mRecommendGameList: ArrayList<GameDetailRecommendGameEntity>,
	private val mGameId: String,
	private val mGameName: String,
	private val mGame: GameEntity?,
	private val mEntrance: String,
	private val mPath: String,
	private val mBasicExposureSource: List<ExposureSource>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Resolved on first use and used as the outer margin of the first and last cards.
	 */
	val horizontalPadding by lazy { getDimensionPx(R.dimen.game_detail_item_horizontal_padding) }


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder.itemView.layoutParams.apply {
			this as RecyclerView.LayoutParams
			// Uses the same margin rule as the beginner list: only the ends get horizontalPadding,
			// and inner cards get 8dp on the left, so two cards give position 0 padding on the
			// left and position 1 padding on the right.
			leftMargin = if (position != 0) dpToPx(8F) else horizontalPadding
			rightMargin = if (position != itemCount - 1) dpToPx(0F) else horizontalPadding
			holder.itemView.layoutParams = this
		}
		when (holder) {
			is RecommendViewHolder -> holder.binding.apply {
				val entity = mRecommendGameList[position]
				root.background = getDrawable(R.drawable.background_shape_white_radius_5, root.context)
				titleTv.setTextColor(getColor(R.color.text_primary, root.context))
				titleTv.text = entity.title
				ImageUtils.loadImageSimple(coverImage, entity.cover)

				val iconViews = listOf(gameImage1, gameImage2, gameImage3)
				// Filtering runs on every bind, and the icon lookups and the count below use this
				// filtered list rather than entity.games.
				val gamesData = RegionFilter.filterSimpleGames(entity.games)

				iconViews.forEachIndexed { index, iconView ->
					iconView.setVisibilityGone(gamesData.size < index + 1) {
						val gameEntity = gamesData[index].toGameEntity()
						// Sequence is set to the card's position, not the icon's index, so all
						// icons on one card share it.
						gameEntity.sequence = position
						// The event names this game's detail page and this collection as its
						// sources, and the same event object is tracked now and passed on when the
						// icon is tapped.
						val exposureEvent = ExposureEvent.buildGameEvent(
							gameEntity,
							listOf(
								ExposureSource(
									"游戏详情", "${mGameName}+${mGameId}"
								), ExposureSource("游戏单", "${entity.title}+${entity.id}")
							)
						)
						ExposureManager.trackEvent(exposureEvent)
						iconView.loadGameIcon(gameEntity)
						iconView.setBorderColor(R.color.ui_surface)
						iconView.setOnClickListener {
							// A null game id becomes an empty string, and the detail page label is
							// joined onto the entrance.
							GameDetailActivity.openByIdFromEntrance(
								root.context, gamesData[index].id ?: "", BaseActivity.joinEntranceAndPath(mEntrance, "游戏详情"), exposureEvent
							)
						}
					}
				}

				// Shows the collection's total minus the filtered games: a count of 10 with 3
				// filtered games gives "+7".
				gameCountTv.text = "+" + (entity.count.game - gamesData.size)

				root.setOnClickListener {
					// Page info is read when the tap happens, so it reflects whichever pages are
					// current then.
					Analytics.trackGameCollectionClick(
						mGameId,
						mGameName,
						PageTracker.getCurrentPage().pageName,
						PageTracker.getCurrentPage().pageId,
						PageTracker.getCurrentPage().pageBusinessId,
						PageTracker.getPreviousPage().pageName,
						PageTracker.getPreviousPage().pageId,
						PageTracker.getPreviousPage().pageBusinessId,
						mGame?.downloadStatusText ?: "",
						mGame?.categoryLabel ?: "",
						"游戏单",
						entity.title,
						entity.id
					)


					// This exposure event carries no game and combines the constructor's base
					// sources with this collection's own source.
					GameNavigator.openGameCollectionDetail(
						it.context,
						entity.id,
						mEntrance,
						mPath,
						ExposureEvent.buildEvent(
							null,
							mBasicExposureSource, listOf(ExposureSource("游戏单", "${entity.title}+${entity.id}"))
						)
					)
				}
			}
		}
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Invokes the binding's static inflate through reflection with attachToParent false, as
		// every view type shares this one layout.
		val binding = GamedetailItemGameCollectionBinding::class.java
			.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
			.invoke(null, parent.getLayoutInflater(), parent, false) as GamedetailItemGameCollectionBinding
		return RecommendViewHolder(binding)
	}

	override fun getItemCount(): Int = mRecommendGameList.size

	class RecommendViewHolder(val binding: GamedetailItemGameCollectionBinding) : RecyclerView.ViewHolder(binding.root)

}
