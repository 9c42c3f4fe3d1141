/*
 * Pages a list of games filtered by a selected tag and a size range, sorted either by downloads or
 * by publish time. loadTags fetches tags for a name, makes the tag with that exact name the
 * selection, and publishes the tag list. updateTag and applyFilter post filterChanged only when a
 * value really changes. pageFlowable builds each page request from the current filter and sort
 * state. setupParams decorates every loaded page before it is posted to idList.
 */
package gamelist.adapter

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.download.exposure.ExposureHelper
import app.paging.ListViewModel
import app.util2.PairJoiner
import com.gh.common.view.ConfigFilterView
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.entity.TagEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.Single

class GameTagViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    val filterChanged = MutableLiveData<Boolean>()
    val tags = MutableLiveData<ArrayList<TagEntity>>()
    val loadFailed = MutableLiveData<Boolean>()

    var exposureSources = arrayListOf<ExposureSource>()

    var sortType = ConfigFilterView.SortType.RECOMMENDED
    /**
     * Starts as a default Size until applyFilter supplies another one.
     */
    private var size = SubjectSettingEntity.Size()
    var selectedTag = TagEntity()

    /**
     * Joins the selected tag id and both size bounds into one parameter string, so each page
     * request reflects the current state.
     */
    fun buildFilterParams(): String {
        return PairJoiner.joinPairs(
                "tag_id", selectedTag.id,
                "min_size", size.min.toString(),
                "max_size", size.max.toString())
    }

    /**
     * RECOMMENDED maps to the download key; every other sort type maps to the publish key.
     */
    fun buildSortParam(): String {
        return if (sortType == ConfigFilterView.SortType.RECOMMENDED) {
            "download:-1"
        } else {
            "publish:-1"
        }
    }

    /**
     * Uses the same choice as buildSortParam, so the label always matches the sort that is sent.
     */
    fun sortLabel(): String {
        return if (sortType == ConfigFilterView.SortType.RECOMMENDED) {
            "推荐"
        } else {
            "最新"
        }
    }

    @SuppressLint("CheckResult")
    fun loadTags(tagName: String) {
        RetrofitManager.getInstance().api.getGameTags(PairJoiner.joinPairs("tag", tagName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ArrayList<TagEntity>>() {
                    override fun onSuccess(data: ArrayList<TagEntity>) {
                        // Falls back to a new TagEntity when no returned tag has exactly the
                        // requested name.
                        val tag = data.firstOrNull { it.name == tagName } ?: TagEntity()
                        updateTag(tag)
                        // updateTag runs first, so filterChanged is posted before the tag list.
                        tags.postValue(data)
                    }

                    @Throws(IOException::class)
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // Failures only raise loadFailed; the current selection and tag list stay
                        // as they are.
                        loadFailed.postValue(true)
                    }
                })
    }

    fun applyFilter(size: SubjectSettingEntity.Size? = null, sortType: ConfigFilterView.SortType? = null) {
        // Size is checked first; sortType is considered only when size is null or unchanged, so
        // one call applies at most one change.
        if (size != null && size != this.size) {
            this.size = size
            filterChanged.postValue(true)
        } else if (sortType != null && sortType != this.sortType) {
            this.sortType = sortType
            filterChanged.postValue(true)
        }
    }

    override fun setupParams() {
        // Every loaded page goes through ExposureHelper.decorateGameList before it reaches observers.
        idList.addSource(listLiveData) {
            ExposureHelper.decorateGameList(it)
            idList.postValue(it)
        }
    }

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        return RetrofitManager.getInstance().api
                .getGamesDigestSorted(buildFilterParams(), buildSortParam(), page)
    }

    /**
     * Returns null; pageFlowable is the only page source defined here.
     */
    override fun pageObservable(page: Int): Observable<List<GameEntity>>? = null

    fun updateTag(tagEntity: TagEntity) {
        if (tagEntity != selectedTag) {
            selectedTag = tagEntity
            filterChanged.postValue(true)
        }
    }
}
