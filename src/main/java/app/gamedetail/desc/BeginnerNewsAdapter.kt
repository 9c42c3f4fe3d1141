/*
 * Shows a game's beginner-guide articles as cards, choosing for each row between a regular article
 * card and a fixed-top card based on that article's priority. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it in and sets its
 * margins and click action. Regular cards open the article detail screen through showNewsDetail,
 * while fixed-top cards report a click and open the article's link. Each step reads articles by
 * index, so the list must stay in step with what the adapter has been told.
 */
package app.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDimensionPx
import app.analytics.getLayoutInflater
import app.analytics.setBackgroundDrawableRes
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.analytics3.NewsUtils
import app.analytics3.TrackingEvents
import app.deeplink.DeepLinkRouter
import app.util2.DateUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameRaidersBinding
import com.gh.gamecenter.databinding.ItemGameRaidersFixedTopBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.NewsEntity
import com.gh.gamecenter.newsdetail.NewsDetailActivity

class BeginnerNewsAdapter(val context: Context, val articles: ArrayList<NewsEntity>, val mEntrance: String, val game: GameEntity?) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		/**
		 * The two view types only need to differ; VIEW_TYPE_FIXED_TOP works out to 124.
		 */
		const val VIEW_TYPE_ITEM = 123
		const val VIEW_TYPE_FIXED_TOP = VIEW_TYPE_ITEM + 1
	}

	/**
	 * Resolved on first use and then reused as the outer margin of the first and last cards.
	 */
	val horizontalPadding by lazy { getDimensionPx(R.dimen.game_detail_item_horizontal_padding) }

	/**
	 * Reports the click, records the article as visited, then starts the detail screen with an
	 * entrance string that appends the game name and a one-based list index to mEntrance, so
	 * position 2 is written as 3.
	 */
	fun showNewsDetail(entity: NewsEntity, position: Int) {
		TrackingEvents.reportItemClick(context, "新手攻略", "游戏详情", entity.title)
		val gameSuggestText = "${game?.displayName}+${entity.title}"
		NewsUtils.recordArticleVisit(entity.id)

		val positionAndEntrance = "$mEntrance+(游戏详情[${game?.displayName}]:新手攻略-列表[${position + 1}])"

		NewsDetailActivity.startNewsDetail(context, entity, positionAndEntrance)
	}


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder.itemView.layoutParams.apply {
			this as RecyclerView.LayoutParams
			// With three articles, position 0 gets horizontalPadding on the left and 0 on the
			// right, position 1 gets 8dp and 0, and position 2 gets 8dp and horizontalPadding; a
			// single article gets horizontalPadding on both sides.
			leftMargin = if (position != 0) dpToPx(8F) else horizontalPadding
			rightMargin = if (position != itemCount - 1) dpToPx(0F) else horizontalPadding
			// Assigning the params back makes the view apply the changed margins.
			holder.itemView.layoutParams = this
		}
		when (holder) {
			is NewsViewHolder -> holder.binding.apply {
				val entity = articles[position]

				root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_5)
				titleTv.setTextColor(getColor(R.color.text_primary, context))
				contentTv.setTextColor(getColor(R.color.text_tertiary, context))
				timeTv.setTextColor(getColor(R.color.text_tertiary, context))
				line.setBackgroundColor(getColor(R.color.ui_divider, context))

				titleTv.text = entity.title ?: ""
				contentTv.text = entity.intro ?: ""

				// Articles published today show a fixed label instead of a formatted timestamp.
				timeTv.text = if (DateUtils.isToday(entity.publishOn)) "今天" else DateUtils.formatTimestamp(entity.publishOn)
				// The listener keeps the position from bind time, and showNewsDetail uses it for
				// the list index.
				holder.itemView.setOnClickListener { showNewsDetail(entity, position) }
			}
			is FixedTopViewHolder -> holder.binding.apply {
				val entity = articles[position]
				root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_5)
				titleTv.setTextColor(getColor(R.color.text_primary, context))
				descTv.setTextColor(getColor(R.color.text_tertiary, context))

				titleTv.text = entity.title ?: ""
				ImageUtils.loadImageSimple(backgroundIv, entity.thumb)
				descTv.text = entity.intro
				holder.itemView.setOnClickListener {
					// The click is reported on every tap, before any navigation, whether or not
					// the link then opens.
					EventReporter.reportGameTopStrategyClick(
						game?.gameId, game?.displayName, entity.link
					)

					// Fall back to the in-app page when the link is not a deep link
					if (!DeepLinkRouter.openUrl(context, entity.link ?: "", "新手攻略")) {
						GameNavigator.openWebPage(context, entity.link ?: "")
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == VIEW_TYPE_ITEM) {
			// Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through
			// reflection with attachToParent false, leaving RecyclerView to attach the view.
			val binding = ItemGameRaidersBinding::class.java
				.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
				.invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameRaidersBinding
			NewsViewHolder(binding)
		} else {
			// Any view type other than VIEW_TYPE_ITEM gets the fixed-top layout.
			val binding = ItemGameRaidersFixedTopBinding.inflate(LayoutInflater.from(context), parent, false)
			FixedTopViewHolder(binding)
		}
	}

	override fun getItemCount(): Int = articles.size

	class NewsViewHolder(var binding: ItemGameRaidersBinding) : RecyclerView.ViewHolder(binding.root)

	class FixedTopViewHolder(var binding: ItemGameRaidersFixedTopBinding) : RecyclerView.ViewHolder(binding.root)

	// Articles with the highest priority are shown as the fixed-top card
	override fun getItemViewType(position: Int): Int {
		/**
		 * The check runs for each position, so an article with maximum priority gets the fixed-top
		 * card wherever it sits, not only at the top.
		 */
		return if (articles[position].priority == Int.MAX_VALUE) VIEW_TYPE_FIXED_TOP else VIEW_TYPE_ITEM
	}
}
