/*
 * Lets the user pick a play frequency, a game condition and a play type from three groups of
 * checkable views, plus a set of type tags shown as removable chips, then submits them through
 * InterestedGameViewModel. Loaded preferences arrive through interestedGamesLiveData and are
 * turned into indices into parallel value and view lists, where -1 means nothing chosen. Clicks
 * change those indices and mark the view model dirty. Tag chips are rebuilt whenever
 * selectedTagsLiveData emits. A successful post finishes the activity with RESULT_OK, and a dirty
 * state makes back open a save prompt.
 */
package interest.tag

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.setCompoundDrawableStart
import app.analytics.setCompoundDrawableStartRes
import app.analytics3.AnalyticsEvents
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentInterestedGameBinding
import com.gh.gamecenter.entity.InterestedGameEntity
import com.gh.gamecenter.entity.InterestedGamePostEntity
import com.gh.gamecenter.eventbus.EBDiscoverChanged
import com.gh.gamecenter.resource.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

class InterestedGameFragment : ToolbarFragment() {
    private val viewModel: InterestedGameViewModel by viewModels()
    private val binding by lazy { FragmentInterestedGameBinding.inflate(layoutInflater) }
    /**
     * Each values list is indexed in step with its views list, so the same index gives both the
     * value sent to the server and the view showing it.
     */
    private val orderValues by lazy { listOf("new", "old") }
    private val orderViews by lazy { listOf(binding.conditionOne, binding.conditionTwo) }
    private val timeValues by lazy { listOf("daily", "holiday", "sometime") }
    private val timeViews by lazy { listOf(binding.frequencyOne, binding.frequencyTwo, binding.frequencyThree) }
    private val relationValues by lazy { listOf("single", "friend", "others") }
    private val relationViews by lazy { listOf(binding.tendencyOne, binding.tendencyTwo, binding.tendencyThree) }
    /**
     * -1 means no option in that group is chosen, which blocks saving in isFormValid.
     */
    private var timeIndex = -1
    private var orderIndex = -1
    private var relationIndex = -1
    /**
     * Kept in the same order as viewModel.selectedTags so removeTagView can find a chip by the
     * tag's index there.
     */
    private val addedTagViews = arrayListOf<View>()
    /**
     * Set when the tag dialog opens; submitTrackingData measures the dialog time from it.
     */
    private var startTimeMillis = 0L

