/*
 * Holds discovery state in a single shared instance, exposed through LiveData. refreshDiscovery
 * zips two API requests. It then keeps only launchable installed games, fills empty labels from
 * the user's tags and then the game tags, and publishes the result on the main thread. Hidden
 * notifications are a map from id to a set of item ids. That map is persisted as JSON in
 * SettingsStore, read by loadHiddenNotifications and extended by hideNotification. dispose cancels
 * pending refreshes.
 */
package app.custom.item

import app.analytics.ioToMainTransformer
import app.analytics3.PackageUtils.canLaunch
import app.region.RegionFilter.filterGameEntities
import app.util2.SettingsStore
import app.util2.toJson
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.entity.InterestedGameEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.disposables.CompositeDisposable

/**
 * The constructor is private, so instances come only from getInstance.
 */
class DiscoveryViewModel private constructor() {

    private val api = RetrofitManager.getInstance().api
    private val disposables = CompositeDisposable()

    private val discoveryCardData = MutableLiveData<DiscoveryCardEntity>()
    val discoveryCard: LiveData<DiscoveryCardEntity>
        get() = discoveryCardData

    private val hiddenNotificationsData = MutableLiveData<HashMap<String, MutableSet<String>>>()
    val hiddenNotifications: LiveData<HashMap<String, MutableSet<String>>>
        get() = hiddenNotificationsData

    fun refreshDiscovery() {
        // When the force flag is set, the games request carries refresh=true.
        val params = if (SettingsStore.getBoolean("discover_force_refresh")) {
            mapOf("refresh" to "true")
        } else {
            emptyMap()
        }
        // 两个请求都返回后清除上面的强制刷新标记
        val discoveryGamesStream = api.getDiscoveryGames(1, params)
        val discoveryGameCardsStream = api.discoveryGameCards
        // zipWith emits only after both requests succeed. If either fails, the empty error handler
        // swallows the error, the force flag stays set and discoveryCard keeps its old value.
        val discoveryCardStream =
            discoveryGamesStream.zipWith(discoveryGameCardsStream) { discoveryGames, discoveryGameCards ->
                SettingsStore.putBoolean("discover_force_refresh", false)

                val games = filterInstalledGames(discoveryGames)
                val mergeLabels = mergeLabels(discoveryGames, discoveryGameCards)

                return@zipWith DiscoveryCardEntity(filterGameEntities(games), mergeLabels)
            }.compose(ioToMainTransformer())
            .subscribe(discoveryCardData::setValue) {
                // errors are ignored
            }
        // Kept so that dispose can cancel a request still in flight.
        disposables.add(discoveryCardStream)
    }

    fun dispose() {
        // clear disposes the current subscriptions, and later refreshes can still be added.
        disposables.clear()
    }

    // 存在设备包中已安装的游戏
    private fun filterInstalledGames(discoveryGames: DiscoveryGameCardEntity): List<GameEntity> {
        // The games are copied into a new list, so retainAll does not shrink the entity's own
        // list.
        val installedGames = mutableListOf<GameEntity>()
        installedGames.addAll(discoveryGames.games)
        // A game is kept only if it has at least one valid apk and the package of its first apk
        // can be launched.
        installedGames.retainAll {
            it.validApkList.isNotEmpty() && canLaunch(
                HaloApp.getInstance().application,
                it.validApkList[0].packageName
            )
        }
        // 过滤后最多18个游戏
        return installedGames.take(18)
    }

    private fun mergeLabels(
        discoveryGames: DiscoveryGameCardEntity,
        discoveryLabels: List<DiscoveryGameCardLabel>
    ): List<DiscoveryGameCardLabel> {
        val gameTags: ArrayList<LinkEntity> = discoveryGames.gameTags
        val userTags: ArrayList<InterestedGameEntity.TypeTag.Tag> = discoveryGames.userTags

        val filteredLabels = mutableListOf<DiscoveryGameCardLabel>()
        // Only labels whose card matches this constant are kept; all others are dropped from
        // the result.
        filteredLabels.addAll(discoveryLabels.filter {
            it.card == "\u5361\u7247\u4e00"
        })

        // Each tag list has its own cursor. Labels that already have a type are skipped and use up
        // no tag. For example, with 3 untyped labels, 1 user tag and 5 game tags, the labels get
        // the user tag, then gameTags[0], then gameTags[1].
        var gameTagIndex = 0
        var userTagIndex = 0
        // Labels are changed in place, so the objects from the API response are modified.
        for (label in filteredLabels) {
            // 用户标签够用，则优先使用用户标签，此时游戏标签应该指向标签页
            if (userTagIndex in userTags.indices && label.type.isNullOrEmpty()) {
                val tagData = userTags[userTagIndex]
                label.link = tagData.id
                label.type = "tag"
                label.linkText = tagData.name
                label.title = tagData.name

                userTagIndex += 1
                continue
            }

            // 用户标签不够用，则使用默认的游戏标签
            if (gameTagIndex in gameTags.indices && label.type.isNullOrEmpty()) {
                val link = gameTags[gameTagIndex]
                label.link = link.link
                label.type = link.type
                label.linkText = link.linkText
                label.title = link.linkText

                // Once both tag lists run out, any remaining untyped labels are returned
                // unchanged.
                gameTagIndex += 1
            }
        }

        return filteredLabels
    }

    @MainThread
    fun hideNotification(id: String, itemId: String) {
        // With no current value, it starts from an empty map.
        val data = hiddenNotificationsData.value ?: HashMap()

        // If a set exists, add returns false for a duplicate. A missing id gets a new one-element
        // set and counts as added.
        val isAdded = (data[id]?.add(itemId) ?: data[id].let {
            data[id] = mutableSetOf(itemId)
            true
        })

        // A duplicate changes nothing, so nothing is saved or published. Otherwise the same map
        // instance is stored back.
        if (isAdded) {
            SettingsStore.putString("sp_hidden_notifications", data.toJson())
            hiddenNotificationsData.value = data
        }
    }

    /**
     * It uses postValue, so it may be called off the main thread, and the value arrives later. A
     * blank stored string yields an empty map.
     */
    fun loadHiddenNotifications() {
        val json = SettingsStore.getString("sp_hidden_notifications")
        if (json.isBlank()) {
            hiddenNotificationsData.postValue(HashMap())
        } else {
            // The TypeToken gives Gson the full generic map type to deserialize into.
            val typeToken = object : TypeToken<HashMap<String, MutableSet<String>>>() {}
            val hiddenNotification: HashMap<String, MutableSet<String>> =
                Gson().fromJson(json, typeToken.type)
            hiddenNotificationsData.postValue(hiddenNotification)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the process creates only one instance.
         */
        private val lazyInstance = lazy { DiscoveryViewModel() }
        fun getInstance(): DiscoveryViewModel {
            return lazyInstance.value
        }
    }
}
