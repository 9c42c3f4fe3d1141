/*
 * Shows a non-cancelable sliding bottom dialog that tracks one game's download and offers shortcut
 * cards for a zone page, a gift list, a server calendar or an overlay-permission request.
 * onViewCreated reads the game and extras from the arguments and builds a GameDetailViewModel.
 * Each emission of its items list picks a layout, rebinds the cards and the trapezoid download
 * button, and every card click opens its target and logs a click event. A DownloadListener,
 * registered in onResume and removed in onPause, rewrites the button from the download status. An
 * activity-scoped PermissionViewModel is set true on creation and false on dismiss, unless
 * onResume closed the dialog over a version mismatch.
 */
package app.gamedetail

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.analytics.isSmoothOrVGame
import app.analytics3.GameLauncher
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.download3.DownloadManager
import app.gamedetail.GameDetailViewModel.DetailItem
import app.installed2.InstalledGameManager
import app.ui3.SlidingDialogFragment
import app.util2.DurationFormat
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.ShellActivity.FragmentType
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.FragmentDialogSpecialDownloadBinding
import com.gh.gamecenter.feature.entity.GameDetailServer
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.view.TrapezoidDownloadButton
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersCalendarActivity
import com.gh.ndownload.NDownloadService
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import gamedetail.DorsaniaListFragment
import app.download.overlay.OverlayPermissionHelper
import java.util.ArrayList
import kotlin.math.ceil

class SpecialDownloadDialog : SlidingDialogFragment() {
    private var gameEntity: GameEntity? = null

    /**
     * Null until the first items emission runs bindContentList, so listener updates before then do
     * nothing through the safe calls.
     */
    private var downloadButton: TrapezoidDownloadButton? = null

    private var tipsContainer: View? = null

    private var contentViewModel: GameDetailViewModel? = null

    private var dialogStateViewModel: PermissionViewModel? = null

    /**
     * Set only in onResume when the offered version differs from the installed one; it stops
     * onDismiss from writing false into the shared PermissionViewModel.
     */
    private var skipDismissReport = false

    /**
     * Raised when the permission card is tapped, then checked and cleared in onResume after the
     * user returns from the system settings.
     */
    private var awaitingOverlayPermission = false

    /**
     * Containers are paired with content items in this order, and only the IDs found in the
     * inflated layout take part.
     */
    private val trapezoidContainerIds = arrayOf(
        R.id.rightBottomTrapezoidContainer,
        R.id.leftTrapezoidContainer,
        R.id.centerTrapezoidContainer,
        R.id.rightTrapezoidContainer
    )

    private val pausedText by lazy {
        context?.getString(R.string.paused)
    }

    /**
     * Events for other games are ignored by the gameId check, and each status maps to a fixed
     * progress and label on the button.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity?) {
            if (downloadEntity?.gameId == gameEntity?.gameId) {
                when (downloadEntity?.status) {
                    DownloadStatus.pause -> {
                        // ceil rounds the label up, so a percent of 37.4 is shown as "38%"
                        // followed by the paused text.
                        val percent = ceil(downloadEntity.percent.toDouble()).toInt()
                        downloadButton?.setProgress((downloadEntity.percent / 100).toFloat())
                        downloadButton?.setText("$percent% $pausedText")
                    }

                    DownloadStatus.cancel -> {
                        // A cancelled download whose package can still be launched turns the
                        // button into a launch button; otherwise the dialog closes.
                        if (PackageUtils.canLaunch(context, downloadEntity.packageName)) {
                            showLaunchState(downloadEntity.packageName)
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }

                    DownloadStatus.done -> {
                        downloadButton?.setProgress(1f)
                        // The button's click handler from bindContentList installs the entry when
                        // its status is done.
                        downloadButton?.setText(context?.getString(R.string.install) ?: "")
                    }

                    else -> {
                        downloadButton?.setProgress((downloadEntity!!.percent / 100).toFloat())
                        // All other statuses show the current speed, and a null speed is formatted
                        // as 0.
                        downloadButton?.setText(DurationFormat.formatSpeed(downloadEntity?.speed ?: 0))
                    }
                }
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            // The first snapshot takes the same path as later changes, so the button is correct as
            // soon as the listener is registered.
            onDataChanged(downloadEntity)
        }
    }

    /**
     * An empty or null list inflates the _2 layout, one item inflates _3, and two or more inflate
     * the multi layout; each variant carries its own set of trapezoid containers.
     */
    private fun createContentView(contentList: ArrayList<DetailItem>?): View {
        return when {
            contentList.isNullOrEmpty() -> layoutInflater.inflate(R.layout.fragment_dialog_special_download_2, null)
            contentList.size == 1 -> layoutInflater.inflate(R.layout.fragment_dialog_special_download_3, null)
            else -> layoutInflater.inflate(R.layout.fragment_dialog_special_download_multi, null)
        }
    }

