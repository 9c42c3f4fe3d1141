/*
 * Presents a bottom sliding dialog that shares a game collection to several channels. The static
 * show call puts the share entity into the fragment arguments. onCreate reads it back and hands it
 * to a ShareManager, and each channel button set up in onViewCreated logs the click through two
 * analytics calls before calling the matching ShareManager method. The view binding is assigned in
 * onCreateView, so getRootView, getTouchTarget and onConfigChanged all depend on the view being
 * inflated first. onConfigChanged reapplies backgrounds and text colours from resources so the
 * dialog follows the current configuration.
 */
package app.gamecollection.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.analytics.Analytics
import app.analytics.ShareEventLogger
import app.analytics.ShareManager
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui3.SlidingDialogFragment
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.databinding.DialogGameCollectionShareBinding
import org.greenrobot.eventbus.EventBus

class GameCollectionShareDialog : SlidingDialogFragment() {

    /**
     * Assigned only in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogGameCollectionShareBinding
    /**
     * Read from the arguments in onCreate. When it is null, trackShareClick logs an empty title
     * and an empty id.
     */
    private var mShare: NormalShareEntity? = null
    /**
     * Nullable, so every click handler uses a safe call and skips the share action if it is null.
     */
    private var mShareUtils: ShareManager? = null

    override fun getRootView(): View = mBinding.root

    override fun getTouchTarget(): View = mBinding.dragClose

    override fun onConfigChanged() {
        super.onConfigChanged()
        mBinding.container.background =
            getDrawable(R.drawable.game_detail_more_dialog_background, requireContext())
        mBinding.cancelTv.background =
            getDrawable(R.drawable.button_round_gray_light, requireContext())
        mBinding.dividerLine1.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
        mBinding.cancelTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
        mBinding.titleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
        mBinding.handleView.background =
            getDrawable(R.drawable.download_dialog_close_hint, requireContext())
        // Each direct child of both share rows is expected to be a LinearLayout whose second child
        // (index 1) is the label. Children that do not match that shape are skipped rather than
        // cast.
        mBinding.shareContainerOne.children.forEach { view ->
            if (view is LinearLayout && view.getChildAt(1) is TextView) {
                (view.getChildAt(1) as TextView).setTextColor(
                    getColor(R.color.text_secondary, requireContext())
                )
            }
        }
        mBinding.shareContainerTwo.children.forEach { view ->
            if (view is LinearLayout && view.getChildAt(1) is TextView) {
                (view.getChildAt(1) as TextView).setTextColor(
                    getColor(R.color.text_secondary, requireContext())
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mShare = requireArguments().getParcelable(SHARE_KEY)
        // Built in onCreate, after mShare is read, because share needs the entity. If the
        // "share" argument is missing, mShare stays null and the ShareManager is returned without
        // share data.
        mShareUtils = createShareUtils()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogGameCollectionShareBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.wechatItem.setOnClickListener {
            trackShareClick("微信")
            mShareUtils?.shareToWechat()
        }
        mBinding.wechatMomentsItem.setOnClickListener {
            trackShareClick("朋友圈")
            mShareUtils?.shareToWechatMoments()
        }
        mBinding.qqItem.setOnClickListener {
            trackShareClick("QQ好友")
            mShareUtils?.shareToQq()
        }
        mBinding.qqZoneItem.setOnClickListener {
            trackShareClick("QQ空间")
            mShareUtils?.shareToQzone()
        }
        mBinding.weiboItem.setOnClickListener {
            trackShareClick("新浪微博")
            mShareUtils?.shareToWeibo()
        }
        // Only the SMS and copy-link buttons also post an EBShare event on the default EventBus,
        // carrying the current ShareManager.entrance and the channel label.
        mBinding.smsItem.setOnClickListener {
            trackShareClick("短信")
            EventBus.getDefault()
                .post(EBShare(ShareManager.entrance, "短信"))
            mShareUtils?.shareBySms()
        }
        mBinding.copyItem.setOnClickListener {
            trackShareClick("复制链接")
            EventBus.getDefault()
                .post(EBShare(ShareManager.entrance, "复制链接"))
            // Copies the url held by the ShareManager, falling back to an empty string when the
            // manager or its url is null.
            mShareUtils?.copyLink(mShareUtils?.url ?: "")
        }
        // Cancel only dismisses the dialog; no analytics event is logged.
        mBinding.cancelTv.setOnClickListener { dismiss() }
    }

    /**
     * Gets the ShareManager from getInstance. When mShare is set, it passes the entity's url,
     * icon, title, summary, entrance and id to share together with the host activity. It needs the
     * fragment to be attached, because requireContext and requireActivity throw otherwise.
     */
    private fun createShareUtils(): ShareManager {
        val shareUtils: ShareManager = ShareManager.getInstance(requireContext())
        mShare?.apply {
            shareUtils.share(
                requireActivity(),
                shareUrl,
                shareIcon,
                shareTitle,
                shareSummary,
                shareEntrance,
                id
            )
        }
        return shareUtils
    }

    /**
     * Logs each channel click twice: once through ShareEventLogger with title, id and type as
     * positional values, and once through Analytics as key/value pairs. A missing title or id
     * becomes an empty string in both.
     */
    private fun trackShareClick(shareType: String) {
        val shareTitle = mShare?.shareTitle ?: ""
        val collectionId = mShare?.id ?: ""
        ShareEventLogger.logCollectEvent(
            "click_game_collect_detail_share",
            shareTitle,
            collectionId,
            shareType
        )
        Analytics.logEvent(
            "GameCollectDetailShareClick",
            "game_collect_title",
            mShare?.shareTitle ?: "",
            "game_collect_id",
            mShare?.id ?: "",
            "share_type",
            shareType
        )
    }

    companion object {

        const val REQUEST_CODE = 1105
        /**
         * Key shared by show, which writes the entity, and onCreate, which reads it back.
         */
        const val SHARE_KEY = "share"

        @JvmStatic
        fun show(activity: AppCompatActivity, share: NormalShareEntity) {
            val dialog = GameCollectionShareDialog()
            val args = Bundle()
            args.putParcelable(SHARE_KEY, share)
            dialog.arguments = args
            dialog.show(
                activity.supportFragmentManager,
                GameCollectionShareDialog::class.java.name
            )
        }
    }
}
