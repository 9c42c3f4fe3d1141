/*
 * Shows a full-screen custom welcome popup whose image opens the entity's link, with a close
 * button that can shrink the popup toward a floating-window spot. newInstance packs the entity and
 * page location into arguments, sets the animation flags and the trigger fragment as plain fields,
 * and reports show analytics and exposure at creation time. onCreate reads the arguments back, and
 * onCreateView loads the image. When the image finishes loading, the close button is chosen and
 * the enter animation may play. Click and close handlers report analytics, then dismiss directly
 * or through playLayoutAnimation, whose scale updates drive the dim level and the container's
 * visibility.
 */
package app.exposure

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout

import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.ui3.BaseDialogFragment
import app.util2.ScreenUtil
import app.util2.addAnimatorListener

import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.core.provider.IFloatingWindowProvider
import com.gh.gamecenter.databinding.DialogWelcomeCustomBinding
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.fenrovio.assistant.HaloApp

import event.EventType

class WelcomeDialog : BaseDialogFragment() {

    /**
     * Invoked from onDismiss, and also at the start of exitWithAnimation before the exit animation
     * plays.
     */
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Filled in onCreate from the arguments bundle, so it stays null until the fragment is
     * created; every use goes through safe calls.
     */
    private var entity: WelcomeDialogEntity? = null

    private var pageLocation: PageLocation? = null

    private lateinit var mBinding: DialogWelcomeCustomBinding

    /**
     * Supplies the list top offset for the animation target and the visibility check in
     * onCloseClick. It is set as a field and is not stored in the arguments.
     */
    private var triggerFragment: CustomPageFragment? = null

    /**
     * True only on Lollipop or later when both hasAnimation and withAnimation are true; it also
     * makes the dialog start undimmed.
     */
    private var animateEnter: Boolean = false

    /**
     * True on Lollipop or later when withAnimation is set or the entity asks for an exit
     * animation. onCloseClick may clear it.
     */
    private var animateExit: Boolean = false

