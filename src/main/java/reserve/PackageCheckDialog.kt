/*
 * Shows a dialog that checks whether the companion apps a game requires are installed, and lets
 * the user either download a missing one or continue. The static showIfNeeded decides whether the
 * dialog appears at all; otherwise it runs callBack right away. Once shown, a three-second
 * countdown reveals each detection row's installed status one at a time, then enables the download
 * button. Installed-package state is refreshed on resume and on package events. Closing through a
 * button may run callBack and store a "no remind" flag, which later suppresses the dialog for
 * optional hint types.
 */
package reserve

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getDrawableById
import app.analytics.getLayoutInflater
import app.analytics.getMetaValue
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.analytics3.InstalledPackageFilter
import app.download3.DownloadManager
import app.ui.LinkClickMovement
import app.ui2.BaseViewHolder
import app.ui3.BaseDialogFragment
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.util2.SpanBuilder
import callback.ActionCallback
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.FragmentPackageCheckBinding
import com.gh.gamecenter.databinding.PackageCheckItemBinding
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.DetectionObjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PackageDialogEntity
import com.gh.gamecenter.res.R
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BaseRecyclerAdapter
import java.util.concurrent.TimeUnit

/**
 * gameEntity and callBack must be assigned before the dialog is shown; almost every lifecycle step
 * reads gameEntity.packageDialog and does nothing useful if it is null.
 */
class PackageCheckDialog : BaseDialogFragment() {

    private lateinit var binding: FragmentPackageCheckBinding
    /**
     * Snapshot of installed package names, taken when the dialog is constructed and refreshed in
     * onResume and on install/uninstall events; the adapter and onConfirmClick read it.
     */
    private var installedPackages: List<String> = InstalledPackageFilter.getInstalledPackages(HaloApp.getInstance().application, 0)
    var gameEntity: GameEntity? = null
    var callBack: ActionCallback? = null
    /**
     * Ticker started by startCountdown; it is disposed when it reaches durationMs or in
     * onDestroyView.
     */
    private var countdownSubscription: Disposable? = null
    private var adapter: PackageListAdapter? = null
    private var progressWidth = 0f
    /**
     * Length in milliseconds of both the row-reveal ticker and the progress bar animation; the
     * download button is enabled only after it elapses.
     */
    private val durationMs = 3_000
    /**
     * Set by the confirm and skip paths before they dismiss, so onDismiss logs a "关闭弹窗" close
     * event only for dismissals by back press or outside touch.
     */
    private var dismissedByAction = false

    companion object {

        /**
         * A detection object counts as satisfied when any one of its alternative package names is
         * installed.
         */
        private fun containsAnyInstalled(allInstalledPackages: List<String>, packages: ArrayList<String>): Boolean {
            return packages.any { allInstalledPackages.contains(it) }
        }

        /**
         * True when every detection object is satisfied; an entity with no detection objects
         * yields true, so it never shows the dialog.
         */
        fun allPackagesInstalled(allInstalledPackages: List<String>, packageDialogEntity: PackageDialogEntity): Boolean {
            return packageDialogEntity.detectionObjects.all { det -> containsAnyInstalled(allInstalledPackages, det.packages) }
        }

        @JvmStatic
        fun showIfNeeded(activity: AppCompatActivity, gameEntity: GameEntity, callBack: ActionCallback) {
            val packageDialogEntity = gameEntity.packageDialog

            if (packageDialogEntity == null) {
                callBack.onAction()
                return
            }

            // Reads a fresh package list rather than an instance field, since no dialog exists
            // yet.
            if (allPackagesInstalled(InstalledPackageFilter.getInstalledPackages(HaloApp.getInstance().application, 0), packageDialogEntity)) {
                callBack.onAction()
                return
            }

            // The OPTIONAL_HINT flag is keyed by the dialog's key, so one opt-out covers every
            // game that shares that dialog definition.
            val noRemindAgainOnce = SettingsStore.getBoolean("package_check:" + packageDialogEntity.key, false)
            if (packageDialogEntity.hintType == "OPTIONAL_HINT" && noRemindAgainOnce) {
                callBack.onAction()
                return
            }

            // The OPTIONAL_CURRENT_HINT flag is keyed by gameId, so the opt-out covers this game
            // only; recordNoRemind writes the same two key forms.
            val noRemindAgainCurrent = SettingsStore.getBoolean("package_check:" + gameEntity.gameId, false)
            if (packageDialogEntity.hintType == "OPTIONAL_CURRENT_HINT" && noRemindAgainCurrent) {
                callBack.onAction()
                return
            }

            // 如果当前不在前台state，则不弹窗
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

            // 复用旧弹窗
            val dialogFragment = activity.supportFragmentManager.findFragmentByTag(PackageCheckDialog::class.java.name)
            // A fragment already registered under this tag is reused: its game and callback are
            // replaced and it is shown again, so two copies are not stacked.
            if (dialogFragment is PackageCheckDialog) {
                dialogFragment.gameEntity = gameEntity
                dialogFragment.callBack = callBack
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.show(dialogFragment)
                transaction.commit()
            } else {
                val packageCheck = PackageCheckDialog()
                packageCheck.gameEntity = gameEntity
                packageCheck.callBack = callBack
                packageCheck.show(activity.supportFragmentManager, PackageCheckDialog::class.java.name)
            }


        }
    }

