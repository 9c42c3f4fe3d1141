/*
 * Renders a game detail page as a vertical list of sections built from DetailEntity items.
 * getItemViewType maps each item's section type to a view type constant, onCreateViewHolder
 * inflates the matching binding and gives every holder except the footer the shared exposure
 * Handler, and onBindViewHolder sends the holder to a bind method for its section. Most sections
 * host a nested RecyclerView whose adapter is created on the first bind of that holder and only
 * refreshed on later binds. Text and tag expansion state lives in sparse arrays keyed by adapter
 * position. A background HandlerThread starts at construction and stops only when the owner calls
 * releaseExposureThread.
 */
package app.gamedetail.desc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.subject.column2.ColumnMode
import app.subject.column2.GameColumnAdapter
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameDetailInfoBinding
import com.gh.gamecenter.databinding.MelvoLioListBinding
import com.gh.gamecenter.databinding.GameLatestServiceListBinding
import com.gh.gamecenter.databinding.GameUpdateContentBinding
import com.gh.gamecenter.databinding.GamedetailItemCommentsBinding
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnBinding
import com.gh.gamecenter.databinding.GamedetailItemDescNoticeBinding
import com.gh.gamecenter.databinding.GamedetailItemImageBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.TagEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersCalendarActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.download.exposure.ExposureManager
import app.analytics.ForumTracker
import app.analytics.HtmlImageGetter
import app.analytics.RichTextHelper
import app.analytics.copyToClipboard
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.layoutInflater
import app.analytics.loadImage
import app.analytics.loadImageOrHide
import app.analytics.setCompoundDrawableEndRes
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setExpandableText
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.setVisibleOrGone
import app.helpfeedback.HelpAndFeedbackHelper
import app.util2.ListTagHandler
import app.util2.PageParamHolder
import app.util2.SettingsStore
import app.util2.TextUtil
import org.greenrobot.eventbus.EventBus
import app.ui2.PageTracker
import app.deeplink.DeepLinkRouter
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import ui.holder.FooterViewHolder

/**
 * mNewGameDetailEntity is read only when the server calendar is opened. Everything else about the
 * game comes from mViewModel.
 */
