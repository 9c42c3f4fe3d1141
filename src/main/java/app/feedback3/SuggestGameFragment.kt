/*
 * Builds the game-suggestion feedback form, where the user picks a game, a primary problem type,
 * optional subtypes, writes a description, attaches pictures and a contact, then submits. It
 * extends SuggestAppFragment and shares its viewModel, problem views, picture adapter, loading
 * dialog and expand flags. initViews wires the views to the private extension handlers in the
 * companion object, and observeProblemData rebuilds both tag panels each time the view model's
 * problem lists emit. The chosen game reaches the view model either from the fragment arguments or
 * from the selector result, and both paths write problemDescription and extraInfo, which the
 * submit check reads.
 */
package app.feedback3

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import app.upload.SuggestionAdapter
import app.analytics.CommonDialogs
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics2.FeedbackTracker
import app.installed.GameSelector
import app.installed.InstalledAppsViewModel
import app.resources.R
import app.ui3.LoadingDialog
import app.util2.JsonUtils
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feedback.databinding.FragmentSuggestGameBinding
import com.gh.gamecenter.feedback.entity.ContactType
import com.gh.gamecenter.feedback.entity.SuggestionProblem
import com.gh.gamecenter.feedback.view.suggest.SuggestAppFragment

/**
 * 意见反馈 - 建议游戏
 */
class SuggestGameFragment: SuggestAppFragment() {

    /**
     * Assigned in getContentView; every handler and observer reads it, so none may run before the
     * view is inflated.
     */
    private lateinit var mBinding: FragmentSuggestGameBinding

    private lateinit var installedAppsViewModel: InstalledAppsViewModel
    /**
     * Parcelable read from the arguments under the class's simple name; when present it prefills
     * the game in onViewCreated.
     */
    private var gameEntity: SimpleGameEntity? = null

    /**
     * When true, the first problem-list emission auto-selects the item whose name contains "插件问题".
     */
    private var plugin = false // 是否提交插件问题反馈
    private var smoothGame = false // 是否提交畅玩游戏问题反馈

