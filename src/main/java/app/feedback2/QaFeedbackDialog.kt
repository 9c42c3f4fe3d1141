/*
 * Shows a feedback dialog for one QA item, where the user picks one of four fixed reasons, may add
 * up to 300 characters of text, and submits. The companion show() either creates a single instance
 * tagged with the class name or reattaches the existing one. onCreate builds the view model and
 * observes its submit result, onViewCreated wires the reason grid and buttons, and applyTheme
 * recolors views when the configuration or dark mode changes. Submitting builds one text string
 * and hands it to the view model, which answers through submitResult.
 */
package app.feedback2

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IDialogUtilsProvider
import com.gh.gamecenter.feedback.databinding.DialogQaFeedbackBinding
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity
import common.R
import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtils
import app.analytics.DarkModeManager
import app.analytics.RichTextHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui.SpacingItemDecoration
import com.alibaba.android.arouter.launcher.ARouter

class QaFeedbackDialog : BaseDialogFragment() {
    private lateinit var adapter: ReasonAdapter
    /**
     * The reasons shown in the two-column grid; the selected text is appended verbatim to the
     * submitted feedback.
     */
    private val problemOptions = arrayListOf("内容看不懂", "没有解决办法", "方法不可行", "其他原因")
    private lateinit var binding: DialogQaFeedbackBinding
    private lateinit var viewModel: QaFeedbackViewModel

    /** 存储QA的ID */
    var contentId: String = ""

    /** 是否暗黑模式 */
    private var darkMode: Boolean = false

