/*
 * Runs a three-tab screen for managing the cloud saves of one game passed in the intent: saves,
 * downloads and shares. onCreate reads the game and config URL, then observes a view model whose
 * LiveData drives toasts, download-button refreshes and the upload flow. An upload goes from
 * onUploadClick through getArchiveConfigString and loadArchives; the resulting events open either
 * a naming dialog or an ArchiveLimitDialog, and onArchiveSelected reopens the naming dialog for a
 * chosen archive. Confirming packs the local save into a zip, sends it through OssUploader, then
 * backs it up or replaces it via the view model. initialPageIndex tracks the current tab and gates
 * the upload bar.
 */
package com.gh.gamecenter.fenrirex

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.fenrirex.ArchiveLimitDialog
import app.fenrirex.ArchiveDialogListener
import app.fenrirex.FenriRexViewModel
import app.fenrirex.DownloadArchiveFragment
import app.fenrirex.MyArchiveFragment
import app.fenrirex.ShareArchiveFragment
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.ActivityFenriRexManagerBinding
import com.gh.gamecenter.databinding.DialogUploadArchiveBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.va.VCore
import com.gh.gamecenter.va.provider.IVa
import com.gh.vspace.VHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import app.analytics.Analytics
import app.analytics.DebugTools
import app.analytics.OssUploader
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import app.analytics.toArrayList
import app.installed2.InstalledGameManager
import app.lifecycle.event.EventObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils
import app.util2.ActivityTracker
import app.util2.Md5Util
import app.util2.SettingsStore
import app.vspace.ArchiveManager
import java.io.File
import kotlin.jvm.JvmStatic

class FenriRexManagerActivity : BaseActivity_TabLayout(), ArchiveDialogListener {

    companion object {
        /**
         * Tab indexes match the order in which populateFragments and populateTitles add pages;
         * onPageChanged and refreshUploadVisibility compare initialPageIndex against them.
         */
        const val TAB_MY_ARCHIVE = 0
        const val TAB_DOWNLOAD = 1
        const val TAB_SHARE = 2

        /**
         * Help article ids; onMenuItemClick picks HELP_ID_SPECIAL in the dev environment and
         * HELP_ID_NORMAL otherwise.
         */
        const val HELP_ID_SPECIAL = "173387"
        const val HELP_ID_NORMAL = "202342"

        @JvmStatic
        fun createIntent(
            context: Context,
            gameEntity: GameEntity,
            configUrl: String,
            entrance: String
        ): Intent {
            // The extra keys "game" and "archive_config_url" must match the names read in
            // onCreate; the fragments also receive these extras unchanged.
            return Intent(context, FenriRexManagerActivity::class.java)
                .putExtra("game", gameEntity)
                .putExtra("archive_config_url", configUrl)
                .putExtra("entrance", entrance)
        }
    }

    private lateinit var binding: ActivityFenriRexManagerBinding

    /**
     * Replaced whenever gameDigest emits, so download-button and upload code after that read the
     * refreshed entity.
     */
    private var game: GameEntity? = null
    private var archiveFragment: MyArchiveFragment? = null
    private var downloadFragment: DownloadArchiveFragment? = null
    private var shareFragment: ShareArchiveFragment? = null

    /**
     * Must be set in onCreate before viewModel is first used, because the lazy factory captures it
     * together with the game id and name.
     */
    private var archiveConfigUrl: String = ""

    /**
     * Lazy so that the factory sees values parsed in onCreate; the first access here happens after
     * game and archiveConfigUrl are set, and whatever ids it sees then stay fixed for the
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            FenriRexViewModel.Factory(game?.gameId ?: "", game?.displayName ?: "", archiveConfigUrl)
        ).get(FenriRexViewModel::class.java)
    }
    private val vaProvider: IVa by lazy { VCore.instance }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_archive_manager
    }

    /**
     * Each fragment gets the activity's extras and is kept in a field so the refresh methods and
     * refreshUploadVisibility can reach it; the add order must match the TAB_ constants.
     */
    override fun populateFragments(fragments: MutableList<Fragment>) {
        fragments.add(MyArchiveFragment().apply { archiveFragment = this }.withArguments(intent.extras))
        fragments.add(DownloadArchiveFragment().apply { downloadFragment = this }.withArguments(intent.extras))
        fragments.add(ShareArchiveFragment().apply { shareFragment = this }.withArguments(intent.extras))
    }

