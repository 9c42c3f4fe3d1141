/*
 * Shows games passed in through the fragment arguments and keeps their download state current.
 * onCreate reads the games, maps a composite key for each one to its list index and attaches the
 * download entries found by name. onViewCreated then builds the adapter over that same list.
 * Download data changes (while resumed) and delete events update the matching game's entryMap and
 * refresh just that row, while a package install or uninstall rebinds every row. Leaving through
 * the toolbar or a row click finishes the activity.
 */
package app.lanvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentLanveLorBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import app.download3.DownloadManager
import download2.DownloadEntity
import download2.DownloadListener
import app.analytics.getColor
import app.analytics3.EventReporter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui3.BaseSyncFragment

class LanveLorFragment : BaseSyncFragment<Any>() {
    private var games = arrayListOf<GameEntity>()
    private lateinit var mAdapter: LanveLorAdapter
    private var packageIndexMap = hashMapOf<String, Int>() // 包名+位置+游戏id -> index

    lateinit var mBinding: FragmentLanveLorBinding

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        mBinding = FragmentLanveLorBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        mBinding.run {
            root.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            normalTitle.setTextColor(getColor(R.color.text_primary, requireContext()))
            tipTv1.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            tipTv2.setTextColor(getColor(R.color.text_primary, requireContext()))
        }
        // The check is needed because a night-mode change can arrive before onViewCreated has
        // assigned mAdapter.
        if (::mAdapter.isInitialized) mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
    }

    /**
     * 记录游戏的匹配键与列表位置，并初始化下载信息
     */
    private fun indexGame(game: GameEntity, index: Int) {
        // The key joins every apk package name, the simulator package, the index and the game id.
        // For example, apks "a.b" and "c.d", no simulator, index 2 and id "g1" give
        // "a.bc.dnull2g1".
        packageIndexMap["${game.validApkList.fold("") { packageNames, apk -> packageNames + apk.packageName }}${game.simulator?.apk?.packageName}$index${game.gameId}"] = index
        game.gameLocation = GameEntity.GameLocation.INDEX
        // The entries are keyed by platform, which the listeners below use to add and remove them.
        game.entryMap = DownloadManager.getInstance().getEntriesByName(game.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list is stored under the GameEntity class name. A missing argument gives an empty
        // list.
        games = arguments?.getParcelableArrayList(GameEntity::class.java.name) ?: arrayListOf()
        packageIndexMap.clear()
        var index = 0
        // Indexes are assigned in list order, so each stored index points at the same game in
        // games and in the adapter.
        games.forEach {
            indexGame(it, index++)
        }
        mBinding.normalToolbar.setNavigationOnClickListener {
            EventReporter.reportEvent("external_show", "进入首页", "", "")
            requireActivity().finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // An install or uninstall can change any row's button, so the whole list is rebound.
        if (busFour.isInstalledOrUninstalled()) mAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.listRv.run {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = LanveLorAdapter(requireContext(), games) {
                requireActivity().finish()
            }.also {
                mAdapter = it
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" is handled. A key matches when it contains both the package name and the
        // game id as substrings, and every matching row has that platform's entry removed.
        if ("delete" == status.status) {
            packageIndexMap.keys.forEach {
                if (it.contains(status.packageName) && it.contains(status.gameId)) {
                    packageIndexMap[it]?.let {  index ->
                        if (index < games.size) {
                            games[index].entryMap.remove(status.platform)
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the download manager holds this listener only while the
        // fragment is resumed.
        DownloadManager.getInstance().unregisterDataWatcher(_downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(_downloadListener)
    }

    private val _downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            packageIndexMap.keys.forEach {
                if (it.contains(downloadEntity.packageName) && it.contains(downloadEntity.gameId)) {
                    packageIndexMap[it]?.let {  index ->
                        if (index < games.size) {
                            // put replaces any earlier entry for the same platform, then only that
                            // row is rebound.
                            games[index].entryMap.put(downloadEntity.platform, downloadEntity)
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
