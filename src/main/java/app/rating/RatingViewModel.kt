/*
 * Drives a paged list of comments for one game, in either the main rating mode or the
 * folded-rating mode. In RATING mode, init first fetches the per-device Rating summary, and only a
 * successful response triggers the first comment page. In FOLD_RATING mode, the first page is
 * requested directly. updateFilter turns sort and filter labels into the params map, and
 * pageObservable reads that map for each page request. The like and unlike calls talk to the API
 * separately, and a caller-supplied callback runs on success.
 */
package app.rating

import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.ErrorHandler
import app.analytics3.InstalledPackageFilter
import app.filter.InstalledAppManager
import app.config.dispatch
import app.paging.ListViewModel
import app.paging.LoadParams
import app.paging.LoadState
import app.paging.LoadType
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.PairJoiner
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.Rating
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * type selects both how init starts loading and which query pageObservable builds.
 */
class RatingViewModel(application: Application, val game: GameEntity, val type: RatingType = RatingType.RATING) : ListViewModel<RatingComment, RatingComment>(application) {

    enum class RatingType {
        RATING,
        FOLD_RATING //折叠评价
    }

    private val api = RetrofitManager.getInstance().api
    val ratingLiveData = MutableLiveData<Rating>()
    /**
     * Holds only the SORT_KEY, DEVICE_KEY and STAR_KEY entries. updateFilter clears and rebuilds
     * it, and RATING-mode page requests read it.
     */
    val params = HashMap<String, String>()

    var packageNames = ArrayList<String>()
    /**
     * These hold the last labels given to updateFilter, with null mapped to "默认" and to an empty
     * string.
     */
    var sortOrder = "默认"
    var filterValue = ""

    init {
        if (type == RatingType.RATING) {
            setPageThreshold(1)
        }
        // RATING mode goes through initLoad, so the rating summary request comes before any
        // comment page.
        if (type == RatingType.RATING) initLoad() else loadData(LoadType.NORMAL)
    }

    fun getLoadStatus(): Int {
        return loadParams.page
    }

    fun initLoad() {
        resetLoad()
        loadDeviceRating()
        collectPendingPackages()
    }

    fun loadDeviceRating() {
        // On success the rating is posted, and only then is the first comment page loaded. A
        // failed rating call therefore means no comment page is requested from here.
        api.getGameRating(game.gameId, Build.MODEL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<Rating>() {
            override fun onResponse(response: Rating?) {
                ratingLiveData.postValue(response)
                loadData(LoadType.NORMAL)
            }

            override fun onFailure(e: HttpException?) {
                // A 404 is reported as an empty result. Any other HTTP failure passes -100 to
                // handleResultSize instead.
                if (e?.code() == 404) {
                    handleResultSize(0)
                } else {
                    handleResultSize(-100)
                }
            }
        })
    }

    /**
     * Walks packageNames in the order they were collected and returns the first one that
     * InstalledPackageFilter reports as matched. It returns null if none match.
     */
    fun findFirstPackage(): String? {
        for (packageName in packageNames) {
            if (InstalledPackageFilter.getMatchedPackages().contains(packageName)) {
                return packageName
            }
        }
        return null
    }

    fun collectPendingPackages() {
        // The loop runs inside dispatch. It keeps only non-empty package names that are absent
        // from both of InstalledAppManager's sets, and it appends to packageNames without clearing
        // it.
        dispatch {
            for (apk in game.validApkList) {
                val packageName = apk.packageName
                if (!TextUtils.isEmpty(packageName)
                        && !InstalledAppManager.excludedPkgSet.contains(packageName)
                        && !InstalledAppManager.filteredPkgSet.contains(packageName)) {
                    packageNames.add(packageName)
                }
            }
        }
    }

    fun cancelLike(commentId: String, callback: () -> Unit) {
        api.unvoteGameComment(game.gameId, commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        // The raw error body text is handed to ErrorHandler unparsed.
                        val message = e?.response()?.errorBody()?.string()
                        ErrorHandler.showError(getApplication<Application>(), message)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        AppUtils.showToastText(getApplication<Application>(), "取消点赞")
                        callback()
                    }
                })
    }

    fun likeComment(commentId: String, callback: () -> Unit) {
        api.voteGameComment(game.gameId, commentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        val body = e?.response()?.errorBody()?.string()
                        // A missing body or a parse exception yields null. That sends control to
                        // the else branch, which shows the raw body.
                        val httpEntity = try {
                            if (body != null) JsonUtils.getGson().fromJson<ErrorEntity>(body, ErrorEntityTypeToken().type) else null
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                        // Error code 403008 is handled like a successful vote
                        if (httpEntity?.code != null && httpEntity.code == 403008) {
                            // Reuses the success path, so the success toast appears and callback
                            // runs as if the vote had succeeded.
                            onResponse(null)
                        } else {
                            ErrorHandler.showError(getApplication<Application>(), body)
                        }
                    }

                    override fun onResponse(response: ResponseBody?) {
                        AppUtils.showToastText(getApplication<Application>(), "点赞成功")
                        callback()
                    }
                })
    }

    override fun pageObservable(page: Int): Observable<List<RatingComment>>? {
        return if (type == RatingType.RATING) {
            // Keys that updateFilter did not set are passed as null. For example, after
            // updateFilter("热门", "4星"), params holds sort "vote:-1" and star "4", while device is
            // null.
            api.getGameComments(game.gameId, page, PairJoiner.joinPairs("device", params["device"], "star", params["star"]), params["sort"])
        } else {
            // The folded list ignores params and always sends fold=true with an empty sort.
            api.getGameComments(game.gameId, page, PairJoiner.joinPairs("fold", "true"), "")
        }
    }

    override fun setupParams() {
        // Every listLiveData emission is copied into idList unchanged.
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    fun updateFilter(sortType: String?, filterType: String?) {
        sortOrder = sortType ?: "默认"
        filterValue = filterType ?: ""
        params.clear()
        // Any sortType other than the two listed labels, including null, falls to time:-1.
        when (sortType) {
            "默认" -> params[SORT_KEY] = ""
            "热门" -> params[SORT_KEY] = "vote:-1"
            else -> params[SORT_KEY] = "time:-1"
        }
        when (filterType) {
            "同设备" -> params[DEVICE_KEY] = "${Build.MANUFACTURER}|${Build.MODEL}"
            else -> filterType?.let {
                // For example, "5星" stores star "5". A non-null label without 星 adds no filter, so
                // only the sort entry remains.
                if (filterType.contains("星")) {
                    params[STAR_KEY] = filterType.replace("星", "")
                }
            }
        }
        // Resetting to page 1 makes the new filter start from the first page rather than
        // continuing the previous paging.
        loadParams = LoadParams(1)
        status.postValue(LoadState.LIST_LOADED)
        loadData(LoadType.NORMAL)
    }

    class ViewModelFactory(private val mApplication: Application,
                           private val game: GameEntity,
                           val type: RatingType = RatingType.RATING) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request gets a RatingViewModel through an unchecked
            // cast.
            return RatingViewModel(mApplication, game, type) as T
        }
    }

    companion object {
        const val SORT_KEY = "sort"
        const val DEVICE_KEY = "device"
        const val STAR_KEY = "star"
    }
}
