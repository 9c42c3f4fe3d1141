/*
 * A list screen for installed games, backed by a GameListViewModel built with the "installed" key
 * and drawn by GameSaveListAdapter. Its content view comes from a lazily inflated
 * FragmentListBaseBinding rather than a layout id, which is why getLayoutId returns 0. Once the
 * view is created it fills in the empty-state texts and logs the tab-selection events, and on a
 * night-mode change it drops the recycled holders and rebinds every row.
 */
package app.lorravex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.config.AppHolder
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics3.AnalyticsEvents
import app.paging.ListAdapter

class InstalledFenriRexFragment : ListFragment<GameEntity, GameListViewModel>() {
    /**
     * Lazy, so the binding is inflated once, on first access through getContentView or
     * onViewCreated.
     */
    private val mBinding: FragmentListBaseBinding by lazy {
        FragmentListBaseBinding.inflate(
            layoutInflater,
        )
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Clearing the pool stops old holders from being reused, and the range notify rebinds
        // every position so colors are resolved again.
        mListRv?.recycledViewPool?.clear()
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
    }

    override fun getLayoutId() = 0

    override fun getContentView() = mBinding.root

    private lateinit var mViewModel: GameListViewModel
    private var adapter: GameSaveListAdapter? = null

    override fun createAdapter(): ListAdapter<GameEntity> {
        // Returns the adapter built earlier if one exists; apply stores a new one so that later
        // calls get the same instance.
        return adapter ?: GameSaveListAdapter(
            requireContext(),
            mViewModel
        ).apply { adapter = this }
    }

    override fun createViewModel(): GameListViewModel {
        // The factory passes the application and the "installed" key into the view model.
        val factory    = GameListViewModel.ViewModelFactory(
            AppHolder.getApp(),
            "installed"
        )
        // Assigns mViewModel as a side effect, so this must run before createAdapter; otherwise
        // reading the lateinit field throws.
        return ViewModelProviders.of(this,factory).get(GameListViewModel::class.java).also { mViewModel = it }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mBinding.reuseNoneData.reuseNoneDataDescTv.visibility = View.VISIBLE
        mBinding.reuseNoneData.reuseNoneDataDescTv.text = "快去看看好玩的存档游戏吧！"
        mBinding.reuseNoneData.reuseNoneDataTv.text = "这儿还没有内容哟~"
        AnalyticsEvents.trackTabOnlyEvent("已安装游戏")
        Analytics.logEvent("CloudSaveGameTopicTabSelected","tab_name","已安装游戏",)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Sets the root background to the surface color, after the base class has finished
        // inflating the view.
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }
}
