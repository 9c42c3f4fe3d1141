/*
 * Loads, reshapes and publishes the data behind a game detail screen through several LiveData
 * fields. Construction calls loadGameDetail, which either uses the GameEntity it was given or
 * first fetches a digest by id. It then calls loadNewGameDetail, whose success handler edits the
 * NewGameDetailEntity in place: it places the notice, filters tags and blocked sections, merges
 * mirror data and drops server and related-version sections before posting. For logged-in users,
 * reportDetailStats and applyUserTrend then add per-user state to that already-posted object, and
 * fetchDorsaniaStatus sorts the dorsania entries before detailLiveData and mirrorLiveData are
 * posted. The mutable game and gameId fields are shared by every loader, and smaller methods
 * handle following, history, recommend popups, big events, archive status and the video cache
 * check.
 */
package gamedetail

import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.entity.UnifiedUserTrendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.gamedetail.entity.BigEvent
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics3.InstalledPackageFilter
import app.analytics3.DorsaniaUtils
import app.analytics3.LoginGuard
import app.history.HistoryRecorder
import okhttp3.ResponseBody
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.NavigableSet
import org.json.JSONException
import org.json.JSONObject
import app.platform.BlockedTypeFilter
import app.platform.GameApkFilter
import app.platform.InstallChecker
import app.region.RegionFilter
import resource.Resource
import app.user.AccountManager
import app.util2.JsonUtils
import app.util2.PairJoiner
import app.util2.SettingsStore
import retrofit2.HttpException
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * ViewModel for the game detail screen.
 */
class GameDetailViewModel : AndroidViewModel {
    /**
     * Read once at construction from the "video_play_mute" setting, defaulting to true when the
     * setting is absent.
     */
    var videoMuted = SettingsStore.getBoolean("video_play_mute", true)

    private val api = RetrofitManager.getInstance().api
    /**
     * Comes from the same RetrofitManager getter as api; the detail, digest and event requests go
     * through this name.
     */
    private val gameApi = RetrofitManager.getInstance().api
    /**
     * Used only by loadArchiveStatus.
     */
    private val newApi = RetrofitManager.getInstance().newApi

    /**
     * Replaced by the digest response in loadGameDetail's id-only path, and read by most loaders
     * for the id, name and icons.
     */
    var game: GameEntity? = null
    /**
     * Set to "invalid" by loadGameDetail when RegionFilter marks the id as filtered.
     */
    var gameId: String? = null
    /**
     * Set in loadNewGameDetail's success handler once the top video URL is known.
     */
    var hasTopVideo = false


    /**
     * Each value carries the follow state that was requested and whether InstallChecker reported
     * success.
     */
    val concernLiveData = MutableLiveData<ConcernState>()
    /**
     * Holds success with the game, an error after a failed digest request, or null when there is
     * neither a game nor an id.
     */
    val gameLiveData = MutableLiveData<Resource<GameEntity>>()
    /**
     * Set once per successful detail load after all filtering and merging. On failure it is set
     * only when the exception is an HttpException.
     */
    val newGameDetailLiveData = MutableLiveData<Resource<NewGameDetailEntity>>()
    val bigEventLiveData = MutableLiveData<List<BigEvent>>()
    val recommendPopupLiveData = MutableLiveData<ArrayList<RecommendPopupEntity>>()
    val archiveUpdateLiveData = MutableLiveData<Boolean>()
    /**
     * Set from applyUserTrend after user state has been applied.
     */
    val detailLiveData = MutableLiveData<NewGameDetailEntity>()
    /**
     * Set from applyUserTrend when there are no dorsania entries, otherwise from
     * fetchDorsaniaStatus. fetchDorsaniaStatus is started from both loadNewGameDetail and
     * applyUserTrend, so one load can set this more than once.
     */
    val mirrorLiveData = MutableLiveData<NewGameDetailEntity>()

    constructor(application: Application, gameId: String?, game: GameEntity?) : super(application) {
        this.gameId = gameId
        this.game = game

        // Loading starts as soon as the object exists, so observers added later get only the
        // latest value each LiveData holds.
        loadGameDetail()
    }

