/*
 * Shows a bottom sheet where the user adds or cancels a reminder for one server launch, by app
 * notice, by WeChat, or both. onCreate must run first: it builds the WeChat wrapper and the
 * CalendarSubscribeViewModel for the "server_calendar_id" argument, then hands that view model the
 * parent's entity data. onViewCreated watches the entity and switches the sheet between an
 * editable add mode and a locked cancel mode, depending on whether the entity already has a
 * notifySetting. An app-only add goes straight to uploadNotifySetting. A WeChat add goes through
 * fetchWxSubscribeConfig, then wxConfigLiveData, sendRequest, the wrapper's liveData and finally
 * subscribeWxTemplate. Results from settingLiveData are passed on to the activity-scoped
 * PrideRaViewModel2.
 */
package pridera

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.analytics.WXApiManager
import app.analytics.clearStartDrawable
import app.analytics.dpToPx
import app.analytics.setStartDrawable
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.ui.DrawableFactory
import app.user.AccountManager
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gh.gamecenter.databinding.DialogServersDetailRemindBinding
import com.gh.gamecenter.resources.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import java.text.SimpleDateFormat
import java.util.Locale

class PrideRaRemindDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreate. Every observer and click handler in onViewCreated reads it, so it must
     * exist before the view is built.
     */
    private lateinit var viewModel: CalendarSubscribeViewModel
    /**
     * Created in onCreate with a SubscribeCallback, which stamps each request with a nonce and
     * accepts only responses that carry the same nonce.
     */
    private lateinit var wxApi: WXApiManager.WXApiWrapper<SubscribeMessage.Req, SubscribeMessage.Resp>

    /**
     * Scoped to the parent fragment when there is one. Otherwise it is scoped to this dialog,
     * which then gets its own DateCalendarViewModel rather than a shared one.
     */
    private val parentViewModel by viewModels<DateCalendarViewModel>(ownerProducer = { this.parentFragment ?: this})
    /**
     * Activity-scoped, so the game fields and updateNotifySetting are shared with the hosting
     * screen.
     */
    private val detailViewModel by activityViewModels<PrideRaViewModel2>()

    private lateinit var viewBinding: DialogServersDetailRemindBinding

    /**
     * Minute precision and device locale. Seconds in the notify time are not shown.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * The window animation and bottom gravity are applied to the dialog the superclass creates.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only before the dialog is created, which is why it sits in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.DialogWindowTransparent)

        wxApi = WXApiManager.createApiWithHandler(requireContext(), "WECHAT_APP_ID_PLACEHOLDER", SubscribeCallback())

        // If the argument is missing, the factory receives an empty id.
        val factory: CalendarSubscribeViewModel.RemindViewModelFactory = CalendarSubscribeViewModel.RemindViewModelFactory(arguments?.getString("server_calendar_id", "") ?: "")
        viewModel = ViewModelProviders.of(this, factory).get(CalendarSubscribeViewModel::class.java)
        // The parent's entity data is handed over once, at creation, before any view observer is
        // attached.
        viewModel.bindCalendarSource(parentViewModel.entityLiveData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogServersDetailRemindBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.appRemindCheckIv.setImageDrawable(DrawableFactory.createSelectorDrawable(requireContext()))
        viewBinding.wechatRemindCheckIv.setImageDrawable(DrawableFactory.createSelectorDrawable(requireContext()))

        // Runs on every entity emission and rebuilds the whole sheet. Each run also replaces the
        // addOrCancelRemind click listener, so the button always acts on the latest notifySetting.
        viewModel.serverEntityLiveData.observe(
                viewLifecycleOwner) {
            if (it == null) return@observe
            // Uses remark when note is null or empty. The result can still be null, hence the
            // `name ?: ""` in the tracking calls.
            val name = if(it.note.isNullOrEmpty()) it.remark else it.note
            // applySetting runs before the notify time, the notify type and the channel flags are
            // read below, so those reads see this entity's values.
            viewModel.applySetting(it)
            viewBinding.serverName.text = name
            viewBinding.serverTime.text = timeFormat.format(viewModel.getNotifyTimeMillis())
            viewBinding.serverRemindTime.text = viewModel.getNotifyType().getText()

            viewBinding.appRemindCheckIv.isChecked = viewModel.isRemindByApp
            viewBinding.wechatRemindCheckIv.isChecked = viewModel.isRemindByWechat
            // With an existing setting, the sheet is locked: both pickers and both channel rows
            // are disabled and the check images are dimmed to 0.4 alpha. The button turns into a
            // cancel action.
            if (it.notifySetting != null) {
                viewBinding.serverTime.apply {
                    isEnabled = false
                    // In locked mode the end padding is zero and the start arrow drawable is
                    // cleared.
                    setPadding(dpToPx(12F), 0, 0, 0)
                    clearStartDrawable(this)
                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.bg_server_detail_remind_time_disabled)
                    setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_tertiary))
                }
                viewBinding.serverRemindTime.apply {
                    isEnabled = false
                    setPadding(dpToPx(12F), 0, 0, 0)
                    clearStartDrawable(this)
                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.bg_server_detail_remind_time_disabled)
                    setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_tertiary))
                }
                viewBinding.appRemindCheckIv.apply {
                    alpha = 0.4f
                }
                viewBinding.appRemind.apply {
                    isEnabled = false
                }
                viewBinding.wechatRemindCheckIv.apply {
                    alpha = 0.4f
                }
                viewBinding.wechatRemind.apply {
                    isEnabled = false
                }
                //已经有设置了，显示取消提醒
                viewBinding.addOrCancelRemind.apply {
                    text = getString(R.string.servers_detail_cancel_remind)
                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.bg_servers_detail_cancel_remind)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                    setOnClickListener {
                        // The cancel action runs only for a logged-in user. The Chinese label is
                        // passed as the source of the login prompt.
                        LoginGuard.requireLoginOnly(view.context, "游戏详情-开服日历表-已知服详情") {
                            // The third argument is the reminder moment in seconds: the notify
                            // time minus the notify type's value. For example, 10000 − 1800 =
                            // 8200.
                            EventTracker2.trackLaunchReminderCancel(detailViewModel.game.gameId,
                                    detailViewModel.game.name ?: "",
                                    viewModel.getNotifyTimeSeconds() - viewModel.getNotifyType().getValue(),
                                    "已知服",
                                    viewModel.getNotifyTimeSeconds(),
                                    name ?: "",
                                    viewModel.isRemindByWechat,
                                    viewModel.isRemindByApp)
                            Analytics.trackRemindCancel(detailViewModel.game.gameId,
                                    detailViewModel.game.name ?: "",
                                    detailViewModel.game.category,
                                    "已知服")
                            // The cancel path ends by passing the game id to recordSubscription.
                            viewModel.recordSubscription(detailViewModel.game.gameId)
                        }
                    }
                }
            } else {
                // With no setting, everything is editable again: padding on both sides, the arrow
                // restored and the check images at full opacity.
                viewBinding.serverTime.apply {
                    isEnabled = true
                    setPadding(dpToPx(12F), 0, dpToPx(12F), 0)

                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.bg_server_detail_remind_time)
                    setStartDrawable(R.drawable.ic_arrow_gray)
                    setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_secondary))
                }
                viewBinding.serverRemindTime.apply {
                    isEnabled = true
                    setPadding(dpToPx(12F), 0, dpToPx(12F), 0)
                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.bg_server_detail_remind_time)
                    setStartDrawable(R.drawable.ic_arrow_gray)
                    setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_secondary))
                }
                viewBinding.appRemindCheckIv.apply {
                    alpha = 1f
                }
                viewBinding.appRemind.apply {
                    isEnabled = true
                }
                viewBinding.wechatRemindCheckIv.apply {
                    alpha = 1f
                }
                viewBinding.wechatRemind.apply {
                    isEnabled = true
                }

                //没有设置，显示添加提醒按钮
                viewBinding.addOrCancelRemind.apply {
                    text = getString(R.string.servers_detail_add_remind)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    background = ContextCompat.getDrawable(requireContext(),
                            R.drawable.download_button_normal_style)
                    setOnClickListener {
                        LoginGuard.requireLoginOnly(it.context, "游戏详情-开服日历表-已知服详情") {

                            // At least one channel must be checked. Otherwise a toast is shown and
                            // nothing is sent.
                            if (!viewModel.isRemindByWechat && !viewModel.isRemindByApp) {
                                ToastUtils.showToast(getString(R.string.servers_calendar_no_remind_checked_hint))
                                return@requireLoginOnly
                            }

                            // getValue is in seconds, so it is multiplied by 1000 before it is
                            // subtracted from the millisecond notify time. For example, a launch
                            // 10 minutes from now with a value of 1800 gives a reminder moment 20
                            // minutes ago, so the request is rejected.
                            if (viewModel.getNotifyTimeMillis() - viewModel.getNotifyType().getValue() * 1000 < System.currentTimeMillis()) {
                                ToastUtils.showToast(getString(R.string.servers_calendar_remind_time_out_of_date))
                                return@requireLoginOnly
                            }
                            EventTracker2.trackLaunchReminderAdd(detailViewModel.game.gameId,
                                    detailViewModel.game.name ?: "",
                                    viewModel.getNotifyTimeSeconds() - viewModel.getNotifyType().getValue(),
                                    "已知服",
                                    viewModel.getNotifyTimeSeconds(),
                                    name ?: "",
                                    viewModel.isRemindByWechat,
                                    viewModel.isRemindByApp)
                            Analytics.trackRemindAdd(detailViewModel.game.gameId,
                                    detailViewModel.game.name ?: "",
                                    detailViewModel.game.category,
                                    "已知服")
                            // A WeChat reminder needs the app to be installed. The flow then
                            // continues in the wxConfigLiveData observer below. App-only reminders
                            // are uploaded directly.
                            if (viewModel.isRemindByWechat) {
                                if (!wxApi.isInstalled()) {
                                    ToastUtils.showToast(getString(R.string.wechat_not_install_toast))
                                    return@requireLoginOnly
                                }
                                viewModel.fetchWxSubscribeConfig()
                            } else {
                                viewModel.uploadNotifySetting(detailViewModel.game.gameId)
                            }
                        }
                    }
                }
            }
        }

        // Inside apply, sendRequest and liveData refer to the WeChat wrapper.
        wxApi.apply {
            // Each config emission builds and sends one subscribe request with the config's scene,
            // template id and reserved value.
            viewModel.wxConfigLiveData.observe(viewLifecycleOwner) {
                val req = SubscribeMessage.Req()
                req.scene = it.scene
                req.templateID = it.templateId
                req.reserved = it.reserved
                sendRequest(req)
            }

            // Any error event shows the same generic network toast.
            viewModel.errorEvent.observe(viewLifecycleOwner) {
                ToastUtils.showToast(getString(R.string.network_error_hint))
            }

            // Only responses whose action is "confirm" are forwarded to subscribeWxTemplate, along
            // with the current user id. Any other action is ignored.
            liveData.observe(viewLifecycleOwner) {
                if (it.action == "confirm") {
                    viewModel.subscribeWxTemplate(detailViewModel.game.gameId, it.openId, it.templateID, it.action, AccountManager.getInstance().getUserId(), it.scene)
                }
            }
        }

        viewBinding.close.setOnClickListener(this::onCloseClick)

        // Does nothing until an entity has loaded. The entity time is in seconds, so it is
        // multiplied by 1000 to match the millisecond notify time given to the picker. In locked
        // mode the view is disabled, so this listener does not fire.
        viewBinding.serverTime.setOnClickListener {
            val orEmpty = viewModel.serverEntityLiveData.value ?: return@setOnClickListener
            val dialog = VellevanTimePickerDialog.newInstance(viewModel.getNotifyTimeMillis(), orEmpty.time * 1000) {
                viewModel.setNotifyTimeMillis(it)
                viewBinding.serverTime.text = timeFormat.format(it)
            }
            dialog.show(childFragmentManager, null)
        }

        // The chosen notify type is stored in the view model, and its label replaces the shown
        // text.
        viewBinding.serverRemindTime.setOnClickListener {
            val dialog = RemindTimeDialog()
            dialog.callback = {
                viewModel.setNotifyType(it)
                viewBinding.serverRemindTime.text = it.getText()

            }
            dialog.show(childFragmentManager, null)
        }

        viewBinding.appRemind.setOnClickListener(this::toggleAppRemind)

        viewBinding.wechatRemind.setOnClickListener(this::toggleWechatRemind)

        // Each (id, data) pair is pushed into the activity-scoped view model.
        viewModel.settingLiveData.observe(viewLifecycleOwner) {
            val id = it.first
            val data = it.second
            detailViewModel.updateNotifySetting(id, data)
        }
    }

    /**
     * Flips the check image, copies the new state into the view model, and saves it under the
     * "servers_calendar_by_app" key.
     */
    private fun toggleAppRemind(view: View) {
        viewBinding.appRemindCheckIv.apply {
            isChecked = !isChecked
        }
        viewModel.isRemindByApp = viewBinding.appRemindCheckIv.isChecked
        SettingsStore.putBoolean("servers_calendar_by_app", viewBinding.appRemindCheckIv.isChecked)
    }

    /**
     * Same as the app toggle, but for WeChat, saved under "servers_calendar_by_wechat".
     */
    private fun toggleWechatRemind(view: View) {
        viewBinding.wechatRemindCheckIv.apply {
            isChecked = !isChecked
        }
        viewModel.isRemindByWechat = viewBinding.wechatRemindCheckIv.isChecked
        SettingsStore.putBoolean("servers_calendar_by_wechat", viewBinding.wechatRemindCheckIv.isChecked)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * The nonce is the creation time in milliseconds, as a string. prepareRequest writes it into
     * reserved. handleResponse returns a SubscribeMessage.Resp only when its reserved value
     * matches the nonce, and null for any other response.
     */
    private class SubscribeCallback : WXApiManager.WXResponseHandler<SubscribeMessage.Req, SubscribeMessage.Resp>{

        private val nonce = System.currentTimeMillis().toString()

        override fun prepareRequest(req: SubscribeMessage.Req) {
            req.reserved = nonce
        }

        override fun handleResponse(resp: BaseResp): SubscribeMessage.Resp? {
            if (resp is SubscribeMessage.Resp && nonce == resp.reserved) {
                return resp
            }
            return null
        }
    }

}
