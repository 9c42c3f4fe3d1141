/*
 * Runs a feedback form screen. onCreate reads the launch arguments and builds a
 * SuggestionViewModel2 from them, then initViews wires the inputs and the submit button, and
 * observeProblemData renders the problem types and sub-problems that the view model emits. The
 * user picks at most one problem type, which clears the sub-problem picks and calls
 * loadSubProblems. The user can then toggle any number of sub-problems, type a description, add
 * images and choose a contact type. Submit goes through the view model, behind a login check when
 * forceLogin is set, and its result or error LiveData either closes the activity or shows a toast.
 * Back presses are intercepted so that a form with input asks for confirmation before it is
 * discarded.
 */
package com.gh.gamecenter.feedback.view.suggest

import app.upload.SuggestionAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ItemClickListener
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.databinding.ItemIconTabBinding
import com.gh.gamecenter.common.databinding.LayoutPopupContainerBinding
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.feedback.databinding.FragmentSuggestAppBinding
import com.gh.gamecenter.feedback.databinding.LayoutOptionPopupBinding
import com.gh.gamecenter.feedback.entity.ContactType
import com.gh.gamecenter.feedback.entity.SuggestionProblem
import app.config.AppExecutors
import feedback.R
import app.analytics.FileUtils
import app.analytics.CommonDialogs
import app.analytics.NetworkUtils2
import app.analytics.NotificationHintHelper
import app.analytics.StoragePermissionHelper
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import java.io.File
import app.localmedia.MediaType
import com.zhihu.matisse.Matisse
import app.ui.BasePopupWindow
import app.feedback3.OptionPopupAdapter
import app.feedback3.SuggestionFragment
import app.feedback3.SuggestionViewModel2
import app.analytics2.FeedbackTracker
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.util.AppUtils

/** 意见反馈 */
open class SuggestAppFragment : ToolbarFragment() {

    /**
     * openImagePicker starts only REQUEST_CODE_PICK_IMAGE, and the base onImagePicked acts only on
     * that code. FROM_RATING_KEY is the argument key read into fromRating.
     */
    companion object {
        const val REQUEST_CODE_PICK_IMAGE = 1
        const val REQUEST_CODE_PICK_CAMERA = 2
        const val REQUEST_CODE_PICK_MEDIA = 3
        const val FROM_RATING_KEY = "from_rating"
    }

    /**
     * Assigned in getContentView, so any access before the view exists throws.
     */
    private lateinit var binding: FragmentSuggestAppBinding
    /**
     * Created in onCreate from a factory that carries getSuggestType() and the argument flags, so
     * a subclass override of getSuggestType is in effect before the view model exists.
     */
    lateinit var viewModel: SuggestionViewModel2

    // 已确认放弃反馈，返回时不再弹框
    var discardConfirmed = false

    /**
     * Created in initViews. Its pictures are read at submit time and by the discard check.
     */
    var uploadPicAdapter: SuggestionAdapter? = null
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in initViews.
     */
    val uploadPicLayoutManager: LinearLayoutManager by lazy { UploadPicLayoutManager(requireContext()) }
    /**
     * Holds the most recent contact popup and is replaced on each showContactPopup call.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Shown on submit and passed into the image upload call. It is dismissed when submitResult
     * emits either value.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Holds the problem-type views in display order and is rebuilt on each typeProblems emission,
     * so its indexes line up with selectedIndex.
     */
    val problemViews = ArrayList<View>()
    /**
     * A value of -1 means no type is selected. It is used only by onNightModeChanged to restore
     * the highlight.
     */
    var selectedIndex = -1  // 上次选中的问题类型
    /**
     * True when the problem-type box is at WRAP_CONTENT height, false when it is collapsed to
     * 48dp.
     */
    var problemExpanded = false
    /**
     * Plays the same role for the sub-problem box. The sub-problem click handler also reads it, so
     * the box stays expanded after a click.
     */
    var contactExpanded = false
    /**
     * Read from FROM_RATING_KEY and only passed to the view model factory.
     */
    var fromRating = false

    // 是否强制登录
    var forceLogin = true