    /**
     * Returns null unless the game is a mirror game or useMirrorInfo is set, and at least one
     * mirror status is "on". A region status of 1 selects mirrorData and 2 selects mirrorData2.
     * Any other status gives null.
     */
    fun getMirrorDetail(data: NewGameDetailEntity): DetailEntity? {
        val gameId = game?.gameId ?: ""
        if (!RegionFilter.isMirrorGame(gameId) && game?.useMirrorInfo != true) {
            return null
        }

        if (data.mirrorStatus == "on" || data.mirrorStatus2 == "on") {
            // The region status chooses the branch whichever flag is "on". For example,
            // mirrorStatus "on" with a region status of 2 returns mirrorData2.
            val status = RegionFilter.getMirrorStatus(gameId)
            if (status == 1) {
                return data.mirrorData
            }
            if (status == 2) {
                return data.mirrorData2
            }
        }

        return null
    }

    @SuppressLint("CheckResult")
    fun loadRecommendPopups(gameId: String) {
        api.getRecommendPopups(gameId)
            .compose(flowableIoToMainTransformer<ArrayList<RecommendPopupEntity>>())
            .subscribe(object : BiResponse<ArrayList<RecommendPopupEntity>>() {
                override fun onSuccess(data: ArrayList<RecommendPopupEntity>) {
                    // Only onSuccess is overridden here, so this LiveData changes only when the
                    // request succeeds.
                    recommendPopupLiveData.value = data
                }
            })
    }

