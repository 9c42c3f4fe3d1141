/*
 * Displays a game subject with a download entry in the toolbar. The companion starters put a
 * SubjectData parcelable, the entrance and an optional exposure list into a bundle, then launch
 * this activity with SubjectTabHostFragment or SubjectFragment. onCreate reads the SubjectData
 * back into subjectData, which getBusinessIds and the download menu use later. The status bar is
 * painted ui_surface on creation and on every night-mode refresh.
 */
package com.gh.gamecenter.subject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.analytics.setStatusBarStyle
import app.analytics3.GameNavigator
import app.subject.SubjectFragment
import app.subject.SubjectTabHostFragment
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectData
import java.util.ArrayList

open class SubjectActivity : DownloadToolbarActivity() {

    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this, SubjectActivity::class.java, SubjectFragment::class.java)
    }

    override fun getBusinessIds(): Pair<String, String> {
        // Reports the subject id as the first business id, or an empty string when subjectData is
        // unset; the second id is always empty.
        return Pair(subjectData?.subjectId ?: "", "")
    }


    override fun getPageName(): String {

        return "专题详情"
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    /**
     * Set in onCreate from the normalFragmentBundle extra; a missing bundle or parcelable falls
     * back to a SubjectData with an empty id and an empty name.
     */
    @JvmField
    var subjectData: SubjectData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        subjectData = intent.getBundleExtra("normalFragmentBundle")?.getParcelable<SubjectData>("subjectData")
                ?: SubjectData("", "", false)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.menu_download -> {
                // Opens the download manager for this subject, passing empty strings when
                // subjectData is null.
                val subjectId = subjectData?.subjectId ?: ""
                val subjectName = subjectData?.subjectName ?: ""
                GameNavigator.startDownloadManager(this, "游戏专题", null, subjectId, subjectName)
                return true
            }
            else -> return super.onMenuItemClick(item)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, adId: String, codeId: String, name: String, isShowDetailIconSubscript: Boolean, exposureSourceList: ArrayList<ExposureSource>? = null, entrance: String?) {
            // Ad-based entry: the SubjectData has an empty id and carries adId and codeId, and the
            // intent targets the tab host fragment. For example, start(ctx, "a1", "c1", "N", true,
            // null, "home") stores SubjectData("", "N", false, showDetailIconSubscript=true,
            // adId="a1", codeId="c1").
            val bundle = Bundle().apply {
                putString("entrance", entrance)
                putParcelable("subjectData",
                        SubjectData("", name, false, showDetailIconSubscript = isShowDetailIconSubscript, adId = adId, codeId = codeId)
                )
                putString("entrance", entrance)
                // The list is copied into a new ArrayList; when it is null, exposure_source_list
                // is left out of the bundle.
                if (exposureSourceList != null) {
                    putParcelableArrayList("exposure_source_list", ArrayList(exposureSourceList))
                }
            }
            context.startActivity(
                    ToolBarActivity.getTargetIntent(context, SubjectActivity::class.java, SubjectTabHostFragment::class.java, bundle))
        }

        @JvmStatic
        fun startWithType(context: Context, id: String?, name: String?, isShowDetailPassword: Boolean, exposureSourceList: ArrayList<ExposureSource>? = null, entrance: String?, subjectType: SubjectData.SubjectType = SubjectData.SubjectType.NORMAL) {
            // Unlike start, this takes the id and subjectType from the caller, passes the password
            // flag as the third argument and targets SubjectFragment rather than the tab host.
            val bundle = Bundle().apply {
                putString("entrance", entrance)
                putParcelable("subjectData",
                        SubjectData(id, name, isShowDetailPassword, subjectType = subjectType))
                putString("entrance", entrance)
                if (exposureSourceList != null) {
                    putParcelableArrayList("exposure_source_list", ArrayList(exposureSourceList))
                }
            }
            context.startActivity(
                    ToolBarActivity.getTargetIntent(context, SubjectActivity::class.java, SubjectFragment::class.java, bundle))
        }
    }
}