    override fun populateTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("我的存档")
        tabTitleList.add("我的下载")
        tabTitleList.add("我的分享")
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
        // Stored so that refreshUploadVisibility, which is also called from login events, knows
        // the current tab.
        initialPageIndex = position
        val gameId = game?.gameId ?: ""
        val gameName = game?.displayName ?: ""
        val tabName = when (position) {
            TAB_MY_ARCHIVE -> "我的存档"
            TAB_DOWNLOAD -> "我的下载"
            else -> "我的分享"
        }
        AnalyticsEvents.trackGameTabEvent(gameId, gameName, tabName)
        Analytics.trackEvent(
            "CloudSaveManagePageTabSelected",
            "game_id", game?.gameId ?: "",
            "game_name", game?.displayName ?: "",
            "tab_name", tabName,
        )
        refreshUploadVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VHelper.launchVSpaceFromStart()

        // The game's entryMap is filled from the download manager, matched by display name, before
        // any button or upload code reads it.
        game = intent.getParcelableExtra<GameEntity>("game")?.also {
            it.entryMap = DownloadManager.getInstance().getEntriesByName(it.displayName)
        }
        archiveConfigUrl = intent.getStringExtra("archive_config_url").orEmpty()
        // Binds to the content view the base class inflates from getLayoutId.
        binding = ActivityFenriRexManagerBinding.bind(contentView)

        setNavigationTitle("云存档")
        setToolbarMenu(R.menu.menu_cloud_archive_manager)

        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        AnalyticsEvents.trackGameEntranceEvent(game?.gameId ?: "", game?.displayName ?: "", entrance)
        Analytics.trackEvent(
            "CloudSaveManagePageShow",
            "game_id", game?.gameId.orEmpty(),
            "game_name", game?.displayName.orEmpty(),
            "source_entrance", entrance,
        )

