/*
 * A toolbar activity base that adds a download menu entry with a badge driven by the game update
 * list. Subclasses opt in by overriding shouldShowDownload, and the "teenager_mode" setting
 * suppresses the whole feature. onCreate creates a FilterViewModel and observes its update list.
 * inflateMenu adds the download menu and finds the badge view. The badge refreshes on each
 * LiveData change and on each EBDownloadStatus event.
 */
package com.gh.base

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.download3.DownloadManager
import app.filter.FilterViewModel
import app.util2.SettingsStore
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class DownloadToolbarActivity : ToolBarActivity() {

    /**
     * Stays null until updateMenuItem finds it, and updateDownloadCount returns early while it is
     * null.
     */
    private var downloadCountView: TextView? = null
    /**
     * Set only in onCreate when download is enabled, so the refresh paths skip when it is null.
     */
    private var viewModel: FilterViewModel? = null

    override fun inflateMenu(resId: Int) {
        super.inflateMenu(resId)
        // 青少年模式中隐藏下载
        if (!SettingsStore.getBoolean("teenager_mode") && shouldShowDownload()) {
            updateMenuItem(resId)
        }
    }

    override fun setToolbarMenu(resId: Int) {
        // In teenager mode a request for the download-only menu is dropped entirely.
        if (SettingsStore.getBoolean("teenager_mode") && resId == R.menu.menu_download) {
            return
        }
        super.setToolbarMenu(resId)
    }

    /**
     * 补充 inflate menu_download，并重新获取小红点 View、刷新下载数量
     */
    private fun updateMenuItem(resId: Int) {
        // 当前资源id不是menu_download
        if (resId != R.menu.menu_download) {
            // When the activity's own menu is different, menu_download is inflated into the same
            // action menu so that both sets of items appear.
            menuInflater.inflate(R.menu.menu_download, actionMenuView!!.menu)
        }
        viewModel?.let {
            val updates = it.updateLiveData?.value
            updateDownloadCount(updates)
        }
        val actionView = actionMenuView!!.menu.findItem(R.id.menu_download).actionView
        downloadCountView = actionView?.findViewById(R.id.menu_download_count_hint)
        downloadCountView?.typeface = Typeface.createFromAsset(assets, "fonts/d_din_bold_only_number.ttf")
    }

    /**
     * Defaults to false; each check on download visibility depends on an override that returns
     * true.
     */
    protected open fun shouldShowDownload() = false

    private fun updateDownloadCount(updates: List<GameUpdateEntity>?) {
        if (downloadCountView == null) {return}
        // The returned text picks the badge form: null hides it, an empty string shows a dot, and
        // any other string shows a numbered pill.
        val hintText = DownloadManager.getInstance().computeHomeBadge(updates)
        if (hintText != null) {
            val isEmpty = hintText.isEmpty()

            downloadCountView?.visibility = View.VISIBLE
            downloadCountView?.text = hintText

            val layoutParams = downloadCountView?.layoutParams
            // For example, empty text gives a 6x6 dp dot with a -4dp end margin; "3" gives a
            // wrap-content by 14dp pill with a -4dp top margin, a -8dp end margin, 4dp side
            // padding and a 14dp minimum width.
            layoutParams?.width = if (isEmpty) dpToPx(6f) else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.height = if (isEmpty) dpToPx(6f) else dpToPx(14f)

            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(0, if (isEmpty) 0 else dpToPx(-4f), dpToPx(if (isEmpty) -4f else -8f), 0)
            }

            downloadCountView?.setPadding(if (isEmpty) 0 else dpToPx(4f), 0, if (isEmpty) 0 else dpToPx(4f), 0)
            downloadCountView?.setMinWidth(if (isEmpty) 0 else dpToPx(14f))

            // The params are set back on the view so that the size and margin changes take effect.
            downloadCountView?.layoutParams = layoutParams
        } else {
            downloadCountView?.visibility = View.GONE
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Reapplies the download icon resource after a night-mode refresh, but only when the item
        // exists.
        if (shouldShowDownload() && findMenuItem(R.id.menu_download) != null) {
            (findMenuItem(R.id.menu_download)!!.actionView?.findViewById<View>(R.id.menu_download_iv) as ImageView).setImageResource(R.drawable.toolbar_download)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SettingsStore.getBoolean("teenager_mode") && shouldShowDownload()) {
            viewModel = ViewModelProviders.of(this, FilterViewModel.Factory()).get(FilterViewModel::class.java)
            viewModel?.updateLiveData?.observe(this) { updateList: List<GameUpdateEntity> -> updateDownloadCount(updateList) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus?) {
        if (!SettingsStore.getBoolean("teenager_mode") && shouldShowDownload()) {
            viewModel?.let {
                val updates = it.updateLiveData?.value
                updateDownloadCount(updates)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The non-null assertion throws if a null item is passed in.
        if (item!!.itemId == R.id.menu_download) {
            startActivity(DownloadManagerActivity.newIntent(this, entrance))
            return true
        }
        return super.onMenuItemClick(item)
    }
}
