/*
 * Shows a game's videos as a paged two-column grid. The game id and sort value come from the
 * fragment arguments. They are passed both to the adapter, for click navigation, and to the paged
 * request, which asks for 21 videos per page. The footer row spans both columns.
 */
package app.braroria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.ui.SpacingItemDecoration
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class VideoListFragment: BaseListFragment<MyVideoEntity, BaseListViewModel<MyVideoEntity>>() {

    private var adapter: VideoListAdapter? = null

    override fun createViewModel(): BaseListViewModel<MyVideoEntity> {
        val factory = BaseListViewModel.Factory(HaloApp.getInstance().application, this)
        // The ViewModel class is requested raw, so the cast to the MyVideoEntity type is
        // unchecked.
        return ViewModelProviders.of(this, factory).get(BaseListViewModel::class.java) as BaseListViewModel<MyVideoEntity>
    }

    override fun provideListAdapter(): VideoListAdapter {
        // The adapter is built once and reused, so the span lookup and night-mode refresh see the
        // same instance.
        if (adapter == null) {
            adapter = VideoListAdapter(requireContext(), viewModel, entrance, arguments?.getString("sort"), arguments?.getString("gameId").orEmpty())
        }
        return adapter!!
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Every row is rebound so its views are drawn again after the night mode changes.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The first argument, 2, matches the grid's span count.
        return SpacingItemDecoration(2, 8F.dpToPx(), false,
            8F.dpToPx())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(8F.dpToPx(), 0 ,8F.dpToPx(), 0)
        val layoutMamager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter must exist before layout runs, which depends on
                    // provideListAdapter having been called. With 21 videos the count is 22, and
                    // position 21, the footer, takes both spans.
                    return if (position == adapter!!.itemCount - 1) 2 else 1
                }
            }
        }
        recyclerView.layoutManager = layoutMamager
    }

    override fun pageObservable(page: Int): Observable<List<MyVideoEntity>> {
        // The gameId passed here may be null, while the adapter received an empty string through
        // orEmpty.
        return RetrofitManager.getInstance().api.getGameVideos(arguments?.getString("gameId"), arguments?.getString("sort"), page, 21)
    }
}
