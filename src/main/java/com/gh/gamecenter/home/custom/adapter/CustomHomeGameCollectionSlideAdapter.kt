/*
 * Shows the subjects of a game collection as horizontally sliding cards, in either a big or a
 * small layout that is fixed by bigSlide when the adapter is built. Big cards are cells inflated
 * asynchronously. Their holders are recorded in cellHolders, so download, package and status
 * events that reach the adapter are passed on and rebind the up to three game rows in each card.
 * Small cards show up to three game icons and a "+N" counter for the games beyond them. bindData
 * stores the collection and submits its subjects, keyed by subject id. Every click is handed to
 * eventHelper.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.custom.item.HomePageConfig
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.ui2.BaseViewHolder
import app.exposure.CustomAdapter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.ItemHomeGameCollectionBigSlideCardCustomBinding
import com.gh.gamecenter.databinding.ItemHomeGameCollectionBigSlideCardGameBinding
import com.gh.gamecenter.databinding.ItemHomeGameCollectionSmallSlideCardCustomBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity

/**
 * bigSlide alone picks the holder type in onCreateViewHolder and viewType is ignored, so every
 * card made by one adapter uses the same layout.
 */
class CustomHomeGameCollectionSlideAdapter(context: Context, private var bigSlide: Boolean, private val entrance: String, private val eventHelper: GameItemPresenter) :
    AbstractGameListAdapter<HomePageConfig.LinkColumnCollection.CustomSubject, RecyclerView.ViewHolder>(context) {

    // Big slide holders, kept so download and package events can be forwarded to them
    private val cellHolders = SparseArray<BigSlideCardViewHolder>()
    /**
     * Set to the collection passed to the latest bindData call.
     */
    var currentData: SubjectCollectionItem? = null

    /**
     * Keeps its subject so that bindGames and the event callbacks can rebind the game rows without
     * going back to the adapter's list.
     */
    inner class BigSlideCardViewHolder(view: View) : BaseViewHolder<Any>(view), CustomAdapter {
        private var subject: HomePageConfig.LinkColumnCollection.CustomSubject? = null

        /**
         * This must run before bindGames or any event callback, because while subject is null
         * bindGames treats the list as empty and hides every row.
         */
        fun bindSubject(subject: HomePageConfig.LinkColumnCollection.CustomSubject) {
            this.subject = subject
        }

        fun bindGames() {
            val games = subject?.resolvedGames ?: ArrayList()
            // Returns without changes while the cell has not finished inflating, since binding
            // stays null until decorateView runs.
            val binding = (itemView as HomeGameCollectionBigSlideCardCell).binding ?: return
            // Row i is shown only when games.size >= i + 1. For example, with 2 games rows 1 and 2
            // are bound and row 3 is set to gone.
            listOf(binding.gameItem1, binding.gameItem2, binding.gameItem3).forEachIndexed { index, gameBinding ->
                gameBinding.root.setVisibilityGone(games.size < index + 1) {
                    bindGame(gameBinding, games[index])
                }
            }
        }

        /**
         * Forces the row visible and then fills in the icon, name and brief. It also sets up the
         * download button and the version or flag display for this game.
         */
        fun bindGame(gameBinding: ItemHomeGameCollectionBigSlideCardGameBinding, gameEntity: GameEntity) {
            gameBinding.root.visibility = View.VISIBLE
            gameBinding.gameIconIv.loadGameIcon(gameEntity)
            gameBinding.gameNameTv.text = gameEntity.displayName
            gameBinding.gameNameTv.setTextColor(getColor(R.color.text_primary, context))
            gameBinding.gameDesTv.text = gameEntity.brief
            gameBinding.gameDesTv.setTextColor(getColor(R.color.text_tertiary, context))
            // On a re-appointment the click goes to eventHelper with this holder's position. The
            // reserve callback rebinds the flags with the view button hidden.
            GameDownloadHelper.bindDownloadClick(
                context,
                gameBinding.downloadBtn,
                gameEntity,
                bindingAdapterPosition,
                null,
                entrance,
                location = "游戏单合集",
                exposureEvent = gameEntity.exposureEvent,
                reAppointmentCallback = { onDownloadClick(gameEntity) },
                reserveCallback = { openGameDetail(gameEntity, gameBinding) },
                reDownloadCallback = null
            )
            // hideViewButton is false during normal binding. openGameDetail repeats the same flag
            // binding with hideViewButton true.
            GameDownloadHelper.bindGameHolderFlag(context, gameEntity, GameViewHolder(gameBinding.root).apply {
                downloadButton = gameBinding.downloadBtn
                lottieView = gameBinding.downloadTipsLottie
                infoText = gameBinding.multiVersionDownloadTv
            }, hideViewButton = false)

            gameBinding.root.setOnClickListener { onGameClick(gameEntity, it) }
        }

        private fun onDownloadClick(gameEntity: GameEntity) {
            eventHelper.onGameButtonClick(bindingAdapterPosition, gameEntity, subject)
        }

        /**
         * Nothing is opened here. It only repeats the flag binding from bindGame with
         * hideViewButton true.
         */
        private fun openGameDetail(gameEntity: GameEntity, gameBinding: ItemHomeGameCollectionBigSlideCardGameBinding) {
            GameDownloadHelper.bindGameHolderFlag(context, gameEntity, GameViewHolder(gameBinding.root).apply {
                downloadButton = gameBinding.downloadBtn
                lottieView = gameBinding.downloadTipsLottie
                infoText = gameBinding.multiVersionDownloadTv
            }, hideViewButton = true)
        }

        private fun onGameClick(gameEntity: GameEntity, view: View) {
            // The two middle arguments are always empty strings, and the subject title and id fall
            // back to "" while no subject is bound.
            AnalyticsEvents.trackBlockCollectionEvent(
                entrance, "", "",
                subject?.titleOrEmpty ?: "",
                subject?.idOrEmpty ?: "",
                "游戏",
            )

            eventHelper.onGameItemClick(bindingAdapterPosition, gameEntity, subject)
        }

        /**
         * A game matches only when one of its valid APKs has the download's package name and the
         * gameIds are equal. The download is stored in entryMap under its platform, and only that
         * game's row is rebound. Games at index 3 or above have no row, so the when ignores them.
         */
        override fun onGeneralEvent(download: DownloadEntity) {
            subject?.resolvedGames?.forEachIndexed { index, gameEntity ->
                if (gameEntity.validApkList.any { it.packageName == download.packageName } && gameEntity.gameId == download.gameId) {
                    gameEntity.entryMap[download.platform] = download
                    // return@forEachIndexed skips to the next game instead of ending the whole
                    // scan.
                    val cell = itemView as? HomeGameCollectionBigSlideCardCell ?: return@forEachIndexed
                    val binding = cell.binding ?: return@forEachIndexed

                    when (index) {
                        0 -> bindGame(binding.gameItem1, gameEntity)
                        1 -> bindGame(binding.gameItem2, gameEntity)
                        2 -> bindGame(binding.gameItem3, gameEntity)
                    }
                }
            }
        }

        /**
         * Rebinds all three rows from the stored subject, so an installed or removed package is
         * reflected in every button.
         */
        override fun onPackageEvent(busFour: EBPackage) {
            bindGames()
        }

        override fun onDownloadStatus(status: EBDownloadStatus) {
            bindGames()
        }

    }

    class SmallSlideCardViewHolder(val binding: ItemHomeGameCollectionSmallSlideCardCustomBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * An asynchronously inflated cell. binding is null until decorateView has run for the inflated
     * layout.
     */
    inner class HomeGameCollectionBigSlideCardCell(context: Context) : AsyncCell(context) {
        var binding: ItemHomeGameCollectionBigSlideCardCustomBinding? = null
        override val layoutId: Int
            get() = R.layout.item_home_game_collection_big_slide_card_custom
        override var switchToWrapContentWhenInflated: Boolean = true

        /**
         * Captures the binding once the layout exists, which is why every use of binding checks it
         * for null.
         */
        override fun decorateView(view: View): View? {
            binding = ItemHomeGameCollectionBigSlideCardCustomBinding.bind(view)
            return view.rootView
        }

    }

    /**
     * Both card types load the user, cover and title the same way. Their game areas differ: big
     * cards get full game rows, small cards get icons and a counter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val subjectEntity = getItem(position)
        val gameEntities = subjectEntity.resolvedGames

        if (holder is BigSlideCardViewHolder) {
            // The subject is bound straight away, outside bindWhenInflated, so events that arrive
            // before inflation finishes still see the current subject.
            holder.bindSubject(subjectEntity)
            (holder.itemView as HomeGameCollectionBigSlideCardCell).bindWhenInflated {
                (holder.itemView as HomeGameCollectionBigSlideCardCell).binding?.apply {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        if (position == 0) 0 else (-24F).dpToPx()

                    // The user avatar and name are shown only when the user has an id. Tapping
                    // either of them passes that id to eventHelper.
                    subjectEntity.userOrDefault.apply {
                        if (hasId()) {
                            gUser.setGone(false)
                            ImageUtils.loadImageSimple(userIv, iconOrEmpty)
                            userTv.text = nameOrEmpty
                            listOf(userIv, userTv).forEach { it.setOnClickListener { eventHelper.onUserAction(idOrEmpty) } }
                        } else {
                            gUser.setGone(true)
                        }
                    }
                    ImageUtils.loadImageSimple(coverImage, subjectEntity.imageOrEmpty)
                    titleTv.text = subjectEntity.titleOrEmpty

                    listOf(
                        gameItem1, gameItem2, gameItem3
                    ).forEachIndexed { index, gItem ->
                        gItem.root.setVisibilityGone(gameEntities.size < index + 1) {
                            // Binds rows from this position's resolvedGames directly, using the
                            // same visibility rule as bindGames.
                            holder.bindGame(gItem, gameEntities[index])
                        }
                    }
                    divider.setBackgroundColor(getColor(R.color.ui_divider, this@bindWhenInflated.context))
                    moreTv.setTextColor(getColor(R.color.text_tertiary, this@bindWhenInflated.context))
                    container.background = getDrawable(R.drawable.bg_item_game_test_v2, this@bindWhenInflated.context)

                    // The total comes from countOrDefault.gameValue, not from the number of
                    // resolved games. For example, a gameValue of 12 shows 12 even if only 3 games
                    // were resolved.
                    moreTv.text = "查看全部${subjectEntity.countOrDefault.gameValue}款游戏"

                    // The listener keeps the position as it was when the card was bound.
                    root.setOnClickListener { eventHelper.onSubjectClick(position, subjectEntity) }
                }
            }
        }
        if (holder is SmallSlideCardViewHolder) {
            with(holder.binding) {
                (root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    if (position == 0) 0 else (-24F).dpToPx()
                subjectEntity.userOrDefault.apply {
                    if (hasId()) {
                        gUser.setGone(false)
                        userTv.setTextColor(getColor(R.color.text_secondary, context))
                        userTv.text = nameOrEmpty
                        ImageUtils.loadImageSimple(userIv, iconOrEmpty)
                        listOf(userIv, userTv).forEach { it.setOnClickListener { eventHelper.onUserAction(idOrEmpty) } }
                    } else {
                        gUser.setGone(true)
                    }
                }
                container.background = getDrawable(R.drawable.bg_item_game_test_v2, context)
                titleTv.setTextColor(getColor(R.color.text_primary, context))
                ImageUtils.loadImageSimple(coverImage, subjectEntity.imageOrEmpty)
                titleTv.text = subjectEntity.titleOrEmpty

                val count = subjectEntity.countOrDefault
                gameCountTv.text = "+${count.gameValue - gameEntities.size}"

                // Number of game icons actually shown, used for the "+N" counter
                var showGameCount = 0
                listOf(
                    gameIcon1, gameIcon2, gameIcon3
                ).forEachIndexed { index, gIcon ->
                    gIcon.setVisibilityGone(gameEntities.size < index + 1) {
                        val gameEntity = gameEntities[index]
                        gIcon.loadGameIcon(gameEntity)
                        gIcon.setBorderColor(R.color.ui_surface)
                        gIcon.setOnClickListener {
                            // The index passed here is the icon's slot (0 to 2), not the card's
                            // position.
                            eventHelper.onGameItemClick(index, gameEntity, subjectEntity)
                        }
                        // Icons are filled in order, so after the loop this equals
                        // min(gameEntities.size, 3).
                        showGameCount = index + 1
                    }
                }
                // For example, a gameValue of 10 with 5 resolved games shows 3 icons and "+7". A
                // gameValue of 3 with 3 games gives 0, which hides the counter.
                val count2 = subjectEntity.countOrDefault.gameValue - showGameCount
                gameCountTv.setVisibilityGone(count2 <= 0) {
                    gameCountTv.text = "+${count2}"
                }
                root.setOnClickListener { eventHelper.onSubjectClick(position, subjectEntity) }
            }
        }

    }

    /**
     * Big cells start inflating here and their holders are registered under keys 0, 1, 2 and so
     * on, in the order they are created. Entries are only ever added.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (bigSlide) {
            val cell = HomeGameCollectionBigSlideCardCell(context)
            cell.inflateLayout()
            val holder = BigSlideCardViewHolder(cell)
            cellHolders.put(cellHolders.size(), holder)
            holder
        } else {
            // Small cards are inflated synchronously through view binding and are not registered,
            // so they never receive download events.
            val smallSlideCardBinding = ItemHomeGameCollectionSmallSlideCardCustomBinding.inflate(
                parent.getLayoutInflater(), parent, false
            )

            SmallSlideCardViewHolder(smallSlideCardBinding)
        }
        return holder
    }

    /**
     * Passes the event to each registered big holder. In small mode the array stays empty and the
     * event has no effect.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        cellHolders.forEach { _, holder ->
            holder.onGeneralEvent(download)
        }
    }

    override fun onPackageEvent(busFour: EBPackage) {
        cellHolders.forEach { key, holder ->
            holder.onPackageEvent(busFour)
        }
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        cellHolders.forEach { key, holder ->
            holder.onDownloadStatus(status)
        }
    }

    /**
     * The subject id is used as the item key, with "" when the subject has no id.
     */
    override fun keyOf(t: HomePageConfig.LinkColumnCollection.CustomSubject): String {
        return t.idOrEmpty
    }

    /**
     * An empty list is submitted when the collection holds no subjects.
     */
    fun bindData(data: SubjectCollectionItem) {
        currentData = data
        submitList(data.data.dataOrEmpty)
    }
}
