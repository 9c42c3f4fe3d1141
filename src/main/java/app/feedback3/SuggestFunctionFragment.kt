/*
 * Collects a function suggestion: the user may pick a feature category from a flexbox of chips,
 * picks a game through GameSelector, writes a description, and can add a contact method and
 * pictures before submitting. Choices are held on the inherited viewModel (selectedProblem,
 * extraInfo, contactType), while the chips themselves are tracked in problemViews and
 * selectedIndex. binding is inflated in getContentView and read by every later callback, so
 * initViews and observeProblemData must run after it. Submitting validates in a fixed order,
 * requires login, shows a loading dialog, then either sends the text directly or uploads the
 * pictures first. A successful result for request code 200 fills in the chosen game.
 */
package app.feedback3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import app.upload.SuggestionAdapter
import app.analytics.CommonDialogs
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics2.FeedbackTracker
import app.installed.GameSelector
import app.installed.InstalledAppsViewModel
import app.ui3.LoadingDialog
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feedback.databinding.FragmentSuggestFunctionBinding
import com.gh.gamecenter.feedback.entity.ContactType
import com.gh.gamecenter.feedback.view.suggest.SuggestAppFragment

/**
 * Feedback screen for function suggestions. It inflates its own binding in getContentView, so
 * binding is only usable after that call.
 */
class SuggestFunctionFragment : SuggestAppFragment() {

    override fun getSuggestType(): String = SuggestType.FUNCTION.type

    /**
     * Whether the category flexbox is shown at full height; it starts collapsed and only
     * onExpandClick flips it.
     */
    private var expanded: Boolean = false

    private lateinit var binding: FragmentSuggestFunctionBinding

    override fun getContentView(): View {
        binding = FragmentSuggestFunctionBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0 // 使用自定义 ViewBinding 布局，不动态赋值
    }

    /**
     * Height and arrow rotation are chosen from the old value before it is flipped: from collapsed
     * (false) it sets WRAP_CONTENT and 180 degrees, then expanded becomes true; the next tap
     * restores 48 dp and 0 degrees.
     */
    private fun onExpandClick(binding: FragmentSuggestFunctionBinding, view: View) {
        binding.flexbox.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (expanded) dpToPx(48F) else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.flexbox.imageView.rotation = if (expanded) 0f else 180F
        expanded = !expanded
    }

    private fun onGameSelectClick(view: View) {
        GameSelector.show(requireActivity() as AppCompatActivity, SuggestFunctionFragment::class.java.name)
    }

    /**
     * The picked label is mapped to a ContactType on the view model and also shown as the hint, so
     * what is displayed matches what is sent.
     */
    private fun onContactClick(binding: FragmentSuggestFunctionBinding, view: View) {
        showContactPopup(view) { contactText ->
            viewModel.contactType = ContactType.getContactTypeByName(contactText)
            binding.contact.hintText.text = contactText
        }
    }

    /**
     * Checks stop at the first failure, in this order: a category is required only while the
     * flexbox is visible (it is hidden when fewer than two categories arrive), then a game
     * (extraInfo, set from the selector result), then a non-empty description. Tracking and
     * sending happen only after the login check passes.
     */
    private fun onSubmitClick(binding: FragmentSuggestFunctionBinding, view: View) {
        val selectedProblem = viewModel.selectedProblem
        val hasSelectedProblem = selectedProblem != null
        val hasExtraInfo = viewModel.extraInfo.isNotEmpty()
        val hasProblemDesc = binding.inputMultiLine.editText.text.isNotEmpty()

        if ((binding.flexbox.root.isVisible) && !hasSelectedProblem) {
            showToast("请选择功能需求")
        } else if (!hasExtraInfo) {
            showToast("请选择游戏")
        } else if (!hasProblemDesc) {
            showToast("请填写问题描述")
        } else {
            checkLoginThenFragment(this, "意见反馈-${getSuggestType()}") {
                // Empty when no category was picked, which is possible when the flexbox was
                // hidden.
                val content_issue_cate: String = viewModel.selectedProblem?.name ?: ""
                FeedbackTracker.trackFeedback(
                    getSuggestType(), content_issue_cate, ""
                )
                // Kept in the shared loadingDialog field, and the same instance is handed to the
                // upload path below.
                loadingDialog = LoadingDialog.newInstance(getString(app.feedback.R.string.loadingTip))
                loadingDialog?.show(childFragmentManager, null)
                val items = uploadPicAdapter?.pictures
                // With no pictures the text goes straight to submitFeedback; otherwise the view
                // model uploads the pictures first and receives the dialog. Both paths trim the
                // contact and the description.
                if (items.isNullOrEmpty()) {
                    viewModel.submitFeedback(
                        binding.contact.contactInput.text.toString().trim(),
                        binding.inputMultiLine.editText.text.toString().trim()
                    )
                } else {
                    viewModel.uploadImagesAndSubmit(items, loadingDialog,
                        binding.contact.contactInput.text.toString().trim(),
                        binding.inputMultiLine.editText.text.toString().trim()
                    )
                }
            }
        }
    }