    companion object {
        /**
         * The same key is used to write the entity in newInstance and to read it back in onCreate.
         */
        const val KEY_CUSTOM_WELCOME_DIALOG = "custom_welcome_dialog"

        /**
         * Duration in milliseconds of the whole enter or exit animation set.
         */
        const val ANIMATION_DURATION = 800L

        /**
         * Show reporting happens here, when the instance is built, not when it is displayed. The
         * entity may be null, while pageLocation must not be, because its fields are read directly
         * for the show analytics.
         */
        @JvmStatic
        fun newInstance(
            welcomeEntity: WelcomeDialogEntity?,
            withAnimation: Boolean = false,
            triggerFragment: CustomPageFragment? = null,
            hasAnimation: Boolean,
            pageLocation: PageLocation
        ): WelcomeDialog {
            val welcomeDialog = WelcomeDialog()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CUSTOM_WELCOME_DIALOG, welcomeEntity)
            bundle.putParcelable(PageLocation::class.java.simpleName, pageLocation)
            welcomeDialog.arguments = bundle

            EventReporter.reportDialogClick("show", welcomeEntity?.id, welcomeEntity?.id, welcomeEntity?.type, welcomeEntity?.text)
            welcomeDialog.triggerFragment = triggerFragment
            welcomeDialog.animateEnter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasAnimation && withAnimation
            welcomeDialog.animateExit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (withAnimation || (welcomeEntity != null && welcomeEntity.shouldShowExitAnimation))
            Analytics.trackDialogShow(
                "弹窗",
                "自定义页面",
                pageLocation.pageName,
                pageLocation.pageId,
                pageLocation.pageBusinessId,
                pageLocation.position,
                pageLocation.bottomTab,
                pageLocation.multiTabNavId,
                pageLocation.multiTabNavName,
                welcomeEntity?.link ?: "",
                welcomeEntity?.type ?: "",
                welcomeEntity?.text ?: ""
            )
            ExposureManager.trackEvent(ExposureEvent.createEvent(null, welcomeEntity?.traceEvent?.source ?: emptyList(), listOf(ExposureSource("弹窗")), EventTraceSplitter.splitTrace(welcomeEntity?.traceEvent)))
            return welcomeDialog
        }
    }

    /**
     * The RelativeLayout is only a placeholder content view for the dialog. The window gets a
     * transparent background, no title and MATCH_PARENT size, written as -1, -1.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(requireActivity())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        // With an enter animation the dim starts at 0 and onAnimationUpdate raises it toward 0.5
        // as the container grows.
        if (animateEnter) {
            dialog.window?.setDimAmount(0f)
        } else {
            dialog.window?.setDimAmount(0.5f)
        }
        dialog.window?.setLayout(-1, -1)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are read with the keys used in newInstance, so this must run before
        // onCreateView uses entity.
        entity = arguments?.getParcelable(KEY_CUSTOM_WELCOME_DIALOG)
        pageLocation = arguments?.getParcelable(PageLocation::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogWelcomeCustomBinding.inflate(inflater, container, false)
        mBinding.openingCover.setOnClickListener { view -> this.onEntityClick(view) }
        // The cover image width is fixed so that its measured height depends on the image's aspect
        // ratio, which the close-button check below relies on.
        mBinding.openingCover.setFixedWidth(300)
        mBinding.openingCover.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
            override fun onFinished() {
                // Posting defers the check until after layout, so getMeasuredHeight reflects the
                // loaded image.
                mBinding.root.post(Runnable {
                    // 图片过高时使用顶部关闭按钮，否则显示底部关闭按钮
                    if (mBinding.openingCover.getMeasuredHeight() > mBinding.root.getResources().getDisplayMetrics().heightPixels * 0.8) {
                        mBinding.closeIcon.setVisibility(View.VISIBLE)
                    } else {
                        mBinding.closeBackupIcon.setVisibility(View.VISIBLE)
                    }
                    if (animateEnter) {
                        playLayoutAnimation(true)
                    }
                })
                // Clearing the callback makes this block run once, even if the view loads again.
                mBinding.openingCover.setLoadCallback(null)
            }
        })
        mBinding.closeIcon.setOnClickListener { view -> this.onCloseClick(view) }
        mBinding.closeBackupIcon.setOnClickListener { view -> this.onSkipClick(view) }
        ImageUtils.loadFlaggedImage(mBinding.openingCover, entity?.icon)
        // The floating-window provider is looked up by route each time it is used; if the lookup
        // yields something else, attaching is skipped.
        val provider = ARouter.getInstance().build("/floatingwindow/floatingwindow").navigation()
        if (provider is IFloatingWindowProvider<*>) {
            provider.attachFloatingWindow(requireActivity())
        }
        return mBinding.root
    }

    /**
     * Runs on every dismissal path, including the end of the exit animation, and reports a close
     * event before notifying the listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventReporter.reportDialogClick("close", entity?.id, entity?.id, entity?.type, entity?.text)
        onDismissListener?.invoke()
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * The id and link title are stored on the app object before navigating, then click analytics
     * are sent.
     */
    private fun onEntityClick(view: View) {
        HaloApp.putExtra("welcome_dialog_id", entity?.id)
        HaloApp.putExtra("welcome_dialog_link_title", entity?.text)
        EventReporter.reportDialogClick("click", entity?.id, entity?.id, entity?.type, entity?.text)
        Analytics.trackDialogClick(
            "弹窗",
            "跳转",
            "自定义页面",
            pageLocation?.pageName ?: "",
            pageLocation?.pageId ?: "",
            pageLocation?.pageBusinessId ?: "",
            pageLocation?.position ?: -1,
            pageLocation?.bottomTab ?: "",
            pageLocation?.multiTabNavId ?: "",
            pageLocation?.multiTabNavName ?: "",
            entity?.link ?: "",
            entity?.type ?: "",
            entity?.text ?: ""
        )
        val event = ExposureEvent.createEvent(null, entity?.traceEvent?.source ?: emptyList(), listOf(ExposureSource("弹窗")), EventTraceSplitter.splitTrace(entity?.traceEvent), EventType.CLICK)
        // The click exposure event is tracked here only for non-game entities; it is still passed
        // to openLink in every case.
        if (entity?.type != "game") {
            ExposureManager.trackEvent(event)
        }
        entity?.let {
            GameNavigator.openLink(requireContext(), it, "(启动弹窗)", "", event)
            // The floating window info is updated only when the popup played its enter animation.
            if (animateEnter) {
                val provider = ARouter.getInstance().build("/floatingwindow/floatingwindow").navigation()
                if (provider is IFloatingWindowProvider<*>) {
                    provider.updateFloatingWindowInfo(
                        "点击弹窗跳转页面",
                        it.floatingWindowId ?: "",
                        "首页",
                        "",
                        "",
                        it.link ?: "",
                        it.type ?: "",
                        it.text ?: ""
                    )
                }
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Any Throwable from the base dismiss is caught and discarded, so callers never see a failure
     * from closing.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (th: Throwable) {
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (th: Throwable) {
        }
    }

    /**
     * Bound to the top close icon and, through onSkipClick, to the bottom backup icon.
     */
    private fun onCloseClick(view: View) {
        val provider = ARouter.getInstance().build("/floatingwindow/floatingwindow").navigation()
        // 触发页面不可见时不播放收起动画
        if (triggerFragment != null && triggerFragment?.isVisibleNow() != true) {
            animateExit = false
        } else if (provider is IFloatingWindowProvider<*>) {
            provider.dismissFloatingWindow(requireActivity())
        }
        if (animateExit) {
            exitWithAnimation()
        } else {
            dismissAllowingStateLoss()
        }
        Analytics.trackDialogClick(
            "弹窗",
            "关闭",
            "自定义页面",
            pageLocation?.pageName ?: "",
            pageLocation?.pageId ?: "",
            pageLocation?.pageBusinessId ?: "",
            pageLocation?.position ?: -1,
            pageLocation?.bottomTab ?: "",
            pageLocation?.multiTabNavId ?: "",
            pageLocation?.multiTabNavName ?: "",
            entity?.link ?: "",
            entity?.type ?: "",
            entity?.text ?: ""
        )
    }

    /**
     * The listener is notified before the animation starts, and the actual dismissal happens in
     * the animation's end callback.
     */
    fun exitWithAnimation() {
        onDismissListener?.invoke()
        playLayoutAnimation(false)
    }

    /**
     * Forwards to the top icon's click so both buttons share onCloseClick's logic.
     */
    private fun onSkipClick(view: View) {
        mBinding.closeIcon.performClick()
    }

    /**
     * Does nothing below Lollipop; the flags that lead here already require Lollipop.
     */
    fun playLayoutAnimation(isEnterDialog: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val screenWidth = ScreenUtil.getDisplayWidth(requireActivity())
            val screenHeight = ScreenUtil.getDisplayHeight(requireActivity())
            val statusBarHeight = ScreenUtil.getStatusBarHeight(requireContext().resources)
            val originalContainerWidth: Float = mBinding.container.width.toFloat()
            // Height is derived from width and the image aspect ratio, plus a fixed 54 dp.
            val originalContainerHeight: Float = originalContainerWidth / mBinding.openingCover.aspectRatio + 54f.dpToPx()
            val location = IntArray(2)
            mBinding.container.getLocationOnScreen(location)
            val originalContainerLeft: Float = location[0].toFloat()
            // The top is computed as if the container were vertically centered below the status
            // bar, while the left is read from the screen.
            val originalContainerTop: Float = (screenHeight - originalContainerHeight) / 2f + statusBarHeight
            val animationScale: Float = 0.0033333334f
            // 容器缩小后移动到悬浮窗位置所需的偏移量
            val enterContainerLeft: Float = screenWidth - 40f.dpToPx() - originalContainerLeft - (1f - animationScale) * originalContainerWidth / 2f
            // The first two terms reduce to the trigger fragment's list top offset, or 0 without
            // one, so the shrunk container's top lands at that offset plus the status bar height.
            val candidateContainerTop: Float = screenHeight - (screenHeight - (triggerFragment?.getListTopOffset() ?: 0)) - originalContainerTop - (1f - animationScale) * originalContainerHeight / 2f + statusBarHeight
            val enterContainerTop = candidateContainerTop

            // Enter runs from the shrunk, offset state back to the natural position and full
            // scale; exit runs the same values in reverse.
            val startX = if (isEnterDialog) enterContainerLeft else 0f
            val startY = if (isEnterDialog) enterContainerTop else 0f
            val startScale = if (isEnterDialog) animationScale else 1f
            val endX = if (isEnterDialog) 0f else enterContainerLeft
            val endY = if (isEnterDialog) 0f else enterContainerTop
            val endScale = if (isEnterDialog) 1f else animationScale

            // 进入弹窗效果
            val enterContainerTranslateInterpolator = PathInterpolator(0.4f, 1.6f, 0.4f, 1.24f)
            val enterDialogTranslateYInterpolator = PathInterpolator(0.4f, 1.8f, 0.4f, 1.24f)
            val enterScaleInterpolator = PathInterpolator(0.61f, 1.0f, 0.88f, 1.0f)

            // 退出弹窗效果
            val exitContainerTranslateInterpolator = PathInterpolator(0.6f, -0.24f, 0.6f, -0.6f)
            val exitDialogTranslateYInterpolator = PathInterpolator(0.6f, -0.24f, 0.6f, -0.2f)
            val exitScaleInterpolator = PathInterpolator(0.12f, 0.0f, 0.39f, 0.0f)

            val containerAnimationX = ObjectAnimator.ofFloat(mBinding.container, "translationX", startX, endX)
            containerAnimationX.setInterpolator(if (isEnterDialog) enterContainerTranslateInterpolator else exitContainerTranslateInterpolator)

            val containerAnimationY = ObjectAnimator.ofFloat(mBinding.container, "translationY", startY, endY)
            containerAnimationY.setInterpolator(if (isEnterDialog) enterDialogTranslateYInterpolator else exitDialogTranslateYInterpolator)

            val containerAnimationSx = ObjectAnimator.ofFloat(mBinding.container, "scaleX", startScale, endScale)
            // Only the scaleX animator has an update listener, and it drives dim and visibility
            // for the whole set.
            containerAnimationSx.addUpdateListener { valueAnimator -> onAnimationUpdate(isEnterDialog, valueAnimator) }
            val containerAnimationSy = ObjectAnimator.ofFloat(mBinding.container, "scaleY", startScale, endScale)
            val containerAnimationScale = AnimatorSet()
            containerAnimationScale.playTogether(containerAnimationSx, containerAnimationSy)
            // The interpolator set on the AnimatorSet is applied to both scale animators, keeping
            // X and Y scale in step.
            containerAnimationScale.setInterpolator(if (isEnterDialog) enterScaleInterpolator else exitScaleInterpolator)

            mBinding.root.setPivotX(mBinding.root.width / 2f)
            mBinding.root.setPivotY(mBinding.root.height / 2f)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val containerAnimation = AnimatorSet()
            containerAnimation.playTogether(containerAnimationX, containerAnimationY)

            val animationSet = AnimatorSet()
            animationSet.playTogether(containerAnimationScale, containerAnimation)
            // Taps are disabled while the animation runs and restored at its end. On exit, the end
            // callback also dismisses the dialog.
            animationSet.addAnimatorListener(onEnd = {
                if (!isEnterDialog) {
                    dismissAllowingStateLoss()
                }
                mBinding.container.isClickable = true
                mBinding.openingCover.isClickable = true
                mBinding.closeBackupIcon.isClickable = true
            }, onStart = {
                mBinding.container.isClickable = false
                mBinding.openingCover.isClickable = false
                mBinding.closeBackupIcon.isClickable = false
            })
            animationSet.setDuration(ANIMATION_DURATION)
            animationSet.start()
        }
    }

    /**
     * The dim equals half the current scale, so full scale gives 0.5, matching the non-animated
     * dim. Example: on exit at scale 0.04 the dim is 0.02 and the container becomes GONE. During
     * enter it always stays VISIBLE.
     */
    private fun onAnimationUpdate(isEnterDialog: Boolean, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float / 2f
        dialog?.window?.setDimAmount(progress)
        if (isEnterDialog || animation.animatedValue as Float >= 0.05f) {
            mBinding.container.visibility = View.VISIBLE
        } else {
            mBinding.container.visibility = View.GONE
        }
    }
}
