package app.banner.ad

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import app.download3.DownloadManager
import app.ui3.ToolbarFragment
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.DownloadmanagerBinding
import com.gh.gamecenter.eventbus.EBDownloadChanged
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import org.greenrobot.eventbus.EventBus

/**
 * The download tab of the download manager: finished and unfinished downloads in one list, each
 * part under its header (DownloadManagerAdapter). The list is rebuilt on every resume and kept
 * current by the download manager's callbacks while the fragment is resumed.
 */
class DownloadingFragment : ToolbarFragment() {

    private lateinit var mBinding: DownloadmanagerBinding
    private var adapter: DownloadManagerAdapter? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): RelativeLayout {
        mBinding = DownloadmanagerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen opened for one download (DownloadManagerActivity.newIntentForUrl) highlights
        // its row.
        val currentUrl = requireActivity().intent?.getStringExtra("url")
        adapter = DownloadManagerAdapter(requireContext(), mBinding.reuseNoneData.root, currentUrl)
        mBinding.downloadmanagerRvShow.let { recyclerView ->
            recyclerView.layoutManager = FixLinearLayoutManager(requireContext())
            (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            recyclerView.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        reloadList()
        // Progress reaches this list only between onResume and onPause.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reloadList() {
        val adapter = adapter ?: return
        adapter.loadData()
        adapter.notifyDataSetChanged()
        mBinding.reuseNoneData.root.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        // The tab's badge counts the unfinished downloads.
        val unfinishedSize = adapter.unfinishedList.size
        EventBus.getDefault().post(EBDownloadChanged("download", if (unfinishedSize == 0) View.GONE else View.VISIBLE, unfinishedSize))
    }

    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val adapter = adapter ?: return
            val url = downloadEntity.url
            // A download the user removed from this list may still report once; it stays out.
            if (adapter.removedUrls.contains(url)) return
            val index = adapter.getPositionByUrl(url)
            // A new download, or one whose status changed, moves between the two parts of the
            // list (or within its part), so the whole list is rebuilt. Otherwise only its row is
            // redrawn with the new progress.
            if (index == null || adapter.statusMap[url] != downloadEntity.status.status) {
                reloadList()
                return
            }
            if (DownloadStatus.done == downloadEntity.status) {
                if (index < adapter.finishedList.size) {
                    adapter.finishedList[index] = downloadEntity
                    adapter.notifyItemChanged(index + 1)
                }
            } else if (index < adapter.unfinishedList.size) {
                adapter.unfinishedList[index] = downloadEntity
                adapter.notifyItemChanged(adapter.downloadingOffset + 1 + index)
            }
        }
    }
}
