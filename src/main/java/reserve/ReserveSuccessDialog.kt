/*
 * Shows a dialog confirming a reservation and lists reminder rows for SMS and WeChat, chosen from
 * a ReserveReminderEntity. setReminder rebuilds the rows; each row is a ReserveItem that inflates
 * its own layout into flContentContainer and reports taps back through ReserveDialogCallback,
 * which the dialog forwards to its LoadingCallback. An optional auto-download checkbox is set up
 * once, and turning it on, or first showing it, schedules a real-name tips popup. That popup, the
 * row popups and a main-looper handler are shared state that touch handling and dismiss clean up.
 */
package reserve

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.dpToPx
import app.analytics.setGone
import com.google.gson.reflect.TypeToken
import app.popup.PhoneVerifyPopup
import app.popup.RealNameTipsPopup
import app.popup.WechatBindPopup
import app.reserve.LoadingCallback
import app.user.AccountManager
import app.util2.JsonUtils
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogReserveSuccessWithSmsBinding
import com.gh.gamecenter.databinding.LayoutReserveOnlyWechatUnableBinding
import com.gh.gamecenter.databinding.LayoutReserveSmsReminderEnableBinding
import com.gh.gamecenter.databinding.LayoutReserveSmsReminderUnableBinding
import com.gh.gamecenter.databinding.LayoutReserveWechatReminderEnableBinding
import com.gh.gamecenter.databinding.LayoutReserveWechatReminderUnableBinding
import com.gh.gamecenter.entity.ReserveReminderEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.fenrovio.assistant.HaloApp

