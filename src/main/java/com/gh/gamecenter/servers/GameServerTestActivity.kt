/*
 * Shows GameServersFragment on a toolbar screen with the download menu and a status bar tinted to
 * the surface colour. Callers get the launch intent from buildIntent. It packs the column id,
 * title, entrance and any exposure sources into a bundle. That bundle goes to
 * ToolBarActivity.getTargetIntent together with this activity and the fragment class.
 * getExtraIntent builds the same target without a bundle.
 */
package com.gh.gamecenter.servers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.vellevan.GameServersFragment
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class GameServerTestActivity: DownloadToolbarActivity() {

    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this@GameServerTestActivity, GameServerTestActivity::class.java, GameServersFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Reapplied after the base class refreshes for night mode, so the status bar matches the
        // current surface colour.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateMenu(R.menu.menu_download)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }

    companion object {
        fun buildIntent(context: Context, id: String, title: String, entrance: String, traceEvent: ExposureEvent?): Intent {
            val bundle = Bundle()
            bundle.putString("test_column_id", id)
            bundle.putString("title", title)
            bundle.putString("entrance", entrance)
            // With a null traceEvent or a null source, the bundle gets no exposure_source_list key
            // at all.
            val source = traceEvent?.source
            if (source != null) {
                // putParcelableArrayList needs an ArrayList, so any other list type is copied into
                // one first.
                if (source is ArrayList) {
                    bundle.putParcelableArrayList("exposure_source_list", source)
                } else {
                    bundle.putParcelableArrayList("exposure_source_list", ArrayList(source))
                }
            }
            return ToolBarActivity.getTargetIntent(context, GameServerTestActivity::class.java, GameServersFragment::class.java, bundle)
        }
    }
}
