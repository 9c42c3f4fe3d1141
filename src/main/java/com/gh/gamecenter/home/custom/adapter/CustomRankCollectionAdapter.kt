/*
 * Shows a horizontal row of ranking subject cards. Each card inflates asynchronously and, on its
 * first bind, builds six rank rows that it then reuses. Download and package events reach only the
 * holders that are attached to the window. Each holder rebinds just the rows whose game matches
 * the event. updateData must store rankData before the list is submitted, because every row bind
 * reads its exposure events.
 */
package com.gh.gamecenter.home.custom.adapter

import app.detail.action.GameItemPresenter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.RankCollectionItemCustomBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.rank.RankItemPresenter
import com.gh.gamecenter.game.rank.RankItemUi
import download2.DownloadEntity
import app.exposure.CustomAdapter
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SubjectCollectionItem
import app.ui2.BaseViewHolder

class CustomRankCollectionAdapter(context: Context, private val eventHelper: GameItemPresenter) : AbstractGameListAdapter<CustomSubject, CustomRankCollectionAdapter.RankSubjectHolder>(context) {
    /**
     * Holds the collection last passed to updateData. Row binds read its exposureEvents, which are
     * null until the first updateData.
     */
    private var rankData: SubjectCollectionItem? = null
    /**
     * Only holders that are attached to the window are kept here. Attach and detach callbacks add
     * and remove them, so events reach only the cards on screen.
     */
    private val holders = arrayListOf<RankSubjectHolder>()

    /**
     * Each holder rebinds only the rows whose game id and package name match the download.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        for (holder in holders) {
            holder.onGeneralEvent(download)
        }
    }

    override fun onPackageEvent(busFour: EBPackage) {
        super.onPackageEvent(busFour)
        for (holder in holders) {
            holder.onPackageEvent(busFour)
        }
    }

    /**
     * The subject id is the key that identifies an item in the list.
     */
    override fun keyOf(t: CustomSubject): String {
        return t.idOrEmpty
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        for (holder in holders) {
            holder.onDownloadStatus(status)
        }
    }

