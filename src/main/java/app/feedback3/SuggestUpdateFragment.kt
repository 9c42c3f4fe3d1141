/*
 * Runs an update-suggestion feedback form with problem-type chips, sub-problem chips, a game
 * picker, a description, a download address, pictures and a contact field, all keeping their state
 * in the inherited viewModel. onCreate reads the launch arguments that pick a game or problem type
 * in advance, initViews wires the inputs and the submit button, and observeProblemData rebuilds
 * the chip rows whenever viewModel publishes types or sub-problems. Picking a problem type clears
 * the chosen subtypes and asks viewModel to load that type's sub-problems, which then fill the
 * second chip row. On submit the form is checked, then a login check runs, then either a plain
 * submit or an image upload followed by a submit.
 */
package app.feedback3

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.analytics.CommonDialogs
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics2.FeedbackTracker
import app.installed.GameSelector
import app.installed.InstalledAppsViewModel
import app.ui3.LoadingDialog
import app.upload.SuggestionAdapter
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feedback.databinding.FragmentSuggestUpdateBinding
import com.gh.gamecenter.feedback.entity.ContactType
import com.gh.gamecenter.feedback.view.suggest.SuggestAppFragment
import com.gh.gamecenter.R

class SuggestUpdateFragment : SuggestAppFragment() {

    private lateinit var binding: FragmentSuggestUpdateBinding

    override fun getContentView(): View {
        binding = FragmentSuggestUpdateBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun getSuggestType() = SuggestType.UPDATE.type

    /**
     * Any of five inputs counts as unsaved work: a chosen problem type, a description in
     * viewModel, text in the description box, at least one picture, or a contact. The method
     * returns true only when it shows the confirm dialog; with no input it returns false and shows
     * nothing.
     */
    override fun showDiscardDialogIfNeeded(): Boolean {
        val hasInput =
            viewModel.selectedProblem != null || viewModel.problemDescription.isNotEmpty() || binding.inputMultiLine.editText.text.isNotEmpty() || !uploadPicAdapter?.pictures.isNullOrEmpty() || binding.contact.contactInput.text.isNotEmpty()
        if (hasInput) {
            CommonDialogs.buildAlertDialog(
                this@SuggestUpdateFragment.requireContext(),
                title = "提示",
                content = "确定放弃反馈吗？",
                confirmText = "继续反馈",
                cancelText = "放弃",
                options = CommonDialogs.DialogOptions(
                    centerTitle = true,
                    centerContent = true
                ),
                cancelListener = {
                    discardConfirmed = true
                    requireActivity().onBackPressed()
                }
            )
            return true
        }
        return false
    }

    override fun initViews() {
        // 标签设置
        binding.flexbox.titleText.text =
            Html.fromHtml(getString(R.string.problemTypeHintRes))
        binding.flexboxExtra.titleText.text = "选择问题"
        binding.select.hintText.text =
            Html.fromHtml(getString(R.string.selectProblemHintRes))
        binding.singleLine.hintText.text = "下载地址"
        binding.singleLine.editText.hint = "请填写游戏的下载地址，方便我们及时更新"
        binding.inputMultiLine.footerText.text =
            Html.fromHtml(getString(R.string.inputHintRes))
        // 展开图标点击（问题类型与问题选择）
        binding.flexbox.imageView.setOnClickListener {
            binding.flexbox.root.layoutParams = binding.flexbox.root.layoutParams.apply {
                // Toggles the type row: when expanded it shrinks back to 48dp, otherwise it grows
                // to WRAP_CONTENT to show every chip line; the icon rotates 180 degrees to match.
                height = if (problemExpanded) dpToPx(48f) else ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            binding.flexbox.imageView.rotation = if (problemExpanded) 0f else 180f
            problemExpanded = !problemExpanded
        }
        binding.flexboxExtra.imageView.setOnClickListener {
            binding.flexboxExtra.root.layoutParams =
                binding.flexboxExtra.root.layoutParams.apply {
                    // The sub-problem row keeps its expand state in contactExpanded; the subtype
                    // click handler reads the same flag.
                    height = if (contactExpanded) dpToPx(48f) else ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
            binding.flexboxExtra.imageView.rotation = if (contactExpanded) 0f else 180f
            contactExpanded = !contactExpanded
        }
        // 预设的求游戏名称
        if (seekGame.isNotEmpty()) {
            binding.select.optionText.text = seekGame
            viewModel.problemDescription = seekGame
            viewModel.extraInfo = seekGame
        }
        // 选择游戏
        binding.select.root.setOnClickListener {
            GameSelector.show(
                (requireActivity() as AppCompatActivity),
                SuggestUpdateFragment::class.java.name
            )
        }
        // 描述文本框
        binding.inputMultiLine.editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length out of 300, for example 12 typed characters
                // give "12/300"; a null text counts as 0.
                binding.inputMultiLine.titleText.text = "${text?.length ?: 0}/300"
            }
        })
        // 图片上传
        binding.uploadPic.picList.layoutManager = uploadPicLayoutManager
        uploadPicAdapter = SuggestionAdapter(requireContext(), uploadPicCallback)
        binding.uploadPic.picList.adapter = uploadPicAdapter
        // 联系方式点击
        binding.contact.hintText.setOnClickListener {
            showContactPopup(it) { type ->
                viewModel.contactType = ContactType.getContactTypeByName(type)
                binding.contact.hintText.text = type
            }
        }
        // 提交
        binding.text.setOnClickListener {
            val hasSelectedProblem = viewModel.selectedProblem != null
            val hasGame = viewModel.extraInfo.isNotEmpty()
            val hasDescription = binding.inputMultiLine.editText.text.isNotEmpty()
            // The checks run in this order and stop at the first that fails. A problem type is
            // needed only while its row is visible, which observeProblemData allows only when
            // there are at least two types.
            if (binding.flexbox.root.isVisible && !hasSelectedProblem) {
                showToast("请选择问题类型")
                return@setOnClickListener
            }
            if (!hasGame) {
                showToast("请选择游戏")
                return@setOnClickListener
            }
            if (!hasDescription) {
                showToast("请填写问题描述")
                return@setOnClickListener
            }
            checkLoginThenFragment(
                this,
                entrance = "意见反馈-${getSuggestType()}"
            ) {
                // Joins the chosen subtype ids with "+", for example a, b, c give "a+b+c"; with
                // none chosen the string stays empty.
                var subtypesStr = ""
                viewModel.selectedSubtypes.forEachIndexed { index, s ->
                    subtypesStr = if (index == 0) s else "$subtypesStr+$s"
                }
                FeedbackTracker.trackFeedback(
                    getSuggestType(),
                    viewModel.selectedProblem?.name ?: "",
                    subtypesStr
                )
                this.loadingDialog = LoadingDialog.newInstance(getString(R.string.submittingTextRes))
                loadingDialog?.show(childFragmentManager, null)
                val pics = uploadPicAdapter?.pictures
                val contact = binding.contact.contactInput.text.toString().trim()
                val description = binding.inputMultiLine.editText.text.toString().trim()
                val downloadUrl = binding.singleLine.editText.text.toString().trim()
                // With no pictures the form is sent at once; otherwise the pictures and the
                // loading dialog go to uploadImagesAndSubmit together with the same three text
                // values.
                if (pics.isNullOrEmpty()) {
                    viewModel.submitFeedback(contact, description, downloadUrl)
                } else {
                    viewModel.uploadImagesAndSubmit(pics, loadingDialog, contact, description, downloadUrl)
                }
            }
        }
    }

