/*
 * Prepares the sections of a game detail page and exposes them to the UI through LiveData.
 * formatDetailEntities sets padding, grouping flags, tag and description display modes, and
 * prepares pinned articles. updateDetailEntities then stores the list, picks up to six recommended
 * game ids with a reason for each, and loads those games before recordDetailPositions publishes
 * the list. tagReasons is shared between updateDetailEntities and LoadGamesByIdCallback.
 * detailEntities must be set by updateDetailEntities before loadRecommendColumnGames can change
 * it. The class also posts feedback and update requests and shows the result as a toast.
 */
package app.gamedetail.desc

import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ioToMainTransformer
import app.analytics.toJsonRequestBody
import app.analytics.wrapListTags
import app.analytics3.PackageUtils
import app.device.DeviceInfo
import app.user.AccountManager
import app.util2.JsonUtils
import app.util2.PairJoiner
import app.util2.RandomUtils
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.common.retrofit.Response
import com.squareup.picasso.Picasso
import com.gh.gamecenter.entity.GameDetailRelatedGame
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonElement
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import resources.ResourceUtils
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers

/**
 * game may be null; every use of it goes through a safe call or a fallback.
 */
class GameDetailViewModel(application: Application, var game: GameEntity?) : AndroidViewModel(application) {
    var infoPosition: Int = 0
        private set
    var gameInfo: GameInfo? = null
        private set
    /**
     * Replaced wholesale by updateDetailEntities. recordDetailPositions and
     * loadRecommendColumnGames read and change this list in place.
     */
    private var detailEntities = ArrayList<DetailEntity>()
    /**
     * Filled only from the batch load in updateDetailEntities, and shuffled in place each time a
     * related-games section is wrapped.
     */
    private val recommendGames = ArrayList<GameEntity>()
    /**
     * Each index starts at -1 and is only set when a matching section is found, so a later pass
     * that lacks the section keeps the old index.
     */
    var dorsaniaPosition = -1
        private set
    var serverPosition = -1
        private set
    var lastDorsaniaPosition = -1
        private set
    var relatedVersionPosition = -1
        private set
    var columnGamesPosition = -1
        private set
    /**
     * Maps a game id to its recommendation reason. Keys are unique, so a later insert overwrites
     * an earlier reason for the same id.
     */
    private val tagReasons = HashMap<String, String>()
    /**
     * The 1-based page for the next column-games request; it wraps back to 1 once the total is
     * reached.
     */
    private var page = 1
    var detailEntitiesLiveData = MutableLiveData<ArrayList<DetailEntity>>()
    /**
     * true after a column-games page is applied, false when the request fails.
     */
    var loadStatus = MutableLiveData<Boolean>()

    /**
     * Read once at construction, so a later assignment to game does not change it.
     */
    var gameId = game?.gameId


    /**
     * Posts the current user id and gameId to the feedback endpoint. SubmitFeedbackCallback shows
     * the outcome as a toast.
     */
    fun fetchGameDetail() {
        RetrofitManager.getInstance().newApi.postFeedback(AccountManager.getInstance().userId, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitFeedbackCallback())
    }

    /**
     * Builds the device and app fields as a JSON body for the suggestion endpoint. The message
     * names the game and the package and version of its first valid APK.
     */
    fun submitUpdateSuggestion() {
        val suggestionMap = HashMap<String, String>()
        suggestionMap["from"] = ""
        suggestionMap["ghversion"] = PackageUtils.getAppVersionName()
        suggestionMap["channel"] = HaloApp.getInstance().channel
        suggestionMap["type"] = Build.MODEL
        suggestionMap["sdk"] = Build.VERSION.SDK_INT.toString()
        suggestionMap["version"] = Build.VERSION.RELEASE
        suggestionMap["source"] = HaloApp.getInstance().application.getString(R.string.app_name)
        suggestionMap["jnfj"] = DeviceInfo.getDeviceId()
        suggestionMap["manufacturer"] = Build.MANUFACTURER
        suggestionMap["rom"] = DeviceInfo.getRom().name + " " + DeviceInfo.getRom().versionName
        suggestionMap["suggestion_type"] = "游戏求更新"
        // A null game sends an empty game_id instead of failing.
        suggestionMap["game_id"] = game?.gameId ?: ""
        suggestionMap["message"] = "求更新：${game?.displayName}(${game?.validApkList?.firstOrNull()?.packageName}, ${game?.validApkList?.firstOrNull()?.version})"
        val requestBody = suggestionMap.toJsonRequestBody()
        RetrofitManager.getInstance().api.postSuggestion(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitSuggestionCallback())
    }

