/*
 * A headless fragment that shows the reservation success dialog with its SMS and WeChat reminder
 * settings, and handles that dialog's callbacks. show() attaches one instance by tag; onCreate
 * reads the arguments, hands the reminder to the view model, shows the dialog and re-renders it
 * from reserveReminderLiveData. Callbacks change the shared reserveReminderEntity in place and
 * push it back through updateReserveReminder. canShowDialog keeps the fragment alive while an auth
 * dialog replaces the success dialog, and waitingWechatReturn makes onResume reread the stored
 * WeChat config after the web page returns.
 */
package app.reserve

import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.gh.gamecenter.entity.ReserveReminderEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.lifecycle.event.EventObserver
import com.google.gson.reflect.TypeToken
import reserve.AuthDialogFactory
import reserve.ReserveSuccessDialog
import app.util2.ActivityTracker
import app.util2.JsonUtils
import app.util2.SettingsStore

/**
 * 预约后, 填写有效安全手机号弹窗
 */
class ReserveReminderFragment : Fragment(), LoadingCallback {
    private var gameEntity: GameEntity? = null

    /**
     * Set in onCreate before any callback can run; callbacks change it in place, so each update
     * sends the same object again.
     */
    private lateinit var reserveReminderEntity: ReserveReminderEntity

    /**
     * 授权弹窗展示之后, 当前dialog是否展示
     * eg.开启短信权益—>验证手机号—>dialog展示
     */
    private var canShowDialog = true


    /**
     * 关注回调成功后, 需要获取最新的wechatConfigEntity, 与当前reserverReminder对比
     */
    private var waitingWechatReturn = false

    private val viewModel by viewModels<ReserveViewModel>()

    private val repository by lazy {
        WechatRepository.getInstance()
    }

    /**
     * Lazy so requireContext() is only called once the fragment is attached. Dismissing removes
     * the fragment only while canShowDialog is true, so a dismiss caused by showAuthDialog keeps
     * it.
     */
    private val dialog: ReserveSuccessDialog by lazy {
        ReserveSuccessDialog.create(requireContext(), this).apply {
            setOnDismissListener {
                // 判断当前是否可显示dialog
                if (canShowDialog) {
                    removeFragment()
                }
            }
        }
    }