class GameDetailDescAdapter(
    context: Context,
    val mEntrance: String,
    val mViewModel: GameDetailViewModel,
    private val mNewGameDetailEntity: NewGameDetailEntity?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Captured once at construction, with an empty string when the view model has no game. Many
     * bind methods instead read mViewModel.game at bind or click time, so the two can differ if
     * the view model's game changes later.
     */
    private val gameId: String = mViewModel.game?.gameId ?: ""
    /**
     * Used as the track id, in entrance strings and in feedback. It falls back to "unknown" when
     * there is no game.
     */
    val mGameName: String = mViewModel.game?.displayName ?: "unknown"
    private val gameEntity: GameEntity? = mViewModel.game
    /**
     * Backing list for getItemCount, getItemViewType and onBindViewHolder. The footer is not
     * appended separately: it is any entry whose type has no mapping, so it must sit inside this
     * list to be shown.
     */
    var descItemList = ArrayList<DetailEntity>()

    /**
     * Line count reported by a custom column's description view, keyed by adapter position.
     * updateCommonCustomView reads it with showDesRowNum as the default when nothing is cached
     * yet.
     */
    private val maxLinesByPosition = SparseIntArray()
    /**
     * Positions whose text the user expanded. Both the update-content section and custom columns
     * write here. Entries are never removed, so expansion stays with the position across rebinds
     * and updateItems calls.
     */
    private val expandedPositions = SparseBooleanArray()
    /**
     * Positions whose custom-column tags switched from the 3-column grid to a single-column list.
     * Once set, a position stays in list mode.
     */
    private val tagsExpandedPositions = SparseBooleanArray()
    /**
     * One thread per adapter. Its looper backs exposureHandler, which every DelayedViewHolder
     * receives in onCreateViewHolder.
     */
    private val exposureThread: HandlerThread = HandlerThread("GH_EXPOSURE_LOG_THREAD")
    private val exposureHandler: Handler
    /**
     * Each section constant has a distinct value, which RecyclerView uses to pool holders. A
     * recycled holder therefore comes back only for the same section kind, even though several
     * sections share MelvoLioListBinding.
     */
    companion object {
        const val TYPE_COMMENTS = 8 // 评论列表
        const val TYPE_IMAGE = 3 // 推荐大图
        const val TYPE_RECOMMENDED_GAMES = 100 // 大家都在玩
        const val TYPE_VIDEOS = 129 // 视频列表
        const val TYPE_IMAGE_GALLERY = 130 // 图集
        const val TYPE_UPDATE_CONTENT = 131 // 更新内容
        const val TYPE_LATEST_SERVER = 132 // 最新开服
        const val TYPE_INFO_GUIDE = 133 // 新手攻略
        const val TYPE_DORSANIA = 134 // 游戏礼包
        const val TYPE_GAME_INFO = 135 // 游戏信息
        const val TYPE_NOTICE = 136 // 游戏公告
        const val TYPE_RECOMMEND_GAME_LIST = 137 // 游戏单推荐
        const val TYPE_COLUMN_RECOMMEND = 138 // 专题游戏单推荐
        const val TYPE_DEFAULT = 101
        const val GAME_DETAIL_PAGE_NAME = "游戏详情_新"

        // 自定义栏目
        const val TYPE_CUSTOM_COLUMN = 64

        // 相关版本
        const val TYPE_RELATED_VERSION = 128
    }

    /**
     * Lazy, so the dp-to-px conversion runs on first use during binding rather than at
     * construction. The result is used as the left and right padding of full-width sections.
     */
    private val horizontalPadding by lazy { 16F.dpToPx() }

    /**
     * The thread has to be started before its looper is read, because HandlerThread.getLooper
     * returns null for a thread that is not alive, and a Handler cannot be built on a null looper.
     */
    init {
        exposureThread.start()
        exposureHandler = Handler(exposureThread.looper)
    }

    /**
     * Dispatch is by holder class, not by view type. The item is read at the same position even
     * for the footer, which ignores it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val detailEntity = descItemList[position]
        when (holder) {
            is ImageViewHolder -> bindImageViewHolder(holder, detailEntity)
            is GalleryViewHolder -> bindGalleryViewHolder(holder, detailEntity)
            is RecommendedGamesViewHolder -> bindRecommendedGamesViewHolder(holder, detailEntity)
            is CommentsViewHolder -> bindCommentsViewHolder(holder, detailEntity)
            is CustomColumnViewHolder -> bindCustomColumnViewHolder(holder, detailEntity)
            is UpdateContentViewHolder -> bindUpdateContentViewHolder(holder, detailEntity)
            is RelatedVersionViewHolder -> bindRelatedVersionViewHolder(holder, detailEntity)
            is VideoViewHolder -> bindVideoViewHolder(holder, detailEntity, detailEntity.videoCount)
            is LatestServiceViewHolder -> bindLatestServiceViewHolder(holder, detailEntity)
            is GameInfoViewHolder -> bindGameInfoViewHolder(holder, detailEntity)
            is GiftViewHolder -> bindGiftViewHolder(holder, detailEntity)
            is ArticleViewHolder -> bindArticleViewHolder(holder, detailEntity)
            is DescNoticeViewHolder -> bindNoticeViewHolder(holder, detailEntity)
            is RecommendGameListViewHolder -> bindGameCollectionViewHolder(holder, detailEntity)
            is ColumnRecommendViewHolder -> bindColumnRecommendViewHolder(holder, detailEntity)
            is FooterViewHolder -> {
                // The footer has no loading phase here. It shows a fixed hint, and a tap opens
                // game feedback prefilled with this game's id and name.
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.game_suggestion_hint)
                holder.itemView.setOnClickListener {
                    HelpAndFeedbackHelper.openFeedbackForGame(mContext, SuggestType.GAME, "game", null, SimpleGameEntity(gameId, mGameName))
                }
            }
        }
    }

    /**
     * The caller's list becomes the backing list itself, not a copy, so later changes to it must
     * be followed by a notify call. The position-keyed expansion arrays are not cleared, so old
     * expansion state carries over to whatever item now sits at that position.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(descItemList: ArrayList<DetailEntity>) {
        this.descItemList = descItemList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = descItemList.size

    /**
     * Unmapped section types fall to TYPE_DEFAULT. For example, an item whose type equals
     * DetailSection.VIDEOS.value returns 129, which onCreateViewHolder turns into a
     * VideoViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = descItemList[position].type

        return when {
            type == DetailEntity.DetailSection.IMAGE_GALLERY.value -> TYPE_IMAGE_GALLERY
            type == DetailEntity.DetailSection.VIDEOS.value -> TYPE_VIDEOS
            type == DetailEntity.DetailSection.COMMENTS.value -> TYPE_COMMENTS
            type == DetailEntity.DetailSection.GAME_INFO.value -> TYPE_GAME_INFO
            type == DetailEntity.DetailSection.UPDATE_CONTENT.value -> TYPE_UPDATE_CONTENT
            type == DetailEntity.DetailSection.LATEST_SERVER.value -> TYPE_LATEST_SERVER
            type == DetailEntity.DetailSection.RELATED_VERSION.value -> TYPE_RELATED_VERSION
            type == DetailEntity.DetailSection.IMAGE.value -> TYPE_IMAGE
            type == DetailEntity.DetailSection.DORSANIA.value -> TYPE_DORSANIA
            type == DetailEntity.DetailSection.INFO_GUIDE.value -> TYPE_INFO_GUIDE
            type == DetailEntity.DetailSection.RECOMMENDED_GAMES.value -> TYPE_RECOMMENDED_GAMES
            type == DetailEntity.DetailSection.CUSTOM_COLUMN.value -> TYPE_CUSTOM_COLUMN
            type == DetailEntity.DetailSection.NOTICE.value -> TYPE_NOTICE
            type == DetailEntity.DetailSection.RECOMMEND_GAME_LIST.value -> TYPE_RECOMMEND_GAME_LIST
            type == DetailEntity.DetailSection.COLUMN_RECOMMEND.value -> TYPE_COLUMN_RECOMMEND
            else -> TYPE_DEFAULT
        }
    }

    /**
     * Bindings are inflated with attachToParent false, because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RECOMMENDED_GAMES -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                RecommendedGamesViewHolder(binding, exposureHandler)
            }
            TYPE_COMMENTS -> {
                val binding = GamedetailItemCommentsBinding.inflate(parent.layoutInflater, parent, false)
                CommentsViewHolder(binding, exposureHandler)
            }
            TYPE_CUSTOM_COLUMN -> {
                val binding = GamedetailItemCustomColumnBinding.inflate(parent.layoutInflater, parent, false)
                CustomColumnViewHolder(binding, exposureHandler)
            }
            TYPE_VIDEOS -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                VideoViewHolder(binding, exposureHandler)
            }
            TYPE_IMAGE_GALLERY -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                GalleryViewHolder(binding, exposureHandler)
            }
            TYPE_UPDATE_CONTENT -> {
                val binding = GameUpdateContentBinding.inflate(parent.layoutInflater, parent, false)
                UpdateContentViewHolder(binding, exposureHandler)
            }
            TYPE_LATEST_SERVER -> {
                val binding = GameLatestServiceListBinding.inflate(parent.layoutInflater, parent, false)
                LatestServiceViewHolder(binding, exposureHandler)
            }
            TYPE_RELATED_VERSION -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                RelatedVersionViewHolder(binding, exposureHandler)
            }
            TYPE_IMAGE -> {
                val binding = GamedetailItemImageBinding.inflate(parent.layoutInflater, parent, false)
                ImageViewHolder(binding, exposureHandler)
            }
            TYPE_NOTICE -> {
                val binding = GamedetailItemDescNoticeBinding.inflate(parent.layoutInflater, parent, false)
                DescNoticeViewHolder(binding, exposureHandler)
            }
            TYPE_DORSANIA -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                GiftViewHolder(binding, exposureHandler)
            }
            TYPE_GAME_INFO -> {
                val binding = GameDetailInfoBinding.inflate(parent.layoutInflater, parent, false)
                GameInfoViewHolder(binding, exposureHandler)
            }
            TYPE_RECOMMEND_GAME_LIST -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                RecommendGameListViewHolder(binding, exposureHandler)
            }
            TYPE_COLUMN_RECOMMEND -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                ColumnRecommendViewHolder(binding, exposureHandler)
            }
            TYPE_INFO_GUIDE -> {
                val binding = MelvoLioListBinding.inflate(parent.layoutInflater, parent, false)
                ArticleViewHolder(binding, exposureHandler)
            }
            else -> {
                // TYPE_DEFAULT and any other unlisted value get the footer layout, inflated with
                // the base adapter's mLayoutInflater.
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Requires item.info to be non-null; the !! throws otherwise. When the section is joined to
     * the next one, its bottom padding drops to 0 so the two sections look like one block.
     */
    private fun bindGameInfoViewHolder(holder: GameInfoViewHolder, item: DetailEntity) {
        val info = item.info!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            tipsTv.setTextColor(R.color.text_secondary.getColor(mContext))

            val bottom = if (item.shouldBoundWithNextItem) 0 else item.paddingBottom
            containerWrapper.setPadding(horizontalPadding, item.paddingTop, horizontalPadding, bottom)
            containerWrapper.setBackgroundColor(R.color.ui_background.getColor(mContext))

            // At most the first four top tags are shown. The label row is cleared first so a
            // rebind does not stack duplicates. The first label has no dividing line, and each
            // later one gets one.
            if (!info.topTags.isNullOrEmpty()) {
                labelsLl.visibility = View.VISIBLE
                labelsLl.removeAllViews()

                info.topTags.take(4).forEachIndexed { index, tagStyleEntity ->
                    labelsLl.addView(createInfoTextView(tagStyleEntity.name, index != 0))
                }
            }

            // Stops the inner list from scrolling on its own inside the outer list.
            gameInfoRv.isNestedScrollingEnabled = false
            setSectionBackground(container, false, item.shouldBoundWithNextItem)

            // The inner adapter is built with the info object from the first bind of this holder.
            // Later binds only re-notify that adapter and do not pass in the new info.
            if (gameInfoRv.adapter == null) {
                val gameInfoAdapter = GameInfoAdapter(mContext, info, mViewModel, mGameName)
                gameInfoRv.adapter = gameInfoAdapter
                gameInfoRv.layoutManager = LinearLayoutManager(gameInfoRv.context)
                // The divider is hidden when there are no top tags or the info adapter produced no
                // rows.
                dividerView.setGone(info.topTags.isEmpty() || gameInfoAdapter.datas.size == 0)
            } else {
                gameInfoRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
    }

    /**
     * Title and more-link styling are reapplied on every bind. The title is fixed, and the more
     * link is hidden at the end.
     */
    private fun bindRecommendedGamesViewHolder(holder: RecommendedGamesViewHolder, item: DetailEntity) {
        val recommendedGames = item.recommendedGames
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            galleryRv.isNestedScrollingEnabled = false

            // The list has no side margins and a 6dp top margin, so the horizontal row runs edge
            // to edge.
            val contentLp = galleryRv.layoutParams as ViewGroup.MarginLayoutParams
            contentLp.topMargin = 6F.dpToPx()
            contentLp.leftMargin = 0
            contentLp.rightMargin = 0
            galleryRv.layoutParams = contentLp

            // When recommendedGames is null, no list is built, but the title is still set below.
            if (recommendedGames != null) {
                val currentAdapter = galleryRv.adapter
                if (currentAdapter == null) {
                    val exposureEvents = ArrayList<ExposureEvent>()
                    val decoration = VerticalDividerItemDecoration.Builder(mContext)
                        .size(8F.dpToPx())
                        .color(R.color.transparent.getColor(mContext))
                        .build()
                    // filteredData must be non-null. Each game's sequence is set to its index, and
                    // one exposure event per game is built from two sources. The second source
                    // uses the package name of the game's first valid APK, or an empty string.
                    // Events are passed to ExposureManager during this first bind and also handed
                    // to the adapter.
                    recommendedGames.filteredData!!.forEachIndexed { index, game ->
                        game.sequence = index
                        val event = ExposureEvent.createEvent(game, listOf(ExposureSource("游戏详情", mGameName), ExposureSource("大家都在玩", game.validApkList.firstOrNull()?.packageName ?: "")))
                        exposureEvents.add(event)
                        ExposureManager.trackEvent(event)
                    }
                    galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    val adapter = GameColumnAdapter(mContext, recommendedGames, ColumnMode.GridMode, false).apply {
                        trackId = mGameName
                        currentGame = mViewModel.game
                        trackName = mViewModel.gameId ?: ""
                        trackPage = mEntrance
                        trackPosition = "大家都在玩"
                        this.exposureEvents = exposureEvents
                    }
                    (galleryRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                    galleryRv.addItemDecoration(decoration)
                    galleryRv.adapter = adapter
                } else {
                    (currentAdapter as GameColumnAdapter).updateSubject(recommendedGames)
                }
            }

            titleTv.text = "大家都在玩"
            moreTv.isVisible = false
        }
    }

    /**
     * Returns without touching the views when there are no column games.
     */
    private fun bindColumnRecommendViewHolder(holder: ColumnRecommendViewHolder, item: DetailEntity) {
        val columnGames = item.columnGames ?: return
        holder.binding.apply {
            titleTv.text = item.columnTitle
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            // The more link is hidden when displayHome is empty; the block gives it that text and
            // the link styling.
            moreTv.setVisibilityGone(item.displayHome.isEmpty()) {
                moreTv.text = item.displayHome
                moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
                moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            }
            galleryRv.isNestedScrollingEnabled = false

            val contentLp = galleryRv.layoutParams as ConstraintLayout.LayoutParams
            contentLp.leftMargin = 0
            contentLp.rightMargin = 0
            contentLp.topMargin = 6F.dpToPx()
            galleryRv.layoutParams = contentLp
            // The container gets no side padding, unlike full-width sections, so the horizontal
            // list reaches the edges.
            val bottom = item.paddingBottom
            containerWrapper.setPadding(0, item.paddingTop, 0, bottom)

            // The layout manager is replaced on every bind, while the adapter below is created
            // only once per holder.
            galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            if (galleryRv.adapter == null) {
                // The games are wrapped in a SubjectEntity carrying the column id and title.
                // filteredData is read only after setData has been called.
                val entity = SubjectEntity()
                entity.id = item.columnId
                entity.name = item.columnTitle
                entity.setData(columnGames)

                val exposureEvents = arrayListOf<ExposureEvent>()
                // As with the recommended games, each game gets its index as its sequence and an
                // exposure event is tracked at bind time, here with the column title as the second
                // source.
                entity.filteredData!!.forEachIndexed { index, gameEntity ->
                    gameEntity.sequence = index
                    val exposureEvent = ExposureEvent.createEvent(gameEntity, listOf(
                        ExposureSource("游戏详情", mGameName),
                        ExposureSource("专题推荐", item.columnTitle)
                    ))
                    exposureEvents.add(exposureEvent)
                    ExposureManager.trackEvent(exposureEvent)
                }

                val adapter = GameColumnAdapter(mContext, entity, ColumnMode.GridMode).apply {
                    trackId = mGameName
                    trackName = mViewModel.gameId ?: ""
                    currentGame = mViewModel.game
                    trackPage = mEntrance
                    trackPosition = "专题游戏单推荐"
                    this.exposureEvents = exposureEvents
                }
                (galleryRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                galleryRv.addItemDecoration(
                    VerticalDividerItemDecoration.Builder(mContext)
                        .size(8F.dpToPx())
                        .color(R.color.transparent.getColor(mContext))
                        .build()
                )
                galleryRv.adapter = adapter
            } else {
                // Later binds only re-notify; the games from later items are not passed to the
                // existing adapter.
                galleryRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
    }

    /**
     * Requires item.imageRecommend. The item's top padding goes on the title rather than the
     * container, and the title gets 11dp below it before the image.
     */
    private fun bindImageViewHolder(holder: ImageViewHolder, item: DetailEntity) {
        val imageRecommend = item.imageRecommend!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            containerWrapper.setPadding(horizontalPadding, 0, horizontalPadding, item.paddingBottom)
            containerWrapper.setBackgroundColor(R.color.ui_background.getColor(mContext))
            titleTv.setPadding(0, item.paddingTop, 0, 11F.dpToPx())
            titleTv.text = imageRecommend.title
            // Given its name, this presumably hides the image view when there is no image.
            imageIv.loadImageOrHide(imageRecommend.image)
            root.setOnClickListener {
                // isEmpty treats null and "" alike, so the !! below runs only for a non-empty id.
                // The community entity is attached to the link just before navigation.
                if (!TextUtils.isEmpty(imageRecommend.communityId)) {
                    imageRecommend.community = CommunityEntity(imageRecommend.communityId!!, "")
                }
                GameNavigator.openLink(mContext, imageRecommend, mEntrance, "游戏详情")
            }
        }
    }

    /**
     * Items are shown in a horizontal list with no side margins. Margins, layout manager and
     * adapter are set only on the first bind of the holder; later binds change only padding and
     * the fixed title.
     */
    private fun bindGalleryViewHolder(holder: GalleryViewHolder, item: DetailEntity) {
        val gallery = item.gallery
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            galleryRv.isNestedScrollingEnabled = false
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)

            if (galleryRv.adapter == null) {
                val contentLp = galleryRv.layoutParams as ViewGroup.MarginLayoutParams
                contentLp.leftMargin = 0
                contentLp.rightMargin = 0
                galleryRv.layoutParams = contentLp
                galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                // The same adapter class serves videos and images: this call passes null for
                // videos and the gallery list. mViewModel.game!! throws when there is no game.
                galleryRv.adapter = GameDetailGalleryAdapter(
                    mContext, null, gallery, mViewModel.game!!,
                    TextUtil.concat(mEntrance, "+(游戏详情[", mGameName, "]:图片)")
                )
            }
            titleTv.text = "图片"
            moreTv.isVisible = false
        }
    }

    /**
     * Requires item.relatedVersion. Bottom padding is forced to 16dp by writing it into the item
     * itself, so the entity keeps that value after this bind.
     */
    private fun bindRelatedVersionViewHolder(holder: RelatedVersionViewHolder, item: DetailEntity) {
        val relatedVersion = item.relatedVersion!!
        item.paddingBottom = 16F.dpToPx()
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            galleryRv.isNestedScrollingEnabled = false
            if (galleryRv.adapter == null) {
                val adapter = RelatedVersionAdapter(mContext, gameId, mGameName, gameEntity, relatedVersion, mEntrance)
                galleryRv.background = R.drawable.background_shape_white_radius_5.getDrawable(mContext)
                // 8dp of vertical padding inside the rounded white background.
                galleryRv.setPadding(0F.dpToPx(), 8F.dpToPx(), 0F.dpToPx(), 8F.dpToPx())
                // 超过三个时改为三行横向网格，按页吸附
                if (relatedVersion.size > 3) {
                    // With 3 rows and horizontal scrolling, 7 versions fill 3 columns (3, 3 and 1
                    // items), and GridSnapHelper snaps between pages.
                    galleryRv.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false)
                    galleryRv.clearOnScrollListeners()
                    (galleryRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                    // SnapHelper.attachToRecyclerView throws when the RecyclerView already has an
                    // OnFlingListener, so the existing one is cleared first.
                    galleryRv.onFlingListener = null
                    GridSnapHelper(3, true).attachToRecyclerView(galleryRv)
                } else {
                    // Three or fewer versions are stacked in a plain vertical list with no
                    // snapping.
                    galleryRv.layoutManager = LinearLayoutManager(mContext)
                }
                galleryRv.adapter = adapter
                // 初始化曝光
                for ((index, versionEntity) in relatedVersion.withIndex()) {
                    // The version's game may be null. Its sequence is set only when present, while
                    // an event is still created and tracked for every entry.
                    val game = versionEntity.game
                    game?.sequence = index
                    val exposureEvent = ExposureEvent.createEvent(game, listOf(ExposureSource("游戏详情", mGameName), ExposureSource("相关游戏")))
                    adapter.exposureEvents.add(exposureEvent)
                    ExposureManager.trackEvent(exposureEvent)
                }
            } else {
                // The rounded background is reapplied on rebind; the adapter is only re-notified
                // with its original data.
                galleryRv.background = R.drawable.background_shape_white_radius_5.getDrawable(mContext)
                galleryRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
            titleTv.text = "相关游戏"
            moreTv.isVisible = false
        }
    }

    /**
     * videoCount is passed in separately from item.video and only drives the title and the more
     * link.
     */
    @SuppressLint("SetTextI18n")
    private fun bindVideoViewHolder(holder: VideoViewHolder, item: DetailEntity, videoCount: Int) {
        val video = item.video
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            galleryRv.isNestedScrollingEnabled = false
            if (galleryRv.adapter == null) {
                val contentLp = galleryRv.layoutParams as ViewGroup.MarginLayoutParams
                contentLp.leftMargin = 0
                contentLp.rightMargin = 0
                galleryRv.layoutParams = contentLp
                galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                // The video list goes in the first slot and null in the gallery slot, the reverse
                // of bindGalleryViewHolder. It throws if the view model has no game.
                galleryRv.adapter = GameDetailGalleryAdapter(
                    mContext, video, null, mViewModel.game!!,
                    TextUtil.concat(mEntrance, "+(游戏详情[", mGameName, "]:视频)")
                )
            } else {
                galleryRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
            galleryRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // For example, 2 videos show "视频(2)" with no more link, while 3 or more show the link,
            // which opens the full video list for this game.
            titleTv.text = "视频($videoCount)"
            moreTv.setVisibleOrGone(videoCount >= 3)
            moreTv.setOnClickListener {
                GameNavigator.launchGameVideos(mContext, mViewModel.gameId ?: "", mEntrance, "游戏详情")
            }
        }
    }

    /**
     * Unlike most sections, the comment list is fully reset on every bind: the adapter is reused
     * if present, the new comments are assigned and the whole list is notified.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindCommentsViewHolder(holder: CommentsViewHolder, item: DetailEntity) {
        // Requires item.comment. The cast works because only this method sets an adapter on this
        // holder's recyclerview.
        val comment = item.comment!!
        val adapter = holder.binding.recyclerview.adapter as RatingCommentAdapter?
            ?: RatingCommentAdapter(mContext, mViewModel, mEntrance, mGameName)
        val decoration = HorizontalDividerItemDecoration.Builder(mContext)
            .size(0.5F.dpToPx())
            .margin(16F.dpToPx())
            .color(R.color.ui_divider.getColor(mContext))
            .build()

        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            tvAll.setTextColor(R.color.text_tertiary.getColor(mContext))
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            recyclerview.background = R.drawable.background_shape_white_radius_5.getDrawable(mContext)
            recyclerview.isNestedScrollingEnabled = false
            recyclerview.adapter = adapter
            recyclerview.layoutManager = LinearLayoutManager(mContext)
            // Exactly one decoration is added per bind, so removing the one at index 0 first keeps
            // the count at one instead of adding another divider each rebind.
            if (recyclerview.itemDecorationCount != 0) {
                recyclerview.removeItemDecorationAt(0)
            }
            recyclerview.addItemDecoration(decoration)

            // 游戏评论-更多
            tvAll.setOnClickListener {
                // Posts a "skipRatting" event on the default bus for a subscriber elsewhere to act
                // on, then tracks the click as "更多".
                EventBus.getDefault().post(EBReuse("skipRatting"))
                EventTracker2.trackGameCommentClick(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "", "更多")
            }

            adapter.comments = comment
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Requires item.customColumn. Top and bottom padding drop to 0 when the column is joined to
     * the previous or next section. The divider shows only when it is joined to the previous one.
     */
    private fun bindCustomColumnViewHolder(holder: CustomColumnViewHolder, item: DetailEntity) {
        val customColumn = item.customColumn!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            titleHintTv.setTextColor(R.color.text_theme.getColor(mContext))

            val top = if (item.shouldBoundWithPreviousItem) 0 else item.paddingTop
            val bottom = if (item.shouldBoundWithNextItem) 0 else item.paddingBottom
            containerWrapper.setPadding(horizontalPadding, top, horizontalPadding, bottom)
            divider.setGone(!item.shouldBoundWithPreviousItem)
            // Passes holder.adapterPosition, which becomes the key for every piece of
            // position-keyed state used in updateCommonCustomView.
            updateCommonCustomView(customColumn, holder.adapterPosition, holder.binding)
            setSectionBackground(container, item.shouldBoundWithPreviousItem, item.shouldBoundWithNextItem)
        }
    }

    /**
     * Requires item.server. With a non-empty calendar, the server list is shown and its adapter
     * and 12dp spacer are created once per holder.
     */
    private fun bindLatestServiceViewHolder(holder: LatestServiceViewHolder, item: DetailEntity) {
        val server = item.server!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            tipsTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            tipsTv.setCompoundDrawableStartRes(R.drawable.servers_calendar_hint)
            serviceRv.isNestedScrollingEnabled = false
            containerWrapper.setPadding(horizontalPadding, item.paddingTop, horizontalPadding, item.paddingBottom)
            containerWrapper.setBackgroundColor(R.color.ui_background.getColor(mContext))
            if (!server.calendar.isNullOrEmpty()) {
                serviceRv.visibility = View.VISIBLE
                if (serviceRv.adapter == null) {
                    val adapter = GameDetailServiceAdapter(mContext, mViewModel.game, server.calendar)
                    val decoration = HorizontalDividerItemDecoration.Builder(mContext)
                        .size(12F.dpToPx())
                        .color(R.color.transparent.getColor(mContext))
                        .build()
                    serviceRv.layoutManager = LinearLayoutManager(mContext)
                    serviceRv.adapter = adapter
                    serviceRv.addItemDecoration(decoration)
                }
            } else {
                // With no calendar entries, the more link is hidden and the tips line shows only
                // when server.total is above 0.
                moreTv.visibility = View.GONE
                tipsTv.setVisibleOrGone(server.total > 0)
            }
            // The game is read with !! when tapped, not when bound, so a tap with no game throws.
            moreTv.setOnClickListener {
                val intent = ServersCalendarActivity.createIntent(mContext, mViewModel.game!!, server, mNewGameDetailEntity?.me)
                mContext.startActivity(intent)
                mViewModel.game?.let { game ->
                    EventTracker2.trackGameOpenListClick(game.displayName ?: "", game.gameId, "更多")
                }
            }
            // The info icon is made visible only when the description is enabled and non-empty.
            // Tapping it shows the description in a dialog.
            if (server.showDes && server.des.isNotEmpty()) {
                tipsIv.visibility = View.VISIBLE
                tipsIv.setOnClickListener {
                    DialogHelper.showRatingTipDialog(mContext, server.des, mGameName)
                }
            }
        }
    }

    /**
     * Requires item.dorsania. The list sits on the rounded white background with a vertical layout
     * manager that is replaced on every bind.
     */
    private fun bindGiftViewHolder(holder: GiftViewHolder, item: DetailEntity) {
        val dorsania = item.dorsania!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            galleryRv.isNestedScrollingEnabled = false
            galleryRv.background = R.drawable.background_shape_white_radius_5.getDrawable(mContext)
            galleryRv.layoutManager = LinearLayoutManager(mContext)
            // The gift adapter is reused once created. The dorsania list from later binds is not
            // passed to it.
            val adapter = galleryRv.adapter ?: DorsaniaAdapter(mContext, dorsania, mGameName, mViewModel.game?.gameId ?: "")
            galleryRv.adapter = adapter
            val decoration = HorizontalDividerItemDecoration.Builder(mContext)
                .size(0.5F.dpToPx())
                .margin(16F.dpToPx())
                .color(R.color.ui_divider.getColor(mContext))
                .build()
            // Same swap as in the comment section: drop the one existing divider and add a fresh
            // one, so exactly one remains.
            if (galleryRv.itemDecorationCount != 0) {
                galleryRv.removeItemDecorationAt(0)
            }
            galleryRv.addItemDecoration(decoration)
        }
        // Set after the apply block; the result is the same as setting it inside.
        holder.binding.titleTv.text = "游戏礼包"
        holder.binding.moreTv.isVisible = false
    }

    /**
     * Requires item.article. Margins, horizontal layout and adapter are set on the first bind
     * only; later binds only re-notify the adapter.
     */
    private fun bindArticleViewHolder(holder: ArticleViewHolder, item: DetailEntity) {
        val article = item.article!!
        holder.binding.apply {
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            galleryRv.isNestedScrollingEnabled = false
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            if (galleryRv.adapter == null) {
                galleryRv.layoutParams = (galleryRv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = 0
                    rightMargin = 0
                }
                galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter = BeginnerNewsAdapter(mContext, article, mEntrance, mViewModel.game)
                galleryRv.adapter = adapter
            } else {
                galleryRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
            titleTv.text = "新手攻略"
            val zoneStatus = mViewModel.game?.zone?.status
            // A zone with status "off" is treated as having no style, so the default "更多" label
            // is used.
            val zoneStyle = if (zoneStatus == "off") null else mViewModel.game?.zone?.style

            // A "link" zone shows "进入攻略专区" whatever the article count. Otherwise the label is "更多"
            // and is hidden when there are fewer than 3 articles, so 2 articles show no link.
            when (zoneStyle) {
                "link" -> {
                    moreTv.text = "进入攻略专区"
                    moreTv.isVisible = true
                }

                else -> {
                    moreTv.text = "更多"
                    moreTv.setGone(article.size < 3)
                }
            }
            // The handler routes on the label's current text: "更多" opens the full news list with
            // an entrance naming this section, and any other text posts "skipFuli" on the event
            // bus. Changing either label string changes where a tap goes.
            moreTv.setOnClickListener {
                if (moreTv.text == "更多") {
                    val game = mViewModel.game
                    val intent = GameNewsActivity.newIntent(
                        mContext,
                        game?.displayName,
                        mViewModel.game?.gameId,
                        "$mEntrance+(游戏详情[${mViewModel.game?.displayName}]:新手攻略-全部)"
                    )
                    mContext.startActivity(intent)
                } else {
                    EventBus.getDefault().post(EBReuse("skipFuli"))
                }

                // Reports the click with the label that was tapped, after navigation.
                EventReporter.reportGameStrategyButtonClick(mViewModel.gameId, mGameName, moreTv.text.toString())
            }
        }
    }

    /**
     * Returns without touching the views when there is no list. The title, the "游戏单广场" link and
     * its click handler are set on every bind.
     */
    private fun bindGameCollectionViewHolder(holder: RecommendGameListViewHolder, item: DetailEntity) {
        val recommendGameList = item.recommendGameList ?: return
        holder.binding.apply {
            titleTv.text = "游戏单推荐"
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            moreTv.text = "游戏单广场"
            moreTv.setTextColor(R.color.text_tertiary.getColor(mContext))
            moreTv.isVisible = true
            moreTv.setCompoundDrawableEndRes(R.drawable.ic_right_arrow_darker)
            moreTv.setOnClickListener {
                AnalyticsEvents.trackGameListRecommendSquareJump(mGameName, mViewModel.gameId ?: "")
                // Logs the square click with the current and previous page name, id and business
                // id, plus the game's download status text and category label.
                ForumTracker.logGameListSquareClick(
                    mViewModel.gameId ?: "",
                    mGameName,
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId,
                    gameEntity?.downloadStatusText ?: "",
                    gameEntity?.categoryLabel ?: "",
                    "游戏单广场",
                    "",
                    ""
                )
                GameNavigator.openGameCollectionSquare(it.context, mEntrance)
            }
            galleryRv.isNestedScrollingEnabled = false
            val contentLp = galleryRv.layoutParams as ConstraintLayout.LayoutParams
            contentLp.leftMargin = 0
            contentLp.rightMargin = 0
            galleryRv.layoutParams = contentLp
            containerWrapper.setPadding(0, item.paddingTop, 0, item.paddingBottom)
            // The layout manager is replaced each bind; the adapter, with its entrance path and
            // exposure source of game name plus id, is built only once per holder.
            galleryRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            if (galleryRv.adapter == null) {
                val adapter = RecommendGameAdapter(
                    recommendGameList, mViewModel.gameId ?: "", mGameName, mViewModel.game, mEntrance,
                    "游戏详情[$mGameName]:游戏单推荐",
                    listOf(ExposureSource("游戏详情", "$mGameName+$gameId"))
                )
                galleryRv.adapter = adapter
            } else {
                galleryRv.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
    }

    private fun bindNoticeViewHolder(holder: DescNoticeViewHolder, item: DetailEntity) {
        // Titles are collected in the same order as noticeList, with null titles as empty strings,
        // so index i in the view matches noticeList[i].
        val noticeList = item.noticeList ?: return
        val notices = ArrayList<String>()
        for (notice in noticeList) {
            notices.add(notice.title ?: "")
        }
        holder.binding.apply {
            val top = if (item.shouldBoundWithPreviousItem) 0 else item.paddingTop
            val bottom = if (item.shouldBoundWithNextItem) 0 else item.paddingBottom
            containerWrapper.setPadding(0, top, 0, bottom)
            divider.setGone(!item.shouldBoundWithPreviousItem)
            setSectionBackground(container, item.shouldBoundWithPreviousItem, item.shouldBoundWithNextItem)
            gamedetailItemNotice.setNotices(notices)
            gamedetailItemNotice.showNotices()
            gamedetailItemNotice.setOnClickListener {
                // displayedChild is the notice currently shown, so a tap while the third notice is
                // visible opens noticeList[2] and tracks its link, type and text.
                val link = noticeList[gamedetailItemNotice.displayedChild]
                GameNavigator.openLink(
                    mContext, link,
                    TextUtil.concat(mEntrance, "游戏详情[", mGameName, "]:公告"), ""
                )
                AnalyticsEvents.trackGameNoticeClick(gameId, mGameName, link.link ?: "", link.type ?: "", link.text ?: "")
            }
        }
    }

    /**
     * Requires item.update. The description collapses to 4 lines unless this position was expanded
     * earlier, in which case it stays fully open on rebind.
     */
    private fun bindUpdateContentViewHolder(holder: UpdateContentViewHolder, item: DetailEntity) {
        val update = item.update!!
        holder.binding.apply {
            containerWrapper.setPadding(horizontalPadding, item.paddingTop, horizontalPadding, item.paddingBottom)
            containerWrapper.setBackgroundColor(R.color.ui_background.getColor(mContext))
            titleTv.setTextColor(R.color.text_primary.getColor(mContext))
            contentTv.text = update.updateDes
            contentTv.setTextColor(R.color.text_secondary.getColor(mContext))
            val maxLines = if (expandedPositions.get(holder.adapterPosition)) Int.MAX_VALUE else 4
            contentTv.setExpandMaxLines(maxLines)
            contentTv.setIsExpanded(Int.MAX_VALUE == maxLines)
            // The position is read when the user expands, not at bind time, and the expansion is
            // tracked as "全部".
            contentTv.setExpandCallback {
                expandedPositions.put(holder.adapterPosition, true)
                EventTracker2.trackGameUpdatedClick(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "", "全部")
            }
            historyVersionTv.setTextColor(R.color.text_theme.getColor(mContext))
            // Opens the history APK list. If the view model has no game, an empty GameEntity is
            // passed.
            historyVersionTv.setOnClickListener {
                val intent = HistoryApkListActivity.createIntent(
                    mContext,
                    mViewModel.game ?: GameEntity(),
                    mEntrance,
                    "游戏详情[$mGameName]:更新内容"
                )
                mContext.startActivity(intent)
                EventTracker2.trackGameUpdatedClick(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "", "历史版本")
            }
            // Shown only when historyApkStatus is "on" and at least one history APK exists; "on"
            // with a count of 0 stays hidden.
            historyVersionTv.visibility = if (update.historyApkStatus != "on" || update.historyApkCount < 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Binds one custom column: description text with collapse rules, tag list, title hint, name
     * link and the top-right link. All state is keyed by the given position.
     */
    private fun updateCommonCustomView(column: CustomColumn, position: Int, binding: GamedetailItemCustomColumnBinding) {
        // Tags are passed to the adapter only when showInfoTag is true; null or false gives an
        // empty list. Visibility of the list depends on column.infoTag, not on this value.
        val infoTag = if (column.showInfoTag == true) column.infoTag else ArrayList<TagEntity>()
        // An expanded position or showDesType "all" means no limit, and showDesRowNum 0 also means
        // no limit. For example, showDesType "part" with showDesRowNum 3 and nothing cached gives
        // 3; once the view has reported 5 lines for this position, the cached 5 is used instead.
        val maxLines = if (!expandedPositions.get(position) && column.showDesType != "all") {
            if (column.showDesRowNum != 0) {
                maxLinesByPosition.get(position, column.showDesRowNum!!)
            } else {
                Int.MAX_VALUE
            }
        } else {
            Int.MAX_VALUE
        }
        // The 3-column grid is used unless showInfoTagDesType is "expand" or the position was
        // already expanded. Even then, showInfoTagDes false keeps the grid. The list branch
        // records the position, so an "expand" column stays in list mode on later binds.
        val tagsLayoutManager = if (column.showInfoTagDesType != "expand" && !tagsExpandedPositions.get(position)) {
            GridLayoutManager(mContext, 3)
        } else if (column.showInfoTagDes == false) {
            GridLayoutManager(mContext, 3)
        } else {
            tagsExpandedPositions.put(position, true)
            LinearLayoutManager(mContext)
        }

        // A null showName counts as true, so the name row shows by default.
        binding.linkTextContainer.setGone(!(column.showName ?: true))
        binding.titleTv.text = column.name
        binding.contentHintContainer.setGone(column.title == null || TextUtils.isEmpty(column.title?.value))

        val desTv = binding.contentTv
        desTv.setTextColor(R.color.text_secondary.getColor(mContext))
        // goneTopMargin applies only when the view the description is constrained to is gone. It
        // is 16dp when both the name row and the hint row are hidden, and 10dp otherwise.
        val desTopMargin = if (binding.linkTextContainer.visibility == View.GONE && binding.contentHintContainer.visibility == View.GONE) {
            16F.dpToPx()
        } else {
            10F.dpToPx()
        }
        val desLp = desTv.layoutParams as ConstraintLayout.LayoutParams
        desLp.goneTopMargin = desTopMargin
        desTv.layoutParams = desLp
        // The limit and the expanded flag are set before the text so the view lays the new text
        // out with the right collapse state.
        desTv.setExpandMaxLines(maxLines)
        desTv.setIsExpanded(Int.MAX_VALUE == maxLines)
        if (column.isHtmlDes == true) {
            // HTML descriptions are parsed in compact mode. Images load into the description view
            // and list tags are handled separately. A null brief or description becomes empty
            // text.
            val brief = HtmlCompat.fromHtml(column.desBrief ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, HtmlImageGetter(binding.contentTv), ListTagHandler())
            val des = HtmlCompat.fromHtml(column.des ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, HtmlImageGetter(binding.contentTv), ListTagHandler())
            // Links tapped inside the HTML are parsed into a LinkEntity and tracked as "正文说明";
            // this callback does only the tracking.
            desTv.setExpandableText(brief, des, "游戏详情页-自定义栏目") { url ->
                val link = DeepLinkRouter.parseLinkEntity(url)
                trackCustomColumnClick(column.name, link, "正文说明")
            }
        } else {
            // Plain descriptions get highlighting from the same pattern for the brief and the full
            // text.
            val brief = RichTextHelper.createHighlightedText(mContext, column.desBrief ?: "", "###(.+?)###")
            desTv.setTextWithBrief(
                brief,
                RichTextHelper.createHighlightedText(mContext, column.des ?: "", "###(.+?)###")
            )
        }
        // The description view is hidden when the full description is empty, even if a brief
        // exists.
        desTv.setGone(TextUtils.isEmpty(column.des))
        // The count the view measures is cached for this position. If it differs from the limit
        // used in this bind, a rebind is posted, which picks up the cached value. For example,
        // bound with 3 and measured at 5, it stores 5 and rebinds with 5; a report of 5 then
        // causes no further rebind. Posting defers the notify until the current layout pass is
        // over.
        desTv.setSelfCalculateMaxLinesCallback { lines ->
            maxLinesByPosition.put(position, lines)
            if (maxLines != lines) {
                desTv.post { notifyItemChanged(position) }
            }
        }
        desTv.setExpandCallback {
            expandedPositions.put(position, true)
        }

        val tagsRv = binding.recyclerview
        tagsRv.setGone(column.infoTag == null || column.infoTag?.size == 0)
        tagsRv.isNestedScrollingEnabled = false
        tagsRv.layoutManager = tagsLayoutManager
        // Only columns with showInfoTagDes true react. A tap hides the hint for this column,
        // stores a flag in settings, marks the position as tag-expanded and rebinds it in list
        // mode.
        tagsRv.setOnClickListener {
            if (column.showInfoTagDes == true) {
                column.showExpandTagsHint = false
                SettingsStore.putBoolean("has_shown_expanded_game_detail_tags_hint", true)
                tagsExpandedPositions.put(position, true)
                notifyItemChanged(position)
            }
        }
        // The tag adapter is created once per holder and then reused with a fresh copy of the tags
        // and this position's expanded flag.
        if (tagsRv.adapter == null) {
            tagsRv.adapter = CustomColumnAdapter(mContext)
        }
        val tagAdapter = tagsRv.adapter as CustomColumnAdapter
        tagAdapter.setTags(ArrayList(infoTag ?: ArrayList<TagEntity>()), tagsExpandedPositions.get(position))

        binding.contentHintIv.loadImage(column.title?.icon, true)
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so the
        // catch keeps the layout's default color.
        column.title?.color?.let { color ->
            try {
                binding.contentHintTv.setTextColor(Color.parseColor(color))
            } catch (e: Throwable) {
                // 颜色格式无效时保留默认颜色
            }
        }
        binding.contentHintTv.text = column.title?.value
        binding.expandTagsHint.setGone(column.showExpandTagsHint == false)

        // Shared by every link in the column. "top_game_comment", "server" and "feedback" links
        // get the game name and category filled in before opening. An empty-link "qqqun" entry
        // with text only copies that text. Other links first save page parameters for the next
        // page and then open.
        val linkClosure: (LinkEntity) -> Unit = linkClosure@{
            if (it.type == "top_game_comment" || it.type == "server" || it.type == "feedback") {
                it.name = mGameName
                it.text = mViewModel.game?.category.toString()
                GameNavigator.openLink(
                    mContext, it,
                    TextUtil.concat(mEntrance, "游戏详情[", mGameName, "]:自定义栏目"), ""
                )
            } else {
                // QQ群链接为空时复制文本
                if (it.type == "qqqun" && it.link.isNullOrEmpty() && !it.text.isNullOrEmpty()) {
                    it.text?.copyToClipboard()
                    return@linkClosure
                }
                PageParamHolder.savePendingParams(
                    mapOf(
                        "page_business_type" to "游戏详情-自定义栏目",
                        "page_business_name" to mGameName
                    )
                )
                GameNavigator.openLink(
                    mContext, it,
                    TextUtil.concat(mEntrance, "游戏详情[", mGameName, "]:自定义栏目"), ""
                )
            }
        }

        // The image and the title hint both use the column's name link, falling back to an empty
        // LinkEntity when it is null, and each click is tracked with its own location label.
        binding.linkImageIv.loadImage(column.nameLink?.image, true)
        binding.linkImageIv.setOnClickListener {
            trackCustomColumnClick(column.name, column.nameLink, "图片")
            linkClosure(column.nameLink ?: LinkEntity())
        }
        binding.titleHintTv.paint?.isUnderlineText = true
        binding.titleHintTv.text = column.nameLink?.linkText
        binding.titleHintTv.setOnClickListener {
            trackCustomColumnClick(column.name, column.nameLink, "栏目标题后文案")
            linkClosure(column.nameLink ?: LinkEntity())
        }

        // The title icon is 14dp by default. The button style with a "game" link shows the linked
        // game's icon and subscript at 24dp, and any other button link shows the column's name
        // icon.
        var iconSize = 14F.dpToPx()
        if (column.link?.style == "button") {
            if (column.link?.type == "game") {
                binding.titleIconIv.loadIconInternal(column.link?.icon, column.link?.gameIconSubscript, true)
                iconSize = 24F.dpToPx()
            } else {
                binding.titleIconIv.loadIconInternal(column.nameIcon, null, true)
            }
            // Button style hides the arrow and hint icon and turns the link text into a 24dp-high
            // pill with 12dp side padding, the download button background, white centred text and
            // no width cap.
            binding.linkHintArrowIv.visibility = View.GONE
            binding.linkHintIv.visibility = View.GONE
            val linkLp = binding.linkHintTv.layoutParams as ViewGroup.MarginLayoutParams
            linkLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            linkLp.height = 24F.dpToPx()
            linkLp.rightMargin = 0
            binding.linkHintTv.layoutParams = linkLp
            binding.linkHintTv.maxWidth = Int.MAX_VALUE
            binding.linkHintTv.setPadding(12F.dpToPx(), 0, 12F.dpToPx(), 0)
            binding.linkHintTv.background = R.drawable.download_button_normal_style.getDrawableById()
            binding.linkHintTv.text = column.link?.linkText
            binding.linkHintTv.setTextColor(Color.WHITE)
            binding.linkHintTv.gravity = Gravity.CENTER
        } else {
            // Text style shows the column's name icon and hides the arrow when there is no link.
            // The arrow forwards taps to the text, and the text is capped at 74dp wide on a
            // transparent background.
            binding.titleIconIv.loadIconInternal(column.nameIcon, null, true)
            binding.linkHintArrowIv.setGone(column.link == null)
            binding.linkHintArrowIv.setOnClickListener { binding.linkHintTv.performClick() }
            binding.linkHintTv.text = column.link?.linkText
            binding.linkHintTv.setPadding(0, 0, 0, 0)
            val linkLp = binding.linkHintTv.layoutParams
            linkLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            linkLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.linkHintTv.layoutParams = linkLp
            binding.linkHintTv.maxWidth = 74F.dpToPx()
            binding.linkHintIv.setOnClickListener {
                trackCustomColumnClick(column.name, column.link!!, "右上角图标")
                linkClosure(column.link ?: LinkEntity())
            }
            binding.linkHintIv.loadImage(column.link?.hintIcon, true)
            binding.linkHintTv.background = ColorDrawable(Color.TRANSPARENT)
            binding.linkHintTv.setTextColor(R.color.text_theme.getColor(mContext))
        }
        // Set for both styles; taps on the text, and on the arrow through performClick, are
        // tracked as "右上角文案" and then go through linkClosure.
        binding.linkHintTv.setOnClickListener {
            trackCustomColumnClick(column.name, column.link!!, "右上角文案")
            linkClosure(column.link ?: LinkEntity())
        }
        // The size is applied only when the icon ended up visible, for example 24dp for a
        // game-link button.
        if (binding.titleIconIv.visibility == View.VISIBLE) {
            val iconLp = binding.titleIconIv.layoutParams
            iconLp.width = iconSize
            iconLp.height = iconSize
            binding.titleIconIv.layoutParams = iconLp
        }
    }

    /**
     * Width 0 with weight 1 makes up to four labels share the row equally. A label with a dividing
     * line gets the divider drawable on its start side, 12dp from the text.
     */
    private fun createInfoTextView(label: String, hasDividingLine: Boolean = false): TextView {
        val view = TextView(mContext)
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1F
        view.layoutParams = params
        view.textSize = 13F
        view.setTextColor(R.color.text_secondary.getColor(mContext))
        view.text = label
        if (hasDividingLine) {
            view.compoundDrawablePadding = 12F.dpToPx()
            view.setCompoundDrawableStartRes(R.drawable.game_detail_info_dividing_line)
        }
        return view
    }

    // 根据与前后条目的衔接选择圆角背景
    private fun setSectionBackground(view: View, boundWithPrevious: Boolean, boundWithNext: Boolean) {
        // For example, a section joined only to the one above gets the shape rounded at the bottom
        // only; one joined on both sides gets the square white shape.
        val drawable: Drawable? = if (boundWithPrevious && boundWithNext) {
            R.drawable.background_shape_white.getDrawable(mContext)
        } else if (boundWithPrevious) {
            R.drawable.background_shape_white_radius_5_bottm_only.getDrawable(mContext)
        } else if (boundWithNext) {
            R.drawable.background_shape_white_radius_5_top_only.getDrawable(mContext)
        } else {
            R.drawable.background_shape_white_radius_5.getDrawable(mContext)
        }
        view.background = drawable
    }

    /**
     * A null column name is reported as an empty string. The link's type and text are passed
     * through as they are, null included.
     */
    private fun trackCustomColumnClick(columnName: String?, link: LinkEntity?, location: String) {
        EventTracker2.trackCustomColumnClick(mViewModel.gameId ?: "", mGameName, columnName ?: "", location, link?.type, link?.text)
    }

    /**
     * The adapter does not call this itself, so its owner must. On API 18 and above the thread's
     * looper is quit; below that, only pending callbacks and messages on the handler are removed.
     */
    fun releaseExposureThread() {
        if (exposureThread.isAlive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                exposureThread.quit()
            } else {
                exposureHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    // 评论
    inner class CommentsViewHolder(var binding: GamedetailItemCommentsBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reports that the comment section was viewed, using the game name and id read when the
         * action runs.
         */
        override fun onDelayedAction() {
            EventTracker2.trackGameCommentView(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    // 自定义栏目
    inner class CustomColumnViewHolder(var binding: GamedetailItemCustomColumnBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reads the title from the view when the action runs, so it reports whichever column is
         * bound to this holder at that moment.
         */
        override fun onDelayedAction() {
            AnalyticsEvents.trackGameDetailColumnOrderingView(binding.titleTv.text.toString(), mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    // 图集
    class GalleryViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 图片
    class ImageViewHolder(var binding: GamedetailItemImageBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 大家都玩
    inner class RecommendedGamesViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reports that the recommended-games section was viewed.
         */
        override fun onDelayedAction() {
            EventTracker2.trackGamePopularView(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    // 视频
    class VideoViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 相关游戏
    class RelatedVersionViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 最新开服
    inner class LatestServiceViewHolder(var binding: GameLatestServiceListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reports that the server list section was viewed.
         */
        override fun onDelayedAction() {
            EventTracker2.trackGameOpenListView(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    // 游戏礼包
    inner class GiftViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reports that the gift section was viewed.
         */
        override fun onDelayedAction() {
            EventTracker2.trackGameGiftView(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    class GameInfoViewHolder(var binding: GameDetailInfoBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 最新更新
    inner class UpdateContentViewHolder(var binding: GameUpdateContentBinding, handler: Handler) : DelayedViewHolder(binding.root, handler) {
        /**
         * Reports that the update-content section was viewed.
         */
        override fun onDelayedAction() {
            EventTracker2.trackGameUpdatedView(mViewModel.game?.displayName ?: "", mViewModel.game?.gameId ?: "")
        }
    }

    // 攻略
    class ArticleViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 游戏单推荐
    class RecommendGameListViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 专题游戏单推荐
    class ColumnRecommendViewHolder(var binding: MelvoLioListBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)

    // 游戏公告
    class DescNoticeViewHolder(var binding: GamedetailItemDescNoticeBinding, handler: Handler) : DelayedViewHolder(binding.root, handler)
}
