/*
 * Shows a bottom-anchored dialog for choosing an activity label for a forum post and sends the
 * choice back to whoever opened it. show() packs the preselected ID, bbs ID, location and caller
 * tag into the arguments. onViewCreated passes the same arguments to a child
 * ChooseActivityLabelFragment and wires the confirm button. The button starts disabled, and only
 * updateConfirmButton turns it on again. On confirm, the child's current selectedLabel is wrapped
 * in an Intent and handed to either the rich editor activity or the fragment tagged parent_tag,
 * and then the dialog dismisses itself.
 */
package app.activitypicker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui3.BaseDialogFragment
import activitylabel.ChooseActivityLabelFragment
import com.gh.base.BaseRichEditorActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogChooseActivityBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.fenrovio.assistant.HaloApp

class ActivityChooseDialog : BaseDialogFragment() {

    private lateinit var binding: DialogChooseActivityBinding

    /**
     * 预选的活动 ID，"" 表示无预选。
     * 通过 Dialog 参数 TAG_ACTIVITY_ID 传入。
     */
    private var selectedId: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside cancels the dialog. The window sticks to the bottom edge and uses the
        // publication enter/exit animation.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.community_publication_animation)
            }
        }
    }



    /**
     * "确定"按钮是否可用：
     * - [selectedId] 为空（无预选）→ 有选中即可（[entity] != null）
     * - [selectedId] 已有值（预选状态）→ 选中项与预选不同（含取消选中）才允许提交
     */
    private fun isSelectable(entity: ActivityLabelEntity?): Boolean {
        // With selectedId "" a null entity gives false and any entity gives true. With selectedId
        // "12", an entity with id "12" gives false, id "7" gives true, and null also gives true,
        // so clearing a preselection counts as a change worth confirming.
        return if (selectedId.isEmpty()) entity != null else entity == null || entity.id != selectedId
    }

    /**
     * 根据当前选中项更新确定按钮状态。
     * 不可选时半透明，禁止点击；可选时完全不透明，允许点击。
     */
    fun updateConfirmButton(entity: ActivityLabelEntity?) {
        val enable = isSelectable(entity)
        binding.confirmTv.isEnabled = enable
        // Disabled and enabled look is set only by alpha, 0.6 versus 1, so both lines must change
        // together.
        binding.confirmTv.alpha = if (enable) 1f else 0.6f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Window width and height are set separately in onStart.
        binding = DialogChooseActivityBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dm = HaloApp.getInstance().application.resources.displayMetrics
        // Width becomes the full screen width from the application's display metrics. Height keeps
        // the window's current height and falls back to WRAP_CONTENT only when the window
        // attributes are null.
        dialog?.window?.setLayout(dm.widthPixels, dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null argument turns into "", which isSelectable treats as no preselection.
        // requireArguments throws if the dialog was built without arguments; show() always sets
        // them.
        selectedId = requireArguments().getString(TAG_ACTIVITY_ID) ?: ""

        // 复用已有 Fragment 实例
        val transaction = childFragmentManager.beginTransaction()
        // The lookup uses the same class-name tag as replace below, so after recreation the
        // existing child is reused instead of a new one being stacked in.
        val chooseFragment = (
            childFragmentManager.findFragmentByTag(ChooseActivityLabelFragment::class.java.name)
                as? ChooseActivityLabelFragment
        ) ?: ChooseActivityLabelFragment()
        transaction.replace(
            binding.container.id,
            chooseFragment.apply { arguments = this@ActivityChooseDialog.arguments },
            ChooseActivityLabelFragment::class.java.name
        )
        // commit runs later, not at once. The click listener reads chooseFragment only when
        // clicked, so it does not depend on the transaction having finished.
        transaction.commit()
        binding.confirmTv.setOnClickListener { onConfirm(chooseFragment, this, it) }

        // 初始状态：按钮置灰
        binding.confirmTv.isEnabled = false
        // Starts disabled even when an ID is preselected, because isSelectable would reject
        // reconfirming that same ID.
        binding.confirmTv.alpha = 0.6f
    }

    private fun onConfirm(
        chooseFragment: ChooseActivityLabelFragment,
        dialog: ActivityChooseDialog,
        view: View
    ) {
        // Whatever label the child holds at click time goes into the "data" extra unchanged.
        val result = chooseFragment.selectedLabel
        val parentTag = dialog.requireArguments().getString("parent_tag")
        val data = Intent().putExtra("data", result)

        // The editor tag is matched exactly. Any other tag is used as a fragment tag in the host
        // activity.
        if (parentTag == REQUEST_TAG_EDITOR_ACTIVITY) {
            // 富文本编辑器路径：通过 BaseRichEditorActivity 回调
            (dialog.activity as? BaseRichEditorActivity<*>)?.onExtraActivityResult(REQUEST_CHOOSE_ACTIVITY, Activity.RESULT_OK, data)
        } else {
            // 其他路径：回调给 activity 中以 parentTag 为标签的 Fragment
            dialog.activity?.supportFragmentManager?.run {
                // If no fragment has that tag, the result is dropped, but the dialog is still
                // dismissed.
                findFragmentByTag(parentTag)?.onActivityResult(REQUEST_CHOOSE_ACTIVITY, Activity.RESULT_OK, data)
            }
        }
        // Dismisses on both paths, after the result has been delivered.
        dialog.dismiss()
    }

    /**
     * Only value is sent, as the "location" argument string.
     */
    enum class BbsLocation(val value: String) {
        BBS_QUESTION("bbs_question"),
        BBS_VIDEO("bbs_video"),
        BBS_ARTICLE("bbs_article");
    }

    companion object {

        /**
         * Both receivers get this code as requestCode, so they can tell this result apart from
         * others.
         */
        const val REQUEST_CHOOSE_ACTIVITY: Int = 1102

        /** 预选活动 ID 的参数 Key，对应 Dialog 传入的 Bundle 字段 */
        const val TAG_ACTIVITY_ID = "tagActivityId"

        /** 触发端标识：富文本编辑器 */
        private const val REQUEST_TAG_EDITOR_ACTIVITY = "editorActivity"

        /**
         * currentActivityId may be null or left as the default. Both end up as "" in
         * onViewCreated. requestTag picks the delivery path in onConfirm.
         */
        fun show(
            activity: AppCompatActivity,
            location: BbsLocation,
            bbsId: String,
            currentActivityId: String? = "",
            requestTag: String
        ) {
            ActivityChooseDialog().apply {
                arguments = bundleOf(
                    TAG_ACTIVITY_ID to currentActivityId,
                    "bbs_id" to bbsId,
                    "location" to location.value,
                    "parent_tag" to requestTag
                )
            }.show(activity.supportFragmentManager, ActivityChooseDialog::class.java.name)
        }
    }
}
