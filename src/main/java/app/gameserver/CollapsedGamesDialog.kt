/*
 * Shows a bottom-sheet dialog that lists the games passed in through fragment arguments, followed
 * by a "no more" footer row, and keeps each row's download state current. The static show method
 * packs the list, link text and page location into a Bundle and sets the exposure factory directly
 * on the instance. onCreate unpacks these values and builds an index from package name to row.
 * While the dialog is resumed, a download watcher looks up each changed package in that index and
 * refreshes the matching rows. The adapter caches each row's exposure event by position for the
 * scroll listener, and every dismissal logs a close event.
 */
package app.gameserver

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.dpToPx
import app.analytics3.DialogHelper
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureScrollListener
import app.download.exposure.ExposureProvider
import app.download3.DownloadManager
import app.ui.IntervalItemDecoration
import app.ui3.BaseBottomDialogFragment
import app.util.ActivityStack
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogCollapsedGamesBinding
import com.gh.gamecenter.databinding.ItemGameServerTestV2Binding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import download2.DownloadListener
import app.adapter.BaseRecyclerAdapter
import ui.holder.FooterViewHolder

class CollapsedGamesDialog : BaseBottomDialogFragment<DialogCollapsedGamesBinding>() {

    /**
     * Built on first access through the adapter getter. onViewCreated, onConfigChanged and the
     * download watcher all share this one instance.
     */
    private val adapterLazy = lazy {
        GameListAdapter()
    }

    /**
     * Row position equals list index, and the footer sits at gameList.size. The list is assigned
     * in onCreate, so nothing may read it before then.
     */
    private lateinit var gameList: ArrayList<GameEntity>

    private lateinit var exposureListener: ExposureScrollListener

