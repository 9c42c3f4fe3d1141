/*
 * Hosts VideoHistoryAdapter in a two-column grid on top of BaseListFragment. Style and insert flag
 * come from the fragment arguments. The view model and adapter are created once, cached in fields
 * and reused, and options received through OptionReceiver are forwarded to the adapter. The footer
 * row spans both columns, and the spacing decoration is rebuilt when night mode changes.
 */
package app.collection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.ui.SpacingItemDecoration
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.MyVideoEntity
import game.history.option.HistoryOption
import game.history.option.OptionReceiver

class VideoHistoryFragment : BaseListFragment<MyVideoEntity, MyVideoListViewModel>(), OptionReceiver {
    /**
     * Both fields stay null until createViewModel and provideListAdapter first run.
     */
    var videoListViewModel: MyVideoListViewModel? = null
    var adapter: VideoHistoryAdapter? = null

    /**
     * Assigned in onCreate and compared against VideoStyle values by the view model type and the
     * adapter.
     */
    lateinit var mVideoStyle: String

    var insertBbsVideo = false //盖楼中插入视频入口

    /**
     * Created once and reused. It requires videoListViewModel to be set already; otherwise the !! throws.
     */
    override fun provideListAdapter(): VideoHistoryAdapter {
        if (adapter == null) {
            adapter = VideoHistoryAdapter(requireContext(), videoListViewModel!!, mVideoStyle, insertBbsVideo, entrance)
        }
        return adapter!!
    }

    override fun createViewModel(): MyVideoListViewModel {
        if (videoListViewModel == null) {
            // The view model is cached in videoListViewModel, but setType is applied on every call so
            // that it follows mVideoStyle.
            videoListViewModel = ViewModelProviders.of(this, null).get(MyVideoListViewModel::class.java)
        }
        videoListViewModel?.type = mVideoStyle
        return videoListViewModel!!
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebuilds the spacing decoration for the new mode. It replaces only an existing first
        // decoration and adds none when the list has none yet.
        if ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
            recyclerView?.addItemDecoration(createItemDecoration())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both arguments are set before super.onCreate because createViewModel and provideListAdapter
        // read them. A missing style becomes an empty string.
        mVideoStyle = requireArguments().getString(VIDEO_STYLE) ?: ""
        insertBbsVideo = requireArguments().getBoolean(INSERT_BBS_VIDEO)
        super.onCreate(savedInstanceState)
        // 8dp side padding pairs with the 8dp spacing from createItemDecoration.
        recyclerView.setPadding(dpToPx(8f), 0, dpToPx(8f), 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two columns. Each video takes one span, and the footer takes both.
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: 5 videos give itemCount 6, so position 5, the footer, spans 2. This
                // needs the adapter to exist already, or the !! throws.
                return if (position == adapter!!.itemCount - 1) {
                    2
                } else 1
            }
        }
        recyclerView.layoutManager = manager
    }

    override fun applyOption(option: HistoryOption) {
        // Ignored when the adapter has not been created yet.
        adapter?.setOption(option)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(2, dpToPx(8f), false, dpToPx(8f))
    }

    /**
     * mVideoStyle and the view model's type carry the value string. Because toString returns it,
     * string templates yield the same text as the argument.
     */
    enum class VideoStyle(val value: String) {
        COLLECT("collect"), //收藏
        MINE("mine"),
        BROWSING_HISTORY("browsing_history"); //浏览记录

        override fun toString(): String {
            return value
        }
    }

    companion object {
        /**
         * Argument keys read in onCreate. A missing INSERT_BBS_VIDEO key reads as false.
         */
        const val VIDEO_STYLE = "videoStyle"
        const val INSERT_BBS_VIDEO = "insert_bbs_video"
    }
}
