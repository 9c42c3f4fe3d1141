package app.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders

import app.analytics.CommonDialogs
import app.analytics.ShareManager
import app.analytics.checkLoginThenFragment
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.setCompoundDrawableStartRes
import app.analytics3.GameNavigator
import app.ui3.SlidingDialogFragment

import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.databinding.DialogGameDetailMoreBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.resources.R
import com.fenrovio.assistant.HaloApp

import gamedetail.GameDetailViewModel

class GameDetailMoreDialog : SlidingDialogFragment() {

    /**
     * These keys are shared by show and onCreate, so renaming one on only one side would leave the
     * matching field at its default.
     */
    companion object Launcher {

        private const val KEY_GAME = "game"
        private const val KEY_SHORT_ID = "short_id"
        private const val KEY_DISPLAYED_CONCERN_ICON = "displayed_concern_icon"
        private const val KEY_CONCERNED = "concerned"

        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            entity: GameEntity?,
            shortId: String,
            displayedConcernIcon: Boolean = false,
            concerned: Boolean = false
        ) {
            // A null game shows nothing, so every dialog that is actually shown had a game in its
            // arguments.
            if (entity == null) return
            val dialog = GameDetailMoreDialog()
            val bundle = Bundle().apply {
                putParcelable(KEY_GAME, entity)
                putString(KEY_SHORT_ID, shortId)
                putBoolean(KEY_DISPLAYED_CONCERN_ICON, displayedConcernIcon)
                putBoolean(KEY_CONCERNED, concerned)
            }
            // State goes through arguments rather than fields so the FragmentManager can recreate
            // the dialog with the same values.
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, GameDetailMoreDialog::class.java.name)
        }
    }

    /**
     * Assigned in onCreateView; onViewCreated, onConfigChanged and updateConcernButton all need
     * it, so calling them before the view exists throws.
     */
    private lateinit var binding: DialogGameDetailMoreBinding

    private var entity: GameEntity? = null // 游戏实体
    private var displayedConcernIcon = false
    private var concerned = false // 当前关注状态
    private var shortId: String = "" // 用于分享链接的短 id

    /**
     * Resolved on first use, which must come after onCreate has set entity and while the fragment
     * is attached, since requireActivity is called here.
     */
    private val viewModel: GameDetailViewModel by lazy {
        val application = HaloApp.getInstance().application
        val gameId = entity?.gameId
        val factory = GameDetailViewModel.ViewModelFactory(
            application,
            gameId,
            entity
        )
        // With no game id the store's default key for the class is used. Otherwise the id is the
        // key, so games "1" and "2" get separate instances that outlive this dialog.
        val gid = entity?.gameId ?: ""
        if (gid.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory).get(GameDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), factory)
                .get(gid, GameDetailViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, which makes show the expected way
        // in.
        val args = requireArguments()
        entity = args.getParcelable(KEY_GAME)
        // A missing short id becomes an empty string, which getShareUrl then formats into the
        // link.
        shortId = args.getString(KEY_SHORT_ID) ?: ""
        displayedConcernIcon = args.getBoolean(KEY_DISPLAYED_CONCERN_ICON)
        concerned = args.getBoolean(KEY_CONCERNED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogGameDetailMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        entity?.run {
            binding.gameIconView.loadGameIcon(this)
            binding.gameNameTv.text = displayName
        }

        // Draws from the argument value first. The observer below may replace it once the view
        // model emits.
        updateConcernButton()

        // Each emission replaces the local flag and rebinds the button's text, icon and click
        // handler.
        viewModel.concernLiveData.observeNonNull(this) {
            concerned = it.concern
            updateConcernButton()
        }

        binding.shareWechatTv.setOnClickListener { onShareOption1Clicked(it) }
        binding.sharePyquanTv.setOnClickListener { onShareOption2Clicked(it) }
        binding.shareQqTv.setOnClickListener { onShareOption3Clicked(it) }
        binding.shareQqzoneTv.setOnClickListener { onShareOption4Clicked(it) }
        binding.shareWeiboTv.setOnClickListener { onShareOption5Clicked(it) }
        binding.shareSmsTv.setOnClickListener { onShareOption6Clicked(it) }

        binding.copyLinkTv.setOnClickListener { onCopyLinkClicked(it) }
        binding.feedbackTv.setOnClickListener { onFeedbackClicked(it) }
        binding.copyrightTv.setOnClickListener { onCopyrightClicked(it) }

        binding.cancelTv.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * The drag handle the base class watches for swipe-to-close.
     */
    override fun getTouchTarget(): View = binding.dragClose

    override fun getRootView(): View = binding.root

    /**
     * Reapplies every themed color and drawable so the sheet follows a configuration change
     * without being rebuilt.
     */
    override fun onConfigChanged() {
        super.onConfigChanged()

        binding.container.background = getDrawable(
            R.drawable.game_detail_more_dialog_background, requireContext()
        )
        binding.gameNameTv.setTextColor(getColor(R.color.text_primary, requireContext()))

        binding.handleView.background = getDrawable(R.drawable.download_dialog_close_hint, requireContext())
        binding.dividerLine1.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
        binding.dividerLine2.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))

        val shareContainer = binding.shareContainer
        // Assumes the first child of the share container is a LinearLayout. Only its TextView
        // children are recolored, and any other children are skipped.
        val row1 = shareContainer.getChildAt(0) as LinearLayout
        for (item in row1.children) {
            if (item is TextView) {
                item.setTextColor(getColor(R.color.text_secondary, requireContext()))
            }
        }

        binding.copyLinkTv.run {
            setTextColor(getColor(R.color.text_secondary, requireContext()))
            setCompoundDrawableStartRes(R.drawable.icon_gamedetail_copy_link)
        }

        binding.feedbackTv.run {
            setTextColor(getColor(R.color.text_secondary, requireContext()))
            setCompoundDrawableStartRes(R.drawable.icon_gamedetail_feedback)
        }

        binding.copyrightTv.run {
            setTextColor(getColor(R.color.text_secondary, requireContext()))
            setCompoundDrawableStartRes(R.drawable.icon_gamedetail_copyright)
        }

        binding.cancelTv.run {
            background = getDrawable(R.drawable.button_round_gray_light, requireContext())
            setTextColor(getColor(R.color.text_secondary, requireContext()))
        }
    }

    // region: 事件处理

    private fun onShareOption1Clicked(view: View) { // 微信好友
        // createShareUtils has already configured the shared ShareManager with the URL, icon, name
        // and brief. The target call relies on that setup, so the two must stay in this order.
        createShareUtils().shareToWechat()
        entity?.displayName?.run { }
    }

    private fun onShareOption2Clicked(view: View) { // 朋友圈
        createShareUtils().shareToWechatMoments()
        entity?.displayName?.run { }
    }

    private fun onShareOption3Clicked(view: View) { // QQ
        createShareUtils().shareToQq()
        entity?.displayName?.run { }
    }

    private fun onShareOption4Clicked(view: View) { // QQ 空间
        createShareUtils().shareToQzone()
        entity?.displayName?.run { }
    }

    private fun onShareOption5Clicked(view: View) { // 微博
        createShareUtils().shareToWeibo()
        entity?.displayName?.run { }
    }

    private fun onShareOption6Clicked(view: View) { // 短信
        createShareUtils().shareBySms()
        entity?.displayName?.run { }
    }

    private fun onCopyLinkClicked(view: View) { // 复制链接
        // The link is built again and passed explicitly, in addition to the setup createShareUtils
        // performs.
        createShareUtils().copyLink(getShareUrl())
        entity?.displayName?.run { }
    }

    private fun onFeedbackClicked(view: View) { // 提交问题
        // Missing game fields become empty strings, so the feedback screen always receives an id,
        // name and icon value.
        val simpleGameEntity = SimpleGameEntity(
            entity?.gameId ?: "",
            entity?.displayName ?: "",
            entity?.icon ?: ""
        )
        // The game is stored under the class's simple name, next to a fixed entrance label and the
        // id and name as plain extras.
        GameNavigator.navigateTo(requireContext(), bundleOf(
            SimpleGameEntity::class.java.simpleName to simpleGameEntity,
            "entrance" to "游戏详情页",
            "game_id" to simpleGameEntity.id,
            "game_name" to simpleGameEntity.name
        ))
        // Also stores the name in an app-wide extra under "game_name", which may be null if there
        // is no game.
        HaloApp.putExtra("game_name", entity?.displayName)
        entity?.displayName?.run { }
    }

    private fun onCopyrightClicked(view: View) { // 版权侵犯举报
        // Opens the web screen using a title and a rules URL that both come from string resources.
        requireContext().startActivity(WebActivity.createTitledUrlIntent(
            requireContext(),
            requireContext().getString(R.string.copyright_title),
            requireContext().getString(R.string.copyright_rules_url)
        ))
        entity?.displayName?.run { }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Bound only while concerned is true. After the login check, unfollowing happens only when the
     * user confirms the dialog.
     */
    private fun onConcernClicked(view: View) { // 取消关注（先弹窗确认）
        checkLoginThenFragment(this, "游戏详情-[关注]") {
            CommonDialogs.showFollowCancelDialog(requireContext(), confirmCallback = { viewModel.toggleConcern(false) })
        }
    }

    /**
     * Bound only while concerned is false. It follows straight after the login check, with no
     * confirmation.
     */
    private fun onUnconcernClicked(view: View) { // 关注
        checkLoginThenFragment(this, "游戏详情-[关注]") {
            viewModel.toggleConcern(true)
        }
    }

    // endregion
    // region: 分享功能

    private fun getShareUrl(): String {
        // Formats the shared URL template with shortId; for example, a short id "abc" ends up
        // inside the game link.
        return requireContext().getString(R.string.share_game_url, shortId);
    }

    /**
     * Uses one ShareManager instance per context and primes it with this game's details. The game
     * entrance and the id go along with the share, and absent fields are sent as empty strings.
     */
    private fun createShareUtils(): ShareManager {
        val shareUrl = getShareUrl()
        val shareUtils = ShareManager.getInstance(requireContext())
        shareUtils.share(
            requireActivity(),
            shareUrl, entity?.icon ?: "", entity?.displayName ?: "",
            entity?.brief ?: "",
            ShareManager.ShareEntrance.game,
            entity?.gameId ?: "")
        return shareUtils
    }

    // endregion
    // region: 其他功能

    private fun updateConcernButton() {
        // With the flag off the button keeps its layout visibility. Once shown it is never hidden
        // again here.
        if (!displayedConcernIcon) return
        binding.concernTv.isVisible = true
        if (concerned) {
            binding.concernTv.text = "取消关注"
            binding.concernTv.setCompoundDrawableStartRes(R.drawable.ic_gamedetail_menu_followed)
            // Setting a new listener replaces the old one, so only the handler that matches the
            // current state is active.
            binding.concernTv.setOnClickListener { onConcernClicked(it) }
        } else {
            binding.concernTv.text = "关注游戏"
            binding.concernTv.setCompoundDrawableStartRes(R.drawable.ic_gamedetail_menu_follow)
            binding.concernTv.setOnClickListener { onUnconcernClicked(it) }
        }
    }

    // endregion
}
