/*
 * Backs the search screen with three LiveData values: load state, up to five recommended games,
 * and search results. Creating the ViewModel loads recommendations once. Every search records its
 * term in keyword, so callbacks from older requests are ignored. pendingKeyword keeps the term of
 * the latest request until a response for it arrives, which lets retrySearch reissue it after a
 * failure. findLaunchablePackage is called by the row holder to pick an installed package for a
 * game.
 */
package bravimex.search

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics3.InstalledPackageFilter
import app.filter.InstalledAppManager
import app.paging.LoadState
import app.util.AppUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.config.ApiConfig
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.user.AccountManager
import retrofit2.HttpException

class BravimexSearchViewModel(application: Application) : AndroidViewModel(application) {
    var loadState = MutableLiveData<LoadState>()
    var recommendedGames = MutableLiveData<List<GameEntity>>()
    var searchResults = MutableLiveData<List<GameEntity>>()
    /**
     * Set by each search and cleared only when the matching response arrives; after a failure it
     * stays set.
     */
    private var pendingKeyword = ""
    /**
     * The term of the most recent search, used to drop responses to earlier terms.
     */
    var keyword = ""

    init {
        loadRecommended()
    }

    /**
     * Walks validApkList in order and returns the first package that is non-empty, in neither
     * InstalledAppManager set, and installed. It returns null if none qualifies. Example: apks [a,
     * b], a excluded, b installed gives b.
     */
    fun findLaunchablePackage(gameEntity: GameEntity): String? {
        val filtered: MutableList<String> = ArrayList()
        for (apkEntity in gameEntity.validApkList) {
            val packageName = apkEntity.packageName
            if (!TextUtils.isEmpty(packageName)
                && !InstalledAppManager.filteredPkgSet.contains(packageName)
                && !InstalledAppManager.excludedPkgSet.contains(packageName)
            ) {
                filtered.add(packageName)
            }
        }

        var launchable: String? = null
        for (packageName in filtered) {
            if (InstalledPackageFilter.installedPackages().contains(packageName)) {
                launchable = packageName
                break
            }
        }
        return launchable
    }

    /**
     * The Disposable returned by subscribe is not stored, and this annotation silences the lint
     * check for it.
     */
    @SuppressLint("CheckResult")
    fun loadRecommended() {
        RetrofitManager.getInstance().api.getPlayedGames(
            AccountManager.getInstance().userId, 1, AppUtils.getServerTime(getApplication()),
            emptyMap()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<GameEntity>>() {
                override fun onSuccess(data: List<GameEntity>) {
                    // Boolean keys sort false first, so games with isShowComment true come first,
                    // and stable sorting keeps server order inside each group. Example: [A no, B
                    // yes, C no, D yes] becomes [B, D, A, C]. At most five are kept.
                    recommendedGames.postValue(
                        data.sortedBy { !it.isShowComment }.take(5)
                    )
                }
            })
    }

    fun search(searchKey: String) {
        keyword = searchKey
        pendingKeyword = searchKey
        // Loading state and an empty list are posted before the request, so the UI clears old
        // results at once.
        loadState.postValue(LoadState.INIT_LOADING)
        searchResults.postValue(emptyList())
        RetrofitManager.getInstance().api
            .getSearchGame(
                ApiConfig.baseUrl + "games:search?keyword=" + Uri.encode(searchKey) + "&view=anliwall&channel=" + HaloApp.getInstance().channel + "&version=5.38.4"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<GameEntity>>() {
                override fun onResponse(response: List<GameEntity>?) {
                    super.onResponse(response)
                    // Example: searching "ab" then "abc", a late "ab" response has searchKey "ab"
                    // against keyword "abc" and is dropped.
                    if (searchKey != keyword) return
                    pendingKeyword = ""
                    // A null or empty body is reported as INIT_EMPTY, but the body is still posted
                    // to searchResults as received.
                    if (response.isNullOrEmpty()) {
                        loadState.postValue(LoadState.INIT_EMPTY)
                    } else {
                        loadState.postValue(LoadState.INIT_LOADED)
                    }
                    searchResults.postValue(
                        response
                    )
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // pendingKeyword is not cleared here, so retrySearch can rerun this term.
                    if (searchKey != keyword) return
                    loadState.postValue(LoadState.INIT_FAILED)
                }
            })
    }

    fun retrySearch() {
        // An empty pendingKeyword means the latest search already got a response, so retry does
        // nothing.
        if (pendingKeyword.isNotEmpty()) {
            search(pendingKeyword)
        }
    }
}