    /**
     * The handlers are private extension functions on this fragment, so they reach its viewModel,
     * fields and base-class members through the receiver.
     */
    companion object {
        /**
         * The popup hands back the chosen contact name, which is mapped to a ContactType on the
         * view model and shown as the field's hint.
         */
        private fun SuggestGameFragment.onContactClick(binding: FragmentSuggestGameBinding, view: View) {
            showContactPopup(view) {
                viewModel.contactType = ContactType.getContactTypeByName(it)
                binding.contact.hintText.text = it
            }
        }

        /**
         * The view argument is unused; the selector is keyed by this fragment's class name, and
         * its result is read in onActivityResult.
         */
        private fun SuggestGameFragment.onGameSelect(view: View) {
            GameSelector.show(requireActivity() as AppCompatActivity, SuggestGameFragment::class.java.name)
        }

        /**
         * Toggles the subtype panel between one collapsed 48dp row and full height, using
         * contactExpanded as the current state.
         */
        private fun SuggestGameFragment.onSelectProblemToggle(
            binding: FragmentSuggestGameBinding,
            view: View,
        ) {
            // 切换面板
            binding.flexboxExtra.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // The current state picks the target: if contactExpanded is false the panel goes
                // to WRAP_CONTENT and the arrow turns to 180, then the flag becomes true.
                height = if (contactExpanded) 48F.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // 切换箭头方向
            binding.flexboxExtra.imageView.apply {
                rotation = if (contactExpanded) 0F else 180F
            }

            // The flip must come after both reads above; flipping first would apply the opposite
            // height and arrow.
            contactExpanded = !contactExpanded
        }

        private fun SuggestGameFragment.onProblemTypeToggle(
            binding: FragmentSuggestGameBinding,
            view: View,
        ) {
            // 切换面板
            binding.flexbox.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // Same collapse and expand rule as the subtype panel, driven by problemExpanded.
                height = if (problemExpanded) 48F.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // 切换箭头方向
            binding.flexbox.imageView.apply {
                rotation = if (problemExpanded) 0F else 180F
            }

            // After this flip, problemExpanded holds the state just applied, so the next tap
            // reverses it.
            problemExpanded = !problemExpanded
        }

        private fun SuggestGameFragment.onSubmitClick(
            binding: FragmentSuggestGameBinding,
            view: View,
        ) {
            // These three flags feed the checks below; a game counts as chosen only when extraInfo
            // is non-empty.
            val hasProblemType = viewModel.selectedProblem != null
            val hasGameSelected = viewModel.extraInfo.isNotEmpty()
            val hasProblemDescription = binding.inputMultiLine.editText.text.isNotEmpty()

            // Checks run in order and only the first failing one shows a toast. A problem type is
            // required only while its panel is visible, and that panel is hidden when fewer than
            // two problems load.
            when {
                // 如果有问题类型选择，但未选择
                binding.flexbox.root.isVisible && !hasProblemType -> {
                    showToast("请选择问题类型")
                }

                // 如果没有选择游戏
                !hasGameSelected -> {
                    showToast("请选择游戏")
                }

                // 如果没有问题描述
                !hasProblemDescription -> {
                    showToast("请填写问题描述")
                }

                // 提交反馈
                else -> {
                    // The body runs only after the login check; the tracking label combines a
                    // fixed prefix with the suggest type.
                    checkLoginThenFragment("意见反馈-${getSuggestType()}") {
                        // Subtype ids are joined with "+", so selected ids 3 and 7 become "3+7";
                        // with no primary problem chosen the primary type is an empty string.
                        val selectedProblemStr = viewModel.selectedSubtypes.joinToString("+")
                        val primaryType = viewModel.selectedProblem?.name ?: ""
                        FeedbackTracker.trackFeedback(getSuggestType(), primaryType, selectedProblemStr)

                        // Kept in the shared loadingDialog field so the upload path below receives
                        // the same dialog instance.
                        loadingDialog = LoadingDialog.newInstance(getString(R.string.feedback_submitting))
                        loadingDialog?.show(childFragmentManager, null)

                        val images = uploadPicAdapter?.pictures
                        // A null adapter or an empty picture list submits directly; otherwise
                        // images upload first. Contact and content are trimmed on both paths.
                        if (images.isNullOrEmpty()) {
                            viewModel.submitFeedback(
                                contact = binding.contact.contactInput.text.toString().trim(),
                                content = binding.inputMultiLine.editText.text.toString().trim()
                            )
                        } else {
                            viewModel.uploadImagesAndSubmit(
                                fileList = images,
                                loadingDialog = loadingDialog,
                                contact = binding.contact.contactInput.text.toString().trim(),
                                content = binding.inputMultiLine.editText.text.toString().trim(),
                            )
                        }
                    }
                }
            }
        }

        /**
         * Cancels the hint dialog, appends the tapped item's text to the description and moves the
         * cursor to the end, so "abc" plus "X" gives "abcX" with the cursor at 4.
         */
        private fun SuggestGameFragment.appendReportText(dialog: Dialog, view: View) {
            dialog.cancel()
            mBinding.inputMultiLine.editText.setText(mBinding.inputMultiLine.editText.text.toString() + (view as TextView).text)
            mBinding.inputMultiLine.editText.setSelection(mBinding.inputMultiLine.editText.text.length)
        }
    }

    /**
     * This value also feeds the login label and the feedback tracking in onSubmitClick.
     */
    override fun getSuggestType(): String {
        return SuggestType.GAME.type
    }

    override fun getContentView(): View {
        // Inflated without a parent; the binding is kept in mBinding for all later view access.
        mBinding = FragmentSuggestGameBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Returns false when nothing has been chosen or typed, so the caller can proceed. Otherwise it
     * shows the dialog and returns true, and only the "放弃" button sets discardConfirmed and
     * repeats the back press.
     */
    override fun showDiscardDialogIfNeeded(): Boolean {
        if (viewModel.selectedProblem == null &&
            viewModel.problemDescription.isEmpty() &&
            mBinding.inputMultiLine.editText.text.isEmpty() &&
            uploadPicAdapter?.pictures.isNullOrEmpty() &&
            mBinding.contact.contactInput.text.isEmpty()
        ) {
            return false
        }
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
            options = CommonDialogs.DialogOptions(
                centerTitle = true,
                centerContent = true
            )
        )
        return true
    }

