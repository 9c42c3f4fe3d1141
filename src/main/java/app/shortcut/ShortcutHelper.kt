/*
 * Pins a home-screen shortcut that reopens MainActivity to launch a game, and reports the outcome
 * through a ShortcutListener. A request starts in requestShortcut or requestShortcutById and goes
 * through the shortcut-permission prompt. createShortcut then either refreshes a shortcut that is
 * already pinned, or loads, scales and submits the icon to ShortcutRequester. ShortcutCallback
 * forwards the requester's answers. The one shared instance holds a single resultListener, so each
 * new request replaces the listener that earlier pending requests report to.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.WindowManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.StoragePermissionHelper
import app.config.runOnUiThread
import app.util2.ToastUtils
import callback.PairCallback
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper
import shortcuts.ActionCallback
import shortcuts.ShortcutRequester
import shortcuts.ShortcutStatusCallback
import vspace.VSpaceRemote

/**
 * 专用于快捷方式创建
 *
 */
class ShortcutHelper {

    companion object {
        private val INSTANCE: ShortcutHelper = ShortcutHelper()

        /**
         * Each call reinstalls the no-op callback on ShortcutRequester, replacing any callback set
         * elsewhere.
         */
        fun getInstance(): ShortcutHelper {
            ShortcutRequester.getInstance().setCallback(INSTANCE.emptyCallback)
            return INSTANCE
        }

    }

    private val shortcutStore: VSpaceRemote by lazy { VSpaceRemote.getInstance() }

    private val shortcutCallback: ShortcutStatusCallback by lazy { ShortcutCallback() }

    private val emptyCallback: ShortcutRequester.Callback by lazy { NoopCallback() }

    private var resultListener: ShortcutListener? = null

    /**
     * Bitmaps over 360,000 bytes are resized to exactly 300 by 300, with separate x and y scales,
     * so non-square icons stretch. Example: a 512x512 ARGB_8888 bitmap is 1,048,576 bytes, so both
     * scales become 300/512 ≈ 0.586. A 256x256 one, at 262,144 bytes, is returned unchanged.
     */
    private fun scaleIcon(bitmap: Bitmap): Bitmap {
        return if (bitmap.byteCount > 360 * 1000) {
            val w = bitmap.width
            val h = bitmap.height
            val nw = 300
            val nh = 300
            val matrix = Matrix()
            matrix.postScale(nw.toFloat() / w.toFloat(), nh.toFloat() / h.toFloat())
            Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        } else {
            bitmap
        }
    }