    /**
     * Put into the description box once, in initViews.
     */
    var content = ""  // 自动填充的反馈内容
    /**
     * hideSuggestHint, qaFeedback and qaContentId are handed to the view model factory.
     */
    var hideSuggestHint = ""
    var suggestHintType = ""
    /**
     * Sent unchanged as diagnosisResult on both submit paths.
     */
    var diagnosis = ""  // 诊断数据
    var qaContentId = ""
    var qaFeedback = false
    // 已提示过移动网络，避免重复弹框
    var uploading = false

    /**
     * Creates the binding here, before onViewCreated runs, so it is ready for initViews.
     */
    override fun getContentView(): View {
        binding = FragmentSuggestAppBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun getLayoutId() = 0

    /**
     * Returns true, consuming the back press, while the discard dialog is being shown. Otherwise
     * it unregisters itself from ToolBarActivity, restores the "意见反馈" subtitle when a
     * SuggestionFragment is still in the fragment manager, and returns false so back proceeds.
     */
    override fun shouldInterceptBack(): Boolean {
        if (!discardConfirmed && showDiscardDialogIfNeeded()) {
            return true
        }

        (requireActivity() as ToolBarActivity).setCurrentFragment(null)

        if (requireActivity().supportFragmentManager.findFragmentByTag(SuggestionFragment::class.java.name) != null) {
            setSubtitle("意见反馈")
        }

        return false
    }

    /**
     * Subclasses override this. The value feeds the view model factory, the subtitle, tracking,
     * the login label and the picker label.
     */
    open fun getSuggestType(): String {
        return SuggestType.APP.type
    }

    /**
     * Arguments must be read before the view model is built, because the factory captures them.
     * Missing strings become empty and force_login defaults to true. The registration with
     * ToolBarActivity here is undone in shouldInterceptBack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            forceLogin = it.getBoolean("force_login", true)  // 默认强制登录
            content = it.getString("content") ?: ""
            suggestHintType = it.getString("suggestHintType") ?: ""
            hideSuggestHint = it.getString("hide_suggest_hint") ?: ""
            diagnosis = it.getString("diagnosis") ?: ""
            qaFeedback = it.getBoolean("is_qa_feedback")
            qaContentId = it.getString("qaContentId") ?: ""
            fromRating = it.getBoolean(FROM_RATING_KEY)
        }

        (requireActivity() as ToolBarActivity).setCurrentFragment(this)

        // ViewModelProviders.of(this) scopes the view model to this fragment and keeps it across
        // configuration changes; the factory, and therefore these arguments, is only used when no
        // instance exists yet.
        viewModel = ViewModelProviders.of(this, SuggestionViewModel2.ViewModelFactory(getSuggestType(), hideSuggestHint, qaFeedback, qaContentId, fromRating)).get(SuggestionViewModel2::class.java)
    }

    /**
     * initViews must run before observeProblemData, because the observers fill views that
     * initViews has set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarStyle(requireActivity(), R.color.statusBarColor, R.color.statusBarColor)
        setSubtitle("意见反馈-${getSuggestType()}")
        initViews()
        observeProblemData()

        // For both true and false the loading dialog is dismissed. On true the activity finishes,
        // and 1000 ms later a notification hint check runs on the UI executor.
        observeNonNull(viewModel.submitResult, this) { success ->
            loadingDialog?.dismiss()
            if (success) {
                showToast("感谢您的反馈！")
                requireActivity().finish()

                // 延时1秒检查通知提示
                AppExecutors.uiExecutor.executeWithDelay({
                    NotificationHintHelper.checkAndShowHint(NotificationUgc.FEEDBACK, null)
                }, 1000)
            }
        }

        // Error 403208 shows a toast and finishes. Error 403052 shows a dialog whose confirm
        // button finishes the activity. Any other code only shows a network-failure toast.
        observeNonNull(viewModel.errorEntity, this) { error ->
            when (error.code) {
                403208 -> {
                    showToast("您已经提交过反馈信息，我们将尽快处理~")
                    requireActivity().finish()
                }
                403052 -> {
                    CommonDialogs.buildAlertDialog(requireContext(), "提醒", "你已经提交过相同的反馈了", "关闭提交", "返回修改", confirmClickCallback = {
                        requireActivity().finish()
                    }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
                }
                else -> {
                    showToast("提交失败，请检查网络状态")
                }
            }
        }
    }

    open fun initViews() {
        val binding = this.binding

        // Html.fromHtml renders the markup held in these string resources.
        binding.flexboxOne.titleText.text = Html.fromHtml(getString(R.string.problemTypeTitle))
        binding.flexboxTwo.titleText.text = "选择问题"
        binding.inputMultiLine.footerText.text = Html.fromHtml(getString(R.string.problemDesTitle))

        // Height and rotation are computed from the flag before it flips. For example, when
        // collapsed (false) the box becomes WRAP_CONTENT, the arrow turns to 180° and the flag
        // becomes true; the next tap restores 48dp and 0°.
        binding.flexboxOne.imageView.setOnClickListener {
            // 展开/收起问题类型
            binding.flexboxOne.root.layoutParams = binding.flexboxOne.root.layoutParams.apply {
                height = if (problemExpanded) dpToPx(48f) else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.flexboxOne.imageView.rotation = if (problemExpanded) 0f else 180f
            problemExpanded = !problemExpanded
        }

        // Works the same way for sub-problems, and shares contactExpanded with the sub-problem
        // click handler.
        binding.flexboxTwo.imageView.setOnClickListener {
            // 展开/收起具体的问题
            binding.flexboxTwo.root.layoutParams = binding.flexboxTwo.root.layoutParams.apply {
                height = if (contactExpanded) dpToPx(48f) else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.flexboxTwo.imageView.rotation = if (contactExpanded) 0f else 180f
            contactExpanded = !contactExpanded
        }

        binding.inputMultiLine.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows a live counter such as "12/300"; null text counts as 0.
                binding.inputMultiLine.titleText.text = "${s?.length ?: 0}/300"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Prefills the description and places the cursor after its last character; for example, 20
        // characters of content put the selection at 20.
        if (this.content.isNotEmpty()) {
            binding.inputMultiLine.editText.setText(this.content)
            binding.inputMultiLine.editText.setSelection(binding.inputMultiLine.editText.text.length)
        }

        // uploadPicCallback is a property initialized when the fragment is constructed, so it
        // already exists by the time initViews passes it to the adapter.
        binding.uploadPic.picList.apply {
            layoutManager = uploadPicLayoutManager
            uploadPicAdapter = SuggestionAdapter(requireContext(), uploadPicCallback)
            adapter = uploadPicAdapter
        }

        // 选择联系方式
        binding.contact.hintText.setOnClickListener {
            // The chosen display name is mapped back to a ContactType for submission and is also
            // shown as the hint text.
            showContactPopup(it) { name ->
                viewModel.contactType = ContactType.getContactTypeByName(name)
                binding.contact.hintText.text = name
            }
        }

        // 提交反馈
        binding.text.setOnClickListener {
            // 判断上传内容有无填写
            val hasSelectedProblem = viewModel.selectedProblem != null
            // A problem type is required only while the type box is visible; observeProblemData
            // hides that box when there are fewer than two types. A description is always
            // required.
            val hasContent = binding.inputMultiLine.editText.text.isNotEmpty()
            if (binding.flexboxOne.root.isVisible && !hasSelectedProblem) {
                // 未选择问题类型
                showToast("请选择问题类型")
                return@setOnClickListener
            }

            if (!hasContent) {
                showToast("请填写问题描述")
                return@setOnClickListener
            }

            // Joins the selected sub-problem ids with "+", so [a, b, c] gives "a+b+c" and an empty
            // list gives "". After tracking, it shows the loading dialog and trims the contact and
            // description. With no pictures it submits directly; otherwise it uploads the images
            // and then submits.
            val block = {
                // 拼接已选的子问题
                var str = ""
                viewModel.selectedSubtypes.forEachIndexed { index, item -> str = if (index == 0) item else "$str+$item" }
                FeedbackTracker.trackFeedback(getSuggestType(), viewModel.selectedProblem?.name ?: "", str)

                loadingDialog = LoadingDialog.newInstance(getString(R.string.submitting))
                loadingDialog?.show(childFragmentManager, null)
                val images = uploadPicAdapter?.pictures
                val contact = binding.contact.contactInput.text.toString().trim()
                val content = binding.inputMultiLine.editText.text.toString().trim()
                if (images.isNullOrEmpty()) {
                    viewModel.submitFeedback(contact, content, diagnosisResult = diagnosis)
                } else {
                    viewModel.uploadImagesAndSubmit(images, loadingDialog, contact, content, diagnosisResult = diagnosis)
                }
            }
            // With forceLogin on, the block runs only through checkLoginThenFragment, labelled
            // with this screen's entry name.
            if (forceLogin) {
                checkLoginThenFragment("意见反馈-${getSuggestType()}", { block.invoke() })
            } else {
                block.invoke()
            }
        }
    }

    /**
     * A type click calls loadSubProblems, and the resulting subProblems emission rebuilds the
     * second box. Each emission clears and recreates that box's views.
     */
    open fun observeProblemData() {
        observeNonNull(viewModel.typeProblems, this) { problems ->
            binding.flexboxOne.flexLayout.removeAllViews()
            problemViews.clear()
            // setGone(true) hides the box. For example, a single type hides it, and the submit
            // check then stops requiring a type.
            binding.flexboxOne.root.setGone(problems.size < 2)  // 问题类型少于两个时不展示
            problems.forEachIndexed { index, problemType ->
                createProblemItemView(problemType).also {
                    problemViews.add(it)
                    binding.flexboxOne.flexLayout.addView(it)
                    it.tag = problemType.name
                    // On re-emission, highlighting is restored by matching ids against the view
                    // model's current selection.
                    updateProblemItemState(it, viewModel.selectedProblem?.id == problemType.id)
                    it.setOnClickListener {
                        // 点击 切换问题类型 - 单选
                        selectedIndex = if (viewModel.selectedProblem?.id == problemType.id) -1 else index
                        viewModel.selectedProblem = if (viewModel.selectedProblem?.id == problemType.id) null else problemType
                        // 切换问题类型时清空子问题
                        viewModel.selectedSubtypes.clear()
                        updateProblemItemState(it, viewModel.selectedProblem?.id == problemType.id)
                        problemViews.forEach { v ->
                            if (v != it) {
                                updateProblemItemState(v, false)
                            }
                        }

                        // Hides the remark that an earlier sub-problem click may have shown.
                        binding.flexboxTwo.valueText.isVisible = false
                        viewModel.loadSubProblems()
                    }
                }
            }
            // 不足两行时隐藏展开按钮
            binding.flexboxOne.flexLayout.post {
                // Runs inside post so the flex lines reflect the wrapped layout. A single line
                // hides the expand arrow.
                val flexLines = binding.flexboxOne.flexLayout.flexLines
                binding.flexboxOne.imageView.setGone(flexLines.size < 2)
            }
        }

        // Sub-problems are multi-select and are tracked by id in selectedSubtypes.
        observeNonNull(viewModel.subProblems, this) { problems ->
            binding.flexboxTwo.flexLayout.removeAllViews()
            problems.forEach { problemType ->
                createProblemItemView(problemType).also {
                    binding.flexboxTwo.flexLayout.addView(it)
                    it.tag = problemType.name
                    updateProblemItemState(it, viewModel.selectedSubtypes.contains(problemType.id))
                    it.setOnClickListener {
                        // isSelected is the state before the click, and selectedSubtypes is still
                        // unchanged at this point. For example, clicking an unselected item with a
                        // non-empty remark shows the remark and wraps the box. Clicking it again
                        // hides the remark and returns the box to 48dp, unless contactExpanded
                        // holds it open.
                        val isSelected = viewModel.selectedSubtypes.contains(problemType.id)
                        updateProblemItemState(it, !isSelected)
                        binding.flexboxTwo.valueText.text = problemType.remark
                        binding.flexboxTwo.valueText.setGone(problemType.remark.isEmpty() || viewModel.selectedSubtypes.contains(problemType.id))
                        binding.flexboxTwo.root.layoutParams = binding.flexboxTwo.root.layoutParams.apply {
                            height = if ((problemType.remark.isNotEmpty() && !isSelected)|| contactExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else dpToPx(48f)
                        }

                        // The membership toggle comes last so that the checks above see the
                        // pre-click state.
                        if (viewModel.selectedSubtypes.contains(problemType.id)) {
                            viewModel.selectedSubtypes.remove(problemType.id)
                        } else {
                            viewModel.selectedSubtypes.add(problemType.id)
                        }
                    }
                }

            }
            // An empty list hides the sub-problem box. The divider under the type box is shown
            // only when the list is empty.
            binding.flexboxTwo.root.setGone(problems.isEmpty())
            binding.flexboxOne.divider.setGone(!problems.isEmpty())
            // Runs inside post so flexLines is read after layout, as for the type box.
            binding.flexboxTwo.flexLayout.post {
                val flexLines = binding.flexboxTwo.flexLayout.flexLines
                binding.flexboxTwo.imageView.setGone(flexLines.size < 2)
            }
        }
    }

    /**
     * Inflated with a null parent, so layout params are set explicitly: wrap-content width and
     * 28dp height. The icon is hidden and the title is the problem name.
     */
    open fun createProblemItemView(entity: SuggestionProblem): View {
        return ItemIconTabBinding.bind(LayoutInflater.from(requireContext()).inflate(
            R.layout.item_icon_tab, null
        )).apply {
            iconIv.isVisible = false
            titleTv.text = entity.name
        }.root.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dpToPx(28f)
            )
        }
    }

