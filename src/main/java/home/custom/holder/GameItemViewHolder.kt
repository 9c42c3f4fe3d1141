/*
 * Binds a CustomGameItem card to a game row with icon, name, rating, tags, subtitle, play count,
 * download button and a media area that shows either a banner image or an auto-playing video.
 * bindGameItem is the entry point: it runs the base binding, returns early for other item types,
 * builds one exposure event for the game, then hands the entity to bindGame for the shared row
 * widgets before filling the brief text and media area. Clicks on the row and on the image both go
 * to the lazily created SubjectActionPresenter, and the download button's track callback goes
 * there as well.
 */
package home.custom.holder

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameViewHolder
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.parseColorOrDefault
import app.analytics.setBusinessName
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.setVisibleOrGone
import app.analytics3.GameDownloadHelper
import app.custom.item.CardItem
import app.custom.item.CustomGameItem
import app.detail.action.SubjectActionPresenter
import app.download2.GameDownloadViews
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.util2.RandomUtils
import com.gh.gamecenter.home.custom.viewholder.GameSubjectViewHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeGameItemCustomBinding
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.HomeSetting
import com.gh.gamecenter.feature.entity.SimpleVideoEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import game.action.MiniAppLauncher
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class GameItemViewHolder(
	viewModel: CustomPageViewModel, val binding: HomeGameItemCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

	override fun canLoadMore(): Boolean {
		return true
	}

	/**
	 * 处理游戏点击行为逻辑
	 */
	override val eventHelper: SubjectActionPresenter by lazy(LazyThreadSafetyMode.NONE) {
		SubjectActionPresenter(viewModel)
	}

	/**
	 * position goes to the track callback and bindPosition to the download exposure binding; the
	 * only caller passes the same value for both. trackData is invoked once per bind, and its
	 * result replaces entity.customAlbeDorData before the download button is bound, so the entity
	 * carries this card's source data when the button acts.
	 */
	private fun bindGame(position: Int, entity: GameEntity, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, bindPosition: Int, event: ExposureEvent?, sourceName: String, isAdIconActive: Boolean, trackData: () -> CustomAlbeDorData) {
		// 游戏图标
		binding.gameIcon.setGameIcon(entity, entity.isShowIconSubscript)
		// 游戏标题
		binding.gameName.setTextColor(getColor(R.color.text_primary, binding.root.context))
		// Both text colors are set again on every bind, so a reused view always shows the primary
		// text color here.
		binding.gameBrief.setTextColor(getColor(R.color.text_primary, binding.root.context))

		binding.gameName.text = entity.displayName
		// 游戏评分
		binding.gameRating.text = entity.star.toString()
		binding.gameRating2.text = entity.star.toString()
		// The rating icon is drawn 12dp by 12dp at the start of the gameRating text only;
		// gameRating2 gets no icon.
		binding.gameRating.setCompoundDrawableStartRes(R.drawable.home_game_rating, dpToPx(12f), dpToPx(12f))

		// 游戏标签
		GameDownloadViews.bindGameTags(binding.gameTags, entity)

		// 游戏副标题
		GameSubjectViewHolder.bindGameSubtitle(entity, binding.gameSubtitleTv, binding.gameNameContainer, binding.gameName, isAdIconActive, binding.adLabelTv, entity.isShowSubtitle)

		// 播放量
		MiniAppLauncher.bindPlayCount(binding.gamePlayCount, entity)

		// 设置跟踪来源
		entity.customAlbeDorData = trackData()

		// 下载管理
		val btn = binding.downloadBtn
		// The location is passed as an empty string, and the trailing lambda reports the track
		// through eventHelper.onGameTrack with this row's position.
		GameDownloadHelper.bindDownloadButtonExposure(binding.root.context, btn, entity, bindPosition, adapter, sourceName, location = "", exposureEvent = event) {
			eventHelper.onGameTrack(position, entity)
		}
		// 下载tip
		GameDownloadHelper.bindGameHolderFlag(binding.root.context, entity, GameViewHolder(binding.root).apply {
			// A new GameViewHolder is wrapped around the same root view only to give
			// bindGameHolderFlag this binding's download button, multi-version text and lottie tip
			// view.
			downloadButton = this@GameItemViewHolder.binding.downloadBtn
			infoText = this@GameItemViewHolder.binding.multiVersionDownloadTv
			lottieView = this@GameItemViewHolder.binding.downloadTipsLottie
		}, false)

		binding.downloadBtn.setBusinessName("\u9996\u9875\u6e38\u620f\u5927\u56fe\u6837\u5f0f")
		// The download button is hidden unless downloadBtnSwitch is exactly "on"; any other value
		// hides it.
		binding.downloadBtn.setGone(entity.homeSetting.downloadBtnSwitch != "on")
		// The two rating views never show together: both hide when commentCount <= 3 or star < 7,
		// otherwise gameRating shows with the switch "on" and gameRating2 without it. Example:
		// star 8, commentCount 10, switch "on" gives gameRating visible and gameRating2 gone.
		binding.gameRating.setGone(entity.commentCount <= 3 || entity.star < 7 || entity.homeSetting.downloadBtnSwitch != "on")
		binding.gameRating2.setGone(entity.commentCount <= 3 || entity.star < 7 || entity.homeSetting.downloadBtnSwitch == "on")
	}

	/**
	 * super.bindItem runs before the type check, so an item that is not a CustomGameItem still
	 * gets the base binding but nothing else.
	 */
	fun bindGameItem(item: CardItem, position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
		super.bindItem(item)
		if (item !is CustomGameItem) return

		// 清空曝光点避免重复曝光上报
		currentItem.exposureEvents.clear()

		// Every child except the first is pulled up 16dp by a negative top margin; this only takes
		// effect when the layout params are MarginLayoutParams.
		val space = if (item.isFirstChild) 0 else -dpToPx(16f)
		(itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { topMargin = space }

		// The system dark mode is checked on every bind, so a reused view follows the current
		// mode: dark mode removes the card background, light mode uses bg_custom_game_item.
		if (DarkModeManager.isSystemDarkMode(itemView.context)) {
			binding.vBackground.background = null
		} else {
			binding.vBackground.setBackgroundResource(R.drawable.bg_custom_game_item)
		}
		binding.gameInfoContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_divider_game_expand_item_custom)

		val entity = item.data
		val video: SimpleVideoEntity? = entity.topVideo
		val setting: HomeSetting = entity.homeSetting

		entity.outerSequence = item.componentPosition
		val exposureGame = item.data
		// 设置跟踪来源
		val sourceName = "${item.linkColumn?.name ?: ""}+${item.subtitle}+${item.linkColumn?.id ?: ""}"
		val exposureEvent = ExposureEventFactory.createExposureEvent(exposureGame, listOf(ExposureSource("\u4e13\u9898", sourceName)), pageInfo.exposureSourceList, item.childPosition, item.componentPosition, buildTrackData(item))

		// The same event is appended to item.exposureEvents and kept as item.exposureEvent, which
		// is what bindGame receives.
		item.exposureEvents.add(exposureEvent)
		item.exposureEvent = exposureEvent
		// pageInfo.entrance is used as the download source name; the sourceName built above only
		// feeds the exposure source.
		bindGame(position, entity, adapter, position, item.exposureEvent, pageInfo.entrance, item.data.isAdIconActive) {
			CustomAlbeDorData(
				viewModel.pageLocation,
				item.title,
				item.subtitle,
				item.linkColumn?.name ?: "",
				item.linkColumn?.id ?: ""
			)
		}

		binding.gameBrief.text = entity.recommendText

		binding.gameImage.setVisibleOrGone(entity.isImageDisplay) {
			// WeChat mini games load entity.banner; all other games load homeSetting.image.
			if (entity.isWechatMiniGame) {
				ImageUtils.loadImageSimple(binding.gameImage, entity.banner)
			} else {
				ImageUtils.loadImageSimple(binding.gameImage, entity.homeSetting.image)
			}

			val hierarchy = binding.gameImage.hierarchy
			// If building the placeholder from placeholderColor throws, no placeholder is set and
			// the failure image is set to a RandomUtils.pickRandomChoice() result instead.
			try {
				hierarchy.setPlaceholderImage(ColorDrawable(entity.homeSetting.placeholderColor.parseColorOrDefault()))
			} catch (e: Throwable) {
				hierarchy.setFailureImage(RandomUtils.pickRandomChoice())
			}
		}
		// The video view is toggled by the same isImageDisplay flag as the image, but through
		// setVisibilityGone rather than setVisibleOrGone.
		binding.autoVideoView.setVisibilityGone(entity.isImageDisplay) {
			// Setup is skipped while the player is playing, so a rebind during playback does not
			// rebuild the player or replace its URL. A missing video gives empty URL and poster
			// strings.
			if (!binding.autoVideoView.isInPlayingState()) {
				// 配置视频播放
				GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(video?.url ?: "").setRotateViewAuto(false).setCacheWithPlay(true).setRotateWithSystem(false).setReleaseWhenLossAudio(true).setLooping(false).setShowFullAnimation(false).build(binding.autoVideoView)
				binding.autoVideoView.loadThumbImage(video?.poster ?: "")
				binding.autoVideoView.bindEntity(entity, setting.placeholderColor, true)
				// detailBtn is nullable. Its click reuses the row's click path and then records a
				// video action.
				binding.autoVideoView.detailBtn?.setOnClickListener {
					itemView.performClick()
					binding.autoVideoView.trackVideoAction("\u70b9\u51fb\u906e\u7f69", true)
				}
				binding.autoVideoView.setOnVideoClickListener {
					itemView.performClick()
				}
			}
		}
		binding.gameImage.setOnClickListener {
			eventHelper.onGameSelected(item.childPosition, entity)
		}
		// A row click always opens the game through onGameSelected. It then records a video action
		// only while playing or when currentState is 6; the second argument says whether detailBtn
		// is visible.
		itemView.setOnClickListener {
			eventHelper.onGameSelected(item.childPosition, entity)

			if (binding.autoVideoView.isInPlayingState()) {
				binding.autoVideoView.trackVideoAction("\u6e38\u620f\u8be6\u60c5-\u64ad\u653e\u70b9\u51fb", binding.autoVideoView.detailBtn?.visibility == View.VISIBLE)
			} else if (binding.autoVideoView.currentState == 6) {
				// 播放完成
				binding.autoVideoView.trackVideoAction("\u6e38\u620f\u8be6\u60c5-\u5b8c\u64ad\u70b9\u51fb", binding.autoVideoView.detailBtn?.visibility == View.VISIBLE)
			}
		}
	}
}
