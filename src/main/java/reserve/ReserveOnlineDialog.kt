/*
 * Shows a dialog for reserved games that have come online. newInstance puts a ReserveOnlineEntity
 * in the arguments, and onCreateView reads it back, falling back to an empty entity. It then fills
 * the title with the game total, lists the games in a horizontal RecyclerView with exposure
 * tracking, and builds the auto-download tip. The tip picks one of four strings by Wi-Fi state and
 * whether a shortened game name exists, and tapping it opens the download manager. onStart sizes
 * the window, and a caller-set listener runs in onDestroy.
 */
package reserve

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.analytics.NetworkUtils2
import app.analytics.fromHtmlToSpanned
import app.analytics.setGone
import app.download.exposure.ExposureScrollListener
import app.ui3.BaseDialogFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.DialogReserveBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.ReserveOnlineEntity
import com.gh.gamecenter.mygame.MyGameActivity
import com.fenrovio.assistant.HaloApp

class ReserveOnlineDialog : BaseDialogFragment() {
    private lateinit var reserveOnlineEntity: ReserveOnlineEntity
    private var dismissListener: (() -> Unit)? = null

    companion object {
        const val ARG_RESERVE_ONLINE = "reserve_online"
        /**
         * Longer names are cut to 7 characters plus "...". For example, a 10-character name
         * becomes its first 7 characters and an ellipsis, while an 8-character name stays whole.
         */
        private const val MAX_NAME_LENGTH = 8

        @JvmStatic
        fun newInstance(reserveOnlineEntity: ReserveOnlineEntity?): ReserveOnlineDialog {
            return ReserveOnlineDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RESERVE_ONLINE, reserveOnlineEntity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system recreated this fragment, so it closes at once instead
        // of showing. State loss is allowed because this can run after state was saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DialogReserveBinding.inflate(layoutInflater, null, false).run {
            // The lateinit field must be set here, before getGames and updateTipsText read it.
            reserveOnlineEntity = arguments?.getParcelable(ARG_RESERVE_ONLINE) ?: ReserveOnlineEntity()

            tvTitle.text = resources.getString(R.string.dialog_reserve_title, reserveOnlineEntity.gamesTotal).fromHtmlToSpanned()
            tvViewAllAppointment.setOnClickListener {
                Analytics.trackEvent("查看全部预约")
                startActivity(MyGameActivity.createIntent(requireContext(), 2))
            }
            val reserveGameAdapter = ReserveAdapter(requireContext(), getGames())
            rvGames.layoutManager = FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvGames.adapter = reserveGameAdapter
            rvGames.addOnScrollListener(ExposureScrollListener(this@ReserveOnlineDialog, reserveGameAdapter))
            ivClose.setOnClickListener {
                dismiss()
            }
            updateTipsText()
            dialog?.setCanceledOnTouchOutside(true)
            return root
        }
    }

    private fun DialogReserveBinding.updateTipsText() {
        // The tip is shown only for a positive count; zero or less hides it.
        if (reserveOnlineEntity.autoDownloadCount > 0) {
            setGone(tvAutoDownloadTips, false)
            // Takes the first game with Wi-Fi auto-download that shows no land page address
            // dialog. The result is null when no game matches or its displayName is null.
            val name = reserveOnlineEntity.games.firstOrNull { it.isWifiAutoDownload && !it.isShowLandPageAddressDialog() }?.displayName?.let {
                if (it.isNotBlank() && it.length > MAX_NAME_LENGTH) {
                    it.take(7) + "..."
                } else {
                    it
                }
            }

            val isWifi = NetworkUtils2.isWifi(HaloApp.getInstance())
            // Wi-Fi state and name presence pick the string. For example, off Wi-Fi with count 3
            // and no name, the wait-for-Wi-Fi string gets "3".
            val tips = if (isWifi) {
                if (name.isNullOrBlank()) {
                    getString(R.string.reserve_reminder_auto_download, reserveOnlineEntity.autoDownloadCount.toString())
                } else {
                    getString(R.string.reserve_reminder_auto_download_with_name, name, reserveOnlineEntity.autoDownloadCount.toString())
                }
            } else {
                if (name.isNullOrBlank()) {
                    getString(R.string.reserve_reminder_wait_for_wifi_to_auto_download, reserveOnlineEntity.autoDownloadCount.toString())
                } else {
                    getString(R.string.reserve_reminder_wait_for_wifi_to_auto_download_with_name, name, reserveOnlineEntity.autoDownloadCount.toString())
                }
            }
            tvAutoDownloadTips.text = tips
            tvAutoDownloadTips.setOnClickListener {
                onDownloadClick()
            }
        } else {
            setGone(tvAutoDownloadTips, true)
        }
    }

    private fun onDownloadClick() {
        Analytics.trackEvent("查看进度")
        startActivity(DownloadManagerActivity.newIntent(requireContext(), ""))
    }

    private fun getGames(): List<GameEntity> {
        return reserveOnlineEntity.games
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener lives only in this field and not in the arguments, so an instance recreated
        // from saved state has none set.
        dismissListener?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Analytics.trackEvent("关闭弹窗")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attr = attributes
            // Only the width changes; the height keeps the window's existing value.
            attr.width = ScreenUtil.dpToPx(300F)
            attributes = attr
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }
}