    /**
     * Records the index of each section type and publishes the list. When a type appears more than
     * once, the last index wins.
     */
    private fun recordDetailPositions() {
        detailEntities.forEachIndexed { index, detailEntity ->
            detailEntity.info?.let {
                this.infoPosition = index
                this.gameInfo = detailEntity.info!!
            }
            detailEntity.server?.let { this.serverPosition = index }
            detailEntity.dorsania?.let { this.dorsaniaPosition = index }
            detailEntity.columnGames?.let { this.columnGamesPosition = index }
            // Every section with related games gets a SubjectEntity around the shared
            // recommendGames list, shuffled again for each such section.
            detailEntity.relatedGames?.let {
                recommendGames.shuffle()
                detailEntity.recommendedGames = SubjectEntity().apply { setData(recommendGames) }
            }
        }
        // Assigning LiveData.value must happen on the main thread. This runs either directly from
        // updateDetailEntities or from LoadGamesByIdCallback.
        detailEntitiesLiveData.value = detailEntities
    }

    /**
     * Replaces the games in the first COLUMN_RECOMMEND section with count picks from one server
     * page, then moves page forward or back to 1.
     */
    fun loadRecommendColumnGames(subjectId: String, count: Int) {
        RetrofitManager.getInstance().api.getRecommendColumnGames(subjectId, page).compose(ioToMainTransformer())
                .subscribe(object : Response<retrofit2.Response<JsonElement>>() {
                    override fun onResponse(response: retrofit2.Response<JsonElement>?) {
                        super.onResponse(response)
                        if (response == null) return
                        // 加载下页的判断，header.total 总数，20 为列表一次显示的数量，page 要加载的位置
                        val total = response.headers()["total"]?.toInt() ?: 0
                        val total2 = total - page * 20

                        val periodGameType = object : TypeToken<ArrayList<GameEntity>>() {}.type
                        // The body is serialized back to JSON and parsed as a game list. A null
                        // body or a null parse gives an empty list.
                        val periodGames = JsonUtils.getGson().fromJson<ArrayList<GameEntity>>(response.body()?.let { JsonUtils.toJson(it) }
                                ?: "", periodGameType) ?: ArrayList()

                        // With no column-recommend section, the response is dropped and neither
                        // loadStatus nor page changes.
                        val columnRecommend = detailEntities.firstOrNull { it.type == DetailEntity.DetailSection.COLUMN_RECOMMEND.value }
                                ?: return
                        // The random values are used directly as indices into periodGames.
                        val randomArray = RandomUtils.pickUniqueRandoms(count, periodGames.size)
                        columnRecommend.columnGames?.let {
                            it.clear()
                            randomArray.forEach { clindex ->
                                it.add(periodGames[clindex])
                            }
                        }
                        loadStatus.value = true
                        // Example with total 45: from page 1, 45 - 20 = 25 > 0, so page becomes 2;
                        // from page 2, 5 > 0, so page becomes 3; from page 3, 45 - 60 < 0, so page
                        // returns to 1.
                        page = if (total2 > 0) page + 1 else  1
                    }

                    override fun onFailure(httpException: HttpException?) {
                        super.onFailure(httpException)
                        // page is unchanged on failure, so the next call retries the same page.
                        loadStatus.value = false
                    }
                })
    }

