package moderator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import activityresult.ActivityResultCallback
import activityresult.ActivityResultManager
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.util.ActivityStack
import app.util.AppUtils
import app.util2.ClickThrottle
import app.util2.ScreenUtil
import app.util2.ToastUtils
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.databinding.FragmentApplyModeratorBinding
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.entity.ApplyModeratorTaskEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import reserve.ApplyModeratorDialog

/**
 * 申请版主
 */
class ApplyModeratorFragment : ToolbarFragment() {

    /**
     * Assigned in getContentView and read only through null-safe calls.
     */
    private var binding: FragmentApplyModeratorBinding? = null
    private var viewModel: ApplyModeratorViewModel? = null
    private var taskAdapter: ModeratorTaskAdapter? = null

    /**
     * Row order comes from createTaskList, and updateTaskStatus depends on it: 0 is the etiquette
     * exam, 1 real-name verification, 2 forum activity and 3 featured posts.
     */
    private var taskList = arrayListOf<ApplyModeratorTaskEntity>()
    private var bbsId = ""
    /**
     * Holds the status from the arguments only, because fetched statuses are never stored here.
     * The QQ group, the group key and the guide link therefore keep their argument values.
     */
    private var statusEntity = ApplyModeratorStatusEntity()

    override fun getLayoutId(): Int {
        return R.layout.fragment_apply_moderator
    }

    override fun getContentView(): ConstraintLayout {
        return FragmentApplyModeratorBinding.inflate(layoutInflater, null, false).apply { binding = this }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bbsId = arguments?.getString("bbs_id") ?: ""
        // Must run before createTaskList below, which sets each row's finished flag from this
        // entity's condition.
        statusEntity = arguments?.getParcelable("status") ?: ApplyModeratorStatusEntity()

        val factory = ApplyModeratorViewModel.ViewModelFactory(bbsId)
        taskList = createTaskList()
        viewModel = ViewModelProviders.of(this, factory).get(ApplyModeratorViewModel::class.java)
        taskAdapter = ModeratorTaskAdapter(requireContext())

        binding?.run {
            // Sizes the placeholder view to the system status bar height.
            statusBar.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(requireActivity().resources)
            )
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            taskRv.layoutManager = LinearLayoutManager(requireContext())
            taskRv.adapter = taskAdapter
            groupTv.text = statusEntity.qqGroup
            groupTv.setOnClickListener {
                EventTracker2.trackUserEventBbs("click_QQ_number", AccountManager.getInstance().userId)
                GameNavigator.openQqGroup(requireContext(), statusEntity.qqGroupKey)
            }
        }
        taskAdapter?.updateTasks(taskList)

        // A failed fetch posts null, which is skipped here, so the screen keeps its last state.
        viewModel?.statusLiveData?.observe(this) {
            it?.let { entity -> updateTaskStatus(entity) }
        }

        // Applies the reviewing look from the argument status before the first fetch started in
        // onResume has returned.
        if (statusEntity.status == "todo") {
            showReviewingState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so tasks finished in the exam, real-name or forum
        // screens show up when the user comes back.
        viewModel?.fetchStatus()
    }

    /**
     * Dims the label, removes the click handler and shows the group-join container. Removing the
     * handler is what blocks further submissions.
     */
    private fun showReviewingState() {
        binding?.run {
            applyTv.text = "审核中"
            applyTv.alpha = 0.4f
            applyTv.setOnClickListener(null)
            addGroupContainer.visibility = View.VISIBLE
        }
    }

    // 处理状态更新
    private fun updateTaskStatus(entity: ApplyModeratorStatusEntity) {
        // Flags only switch rows on; a false condition leaves a row that is already finished
        // unchanged. Each change refreshes only its own adapter position.
        if (taskList.size > 0) {
            if (entity.condition.etiquette) {
                taskList.firstOrNull()?.finishedTask = true
                taskAdapter?.notifyItemChanged(0)
            }
            if (entity.condition.idCard) {
                taskList.getOrNull(1)?.finishedTask = true
                taskAdapter?.notifyItemChanged(1)
            }
            if (entity.condition.activity) {
                taskList.getOrNull(2)?.finishedTask = true
                taskAdapter?.notifyItemChanged(2)
            }
            if (entity.condition.choiceness) {
                taskList.getOrNull(3)?.finishedTask = true
                taskAdapter?.notifyItemChanged(3)
            }
            // Example: if etiquette, idCard and activity are true but choiceness is false, row 3
            // stays unfinished, so the button keeps 0.4 alpha and gets no listener.
            var isReadyApply = true
            taskList.forEach {
                if (!it.finishedTask) {
                    isReadyApply = false
                }
            }
            binding?.applyTv?.alpha = if (isReadyApply) 1.0f else 0.4f

            val retryCallBack = View.OnClickListener {
                // The throttle, keyed by the button id, drops rapid repeat taps.
                if (!ClickThrottle.isThrottled(R.id.applyTv)) {
                    // Detaching first stops a second submission while the request is pending. On
                    // failure the status is fetched again, and the resulting updateTaskStatus call
                    // attaches the listener again.
                    binding?.applyTv?.setOnClickListener(null)
                    EventTracker2.trackUserEventBbs("click_apply", AccountManager.getInstance().getUserId())
                    viewModel?.submitApply({
                        // On success the dialog receives the group details from the argument
                        // status.
                        ApplyModeratorDialog.show(requireActivity() as AppCompatActivity, statusEntity.qqGroup, statusEntity.qqGroupKey, tag ?: "")
                    }, {
                        // The request can finish after the fragment is detached, and
                        // requireContext would throw then.
                        if (isAdded) {
                            AppUtils.showToastById(requireContext(), R.string.loading_failed_hint)
                            viewModel?.fetchStatus()
                        }
                    })
                }
            }
            binding?.applyTv?.setOnClickListener(if (isReadyApply) retryCallBack else null)
        }
        if (entity.status == "todo") {
            showReviewingState()
        }
    }

