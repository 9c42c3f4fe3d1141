/*
 * Shows community articles either as favorites or as browsing history, depending on the "type"
 * argument. That argument is read in onCreate and copied into the view model when the view model
 * is first created. The view model and adapter are each built once and cached, and the adapter
 * needs the view model, so createViewModel must run before provideListAdapter. An EventBus
 * subscription refreshes the favorites list after a community-article favorite changes. History
 * filter options arriving through OptionReceiver are passed on to the adapter.
 */
package app.collection

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics3.CollectionHelper
import app.paging.LoadType
import app.ui.DividerItemDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.feature.entity.ArticleEntity
import game.history.option.HistoryOption
import game.history.option.OptionReceiver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleCollectionFragment : BaseListFragment<ArticleEntity, ArticleCollectionViewModel>(),
    OptionReceiver {

    private var viewModel: ArticleCollectionViewModel? = null
    /**
     * Defaults to "collection" when the argument is absent.
     */
    private var type: String = ArticleCollectionType.COLLECTION.value
    private var adapter: ArticleHistoryAdapter? = null

    override fun shouldSubscribeSync(): Boolean = true

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Posted to the view's message queue rather than applied immediately.
        rootView.post {
            rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        }

        // Swaps the first decoration for a fresh one so its divider drawable is reloaded for the
        // new theme. This is skipped when no decoration has been added yet.
        if ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
            recyclerView?.addItemDecoration(createItemDecoration())
        }
    }

    override fun provideListAdapter(): ArticleHistoryAdapter {
        if (adapter == null) {
            // Throws if createViewModel has not run yet.
            adapter = ArticleHistoryAdapter(requireContext(), viewModel!!, entrance)
        }
        return adapter!!
    }
    override fun createViewModel(): ArticleCollectionViewModel {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(
                ArticleCollectionViewModel::class.java
            )
            // Type is copied only once, when the view model is created; later changes to the
            // fragment's field are not passed on.
            viewModel!!.type = type
        }

        return viewModel!!
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        // Returns null until provideListAdapter has created the adapter.
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so type is already set if the view model is created during
        // it.
        type = arguments?.getString("type", ArticleCollectionType.COLLECTION.value) ?: ArticleCollectionType.COLLECTION.value

        super.onCreate(savedInstanceState)

        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBCollectionChanged) {
        // Browsing-history pages ignore these events.
        if (changed.collectionType == CollectionHelper.CollectionType.COMMUNITY_ARTICLE && type == ArticleCollectionType.COLLECTION.value) {
            // 仅限于 “我的收藏” 下刷新
            viewModel?.loadData(LoadType.REFRESH)
        }
    }

    override fun applyOption(option: HistoryOption) {
        adapter?.setOption(option)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(requireContext()).apply {
            // Throws if the drawable cannot be loaded.
            setDrawable(getDrawable(R.drawable.divider_item_line_space_16, requireContext())!!)
        }
    }

    enum class ArticleCollectionType(val value: String) {
        COLLECTION("collection"),
        HISTORY("history")
    }
}
