/*
 * Shows the download-history archive list, records in resumed whether the last load ended empty,
 * and tells a FenriRexManagerActivity host to update its upload control after each load. A
 * "RefreshArchive" event reloads this list and asks such a host to refresh its own-archive and
 * shared lists as well.
 */
package app.fenrirex

import android.os.Bundle
import android.view.View
import app.config.AppExecutors
import app.paging.LoadType
import com.gh.gamecenter.fenrirex.FenriRexManagerActivity
import com.gh.gamecenter.common.eventbus.EBReuse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadArchiveFragment : MyArchiveFragment() {

    var resumed = false

    override fun showContent() {
        super.showContent()

        resumed = false
        mBinding.tipsTv.visibility = View.GONE

        if (requireActivity() is FenriRexManagerActivity)
            (requireActivity() as FenriRexManagerActivity).refreshUploadVisibility()
    }

    override fun showEmpty() {
        super.showEmpty()

        resumed = true

        if (requireActivity() is FenriRexManagerActivity)
            (requireActivity() as FenriRexManagerActivity).refreshUploadVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // archiveType is set before super.onCreate so the base class already sees the download
        // type when its onCreate runs.
        archiveType = ArchiveType.MY_DOWNLOAD_ARCHIVE
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(reuse: EBReuse) {
        super.onEventMainThread(reuse)
        when (reuse.type) {
            "RefreshArchive" -> {
                // Runs after a 200 ms delay; activity is read at that point and may be null if the
                // fragment has detached, in which case the is check is simply false.
                AppExecutors.uiExecutor.executeWithDelay({
                    viewModel.loadData(LoadType.REFRESH)
                    val host = activity
                    if (host is FenriRexManagerActivity) {
                        host.refreshArchiveFragment()
                        host.refreshShareFragment()
                    }
                }, 200L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reuseNoneData.reuseNoneDataTv.text = "还没有存档噢~"
        mBinding.reuseNoneData.reuseNoneDataDescTv.text = "去看看大家上传的热门存档吧！"
    }
}
