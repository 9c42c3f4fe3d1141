/*
 * Builds the discovery feed, a paged list of games with label cards inserted among them.
 * Construction first fetches the label cards, and their arrival resets paging and fetches page
 * one. Page one's response also carries user and game tags, which fill in the untyped labels after
 * they are grouped by card. Each list emitted by listLiveData goes through buildItems via the
 * idList mediator, which drops launchable games, inserts the cards and records each game's adapter
 * row in positionMap.
 */
package discovery

import android.annotation.SuppressLint
import android.app.Application

import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics.toJsonRequestBodyObject

import app.analytics3.PackageUtils

import app.api.ApiService2

import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType

import app.util2.SettingsStore
import app.util2.ToastUtils

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.discovery.DiscoveryItemData
import com.gh.gamecenter.entity.DiscoveryGameCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.entity.InterestedGameEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

import app.download3.DownloadManager

import retrofit2.HttpException

import okhttp3.ResponseBody

class DiscoveryListViewModel(application: Application) : ListViewModel<GameEntity, DiscoveryItemData>(application) {

    /**
     * gameTags and userTags come from the page-one response; discoveryLabels comes from
     * loadLabels.
     */
    private var gameTags: ArrayList<LinkEntity>? = null
    private var userTags: ArrayList<InterestedGameEntity.TypeTag.Tag>? = null
    private var discoveryLabels: ArrayList<DiscoveryGameCardLabel>? = null

    /**
     * Keyed by the game's package names joined with its adapter row, e.g. packages "a.b" at row 7
     * give "a.b7"; the value is the row.
     */
    val positionMap = HashMap<String, Int>()
    private val api: ApiService2 = RetrofitManager.getInstance().api
    /**
     * Maps a card name to its labels, in the order the label response lists them.
     */
    var labelMap: LinkedHashMap<String, ArrayList<DiscoveryGameCardLabel>> = LinkedHashMap()


    /**
     * Paging only starts once this label request answers.
     */
    init {
        loadLabels()
    }

    private fun recordPosition(position: Int, item: GameEntity) {
        // The names are joined with no separator, so a game with no valid APKs is keyed by its row
        // alone.
        val packageName = item.validApkList.map { it.packageName }.fold("") { sum, new -> sum + new }
        positionMap[packageName + position] = position
        item.entryMap = DownloadManager.getInstance().getEntriesByName(item.displayName)
    }

