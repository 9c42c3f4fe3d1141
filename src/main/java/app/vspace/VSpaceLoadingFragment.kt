/*
 * Shows a full-screen loading page for one game, then closes its activity when loading ends or
 * fails. Its arguments pick one of two modes. In installation mode, a timed animation fills the
 * bar. In download mode, DownloadStatusListener is registered with DownloadManager between
 * onResume and onPause, and it mirrors the real progress of that game's download. In both modes,
 * VHelper live data launches the game when its page name matches, or finishes the activity when
 * processing is reported.
 */
package app.vspace

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.download3.DownloadManager
import app.ui3.BaseSyncFragment
import app.util2.ToastUtils
import com.gh.gamecenter.databinding.FragmentVspaceLoadingBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus

class VSpaceLoadingFragment : BaseSyncFragment<Any>() {

    private var gameEntity: GameEntity? = null

    /**
     * Stays true when the argument is missing or is not a Boolean, so the timed animation is the
     * default.
     */
    private var isInstallation = false

    private val binding by lazy { FragmentVspaceLoadingBinding.inflate(layoutInflater) }

    /**
     * One listener instance is kept, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private val installListener by lazy { DownloadStatusListener(this) }

    /**
     * Returns 0 because the view comes from the binding through getContentView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    private fun bindGameEntity(entity: GameEntity, binding: FragmentVspaceLoadingBinding) {
        binding.gameIconIv.loadGameIcon(entity)
        // Tapping the hide container finishes the whole host activity, not only this fragment.
        binding.hideLoadingContainer.setOnClickListener { requireActivity().finish() }


        binding.nameTv.text = entity.name
    }

    override fun onPause() {
        super.onPause()
        // Installation mode never registers the watcher, so it has nothing to unregister here.
        if (!isInstallation) {
            DownloadManager.getInstance().unregisterDataWatcher(installListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isInstallation) {
            DownloadManager.getInstance().registerDataWatcher(installListener)
        }
    }

    class DownloadStatusListener(val fragment: VSpaceLoadingFragment) : DownloadListener {

        override fun onDataChanged(entity: DownloadEntity?) {
            // A null entity, or a download whose gameId differs from this fragment's game, is
            // ignored.
            entity?:return
            val downloadGameId = entity.gameId
            if (downloadGameId != fragment.gameEntity?.id) {
                return
            }
            when (entity.status) {
                DownloadStatus.add, DownloadStatus.download, DownloadStatus.downloading -> {
                    // The percent is truncated for the bar, while the label shows the raw value:
                    // 42.7 gives a bar of 42 and a label of 42.7.
                    fragment.binding.progressBar.progress = entity.percent.toInt()
                    fragment.binding.progressTv.text = "加载中...${entity.percent}%"
                }

                DownloadStatus.done -> {
                    fragment.binding.progressBar.progress = 100
                    fragment.binding.progressTv.text = "启动中...${entity.percent}%"
                }

                // Each of these stop or error states closes the activity with no message. The
                // three restriction states below show a toast first.
                DownloadStatus.pause, DownloadStatus.delete, DownloadStatus.timeout,
                DownloadStatus.hijack, DownloadStatus.notfound, DownloadStatus.neterror,
                DownloadStatus.diskisfull, DownloadStatus.diskioerror, DownloadStatus.overflow -> {
                    fragment.requireActivity().finish()
                }

                DownloadStatus.unqualified -> {
                    ToastUtils.showToast("暂不支持未成年人下载")
                    fragment.requireActivity().finish()
                }

                DownloadStatus.uncertificated -> {
                    ToastUtils.showToast("未实名，暂不支持下载")
                    fragment.requireActivity().finish()
                }

                DownloadStatus.unavailable -> {
                    ToastUtils.showToast("该游戏未接入防沉迷系统，暂不支持下载")
                    fragment.requireActivity().finish()
                }

                else -> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are read under the keys "data" and "is_installation".
        gameEntity = arguments?.get("data") as GameEntity?
        isInstallation = (arguments?.get("is_installation") as? Boolean) ?: true
        gameEntity?.run {
            bindGameEntity(this, binding)
        }
        if (isInstallation) {
            startProgressAnimation(binding)
        }
        // When the reported page name equals the package of the game's first valid APK, the game
        // is launched in the virtual space.
        VHelper.pageNameLiveData.observe(viewLifecycleOwner) { page ->
            val pkg = gameEntity?.validApkList?.firstOrNull()?.packageName
            if (page == pkg) {
                VHelper.launchVGame(requireActivity(), pkg!!)
            }
        }
        VHelper.processingLiveData.observe(viewLifecycleOwner) {
            // Only an explicit true closes the activity, and finish is skipped if the activity is
            // already finishing.
            if (it == true) {
                activity?.run {
                    if (!isFinishing) {
                        finish()
                    }
                }
            }
        }
    }

    private fun startProgressAnimation(binding: FragmentVspaceLoadingBinding) {
        // The animation stops at 99, so the bar never looks complete. With the default
        // deceleration curve, 1-(1-t)², the bar is at about 74 after 5 seconds.
        val animator = ValueAnimator.ofInt(0, 99)
        animator.duration = 10000  // 动画持续时间 10 秒
        animator.interpolator = DecelerateInterpolator() // 减速插值器
        animator.addUpdateListener {
            // After the fragment is detached, the listeners are dropped so that nothing touches
            // the binding. The animator itself keeps running until it ends.
            if (!isAdded) {
                animator.removeAllUpdateListeners()
                return@addUpdateListener
            }
            val progress = it.animatedValue as Int
            binding.progressBar.progress = progress
            binding.progressTv.text = "启动中${progress}%"
        }
        animator.start()
    }
}
