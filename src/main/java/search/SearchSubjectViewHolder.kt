/*
 * Binds a subject search result: it builds an exposure event for each game, stores them on the
 * item, and feeds the games into a horizontal GameHorizontalAdapter. A game tap saves the key
 * through the optional dao, reports an ad click when an ad config exists, and reports a subject
 * click unless the game is a mini app. The header action saves the key, opens a subject page when
 * ids allow, then reports its own click. Items without a subject bind nothing.
 */
package search

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.SearchSubjectItemBinding
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.subject.SubjectActivity
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import history.HistoryDao
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setCompoundDrawableBottom
import app.analytics.setGone

class SearchSubjectViewHolder(var binding: SearchSubjectItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindItem(
        context: Context,
        itemData: SearchItem,
        type: String,
        key: String,
        dao: HistoryDao? = null,
        sourceEntrance: String
    ) {
        // Rows without a subject return early, leaving the views and the exposure list as the
        // previous bind left them.
        val entity = itemData.subject ?: return

        val exposureEvents = arrayListOf<ExposureEvent>()
        // sequence is the game's index inside the subject, while outerSequence is this holder's
        // adapter position; the third game in the row at position 4 gets sequence 2 and
        // outerSequence 4.
        var sequence = 0
        entity.games.forEach { game ->
            game.sequence = sequence
            game.outerSequence = getAdapterPosition()
            game.adData = entity.isAd
            // Sources run from general to specific: the search entry, then the type with the key,
            // then the subject title joined to its id with "+".
            val sources = arrayListOf<ExposureSource>()
            sources.add(ExposureSource("首页搜索"))
            sources.add(ExposureSource(type, key))
            sources.add(ExposureSource("专题", "${entity.title}+${entity.subjectId}"))

            val event = ExposureEvent.build(game, sources)
            exposureEvents.add(event)
            // Storing the event on the game lets GameHorizontalAdapter hand it to the detail page
            // on tap.
            game.exposureEvent = event
            sequence++
        }
        // This replaces any event list left on the item from an earlier bind.
        itemData.exposureEventList = exposureEvents

        binding.apply {

            // A new layout manager and adapter are made on each bind, so a recycled holder never
            // shows the previous subject's games.
            subjectRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The entrance wraps the type, so a type of "A" gives "(A-专题)"; the header action uses
            // the same string as its source.
            subjectRv.adapter = GameHorizontalAdapter(context, entity.games, "($type-专题)", key) {
                dao?.addKeyword(key)

                // An ad click is reported only when the item has an ad config; a missing owner ad
                // or game name is sent as an empty string.
                itemData.adConfig?.let { adConfig ->
                    val ownerAd = adConfig.ownerAd
                    AnalyticsEvents.trackGameAdClick(
                        adConfig.id,
                        adConfig.name,
                        "游戏搜索",
                        adConfig.typeName,
                        ownerAd?.id ?: "",
                        ownerAd?.sourceName ?: "",
                        it.gameId,
                        it.name ?: ""
                    )
                }

                // Mini-app games skip this report, because GameHorizontalAdapter sends a tab click
                // for them instead.
                if (!it.hasMiniGameAppId()) {
                    Analytics.trackSubjectClick(
                        subjectId = entity.subjectId,
                        subjectName = entity.title,
                        gameId = it.gameId,
                        gameName = it.name ?: "",
                        entrance = "游戏搜索",
                        location = "游戏"
                    )
                }
            }

            headContainer.run {
                // 广告标签
                adLabelTv.setGone(entity.isAd.not())
                headTitle.text = entity.title

                headActionTv.text = "全部"
                headActionTv.setTextColor(getColor(R.color.text_theme, context))
                headActionTv.setCompoundDrawableBottom(
                    getDrawable(R.drawable.ic_home_head_arrow, context)
                )
                headActionTv.setOnClickListener {
                    dao?.addKeyword(key)
                    // A subject id takes priority. The ad column's page opens only when both its
                    // ad space and ad id are set. Otherwise nothing opens, but history and tracking still
                    // run.
                    if (entity.subjectId.isNotEmpty()) {
                        GameNavigator.openSubject(
                            context = context,
                            subjectId = entity.subjectId,
                            subjectName = entity.title,
                            fromSource = "($type-专题)",
                            subjectType = if (entity.isWechatGameColumn) {
                                SubjectData.SubjectType.WECHAT_GAME_CPM
                            } else {
                                SubjectData.SubjectType.NORMAL
                            }
                        )
                    } else if (entity.adId.isNotEmpty() && entity.adSourceId.isNotEmpty()) {
                        SubjectActivity.start(
                            context,
                            entity.adId,
                            entity.adSourceId,
                            entity.title,
                            entity.isAd,
                            null,
                            "($type-专题)"
                        )
                    }

                    // Unlike the per-game report, this one carries no game and marks the header
                    // action text as the click location.
                    Analytics.trackSubjectClick(
                        subjectId = entity.subjectId,
                        subjectName = entity.title,
                        entrance = "游戏搜索",
                        location = "右上角",
                        text = "全部"
                    )
                }
            }
        }
    }
}
