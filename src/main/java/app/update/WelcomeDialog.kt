/*
 * Shows a full-screen welcome dialog built around one image from a parcelable entity, which
 * newInstance puts into the fragment arguments and onCreate reads back. newInstance also reports a
 * show event as soon as the fragment is built. Once the image loads, its measured height decides
 * which of two close icons appears, and both icons end in dismiss. Tapping the image records
 * extras, reports a click, opens the entity's link and then dismisses. Every dismissal stores the
 * entity id and time in the default shared preferences, runs the dismiss listener and reports a
 * close event.
 */
package app.update

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import app.analytics.Analytics
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.ui3.BaseDialogFragment
import app.util2.SettingsStore
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.databinding.DialogWelcomeBinding
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.fenrovio.assistant.HaloApp

class WelcomeDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogWelcomeBinding
    /**
     * Null when no entity was passed; every use goes through safe calls, so the image then gets a
     * null icon and onDismiss stores a null id and a time of 0.
     */
    private var entity: WelcomeDialogEntity? = null
    /**
     * Defaults to a no-op and lives only in this field, not in the arguments, so a recreated
     * fragment falls back to the no-op.
     */
    private var dismissListener: () -> Unit = {}

    /**
     * 关闭弹窗时忽略可能抛出的异常
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
        }
    }

    /**
     * DialogFragment replaces this placeholder layout with the view from onCreateView; the
     * transparent background and MATCH_PARENT window size let that view cover the whole screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = RelativeLayout(activity)
        rootView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        return Dialog(requireActivity()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Android requires window features to be requested before setContentView, so this call
            // has to come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootView)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity = arguments?.getParcelable(ARG_WELCOME_DIALOG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogWelcomeBinding.inflate(inflater, container, false)
        mBinding.openingCover.setOnClickListener { onDialogClick(it) }
        mBinding.openingCover.setFixedWidth(300)
        mBinding.openingCover.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
            override fun onFinished() {
                // Posted so the check runs after layout, when the cover's measured height is
                // known. For example, on a 2000 px tall screen the limit is 1600, so a 1700 px
                // cover shows closeBackupIcon and a 1500 px cover shows closeIcon.
                mBinding.root.post {
                    if (mBinding.openingCover.measuredHeight > mBinding.root.resources.displayMetrics.heightPixels * 0.8) {
                        mBinding.closeBackupIcon.visibility = View.VISIBLE
                    } else {
                        mBinding.closeIcon.visibility = View.VISIBLE
                    }
                }
                // Cleared so that later loads do not run the icon choice again.
                mBinding.openingCover.setLoadCallback(null)
            }
        })
        mBinding.closeBackupIcon.setOnClickListener { onCloseClick(it) }
        // closeIcon forwards to closeBackupIcon's listener through performClick, so both icons end
        // in onCloseClick and dismiss.
        mBinding.closeIcon.setOnClickListener { onSkipClick(it) }
        ImageUtils.loadFlaggedImage(mBinding.openingCover, entity?.icon)

        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val preference = PreferenceManager.getDefaultSharedPreferences(context?.applicationContext)
        SettingsStore.putString(preference, "last_opening_dialog_id", entity?.id)
        // Both values are written on every dismissal, including the one that follows an image tap.
        SettingsStore.putLong(preference, "last_opening_dialog_time", entity?.time ?: 0L)
        dismissListener()
        EventReporter.reportDialogClick("close", entity?.id, entity?.id, entity?.type, entity?.text)
    }

    private fun onDialogClick(v: View?) {
        HaloApp.putExtra("welcome_dialog_id", entity?.id)
        HaloApp.putExtra("welcome_dialog_link_title", entity?.text)
        EventReporter.reportDialogClick("click", entity?.id, entity?.id, entity?.type, entity?.text)
        Analytics.trackEvent("HomeDialogClick")
        // Without an entity no link opens, but the dialog still dismisses.
        entity?.let { GameNavigator.openLink(requireContext(), it, "(启动弹窗)", "", "首页弹窗") }
        dismiss()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onSkipClick(v: View?) {
        mBinding.closeBackupIcon.performClick()
    }

    companion object Factory {
        const val ARG_WELCOME_DIALOG = "welcome_dialog"

        @JvmStatic
        fun newInstance(welcomeEntity: WelcomeDialogEntity?) = WelcomeDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_WELCOME_DIALOG, welcomeEntity)
            }

            EventReporter.reportDialogClick("show", welcomeEntity?.id, welcomeEntity?.id, welcomeEntity?.type, welcomeEntity?.text)
            Analytics.trackEvent("HomeDialogShow")
        }
    }
}
