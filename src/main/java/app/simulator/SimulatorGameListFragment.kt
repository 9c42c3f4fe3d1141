/*
 * Shows the games for one simulator, given as the "simulator" argument, and keeps each row's
 * download state current. The simulatorEntity field must be set from the arguments before
 * createViewModel or provideListAdapter read it, so onCreate assigns it before calling
 * super.onCreate. Nothing loads on create. Instead, the first onResume schedules one delayed load.
 * Download events update rows only while the fragment is resumed, because the listener is
 * registered in onResume and removed in onPause. An empty result removes this simulator type from
 * the SimulatorViewModel shared at activity scope.
 */
package app.simulator

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import app.analytics.getOrNullSafe
import app.analytics3.AdSettingsHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.download3.DownloadManager
import app.gamelist.GameAndPosition
import app.paging.LoadType
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentSimulatorGameListBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener

class SimulatorGameListFragment : BaseListFragment<GameEntity, SimulatorGameViewModel>() {

    private lateinit var simulatorEntity: SimulatorEntity
    private var adapter: SimulatorGameAdapter? = null
    lateinit var simulatorViewModel: SimulatorViewModel
    private var binding: FragmentSimulatorGameListBinding? = null

    private var refreshed = false

    /**
     * Finds the rows whose indexMap key contains the download's package name. It stores the
     * download in the row's entryMap under its platform only when the game name equals the
     * download name, but it redraws every matched row either way.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(download: DownloadEntity) {
            findGamesByPackage(download.packageName).forEach { result ->
                result.entity?.let { game ->
                    if (game.name == download.name)
                        game.entryMap[download.platform] = download
                }
                adapter?.notifyItemChanged(result.position)
            }
        }

        // An initial report is handled like a change, so rows show the download state present at
        // registration.
        override fun onDataInit(download: DownloadEntity) {
            onDataChanged(download)
        }
    }

    override fun getContentView(): RelativeLayout {
        return FragmentSimulatorGameListBinding.inflate(layoutInflater).apply { binding = this }.root
    }

    override fun shouldLoadOnCreate(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun provideListAdapter(): SimulatorGameAdapter {
        // The adapter is built once and cached, so the listener and findGamesByPackage work on the
        // same instance the list shows.
        var listAdapter = adapter
        if (listAdapter == null) {
            listAdapter = SimulatorGameAdapter(requireContext(), simulatorEntity, this)
            adapter = listAdapter
        }
        return listAdapter
    }

    override fun createItemDecoration(): Nothing? {
        return null
    }

    override fun createViewModel(): SimulatorGameViewModel {
        return ViewModelProviders.of(this, SimulatorGameViewModel.SimulatorGameViewModelFactory(
                HaloApp.getInstance().getApplication(), simulatorEntity.type))
                .get(SimulatorGameViewModel::class.java)
    }

    override fun onChanged(s: List<GameEntity>?) {
        super.onChanged(s)
        // Null and empty lists are treated alike: this type is dropped from the shared view model
        // so it is no longer offered.
        if (s == null || s.isEmpty()) {
            simulatorViewModel.removeByType(simulatorEntity.type)
        }
    }

    fun getFirstItemView(): View? {
        // Adapter position 1 holds the first game, matching the position-minus-one mapping in
        // findGamesByPackage.
        return (recyclerView.findViewHolderForAdapterPosition(1))?.itemView
    }

    private fun findGamesByPackage(packageName: String): List<GameAndPosition> {
        val games = arrayListOf<GameAndPosition>()
        // The key test is a substring match, so a key can match more than one package name. For
        // example, the entry ("com.x.game", 3) yields entityList[2] with position 3. Positions
        // with no entity are skipped.
        viewModel.indexMap.forEach { (key, value) ->
            if (key.contains(packageName)) {
                val offset = value
                var game: GameEntity? = null
                adapter?.entityList?.let {
                    game = it.getOrNullSafe(offset - 1)
                }
                game?.let {
                    games.add(GameAndPosition(it, offset))
                }
            }
        }
        return games
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.apply {
            simulatorEntity = this.getParcelable("simulator") ?: SimulatorEntity()
        }
        super.onCreate(savedInstanceState)
        val key = ""
        simulatorViewModel = if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), null).get(SimulatorViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), null).get(key, SimulatorViewModel::class.java)
        }

        binding?.apply {
            AdSettingsHelper.findFirstAdByLocation("simulator_game")?.let { ad ->
                this.simulatorGameLayout.setOnClickListener { view ->
                    onAdClick(ad, this@SimulatorGameListFragment, view)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The load runs 200 ms later, on the UI executor. It is scheduled only while refreshed is
        // false, and onRefreshDelayed sets refreshed once it runs.
        if (!refreshed) AppExecutors.uiExecutor.executeWithDelay({ onRefreshDelayed(this) }, 200L)
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // When the adapter reports its recent tag as gone, loading is shown and the flag is
        // cleared, so this happens once per occurrence.
        if (adapter?.getRecentTagGone() == true) {
            showLoading()
            adapter?.setRecentTagGone(false)
        }
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun showContent() {
        super.showContent()
        // Only the first showContent across fragments sharing this activity view model sets
        // loadingLiveData to true. After that, firstLoad stays false.
        if (simulatorViewModel.firstLoad) {
            simulatorViewModel.loadingLiveData.value = true
            simulatorViewModel.firstLoad = false
        }
    }

    private fun onRefreshDelayed(fragment: SimulatorGameListFragment) {
        fragment.viewModel.loadData(LoadType.NORMAL)
        fragment.refreshed = true
    }


    fun refreshAdapter() {
        adapter?.exitManageMode()
    }

    private fun onAdClick(ad: SettingsEntity.AD, fragment: SimulatorGameListFragment, view: View) {
        ad.title
        AnalyticsEvents.logSimulatorAdClick()
        // Logs the ad click, then opens the ad's link with a fixed source label and an empty extra
        // argument.
        GameNavigator.openLink(fragment.requireContext(), ad.toLinkEntity(), "(模拟器游戏-广告位)", "")
    }

}
