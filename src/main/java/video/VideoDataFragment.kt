/*
 * Hosts the video-statistics screen: it sets up a light toolbar over a transparent background, a
 * swipe-to-refresh list and the VideoDataAdapter. Loading starts with viewModel.refresh(). Each
 * Resource emitted by videoLiveData reaches onDataChanged, which hides the spinners and then
 * either shows the list with new data or switches to the no-connection view. Tapping that view
 * shows the loading view and refreshes again, so the error, retry and reload cycle runs through
 * the same observer.
 */
package video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getDrawableById
import app.ui.IntervalItemDecoration
import app.ui3.BaseSyncFragment
import app.util2.ScreenUtil
import resource.Resource
import resource.Status
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentVideoDataBinding
import com.gh.gamecenter.entity.VideoDataItem

class VideoDataFragment : BaseSyncFragment<Any>() {
    private lateinit var binding: FragmentVideoDataBinding
    private lateinit var viewModel: VideoViewModel
    private var adapter: VideoDataAdapter? = null

    /**
     * The view comes from the binding here, so the binding is available to every method called
     * after view creation.
     */
    override fun getContentView(): View {
        binding = FragmentVideoDataBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    /**
     * Rebuilds the divider so its color resource is resolved again for the new theme. This assumes
     * the decoration at index 0 is the one added in onViewCreated.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if (binding.listRv.itemDecorationCount > 0) {
            binding.listRv.removeItemDecorationAt(0)
            binding.listRv.addItemDecoration(createItemDecoration())
        }
    }

    override fun getLayoutId() = 0

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return IntervalItemDecoration(requireContext(), 40f, false, R.color.ui_surface)
    }

    override fun showError() {
        binding.listRv.visibility = View.GONE
        binding.reuseNoConnection.root.visibility = View.VISIBLE
        // The listener is set again on every error, and each tap goes through onRetryClick.
        binding.reuseNoConnection.root.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(view: View) {
        binding.reuseNoConnection.root.visibility = View.GONE
        binding.reuseLoading.root.visibility = View.VISIBLE
        viewModel.refresh()
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun onDataChanged(resource: Resource<*>) {
        // Runs for every result, so the pull-to-refresh spinner and the loading view are cleared
        // whether the load succeeded or failed.
        binding.refreshView.isRefreshing = false
        binding.reuseLoading.root.visibility = View.GONE
        if (resource.status == Status.SUCCESS) {
            binding.listRv.visibility = View.VISIBLE
            binding.reuseNoConnection.root.visibility = View.GONE
            // The unchecked cast assumes a successful Resource carries a list of VideoDataItem, or
            // null.
            adapter?.setData(resource.data as MutableList<VideoDataItem>?)
            adapter?.notifyDataSetChanged()
        } else {
            showError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reuseToolbar.backBtn.setImageDrawable(getDrawableById(R.drawable.ic_bar_back_light))
        binding.reuseToolbar.normalTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.reuseToolbar.normalToolbarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.reuseToolbar.normalTitle.text = "视频数据"
        // Places the refresh spinner 80dp plus the status bar height from the top, below the
        // toolbar drawn over the content.
        binding.refreshView.setProgressViewOffset(
            false, 0, dpToPx(80f) + ScreenUtil.getStatusBarHeight(requireContext().resources)
        )
        binding.refreshView.setOnRefreshListener { onRefresh() }
        viewModel = ViewModelProviders.of(this, null).get(
            VideoViewModel::class.java)
        adapter = VideoDataAdapter(requireContext())
        binding.listRv.layoutManager = FixLinearLayoutManager(requireContext())
        binding.listRv.addItemDecoration(createItemDecoration())
        binding.listRv.adapter = adapter
        // Refresh runs before the observer is attached. LiveData still delivers its latest value
        // once the view lifecycle is active, so an early result is not lost.
        viewModel.refresh()
        viewModel.videoLiveData.observe(viewLifecycleOwner) {
            onDataChanged(it)
        }
    }
}