    /**
     * Returns a closure that calls showReviewingState; onActivityResult invokes it immediately.
     */
    private fun createRetryCallback() : () -> Unit {
        return {
            showReviewingState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The moderator application result with RESULT_OK switches the screen to the reviewing state.
        if (requestCode == ApplyModeratorDialog.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            createRetryCallback().invoke()
        }
    }

    private fun createTaskList(): ArrayList<ApplyModeratorTaskEntity> {
        return arrayListOf(
            // 礼仪考试
            ApplyModeratorTaskEntity().also {
                it.taskName = "通过礼仪考试"
                it.taskIcon = R.drawable.ic_moderator_task_etiquette
                // The listener captures this row entity, so it reads finishedTask at click time,
                // after any update from updateTaskStatus. It logs the row name with its state and
                // opens the exam only while the row is unfinished. The other rows follow the same
                // pattern.
                it.taskAction = View.OnClickListener { _ ->
                    "${if (it.finishedTask) "已完成" else "未完成"}".let { state ->
                        EventTracker2.trackTaskState(it.taskName, state)
                    }
                    if (!it.finishedTask) {
                        GameNavigator.navigateToEtiquetteExam(requireContext())
                    }
                }
                // Sets the initial flag from the argument status, so statusEntity must already be
                // assigned.
                statusEntity.condition.let { condition ->
                    it.finishedTask = condition.etiquette
                }
            },
            // 实名认证
            ApplyModeratorTaskEntity().also {
                it.taskName = "完成实名认证"
                it.taskIcon = R.drawable.ic_moderator_task_id_card
                it.taskAction = View.OnClickListener { _ ->
                    "${if (it.finishedTask) "已完成" else "未完成"}".let { state ->
                        EventTracker2.trackTaskState(it.taskName, state)
                    }
                    if (!it.finishedTask) {
                        // Starts from ActivityStack's top activity with an empty result callback.
                        // The new verification state arrives through the fetchStatus call in
                        // onResume.
                        val activity = ActivityStack.getInstance().topActivity
                        val manager = ActivityResultManager.create(activity as AppCompatActivity)
                        manager.startWithCallback(
                            ShellActivity.createIntentWithData(requireContext(), ShellActivity.FragmentType.REAL_NAME_INFO, null),
                            object : ActivityResultCallback {
                                override fun onResult(resultCode: Int, data: Intent?) {
                                }
                            })
                    }
                }
                statusEntity.condition.let { condition ->
                    it.finishedTask = condition.idCard
                }
            },
            // 论坛活跃度
            ApplyModeratorTaskEntity().also {
                it.taskName = "论坛活跃度"
                it.taskIcon = R.drawable.ic_moderator_task_activity
                it.taskDescription = "活跃度=发帖数量+回帖数量+回复数量≥20"
                it.taskAction = View.OnClickListener { _ ->
                    "${if (it.finishedTask) "已完成" else "未完成"}".let { state ->
                        EventTracker2.trackTaskState(it.taskName, state)
                    }
                    if (!it.finishedTask) {
                        // The activity row and the featured-post row both open this forum's detail
                        // screen with the same source label.
                        startActivity(ForumDetailActivity.Launcher.buildIntent(requireContext(), bbsId, "版主申请"))
                    }
                }
                statusEntity.condition.let { condition ->
                    it.finishedTask = condition.activity
                }
            },
            // 论坛精品贴
            ApplyModeratorTaskEntity().also {
                it.taskName = "论坛精品帖≥2"
                it.taskDescription = "查看如何申请精品贴>>"
                it.taskIcon = R.drawable.ic_moderator_task_choiceness
                it.taskAction = View.OnClickListener { _ ->
                    "${if (it.finishedTask) "已完成" else "未完成"}".let { state ->
                        EventTracker2.trackTaskState(it.taskName, state)
                    }
                    if (!it.finishedTask) {
                        startActivity(ForumDetailActivity.Launcher.buildIntent(requireContext(), bbsId, "版主申请"))
                    }
                }
                // A separate handler for the description text opens the guide link, or shows a
                // toast when the link is null or blank.
                it.taskDesAction = View.OnClickListener {
                    if (statusEntity.guide.link.isNullOrBlank()) {
                        ToastUtils.showToast("该内容不存在")
                    } else {
                        GameNavigator.openLink(requireContext(), statusEntity.guide, "版主申请", "申请论坛精品贴")
                    }
                }
                statusEntity.condition.let { condition ->
                    it.finishedTask = condition.choiceness
                }
            }
        )
    }
}
