/*
 * Opens the game tag detail screen. The activity itself only styles the status bar and turns on
 * the download toolbar. createIntent packs the tag, entrance, source, exposure list and caller
 * type into a bundle and hands it to ToolBarActivity.getTargetIntent together with
 * TagDetailFragment. Callers should go through createIntent so that the bundle keys defined below
 * are set.
 */
package com.gh.gamecenter.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import gamelist.adapter.TagDetailFragment

class TagsActivity : DownloadToolbarActivity() {

    /**
     * Reapplies the ui_surface status bar colours after a night mode switch, because onCreate sets
     * them only once.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun getPageName(): String {
        return "游戏标签详情"
    }

    /**
     * Value stored under FROM, chosen in createIntent from the caller's Activity type.
     */
    enum class FromSource(val value: String) {
        GAME_DETAIL("game_detail"), // 从游戏详情来的
        SEARCH("search"), // 从搜索页过来的
        OTHERS("others") // 从外面其他入口来的
    }

    companion object {

        const val TAG = "tag"
        const val FROM = "from"
        const val SOURCE = "source"

        @JvmStatic
        fun createIntent(context: Context, tag: String, source: String?, entrance: String, path: String, exposureSourceList: List<ExposureSource>? = null): Intent {
            val bundle = Bundle()
            bundle.putString(TAG, tag)
            bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            bundle.putString(SOURCE, source ?: "")
            if (exposureSourceList != null) {
                bundle.putParcelableArrayList("exposure_source_list", ArrayList(exposureSourceList))
            }
            // Checked in this order: a GameDetailActivity context gives "game_detail", a
            // SearchActivity gives "search", and any other context, including one that is not an
            // Activity, gives "others".
            if (context is GameDetailActivity) {
                bundle.putString(FROM, FromSource.GAME_DETAIL.value)
            }  else if (context is SearchActivity) {
                bundle.putString(FROM, FromSource.SEARCH.value)
            } else {
                bundle.putString(FROM, FromSource.OTHERS.value)
            }

            return ToolBarActivity.getTargetIntent(context, TagsActivity::class.java, TagDetailFragment::class.java, bundle)
        }
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }
}