    private val binding: FragmentDialogSpecialDownloadBinding by lazy {
        FragmentDialogSpecialDownloadBinding.inflate(layoutInflater)
    }

    override fun getRootView(): ConstraintLayout {
        return binding.root
    }

    override fun getTouchTarget(): Nothing? {
        return null
    }

    /**
     * The views are looked up again on every call because the observer replaces the content view
     * before calling this.
     */
    private fun bindContentList(contentList: ArrayList<DetailItem>) {
        downloadButton = binding.root.findViewById(R.id.downloadBtn)
        tipsContainer = binding.root.findViewById(R.id.tipsContainer)

        var index = 0
        val container = ArrayList<ViewGroup>()

        trapezoidContainerIds.forEach {
            val view = binding.root.findViewById<ViewGroup?>(it)
            if (view != null) {
                container.add(view)
            }
        }

        // 容器多于内容时，隐藏并移除中间的容器
        if (container.size > contentList.size) {
            container.findLast { it.id == R.id.centerTrapezoidContainer }?.let {
                it.visibility = View.GONE
                container.remove(it)
            }
        }

        // Each remaining container takes the next item, so the chosen layout must leave no more
        // containers than items; otherwise contentList[index++] throws.
        container.forEach {
            val detail = contentList[index++]
            val titleIv = it.findViewById<ImageView>(R.id.titleIv)
            val hintTextView = it.findViewById<TextView>(R.id.hintTv)
            // The first non-null field decides the card, in the order zone URL, gift list, server,
            // then permission. An item that matches none keeps the layout defaults and gets no
            // click handler.
            when {
                detail.zoneUrl != null -> {
                    titleIv.setImageResource(R.drawable.ic_special_download_text_game_stretegy)
                    hintTextView.setText(getString(R.string.special_download_tips_head_to_immediately))
                    it.setOnClickListener {
                        GameNavigator.openWebPage(requireContext(), detail.zoneUrl)
                        reportDownloadEvent(gameEntity!!, "游戏专区", true)
                    }
                }

                detail.dorsaniaList != null -> {
                    titleIv.setImageResource(R.drawable.ic_special_download_text_gift)
                    hintTextView.setText(getString(R.string.special_download_tips_collect_immediately))
                    it.setOnClickListener {
                        val gameName = gameEntity?.displayName ?: ""
                        // If gameEntity is null, empty strings are passed as the id and name.
                        val gameId = gameEntity?.gameId ?: ""
                        val data = DorsaniaListFragment.createArguments(gameId, gameName, detail.dorsaniaList)
                        startActivity(ShellActivity.createIntentWithData(requireContext(), FragmentType.SIMPLE_DORSANIA_LIST, data))
                        reportDownloadEvent(gameEntity!!, "游戏礼包", true)
                    }
                }

                detail.server != null -> {
                    titleIv.setImageResource(R.drawable.ic_special_download_text_server_canlendar)
                    hintTextView.setText(getString(R.string.special_download_tips_check_detail))
                    it.setOnClickListener {
                        requireContext().startActivity(ServersCalendarActivity.createIntent(requireContext(), gameEntity!!, detail.server, MeEntity()))
                        reportDownloadEvent(gameEntity!!, "开服表", true)
                    }
                }

                // Comparing with false keeps a null flag from showing the permission card.
                detail.isAlertPermissionGranted == false -> {
                    titleIv.setImageResource(R.drawable.ic_special_download_text_enable_fast_download)
                    hintTextView.setText(getString(R.string.special_download_tips_click_to_enable))
                    it.setOnClickListener {
                        // The flag is set before the app leaves for the settings screen, so
                        // onResume can react when the user comes back.
                        awaitingOverlayPermission = true
                        OverlayPermissionHelper.requestOverlayPermission(requireActivity(), 0, "下载组件")
                        reportDownloadEvent(gameEntity!!, "悬浮窗权限提示", true)
                    }
                }
            }
        }

        // With no entry for the game a tap does nothing. A paused entry resumes, a finished one
        // installs, and any other status pauses by URL. showLaunchState later replaces this
        // handler, and the next items emission restores it.
        downloadButton?.setOnClickListener {
            val entry = DownloadManager.getInstance().getEntryForGame(gameEntity)
            entry?.let {
                when (entry.status) {
                    DownloadStatus.pause -> {
                        DownloadManager.getInstance().resumeDownload(entry, false)
                    }
                    DownloadStatus.done -> {
                        InstallHelper.installEntry(requireContext(), entry)
                    }
                    else -> {
                        DownloadManager.getInstance().pauseDownload(entry.url)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window is not dimmed, and with FLAG_NOT_TOUCH_MODAL touches outside it reach the
            // activity. The dialog sits at the bottom centre.
            window?.apply {
                clearFlags(FLAG_DIM_BEHIND)
                setFlags(FLAG_NOT_TOUCH_MODAL, FLAG_NOT_TOUCH_MODAL)
                setCancelable(false)
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
            // Back presses and outside touches cannot cancel the dialog; it closes only through
            // dismissAllowingStateLoss in this class.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * This swaps the button's click handler, so pause and install taps stop working until
     * bindContentList runs again.
     */
    private fun showLaunchState(packageName: String) {
        downloadButton?.setProgress(1f)
        downloadButton?.setText(context?.getString(R.string.launch) ?: "")
        downloadButton?.setOnClickListener {
            GameLauncher.startGame(requireContext(), packageName = packageName)
            dismissAllowingStateLoss()
        }
    }

    override fun onBackKeyPressed(): Boolean {
        // The back press goes to the host activity, and returning true reports it as handled.
        requireActivity().onBackPressed()
        return true
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        // The surface colour and collapse icon are set again so they resolve against the new
        // configuration.
        binding.contentContainer.setBackgroundResource(R.color.ui_surface)
        binding.collapseIv.setImageResource(R.drawable.ic_special_download_collapse)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This returns the same lazily inflated root that getRootView returns.
        return binding.root
    }

    /**
     * With isPopup false it logs a show event; with true it logs a click event with the action and
     * a status label.
     */
    private fun reportDownloadEvent(gameEntity: GameEntity, action: String = "", isPopup: Boolean = false) {
        // The entry is found by the first valid APK's URL, and an empty APK list gives a null
        // entry.
        val entry = DownloadManager.getInstance().findEntryByUrl(gameEntity.validApkList.firstOrNull()?.url)
        val isSmoothOrVGame = entry?.isSmoothOrVGame() ?: false
        if (isPopup) {
            // A downloading entry gets the first label, and any other entry that is not done gets
            // the second. With no entry or a finished one, the installed-package check decides
            // between the last two labels: a paused entry gives the second label, and a finished
            // entry whose package is not installed gives the last.
            val statusInstalled = when {
                entry?.status == DownloadStatus.downloading -> "下载中"
                entry != null && entry.status != DownloadStatus.done -> "暂停中"
                InstalledGameManager.isInstalledPackage(gameEntity.validApkList.firstOrNull()?.packageName) -> "已安装"
                else -> "待安装"
            }
            Analytics.logSpecialDownloadDialogClick(
                gameEntity.gameId,
                gameEntity.displayName ?: "unknown",
                gameEntity.validApkList.firstOrNull()?.bit ?: "",
                gameEntity.downloadStatusText,
                gameEntity.categoryLabel,
                if (isSmoothOrVGame) "畅玩下载" else "本地下载",
                action, statusInstalled
            )
        } else {
            Analytics.logSpecialDownloadDialogShow(
                gameEntity.gameId,
                gameEntity.displayName ?: "unknown",
                gameEntity.validApkList.firstOrNull()?.bit ?: "",
                gameEntity.downloadStatusText,
                gameEntity.categoryLabel,
                if (isSmoothOrVGame) "畅玩下载" else "本地下载"
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Writing false lets activity-scoped observers see that the dialog is gone, except after
        // the version-mismatch dismiss in onResume.
        if (!skipDismissReport) {
            dialogStateViewModel?.setAlertPermissionGranted(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration at the end of onResume, so no updates arrive while the
        // fragment is paused.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        val entry = DownloadManager.getInstance().getEntryForGame(gameEntity)
        val packageName = gameEntity?.validApkList?.firstOrNull()?.packageName
        // The items are rebuilt on every resume, so for example a newly granted overlay permission
        // removes its card.
        contentViewModel?.buildItems(requireContext())

        // The floating download window is started only once, and only when the permission is now
        // granted and a download entry exists.
        if (awaitingOverlayPermission && OverlayPermissionHelper.canDrawOverlays(requireContext()) && entry != null) {
            val intent = Intent(requireContext(), NDownloadService::class.java)
            intent.putExtra("key_download_entry", entry)
            intent.putExtra("service_action", "action_show_suspend_window")
            requireContext().startService(intent)
            awaitingOverlayPermission = false
        }

        // With no download entry, a version name that differs from the offered APK's closes the
        // dialog quietly. A matching version shows the launch button instead, but only if the
        // package can be launched.
        if (entry == null) {
            val versionName = gameEntity?.validApkList?.firstOrNull()?.version
            if (versionName != PackageUtils.getVersionName(packageName)) {
                skipDismissReport = true
                dismissAllowingStateLoss()
            } else {
                if (PackageUtils.canLaunch(requireContext(), packageName)) {
                    showLaunchState(packageName ?: "")
                }
            }
        }

        // The watcher is registered after the checks above, so a dismiss here does not stop the
        // registration call.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GAME_ENTITY_KEY must be present, because the factory below uses gameEntity!!;
        // newInstance always sets it.
        gameEntity = arguments?.getParcelable(GAME_ENTITY_KEY)
        val installHint: LinkEntity = arguments?.getParcelable(INSTALL_HINT_KEY) ?: LinkEntity()
        binding.collapseIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val publicKey = ""
        // The provider is scoped to the activity, so this PermissionViewModel is shared with other
        // users of that scope. Whether a key is used depends on whether publicKey is empty.
        val provider: ViewModelProvider = ViewModelProviders.of(requireActivity(), null)
        dialogStateViewModel = (if (publicKey.isEmpty()) {
            provider.get(PermissionViewModel::class.java)
        } else {
            provider.get(publicKey, PermissionViewModel::class.java)
        })
        dialogStateViewModel?.setAlertPermissionGranted(true)

        val factory: GameDetailViewModel.Factory = GameDetailViewModel.Factory(
            gameEntity!!,
            arguments?.getString(ZONE_URL_KEY),
            arguments?.getParcelableArrayList(DORSANIA_LIST_KEY),
            arguments?.getParcelable(SERVER_KEY)
        )
        contentViewModel = ViewModelProvider(this, factory)[GameDetailViewModel::class.java]
        // Every emission clears the container, inflates the matching layout, rebinds the cards and
        // button, and attaches the install-hint click to the new tips view.
        contentViewModel?.items?.observe(viewLifecycleOwner) { contentList ->
            binding.contentContainer.removeAllViews()
            binding.contentContainer.addView(createContentView(contentList))
            bindContentList(contentList)
            tipsContainer?.setOnClickListener {
                GameNavigator.openLink(requireContext(), installHint, "游戏详情安装提示组件", "")
                reportDownloadEvent(gameEntity!!, "安装问题提示", true)
            }
        }

        gameEntity?.let {
            // The show event is logged once for each view creation, and only when a game was
            // passed in.
            reportDownloadEvent(it)
        }
    }

    companion object {
        const val GAME_ENTITY_KEY = "game_entity"
        const val INSTALL_HINT_KEY = "install_hint"
        const val ZONE_URL_KEY = "zone_url"
        const val DORSANIA_LIST_KEY = "dorsania_list"
        const val SERVER_KEY = "server"

        /**
         * The arguments are packed for onViewCreated to read back; a missing zone URL, gift list
         * or server is stored as null and yields no card of that kind.
         */
        fun newInstance(
            gameEntity: GameEntity,
            installHint: LinkEntity,
            zoneUrl: String?,
            dorsaniaList: ArrayList<DorsaniaEntity>?,
            server: GameDetailServer?
        ):
                SpecialDownloadDialog {
            return SpecialDownloadDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(INSTALL_HINT_KEY, installHint)
                    putParcelable(GAME_ENTITY_KEY, gameEntity)
                    putString(ZONE_URL_KEY, zoneUrl)
                    putParcelableArrayList(DORSANIA_LIST_KEY, dorsaniaList)
                    putParcelable(SERVER_KEY, server)
                }
            }
        }
    }
}