    override fun onConfigChanged() {
        super.onConfigChanged()
        // Rebinds every item, footer included, so values resolved during bind, such as the footer
        // background color, are read again.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty list when the arguments or the key are missing. getItemCount then
        // returns 0, so not even the footer shows.
        @Suppress("DEPRECATION") gameList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("game", GameEntity::class.java)
        } else {
            arguments?.getParcelableArrayList("game")
        } ?: arrayListOf()
        linkText = arguments?.getString("name", "") ?: ""
        // The key is PageLocation's simple class name, matching what show writes.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let {
                pageLocation =
                    it.getParcelable(PageLocation::class.java.simpleName, PageLocation::class.java)
            }
        } else {
            arguments?.let {
                pageLocation = it.getParcelable(PageLocation::class.java.simpleName)
            }
        }

        // Must run after gameList is assigned, because it iterates the list. The download watcher
        // depends on the map it builds.
        refreshGameIndex()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss runs on any dismissal, including the close button, so every close logs this
        // event.
        Analytics.logClickEvent(
            "其他游戏弹窗",
            linkText,
            "关闭其他游戏弹窗",
            pageLocation?.pageName,
            pageLocation?.pageId,
            pageLocation?.pageBusinessId,
            pageLocation?.position,
            pageLocation?.pageBusinessName
        )
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the watcher only receives updates while the
        // dialog is resumed.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTv.text = "其他${gameList.size}款游戏"

        binding.closeIv.setOnClickListener { dismiss() }

        // Created after the adapter exists. It reads exposure events back from the adapter as an
        // ExposureProvider.
        exposureListener = ExposureScrollListener(this@CollapsedGamesDialog, adapter)
        binding.gameRv.apply {
            val layoutManager = LinearLayoutManager(requireContext())
            this.layoutManager = layoutManager
            adapter = this@CollapsedGamesDialog.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            addItemDecoration(IntervalItemDecoration(requireContext(), 12f, false, R.color.transparent))
            addOnScrollListener(exposureListener)
        }
    }

    private val adapter: GameListAdapter
        get() = adapterLazy.value

    /**
     * Maps a package name to the row positions of games that ship that package. A game with
     * several APKs appears under each of its packages.
     */
    private val gameIndexMap = ArrayMap<String, ArrayList<Int>>()

    var exposureProviderValue: ((gameEntity: GameEntity, position: Int) -> ExposureEvent)? = null

    /**
     * Rebuilds the map from scratch. Example: games [A{p1}, B{p1, p2}] give p1→[0, 1] and p2→[1].
     * A game with no valid APKs is never indexed, so it receives no download updates. A package
     * listed twice in one game adds that index twice.
     */
    fun refreshGameIndex() {
        gameIndexMap.clear()
        gameList.forEachIndexed { index, gameEntity ->

            // 建立 packageName 与 gameList 中 GameEntity 的索引关系
            if (gameEntity.validApkList.isNotEmpty()) {
                gameEntity.validApkList.forEach { apk ->
                    var indexList = gameIndexMap[apk.packageName]
                    if (indexList == null) {
                        indexList = arrayListOf()
                        gameIndexMap[apk.packageName] = indexList
                    }
                    indexList.add(index)
                }
            }
        }
    }

    /**
     * Declared inner so it can read the dialog's gameList, pageLocation and linkText.
     */
    inner class GameListAdapter() : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureProvider {

        /**
         * Filled during bind and keyed by adapter position. It may hold null when no exposure
         * factory was set.
         */
        private val exposureEvents = SparseArray<ExposureEvent>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // VIEW_TYPE_GAME inflates a game card. Every other type gets the shared refresh
            // footer.
            return if (viewType == VIEW_TYPE_GAME) {
                GameServerTestViewHolder(
                    ItemGameServerTestV2Binding.inflate(getLayoutInflater(parent), parent, false)
                )
            } else {
                val view =
                    mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GameServerTestViewHolder) {
                val gameEntity = gameList[position]
                val pageLocation = pageLocation
                // A game row is bound, and its exposure event created, only when pageLocation is
                // present.
                if (pageLocation != null) {
                    val exposureEvent = exposureProviderValue?.invoke(gameEntity, position)
                    exposureEvents.put(position, exposureEvent)
                    holder.bindItem(
                        holder, gameEntity, this,
                        "新游开测", exposureEvent,
                        "其他游戏弹窗", linkText, pageLocation
                    )
                }
            }
            // Styles the footer as a fixed 24dp, non-clickable "load over" hint with the loading
            // spinner hidden.
            if (holder is FooterViewHolder) {
                val itemView = holder.itemView
                val backgroundColor = getColor(R.color.ui_background, mContext)
                itemView.setBackgroundColor(backgroundColor)
                val layoutParams = itemView.layoutParams
                val dp2px = 24f.dpToPx()
                layoutParams.height = dp2px
                itemView.layoutParams = layoutParams
                holder.loading.visibility = View.GONE
                holder.itemView.isClickable = false
                holder.hint.setText(R.string.load_over_hint)
            }
        }

        override fun getItemCount(): Int {
            // Example: 3 games give 4 items, with positions 0–2 as games and 3 as the footer. An
            // empty list gives 0 items.
            return if (gameList.isNotEmpty()) gameList.size + 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is always the footer, which is why onBindViewHolder never indexes
            // gameList with it.
            return if (position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_GAME
        }

        override fun getExposureAt(pos: Int): ExposureEvent? {
            // Returns null for positions that have not been bound yet.
            return exposureEvents[pos]
        }

        override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
            // Rows expose a single event each, so there is no multi-event list.
            return null
        }

    }

    private var linkText: String = ""

    private var pageLocation: PageLocation? = null

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Packages that are not in the index are ignored. getOrNull skips any index that is
            // past the end of the list.
            gameIndexMap[downloadEntity.packageName]?.let { indexList ->
                indexList.forEach { index ->
                    gameList.getOrNull(index)?.let { gameEntity ->
                        GameDownloadHelper.updateDownloadQueue(
                            gameEntity,
                            downloadEntity,
                            adapter,
                            index,
                        )
                    }
                }

                // 解压失败且对应条目可见时弹出提示
                if ("FAILURE" == downloadEntity.meta["unzip_status"]) {
                    // Shows the unzip-failure dialog at most once per callback, and only when at
                    // least one of the package's rows currently has a laid-out view. Rows without
                    // a view are passed over with continue.
                    for (position in indexList) {
                        val layoutManager = binding.gameRv.layoutManager
                        val view = layoutManager?.findViewByPosition(position) ?: continue
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                        break
                    }
                }
            }
        }
    }

    companion object {


        /**
         * Returns true if any fragment in the activity's support fragment manager is this dialog.
         * show uses this to avoid opening a second copy.
         */
        fun isShowing(activity: FragmentActivity): Boolean {
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is CollapsedGamesDialog) return true
            }
            return false
        }


        /**
         * VIEW_TYPE_GAME 游戏卡片
         */
        const val VIEW_TYPE_GAME = 0

        /**
         * VIEW_TYPE_FOOTER 无更多
         */
        const val VIEW_TYPE_FOOTER = 1

        /**
         * Uses the context when it is a FragmentActivity, otherwise the top activity from
         * ActivityStack, and throws if neither is a FragmentActivity. Returns without doing
         * anything if a copy is already showing. The exposure lambda is assigned to the instance
         * rather than put in the Bundle.
         */
        @JvmStatic
        fun show(context: Context?, gameList: ArrayList<GameEntity>, linkText: String, pageLocation: PageLocation, exposureInvoke: (gameEntity: GameEntity, position: Int) -> ExposureEvent) {
            val activity: FragmentActivity
            if (context is FragmentActivity) {
                activity = context
            } else {
                val topActivity = ActivityStack.getInstance().topActivity
                if (topActivity is FragmentActivity) {
                    activity = topActivity
                } else {
                    throw IllegalStateException("current activity context must be FragmentActivity")
                }
            }
            if (isShowing(activity)) return

            val dialog = CollapsedGamesDialog()
            val args = Bundle().apply {
                putParcelableArrayList("game", gameList)
                putString("name", linkText)
                putParcelable(PageLocation::class.simpleName, pageLocation)
            }
            dialog.arguments = args
            dialog.exposureProviderValue = exposureInvoke
            dialog.show(activity.supportFragmentManager, CollapsedGamesDialog::class.java.name)
        }


    }
}