    /**
     * Sets the panel texts and connects each control to its handler in the companion object.
     */
    override fun initViews() {
        // 设置 Html 文本内容
        mBinding.flexbox.titleText.setText(Html.fromHtml(getString(R.string.custom_problem_description_html)))
        mBinding.flexboxExtra.titleText.setText("选择问题")
        mBinding.select.hintText.setText(Html.fromHtml(getString(R.string.game_problem_description_html)))
        mBinding.inputMultiLine.footerText.setText(Html.fromHtml(getString(R.string.global_problem_description_html)))

        // 问题类型点击展开/收起
        mBinding.flexbox.imageView.setOnClickListener {
            onProblemTypeToggle(mBinding, it)
        }

        mBinding.flexboxExtra.imageView.setOnClickListener {
            onSelectProblemToggle(mBinding, it)
        }

        // 游戏选择器点击事件
        mBinding.select.root.setOnClickListener {
            onGameSelect(it)
        }


        // 设置字符计数器
        mBinding.inputMultiLine.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only updates the counter label, for example 12 characters show "12/300".
                mBinding.inputMultiLine.titleText.text = "${s?.length ?: 0}/300"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 初始化图片选择器RecyclerView
        mBinding.uploadPic.let { rvSuggestImages ->
            rvSuggestImages.picList.layoutManager = uploadPicLayoutManager
            // Stored in the shared uploadPicAdapter field, which both the submit handler and the
            // discard check read.
            uploadPicAdapter = SuggestionAdapter(requireContext(), uploadPicCallback)
            rvSuggestImages.picList.adapter = uploadPicAdapter
        }

        // 设置联系方式弹窗
        mBinding.contact.hintText.setOnClickListener {
            onContactClick(mBinding, it)
        }


        // 设置提交按钮点击事件
        mBinding.text.setOnClickListener {
            onSubmitClick(mBinding, it)
        }
    }

