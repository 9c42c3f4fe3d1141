/*
 * Loads games for one subject page by page and processes each loaded list before exposing it. Each
 * request sends the subject's id, sort and filter. Each emission of listLiveData is
 * region-filtered, stripped of entries without a game id, and stamped with the subject's ad flag
 * and subject data. For update-sorted subjects it also gets a date tag, and the result is
 * published to idList. The Factory passes in the SubjectData that a plain provider could not
 * supply.
 */
package app.addgame

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import app.region.RegionFilter
import app.util2.DateUtils
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single

class SubjectGamesRepository(
    application: Application, 
    var subjectData: SubjectData
) : ListViewModel<GameEntity, GameEntity>(application) {
    private val api = RetrofitManager.getInstance().api

    override fun pageFlowable(page: Int): Single<List<GameEntity?>?> {
        return api.getColumnGamesSorted(
            subjectData.subjectId,
            subjectData.sort,
            subjectData.filter.ifEmpty { "type:全部" },
            page,
            
        )
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity?>?>? {
        return null
    }

    override fun setupParams() {
        idList.addSource(listLiveData, {
            // Converted once per emission, so every entity in the list shares the same object.
            val gameSubjectData = subjectData.toGameSubjectData()
            val updatedTagSort = subjectData.tagType == "update"

            val filterGame = RegionFilter.filterGameEntities(it)
            // Removing through the iterator lets entries be dropped while walking the list without
            // a concurrent-modification error.
            filterGame.iterator().apply {
                while (hasNext()) {
                    val entity = next()
                    if (entity.gameId.isEmpty()) {
                        remove()
                        continue
                    }

                    entity.adData = subjectData.isAdData
                    entity.subjectData = gameSubjectData
                    // 按更新排序时，用更新日期替换原有标签
                    if (updatedTagSort) {
                        // Existing tags are cleared, so the entity ends up with exactly one tag.
                        // Its text is the update time in MM-dd form followed by 更新, with fixed
                        // colours.
                        entity.tagStyle.clear()
                        entity.tagStyle.add(
                            TagStyleEntity(
                                "local_generated",
                                "${DateUtils.formatTimestamp(entity.updateTime, "MM-dd")} 更新",
                                color = "1383EB",
                                background = "E8F3FF"
                            )
                        )
                    }
                }
            }

            idList.value = filterGame
        })
    }

    class Factory(private val subjectData: SubjectData) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubjectGamesRepository(HaloApp.getInstance(), subjectData) as T
        }
    }
}
