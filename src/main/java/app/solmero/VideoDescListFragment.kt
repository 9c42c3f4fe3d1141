/*
 * Hosts the video detail feed list and keeps it in step with the activity-wide video detail view
 * model. Once that model reports a loaded video, the video is copied into the fragment's
 * SolmeRoViewModel and the description items are rebuilt from the current page data. Later changes
 * to the video, its like count, or the list model's update state only rebind position 0, the top
 * item. A share event for a video, received while the fragment is visible, likes the current
 * video.
 */
package app.solmero

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ShareManager
import app.analytics.observeNonNull
import app.analytics3.EventTracker2
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resource.Status
import video.SolmeRoViewModel as ForumVideoDetailViewModel

class VideoDescListFragment : ListFragment<VideoDescItemEntity, SolmeRoViewModel>() {
    /**
     * It is scoped to the activity, so it is the same instance that other parts of that activity
     * use, while mListViewModel is scoped to this fragment.
     */
    lateinit var mVideoDetailViewModel: ForumVideoDetailViewModel
    private var descAdapter: VideoDescAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base
    }

    fun hasDivider() :Boolean{
        return false
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createViewModel(): SolmeRoViewModel {
        return ViewModelProviders.of(this).get(SolmeRoViewModel::class.java)
    }

    override fun createAdapter(): ListAdapter<VideoDescItemEntity> {
        // The first adapter is cached, so repeated calls return the same instance that
        // observeViewModel later notifies.
        return descAdapter ?: VideoDescAdapter(requireContext(),mVideoDetailViewModel, mListViewModel).also {
            descAdapter = it
        }
    }

    override fun onViewInflated() {
        // This must run before super.onViewInflated(), which calls createAdapter and needs this view
        // model.
        mVideoDetailViewModel = ViewModelProviders.of(requireActivity(), null).get(ForumVideoDetailViewModel::class.java)
        super.onViewInflated()
        // Pull-to-refresh is turned off, so paging only moves forward from the first load.
        mListRefresh?.isEnabled = false
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The scroll is reported only when it settles; if there is no layout manager
                    // yet, nothing is reported.
                    val itemPosition = mLayoutManager?.findLastVisibleItemPosition() ?: return
                    EventTracker2.trackIntBbs(itemPosition)
                }
            }
        })

        observeViewModel()
    }

    fun observeViewModel() {
        mVideoDetailViewModel.videoResult.observeNonNull(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The video must be set before buildDescItems, which is given the current page
                    // data to combine with it. Loading and error statuses are ignored here.
                    mListViewModel.video = it.data as SolmeRoEntity
                    mListViewModel.buildDescItems(mListViewModel.listLiveData.value)
                    headerView?.visibility = View.GONE
                    mListLoading?.visibility = View.GONE
                }
                else -> {
                }
            }
        }
        mVideoDetailViewModel.videoLiveData.observe(this) {
            // Only the top item depends on these values, so only position 0 is rebound instead of
            // the whole list.
            descAdapter?.notifyItemChanged(0)
        }
        mVideoDetailViewModel.likeCount.observe(this) {
            descAdapter?.notifyItemChanged(0)
        }
        mListViewModel.updateState.observe(this) {
            descAdapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        // After a 200 ms delay, the entrance and visibility are checked at run time, so a fragment
        // hidden in the meantime does not like the video.
        postDelayedTask ({
            if (share?.shareEntrance == ShareManager.ShareEntrance.video && this.isVisibleNow()) {
                mVideoDetailViewModel.likeVideo(this.mListViewModel.video)
            }
        }, 200)
    }

}