    /**
     * Binds both problem lists: primary types rebuild the upper panel, and subtypes (loaded after
     * a primary pick) rebuild the lower one.
     */
    override fun observeProblemData() {
        // 观察问题列表
        viewModel.typeProblems.observeNonNull(this) { problems ->
            mBinding.flexbox.flexLayout.removeAllViews()
            // Cleared together with the layout so problemViews indices keep matching the problems
            // list, which selectedIndex and the auto-select rely on.
            problemViews.clear()

            // 问题数量少于 2 时隐藏问题类型面板
            mBinding.flexbox.root.setGone(problems.size < 2)

            // 记录需要自动选中的问题索引
            var autoSelectProblemIndex = -1

            // Each item is tagged with its name and starts out selected only if its id equals the
            // currently selected problem's id.
            problems.forEachIndexed { index, problem ->
                val textView = createProblemItemView(problem)

                problemViews.add(textView)
                mBinding.flexbox.flexLayout.addView(textView)
                textView.tag = problem.name

                // 初始化选中状态
                updateProblemItemState(textView, viewModel.selectedProblem?.id == problem.id)

                // Tapping the selected item deselects it and sets selectedIndex to -1; tapping
                // another, say at index 2, selects it and sets selectedIndex to 2. Either way
                // subtypes are cleared, the tip is hidden and sub-problems are reloaded.
                textView.setOnClickListener {
                    // 切换选中问题
                    selectedIndex = if (viewModel.selectedProblem?.id == problem.id) -1 else index

                    // 更新选中的问题
                    viewModel.selectedProblem = if (viewModel.selectedProblem?.id == problem.id) {
                        null // 取消选中
                    } else {
                        problem// 选中
                    }

                    // 清空之前选中的子类型
                    viewModel.selectedSubtypes.clear()

                    // 更新该 TextView 的选中状态
                    updateProblemItemState(textView, viewModel.selectedProblem?.id == problem.id)

                    // 取消其他 TextView 的选中状态
                    problemViews.forEach {
                        // Problems are single-choice, so every other item is restyled as
                        // unselected.
                        if (it != textView) {
                            updateProblemItemState(it, false)
                        }
                    }


                    // 隐藏tips
                    mBinding.flexboxExtra.valueText.isGone = true

                    // 触发获取子类型
                    viewModel.loadSubProblems()
                }

                // 记录需要自动选中的问题
                if (plugin && problem.name.contains("插件问题")) {
                    // The loop does not stop at a match, so if several names match, the last
                    // matching index wins.
                    autoSelectProblemIndex = index
                } else if (smoothGame && problem.name.contains("畅玩问题")) {
                    autoSelectProblemIndex = index
                }
            }

            // 延迟更新可展开标记，等待ViewGroup计算
            mBinding.flexbox.flexLayout.post {
                // flexLines is filled only after layout, so this runs in post; the expand arrow is
                // hidden when the tags fit on one line.
                var flexLines = mBinding.flexbox.flexLayout.flexLines
                mBinding.flexbox.imageView.setGone(flexLines.size < 2)
                // The auto-select goes through performClick() so it runs the same path as a user
                // tap: it sets selectedProblem and selectedIndex, clears subtypes and loads
                // sub-problems. It runs after every problem list emission, but skips an item that
                // is already selected, so a second run does not deselect it.
                if (autoSelectProblemIndex != -1 && viewModel.selectedProblem?.id != problems.getOrNullSafe(autoSelectProblemIndex)?.id) problemViews.getOrNullSafe(autoSelectProblemIndex)?.performClick()
            }
        }

        // 观察子类型列表
        viewModel.subProblems.observeNonNull(this) { subtypes ->
            // 清空之前的子类型
            mBinding.flexboxExtra.flexLayout.removeAllViews()

            // 添加子类型标签
            subtypes.forEach { subtype ->
                val textView = createProblemItemView(subtype)
                // Subtypes are multi-choice; each tag starts selected if its id is already in
                // selectedSubtypes.
                mBinding.flexboxExtra.flexLayout.addView(textView)
                textView.tag = subtype.name

                // 初始化选中状态
                updateProblemItemState(textView, viewModel.selectedSubtypes.contains(subtype.id))

                // isSelected is the state before this tap, and the list is updated last, so every
                // check above it still sees the old selection.
                textView.setOnClickListener {
                    // 切换选中状态
                    val isSelected = viewModel.selectedSubtypes.contains(subtype.id)

                    // 更新样式
                    updateProblemItemState(textView, !isSelected)

                    // 设置tips
                    mBinding.flexboxExtra.valueText.text = subtype.remark
                    // Because the list has not changed yet, the tip shows only when selecting a
                    // subtype whose remark is non-empty.
                    mBinding.flexboxExtra.valueText.setGone(
                        subtype.remark.isEmpty() || viewModel.selectedSubtypes.contains(subtype.id)
                    )
                    mBinding.flexboxExtra.root.updateLayoutParams {
                        // The panel grows to fit when the tip is shown or the panel is expanded,
                        // and otherwise stays at the one-row 48dp height.
                        height =
                            if ((subtype.remark.isNotEmpty() && !isSelected) || contactExpanded) ConstraintLayout.LayoutParams.WRAP_CONTENT else 48F.dpToPx()
                    }

                    // 更新数据
                    if (isSelected) {
                        viewModel.selectedSubtypes.remove(subtype.id)
                    } else {
                        viewModel.selectedSubtypes.add(subtype.id)
                    }
                }
            }

            // 子类型数量大于等于 1 时显示子类型面板
            mBinding.flexboxExtra.root.setGone(subtypes.isEmpty())
            // The divider under the primary panel shows only when there are subtypes to separate.
            mBinding.flexbox.divider.setGone(!(subtypes.isNotEmpty()))

            // 延迟更新可展开标记，等待ViewGroup计算
            mBinding.flexboxExtra.flexLayout.post {
                // Same post-layout check as the primary panel: the arrow shows only when the
                // subtypes wrap to two or more lines.
                val isMultiLine = mBinding.flexboxExtra.flexLayout.flexLines.size >= 2
                mBinding.flexboxExtra.imageView.setGone(!isMultiLine)
            }
        }

    }