    /**
     * The extras route MainActivity to launch_vm_game for the package in firstApkLink. An action
     * is set because shortcut intents must carry one.
     */
    private fun buildLaunchIntent(context: Context, gameEntity: GameEntity): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("require_redirect", true)
        intent.putExtra("to", "launch_vm_game")
        intent.putExtra("game_pkg", gameEntity.firstApkLink)
        return intent
    }

    private fun createShortcut(context: Context, gameEntity: GameEntity) {
        val gameId = gameEntity.gameId
        val name = gameEntity.displayName ?: ""
        val iconUrl = gameEntity.icon ?: ""

        // Flag 4 is ShortcutManagerCompat.FLAG_MATCH_PINNED, so only pinned shortcuts are
        // searched, matched by the game id used as the shortcut id.
        val pinnedShortcuts = ShortcutManagerCompat.getShortcuts(context, 4)
        val pinned = pinnedShortcuts.firstOrNull { it.id == gameId }

        // An existing pin is only refreshed with its own stored info, and the listener hears
        // onAlreadyPinned. No icon is loaded.
        if (pinned != null) {
            ShortcutManagerCompat.updateShortcuts(context, listOf(pinned))
            resultListener?.onAlreadyPinned()
            return
        }

        // onFirst gets the loaded bitmap and builds the request. onSecond is reported as
        // onRejected. A null name or icon URL became an empty string above.
        ImageUtils.loadBitmap(iconUrl, object : PairCallback<Bitmap, Boolean> {
            override fun onFirst(first: Bitmap) {
                val iconBitmap = scaleIcon(first)
                val intent = buildLaunchIntent(context, gameEntity)
                val shortcutRequest = ShortcutInfoCompat.Builder(context, gameId)
                    .setIcon(IconCompat.createWithBitmap(iconBitmap))
                    .setShortLabel(name)
                    .setIntent(intent)
                    .build()
                ShortcutRequester.getInstance().requestPinShortcut(context, shortcutRequest, false, true, shortcutCallback)
            }

            override fun onSecond(second: Boolean) {
                resultListener?.onRejected()
            }
        })
    }

    /**
     * 外部调用方法
     */
    fun requestShortcut(context: Context, gameEntity: GameEntity, result: ShortcutListener) {
        // Stored before any check, so it replaces the previous listener even when this call then
        // does nothing.
        resultListener = result
        // Any other context returns without calling the listener.
        if (context is FragmentActivity) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                StoragePermissionHelper.requestShortcutPermission(
                    context,
                    onGrantedCallback = { createShortcut(context, gameEntity) },
                    onDeniedCallback = { notifyCancelled() }
                )
            } else {
                // Launchers that cannot pin are reported as onResult(null), the same signal used
                // for a denied permission.
                resultListener?.onResult(null)
            }
        }
    }

    /**
     * The download entity is looked up at once on the calling thread but used later on the UI
     * thread. If the package is installed anywhere, the work runs now; otherwise it waits until
     * VHelper reports the virtual space ready. A missing entity yields onRejected.
     */
    fun requestShortcutById(context: Context, gameId: String, gamePkg: String, result: ShortcutListener) {
        val downloadEntity = VHelper.findDownloadEntity(gameId, gamePkg)
        val func = {
            runOnUiThread {
                if (downloadEntity == null) {
                    result.onRejected()
                    return@runOnUiThread
                }
                val gameEntity = VHelper.getDownloadEntityToGame(downloadEntity)
                requestShortcut(context, gameEntity, result)
            }
        }
        if (VHelper.isPackageInstalledAnywhere(gamePkg)) {
            func()
        } else {
            VHelper.runWhenVSpaceReady(func)
        }
    }

    fun removeShortcut(context: Context, gameEntity: GameEntity) {
        val gameId = gameEntity.gameId
        val name = gameEntity.displayName

        val pinnedShortcuts = ShortcutManagerCompat.getShortcuts(context, 4)
        val pinned = pinnedShortcuts.firstOrNull { it.id == gameId }

        if (pinned != null) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(gameId))
        }
    }

    private fun notifyCancelled() {
        resultListener?.onResult(null)
    }

    private inner class NoopCallback : ShortcutRequester.Callback {
        override fun onShortcutCreated(id: String, label: String) {}
    }

    /**
     * Granted results become onGranted and a failed creation becomes onRejected. A refused
     * request, or a dialog to show, hands the requester's ActionCallback to onResult on the UI
     * thread.
     */
    private inner class ShortcutCallback : ShortcutStatusCallback() {
        override fun onRequestResult(granted: Boolean, type: Int, executor: ActionCallback) {
            if (granted) {
                resultListener?.onGranted()
            } else {
                // The listener may show a dialog here. A BadTokenException from a window that is
                // no longer valid becomes a failure toast instead of a crash.
                runOnUiThread {
                    try {
                        resultListener?.onResult(executor)
                    } catch (e: WindowManager.BadTokenException) {
                        ToastUtils.showToast("创建快捷方式失败，请稍后再试")
                    }
                }
            }
        }

        override fun onCreateResult(granted: Boolean) {
            if (granted) {
                resultListener?.onGranted()
            } else {
                resultListener?.onRejected()
            }
        }

        override fun onShowDialog(context: Context, type: Int, executor: ActionCallback) {
            runOnUiThread {
                try {
                    resultListener?.onResult(executor)
                } catch (e: WindowManager.BadTokenException) {
                    ToastUtils.showToast("创建快捷方式失败，请稍后再试")
                }
            }
        }
    }
}