    /**
     * Changes the entries of detailEntityList in place and returns the same list. It also writes
     * lastDorsaniaPosition, relatedVersionPosition and a SettingsStore flag.
     */
    fun formatDetailEntities(detailEntityList: ArrayList<DetailEntity>): ArrayList<DetailEntity> {
        val paddingTop10dp = ScreenUtil.dpToPx(12f)
        val paddingTop15dp = ScreenUtil.dpToPx(15f)

        // Read from SettingsStore but never written back here, so it only limits the hint to one
        // column per call.
        var shouldShowExpandGamesTagsHint = SettingsStore.getBoolean("has_shown_expanded_game_detail_tags_hint")

        // Each entry gets 15 dp of top and bottom padding. The first entry's top padding is
        // replaced by the value in paddingTop10dp, which is computed from 12 dp.
        detailEntityList.forEachIndexed { index, detailEntity ->
            detailEntity.paddingTop = paddingTop15dp
            detailEntity.paddingBottom = paddingTop15dp
            if (index == 0) {
                detailEntity.paddingTop = paddingTop10dp
            }
        }

        // Only the first DES section becomes a custom column with a three-line description; the
        // break leaves any later DES sections unchanged.
        for (detailEntity in detailEntityList) {
            if (detailEntity.type == DetailEntity.DetailSection.DES.value) {
                detailEntity.type = DetailEntity.DetailSection.CUSTOM_COLUMN.value
                val desURI: String = ResourceUtils.getDrawableUri(com.gh.gamecenter.core.R.drawable.ic_game_desc).toString()
                val des = detailEntity.des
                detailEntity.customColumn = CustomColumn(
                        name = "游戏简介",
                        icon = desURI,
                        order = 1L,
                        des = des,
                        showDesRowNum = 3,
                        showExpandTagsHint = false
                )
                break
            }
        }

        // Adjacent NOTICE, CUSTOM_COLUMN and GAME_INFO entries are flagged as bound to each other.
        // Button-style custom columns then override these flags.
        detailEntityList.forEachIndexed { index, detailEntity ->
            if (detailEntity.type == DetailEntity.DetailSection.NOTICE.value
                    || detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value
                    || detailEntity.type == DetailEntity.DetailSection.GAME_INFO.value) {
                if (index + 1 != detailEntityList.size) {
                    val nextDetailEntity = detailEntityList[index + 1]
                    if (nextDetailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value
                            || nextDetailEntity.type == DetailEntity.DetailSection.NOTICE.value
                            || nextDetailEntity.type == DetailEntity.DetailSection.GAME_INFO.value) {
                        detailEntity.shouldBoundWithNextItem = true
                        nextDetailEntity.shouldBoundWithPreviousItem = true

                        if (detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                            if (detailEntity.customColumn?.link?.style == "button") {
                                // A button-style column stays bound only to a following
                                // button-style column; otherwise both flags turn false even though
                                // the pair was first bound.
                                detailEntity.shouldBoundWithNextItem = nextDetailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value
                                        && nextDetailEntity.customColumn?.link?.style == "button"
                                detailEntity.paddingBottom = 0
                                nextDetailEntity.shouldBoundWithPreviousItem = detailEntity.shouldBoundWithNextItem
                                detailEntity.paddingTop = paddingTop10dp
                                nextDetailEntity.paddingTop = paddingTop10dp
                            }
                        }

                        if (nextDetailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                            if (nextDetailEntity.customColumn?.link?.style == "button") {
                                if (detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                                    if (detailEntity.customColumn?.link?.style == "button") {
                                        // do nothing
                                    } else {
                                        // A button-style column after a non-button entry is not
                                        // bound to it and loses its bottom padding.
                                        nextDetailEntity.shouldBoundWithPreviousItem = false
                                        nextDetailEntity.paddingBottom = 0
                                    }
                                } else {
                                    nextDetailEntity.shouldBoundWithPreviousItem = false
                                    nextDetailEntity.paddingBottom = 0
                                }
                            }
                        }
                    }
                }
            }
            // 最后的文章置顶也展示到合集内
            if (detailEntity.type == "article" && detailEntity.articleTop != null) {
                detailEntity.articleTop?.let {
                    if (it.isNotEmpty()) {
                        // Pinned articles go to the front, in their own order, at indices 0..n-1.
                        // They are marked with priority Int.MAX_VALUE and then removed from
                        // articleTop, so a second pass adds nothing twice.
                        for ((i, top) in it.withIndex()) {
                            top.priority = Int.MAX_VALUE
                            detailEntity.article?.add(i, top)
                        }
                        detailEntity.articleTop?.clear()
                    }
                }
            }
        }

        // Becomes true when any column is switched from first_expand to expand. The stored flag is
        // then set once after the loop, so later calls keep first_expand.
        var expandTagsQualified = false
        detailEntityList.forEach { detailEntity ->
            if (detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                // 为标签显示类型赋值
                if (detailEntity.customColumn?.showInfoTagDesType == "first_expand"
                        && !SettingsStore.getBoolean("has_expanded_game_detail_tags")) {
                    detailEntity.customColumn?.showInfoTagDesType = "expand"
                    expandTagsQualified = true
                }
                // A column that shows info tags but has no description is forced to the expand
                // type.
                if (detailEntity.customColumn?.showInfoTag == true) {
                    // 展开标签后，需要显示详细信息
                    if (TextUtils.isEmpty(detailEntity.customColumn?.des)) {
                        detailEntity.customColumn?.showInfoTagDesType = "expand"
                    }
                }

                if (detailEntity.customColumn?.showInfoTagDes == true) {
                    // A null infoTag is not equal to 0, so it goes to the else branch as if tags
                    // exist.
                    if (detailEntity.customColumn?.infoTag?.size == 0) {
                        // 没有标签
                    } else {
                        if (detailEntity.customColumn?.showInfoTagDesType != "expand") {
                            // Only the first column that reaches here gets showExpandTagsHint. A
                            // stored true value means no column gets it.
                            if (!shouldShowExpandGamesTagsHint) {
                                detailEntity.customColumn?.showExpandTagsHint = true
                                shouldShowExpandGamesTagsHint = true
                            }
                        }
                    }
                }

                // 简介不是简版，且不是游戏简介，展开简介
                if (TextUtils.isEmpty(detailEntity.customColumn?.desBrief)) {
                    // The game introduction made from DES keeps its three-line display even
                    // without a brief description.
                    if (detailEntity.customColumn?.name != "游戏简介") {
                        detailEntity.customColumn?.showDesType = "all"
                    }
                }

                // wrapListTags is applied to both texts only when a brief description exists.
                if (!TextUtils.isEmpty(detailEntity.customColumn?.desBrief)) {
                    detailEntity.customColumn?.desFull = detailEntity.customColumn?.desFull?.wrapListTags()
                    detailEntity.customColumn?.desBrief = detailEntity.customColumn?.desBrief?.wrapListTags()
                }

                // desFull wins when present; otherwise des stays as it was.
                detailEntity.customColumn?.des = detailEntity.customColumn?.desFull ?: detailEntity.customColumn?.des
            }
        }

        // As in recordDetailPositions, the last matching index is kept.
        detailEntityList.forEachIndexed { index, detailEntity ->
            detailEntity.dorsania?.let { lastDorsaniaPosition = index }
            detailEntity.relatedVersion?.let { relatedVersionPosition = index }
        }

        if (expandTagsQualified) {
            SettingsStore.putBoolean("has_expanded_game_detail_tags", true)
        }

        // Starts the image prefetch before the list is returned.
        preloadTagImages(detailEntityList)
        return detailEntityList
    }