    /**
     * Collects ids from the dorsania sections and, in a "default" zone, from toolkit and community
     * column content. It sends them in one request and, on success, applyUserTrend writes the
     * per-user state back into the same data object.
     */
    @SuppressLint("CheckResult")
    fun reportDetailStats(data: NewGameDetailEntity) {
        val dorsaniaEntityIds = ArrayList<String>()
        val toolkitBeans = ArrayList<String>()
        val papkEntities = ArrayList<String>()

        for (detail in data.detailEntity) {
            if (detail.type == "dorsania") {
                // Each "dorsania" section must have a non-null list here, since the !! throws
                // otherwise.
                for (l in detail.dorsania!!) {
                    // A null id is sent as an empty string, so the id list keeps one element per
                    // entry.
                    val id = l.id ?: ""
                    dorsaniaEntityIds.add(id)
                }
            }
        }

        if (data.zone?.style == "default") {
            data.zone?.content?.let { content ->
                for (c in content) {
                    if (c.type == "toolkit") {
                        for (x in c.toolkit!!) {
                            val id = x.id ?: ""
                            toolkitBeans.add(id)
                        }
                    }

                    if (c.type == "community_column_content") {
                        for (x in c.answer!!) {
                            val id = x.id ?: ""
                            papkEntities.add(id)
                        }
                    }
                }
            }
        }

        // The list always has one element. When there is no game it holds a fixed message instead
        // of an id.
        val gameStrings: List<String> = arrayListOf(game?.gameId ?: "game id is not supposed to be empty")
        val requestMap = HashMap<String, Any>()
        // These four keys become the JSON fields of the request body through
        // toJsonRequestBodyObject.
        requestMap["game"] = gameStrings
        requestMap["toolkit"] = toolkitBeans
        requestMap["dorsania"] = dorsaniaEntityIds
        requestMap["community_column_content"] = papkEntities

        val observable = api.postUnifiedUserTrend(AccountManager.getInstance().userId, requestMap.toJsonRequestBodyObject())

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<UnifiedUserTrendEntity>() {
                override fun onSuccess(data1: UnifiedUserTrendEntity) {
                    // data is the detail object captured from the outer call, and data1 is the
                    // server's per-user response.
                    applyUserTrend(data, data1)
                }
            })
    }

    /**
     * Returns true if the shared ExoPlayer cache holds any span for the URL key. A video that is
     * only partly cached also returns true.
     */
    fun isVideoCached(topVideoUrl: String): Boolean {
        val cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().application, null)

        val url = Uri.parse(topVideoUrl).toString()
        // An empty URL returns false before the cache is queried.
        if (TextUtils.isEmpty(url)) return false

        val cacheSpans: NavigableSet<CacheSpan> = cache.getCachedSpans(url)
        return cacheSpans.size != 0
    }

    fun loadGameDetail() {
        // Redirect filtered game to invalid
        if (RegionFilter.isFilteredGame(gameId)) {
            // The later digest request is then sent with "invalid" as the id.
            gameId = "invalid"
            game?.id = "invalid"
        }

        // A passed-in game takes priority. The digest is fetched only when game is null and an id
        // exists.
        if (game != null) {
            gameLiveData.value = Resource.success<GameEntity>(game)
            loadNewGameDetail()
            loadRecommendPopups(game?.gameId ?: "")
        } else if (gameId != null) {
            loadGameDigest()
        } else {
            // With no game and no id, null is posted rather than an error Resource.
            gameLiveData.value = null
        }
    }

    /**
     * Joins the entry ids with "-". For example, ids a, b and c become "a-b-c" after the trailing
     * dash is removed.
     */
    fun fetchDorsaniaStatus(data: NewGameDetailEntity, dorsaniaList: List<DorsaniaEntity>) {
        val s = java.lang.StringBuilder()
        for (i in dorsaniaList.indices) {
            s.append(dorsaniaList[i].id)
            s.append("-")
        }
        if (s.isEmpty()) {
            // An empty list returns here, so neither status request nor LiveData post happens.
            return
        }

        s.deleteCharAt(s.length - 1)
        api.getDorsaniaStatus(PairJoiner.joinPairs("dorsania_ids", s.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<DorsaniaStatusEntity>>() {
                override fun onResponse(response: List<DorsaniaStatusEntity>?) {
                    // Statuses from the response are applied to the list first, because
                    // sortDorsaniaByStatus below orders the entries by those statuses.
                    DorsaniaUtils.applyDorsaniaStatuses(response, dorsaniaList)

                    if (dorsaniaList.isNotEmpty()) {
                        val detailList = data.detailEntity
                        for (detail in detailList) {
                            if (detail.type == "dorsania") {
                                // Every "dorsania" entry is pointed at the same status-updated list,
                                // which is then reordered in place.
                                detail.dorsania = dorsaniaList as ArrayList<DorsaniaEntity>

                                // The reorder only happens for a user with an access token;
                                // otherwise the list keeps the server's order.
                                sortDorsaniaByStatus(detail.dorsania)
                            }
                        }

                        mirrorLiveData.value = data
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    // On HTTP failure the unsorted data is still posted, so mirrorLiveData
                    // observers receive the detail anyway.
                    mirrorLiveData.value = data
                }
            })
    }

    fun saveGameRecord(data: GameEntity) {
        // Hands the whole entity to HistoryRecorder.
        HistoryRecorder.saveGame(data)
    }

    fun applyUserTrend(data: NewGameDetailEntity, data1: UnifiedUserTrendEntity) {
        // Apply me on game
        if (data1.game?.isNotEmpty() == true) {
            // Only the first game in the response supplies me; the loop stops after one element.
            data1.game?.let {
                for (beans in it) {
                    data.me = beans.me
                    break
                }
            }
        }

        // Apply me on toolkit and vote on posts
        if (data.zone?.style == "default") {
            data.zone?.content?.let { content ->
                for (detail in content) {
                    if (detail.type == "toolkit") {
                        if (data1.toolkit != null) {
                            // Each local toolkit entry takes me from the first response entry with
                            // the same id. Entries with no match keep their current value.
                            for (bean in detail.toolkit!!) {
                                for (bean1 in data1.toolkit!!) {
                                    if (bean.id == bean1.id) {
                                        bean.me = bean1.me
                                        break
                                    }
                                }
                            }
                        }
                    }

                    if (detail.type == "community_column_content") {
                        if (data1.communityColumnContents != null) {
                            for (bean in detail.answer!!) {
                                for (bean1 in data1.communityColumnContents!!) {
                                    if (bean.id == bean1.id) {
                                        bean.me = bean1.me
                                        // Community column content takes both me and vote from the
                                        // matching response entry.
                                        bean.vote = bean1.vote
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Apply me on dorsania
        var dorsaniaList: ArrayList<DorsaniaEntity>? = null
        // me is applied to every dorsania section, but dorsaniaList ends as the list of the last
        // such section, and only that list has its status fetched below.
        for (detail in data.detailEntity) {
            if (detail.type == "dorsania") {
                dorsaniaList = detail.dorsania!!
                if (data1.dorsania != null) {
                    for (dorsaniaEntity in detail.dorsania!!) {
                        for (dorsaniaEntity1 in data1.dorsania!!) {
                            if (dorsaniaEntity.id == dorsaniaEntity1.id) {
                                dorsaniaEntity.me = dorsaniaEntity1.me
                                break
                            }
                        }
                    }
                }
            }
        }

        // With no gifts, both LiveData fields are posted now. Otherwise mirrorLiveData is posted
        // by fetchDorsaniaStatus, on both success and failure, after the statuses are merged in.
        if (dorsaniaList == null || dorsaniaList.isEmpty()) {
            detailLiveData.value = data
            mirrorLiveData.value = data
        } else {
            detailLiveData.value = data
            fetchDorsaniaStatus(data, dorsaniaList)
        }
    }

    fun saveRecentGame() {
        // Nothing is recorded while game is null; otherwise the current game is passed as a
        // one-element list.
        game?.let {
            InstalledPackageFilter.addGames(arrayListOf(it))
        }
    }

    fun recordGameId() {
        // Removes this id from HistoryRecorder, using an empty string when gameId is null.
        HistoryRecorder.deleteGame(gameId ?: "")
    }

    /**
     * Follows or unfollows the current game and posts a ConcernState from the callback. Nothing is
     * posted when game or its gameId is null.
     */
    fun toggleConcern(isChecked: Boolean) {
        val callback: InstallChecker.InstallCheckCallback = object : InstallChecker.InstallCheckCallback {
            override fun onError() {
                concernLiveData.value = ConcernState(isChecked, false)
            }

            override fun onSuccess() {
                concernLiveData.value = ConcernState(isChecked, true)
            }
        }

        game?.gameId?.let {
            if (isChecked) {
                InstallChecker.follow(it, callback)
            } else {
                InstallChecker.unfollow(it, callback)
            }
        }
    }

    fun removeServerDetail(data: NewGameDetailEntity) {
        for (i in 0 until data.detailEntity.size) {
            if (data.detailEntity[i].type == DetailEntity.DetailSection.LATEST_SERVER.value) {
                data.detailEntity.removeAt(i)
                // Only the first LATEST_SERVER section is removed. The break also stops the loop
                // from reading indices shifted by the removal.
                break
            }
        }
    }

    /**
     * Rebuilds data.detailEntity from the mirror detail when getMirrorDetail returns one, and
     * leaves data unchanged otherwise.
     */
    fun mergeMirrorDetails(data: NewGameDetailEntity) {
        val mirrorDetail = getMirrorDetail(data) ?: return
        val details = ArrayList<DetailEntity>()
        val customColumnList = mirrorDetail.customColumnList ?: ArrayList()
        // The mirror's own list is sorted in place by order, descending. For example, orders 1, 3,
        // 2 become 3, 2, 1, and a null order sorts last.
        if (customColumnList.size > 1) {
            customColumnList.sortWith { o: CustomColumn, t1: CustomColumn ->
                compareValues(
                    t1.order, o.order
                )
            }
        }

        // 检测 detail entity 若国服开启自定义信息
        for (item in data.detailEntity) {
            // 合并自定义信息
            if (item.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                val matchList = ArrayList<CustomColumn>()
                for (column in customColumnList) {
                    if (column.order!! > 0 && (item.customColumn?.order!! > 0) || column.order == item.customColumn?.order
                    ) {
                        val columnDetail = DetailEntity(
                            type = DetailEntity.DetailSection.CUSTOM_COLUMN.value,
                            customColumn = column
                        )
                        // Matching mirror columns take the place of the original custom column
                        // section, which itself is never added.
                        details.add(columnDetail)

                        matchList.add(column)
                    }
                }
                // Matched columns are removed so the insertion step after the loop does not add
                // them a second time.
                customColumnList.removeAll(matchList)
                continue
            } else if (item.type == DetailEntity.DetailSection.UPDATE_CONTENT.value) {
                // Update content sections have their history apk status turned off and still go
                // through the checks below.
                item.update?.apply { historyApkStatus = "off" }
            }

            // 已显示评论和相关版本不需要填充
            if (item.type == DetailEntity.DetailSection.COMMENTS.value || item.type == DetailEntity.DetailSection.RELATED_VERSION.value) {
                // Comment and related version sections are not added to details, so they are
                // absent after the merge.
                continue
            }

            // 使用镜像数据中的游戏信息
            if (item.type == DetailEntity.DetailSection.GAME_INFO.value) {
                // manufacturer and privacyPolicyUrl fall back to an empty string, while the other
                // fields are copied as they are, null included.
                item.info?.manufacturer = mirrorDetail.manufacturer ?: ""
                item.info?.privacyPolicyUrl = mirrorDetail.privacyPolicyUrl ?: ""
                item.info?.manufacturerType = mirrorDetail.manufacturerType
                item.info?.publisher = mirrorDetail.publisher
                item.info?.developer = mirrorDetail.developer
                item.info?.supplier = mirrorDetail.supplier
                item.info?.creditCode = mirrorDetail.creditCode
                item.info?.updateTime = mirrorDetail.updateTime
                details.add(item)
                continue
            }

            // 去除游戏信息头部 MOD 版标签
            if (item.type == DetailEntity.DetailSection.GAME_INFO.value) {
                item.info?.topTags?.removeAll { it.name.lowercase(Locale.getDefault()) == "mod版" }
            }

            // 最新版本模块国内有内容使用国内内容，国内无内容使用国外内容
            if (item.type == DetailEntity.DetailSection.LATEST_SERVER.value) {
                // With no mirror server the section keeps its own server. A mirror server whose
                // status is "hide" drops the section, and any other mirror server replaces it.
                if (mirrorDetail.server != null) {
                    if (mirrorDetail.server?.status == "hide") {
                        continue
                    }

                    item.server = mirrorDetail.server
                }
            }

            // Recommended games sections are left out of the merged list.
            if (item.type == DetailEntity.DetailSection.RECOMMENDED_GAMES.value) continue

            details.add(item)
        }

        // 若国内图文有服务器，服务器模块使用国内服务器信息
        data.contentCard.find { it.type == "func_server" }?.takeIf { it.mirrorServer != null }?.apply {
            // Only the first func_server card is checked, and its server is replaced only when it
            // has a mirrorServer.
            server = mirrorServer
        }

        // 遍历填充剩余个性化模块
        if (customColumnList.isNotEmpty()) {
            // insert after game info
            var startIndex = details.size - 1
            for ((index, item) in details.withIndex()) {
                if (item.type == DetailEntity.DetailSection.GAME_INFO.value) {
                    startIndex = index + 1
                    break
                }
            }

            var index = 0
            for (column in customColumnList) {
                details.add(
                    startIndex + index,
                    DetailEntity(
                        type = DetailEntity.DetailSection.CUSTOM_COLUMN.value,
                        customColumn = column,
                    )
                )
                index++
            }
        }

        // Comments are switched off for any game whose data was merged from the mirror.
        data.showComment = false

        for (item in details) {
            // Every merged section gets the mirror's description and gallery, not only the
            // sections that display them.
            item.des = mirrorDetail.des
            item.gallery = mirrorDetail.gallery
            if (item.update != null) {
                item.update?.updateDes = mirrorDetail.updateDes
            }

            if (item.info != null) {
                // Size and version come from the first mirror apk, or an empty string when there
                // is none.
                item.info?.size = mirrorDetail.apk?.firstOrNull()?.size ?: ""
            }

            if (item.info != null) {
                item.info?.version = mirrorDetail.apk?.firstOrNull()?.version ?: ""
            }
        }

        val tagList = mirrorDetail.tagStyle
        // Tags named "mod版" in any letter case are removed from the mirror's list, which then
        // becomes data.tagStyle.
        tagList.removeAll { it.name.lowercase(Locale.getDefault()) == "mod版" }
        data.tagStyle = tagList
        data.detailDialogs = mirrorDetail.detailDialogs
        // The list is replaced rather than edited, so the later steps in loadNewGameDetail work on
        // the merged sections.
        data.detailEntity = details
    }

    /**
     * 将已领取或已预约的礼包放到后边
     */
    fun sortDorsaniaByStatus(dorsaniaList: ArrayList<DorsaniaEntity>?) {
        // Does nothing without an access token, or when the list is null or empty.
        if (!AccountManager.getInstance().hasAccessToken() || dorsaniaList == null || dorsaniaList.isEmpty()) {
            return
        }

        val finishedDorsania = ArrayList<DorsaniaEntity>()
        val iterator = dorsaniaList.iterator()
        while (iterator.hasNext()) {
            val dorsaniaEntity = iterator.next()
            val status = dorsaniaEntity.status
            // The split keeps order within each group. For example, statuses [linged, x, taoed, y]
            // become [x, y, linged, taoed].
            if (("linged" == status) || ("taoed" == status) || ("repeatLinged" == status) || ("repeatTao" == status)) {
                finishedDorsania.add(dorsaniaEntity)
                iterator.remove()
            }
        }

        dorsaniaList.addAll(finishedDorsania)
    }

    /**
     * Builds a new section list without blocked types instead of removing from the list it
     * iterates.
     */
    fun filterHiddenDetails(data: NewGameDetailEntity) {
        val list = ArrayList<DetailEntity>()
        for (e in data.detailEntity) {
            if (BlockedTypeFilter.isBlocked(e.type)) {
                continue
            }

            list.add(e)
        }

        if (BlockedTypeFilter.isBlocked("game_tag")) {
            // A blocked "game_tag" type clears all tags, not just matching ones.
            data.tagStyle = ArrayList()
        }

        data.detailEntity = list
    }

    fun filterTagStyles(data: NewGameDetailEntity) {
        // Tag names come from the "filter_tags" setting, parsed as a JSON list.
        val filteredTags = JsonUtils.parseList(
            SettingsStore.getString("filter_tags")
        )
        var i = 0
        while (i < data.tagStyle.size) {
            if (filteredTags.contains(data.tagStyle[i].name)) {
                // i is stepped back after removal so the element that moved into slot i is checked
                // next. For example, removing B from [A, B, C] leaves C at index 1, and index 1 is
                // checked again.
                data.tagStyle.removeAt(i--)
            }
            i++
        }
    }

    fun removeEmptyRelatedVersions(data: NewGameDetailEntity) {
        // Only the first related version section is considered. A section whose list is null is
        // left alone.
        val self = data.detailEntity.firstOrNull { it.type == DetailEntity.DetailSection.RELATED_VERSION.value }
        val relatedVersionList = self?.relatedVersion

        if (relatedVersionList != null) {
            var i = 0
            while (i < relatedVersionList.size) {
                if (RegionFilter.isFilteredGame(relatedVersionList[i].gameId)) {
                    relatedVersionList.removeAt(i--)
                }
                i++
            }
            // The section is also removed when its list was already empty before filtering.
            if (relatedVersionList.isEmpty()) {
                data.detailEntity.remove(self)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadArchiveStatus(gameId: String) {
        newApi.getGameArchiveStatus(gameId).compose(flowableIoToMainTransformer<ResponseBody>())
            .subscribe(object : BiResponse<ResponseBody>() {
                @Throws(IOException::class, JSONException::class)
                override fun onSuccess(resBody: ResponseBody) {
                    // optBoolean gives false when "has_new" is missing.
                    val hasNew: Boolean = JSONObject(resBody.string()).optBoolean("has_new")
                    archiveUpdateLiveData.setValue(hasNew)
                }
            })
    }

    fun loadBigEvents() {
        // Requests events for game's gameId; the result is posted only when the response is
        // non-null.
        gameApi.getGameEvents(game?.gameId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<BigEvent>>() {
                override fun onResponse(response: List<BigEvent>?) {
                    super.onResponse(response)
                    if (response != null) {
                        for (bigEvent in response) {
                            if (bigEvent.link?.type == "feedback") {
                                bigEvent.link?.name = game?.displayName
                                // Feedback links get the game's display name and its category as
                                // text, and a null category becomes the text "null".
                                bigEvent.link?.text = game?.category.toString()

                            }
                        }
                        bigEventLiveData.value = response
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadNewGameDetail() {
        val observable = gameApi.getNewGameDetail(game?.gameId)

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<NewGameDetailEntity>() {
                // The order of the steps below matters. Hidden types are filtered before the
                // mirror merge, and the merge replaces data.detailEntity. Server removal and
                // related-version cleanup therefore act on the merged list, and the result is
                // posted before user stats and dorsania status mutate the same object and post it
                // again through detailLiveData and mirrorLiveData.
                override fun onSuccess(data: NewGameDetailEntity) {
                    if (data.newNotice != null) {
                        var index = -1
                        // When several NOTICE sections exist, the last one is replaced, because
                        // forEachIndexed keeps overwriting index. Without one, the new notice goes
                        // first.
                        data.detailEntity.forEachIndexed { i, it ->
                            if (it.type == DetailEntity.DetailSection.NOTICE.value) {
                                index = i
                            }
                        }
                        if (index != -1) {
                            data.detailEntity.removeAt(index)
                            data.detailEntity.add(
                                index, DetailEntity(
                                    type = DetailEntity.DetailSection.NOTICE.value,
                                    noticeList = data.newNotice
                                )
                            )
                        } else {
                            data.detailEntity.add(
                                0, DetailEntity(
                                    type = DetailEntity.DetailSection.NOTICE.value,
                                    noticeList = data.newNotice
                                )
                            )
                        }
                    }

                    // The game is recorded before any filtering, so it happens on every successful
                    // load.
                    saveRecentGame()
                    filterTagStyles(data)
                    filterHiddenDetails(data)
                    mergeMirrorDetails(data)

                    hasTopVideo = data.topVideo?.url.let {
                        // A top video needs a non-empty URL and API level KITKAT or higher.
                        !it.isNullOrEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    }

                    for (item in data.contentCard) {
                        // removeServerDetail runs once per matching card. For example, two
                        // func_server cards can remove up to two LATEST_SERVER sections.
                        if (item.type == "func_server" && data.isShowContentCard(game)) {
                            removeServerDetail(data)
                        }
                    }

                    removeEmptyRelatedVersions(data)
                    newGameDetailLiveData.setValue(Resource.success<NewGameDetailEntity>(data))

                    // Per-user stats are requested only for a logged-in user.
                    if (LoginGuard.isLoggedIn()) {
                        reportDetailStats(data)
                    }

                    // Only the first "dorsania" entry is handled. Its gifts are tagged with this game
                    // for display, and their statuses are fetched.
                    for (item in data.detailEntity) {
                        if ("dorsania" == item.type) {
                            // Built from the ViewModel's gameId field and the current game, and
                            // shared by every entry of the section.
                            val simpleGame = SimpleGame(
                                gameId,
                                game?.displayName,
                                game?.icon,
                                game?.rawIcon
                            )
                            if (item.dorsania != null) {
                                fetchDorsaniaStatus(data, item.dorsania!!)

                                for (l in item.dorsania!!) {
                                    l.game = simpleGame
                                }
                            }
                            break
                        }
                    }

                    if (data.showArchive) {
                        // The archive request runs only when the server sets showArchive.
                        loadArchiveStatus(game?.gameId ?: "")
                    }
                }

                // Only failures of type HttpException are posted. Any other exception leaves
                // newGameDetailLiveData unchanged.
                override fun onFailure(exception: Exception) {
                    if (exception is HttpException) {
                        newGameDetailLiveData.value = Resource.error<NewGameDetailEntity>(exception)
                    }
                }
            })
    }

    fun loadGameDigest() {
        // The digest passes through GameApkFilter.gameFilter before it reaches the subscriber.
        gameApi.getGameDigest(gameId)
            .map(GameApkFilter.gameFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity>() {
                override fun onResponse(response: GameEntity?) {
                    // On success the rest of the load goes on as in loadGameDetail's game branch:
                    // post the game, then load the detail and the popups.
                    game = response
                    gameLiveData.value = Resource.success(game)
                    loadNewGameDetail()
                    loadRecommendPopups(game?.gameId ?: "")
                }

                override fun onFailure(exception: HttpException?) {
                    // Only digest failures arrive here, and they are posted as an error Resource.
                    gameLiveData.value = Resource.error<GameEntity>(exception)
                }
            })
    }

    /**
     * Keeps the three constructor arguments so the ViewModel can be created with them. create
     * ignores modelClass and always builds a GameDetailViewModel.
     */
    class ViewModelFactory : ViewModelProvider.NewInstanceFactory {
        private val gameId: String?
        private val game: GameEntity?
        private val application: Application

        constructor(application: Application, gameId: String?, game: GameEntity?) : super() {
            this.application = application
            this.gameId = gameId
            this.game = game
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GameDetailViewModel(application, gameId, game) as T
        }
    }

    /**
     * concern is the requested follow state, and success tells whether InstallChecker called
     * onSuccess rather than onError.
     */
    class ConcernState(var concern: Boolean = false, var success: Boolean = false)
}
