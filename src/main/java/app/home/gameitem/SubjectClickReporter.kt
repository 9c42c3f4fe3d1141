/*
 * Reports a click on a subject inside a rank collection to two analytics trackers, sending the
 * subject's and the collection's names and ids with nulls as empty strings. Only
 * Analytics.trackEvent receives the click position.
 */
package app.home.gameitem

import app.analytics.Analytics
import app.analytics3.EventTracker2
import com.gh.gamecenter.entity.SubjectEntity

class SubjectClickReporter(private val rankCollection: SubjectEntity) : (SubjectEntity, Int) -> Unit {
    override fun invoke(subject: SubjectEntity, position: Int) {
        EventTracker2.trackColumnCategoryClick(subject.name ?: "", subject.id ?: "",
            rankCollection.name ?: "", rankCollection.id ?: "", "新首页", "")
        Analytics.trackEvent("首页", "", "",
            rankCollection.name ?: "", rankCollection.id ?: "", position, subject.name ?: "", subject.id ?: "", "游戏专题")
    }
}