    /**
     * Drawables and colors are resolved at call time, so calling this again picks up theme
     * changes. If the view has no problemTitle child, only the background changes.
     */
    open fun updateProblemItemState(targetView: View, selected: Boolean) {
        val textView = targetView.findViewById<TextView>(R.id.problemTitle)
        if (selected) {
            targetView.background = getDrawable(R.drawable.selected_item_bg, requireContext())
            textView?.setTextColor(getColor(R.color.selectedText, requireContext()))
        } else {
            targetView.background = getDrawable(R.drawable.problem_item_bg, requireContext())
            textView?.setTextColor(getColor(R.color.unselectedText, requireContext()))
        }
    }

    /**
     * Reapplies the item styling after a night-mode switch. Type views use selectedIndex.
     * Sub-problem views are matched to subProblems by index: the loop stops at the first index
     * with no data and skips any missing child.
     */
    override fun onNightModeChanged() {
        problemViews.forEachIndexed { index, it ->
            updateProblemItemState(it, index == selectedIndex)
        }
        val flexbox = binding.flexboxTwo.flexLayout
        val childCount = flexbox.childCount
        for (index in 0 until childCount) {
            val problem = viewModel.subProblems.value?.getOrNullSafe(index) ?: break
            val child = flexbox.getChildAt(index) ?: continue
            updateProblemItemState(child, viewModel.selectedSubtypes.contains(problem.id))
        }
    }