    /**
     * Registers for package events here; gameEntity must already be set for the show analytics to
     * be sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        gameEntity?.let { gameEntity ->
            EventReporter.reportGameDownloadDialog("pkg_check_pop_click", "出现弹窗", gameEntity, "", "", "", "")
            Analytics.trackPackageShow(gameId = gameEntity.gameId, gameName = gameEntity.displayName ?: "", categoryName = gameEntity.categoryLabel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPackageCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops the ticker so it does not touch the binding after the view is gone, and removes the
     * download watcher added in onStart.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (countdownSubscription?.isDisposed == false) {
            countdownSubscription?.dispose()
        }
        EventReporter.reportGameDownloadDialog("pkg_check_pop_click", "关闭弹窗", gameEntity, "", "", "", "")

        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onDismiss(dialog: DialogInterface) {

        if (!dismissedByAction) {
            val gameId = gameEntity?.gameId ?: ""
            val gameName = gameEntity?.displayName ?: ""
            val categoryName = gameEntity?.categoryLabel ?: ""
            // The checkbox state is reported only when it is visible; for hint types that hide it,
            // the toggle is sent as null.
            val noRemindAgain = if (binding.noRemindAgainCb.isVisible) binding.noRemindAgainCb.isChecked else null

            Analytics.trackPackageCheck(
                buttonName = "关闭弹窗", gameId = gameId, gameName = gameName,
                categoryName = categoryName, toggle = noRemindAgain
            )
        }
        super.onDismiss(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Any install or uninstall refreshes the list and rebinds every row, so rows already
        // revealed update their status in place.
        if (busFour.isInstalledOrUninstalled()) {
            installedPackages = InstalledPackageFilter.getInstalledPackages(HaloApp.getInstance().application, 0)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * When the user returns to the dialog after installing the missing apps, it continues the
     * action and closes without pressing a button. dismissAllowingStateLoss avoids failing if
     * state was already saved.
     */
    override fun onResume() {
        super.onResume()
        installedPackages = InstalledPackageFilter.getInstalledPackages(HaloApp.getInstance().application, 0)

        gameEntity?.packageDialog?.let {
            if (allPackagesInstalled(installedPackages, it)) {
                callBack?.onAction()
                dismissAllowingStateLoss()
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans the screen width minus 60dp, and its height wraps its content.
        val width = requireContext().resources.displayMetrics.widthPixels - dpToPx(60F)

        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireDialog().setCanceledOnTouchOutside(true)

        // The watcher is registered on every start but removed only in onDestroyView.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageDialogEntity = gameEntity?.packageDialog
        if (packageDialogEntity != null) {
            // The list height is fixed before the adapter is attached, so the number of visible
            // rows does not depend on content measurement.
            setListHeight(packageDialogEntity.detectionObjects.size)
            binding.packageRv.layoutManager = LinearLayoutManager(requireContext())
            adapter = PackageListAdapter(requireContext(), packageDialogEntity.detectionObjects)
            binding.packageRv.adapter = adapter

            binding.titleTv.text = packageDialogEntity.title
            binding.contentTv.text = packageDialogEntity.content

            // Builds "linkHint" followed by each link title as a clickable span in theme colour,
            // separated by "、" with none after the last. For example, links A and B give hint +
            // "A、B".
            val hint = SpanBuilder(packageDialogEntity.linkHint).build()
            packageDialogEntity.links.forEachIndexed { index, linkEntity ->
                hint.append(
                    SpanBuilder(linkEntity.title ?: "").setClickable(requireContext(), 0, linkEntity.title?.length ?: 0, R.color.text_theme, true) {

                        // Each click reports analytics and then opens the link through the app
                        // navigator; the dialog stays open.
                        EventReporter.reportGameDownloadDialog("pkg_check_pop_click", "点击链接", gameEntity, linkEntity.text, linkEntity.title, "", "")

                        Analytics.trackPackageCheck(
                            buttonName = "点击链接", gameId = gameEntity?.gameId ?: "",
                            gameName = gameEntity?.displayName ?: "", categoryName = gameEntity?.categoryLabel ?: "",
                            toggle = if (binding.noRemindAgainCb.isVisible) binding.noRemindAgainCb.isChecked else null,
                            link = linkEntity.link ?: "", linkType = linkEntity.type ?: "", linkText = linkEntity.linkText ?: ""
                        )

                        GameNavigator.openLink(requireContext(), linkEntity, "包名检测弹窗", "")
                    }.build()
                )
                if (index != packageDialogEntity.links.size - 1) {
                    hint.append("、")
                }
            }
            binding.linkHintTv.text = hint
            binding.linkHintTv.movementMethod = LinkClickMovement.sharedInstance()

            // Chooses the cancel label and checkbox visibility. Only ALWAYS_HINT and HINT_SKIP
            // hide the checkbox, and any other value, including OPTIONAL_HINT, falls to the else
            // branch and shows it.
            when (packageDialogEntity.hintType) {
                "ALWAYS_HINT" -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.GONE
                }

                "HINT_SKIP" -> {
                    binding.cancelTv.text = "取消"
                    binding.noRemindAgainCb.visibility = View.GONE
                }

                "OPTIONAL_CURRENT_HINT" -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.VISIBLE
                }

                else -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.VISIBLE
                }
            }
            // Buttons are wired only when packageDialog exists; otherwise they have no listeners,
            // though the countdown still runs.
            bindClickListeners(packageDialogEntity)
        }