    /**
     * Reapplies item styles for the new theme: primary items by selectedIndex, subtype tags by
     * membership in selectedSubtypes.
     */
    override fun onNightModeChanged() {
        problemViews.forEachIndexed { index, textView ->
            updateProblemItemState(textView, index == selectedIndex)
        }
        repeat(mBinding.flexboxExtra.flexLayout.childCount) { index ->
            val problemId = viewModel.subProblems.value?.getOrNullSafe(index)?.id ?: return
            mBinding.flexboxExtra.flexLayout.getChildAt(index)?.let { updateProblemItemState(it, viewModel.selectedSubtypes.contains(problemId)) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理游戏选择结果
        if (data != null && requestCode == 200 && resultCode == Activity.RESULT_OK) {
            mBinding.select.optionText.text = data.getStringExtra("game_name")
            viewModel.problemDescription = data.getStringExtra("game_name") ?: ""
            viewModel.extraInfo = data.getStringExtra("game_info") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave gameEntity null and both flags false.
        gameEntity = arguments?.getParcelable(SimpleGameEntity::class.java.simpleName)
        plugin = arguments?.getBoolean("plugin", false) ?: false
        smoothGame = arguments?.getBoolean("smooth_game", false) ?: false

        // Scoped to the activity, so it is shared with other fragments of the same activity.
        installedAppsViewModel =
            ViewModelProviders.of(requireActivity())[InstalledAppsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A prefilled game sets extraInfo to its name (empty when the name is null), which is what
        // the submit check tests.
        if (gameEntity != null) {
            // 填充游戏名称
            mBinding.select.optionText.text = gameEntity!!.name
            viewModel.problemDescription = gameEntity!!.name ?: ""
            viewModel.extraInfo = gameEntity!!.name ?: ""
        }

        // 填充描述内容
        if (content.isNotEmpty()) {
            mBinding.inputMultiLine.editText.setText(content)
            mBinding.inputMultiLine.editText.setSelection(mBinding.inputMultiLine.editText.text.length)
        }

        // Runs after the prefill, so a hint tapped in the dialog is appended after any prefilled
        // text.
        setupInitialContent()

    }

    /**
     * Reads the hint JSON from default preferences and returns early when suggestHintType or the
     * JSON is empty. It then parses the JSON into a Suggestion and picks the list matching
     * suggestHintType, showing a dialog only for a non-empty list. Unknown keys or a null parse
     * result show nothing.
     */
    private fun setupInitialContent() {
        val hintJson =
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("SUGGESTION_HINT_TYPE", null)
        if (suggestHintType.isEmpty() || hintJson.isNullOrEmpty()) return

        val suggestionHint =
            JsonUtils.fromJson(hintJson, SettingsEntity.Suggestion::class.java)
        when (suggestHintType) {
            "plugin" -> {
                suggestionHint?.plugin?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "report" -> {
                suggestionHint?.report?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "dorsania" -> {
                suggestionHint?.dorsania?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "video" -> {
                suggestionHint?.video?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "gjlocal_game" -> {
                suggestionHint?.internationalLocalGame?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "welfare_game" -> {
                suggestionHint?.welfareGame?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "online_game" -> {
                suggestionHint?.onlineGame?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "gjonline_game" -> {
                suggestionHint?.internationalOnlineGame?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }

            "local_game" -> {
                suggestionHint?.localGame?.let {
                    if (it.isNotEmpty()) showHintDialog(it)
                }
            }
        }

    }

    /**
     * Builds an untitled dialog with a vertical list of hint texts, each 9/10 of the screen width
     * (1080px gives 972px); tapping one appends it to the description.
     */
    @SuppressLint("SetTextI18n")
    private fun showHintDialog(strings: List<String>) {
        val dialog = Dialog(requireContext())
        val container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(getColor(R.color.dialog_background, requireContext()))
        }

        container.setPadding(0, 12F.dpToPx(), 0, 12F.dpToPx())
        strings.forEach {
            val textView = TextView(requireContext()).apply {
                text = it
                textSize = 17F
                setTextColor(getColor(R.color.dialog_text, requireContext()))
                setBackgroundResource(R.drawable.dialog_item_background)
                layoutParams = LinearLayout.LayoutParams(
                    (resources.displayMetrics.widthPixels * 9) / 10,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            textView.setPadding(20F.dpToPx(), 12F.dpToPx(), 20F.dpToPx(), 12F.dpToPx())
            container.addView(
                textView
            )
            textView.setOnClickListener {
                appendReportText(dialog, it)
            }
        }
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        dialog.show()

    }

}
