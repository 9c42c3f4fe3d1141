/*
 * Shows a bottom dialog where the user reports a problem with a game by picking tags and typing
 * text, then posts the report to the suggestion API. The companion show builds the fragment with
 * the game and a fixed tag list as arguments, and onViewCreated reads them back, dismissing at
 * once if no game is present. Tag selection lives in the checked flags of the FeedbackTag objects,
 * and refreshTags rebuilds every tag view from them, so the views and the flags stay in step.
 * Submit hands the game, text, version and selected tag names to FeedbackViewModel, which sends
 * the request on an IO thread and reports the result by toast.
 */
package com.gh.vspace

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.databinding.DialogVgameFeedbackBinding
import com.gh.gamecenter.databinding.ItemVfeedbackOptionBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.device.DeviceInfo
import app.ui3.BaseDialogFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setClickableRipple
import app.analytics.toJsonObjectBody
import app.vspace.SuppressedFeedbackConfig
import app.analytics3.AnalyticsEvents
import app.analytics3.PackageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.json2.jsonObject
import kotlinx.parcelize.Parcelize
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import toast.ToastManager
import app.util2.ScreenUtil
import app.util2.ToastUtils

class VFeedbackDialogFragment : BaseDialogFragment() {
    /**
     * Inflated lazily on first access, which is onCreateView, so every later use refers to the
     * same view tree.
     */
    private val binding: DialogVgameFeedbackBinding by lazy {
        DialogVgameFeedbackBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
    }