    /** 加载框 */
    private var loadingDialog: Dialog? = null

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, contentId: String) {
            // Does nothing unless the activity is at least RESUMED, so no fragment transaction is
            // committed while it is paused or after its state may have been saved.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

            // 检查Dialog是否已存在
            val originDialog = activity.supportFragmentManager.findFragmentByTag(QaFeedbackDialog::class.java.name) as? QaFeedbackDialog
            if (originDialog == null) {
                val dialog = QaFeedbackDialog()
                dialog.contentId = contentId
                dialog.show(activity.supportFragmentManager, QaFeedbackDialog::class.java.name)
            } else {
                // The existing instance keeps the view model built from the contentId it had at
                // creation; only the field read by submitFeedback is replaced here.
                originDialog.contentId = contentId

                val ft = activity.supportFragmentManager.beginTransaction()
                // attach recreates the view of a detached fragment; for a fragment that is already
                // attached it has no effect.
                ft.attach(originDialog)
                ft.commit()
            }
        }
    }

    private fun onSubmitClick(view: View) {
        val selectedOption = adapter.selectedReason
        // An empty selectedReason means no reason has been chosen yet, so the click is ignored.
        if (selectedOption.isEmpty()) return
        submitFeedback(selectedOption)
    }

    // 打开意见反馈页面
    private fun onHelpClick(view: View) {
        requireContext().startActivity(SuggestionActivity.createBundleIntent(requireContext()))
    }

    // 关闭按钮点击事件
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Reapplies colors and drawables from resources so the views follow the current night mode,
     * and records that mode in darkMode for the comparison in onResume.
     */
    private fun applyTheme() {
        darkMode = DarkModeManager.isSystemDarkMode(requireContext())

        // 基础布局
        binding.root.background = getDrawable(R.drawable.background_content, requireContext())

        // 提示文字
        binding.hintText.setTextColor(getColor(R.color.support, requireContext()))
        // 刷新原因列表
        binding.imageList.adapter?.run { notifyItemRangeChanged(0, this.itemCount) }

        // 内容输入框背景
        binding.inputEdit.run {
            background = getDrawable(feedback.R.color.stroke_in_dialog_with_content_bg, requireContext())
            setHintTextColor(getColor(R.color.copy_3, requireContext()))
            setTextColor(getColor(R.color.support, requireContext()))
        }

        binding.headerText.run {
            // The submit control gets the inactive look only when the adapter exists and nothing
            // is selected; before onViewCreated sets the adapter, it gets the active style.
            if (this@QaFeedbackDialog::adapter.isInitialized && adapter.selectedReason.isEmpty()) {
                background = getDrawable(R.drawable.drawable_button_shape_field_stroke, requireContext())
                setTextColor(getColor(R.color.copy_3, requireContext()))
            } else {
                background = getDrawable(R.drawable.space_button_shape_little, requireContext())
                setTextColor(getColor(R.color.btn_background, requireContext()))
            }
        }
        binding.submitText.setTextColor(getColor(R.color.background_floor, requireContext()))
    }

    private fun submitFeedback(option: String) {
        // Without a QA id nothing is sent and no loading dialog is created.
        if (contentId.isEmpty()) return

        val service = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        // A missing or empty cached game name gives the plain prefix; otherwise the name is
        // embedded in the prefix.
        val gameNameData = service?.getCache("game_name", false) as? String
        val gameName = if (gameNameData.isNullOrEmpty()) {
            "【没帮助】"
        } else {
            "【来自：${gameNameData}-没帮助】"
        }

        // Example: no game name, contentId "42", reason 其他原因 and input "  slow " produce
        // 【没帮助】42；其他原因；slow.
        val feedbackBuilder = StringBuilder(gameName)
            .append(contentId)
            .append("；")
            .append(option)

        if (binding.inputEdit.text.isNotEmpty()) {
            feedbackBuilder
                .append("；")
                .append(binding.inputEdit.text.toString().trim())
        }

        val service2 = ARouter.getInstance().build("/services/dialogUtils").navigation() as? IDialogUtilsProvider
        // Kept in a field so the submitResult observer can dismiss it; it stays null if the
        // provider cannot be resolved.
        loadingDialog = service2?.createLoadingDialog(requireContext(), "提交中...")

        viewModel.submitFeedback(feedbackBuilder.toString())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory receives contentId as it is at this point, so show() sets the field before
        // the fragment is added.
        viewModel = ViewModelProviders.of(this, QaFeedbackViewModel.ViewModelFactory(contentId)).get(QaFeedbackViewModel::class.java)
        viewModel.submitResult.observe(this) {
            if (it) {
                ToastUtils.showToast("感谢您的反馈")

                // 发送刷新反馈的事件
                EventBus.getDefault().post(EBReuse("feedbackRefresh"))

                this@QaFeedbackDialog.dismiss()
            }

            // Runs for both true and false results, so a failed submit clears the loading dialog
            // but leaves this dialog open for another try.
            loadingDialog?.dismiss()
        }

        // Starting mode for the comparison made in onResume.
        darkMode = DarkModeManager.isSystemDarkMode(requireContext())
    }

    /** 设置dialog的布局 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Inflated without a parent; the dialog window provides the container.
        binding = DialogQaFeedbackBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Views are restyled only when following the system is disabled and the system mode
        // differs from the one last recorded.
        if (!DarkModeManager.isFollowSystemEnabled()) {
            if (darkMode != DarkModeManager.isSystemDarkMode(requireContext())) {
                applyTheme()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        // Leaves a 40 dp margin in total; if dpToPx yields 120 px, a 1080 px wide screen gives a
        // 960 px dialog.
        val dialogWidth = screenWidth - 40F.dpToPx()

        requireDialog().window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        // Taps outside the dialog do not close it; the close button is the explicit way out.
        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps the input at 300 characters using the filter built by RichTextHelper.
        binding.inputEdit.filters = arrayOf(
            RichTextHelper.createLengthFilter(300, "最多允许输入300个字")
        )

        // 初始化RecyclerView
        binding.imageList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.imageList.addItemDecoration(SpacingItemDecoration(2, 8F.dpToPx(), false))

        // The selection callback switches the submit control to its active style, the same style
        // applyTheme reapplies once a reason is selected.
        adapter = ReasonAdapter(requireContext(), problemOptions) {
            binding.headerText.background = getDrawable(R.drawable.space_button_shape_little, requireContext())
            binding.headerText.setTextColor(getColor(R.color.btn_background, requireContext()))
        }
        binding.imageList.adapter = adapter

        // 提交按钮点击事件
        binding.headerText .setOnClickListener { this.onSubmitClick(it) }
        // submitText opens the suggestion page and imageView closes the dialog; headerText above
        // is the submit control.
        binding.submitText    .setOnClickListener { this.onHelpClick(it) }
        binding.imageView     .setOnClickListener { this.onCloseClick(it) }
    }
}