    /**
     * Returns false, letting the back action proceed, only when no category, description, picture
     * or contact was entered; otherwise it shows the dialog and returns true. The cancel button
     * sets discardConfirmed before triggering back again.
     */
    override fun showDiscardDialogIfNeeded(): Boolean {

        // 如果没有任何输入，不需要拦截
        if (viewModel.selectedProblem == null &&
            viewModel.problemDescription.isEmpty() &&
            binding.inputMultiLine.editText.text.isEmpty() &&
            uploadPicAdapter?.pictures.isNullOrEmpty() &&
            binding.contact.contactInput.text.isEmpty()) return false

        CommonDialogs.buildAlertDialog(
            context = requireContext(),
            title = "提示",
            content = "确定放弃反馈吗？",
            confirmText = "继续反馈",
            cancelText = "放弃",
            cancelClickCallback = {
                discardConfirmed = true
                requireActivity().onBackPressed()
            },
            options = CommonDialogs.DialogOptions(isCancelable = true, isCanceledOnTouchOutside = true)
        )
        return true
    }

    /**
     * The picture adapter is created here, so uploadPicAdapter stays null until this has run.
     */
    override fun initViews() {
        binding.flexbox.titleText.text = Html.fromHtml(getString(app.feedback.R.string.functionHint))
        binding.select.hintText.text = Html.fromHtml(getString(app.feedback.R.string.contactHint))
        binding.inputMultiLine.footerText.text = Html.fromHtml(getString(app.feedback.R.string.problemHint))

        binding.flexbox.divider.visibility = View.GONE
        binding.flexbox.imageView.setOnClickListener { onExpandClick(binding, it) }

        binding.select.root.setOnClickListener {
            onGameSelectClick(it)
        }
        // 输入框字符数控制
        binding.inputMultiLine.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only updates the counter label with the current length, e.g. 12 typed characters
                // show 12/300.
                binding.inputMultiLine.titleText.text = "${s?.length ?: 0}/300"
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Runs only when the inherited content is non-empty, so an empty value leaves the field
        // untouched.
        if (content.isNotEmpty()) {
            binding.inputMultiLine.editText.setText(content)
            binding.inputMultiLine.editText.setSelection(binding.inputMultiLine.editText.length()) // 将光标设置到末尾
        }
        binding.uploadPic.picList.layoutManager = uploadPicLayoutManager
        uploadPicAdapter = SuggestionAdapter(requireContext(), uploadPicCallback)
        binding.uploadPic.picList.adapter = uploadPicAdapter

        // 联系方式点击
        binding.contact.hintText.setOnClickListener {
            onContactClick(binding, it)
        }

        // 提交按钮
        binding.text.setOnClickListener {
            onSubmitClick(binding, it)
        }
    }

    /**
     * Rebuilds every chip each time typeProblems emits; old views and problemViews are cleared
     * first, so taps and night-mode restyling only see the current list.
     */
    override fun observeProblemData() {
        observeNonNull(viewModel.typeProblems, this) { problems ->
            binding.run {
                flexbox.flexLayout.removeAllViews()
                problemViews.clear()
                // Zero or one category hides the whole picker, which also removes the category
                // check in onSubmitClick.
                flexbox.root.setGone(problems.size < 2)
                problems.forEachIndexed { index, problem ->
                    val itemView = createProblemItemView(problem)
                    problemViews.add(itemView)
                    flexbox.flexLayout.addView(itemView)
                    itemView.tag = problem.name
                    // A selection already on the view model is redrawn as selected when a category
                    // with the same id comes back.
                    updateProblemItemState(itemView, viewModel.selectedProblem?.id == problem.id)

                    itemView.setOnClickListener {
                        // Both comparisons read selectedProblem before it is reassigned: tapping
                        // the selected chip again gives -1 and null, and tapping another chip
                        // gives its index and its problem.
                        selectedIndex =
                            if (viewModel.selectedProblem?.id == problem.id) -1 else index

                        // 统一切换选中/取消
                        viewModel.selectedProblem =
                            if (viewModel.selectedProblem?.id == problem.id) null else problem

                        // 清空子需求
                        viewModel.selectedSubtypes.clear()
                        // ---- 更新 UI ----
                        // 当前点击项更新状态
                        updateProblemItemState(itemView, viewModel.selectedProblem?.id == problem.id)
                        // 其他项一律取消选中
                        problemViews.forEach { view ->
                            if (view != itemView) updateProblemItemState(view, false)
                        }
                    }
                }

                // flexLines is only filled after layout, so the arrow's visibility is set in a
                // posted runnable; with a single line there is nothing to expand.
                flexbox.flexLayout.post {
                    flexbox.imageView.setGone(flexbox.flexLayout.flexLines.size < 2)
                }
            }
        }
    }

    /**
     * Restyles chips by position; only the chip at selectedIndex is drawn selected, and none is
     * when it is -1.
     */
    override fun onNightModeChanged() {
        problemViews.forEachIndexed { index, view ->
            updateProblemItemState(view, index == selectedIndex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request 200 that carries data is used; the game name fills
        // both the label and problemDescription, and game_info becomes extraInfo, which
        // onSubmitClick requires.
        if (data != null && requestCode == 200 && resultCode == Activity.RESULT_OK) {
            binding.select.optionText.text = data.getStringExtra("game_name")
            viewModel.problemDescription = data.getStringExtra("game_name") ?: ""
            viewModel.extraInfo = data.getStringExtra("game_info") ?: ""
        }
    }

    /**
     * Obtained with requireActivity() as owner, so the instance is shared with other fragments of
     * the same activity.
     */
    private lateinit var installedAppsViewModel: InstalledAppsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取 ViewModel 实例
        installedAppsViewModel = ViewModelProviders.of(requireActivity()).get(InstalledAppsViewModel::class.java)
    }

}