    /**
     * Both fields are filled from the arguments in onViewCreated, and stay null before that.
     */
    private var gameEntity: GameEntity? = null
    private var feedbackTags: List<FeedbackTag>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Window attributes are set here rather than in onCreateView because the dialog window only
     * exists once the dialog is created; this pins it to the bottom at full screen width.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        val screenWidth = ScreenUtil.getScreenWidth()
        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackTags = arguments?.getParcelableArrayList(TAG_LIST_ARG)
        gameEntity = arguments?.getParcelable(GAME_ARG)
        // Without a game there is nothing to report on, so the dialog closes before any view is
        // wired.
        if (gameEntity == null) {
            dismiss()
            return
        }
        // Local non-null copy; the click listeners below still read the field through
        // this.gameEntity.
        val gameEntity = gameEntity!!
        binding.gameIconIv.loadGameIcon(gameEntity)
        binding.gameNameTv.text = gameEntity.displayName
        binding.closeIv.setClickableRipple()
        binding.closeIv.setOnClickListener { dismiss() }
        binding.feedbackEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 500) {
                    ToastManager.show(requireContext(), "最多输入500个字")
                }
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.dontShowAgainTv.setClickableRipple()
        binding.dontShowAgainTv.setOnClickListener {
            // Records the game's first APK link in SuppressedFeedbackConfig and then closes the
            // dialog, sending nothing.
            SuppressedFeedbackConfig().suppressFeedback(this.gameEntity?.firstApkLink ?: "")
            dismiss()
        }
        // The request is only sent when a game is present, but the analytics event and the dismiss
        // run in either case.
        binding.submitTv.setOnClickListener { clickedView ->
            this.gameEntity?.let {
                viewModel.submitFeedback(
                    it,
                    binding.feedbackEt.text.toString(),
                    VHelper.getVSpaceVersionName(clickedView.context),
                    getSelectedTags()
                )
            }
            AnalyticsEvents.trackGameExitDialogSubmitClick(
                this.gameEntity?.gameId ?: "",
                binding.feedbackEt.text.toString(),
                JSONArray(getSelectedTags())
            )
            // The dialog closes right away; the outcome reaches the user only through the view
            // model's toast.
            dismiss()
        }
        // Renders the tags first, then sets the submit button for the empty text box.
        refreshTags()
        updateSubmitState()
    }

    /**
     * Inflates one tag view, styles it from tag.checked and appends it to the flexbox; refreshTags
     * calls it for every tag in list order.
     */
    private fun addTagView(tag: FeedbackTag) {
        val tagView = ItemVfeedbackOptionBinding.inflate(layoutInflater)
        // Two tags fit per row: for example, a 1080 px screen at density 3 gives 58dp = 174 px, so
        // each tag is (1080 - 174) / 2 = 453 px wide.
        tagView.feedbackTagTv.width = (ScreenUtil.getScreenWidth() - 58F.dpToPx()) / 2
        tagView.feedbackTagTv.text = tag.tagName
        if (tag.checked) {
            tagView.feedbackTagTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            tagView.feedbackTagTv.setBackgroundResource(R.drawable.bg_vfeedback_label_selected)
        } else {
            tagView.feedbackTagTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            tagView.feedbackTagTv.setBackgroundResource(R.drawable.bg_vfeedback_label)
        }
        // Flips the flag on the shared FeedbackTag object, then rebuilds all tag views so the new
        // color and background show.
        tagView.root.setOnClickListener {
            tag.checked = !tag.checked
            refreshTags()
        }
        binding.feedbackFlexbox.addView(tagView.root)
    }

    private fun refreshTags() {
        binding.feedbackFlexbox.removeAllViews()
        // Requires the tag list in the arguments; without it this throws.
        feedbackTags!!.forEach {
            addTagView(it)
        }
        updateSubmitState()
    }

    /**
     * Returns the display names of the checked tags, not their tagType values, and an empty list
     * when there are no tags.
     */
    private fun getSelectedTags(): ArrayList<String> {
        return ArrayList(feedbackTags?.filter { it.checked }?.map { it.tagName } ?: arrayListOf())
    }

    private fun updateSubmitState() {
        val anySelected = feedbackTags?.any { it.checked } ?: false
        // Submit is enabled once there is any text or at least one checked tag, and dimmed to 0.6
        // alpha otherwise.
        if (binding.feedbackEt.text.isEmpty() && !anySelected) {
            binding.submitTv.isEnabled = false
            binding.submitTv.alpha = 0.6f
        } else {
            binding.submitTv.isEnabled = true
            binding.submitTv.alpha = 1f
        }
    }

    class FeedbackViewModel : ViewModel() {
        /**
         * Builds a one-line message and posts it together with device and app details. For
         * example, game "A", first APK version "1.2", sdkVersion "3.0" and message "lag" give
         * "【畅玩问题】A-1.2-3.0-lag".
         */
        fun submitFeedback(game: GameEntity, message: String, sdkVersion: String?, tags: ArrayList<String>) {
            val processedMessage = StringBuilder()
            processedMessage.append("【畅玩问题】${game.displayName}")
            // The version part is skipped when the game has no valid APK or the first one has no
            // version.
            game.validApkList.getOrNullSafe(0)?.version?.let {
                processedMessage.append("-$it")
            }
            sdkVersion?.let {
                processedMessage.append("-$it")
            }
            // A blank message adds nothing, so a tags-only report ends with the version parts.
            if (!message.isBlank()) {
                processedMessage.append("-$message")
            }
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // the toasts can be shown from them.
            RetrofitManager.getInstance().api
                .postSuggestion(jsonObject {
                    this["from"] = ""
                    this["ghversion"] = PackageUtils.getAppVersionName()
                    this["channel"] = HaloApp.getInstance().channel
                    this["type"] = Build.MODEL
                    this["sdk"] = "" + Build.VERSION.SDK_INT
                    this["version"] = Build.VERSION.RELEASE
                    this["source"] =
                        HaloApp.getInstance().application.getString(R.string.app_name)
                    // The jnfj field holds the id returned by DeviceInfo.getDeviceId().
                    this["jnfj"] = DeviceInfo.getDeviceId()
                    this["manufacturer"] = Build.MANUFACTURER
                    this["rom"] = DeviceInfo.getRom().name + " " + DeviceInfo.getRom().versionName
                    this["suggestion_type"] = "游戏问题"
                    this["game_id"] = game.gameId
                    this["message"] = processedMessage
                    // The tags go as a JSON array of tag names, matching what getSelectedTags
                    // returned.
                    this["tags"] = JSONArray(tags)
                }.toJsonObjectBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        ToastUtils.showToast("感谢您的反馈信息，我们将尽快处理~")
                    }

                    // Only a 403052 code in the error body shows a toast, so any other failure
                    // passes without a message to the user.
                    override fun onFailure(e: HttpException?) {
                        // 403052: feedback for this game was already submitted
                        if (e?.response()?.errorBody()?.let {
                                JSONObject(it.string()).getInt("code") == 403052
                            } == true)
                            ToastUtils.showToast("您已经提交过反馈信息，我们将尽快处理~")
                    }
                })
        }
    }

    /**
     * Parcelable so the list can travel through the fragment's Bundle; checked is mutable and
     * holds the selection state.
     */
    @Parcelize
    class FeedbackTag(
        val tagName: String = "",
        val tagType: String = "",
        var checked: Boolean = false
    ) : Parcelable

    companion object {
        const val GAME_ARG = "game"

        const val TAG_LIST_ARG = "tag_list"

        @JvmStatic
        fun show(activity: AppCompatActivity, game: GameEntity?) {
            // The show event is tracked before the fragment is built, so it is counted even if the
            // dialog later closes at once.
            AnalyticsEvents.trackGenericEvent("halo_fun_game_exit_dialog_show")
            VFeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(GAME_ARG, game)
                    // A new list is built on each call, so every dialog starts with all tags
                    // unchecked.
                    putParcelableArrayList(
                        TAG_LIST_ARG,
                        arrayListOf(
                            FeedbackTag("游戏卡顿", "game_lag"),
                            FeedbackTag("游戏闪退", "game_crash"),
                            FeedbackTag("游戏不好玩", "game_not_fun"),
                            FeedbackTag("广告太多了", "to_many_ad"),
                            FeedbackTag("游戏需要更新", "game_need_update"),
                            FeedbackTag("需要实名认证", "need_name_verification"),
                            FeedbackTag("需要登录", "need_login"),
                            FeedbackTag("登录不了", "can_not_login")
                        )
                    )
                }
            }.show(activity.supportFragmentManager, VFeedbackDialogFragment::class.java.simpleName)
        }
    }
}