    override fun onBindViewHolder(holder: RankSubjectHolder, position: Int) {
        val subject = getItem(position)
        // The subject is stored before the asynchronous inflation completes, so event handlers can
        // already use it while the binding is still null.
        holder.updateSubject(subject)
        (holder.itemView as RankCollectionItemCell).bindWhenInflated {
            (holder.itemView as RankCollectionItemCell).binding?.apply {
                // The first card gets 16dp on the left and the others 8dp; only the last card gets
                // 16dp on the right. With three cards the margins are 16/0, 8/0 and 8/16, and a
                // single card gets 16/16.
                val marginStart = if(position == 0) dpToPx(16F) else dpToPx(8F)
                val marginEnd = if(position == itemCount - 1) dpToPx(16F) else 0
                this.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.leftMargin = marginStart
                    this.rightMargin = marginEnd
                }
                val hierarchy = this.background.hierarchy
                // The placeholder is set on every bind, so a card without a loaded image still
                // shows the default ranking background.
                hierarchy?.setPlaceholderImage(getDrawable(R.drawable.bg_rank_list, this@CustomRankCollectionAdapter.context))
                // 深色模式下不加载背景图
                if (subject.imageOrEmpty.isNotEmpty()) {
                    if (!DarkModeManager.isSystemDarkMode(this@bindWhenInflated.context)) {
                        ImageUtils.loadImageSimple(this.background, subject.imageOrEmpty)
                    } else {
                        this.background.tag = null
                        this.background.setImageURI("")
                    }
                } else {
                    this.background.tag = null
                    this.background.setImageURI("")
                }
                // Titles longer than 12 characters keep their first 12 characters plus "...". A
                // 15-character title becomes 12 characters and "...", while a 12-character title
                // is shown whole.
                val text = if (subject.titleOrEmpty.length > 12) subject.titleOrEmpty.substring(0, 12) + "..." else subject.titleOrEmpty
                this.rankTitle.text = text
                this.rankTitle.setTextColor(getColor(R.color.text_primary, context))
                this.rankTitle.setOnClickListener {
                    // The listener captures the position at the time of the bind.
                    eventHelper.onSubjectClick(position, subject)
                }
                this.rankTitleIndicator.setTextColor(getColor(R.color.text_primary, context))
                val rankListContainer = this.rankListContainer
                val rankList = subject.resolvedGames
                // Rows are created only on the cell's first bind, while the container is empty.
                // The six rows (MAX_COUNT + 1) go into rankItems in the same order as the
                // container's children, so index i addresses both.
                if (rankListContainer.childCount == 0) {
                    (0 until MAX_COUNT + 1).forEachIndexed { _, _ ->
                        val rankItem = RankItemUi(rankListContainer.context)
                        val rankItemPresenter = RankItemPresenter(rankItem)
                        holder.rankItems.add(rankItemPresenter)
                        rankListContainer.addView(rankItemPresenter.rankItemUi.root)
                    }
                }
                (0 until MAX_COUNT + 1).forEachIndexed { index, _ ->
                    if (index < rankList.size) {
                        val rankItemUi = holder.rankItems[index]
                        rankItemUi.rankItemUi.root.visibility = View.VISIBLE
                        val actualIndex = index
                        val ui = holder.rankItems[actualIndex].rankItemUi
                        val entity = rankList[actualIndex]
                        rankItemUi.bind(ui, entity, rankData?.exposureEvents, actualIndex, subject, eventHelper)
                        rankItemUi.rankItemUi.rankText.setTextColor(getColor(R.color.title, root.context))
                        rankItemUi.rankItemUi.titleText.setTextColor(getColor(R.color.text_primary, root.context))
                    } else {
                        holder.rankItems[index].rankItemUi.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankSubjectHolder {
        // The cell's binding stays null until inflation finishes, which is why onBindViewHolder
        // works inside bindWhenInflated.
        return RankSubjectHolder(RankCollectionItemCell(context).apply { inflateLayout() })
    }

    override fun onViewAttachedToWindow(holder: RankSubjectHolder) {
        super.onViewAttachedToWindow(holder)
        holders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: RankSubjectHolder) {
        super.onViewDetachedFromWindow(holder)
        holders.remove(holder)
    }


    inner class RankSubjectHolder(view: View) : BaseViewHolder<Any>(view), CustomAdapter {
        private var subjectEntity: CustomSubject? = null
        internal val rankItems: ArrayList<RankItemPresenter> = arrayListOf()
        /**
         * The default argument reuses the stored subject, so event handlers can rebind without
         * passing one. A null subject does nothing. Only the first rankItems.size games are
         * rebound, and none are rebound before the rows exist.
         */
        fun bindSubject(subject: CustomSubject? = subjectEntity) {
            subject ?: return
            subjectEntity = subject
            subject.resolvedGames.forEachIndexed { index, game ->
                if(index < rankItems.size) {
                    rankItems.getOrNullSafe(index)?.let { it.bind(it.rankItemUi, game, rankData?.exposureEvents, index, subject, eventHelper) }
                }
            }
        }

        fun updateSubject(subjectEntity: CustomSubject) {
            this.subjectEntity = subjectEntity
        }

        private fun updateMatchingGames(
            gameId: String,
            packageName: String,
            callback: (GameEntity.() -> Unit)? = null
        ) {
            // A game matches when its gameId equals the given id and one of its valid APKs has the
            // package name. The callback runs on the entity first, so its change is in place
            // before the row rebinds.
            this.subjectEntity?.resolvedGames?.forEachIndexed { index, item ->
                if (item.validApkList.any { it.packageName == packageName } && item.gameId == gameId) {
                    callback?.invoke(item)
                    rankItems.getOrNullSafe(index)?.let { it.bind(it.rankItemUi, item, rankData?.exposureEvents, index, subjectEntity, eventHelper) }
                }
            }
        }

        override fun onPackageEvent(busFour: EBPackage) {
            // A package event is not matched to a single game, so every row is rebound.
            bindSubject()
        }

        override fun onGeneralEvent(download: DownloadEntity) {
            updateMatchingGames(download.gameId, download.packageName) {
                // The download is recorded under its platform in the game's entryMap, and then the
                // row rebinds.
                entryMap[download.platform] = download
            }
        }

        override fun onDownloadStatus(status: EBDownloadStatus) {
            updateMatchingGames(status.gameId, status.packageName) {
                // The platform entry is dropped from entryMap before the row rebinds.
                entryMap.remove(status.platform)
            }
        }
    }

    /**
     * Store rankData before submitList, so the binds that follow already see its exposure events.
     */
    fun updateData(data: SubjectCollectionItem) {
        rankData = data
        submitList(data.data.dataOrEmpty)
    }

    inner class RankCollectionItemCell(context: Context) : AsyncCell(context) {
        var binding: RankCollectionItemCustomBinding? = null
        override fun decorateView(view: View): View? {
            // The binding exists only after the asynchronous layout has inflated.
            binding = RankCollectionItemCustomBinding.bind(view)
            return view.rootView
        }

        override val layoutId: Int = R.layout.rank_collection_item_custom

        override var switchToWrapContentWhenInflated: Boolean = true
    }

    companion object {
        /**
         * The number of rank rows per card is MAX_COUNT + 1, which is six.
         */
        const val MAX_COUNT = 5
    }
}
