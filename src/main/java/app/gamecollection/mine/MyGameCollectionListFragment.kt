/*
 * Shows the list loaded by MyGameCollectionViewModel in a BaseListFragment, with a create button,
 * an empty-state image and a link to a rules web page. The fragment builds its
 * MyGameCollectionAdapter once from the shared view model. It then observes that view model's
 * delete and contribute results to remove rows, log an analytics event and reload. An EventBus
 * event after a collection is created also triggers a reload. A toolbar menu item opens the
 * collection square, and the menu icon and view colours are reapplied when night mode changes.
 */
package app.gamecollection.mine

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setBackgroundColorRes
import app.analytics.showRegulationTestDialogForFragment
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.json2.json
import app.paging.ListAdapter
import app.paging.LoadType
import app.ui.IntervalItemDecoration
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.main.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.FragmentMyGameCollectionListBinding
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyGameCollectionListFragment : BaseListFragment<GamesCollectionEntity, MyGameCollectionViewModel>() {

    /**
     * Assigned only in getContentView, so any use before the view exists throws;
     * onNightModeChanged guards against that with isInitialized.
     */
    private lateinit var mBinding: FragmentMyGameCollectionListBinding

    /**
     * Created once in provideListAdapter and then reused, so the delete observer and the
     * night-mode refresh act on the same instance the base list was given.
     */
    private var adapter: MyGameCollectionAdapter? = null

    override fun getLayoutId(): Int = 0

    override fun getContentView(): View {
        // Inflated with no parent, and its root serves as the content view in place of a layout
        // id.
        mBinding = FragmentMyGameCollectionListBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun provideListAdapter(): ListAdapter<*> {
        if (adapter == null) {
            // This path label is the same string used for the subtitle, the analytics source and
            // the square navigation below.
            adapter = MyGameCollectionAdapter(requireContext(), viewModel, entrance, "我的游戏单")
        }

        return adapter!!
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        (requireActivity() as ToolBarActivity).findMenuItem(R.id.menu_game_collection_square)?.setIcon(R.drawable.ic_menu_game_collection_square)
        // Rebinding every row, footer included, runs each holder's bind again so it picks up the
        // current colour resources.
        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        if (this::mBinding.isInitialized) {
            mBinding.root.setBackgroundColorRes(R.color.ui_background)
            mBinding.listContainer.setBackgroundColor(R.color.ui_surface.getColor(requireContext()))
            mBinding.createBtn.background = R.drawable.textview_concern_red_up_round.getDrawable(requireContext())
            mBinding.specificationLinkTv.setTextColor(R.color.text_theme.getColor(requireContext()))
            mBinding.reuseTvNoneData.setTextColor(R.color.text_instance.getColor(requireContext()))
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)
        when (item?.itemId) {
            // Other menu ids get no action beyond the super call.
            R.id.menu_game_collection_square -> GameNavigator.openGameCollectionSquare(requireContext(), "我的游戏单")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker2.trackEmptyBbsEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        if (changed.type == "createGameCollectionSuccess")
            viewModel.loadData(LoadType.REFRESH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitle("我的游戏单")
        inflateMenu(R.menu.menu_my_game_collection)

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            // When the deleted entity is not found, index is -1 and the adapter's list is left
            // as it is.
            val index = adapter?.getEntityList()?.indexOf(it) ?: -1
            if (index < 0) return@observe
            // Removing the row before the emptiness check means the last deletion switches to the
            // empty view instead of animating a removal.
            adapter?.getEntityList()?.removeAt(index)
            if (adapter?.getEntityList()?.isEmpty() == true) {
                showEmpty()
            } else {
                // With items left, only the removed position is notified, and the rows after it
                // shift up by one.
                adapter?.notifyItemRemoved(index)
            }
            showToast("删除成功")
        }

        viewModel.contributeResult.observe(viewLifecycleOwner) {
            // Logs the submitted collection's game count, title and id, then reloads so the list
            // fetches its new state.
            Analytics.logEvent("GameCollectContributeSuccess", json {
                put("source_entrance", "我的游戏单")
                put("game_num", it.count?.game)
                put("game_collect_title", it.title)
                put("game_collect_id", it.id)
            })
            viewModel.loadData(LoadType.REFRESH)
        }

        // The empty-state image reuses the create button's click, so both go through the
        // regulation dialog in onPublishClick.
        mBinding.createBtn.setOnClickListener { onPublishClick(it) }
        mBinding.reuseNoneDataIv.setOnClickListener { onEmptyButtonClick(it) }
        mBinding.specificationLinkTv.setOnClickListener { onPrivacyClick(it) }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return IntervalItemDecoration(requireContext(), 16.0f, true, R.color.transparent)
    }

    private fun onPublishClick(view: View) {
        // The editor opens only from the callback passed to showRegulationTestDialogForFragment.
        showRegulationTestDialogForFragment {
            startActivity(GameCollectionEditActivity.createCreateIntent(requireContext(), entrance, "我的游戏单"))
        }
    }

    private fun onEmptyButtonClick(view: View) {
        // performClick runs the create button's listener just as a real tap would.
        mBinding.createBtn.performClick()
    }

    private fun onPrivacyClick(view: View) {
        startActivity(WebActivity.createTitledUrlIntent(requireContext(), "游戏单管理规范", "https://and-static.example/page/privacy_policies/game_collection.html"))
    }
}
