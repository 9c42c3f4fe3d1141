/*
 * Builds one dialog layout for all three reminder steps and sends its input to the repository.
 * createDialog sets the title, description and hint from the type, then wires the submit button.
 * Type 2 sends the trimmed input to submitCode, and every other type sends it to submitPhone. Each
 * request runs through singleIoToMainTransformer. Only on success does it dismiss the dialog and
 * call the listener. On failure it shows a toast and keeps the dialog open, so the user can try
 * again.
 */
package reserve

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.analytics.singleIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.reserve.LoadingCallback
import app.reserve.WechatRepository
import app.util2.ScreenUtil
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.databinding.DialogReserveReminderPhoneNumberBinding
import com.gh.gamecenter.entity.ReserveModifyEntity
import okhttp3.ResponseBody

/**
 * The phone dialogs of a reservation's SMS reminder. Type 0 enters the phone the reminders go to,
 * type 1 changes it, type 2 enters the code just sent to [serverPhone] ([code] is the service id
 * the send request answered with). The outcome goes to the listener's showToast(success, phone),
 * which puts it into the reminder.
 */
object AuthDialogFactory {

    @JvmStatic
    fun createDialog(
        context: Context,
        type: Int,
        serverPhone: String,
        code: String,
        gameId: String,
        repository: WechatRepository,
        listener: LoadingCallback
    ): Dialog {
        val dialog = Dialog(context, R.style.DialogWindowTransparent)
        val binding = DialogReserveReminderPhoneNumberBinding.inflateWithoutParent(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Only the width is fixed, at 300dp converted to pixels; the height stays whatever the
            // layout gives.
            attributes = attributes.apply { width = ScreenUtil.dpToPx(300F) }
        }

        val isCode = type == 2
        // A type other than 1 or 2 falls to the else branch. For example, type 5 shows the type-0
        // texts but, unlike type 0, starts with an empty input.
        binding.tvTitle.text = when (type) {
            2 -> "验证手机号"
            1 -> "更换手机号"
            else -> "开启短信提醒"
        }
        binding.tvDescription.text =
            if (isCode) "验证码已发送至 $serverPhone" else "游戏上线时将发送短信提醒至该手机号"
        binding.etInput.hint = if (isCode) "请输入验证码" else "请输入手机号"
        // Turning reminders on starts from the phone the server already has.
        if (type == 0) binding.etInput.setText(serverPhone)

        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.tvSubmit.setOnClickListener {
            val input = binding.etInput.text.toString().trim()
            // An input that is empty after trim gets a hint toast and sends no request.
            if (input.isEmpty()) {
                ToastUtils.showToast(if (isCode) "请输入验证码" else "请输入手机号")
            } else if (isCode) {
                // The arguments shift places: the dialog's code becomes submitCode's serviceId,
                // and the typed input becomes its code.
                submitCode(dialog, serverPhone, code, input, repository, listener)
            } else {
                // Type 1 also ends up here, so changing the phone sends the same enable request as
                // turning reminders on.
                submitPhone(dialog, gameId, input, repository, listener)
            }
        }
        return dialog
    }

    @SuppressLint("CheckResult")
    private fun submitPhone(
        dialog: Dialog, gameId: String, phone: String, repository: WechatRepository, listener: LoadingCallback
    ) {
        // Serialized as {"sms_config":{"enabled":true,"phone":phone}}, so every phone submission
        // also enables the reminder.
        val params = mapOf("sms_config" to mapOf("enabled" to true, "phone" to phone))
        repository.updateSmsReminder(gameId, params.toJsonRequestBodyObject())
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ReserveModifyEntity>() {
                override fun onSuccess(data: ReserveModifyEntity) {
                    dialog.dismiss()
                    // The flag passed on is the server's smsConfig.isValidated, so a successful
                    // request can still report false.
                    listener.showToast(data.smsConfig.isValidated, phone)
                }

                override fun onFailure(exception: Exception) {
                    // The dialog stays open, keeping the typed phone so it can be submitted again.
                    ToastUtils.showToast("设置失败，请稍后重试")
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun submitCode(
        dialog: Dialog, phone: String, serviceId: String, code: String, repository: WechatRepository,
        listener: LoadingCallback
    ) {
        repository.validateCode(phone, serviceId, code)
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    dialog.dismiss()
                    // Always true here, because a code only counts as validated once the request
                    // has succeeded.
                    listener.showToast(true, phone)
                }

                override fun onFailure(exception: Exception) {
                    // Any failure, including a network error, shows this same wrong-code toast.
                    ToastUtils.showToast("验证码错误")
                }
            })
    }
}
