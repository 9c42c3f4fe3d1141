/*
 * Reports one rank-subject click to two trackers in turn. Each null name or id is sent as an empty
 * string.
 */
package app.gamelist

import app.analytics.Analytics
import app.analytics3.EventTracker2
import com.gh.gamecenter.entity.SubjectEntity

/**
 * 排行榜条目点击 trackAction。
 * 两处埋点:
 * 1. EventTracker2.trackRankSubjectClick — 榜单条目基本统计
 * 2. Analytics.trackColumnClick — 版块内榜单点击统计（含位置、名称等）
 */
class RankItemTrackAction(
    private val rankCollection: SubjectEntity,
    private val homeAdapter: HomeAdapter,
) : (SubjectEntity, Int) -> Unit {
    override fun invoke(subject: SubjectEntity, position: Int) {
        // The first tracker receives the block's name, while the second receives its text and
        // link.
        EventTracker2.trackColumnCategoryClick(
            subject.name ?: "",
            subject.id ?: "",
            rankCollection.name ?: "",
            rankCollection.id ?: "",
            "版块",
            homeAdapter.model.blockData?.name ?: ""
        )
        // This call also carries the click position and the fixed "游戏专题" type, which the first
        // call does not receive.
        Analytics.trackColumnClick(
            "版块",
            homeAdapter.model.blockData?.text ?: "",
            homeAdapter.model.blockData?.link ?: "",
            rankCollection.name ?: "",
            rankCollection.id ?: "",
            position,
            subject.name ?: "",
            subject.id ?: "",
            "游戏专题"
        )
    }
}