class ReserveSuccessDialog(context: Context, theme: Int, private val listener: LoadingCallback) :
    Dialog(context, theme), ReserveDialogCallback {
    private lateinit var binding: DialogReserveSuccessWithSmsBinding

    /**
     * Created on first use and reused for both the scheduled tip and the question-icon tap.
     */
    private val popupLazy = lazy {
        RealNameTipsPopup.create(context, listener)
    }

    /**
     * Makes the auto-download checkbox setup in refreshItems run only on the first setReminder
     * call; later calls rebuild the rows but leave the checkbox alone.
     */
    private var firstBind = true

    private val items = mutableListOf<ReserveItem>()

    /**
     * Must be called after onCreate, because refreshItems reads the lateinit binding; calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    fun setReminder(reserveReminder: ReserveReminderEntity) {
        this.reminder = reserveReminder
        refreshItems()
    }

    private var reminder = ReserveReminderEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogReserveSuccessWithSmsBinding.inflateWithoutParent(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.ivQuestion.setOnClickListener(this::onTipClick)
    }

    /**
     * The transparent background lets only the inflated layout draw, and the width is fixed at 300
     * dp whatever the screen size.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = window.attributes.apply {
                width = ScreenUtil.dpToPx(300F)
            }
        }
    }

    /**
     * Dialog.onTouchEvent receives touches that no view in the window handled. On release, an open
     * real-name popup is closed first; otherwise any row reporting isShowing has its popup hidden.
     * Either way the touch is consumed, so it closes a popup rather than reaching the default
     * handling. Reading popup.isShowing creates the real-name popup if it does not exist yet.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (popup.isShowing) {
                popup.dismiss()
                return true
            }

            if (items.any { it.isShowing() }) {
                items.forEach { it.hidePopup() }
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    private val popup get() = popupLazy.value

    private var popupPending = false

    /**
     * These callback methods are the only way the rows reach the outer listener; each forwards to
     * a single LoadingCallback method.
     */
    override fun changeWechatBinding() {
        listener.changeWechatBinding()
    }

    override fun verifyPhoneNumber() {
        listener.refresh()
    }

    override fun onWechatReserveClick() {
        listener.reset()
    }

    override fun setSmsReminderEnabled(enabled: Boolean) {
        listener.setVisible(enabled)
    }

    override fun changePhoneNumber() {
        listener.hideLoading()
    }

    /**
     * popupPending is set here and never cleared, so only the first call posts the show. Later
     * checkbox changes do not show the popup again.
     */
    private fun schedulePopup() {
        if (popupPending) return

        popupPending = true
        // The show runs on the main looper 16 ms later. dismiss removes it if the dialog closes
        // first.
        handler.postDelayed(this::showPopupIfAllowed, 16)
    }

    /**
     * Shows the popup only when neither the account's id card nor the stored device certification
     * blocks it. A card blocks when it exists, its status is not 1 and minor is not true. For
     * example, status 0 with minor false returns early, while status 1 or minor true lets it
     * through. A missing card, an empty stored string, or JSON that fails to parse (info becomes
     * null) all allow the popup.
     */
    private fun showPopupIfAllowed() {
        val idCard = AccountManager.getInstance().userInfo?.idCard
        if (idCard != null && idCard.status != 1 && idCard.minor != true) return

        val idCardString =
            SettingsStore.getString("device_certification_prefix" + HaloApp.getInstance().gameId)

        if (!TextUtils.isEmpty(idCardString)) {
            val info = try {
                JsonUtils.getGson().fromJson<UserInfoEntity>(
                    idCardString,
                    object : TypeToken<UserInfoEntity>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val idCardEntity = info?.idCard
            if (idCardEntity != null && idCardEntity.status != 1 && idCardEntity.minor != true) return
        }

        popup.showAtLocation(binding.cbAutoDownload, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The checkbox listener is attached only after the initial isChecked is set, so this runs for
     * user changes and not for the first binding.
     */
    private fun onAutoDownloadChanged(button: CompoundButton, value: Boolean) {
        listener.setEnabled(value)
        schedulePopup()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Clearing every pending message means a delayed showPopupIfAllowed cannot run after the
     * dialog is gone.
     */
    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun onTipClick(view: View) {
        popup.showAtLocation(binding.cbAutoDownload, Gravity.BOTTOM, 0, 4F.dpToPx())
    }

    /**
     * Rows are discarded and views removed before rebuilding, so repeated setReminder calls never
     * duplicate rows.
     */
    private fun refreshItems() {
        items.clear()
        binding.flContentContainer.removeAllViews()

        val smsConfig = reminder.smsConfig
        val wechatConfig = reminder.wechatConfig

        // Order matters: the first two branches test reminder.isSmsEnabled and win over the
        // smsConfig.isEnabled branches below. For example, isSmsEnabled false, smsConfig.isEnabled
        // true and WeChat fully enabled skip the first two and give an SMS row followed by a
        // WeChat row.
        items += when {
            reminder.isSmsEnabled && !wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_without_reminder_tips)
                listOf(
                    OnlyWechatUnableItem(
                        16.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            reminder.isSmsEnabled && wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_with_reminder_tips)
                listOf(
                    WechatEnableItem(
                        wechatConfig.nickName,
                        8.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            !smsConfig.isEnabled && !wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_without_reminder_tips)
                listOf(
                    SmsUnableItem(
                        16.dp(),
                        binding.flContentContainer,
                        this
                    ),
                    WechatUnableItem(
                        8.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            smsConfig.isEnabled && wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_with_reminder_tips)
                listOf(
                    SmsEnableItem(
                        smsConfig,
                        8.dp(),
                        binding.flContentContainer,
                        this
                    ),
                    WechatEnableItem(
                        reminder.wechatConfig.nickName,
                        8.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            smsConfig.isEnabled && !wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_with_reminder_tips)

                listOf(
                    SmsEnableItem(
                        smsConfig,
                        8.dp(),
                        binding.flContentContainer,
                        this
                    ),
                    WechatUnableItem(
                        16.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            !smsConfig.isEnabled && wechatConfig.isAllEnabled() -> {
                binding.tvContent.setText(R.string.reverse_success_with_reminder_tips)
                listOf(
                    WechatEnableItem(
                        wechatConfig.nickName,
                        8.dp(),
                        binding.flContentContainer,
                        this
                    ),
                    SmsUnableItem(
                        16.dp(),
                        binding.flContentContainer,
                        this
                    )
                )
            }
            else -> {
                binding.tvContent.setText(R.string.reverse_success_without_reminder_tips)
                listOf()
            }
        }

        // Views are added in list order, so the first element is the top row.
        items.forEach {
            binding.flContentContainer.addView(it.createView())
        }

        if (firstBind) {
            firstBind = false

            // The group is hidden when the flag is false, and the checkbox is then neither preset
            // nor does it schedule the popup.
            binding.gAutoDownload.setGone(!reminder.isAutoDownloadShown)

            if (reminder.isAutoDownloadShown) {
                binding.cbAutoDownload.isChecked = reminder.isAutoDownloadChecked
                schedulePopup()
            }

            binding.cbAutoDownload.setOnCheckedChangeListener { buttonView, isChecked ->
                onAutoDownloadChanged(buttonView, isChecked)
            }
        }
    }

    companion object {
        fun create(context: Context, listener: LoadingCallback): ReserveSuccessDialog {
            return ReserveSuccessDialog(
                context,
                R.style.DialogWindowTransparent,
                listener
            )
        }

        /**
         * Converts this dp count to pixels through ScreenUtil. Negative values stay negative, as
         * with -104 for the left shift of row popups.
         */
        private fun Int.dp(): Int {
            return ScreenUtil.dpToPx(toFloat())
        }
    }

    /**
     * Base for one reminder row. createView is its only entry point. shown is the default answer
     * for isShowing, and hidePopup does nothing unless a row overrides it.
     */
    abstract class ReserveItem(
        val topMargin: Int,
        val parent: ViewGroup,
        val listener: ReserveDialogCallback
    ) {
        var shown = false

        /**
         * inflateView must run before bindViews, because subclasses assign their binding in
         * inflateView. Inflating against parent without attaching gives the root layout params
         * from parent; the cast fails if those are not MarginLayoutParams.
         */
        fun createView(): View {
            val inflater = LayoutInflater.from(parent.context)
            return inflateView(inflater).apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = topMargin
                layoutParams = params

                bindViews()
            }
        }

        open fun isShowing() = shown

        abstract fun inflateView(inflater: LayoutInflater): View
        abstract fun bindViews()
        open fun hidePopup() {}
    }

    /**
     * Row offering WeChat reminders when SMS is already on. A tap on its submit background reports
     * onWechatReserveClick.
     */
    class OnlyWechatUnableItem(
        topMargin: Int,
        viewGroup: ViewGroup,
        listener: ReserveDialogCallback
    ) : ReserveItem(topMargin, viewGroup, listener) {

        private lateinit var binding: LayoutReserveOnlyWechatUnableBinding

        override fun bindViews() {
            binding.vSubmitBackground.setOnClickListener(this::onWechatUnableClick)
        }

        override fun inflateView(inflater: LayoutInflater): ConstraintLayout {
            binding = LayoutReserveOnlyWechatUnableBinding.inflate(inflater, parent, false)
            return binding.root
        }

        private fun onWechatUnableClick(view: View) {
            listener.onWechatReserveClick()
        }
    }

    /**
     * Row showing the bound WeChat nickname. The edit divider opens a WechatBindPopup, created on
     * first tap and reused after.
     */
    class WechatEnableItem(
        private val nickName: String,
        topMargin: Int,
        viewGroup: ViewGroup,
        listener: ReserveDialogCallback
    ) : ReserveItem(topMargin, viewGroup, listener) {

        private lateinit var binding: LayoutReserveWechatReminderEnableBinding

        private val popupLazy = lazy {
            WechatBindPopup.create(parent.context, listener)
        }

        override fun inflateView(inflater: LayoutInflater): ConstraintLayout {
            binding = LayoutReserveWechatReminderEnableBinding.inflate(inflater, parent, false)
            return binding.root
        }

        override fun bindViews() {
            binding.wechatText.text = nickName
            binding.wechatEditDivider.setOnClickListener(this::onWechatPopupClick)
        }

        /**
         * The popup drops below the edit icon, shifted 104 dp to the left, with no vertical
         * offset.
         */
        private fun onWechatPopupClick(view: View) {
            popup.showAsDropDown(binding.wechatEditIcon, (-104).dp(), 0)
        }

        private val popup: WechatBindPopup
            get() = popupLazy.value
    }

    /**
     * Row showing the phone number. smsConfig.isValidated is read once, when the PhoneVerifyPopup
     * is first created, so later changes to it do not reach an existing popup.
     */
    class SmsEnableItem(
        private val smsConfig: ReserveReminderEntity.SmsConfig,
        topMargin: Int,
        viewGroup: ViewGroup,
        listener: ReserveDialogCallback
    ) : ReserveItem(topMargin, viewGroup, listener) {
        private lateinit var binding: LayoutReserveSmsReminderEnableBinding
        private val popupLazy = lazy {
            PhoneVerifyPopup.create(parent.context, smsConfig.isValidated, listener)
        }

        /**
         * Reading this creates the popup through the lazy value even if the row was never tapped,
         * as happens when the dialog's touch handling asks every row.
         */
        override fun isShowing() = popup.isShowing

        override fun hidePopup() {
            if (isShowing()) {
                popup.dismiss()
            }
        }

        override fun inflateView(inflater: LayoutInflater): ConstraintLayout {
            binding = LayoutReserveSmsReminderEnableBinding.inflate(inflater, parent, false)
            return binding.root
        }

        override fun bindViews() {
            binding.phoneText.text = smsConfig.phone
            binding.smsEditDivider.setOnClickListener(this::onPopupClick)
        }

        private val popup: PhoneVerifyPopup
            get() = popupLazy.value

        private fun onPopupClick(view: View) {
            popup.showAsDropDown(binding.smsEditIcon, (-104).dp(), 0)
        }
    }

    /**
     * Row offering WeChat reminders alongside an SMS row. Its tap reports the same
     * onWechatReserveClick as OnlyWechatUnableItem.
     */
    class WechatUnableItem(topMargin: Int, viewGroup: ViewGroup, listener: ReserveDialogCallback) :
        ReserveItem(topMargin, viewGroup, listener) {
        private lateinit var binding: LayoutReserveWechatReminderUnableBinding

        override fun inflateView(inflater: LayoutInflater): View {
            binding = LayoutReserveWechatReminderUnableBinding.inflate(inflater, parent, false)
            return binding.root
        }

        override fun bindViews() {
            binding.wechatAddDivider.setOnClickListener(this::onEnableWechatClick)
        }

        private fun onEnableWechatClick(view: View) {
            listener.onWechatReserveClick()
        }
    }

    /**
     * Row offering to turn on SMS reminders. A tap reports setSmsReminderEnabled(true).
     */
    class SmsUnableItem(
        topMargin: Int, viewGroup: ViewGroup, listener: ReserveDialogCallback
    ) : ReserveItem(topMargin, viewGroup, listener) {
        private lateinit var binding: LayoutReserveSmsReminderUnableBinding

        override fun inflateView(inflater: LayoutInflater): View {
            binding = LayoutReserveSmsReminderUnableBinding.inflate(inflater, parent, false)
            return binding.root
        }

        override fun bindViews() {
            binding.smsAddDivider.setOnClickListener(this::onEnableSmsClick)
        }

        private fun onEnableSmsClick(view: View) {
            listener.setSmsReminderEnabled(true)
        }
    }
}
