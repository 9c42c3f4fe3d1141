/*
 * Shows a prompt inviting the user to turn on notifications, styled from a bundled JSON asset.
 * create() sets the NotificationUgc and a dismiss callback as plain fields. A restored instance is
 * dismissed at once in onCreate. onViewCreated picks one of two style objects at random, looks up
 * the ugc value as a key, and fills the image, title, content and buttons. The activate button
 * opens the notification settings. Any dismissal runs the callback.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.StoragePermissionHelper
import app.analytics.fromHtmlToSpanned
import app.ui3.BaseDialogFragment
import app.util2.JsonUtils
import com.gh.gamecenter.common.databinding.DialogNotificationHintBinding
import com.gh.gamecenter.common.entity.NotificationStyleEntity
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import com.gh.gamecenter.core.utils.PluginRedirectHelper
import org.json.JSONArray
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.random.Random
import com.gh.gamecenter.R
import com.alibaba.android.arouter.launcher.ARouter

class NotificationHintDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun create(ugc: NotificationUgc, dismissCallback: () -> Unit): NotificationHintDialog {
            return NotificationHintDialog().apply {
                notificationUgc = ugc
                this.dismissCallback = dismissCallback
            }
        }
    }

    private var notificationUgc: NotificationUgc? = null
    private var dismissCallback: (() -> Unit)? = null

    private val binding by lazy { DialogNotificationHintBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ugc and callback live only in fields set by create, so a system-recreated instance
        // would lack them. It is closed instead of shown.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal path: close button, settings button, outside touch and the
        // restore case in onCreate.
        dismissCallback?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val jsonArrayStr = loadStyleJson()
        // An empty result means the asset could not be read; the dialog then shows its layout with
        // nothing bound and no listeners.
        if (jsonArrayStr.isEmpty()) return
        // Yields 0 or 1, so the array must hold at least two objects; index 0 keeps the default
        // activate button and swaps the close icon, index 1 restyles the activate button.
        val random = Random.nextInt(2)
        val json = JSONArray(jsonArrayStr).getJSONObject(random)
        // Each style object is keyed by the ugc value. If the chosen object has no such key, none
        // of the views below are filled and no click listeners are attached.
        if (json.has(notificationUgc?.value)) {
            val jsonWithStyle = json.getJSONObject(notificationUgc!!.value).toString()
            val styleValue =
                JsonUtils.fromJson(jsonWithStyle, NotificationStyleEntity::class.java)!!
            // The style's image is a drawable name resolved at runtime against this package.
            val resId = resources.getIdentifier(
                styleValue.image, "drawable", requireContext().packageName
            )
            binding.notificationIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), resId
                )
            )
            binding.notificationTitle.text = styleValue.title
            binding.notificationContent.setText(styleValue.content.fromHtmlToSpanned())

            if (random == 0) {
                binding.closeIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.close_icon
                    )
                )
            } else {
                binding.activateTv.background =
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.activate_background
                    )
                binding.activateTv.text = "优雅的开启"
            }
            binding.activateTv.setOnClickListener { onSettingsClick(it) }
            binding.closeIv.setOnClickListener { onCloseClick(it) }
            // Outside-touch cancelling is only enabled when a style was applied.
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which is harmless for
     * JSON. On IOException it returns whatever was read so far, possibly an empty string.
     */
    private fun loadStyleJson(): String {
        val stringBuilder = StringBuilder()
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStreamReader = InputStreamReader(
                PluginRedirectHelper.openAsset(
                    requireContext().assets, "notification_style.json"
                )
            )
            bufferedReader = BufferedReader(inputStreamReader)
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStreamReader?.close()
            bufferedReader?.close()
        }
        return stringBuilder.toString()
    }

    private fun onSettingsClick(view: View) {
        // The dismissal goes through a fragment transaction, so the fragment is still attached and
        // requireContext() below still works.
        dismissAllowingStateLoss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fallback for devices where no activity handles the notification-settings intent.
                StoragePermissionHelper.openPermissionSettings(requireActivity())
            }
        } else {
            // Below Android 8.0, jump to app settings
            StoragePermissionHelper.openPermissionSettings(requireActivity())
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
}