    companion object {
        const val gameKey = "key_game"

        const val KEY_RESERVE_REMINDER_NAME = "key_reserve_reminder"

        fun newInstance(
            gameEntity: GameEntity?,
            reserveReminder: ReserveReminderEntity
        ): ReserveReminderFragment {
            return ReserveReminderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(gameKey, gameEntity)
                    putParcelable(KEY_RESERVE_REMINDER_NAME, reserveReminder)
                }
            }
        }

        @JvmStatic
        fun show(
            context: Context,
            entity: GameEntity?,
            reserveReminder: ReserveReminderEntity
        ) {
            // A non-AppCompatActivity context falls back to the tracked current activity; if
            // neither gives a manager, nothing is shown.
            val fm: FragmentManager? = if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else {
                (ActivityTracker.currentActivity as? AppCompatActivity)?.supportFragmentManager
            }
            fm?.apply {
                val tag = ReserveReminderFragment::class.java.name
                // An instance already under this tag is reused, so when it is already added the
                // new game and reminder arguments are not applied.
                val fragment = findFragmentByTag(tag)
                    ?: ReserveReminderFragment.newInstance(entity, reserveReminder)
                if (!fragment.isAdded) {
                    beginTransaction()
                        .add(fragment, tag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        gameEntity = arguments?.getParcelable(gameKey)

        // A missing argument falls back to a default entity, so the lateinit field is always set.
        reserveReminderEntity =
            arguments?.getParcelable<ReserveReminderEntity>(KEY_RESERVE_REMINDER_NAME)
                ?: ReserveReminderEntity()
        viewModel.updateReserveReminder(reserveReminderEntity)
        dialog.show()

        viewModel.reserveReminderLiveData.observe(this) {
            dialog.setReminder(it)
        }

        viewModel.verifyCodeEvent.observe(this, EventObserver {
            // Mode 2 receives the code carried by the event along with the stored phone.
            showAuthDialog(2, reserveReminderEntity.smsConfig.phone, it)
        })
        viewModel.smsDisabledEvent.observe(this, EventObserver {
            // Both flags are cleared together before the entity is pushed, so the dialog shows SMS
            // reminders as off.
            reserveReminderEntity.smsConfig.enabled = false
            reserveReminderEntity.smsConfig.active = false
            viewModel.updateReserveReminder(reserveReminderEntity)
        })
    }

    override fun onResume() {
        super.onResume()
        // Set only by changeWechatBinding() and reset(), which leave for the web page; cleared first so later
        // resumes skip this check.
        if (waitingWechatReturn) {
            waitingWechatReturn = false

            // Parse failures are logged and treated as a missing config.
            val content = SettingsStore.getString("wechat_config")
            val wechatConfigEntity: WechatConfigEntity? = try {
                JsonUtils.getGson().fromJson(content, object : TypeToken<WechatConfigEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Example: bind unchanged but notice differs gives true; all fields equal gives false.
            // A null config also counts as changed.
            val isChange: Boolean = wechatConfigEntity?.run {
                if (reserveReminderEntity.wechatConfig.bind != bind) {
                    // 绑定状态更改

                    true
                } else {
                    if (reserveReminderEntity.wechatConfig.notice != notice ||
                        reserveReminderEntity.wechatConfig.follow != follow
                    ) {
                        // 订阅号关注状态更新

                        true
                    } else {
                        if (reserveReminderEntity.wechatConfig.nickName != nickName) {
                            // 绑定的用户名称更新

                            true
                        } else {
                            false
                        }
                    }
                }
            } ?: true

            if (isChange) {
                // When the stored config was null or unreadable, a default WechatConfigEntity
                // replaces the current one.
                reserveReminderEntity.wechatConfig = wechatConfigEntity ?: WechatConfigEntity()

                viewModel.updateReserveReminder(reserveReminderEntity)
            }
        }
    }

    /**
     * Opens the real-name info screen through ShellActivity.
     */
    override fun onCancel() {
        reportButtonClick("实名认证")
        requireContext().startActivity(
            ShellActivity.createIntent(requireContext(), ShellActivity.FragmentType.REAL_NAME_INFO)
        )
    }

    /**
     * Marks SMS as active again and re-renders without calling the server here.
     */
    override fun onRetry() {
        reserveReminderEntity.smsConfig.active = true

        viewModel.updateReserveReminder(reserveReminderEntity)
    }

    override fun setEnabled(isChecked: Boolean) {
        viewModel.setEnabled(gameEntity, isChecked)
    }

    override fun changeWechatBinding() {
        waitingWechatReturn = true
        reportButtonClick("更换绑定微信")
        startActivity(WebActivity.createWechatBindIntent(this.requireContext()))
    }

    override fun refresh() {
        // 有效手机号验证
        reportButtonClick("验证手机号")
        // A verifyCodeEvent posted by the view model then opens the auth dialog in mode 2,
        // observed in onCreate.
        viewModel.verifyPhone(reserveReminderEntity.smsConfig.phone)
    }

    override fun reset() {
        waitingWechatReturn = true
        reportButtonClick("开启微信提醒")

        startActivity(WebActivity.createWechatBindIntent(this.requireContext()))
    }

    /**
     * Turning on opens the phone-entry dialog in mode 0; turning off asks the view model to close
     * SMS reminders for this game.
     */
    override fun setVisible(isChecked: Boolean) {
        if (isChecked) {
            reportButtonClick("开启短信提醒")
            showAuthDialog(0, reserveReminderEntity.smsConfig.phone)
        } else {
            reportButtonClick("关闭短信提醒")
            // An empty game id is sent when no game entity was passed.
            viewModel.closeSmsReminder(gameEntity?.gameId ?: "")
        }
    }

    override fun showToast(success: Boolean, phone: String) {
        // The whole SMS config is replaced: enabled, the given phone, and active taken from
        // success.
        reserveReminderEntity.smsConfig = ReserveReminderEntity.SmsConfig(true, phone, success)
        viewModel.updateReserveReminder(reserveReminderEntity)
    }

    override fun hideLoading() {
        reportButtonClick("修改手机号")
        // Mode 1 with an empty code, for changing an already enabled phone.
        showAuthDialog(1, reserveReminderEntity.smsConfig.phone, "")
    }

    private fun removeFragment() {
        Analytics.trackReserveButtonClick(
            gameEntity?.gameId ?: "", gameEntity?.displayName ?: "",
            gameEntity?.categoryLabel ?: "", "关闭弹窗"
        )
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * 显示输入手机号dialog
     *
     * @param type
     * 0: 初始状态, 未开启短信提醒, 输入手机号
     * 1: 已开启短信提醒, 重新输入手机号
     * @param serverPhone 服务器返回手机号码
     */
    private fun showAuthDialog(type: Int, serverPhone: String, code: String = "") {
        // 当前dialog关闭
        canShowDialog = false
        // canShowDialog is cleared first; otherwise this dismiss would trigger the listener and
        // remove the fragment.
        dialog.dismiss()

        AuthDialogFactory.createDialog(
            requireContext(), type, serverPhone, code, gameEntity?.gameId ?: "",
            repository, this
        ).apply {
            show()
            // When the auth dialog closes, the flag is restored and the success dialog is shown
            // again, so the user returns to it.
            setOnDismissListener {
                canShowDialog = true
                dialog.show()
            }
        }
    }

    private fun reportButtonClick(
        buttonName: String,
        wechatRemind: Boolean? = null,
        messageRemind: Boolean? = null,
        autoDownloadEnable: Boolean? = null,
    ) {
        // Missing game data is sent as empty strings, and the optional reminder flags are passed
        // as null unless given.
        Analytics.trackReserveButtonClick(
            gameEntity?.gameId ?: "", gameEntity?.displayName ?: "",
            gameEntity?.categoryLabel ?: "", buttonName, wechatRemind, messageRemind,
            autoDownloadEnable
        )
    }
}