    /**
     * measure(0, 0) measures the content without constraints to get its height. The popup goes
     * below the anchor, or above it when the space below is smaller than that height. For example,
     * with a screen height of 2000, an anchor top of 1800, an anchor height of 100 and a content
     * height of 300, the space below is 100, so y = 1500, and 4dp is added later.
     */
    fun showContactPopup(view: View, callback: (String) -> Unit) {
        val inflater = LayoutInflater.from(view.context)
        val mainBinding = LayoutPopupContainerBinding.inflate(inflater)
        popupWindow = BasePopupWindow(mainBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val offset = intArrayOf(0, 0)
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val height = view.height
        val screenHeight = view.context.resources.displayMetrics.heightPixels
        popupWindow?.let {
            it.contentView.measure(0, 0)
            val contentHeight = it.contentView.measuredHeight
            if (screenHeight - location[1] - height < contentHeight) {
                // 底部空间不足，弹出在上方
                offset[1] = location[1] - contentHeight
            } else {
                offset[1] = location[1] + height
            }

            val popupBinding = LayoutOptionPopupBinding.inflate(inflater, mainBinding.container, false)

            // Offers four fixed options in the order QQ, WeChat, email, phone. Picking one passes
            // its value to the callback and dismisses the popup.
            popupBinding.popupList.adapter = OptionPopupAdapter(
                popupBinding.root.context,
                listOf(
                    ContactType.QQ.value,
                    ContactType.WECHAT.value,
                    ContactType.EMAIL.value,
                    ContactType.PHONE.value
                ),
                mAction = { name ->
                    callback.invoke(name)
                    it.dismiss()
                }
            )

            popupBinding.popupList.layoutManager = LinearLayoutManager(popupBinding.root.context)
            mainBinding.container.addView(popupBinding.root)

            it.isTouchable = true
            it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            // Touches outside the popup close it.
            it.isOutsideTouchable = true
            it.animationStyle = R.style.popupAnimation

            // Because the gravity is TOP|START, these offsets act as screen coordinates: the
            // anchor's left edge minus 3.5dp, and the computed y plus 4dp.
            offset[0] = location[0] - dpToPx(3.5f)
            offset[1] = offset[1] + dpToPx(4f)
            it.showAtLocation(view, Gravity.TOP.or(Gravity.START), offset[0], offset[1])
        }
    }

    /**
     * Only a click on the adapter's last position while the list holds fewer than five images
     * opens the picker, after the storage permission check. On a mobile network the first click
     * shows a data-usage warning and sets uploading, and the picker opens from that dialog's
     * confirm button. Later clicks skip the warning.
     */
    val uploadPicCallback = object : ItemClickListener {
        override fun <T> onItemClick(view: View?, positon: Int, datas: T) {
            if (uploading || !NetworkUtils2.isMobileNetwork(requireContext())) {
                val images = datas as List<*>
                if (positon == uploadPicAdapter!!.itemCount - 1) {
                    if (images.size < 5) {
                        StoragePermissionHelper.checkStoragePermissionForGame(
                            requireContext(), emptyCallback = {
                                openImagePicker()
                            })
                    }
                }
            } else {
                uploading = true
                CommonDialogs.buildAlertDialog(requireContext(), "警告", "当前使用移动网络\uFF0C上传图片会消耗手机流量", "我知道了", "", confirmClickCallback = {
                    val images = datas as List<String>
                    if (positon == uploadPicAdapter!!.itemCount - 1) {
                        if (images.size < 5) {
                            StoragePermissionHelper.checkStoragePermissionForGame(
                                requireContext(), emptyCallback = {
                                    openImagePicker()
                                })
                        }
                    }
                }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
            }
        }
    }

    /**
     * Starts LocalMediaActivity for images with REQUEST_CODE_PICK_IMAGE, labelled with this
     * screen's entry name.
     */
    private fun openImagePicker() {
        startActivityForResult(
            LocalMediaActivity.createIntent(
                requireContext(),
                MediaType.IMAGE,
                1,
                "意见反馈-${getSuggestType()}"
            ),
            REQUEST_CODE_PICK_IMAGE
        )
    }

    /**
     * The form has input when a type is selected, the description or contact field is non-empty,
     * or any picture exists; in that case it shows the dialog and returns true. "放弃" sets
     * discardConfirmed and sends back again, which shouldInterceptBack then lets through. "继续反馈"
     * leaves the form as it is.
     */
    open fun showDiscardDialogIfNeeded(): Boolean {
        if (viewModel.selectedProblem != null ||
            binding.inputMultiLine.editText.text.isNotEmpty() ||
            !uploadPicAdapter?.pictures.isNullOrEmpty() ||
            binding.contact.contactInput.text.isNotEmpty()
        ) {
            CommonDialogs.buildAlertDialog(requireContext(), "提示", "确定放弃反馈吗？", "继续反馈", "放弃", cancelClickCallback = {
                discardConfirmed = true
                requireActivity().onBackPressed()
            }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
            return true
        }
        return false
    }

    /**
     * A null result, such as a cancelled picker, is ignored. Only the first returned Uri is used.
     * Files larger than the default cache size are rejected with a toast that shows the limit in
     * whole megabytes by integer division; for example, 20971520 bytes shows 20.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_PICK_CAMERA, REQUEST_CODE_PICK_MEDIA -> {
                data.let {
                    val selectData = Matisse.obtainResult(it)
                    selectData?.let {
                        val path: String = FileUtils.getPath(requireContext(), it[0])
                        val size = File(path).length()
                        if (size > ImageUtils.getDefaultCacheSize()) {
                            val limit = ImageUtils.getDefaultCacheSize() / 1024 / 1024
                            AppUtils.showToastText(
                                requireContext(),
                                getString(R.string.fileSizeLimit, limit)
                            )
                        } else {
                            onImagePicked(requestCode, path)
                        }
                    }
                }
            }
        }
    }

    /**
     * A hook for subclasses. The base version only adds the path for REQUEST_CODE_PICK_IMAGE.
     */
    open fun onImagePicked(requestCode: Int, path: String) {
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE -> {
                uploadPicAdapter?.addPicture(path)
            }
        }
    }
}
