/*
 * Shows the list of archives the user has shared, and tells a FenriRexManagerActivity host to
 * update its upload control whenever a load ends with content or empty. A "RefreshShareArchive"
 * event reloads only this list, after a 200 ms delay.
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

class ShareArchiveFragment : MyArchiveFragment() {
    override fun showContent() {
        super.showContent()
        mBinding.tipsTv.visibility = View.GONE

        if (requireActivity() is FenriRexManagerActivity)
            (requireActivity() as FenriRexManagerActivity).refreshUploadVisibility()
    }

    override fun showEmpty() {
        super.showEmpty()
        if (requireActivity() is FenriRexManagerActivity)
            (requireActivity() as FenriRexManagerActivity).refreshUploadVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class runs with the shared type.
        archiveType = ArchiveType.MY_SHARE_ARCHIVE
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(reuse: EBReuse) {
        super.onEventMainThread(reuse)
        when (reuse.type) {
            "RefreshShareArchive" -> {
                AppExecutors.uiExecutor.executeWithDelay({
                    viewModel.loadData(LoadType.REFRESH)
                }, 200L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tipsTv is hidden here and again in showContent, so it stays hidden for this list.
        mBinding.tipsTv.visibility = View.GONE
        mBinding.reuseNoneData.reuseNoneDataTv.text = "您还没有分享存档噢~"
        mBinding.reuseNoneData.reuseNoneDataDescTv.text = "快快把您的有趣存档分享给大家吧！"
    }
}
