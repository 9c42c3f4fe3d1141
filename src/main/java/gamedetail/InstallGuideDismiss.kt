/*
 * Hides the browser install hint, stores true under sp_switch_install_visible, shows the switch
 * icon and text, and records a quit event for the switch install guide.
 */
package gamedetail

import android.view.View
import app.util2.SettingsStore
import apk.server.InstallTrackerHolder

/**
 * 引导关闭
 */
class InstallGuideDismiss(
    private val fragment: GameDetailFragment
) : (() -> Unit) {

    override fun invoke() {
        fragment.mDownloadBinding.apply {
            browserInstallHintContainer.visibility = View.GONE
            SettingsStore.putBoolean("sp_switch_install_visible", true)
            ivSwitch.visibility = View.VISIBLE
            tvSwitch.visibility = View.VISIBLE
        }
        InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_GUIDE_QUIT)
    }
}