    /**
     * Stores the list and rebuilds tagReasons from scratch. It ends in recordDetailPositions,
     * either at once or after the games load.
     */
    fun updateDetailEntities(mDataList: ArrayList<DetailEntity>) {
        detailEntities = mDataList
        tagReasons.clear()

        // Without a RECOMMENDED_GAMES section, nothing is published on this call.
        val relatedGamesSection = mDataList.firstOrNull { it.type == DetailEntity.DetailSection.RECOMMENDED_GAMES.value } ?: return
        val relatedGames = relatedGamesSection.relatedGames
        val installGames = relatedGamesSection.installGames
        val downloadGames = relatedGamesSection.downloadGames
        // All three id lists are null or empty, so the section stays in the list and positions are
        // recorded without any network call.
        if ((relatedGames == null || relatedGames.isEmpty())
                        && (installGames == null || installGames.isEmpty())
                        && (downloadGames == null || downloadGames.isEmpty())) {
            // 无推荐游戏，不需推荐
            recordDetailPositions()
            return
        }

        // 处理推荐游戏
        val relateTags: MutableList<String> = ArrayList() // 标签推荐的游戏 id
        // Entries whose game list is null are skipped; the others add all of their ids to
        // relateTags in order.
        val relatedGameList: List<GameDetailRelatedGame> = relatedGames ?: emptyList()
        for (game in relatedGameList) {
            val tags = game.game ?: continue
            relateTags.addAll(tags)
        }
        if (relateTags.isNotEmpty()) {
            // The first four tag ids get the tag reason. Duplicate ids collapse, so this can give
            // fewer than four keys.
            for (tag in relateTags.take(4)) {
                tagReasons[tag] = "标签推荐"
            }
        }
        // Counts unique tag keys. Filling later resumes at this index in relateTags.
        val labelReasonsSize = tagReasons.size // 标签游戏数量为多少

        // Up to four install ids, then up to four download ids. Each overwrites the reason of an
        // id already in the map.
        val installGamesList: List<String> = installGames ?: emptyList()
        for (game in installGamesList.take(4)) {
            tagReasons[game] = "安装推荐"
        }

        val downloadGamesList: List<String> = downloadGames ?: emptyList()
        for (game in downloadGamesList.take(4)) {
            tagReasons[game] = "下载推荐"
        }

        // Example: relateTags [a,b,c,d,e,f], install [x], no downloads gives 5 keys. The loop adds
        // e, the size reaches 6, and it stops.
        if (tagReasons.size < 6 && relateTags.size > labelReasonsSize) {
            for (i in labelReasonsSize until relateTags.size) {
                tagReasons[relateTags[i]] = "标签推荐"
                if (tagReasons.size >= 6) break
            }
        }

        // With fewer than six unique ids, the section is removed before positions are recorded, so
        // no index points at it.
        if (tagReasons.size < 6) {
            // 不是 6 个，去掉
            mDataList.remove(relatedGamesSection)
            recordDetailPositions()
            return
        }

        // 拼接 id
        loadGamesByIds { games ->
            recommendGames.run {
                // The list is replaced, not appended to. After a failed load it is empty, and
                // recordDetailPositions still runs.
                clear()
                addAll(games)
            }
            recordDetailPositions()
        }
    }