    @SuppressLint("CheckResult")
    fun submitReport(gameId: String, reason: String, type: String, callback: () -> (Unit)) {
        // Reason and type are sent as a JSON body.
        val requestObject = hashMapOf(
                "reason" to reason,
                "type" to type
        ).toJsonRequestBodyObject()

        api.postDiscoveryGameFeedback(gameId, requestObject)
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The callback runs only on success; a failure shows a toast instead.
                        callback()
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        ToastUtils.showToast("反馈失败")
                    }

                })

    }

    private fun loadLabels() {
        api.discoveryGameCards
                .compose(ioToMainTransformer())
                .subscribe(object : Response<ArrayList<DiscoveryGameCardLabel>>() {
                    override fun onResponse(response: ArrayList<DiscoveryGameCardLabel>?) {
                        super.onResponse(response)
                        // A null response leaves discoveryLabels null, so groupLabels produces an
                        // empty map and every card gets null labels.
                        discoveryLabels = response
                        // Restarting paging makes page one run again, so groupLabels sees the
                        // labels just stored.
                        resetLoad()
                        fetchData()
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // On failure no games are requested, so the list stays in its failed
                        // initial state.
                        status.setValue(LoadState.INIT_FAILED)
                    }
                })
    }




    private fun groupLabels() {
        // Clearing first stops a refresh from appending duplicate labels.
        labelMap.clear()
        discoveryLabels?.forEach { label ->
            if (labelMap.containsKey((label.card))) {
                labelMap[label.card]?.add(label)
            } else {
                labelMap[label.card] = arrayListOf(label)
            }
        }
        // i and j are not reset per card, so each tag is used at most once across the whole map,
        // in card order. For example, with two user tags and three untyped labels, the first two
        // labels take the user tags and the third takes game tag 0.
        var i = 0
        var j = 0

        // Labels without a type are filled from the user tags first, then from the game tags
        for (key in labelMap.keys) {
            labelMap[key]?.forEach {
                // Labels that already have a type keep it and use up no tag.
                if (!userTags.isNullOrEmpty() && userTags!!.size > i && it.type.isNullOrEmpty()) {
                    val tag = userTags!![i]
                    it.apply {
                        link = tag.id
                        type = "tag"
                        linkText = tag.name
                        title = tag.name
                    }
                    i++
                } else if (!gameTags.isNullOrEmpty() && gameTags!!.size > j && it.type.isNullOrEmpty()) {
                    val linkLabel = gameTags!![j]
                    it.apply {
                        link = linkLabel.link
                        type = linkLabel.type
                        linkText = linkLabel.linkText

                        title = linkLabel.linkText
                    }
                    j++
                }
            }
        }
    }

    private fun buildItems(list: MutableList<GameEntity>) {
        val items = ArrayList<DiscoveryItemData>()

        var j = 0

        // Drop games whose first package can be launched
        var index = 0
        // After removeAt, the next element shifts into the same slot, so index-- then index++
        // checks that slot again. The list passed in is itself modified.
        while (index < list.size) {
            val item = list[index]
            if (item.validApkList.isNotEmpty() && PackageUtils.canLaunch(HaloApp.getInstance().application, item.validApkList[0].packageName)) {
                list.removeAt(index)
                index--
            }
            index++
        }


        // A label card follows the 6th, 12th, 18th and 24th game
        for ((i, item) in list.withIndex()) {
            items.add(DiscoveryItemData(game = item))
            // j counts the label cards before this game, so i + j is the game's row in the adapter
            // list; e.g. the 7th game (i = 6) sits at row 7 after one card.
            recordPosition(i + j, item)
            // Only these four positions get a card, so a list of fewer than six games has no
            // cards. Card two holds a single label rather than a list.
            when (i) {
                5 -> {
                    items.add(DiscoveryItemData(labels = labelMap["卡片一"], labelType = 1))
                    j++
                }
                11 -> {
                    items.add(DiscoveryItemData(label = labelMap["卡片二"]?.firstOrNull(), labelType = 2))
                    j++
                }
                17 -> {
                    items.add(DiscoveryItemData(labels = labelMap["卡片三"], labelType = 3))
                    j++
                }
                23 -> {
                    items.add(DiscoveryItemData(labels = labelMap["卡片四"], labelType = 4))
                    j++
                }
            }
        }
        // postValue lets the update come from a thread other than main.
        idList.postValue(items)


    }

    /**
     * A refresh reloads labels, and loadLabels then resets and fetches the data itself.
     */
    override fun loadData(loadType: LoadType?) {
        if (loadType == LoadType.REFRESH) {
            loadLabels()
        } else {
            super.loadData(loadType)
        }

    }

    override fun pageObservable(page: Int): io.reactivex.Observable<MutableList<GameEntity>>? {
        // The stored flag adds refresh=true to the request and is cleared once a response is
        // mapped.
        val params = if (SettingsStore.getBoolean("discover_force_refresh")) {
            mapOf("refresh" to "true")
        } else {
            emptyMap()
        }

        val mapToList: (DiscoveryGameCardEntity) -> MutableList<GameEntity>? = { data ->
            SettingsStore.putBoolean("discover_force_refresh", false)
            if (page == 1) {
                gameTags = data.gameTags
                userTags = data.userTags

                groupLabels()
            }
            data.games
        }
        return api.getDiscoveryGames(page, params).map(mapToList)
    }

    override fun setupParams() {
        val buildItems: (MutableList<GameEntity>) -> Unit = { list -> this.buildItems(list) }
        // Every emission rebuilds the whole item list from the accumulated games.
        idList.addSource(listLiveData, buildItems)

    }
}
