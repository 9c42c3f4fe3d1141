/*
 * Supplies the home screen's bottom tab list and the game bar recommendation. Each is read from
 * JSON stored in SettingsStore and falls back to built-in defaults when the stored string is empty
 * or fails to parse. saveBottomTabs writes the list under the same key that getBottomTabs reads.
 * The default tabs load their Lottie animation JSON from the app assets each time they are built.
 */
package app.analytics3

import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.main.R
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.core.utils.PluginRedirectHelper
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp

/**
 * 底部Tab配置管理
 */
object BottomTabConfig {
    const val HOME_BOTTOM_TAB_KEY = "home_bottom_tab"
    const val GAME_BAR_KEY = "game_bar_key"

    @JvmStatic
    fun createHomeTab(): BottomTab {
        val context = HaloApp.getInstance().application
        // The whole asset is read into one string, and use closes the reader after readText.
        val lottieJson = PluginRedirectHelper.openAsset(context.assets, "lottie/tab_home.json").bufferedReader().use { it.readText() }
        return BottomTab(name = "首页", iconSelector = R.drawable.selector_ic_home, jsonString = lottieJson, isDefault = true)
    }

    @JvmStatic
    fun createMineTab(): BottomTab {
        val context = HaloApp.getInstance().application
        val lottieJson = PluginRedirectHelper.openAsset(context.assets, "lottie/tab_mine.json").bufferedReader().use { it.readText() }
        return BottomTab(name = "我的光环", iconSelector = R.drawable.selector_ic_user, jsonString = lottieJson, linkEntity = LinkEntity(link = "my_halo"))
    }

    @JvmStatic
    fun getGameBarRecommend(): SubjectRecommendEntity {
        try {
            val barStr = SettingsStore.getString(GAME_BAR_KEY)
            if (barStr.isNotEmpty()) {
                // A null parse result falls through to the default below instead of returning.
                JsonUtils.fromJson(barStr, SubjectRecommendEntity::class.java)?.let { return it }
            }
        } catch (e: Exception) {

        }
        // This default is used when nothing usable is stored: a block-type entry with the fixed
        // link id, placed at position 2.
        return SubjectRecommendEntity(
            link = "5de21b5d75e6fa054f784882",
            name = "游戏库",
            text = "游戏库",
            type = "block",
            display = Display(),
            position = 2
        )
    }


    @JvmStatic
    fun getBottomTabs(): List<BottomTab> {
        try {
            val tabJson = SettingsStore.getString(HOME_BOTTOM_TAB_KEY)
            if (tabJson.isNotEmpty()) {
                // The TypeToken gives Gson the generic type, so it builds BottomTab objects rather
                // than untyped maps.
                return JsonUtils.gson.fromJson(tabJson, object : TypeToken<List<BottomTab>>() {}.type)
            }
        } catch (e: Exception) {

        }
        // The home tab comes first, then the mine tab, and only the home tab is flagged as the
        // default.
        return listOf(createHomeTab(), createMineTab())
    }

    @JvmStatic
    fun saveBottomTabs(data: List<BottomTab>) {
        SettingsStore.putString(HOME_BOTTOM_TAB_KEY, JsonUtils.toJson(data))
    }
}
