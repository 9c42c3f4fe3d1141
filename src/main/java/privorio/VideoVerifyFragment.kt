/*
 * Hosts the submitted-video list on BaseListFragment. It pairs VideoVerifyViewModel with one
 * cached VideoVerifyAdapter, a linear layout manager and 8dp row spacing.
 */
package privorio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.entity.VideoEntity
import app.analytics.dpToPx
import app.ui.SpacingItemDecoration

class VideoVerifyFragment : BaseListFragment<VideoEntity, VideoVerifyViewModel>() {
    private var adapter: VideoVerifyAdapter? = null

    /**
     * The adapter is created once and then reused, so later calls return the instance bound to
     * this view model and entrance.
     */
    override fun provideListAdapter(): VideoVerifyAdapter {
        if (adapter == null) {
            adapter = VideoVerifyAdapter(requireContext(), viewModel, entrance)
        }
        return adapter!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request that returns 117 calls showLoading.
        if (resultCode == 117) {
            showLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = FixLinearLayoutManager(requireContext())
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration(1, 0, false, 8F.dpToPx())
    }
}
