/*
 * Builds and shows a forum-content report dialog whose reasons come from cached Suggestion
 * settings JSON. showReportDialog parses the settings, inflates the binding, and wires the reason
 * adapter and the buttons. Picking a listed reason and submitting free text both go through
 * postReport, which sends a JSON body and toasts the outcome. One binding holds two containers,
 * the normal reason list and an "other reason" text panel; the adapter switches to the panel and
 * showReasonList switches back.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.app.Dialog
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getColor
import app.analytics.toJsonObjectBody
import app.feedback2.ReasonAdapter
import com.google.gson.reflect.TypeToken
import app.json2.jsonObject
import app.ui.IntervalItemDecoration
import app.util2.ActivityTracker
import app.util2.JsonUtils
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.databinding.DialogReportReasonBinding
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

object ReportDialogHelper {
    /**
     * 显示举报原因列表视图（从"其他原因"返回上一级）
     *
     * @param binding 举报原因对话框ViewBinding实例
     * @param view 触发此操作的按钮视图
     */
    private fun showReasonList(binding: DialogReportReasonBinding, view: View) {
        // Undoes the switch the adapter makes when 其他原因 is tapped: it restores the list title and
        // container and hides the text panel.
        binding.reasonTitle.setText(R.string.report_reason_title)
        binding.normalReasonContainer.visibility = View.VISIBLE
        binding.otherReasonContainer.visibility = View.GONE
    }

    /**
     * 提交用户手动填写的"其他原因"举报信息
     *
     * @param binding 举报原因对话框ViewBinding实例
     * @param contentId 举报内容ID
     * @param dialog 弹窗实例
     * @param view 触发此操作的按钮视图
     */
    private fun submitOtherReason(binding: DialogReportReasonBinding, contentId: String, dialog: Dialog, view: View) {
        val description = binding.otherReasonEt.text.toString().trim()
        // Blank or whitespace-only input shows a toast and leaves the dialog open; otherwise the
        // text is posted with the fixed reason 其它 and the dialog is cancelled.
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showToast("请填写举报原因")
        } else {
            postReport(contentId, jsonObject {
                put("reason", "其它")
                put("description", binding.otherReasonEt.text.toString())
            })
            dialog.cancel()
        }
    }

    /**
     * 发送举报信息请求到服务器
     *
     * @param contentId 举报内容关联ID
     * @param json 举报数据JSON对象
     */
    @SuppressLint("CheckResult")
    private fun postReport(contentId: String, json: JSONObject) {
        // The result is not kept. Success toasts 举报成功; on an HTTP error, the base failure handling
        // runs first, then the raw error body string goes to ErrorHandler.
        RetrofitManager.getInstance().api.reportForumContent(contentId, json.toJsonObjectBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("举报成功")
                    }

                    public override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            ErrorHandler.showError(HaloApp.getInstance()
                                    .getApplication(), e.response()?.errorBody()?.string())
                        }
                    }
                })
    }

    /**
     * 显示举报弹窗，支持预设原因列表和手动填写
     *
     * @param contentId 举报内容关联的ID
     */
    fun showReportDialog(contentId: String) {
        // The report list comes from the Suggestion JSON cached under SUGGESTION_HINT_TYPE. A
        // missing key, a parse failure (only logged) or a null report list means no dialog
        // appears.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance())
        val settingsJson = sharedPreferences.getString("SUGGESTION_HINT_TYPE", null)
        var suggestion: SettingsEntity.Suggestion? = null
        if (settingsJson != null) {
            try {
                suggestion = JsonUtils.getGson().fromJson(settingsJson, object : TypeToken<SettingsEntity.Suggestion>() {}.getType())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val reportList = suggestion?.report
        if (reportList != null) {
            val activity = ActivityTracker.currentActivity
            // The dialog also needs a live activity: if none is tracked, or the tracked one is
            // finishing, the call returns without feedback.
            if (activity != null && !activity.isFinishing) {
                val dialog = Dialog(activity, R.style.DialogWindowTransparent)
                val binding = DialogReportReasonBinding.inflate(LayoutInflater.from(activity))
                // The cast requires the parsed list to be an ArrayList at runtime. Tapping 其他原因
                // swaps to the text panel; any other reason is posted as-is and closes the dialog.
                val adapter = ReasonAdapter(activity, reportList as ArrayList<String>) { reason ->
                    if (reason == "其他原因") {
                        binding.reasonTitle.setText(R.string.report_reason_other_title)
                        binding.normalReasonContainer.visibility = View.GONE
                        binding.otherReasonContainer.visibility = View.VISIBLE
                    } else {
                        postReport(contentId, jsonObject {
                            put("reason", reason)
                        })
                        dialog.cancel()
                    }
                }
                binding.reasonRv.layoutManager = LinearLayoutManager(activity)
                binding.reasonRv.addItemDecoration(IntervalItemDecoration(activity, 1f, false, R.color.ui_background))
                binding.reasonRv.adapter = adapter
                binding.negativeBtn.setOnClickListener { view -> showReasonList(binding, view) }
                binding.positiveBtn.setOnClickListener { view -> submitOtherReason(binding, contentId, dialog, view) }
                binding.otherReasonEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                        // The counter shows characters typed out of 500, e.g. 12 characters gives
                        // "12/500"; at 500 or more the count turns red.
                        val length = sequence.toString().length
                        if (length >= 500) {
                            binding.tvCount.setTextColor(R.color.secondary_red.getColor(binding.tvCount.context))
                        }
                        binding.tvCount.text = "${length}/500"
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
                // The no-title feature is requested before setContentView, as Android requires for
                // a Dialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(binding.root)
                dialog.show()
            }
        }
    }
}