        game?.let {
            binding.gameIconView.loadGameIcon(it)
            binding.gameNameTv.text = it.displayName
        }
        refreshUploadVisibility()
        binding.uploadTv.setOnClickListener {
            onUploadClick(it)
        }
        // A successful replace reloads the saves tab through showLoading; either result shows a
        // toast.
        viewModel.replaceResult.observeNonNull(this) {
            if (it) {
                archiveFragment?.showLoading()
                showToast("上传成功")
            } else {
                showToast("上传失败")
            }
        }
        viewModel.gameDigest.observeNonNull(this) {
            game = it
            updateDownloadButtons()
        }
        // Fires after loadArchives; opens the naming dialog with no archive, so confirming creates
        // a new backup rather than a replacement.
        viewModel.archiveLimitStateLive.observe(this, EventObserver {
            viewModel.getArchiveConfigString { module ->
                openUploadDialog(archiveConfigUrl = module, null)
            }
        })
        // Shows the existing archives so the user can pick one; a pick arrives back through
        // onArchiveSelected.
        viewModel.archiveListLive.observe(this, EventObserver {
            ArchiveLimitDialog.show(supportFragmentManager, it.toArrayList())
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EBReuse) {
        // "login_tag" rechecks whether the upload bar may show after login changes; "download"
        // simulates a tap on the download button.
        when (event.type) {
            "login_tag" -> refreshUploadVisibility()
            "download" -> binding.downloadBtn.performClick()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_help) {
            if (DebugTools.isDevEnv()) {
                GameNavigator.openHelpPage(this, HELP_ID_SPECIAL, "云存档管理")
            } else {
                GameNavigator.openHelpPage(this, HELP_ID_NORMAL, "云存档管理")
            }
            return true
        }
        return super.onMenuItemClick(item)
    }

    override fun onPause() {
        super.onPause()
        // The watcher is registered only between onResume and onPause, so background download
        // changes do not touch the views.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes first so the button reflects any download changes missed while paused, then
        // starts listening.
        updateDownloadButtons()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    fun refreshUploadVisibility() {
        // On the download tab the bar shows only once that fragment is resumed; on the share tab
        // it never shows. Login is checked later in setUploadVisible.
        val show = when (initialPageIndex) {
            TAB_MY_ARCHIVE -> true
            TAB_DOWNLOAD -> downloadFragment?.isResumed == true
            else -> false
        }
        setUploadVisible(show)
    }

    override fun onArchiveSelected(archive: ArchiveEntity) {
        viewModel.getArchiveConfigString { module ->
            openUploadDialog(archiveConfigUrl = module, archive)
        }
    }

    private fun setUploadVisible(visible: Boolean) {
        // Hidden when either the tab rules say so or the user is logged out; the divider follows
        // the same rule.
        binding.uploadContainer.setGone(!visible || !LoginGuard.isLoggedIn())
        binding.divider.setGone(!visible || !LoginGuard.isLoggedIn())
    }

    // Only games with a single apk mirror the download state on the button
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Ignores downloads of other games by comparing against the id the view model was
            // created with.
            if (downloadEntity.gameId == viewModel.gameId) {
                val data = this@FenriRexManagerActivity.game
                val apkList = data?.validApkList
                if (data != null && apkList != null && apkList.size == 1) {
                    bindDownloadButton(downloadEntity, binding.downloadBtn, data)
                }
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            // Initial records take the same path as changes.
            this.onDataChanged(downloadEntity)
        }
    }

    private fun bindDownloadButton(downloadEntity: DownloadEntity?, downloadBtn: DownloadButton, data: GameEntity?) {
        // Teenager mode overrides any download state with a fixed view label and style.
        if (SettingsStore.getBoolean("teenager_mode")) {
            downloadBtn.setText("查看")
            downloadBtn.buttonStyle = DownloadButton.ButtonStyle.TEENAGER_MODE
        } else {
            downloadEntity?.let {
                var buttonStyle = DownloadButton.ButtonStyle.NORMAL
                // Defaults for statuses not listed below: the label stays as the downloading text
                // and any earlier click listener is kept.
                var content = getString(R.string.downloading)
                when (it.status) {
                    DownloadStatus.downloading -> {
                        content = "${it.percent}%"
                        buttonStyle = DownloadButton.ButtonStyle.DOWNLOADING_NORMAL
                        // Percent is scaled by ten before truncation, so a percent of 45.3 sets
                        // progress 453.
                        downloadBtn.progress = (it.percent * 10).toInt()
                        downloadBtn.setOnClickListener { view -> onDownloadUrlClick(it, view) }
                    }

                    DownloadStatus.waiting -> {
                        content = getString(R.string.waiting)
                        downloadBtn.setOnClickListener { view -> onWaitingTaskClick(view) }
                    }

                    DownloadStatus.pause -> {
                        content = getString(R.string.resume)
                        downloadBtn.setOnClickListener { view -> onResumeDownloadClick(it, view) }
                    }

                    DownloadStatus.done -> {
                        val gameId = data?.gameId
                        val pkg = data?.validApkList?.firstOrNull()?.packageName
                        // A finished download shows update when the first valid apk package has a
                        // pending update, otherwise launch.
                        if (InstalledGameManager.hasGameUpdate(gameId, pkg, true)) {
                            content = getString(R.string.update)
                            downloadBtn.setOnClickListener { view -> onUpdateClick(it, view) }
                        } else {
                            content = getString(R.string.launch)
                            downloadBtn.setOnClickListener { view -> onLaunchGameClick(it, view) }
                        }
                    }

                    // These error and queue statuses reuse the pause behavior, so a tap resumes
                    // the download.
                    DownloadStatus.timeout, DownloadStatus.neterror, DownloadStatus.subscribe, DownloadStatus.overflow -> {
                        content = getString(R.string.resume)
                        downloadBtn.setOnClickListener { view -> onResumeDownloadClick(it, view) }
                    }
                    else -> {}
                }
                downloadBtn.setText(content)
                downloadBtn.buttonStyle = buttonStyle
            } ?: run {
                downloadBtn.buttonStyle = DownloadButton.ButtonStyle.NORMAL
                downloadBtn.setText("畅玩")
            }
        }
    }

    private fun onDownloadUrlClick(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().pauseDownload(downloadEntity.url)
    }

    private fun onWaitingTaskClick(view: View) {
        AppUtils.showToastText(this, "最多只能同时下载三个任务，请稍等")
    }

    private fun onResumeDownloadClick(downloadEntity: DownloadEntity, view: View) {
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
    }

    private fun onUpdateClick(downloadEntity: DownloadEntity, view: View) {
        // Applies the update only if a pending update with the same game id exists; otherwise the
        // tap does nothing.
        InstalledGameManager.getGameUpdates().firstOrNull {
            it.id == downloadEntity.gameId
        }?.let { update ->
            VHelper.applyGameUpdate(downloadEntity, update)
        }
    }

    private fun onLaunchGameClick(downloadEntity: DownloadEntity, view: View) {
        // Launches from whichever activity is currently tracked; if none is tracked, nothing
        // happens.
        ActivityTracker.currentActivity?.let { activity ->
            VHelper.launchDownloadedGame(activity, downloadEntity)
        }
    }

    fun refreshArchiveFragment() {
        archiveFragment?.showLoading()
    }

    fun refreshDownloadFragment() {
        downloadFragment?.showLoading()
    }

    fun refreshShareFragment() {
        shareFragment?.showLoading()
    }

    private fun onUploadClick(view: View) {
        val is32BitGame = VHelper.run { game.is32BitGame() }
        // For a 32-bit game installed in the virtual space while the engine is not ready, it only
        // ensures the space is installed; the callback is empty, so the user must tap upload
        // again.
        if (is32BitGame && VHelper.isVaPackageInstalled(game?.firstApkLink) && vaProvider.isVirtualEngineReady().not()) {
            VHelper.ensureSpaceInstalled(this, game) {
            }
            return
        }
        // Without the game installed anywhere there can be no local save, so the flow stops with a
        // hint toast.
        if (VHelper.isPackageInstalledAnywhere(game?.firstApkLink).not()) {
            showToast("暂未检测到本地的存档数据，请玩会儿游戏再试~")
            return
        }
        viewModel.getArchiveConfigString { modular ->
            if (VHelper.startArchiveInstall(game?.firstApkLink ?: "", modular).not()) {
                showToast("暂未检测到本地的存档数据，请玩会儿游戏再试~")
                return@getArchiveConfigString
            }
            AnalyticsEvents.trackGameSimpleEvent(game?.gameId ?: "", game?.displayName ?: "")
            Analytics.trackEvent(
                "CloudSaveUploadDialogShow",
                "game_id", game?.gameId ?: "",
                "game_name", game?.displayName ?: "",
            )
            // Loading archives triggers archiveLimitStateLive or archiveListLive; their observers open
            // the upload dialog or the list dialog.
            viewModel.loadArchives()
        }
    }

    private fun updateDownloadButtons() {
        // Returns without touching the button until a game entity is known.
        val data = game ?: return
        GameDownloadHelper.updateDownloadButton(this, binding.downloadBtn, data)
        GameDownloadHelper.bindDownloadButton(this, binding.downloadBtn, data, 0, null, entrance, "")
    }

    private fun uploadArchive(name: String, modular: String, id: String = "") {
        // The zip is named by the MD5 of the current time in milliseconds and placed under
        // ArchiveManager.filesDirPath.
        val newPath = ArchiveManager.filesDirPath + Md5Util.stringMd5(System.currentTimeMillis().toString()) + ".zip"
        // The callback's archiveInfo supplies the md5 and game version used both by the upload and
        // by the ArchiveEntity sent to the server.
        ArchiveManager.launchArchive(this, game?.firstApkLink ?: "", modular, File(newPath)) { archiveInfo ->
            val gameId = game?.gameId ?: ""
            OssUploader.uploadFile(
                newPath,
                OssUploader.UploadType.GAME_ARCHIVE,
                object : OssUploader.UploadListener {
                    override fun onError(throwable: Throwable?) {
                        showToast("存档上传失败")
                    }

                    override fun onSuccess(url: String) {
                        val archiveEntity = ArchiveEntity(name = name, url = url, configUrl = archiveConfigUrl, md5 = archiveInfo.md5, gameVersion = archiveInfo.gameVersion)
                        // A blank id means a new backup; otherwise the archive with that id is
                        // replaced. onUploadConfirmClick passes the chosen archive's id or an
                        // empty string.
                        if (id.isBlank()) {
                            viewModel.backupArchive(archiveEntity)
                        } else {
                            viewModel.replaceArchive(archiveEntity, id)
                        }
                    }
                },
                gameId,
                archiveInfo.md5
            )
        }
    }

    /**
     * The archiveConfigUrl parameter shadows the field and carries the module string from
     * getArchiveConfigString; it is passed on as modular, while the saved entity's configUrl comes
     * from the field.
     */
    private fun openUploadDialog(archiveConfigUrl: String, archive: ArchiveEntity?) {
        val uploadDialog = Dialog(this)
        val uploadDialogBinding = DialogUploadArchiveBinding.inflate(layoutInflater)

        uploadDialogBinding.clearIv.setOnClickListener { onClearInputClick(uploadDialogBinding, it) }
        uploadDialogBinding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the clear icon, disables confirm and fades it to 0.4 alpha;
                // null text is treated as non-empty.
                uploadDialogBinding.clearIv.setGone(text != null && text.isEmpty())
                uploadDialogBinding.confirmTv.isEnabled = !(text != null && text.isEmpty())
                uploadDialogBinding.confirmTv.alpha = if (text == null || text.isNotEmpty()) 1.0F else 0.4F
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        uploadDialogBinding.confirmTv.setOnClickListener { onUploadConfirmClick(uploadDialogBinding, archiveConfigUrl, archive, uploadDialog, it) }
        uploadDialogBinding.cancelTv.setOnClickListener { onUploadCancelClick(uploadDialog, it) }

        // The title feature must be removed before setContentView, or the request fails.
        uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        uploadDialog.setContentView(uploadDialogBinding.root)
        uploadDialog.setCanceledOnTouchOutside(true)
        // A transparent window background lets the dialog layout's own shape show.
        uploadDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        uploadDialog.show()
    }

    private fun onUploadCancelClick(dialog: Dialog, view: View) {
        Analytics.trackEvent(
            "CloudSaveUploadDialogClick",
            "game_id", game?.gameId ?: "",
            "game_name", game?.displayName ?: "",
            "button_name", "取消",
        )
        dialog.dismiss()
    }

    private fun onClearInputClick(uploadDialogBinding: DialogUploadArchiveBinding, view: View) {
        uploadDialogBinding.contentEt.text.clear()
    }

    private fun onUploadConfirmClick(
        uploadDialogBinding: DialogUploadArchiveBinding,
        modular: String,
        archive: ArchiveEntity?,
        dialog: Dialog,
        view: View
    ) {
        Analytics.trackEvent(
            "CloudSaveUploadDialogClick",
            "game_id", game?.gameId ?: "",
            "game_name", game?.displayName ?: "",
            "button_name", "确定",
        )
        // The trimmed name must be 3 to 30 characters inclusive; for example " ab " trims to 2 and
        // only shows a toast, leaving the dialog open.
        if (uploadDialogBinding.contentEt.text.trim().length in 3..30) {
            val archiveName = uploadDialogBinding.contentEt.text.toString().trim()
            // The id is empty when no archive was selected, which makes uploadArchive create a
            // backup instead of a replacement.
            uploadArchive(archiveName, modular, archive?.id ?: "")
            dialog.dismiss()
        } else {
            showToast("存档名称限制3~30个字符")
        }
    }
}