    private fun loadGamesByIds(callback: (List<GameEntity>) -> Unit) {
        // The ids follow the HashMap's iteration order, not the order of insertion.
        val ids = ArrayList<String>(tagReasons.size)
        for (key in tagReasons.entries) ids.add(key.key)
        // Ids are joined with "-" and passed to PairJoiner under the key game_ids as the filter
        // for the digest request.
        val pairString = PairJoiner.joinPairs("game_ids", ids.toList().joinToString("-"))
        RetrofitManager.getInstance().api.getGamesDigestByFilter(pairString).compose(ioToMainTransformer())
                .subscribe(LoadGamesByIdCallback(callback, this))
    }

    /**
     * Fetches each info tag icon of every custom column into Picasso's cache without showing it.
     */
    private fun preloadTagImages(list: ArrayList<DetailEntity>) {
        list.forEach { entity ->
            if (entity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                entity.customColumn?.let {
                    it.infoTag?.forEach { tag ->
                        try {
                            // Any Throwable from one icon is swallowed, so the remaining icons are
                            // still fetched.
                            Picasso.get().load(tag.icon).fetch()
                        } catch (ignore: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores modelClass and always builds a GameDetailViewModel with the given application and
     * game.
     */
    class GameDetailViewModelFactory(private val mApplication: Application, private val game: GameEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GameDetailViewModel(mApplication, game) as T
        }
    }

    /**
     * Handles the feedback post: thanks the user on success and checks the error body on failure.
     */
    class SubmitFeedbackCallback : Response<ResponseBody>() {
        override fun onFailure(e: HttpException?) {
            super.onFailure(e)

            // Failures without an error body, such as a null exception, show nothing.
            val errorBody = e?.response()?.errorBody()
            if (errorBody != null) {
                try {
                    val json = JSONObject(errorBody.string())
                    // Only error code 403208 (a repeated submission) shows a toast. Other failures
                    // stay silent here. A non-JSON body or a missing "code" key makes the JSONObject
                    // calls throw, and that is ignored.
                    if (json.getInt("code") == 403208) {
                        ToastUtils.showToast("您已经提交过反馈信息，我们将尽快处理~")
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        /**
         * The body content is not read; any successful response shows the thanks toast.
         */
        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            ToastUtils.showToast("感谢您的反馈信息，我们将尽快处理~")
        }
    }

    /**
     * Same handling as SubmitFeedbackCallback, used for the update suggestion post.
     */
    class SubmitSuggestionCallback : Response<ResponseBody>() {
        override fun onFailure(e: HttpException?) {
            super.onFailure(e)

            val errorBody = e?.response()?.errorBody()
            if (errorBody != null) {
                try {
                    val json = JSONObject(errorBody.string())
                    if (json.getInt("code") == 403208) {
                        ToastUtils.showToast("您已经提交过反馈信息，我们将尽快处理~")
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        override fun onResponse(response: ResponseBody?) {
            super.onResponse(response)
            ToastUtils.showToast("感谢您的反馈信息，我们将尽快处理~")
        }
    }

    /**
     * Adds the stored reason to each loaded game, then hands the list to the callback. The
     * callback runs once on success, null or failure.
     */
    class LoadGamesByIdCallback(private val callback: (List<GameEntity>) -> Unit, private val viewModel: GameDetailViewModel) : Response<List<GameEntity>>() {
        override fun onResponse(response: List<GameEntity>?) {
            super.onResponse(response)
            if (response != null) {
                response.forEach {
                    // Reads tagReasons when the response arrives, so it sees the map as
                    // updateDetailEntities last left it.
                    val type = viewModel.tagReasons[it.gameId]
                    it.recommendType = type ?: ""
                }
                callback.invoke(response)
            } else {
                // A null response is passed on as an empty list, the same as a failure.
                callback.invoke(emptyList())
            }
        }

        /**
         * Failure passes an empty list, so the detail list is still published.
         */
        override fun onFailure(e: HttpException?) {
            super.onFailure(e)
            callback.invoke(emptyList())
        }
    }

}