        // Posting delays the countdown until the view is attached and laid out, so the
        // RecyclerView can scroll during reveals.
        binding.root.post { startCountdown() }
    }

    private fun setListHeight(size: Int) {
        val layoutParams = binding.packageRv.layoutParams as LinearLayout.LayoutParams

        // Rows are 28dp tall. Up to three rows get exactly their height, for example 2 rows give
        // 56dp, and more than three give 3.5 rows (98dp), so a half-visible row signals that the
        // list scrolls.
        layoutParams.height = if (size > 3) (dpToPx(28F) * 3.5).toInt() else size * dpToPx(28F)
        binding.packageRv.layoutParams = layoutParams
    }

    private fun startCountdown() {
        progressWidth = (ScreenUtil.getScreenWidth() - dpToPx(108F)).toFloat()

        // Local counter used as the scroll target; it moves in step with the adapter's own
        // revealedIndex, one behind it.
        var revealedIndex = 0
        // 每毫秒触发一次的计时器
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { elapsed ->

            val detections = gameEntity?.packageDialog?.detectionObjects
            if (!detections.isNullOrEmpty()) {
                // Splits the duration evenly across rows. With 4 rows itemDuration is 750, so rows
                // are revealed at 750, 1500, 2250 and 3000. With 3 rows they are revealed at 1000,
                // 2000 and 3000.
                val itemDuration = if (detections.size == 1) durationMs else durationMs / detections.size
                // Tick 0 is skipped so the first row is not revealed immediately, and the bound
                // stops reveals beyond the last row.
                if (elapsed != 0L && elapsed % itemDuration == 0L && revealedIndex < detections.size) {
                    adapter?.revealNext()
                    binding.packageRv.smoothScrollToPosition(revealedIndex)
                    revealedIndex++
                }
            }
            // 完成时停止
            if (elapsed >= durationMs) {
                // Disposing here ends the ticker after 3000ms, and the same tick enables the
                // button, so downloads are possible only after every row's status is shown.
                countdownSubscription?.dispose()
                binding.downloadBtn.isEnabled = true
                binding.downloadBtn.background = getDrawableById(R.drawable.bg_notification_open_btn_style_2)
            }
        }
        // The bar runs separately from the ticker, going linearly from 0 to 100 over the same
        // durationMs, so both finish together.
        val valueAnimator = ValueAnimator.ofInt(0, 100)
        valueAnimator.duration = durationMs.toLong()
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation -> onProgressUpdate(animation) }
        valueAnimator.start()
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        binding.progressBar.progress = progress
    }

    // 从所有未安装的检测项中挑选下载链接，多个时优先按钮链接
    private fun findLinkToDownload(packageDialogEntity: PackageDialogEntity): LinkEntity? {
        // A LinkedHashSet drops a link assigned by several missing detections and keeps first-seen
        // order for the fallback choice.
        val assignDownloads = LinkedHashSet<LinkEntity>()
        packageDialogEntity.detectionObjects.onEach { det ->
            if (!containsAnyInstalled(installedPackages, det.packages)) {
                // assignDownload holds indices into packageDialogEntity.links. For example, a
                // missing detection with [0, 2] adds links[0] and links[2], and installed
                // detections add nothing.
                det.assignDownload.onEach { assignDownloads.add(packageDialogEntity.links[it]) }
            }
        }
        // When several links qualify, the first one flagged buttonLink is preferred; otherwise the
        // first one collected is used.
        if (assignDownloads.size > 1) {
            val link: LinkEntity? = assignDownloads.firstOrNull { it.buttonLink }
            return if (link != null) {
                link
            } else {
                assignDownloads.toList()[0]
            }
        }

        // null means no missing detection assigned a download, and the caller then falls back to
        // the entity's own button link.
        return if (assignDownloads.size == 1) {
            assignDownloads.toList()[0]
        } else {
            null
        }
    }

    private fun bindClickListeners(entity: PackageDialogEntity) {
        binding.downloadBtn.setOnClickListener { onConfirmClick(entity, it) }
        binding.cancelTv.setOnClickListener { onSkipClick(entity, it) }
    }

    private fun onConfirmClick(entity: PackageDialogEntity, view: View?) {

        // The "no remind" choice is saved on confirm too, before the install check, so it persists
        // whether or not a download link is opened.
        if (binding.noRemindAgainCb.isChecked) {
            recordNoRemind(entity)
        }

        // 点击前检查是否所有的包名都安装了，如果安装了关闭弹窗
        if (allPackagesInstalled(installedPackages, entity)) {
            // The flag is set before dismissing so onDismiss does not also log a plain close.
            dismissedByAction = true
            callBack?.onAction()
            dismissAllowingStateLoss()
            return
        }

        // If neither lookup finds a link, the click does nothing and the dialog stays open.
        val link = findLinkToDownload(entity) ?: entity.links.firstOrNull { it.buttonLink }
        link?.let {
            EventReporter.reportGameDownloadDialog("pkg_check_pop_click", "点击前往下载", gameEntity, it.text, it.title, "", "")
            Analytics.trackPackageCheck(
                buttonName = "点击前往下载", gameId = gameEntity?.gameId ?: "",
                gameName = gameEntity?.displayName ?: "", categoryName = gameEntity?.categoryLabel ?: "",
                toggle = if (binding.noRemindAgainCb.isVisible) binding.noRemindAgainCb.isChecked else null
            )
            GameNavigator.openLink(requireContext(), it, "包名检测弹窗", "")
        }
    }

    /**
     * The cancel button closes the dialog. For HINT_SKIP, whose label is "取消", the pending action
     * is abandoned; for every other type, "我知道了" continues it.
     */
    private fun onSkipClick(entity: PackageDialogEntity, view: View?) {

        if (entity.hintType != "HINT_SKIP") {
            callBack?.onAction()
        }

        if (binding.noRemindAgainCb.isChecked) {
            recordNoRemind(entity)
            EventReporter.reportGameDownloadDialog("pkg_check_pop_click", "不再提示", gameEntity, "", "", "", "")
        }
        dismissedByAction = true

        // The reported button name is whatever label the hintType branch gave cancelTv.
        val buttonName = binding.cancelTv.text.toString()
        val gameId = gameEntity?.gameId ?: ""
        val gameName = gameEntity?.displayName ?: ""
        val categoryName = gameEntity?.categoryLabel ?: ""
        val noRemindAgain = if (binding.noRemindAgainCb.isVisible) binding.noRemindAgainCb.isChecked else null

        Analytics.trackPackageCheck(
            buttonName = buttonName, gameId = gameId,
            gameName = gameName, categoryName = categoryName,
            toggle = noRemindAgain
        )
        dismissAllowingStateLoss()
    }

    private fun recordNoRemind(entity: PackageDialogEntity){
        // Picks the storage key that showIfNeeded checks for the same hint type: gameId for
        // OPTIONAL_CURRENT_HINT, and the dialog key for everything else.
        val isCurrent = entity.hintType == "OPTIONAL_CURRENT_HINT"
        if (isCurrent) {
            SettingsStore.putBoolean("package_check:" + gameEntity?.gameId, true)
        } else {
            SettingsStore.putBoolean("package_check:" + gameEntity?.packageDialog?.key, true)
        }
    }

    /**
     * Watches downloads and reports when one of the detected packages is queued (add) or finished
     * (done). Other statuses and unrelated packages are ignored.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val packageName = downloadEntity.packageName
            val detections = gameEntity?.packageDialog?.detectionObjects
            if (downloadEntity.status == DownloadStatus.add || downloadEntity.status == DownloadStatus.done) {
                if (detections != null) {
                    detections.forEach { detection ->
                        if (detection.packages.contains(packageName)) {
                            // The reported link is always the dialog's first button link,
                            // whichever link actually started the download.
                            val link: LinkEntity? = gameEntity?.packageDialog?.links?.firstOrNull { it.buttonLink }
                            // Only add and done reach this point, so anything not add is treated
                            // as a finished download.
                            val action = if (downloadEntity.status == DownloadStatus.add) "下载开始" else "下载完成"
                            EventReporter.reportGameDownloadDialog(
                                "pkg_check_pop_download",
                                action,
                                gameEntity,
                                link?.text ?: "",
                                link?.title ?: "",
                                downloadEntity.gameId,
                                downloadEntity.getMetaValue("game_name")
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach the name and status views directly.
     */
    class PackageItemViewHolder(val binding: PackageCheckItemBinding) : BaseViewHolder<DetectionObjectEntity>(binding.root)

    inner class PackageListAdapter(context: Context, val entities: ArrayList<DetectionObjectEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

        /**
         * Index of the last row whose status is shown; -1 means no row is revealed yet, and the
         * countdown raises it one step per reveal.
         */
        var revealedIndex = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val packageCheckItemBinding = PackageCheckItemBinding.inflate(getLayoutInflater(parent), parent, false)
            return PackageItemViewHolder(packageCheckItemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PackageItemViewHolder){
                val packageEntity = entities[position]
                holder.binding.gameName.text = packageEntity.text
                // Rows above revealedIndex keep the status hidden. Revealed rows show "已安装" in
                // theme colour or "未安装" in red, based on the dialog's current installedPackages.
                if (position <= revealedIndex) {
                    if (containsAnyInstalled(installedPackages, packageEntity.packages)) {
                        holder.binding.status.text = "已安装"
                        holder.binding.status.setTextColor(ContextCompat.getColor(context,R.color.text_theme))
                    } else {
                        holder.binding.status.text = "未安装"
                        holder.binding.status.setTextColor(ContextCompat.getColor(context,R.color.secondary_red))
                    }
                    holder.binding.status.visibility = View.VISIBLE
                } else {
                    holder.binding.status.visibility = View.GONE
                }
            }
        }

        /**
         * Only the newly revealed row is rebound; earlier rows keep their status.
         */
        fun revealNext() {
            revealedIndex += 1 // expose one item
            notifyItemChanged(revealedIndex)
        }

        override fun getItemCount(): Int {
            return entities.size
        }
    }
}
