/*
 * Shows one forum list chosen by the "type" argument. onCreate reads the argument, sets it on the
 * ViewModel, sets a subtitle and only then calls super.onCreate. The fragment and the adapter get
 * the ViewModel from the same fragment-scoped provider, so both use the instance whose type was
 * set. The adapter is created once and cached, and a back press records an analytics event.
 */
package forum

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.analytics3.EventTracker2
import app.ui.ItemSpacingDecoration
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.entity.ForumEntity

class ForumFragment : BaseListFragment<ForumEntity, ForumViewModel>() {

    private var viewModel: ForumViewModel? = null
    private var type = ""

    override fun createItemDecoration(): ItemSpacingDecoration {
        return ItemSpacingDecoration(
            top = dpToPx(0.5f)
        )
    }

    /**
     * Cached so provideListAdapter returns the same adapter instance every time.
     */
    private var adapter: ForumAdapter? = null

    override fun provideListAdapter(): ForumAdapter {
        // ViewModelProviders.of(this) returns the fragment-scoped instance, so the adapter shares
        // the ViewModel configured in onCreate.
        return adapter ?: ForumAdapter(requireContext(), entrance, createViewModel()).apply {
            adapter = this
        }
    }

    override fun createViewModel(): ForumViewModel {
        val vm =
            ViewModelProviders.of(this, null)[ForumViewModel::class.java]
        return vm
    }

    /**
     * Rebinding every row makes the adapter apply the new theme colors again.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        adapter?.run {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun shouldInterceptBack(): Boolean {
        var forumName = ""
        var forumType = ""
        // An unknown type leaves both strings empty, and that event is still sent.
        when (viewModel?.type) {
            "hot" -> {
                forumName = "click_hotforum_return"
                forumType = "热门论坛页"
            }
            "official" -> {
                forumName = "click_multipleforum_return"
                forumType = "综合论坛页"
            }
            "follow" -> {
                forumName = "click_followforum_return"
                forumType = "关注论坛页"
            }
        }
        EventTracker2.trackLocationEvent(forumName, forumType)
        return super.shouldInterceptBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument gives "", which matches no branch: no subtitle is set, and the
        // ViewModel falls back to hot forums.
        type = arguments?.getString("type") ?: ""
        viewModel = createViewModel()
        viewModel?.type = type
        when (type) {
            "hot" -> {
                setSubtitle("热门论坛")
            }
            "official" -> {
                setSubtitle("综合论坛")
            }
            "follow" -> {
                setSubtitle("关注论坛")
                viewModel?.setPageThreshold(1000)
            }
        }
        // The ViewModel type is set before super.onCreate, so the base class setup already sees
        // the chosen type.
        super.onCreate(savedInstanceState)
    }
}
