/*
 * Loads a subject's games page by page and attaches subject metadata to each game. A refresh first
 * fetches the subject's settings if subjectData still asks for them; success or failure both
 * continue to fetchData. When the list LiveData emits, setupParams decorates the games and
 * republishes them through idList. The repository is chosen from the subject type once, at
 * construction.
 */
package app.subject

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.exposure.ExposureHelper
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.util2.DateUtils
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.entity.TagStyleEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

open class SubjectListViewModel(
    application: Application, subjectData: SubjectData, pageLocation: PageLocation,
    exposureSourceList: List<ExposureSource>?
) : ListViewModel<GameEntity, GameEntity>(application) {

    var subjectData: SubjectData = subjectData
    var pageLocation: PageLocation = pageLocation
    var exposureSources = exposureSourceList

    /**
     * Chosen from the subject type passed to the constructor; assigning a new subjectData later
     * does not change it.
     */
    private val columnRepository = SubjectServiceFactory
        .createInfoApi(subjectData.subjectType)

    // 上一个页面传入的数据
    var lastPageData: HashMap<String, String>? = null

    var selectedTags = ArrayList<String>()
    var sizeFilter: SubjectSettingEntity.Size = SubjectSettingEntity.Size(
        text = "全部大小",
    )

    override fun loadData(loadType: LoadType) {
        if (loadType == LoadType.REFRESH) {
            resetLoad()
        } else if (loadType == LoadType.RETRY) {
            // A retry only resets the status and keeps the pages already loaded.
            status.value = LoadState.LIST_LOADED
        }

        //设置是否需要拉取专题配置信息--主要是为了只在首次加载数据拉取
        if (subjectData.requireUpdateSetting && loadType == LoadType.REFRESH) {
            loadSubjectSetting()
        } else {
            fetchData()
        }
    }

    //拉取专题配置信息
    fun loadSubjectSetting() {
        columnRepository.getSubjectSetting(subjectData.subjectId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<SubjectSettingEntity>() {
                override fun onResponse(response: SubjectSettingEntity?) {
                    super.onResponse(response)
                    // The flag is cleared only on success. After a failure it stays true, so the
                    // next refresh asks for the settings again.
                    subjectData.requireUpdateSetting = false
                    subjectData.tagType = response?.tag
                    subjectData.isOrder = response?.order
                    subjectData.briefStyle = response?.briefStyle ?: ""
                    fetchData()
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    fetchData()
                }
            })
    }

    override fun setupParams() {
        // Runs on every emission of listLiveData, so games from each new page also receive the
        // subject data and tag styles.
        idList.addSource(listLiveData) { list: MutableList<GameEntity> ->
            ExposureHelper.decorateGameList(list, subjectData.subjectId)
            val gameSubjectData = subjectData.toGameSubjectData()
            // With tag type "update", each game's tag styles are replaced by one generated "MM-dd
            // 更新" tag built from its update time. A game with no update time gets 0 passed in.
            val needUpdateTagStyle = subjectData.tagType == "update"
            for (item: GameEntity in list) {
                item.adData = subjectData.isAdData
                item.subjectData = gameSubjectData
                if (needUpdateTagStyle) {
                    item.tagStyle.clear()
                    item.tagStyle.add(
                        TagStyleEntity(
                            style = "local_generated",
                            name = DateUtils.formatTimestamp(item.time?.update ?: 0L, "MM-dd") + " 更新",
                            color = "1383EB",
                            background = "E8F3FF"
                        )
                    )
                }
            }
            idList.setValue(list)
        }
    }

    /**
     * Returns null; pages are loaded through pageFlowable.
     */
    override fun pageObservable(page: Int): Observable<MutableList<GameEntity>>? = null

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        val columnId = subjectData.subjectId
        val sort = subjectData.sort
        return columnRepository.getSubjectGames(
            columnId, page, sort, subjectData.filter.ifEmpty { "type:全部" }
        )
    }

    class SubjectListViewModelFactory(
        private val mApplication: Application,
        private val subjectData: SubjectData,
        private val pageLocation: PageLocation,
        private val exposureSourceList: List<ExposureSource>? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SubjectListViewModel; the unchecked cast holds
         * only when that type is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubjectListViewModel(
                mApplication, subjectData, pageLocation, exposureSourceList
            ) as T
        }
    }
}