    override fun getLayoutId() = 0

    private lateinit var installedAppsViewModel: InstalledAppsViewModel
    private var seekGame = ""
    private var plugin = false
    private var smoothGame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read here so that initViews and the problem observer can use them to
        // fill in the game and problem type ahead of time.
        seekGame = arguments?.getString("seek_game") ?: ""
        plugin = arguments?.getBoolean("plugin", false) ?: false
        smoothGame = arguments?.getBoolean("smooth_game", false) ?: false
        installedAppsViewModel = if ("".isEmpty()) {
            ViewModelProviders.of(
                requireActivity(), null
            ).get(InstalledAppsViewModel::class.java)
        } else {
            ViewModelProviders.of(
                requireActivity(), null
            ).get("", InstalledAppsViewModel::class.java)
        }
    }

    override fun observeProblemData() {
        viewModel.typeProblems.observeNonNull(this) {
            binding.flexbox.flexLayout.removeAllViews()
            problemViews.clear()
            // Hides the whole type row when fewer than two types are returned, so a single type
            // never has to be picked by hand.
            binding.flexbox.root.setGone(it.size < 2)
            var index = -1
            // Every emission rebuilds the chips from scratch and marks the one whose id matches
            // the problem already chosen, so a selection survives a refresh.
            it.forEachIndexed { i, _it ->
                val view = createProblemItemView(_it)
                problemViews.add(view)
                binding.flexbox.flexLayout.addView(view)
                view.tag = _it.name
                updateProblemItemState(
                    view,
                    viewModel.selectedProblem?.id == _it.id
                )
                view.setOnClickListener {
                    // Clicking the chip that is already chosen clears it (selectedIndex -1,
                    // selectedProblem null); clicking another chip selects it and resets the
                    // others. Either way the chosen subtypes and the remark text are cleared and
                    // the sub-problems are loaded again.
                    selectedIndex = if (viewModel.selectedProblem?.id == _it.id) -1 else i
                    viewModel.selectedProblem =
                        if (viewModel.selectedProblem?.id == _it.id) null else _it
                    viewModel.selectedSubtypes.clear()
                    updateProblemItemState(
                        view,
                        viewModel.selectedProblem?.id == _it.id
                    )
                    problemViews.forEach { v ->
                        if (v != view) {
                            updateProblemItemState(v, false)
                        }
                    }
                    binding.flexboxExtra.valueText.visibility = View.GONE
                    viewModel.loadSubProblems()
                }
                // Finds the type that the launch arguments call for by a name substring; because
                // the loop keeps going, the last matching type wins.
                if (seekGame.isNotEmpty() && _it.name.contains("求游戏")) {
                    index = i
                } else if (plugin && _it.name.contains("插件问题")) {
                    index = i
                } else if (smoothGame && _it.name.contains("畅玩问题")) {
                    index = i
                }
            }
            // Posted so it runs after layout, once flexLines has been counted. The expand icon is
            // shown only when the chips wrap to two or more lines. The preset type is clicked only
            // if it is not already chosen, because clicking a chosen chip would clear it again.
            binding.flexbox.flexLayout.post {
                binding.flexbox.imageView.setGone(binding.flexbox.flexLayout.flexLines.size < 2)
                if (index != -1 && viewModel.selectedProblem?.id != it.getOrNullSafe(index)?.id) {
                    problemViews.getOrNullSafe(index)?.performClick()
                }
            }
        }
        viewModel.subProblems.observeNonNull(this) {
            binding.flexboxExtra.flexLayout.removeAllViews()
            it.forEach { _it ->
                val view = createProblemItemView(_it)
                binding.flexboxExtra.flexLayout.addView(view)
                view.tag = _it.name
                updateProblemItemState(view, viewModel.selectedSubtypes.contains(_it.id))
                view.setOnClickListener {
                    // The new state is worked out before selectedSubtypes changes, so contains()
                    // in the lines that follow still gives the old state.
                    val select = !viewModel.selectedSubtypes.contains(_it.id)
                    updateProblemItemState(view, select)
                    binding.flexboxExtra.valueText.text = _it.remark
                    // The remark is shown only when it is not empty and this click selects the
                    // subtype; a click that clears the subtype hides it.
                    binding.flexboxExtra.valueText.setGone(_it.remark.isEmpty() || viewModel.selectedSubtypes.contains(
                        _it.id
                    ))
                    binding.flexboxExtra.root.layoutParams =
                        binding.flexboxExtra.root.layoutParams.apply {
                            height =
                                if (_it.remark.isNotEmpty() && select || contactExpanded) ConstraintLayout.LayoutParams.WRAP_CONTENT else dpToPx(48f)
                        }
                    if (viewModel.selectedSubtypes.contains(_it.id)) {
                        viewModel.selectedSubtypes.remove(_it.id)
                    } else {
                        viewModel.selectedSubtypes.add(_it.id)
                    }
                }
            }
            // The sub-problem row is hidden when there are no sub-problems, and the divider below
            // the type row is hidden while there are some.
            binding.flexboxExtra.root.setGone(it.isEmpty())
            binding.flexbox.divider.setGone(it.isNotEmpty())
            binding.flexboxExtra.flexLayout.post {
                binding.flexboxExtra.imageView.setGone(binding.flexboxExtra.flexLayout.flexLines.size < 2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only an OK result for request code 200 updates the game. game_name fills both the
            // label and problemDescription, and game_info fills extraInfo, which the submit check
            // requires.
            if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                binding.select.optionText.text = data.getStringExtra("game_name")
                viewModel.problemDescription = data.getStringExtra("game_name") ?: ""
                viewModel.extraInfo = data.getStringExtra("game_info") ?: ""
            }
        }
    }

    /**
     * Restyles the chips after a theme change. Type chips use selectedIndex; sub-problem chips use
     * selectedSubtypes, and the loop stops at the first child that has no matching entry in
     * subProblems.
     */
    override fun onNightModeChanged() {
        problemViews.forEachIndexed { i, view ->
            updateProblemItemState(view, i == selectedIndex)
        }
        for (i in 0 until binding.flexboxExtra.flexLayout.childCount) {
            val data = viewModel.subProblems.value?.getOrNullSafe(i) ?: return
            val view = binding.flexboxExtra.flexLayout.getChildAt(i)
            if (view != null) {
                updateProblemItemState(view, viewModel.selectedSubtypes.contains(data.id))
            }
        }
    }
}