    override fun getContentView() = binding.root
    override fun getLayoutId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModelObservers()
        bindClickListeners()
    }

    private fun bindViewModelObservers() {
        viewModel.interestedGamesLiveData.observeNonNull(this) {
            applyEntity(it)
        }
        // On true the discover screen is told to refresh through EventBus, then the activity
        // returns RESULT_OK and finishes. On false the user stays on the form and sees a toast.
        viewModel.postResultLiveData.observeNonNull(this) {
            if (it) {
                showToast("已根据你的偏好优化推荐机制~")
                EventBus.getDefault().post(EBDiscoverChanged())
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                showToast("保存失败")
            }
        }
        // Chips are cleared first so each emission replaces the previous chips instead of adding
        // to them.
        viewModel.selectedTagsLiveData.observeNonNull(this) {
            clearAddedTagViews()
            it.forEach { tag ->
                addTagView(tag)
            }
        }
    }

    private fun applyEntity(entity: InterestedGameEntity) {
        // indexOf gives -1 for a value not in the list, so an unknown or missing server value
        // leaves that group unselected. For example, playFrequency "holiday" gives timeIndex 1 and
        // checks frequencyTwo.
        timeIndex = timeValues.indexOf(entity.playFrequency)
        orderIndex = orderValues.indexOf(entity.gameCondition)
        relationIndex = relationValues.indexOf(entity.playType)
        updateSelection(timeViews, timeIndex)
        updateSelection(orderViews, orderIndex)
        updateSelection(relationViews, relationIndex)
        // Analytics gets the label shown on the checked view, not the raw value, and an empty
        // string for an unselected group.
        val freq = if (timeIndex == -1) "" else timeViews[timeIndex].text.toString()
        val cond = if (orderIndex == -1) "" else orderViews[orderIndex].text.toString()
        val tendency = if (relationIndex == -1) "" else relationViews[relationIndex].text.toString()
        AnalyticsEvents.trackTypeTagsPreferEvent(freq, cond, tendency, JSONArray(entity.tags))
    }

    private fun bindClickListeners() = binding.run {
        // The add button must be child 0 of typeFlexBox, because clearAddedTagViews removes every
        // child after the first.
        typeFlexBox.addView(createAddButton())
        timeViews.forEachIndexed { index, checkedTextView ->
            checkedTextView.setOnClickListener {
                // Clicking the option that is already checked does nothing, so it does not mark
                // the form dirty.
                if (timeIndex != index) {
                    viewModel.isDirty = true
                    timeIndex = index
                    updateSelection(timeViews, index)
                }
            }
        }
        orderViews.forEachIndexed { index, checkedTextView ->
            checkedTextView.setOnClickListener {
                if (orderIndex != index) {
                    viewModel.isDirty = true
                    orderIndex = index
                    updateSelection(orderViews, index)
                }
            }
        }
        relationViews.forEachIndexed { index, checkedTextView ->
            checkedTextView.setOnClickListener {
                if (relationIndex != index) {
                    viewModel.isDirty = true
                    relationIndex = index
                    updateSelection(relationViews, index)
                }
            }
        }
        saveBtn.setOnClickListener {
            trySave()
        }
    }

    private fun isFormValid(): Boolean {
        // The form is valid only when all three groups have a choice and at least one tag is
        // selected.
        val isAllSelected = listOf(timeIndex, orderIndex, relationIndex).all { it != -1 }
        return isAllSelected && viewModel.selectedTags.isNotEmpty()
    }

    private fun trySave() {
        if (!isFormValid()) {
            showToast("请完善你的游戏偏好")
            return
        }
        // The entity carries the raw values from the values lists (for example "daily"), not the
        // visible labels.
        val entity = InterestedGamePostEntity(timeValues[timeIndex], orderValues[orderIndex], relationValues[relationIndex],
            viewModel.selectedTagNames)
        viewModel.submitInterests(entity)
    }

    private fun clearAddedTagViews() {
        addedTagViews.clear()
        // The first child is the add button and stays
        if (binding.typeFlexBox.childCount > 1) {
            // For example, with the add button and three chips there are 4 children, so 3 views
            // are removed starting at index 1.
            binding.typeFlexBox.removeViews(1, binding.typeFlexBox.childCount - 1)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Every child, the add button included, is removed and recreated so the views pick up the
        // colours and drawables of the new mode.
        binding.typeFlexBox.removeAllViews()
        addedTagViews.clear()
        binding.typeFlexBox.addView(createAddButton())
        // addedTagViews is cleared above, so the rebuilt views take the same order as the old
        // entries.
        viewModel.selectedTags.forEach {
            addTagView(it)
        }
    }

    private fun removeTagView(tag: InterestedGameEntity.TypeTag.Tag) {
        val index = viewModel.indexOfSelectedTag(tag)
        // The guard skips the removal when the index is past the chips that have been built.
        if (index < addedTagViews.size) {
            binding.typeFlexBox.removeView(addedTagViews[index])
            addedTagViews.removeAt(index)
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        val freq = if (timeIndex == -1) "" else timeViews[timeIndex].text.toString()
        val cond = if (orderIndex == -1) "" else orderViews[orderIndex].text.toString()
        val tendency = if (relationIndex == -1) "" else relationViews[relationIndex].text.toString()
        val tags = JSONArray(viewModel.selectedTagNames)
        // Integer division drops the fraction, so 2500 ms since lastResumeTime is reported as 2
        // seconds.
        val durationInSeconds = (System.currentTimeMillis() - lastResumeTime) / 1000
        AnalyticsEvents.trackTypeTagsTendencyEvent(freq, cond, tendency, tags)
        AnalyticsEvents.trackTypeTagsEvent(freq, cond, tendency, tags, durationInSeconds)
    }

    private fun updateSaveButton() {
        // The button stays clickable when the form is invalid; it is only dimmed, and trySave then
        // shows a toast.
        binding.saveBtn.alpha = if (isFormValid()) 1f else 0.4f
    }

    private fun showExitDialog() {
        // Choosing save runs trySave, which only shows a toast if the form is incomplete. Choosing
        // cancel finishes the activity without saving.
        CommonDialogs.buildAlertDialog(requireContext(), "提示", "是否保存本次的修改？",
            "保存", "取消", { trySave() }, { requireActivity().finish() },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
    }

    private fun updateSelection(selection: List<CheckedTextView>, index: Int) {
        // With -1 the current checked states are kept and the save button is not refreshed.
        if (index == -1) return
        selection.forEachIndexed { i, view ->
            view.isChecked = i == index
        }
        updateSaveButton()
    }

    override fun shouldInterceptBack(): Boolean {
        // Returning true takes over the back press so the user must choose in the dialog before
        // leaving with unsaved changes.
        if (viewModel.isDirty) {
            showExitDialog()
            return true
        }
        return super.shouldInterceptBack()
    }

    private fun addTagView(tag: InterestedGameEntity.TypeTag.Tag) {
        val textView = TextView(requireContext()).apply {
            // The chip has a left margin to space it from the view before it; the add button has
            // none because it is always first.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32f)).apply {
                topMargin = dpToPx(8f)
                leftMargin = dpToPx(8f)
            }

            setPadding(dpToPx(12f), 0, dpToPx(12f), 0)
            background = getDrawable(R.drawable.border_round_transparent_stroke_divider_radius_8, context)
            gravity = Gravity.CENTER
            setCompoundDrawableStart(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_interested_game_tag_delete))
            compoundDrawablePadding = dpToPx(4f)
            setTextColor(getColor(R.color.text_secondary, context))
            textSize = 12f
            text = tag.name
            setOnClickListener {
                // The view is removed before viewModel.removeSelectedTag, because removeTagView asks the
                // view model for the tag's index and that lookup needs the tag still present.
                removeTagView(tag)
                // The count is decremented and the tag removed in the view model after the chip is
                // gone. The form is then marked dirty and the save button dimmed again if no tags
                // remain.
                viewModel.decrementSelectedCount()
                viewModel.removeSelectedTag(tag)
                viewModel.isDirty = true
                updateSaveButton()
            }
        }
        // The chip is recorded here in the same order it is added to the layout, which keeps the
        // index match with the view model.
        addedTagViews.add(textView)
        binding.typeFlexBox.addView(textView)
        updateSaveButton()
    }

    private fun createAddButton(): View {
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32f)).apply {
                topMargin = dpToPx(8f)
            }

            setPadding(dpToPx(12f), 0, dpToPx(12f), 0)
            background = getDrawable(R.drawable.bg_shape_2496ff_alpha_10_radius_8, context)
            gravity = Gravity.CENTER
            setCompoundDrawableStartRes(R.drawable.ic_interested_game_add)
            compoundDrawablePadding = dpToPx(4f)
            setTextColor(getColor(R.color.text_theme, context))
            textSize = 12f
            text = "添加类型"
            setOnClickListener {
                // Nothing happens when the view model has no type tags to offer.
                if (viewModel.typeTags.isNotEmpty()) {
                    InterestedGameDialog.show(requireActivity() as AppCompatActivity, viewModel) {
                        submitTrackingData()
                    }
                    // The start time is recorded when the dialog opens, so the callback's duration
                    // covers the time the dialog was in use.
                    startTimeMillis = System.currentTimeMillis()
                    AnalyticsEvents.trackTypeTagsSimpleEvent(JSONArray(viewModel.selectedTagNames))
                }
            }
        }
    }

    private fun submitTrackingData() {
        val tags = JSONArray(viewModel.selectedTagNames)
        // Integer division gives whole seconds; for example 4999 ms gives 4.
        val durationInSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
        AnalyticsEvents.trackTypeTagsOnlyEvent(tags)
        AnalyticsEvents.trackTypeTagsTimeEvent(tags, durationInSeconds)
    }
}
