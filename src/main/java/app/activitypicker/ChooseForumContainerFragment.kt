/*
 * Shows one tab of a forum picker: followed forums, hot forums or search results, chosen by the
 * type string that newInstance places in the arguments. onLazyLoad reads that type before the base
 * list loads. createViewModel passes the type, the search key, the search type and the host
 * intent's source entrance to a ForumListViewModel factory. Search terms arrive through the shared
 * SearchTrackViewModel observed in onViewInflated and go through applySearch, which refreshes the
 * view model. Tapping a row either returns the forum to ChooseForumActivity or opens the forum
 * detail page, and clicks send analytics events.
 */
package app.activitypicker

import app.analytics.ForumTracker
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import app.ui2.PageTracker
import app.paging.ListAdapter
import search.viewmodel.SearchTrackViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.util2.TextUtil

class ChooseForumContainerFragment : ListFragment<ForumEntity, ForumListViewModel>() {
    companion object {
        fun newInstance(type: ForumListType): Fragment {
            // The key must match the one onLazyLoad reads back, and the enum's value string is
            // stored, not its name.
            val bundle = bundleOf(Pair("choose_forum_type", type.value))

            return ChooseForumContainerFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Stays empty until onLazyLoad reads the arguments, so checks on the type that run earlier
     * compare against an empty string.
     */
    private var type = ""
    private var searchKey = ""
    /**
     * Stays true after a non-empty load, so only an empty followed-forums result sets it false.
     */
    private var shouldAutoChoose = true
    private var searchType = SearchType.DEFAULT.value
    /**
     * Cached so that createAdapter hands back the same adapter instance on every later call.
     */
    private var sectionAdapter: ForumAdapter? = null
    private var tabTitle = ""
    /**
     * True unless the arguments carry key_is_auto_load set to false, and only search tabs act on
     * it in onViewInflated.
     */
    private var autoLoad = true

    // Shared with the parent fragment when there is one, otherwise scoped to this fragment
    val chooseViewModel: SearchTrackViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    /**
     * Search results get no pull-to-refresh, and a new query refreshes through updateSearch
     * instead.
     */
    override fun isRefreshEnabled() = type != ForumListType.SEARCH.value

    enum class ForumListType(val value: String) {
        ATTENTION("attention"),
        HOT("hot"),
        SEARCH("search")
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Re-applies the surface colour to the empty-state view after a theme switch, matching
        // what onLazyLoad sets.
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
    }

    override fun onDataLoaded(list: MutableList<ForumEntity>?) {
        super.onDataLoaded(list)
        // With no followed forums the picker switches to the hot forums tab. Later loads leave it
        // alone even if they come back empty.
        if (type == ForumListType.ATTENTION.value && shouldAutoChoose) {
            // A null list counts as empty here, and the host must be ChooseForumActivity because
            // the cast below throws for any other activity.
            if (list.isNullOrEmpty()) {
                (requireActivity() as ChooseForumActivity).setCurrentTab(1)
                shouldAutoChoose = false
            }
        }
    }

    override fun createAdapter(): ListAdapter<ForumEntity> {
        // The first lambda receives a zero-based position and sends position + 1, so the top row
        // reports 1. The second lambda handles choosing the forum.
        return sectionAdapter ?: ForumAdapter(
            requireContext(),
            type,
            mListViewModel as ForumListViewModel,
            entrance,
            { position, entity, button ->
                AnalyticsEvents.trackSearchBbsClickDetail(searchType, searchKey, entity.id, position + 1, TextUtil.stripHtml(entity.name), button, (mListViewModel as ForumListViewModel).sourceEntrance)
                // Reads the search key from the view model rather than the fragment field, and
                // applySearch sets both together.
                ForumTracker.trackSearchForumClick(PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageName, (mListViewModel as ForumListViewModel).sourceEntrance, (mListViewModel as ForumListViewModel).searchKey, SearchType.fromValue(searchType).toChinese(), entity.id, TextUtil.stripHtml(entity.name), entity.typeName)
            },
            { entity, _ ->
                if (requireActivity() is ChooseForumActivity) {
                    (requireActivity() as ChooseForumActivity).finishWithCommunity(entity)
                    // Reports the tab title set in onLazyLoad and labels the forum by whether its
                    // type is game_bbs.
                    EventTracker.trackEntranceBbsEvent("click_select_forum_panel_forum", tabTitle, entity.id, if (entity.type == "game_bbs") "游戏论坛" else "综合论坛")
                } else {
                    // Outside the picker activity, a tap opens the forum detail page instead of
                    // returning a result.
                    requireActivity().startActivity(ForumDetailActivity.buildIntent(requireContext(), entity.id, "搜索论坛"))
                }
            }
        ).also { sectionAdapter = it }
    }

    /**
     * No row dividers are drawn.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createViewModel(): ForumListViewModel {
        // Falls back to an empty source entrance when the host intent lacks the extra or there is
        // no activity.
        val sourceEntrance = activity?.intent?.getStringExtra("source_entrance") ?: ""
        // ViewModelProviders returns an existing model for this fragment if one is retained, so
        // the factory's values apply only on first creation.
        return ViewModelProviders.of(this, ForumListViewModel.ForumListViewModelFactory(type, searchKey, searchType, sourceEntrance)).get(ForumListViewModel::class.java)
    }

    fun applySearch(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
        // If the view model does not exist yet, only the fragment fields keep the new key and
        // type.
        mListViewModel?.updateSearch(searchKey, searchType)
    }

    override fun onLazyLoad() {
        // Missing arguments leave the type empty, which falls through to the search-result title
        // below.
        type = arguments?.getString("choose_forum_type") ?: ""
        tabTitle = when {
            type == ForumListType.ATTENTION.value -> "我的关注tab"
            type == ForumListType.HOT.value -> "热门论坛tab"
            else -> "搜索结果"
        }
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
        // Runs after the type and title are set, so the base-class load sees the real tab type.
        super.onLazyLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the flag is already set when base-class setup runs.
        autoLoad = arguments?.getBoolean("key_is_auto_load", true) ?: true
        super.onCreate(savedInstanceState)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // The view model's init does not load search tabs, so this starts the first query with the
        // current key, which is empty unless applySearch already ran.
        if (autoLoad && type == ForumListType.SEARCH.value) {
            mListViewModel?.updateSearch(searchKey, searchType)
        }
        // Each emission is destructured into key and type, and observing with viewLifecycleOwner
        // stops delivery once the view is destroyed.
        chooseViewModel.searchKey.observe(viewLifecycleOwner) { (key, type) -> applySearch(key, type) }
    }
}
