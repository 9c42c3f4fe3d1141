/*
 * Shows a sliding bottom-sheet dialog that shares one item to social channels, copies its link or
 * sends it by SMS. The companion show builds a NormalShareEntity from the caller's id, title and
 * icon and stores it in the fragment arguments under SHARE_KEY. onCreate reads it back and
 * configures the ShareManager instance with it before any view exists. Each share button first
 * records analytics through reportShareClick and then calls the matching ShareManager method; copy
 * link and SMS also post an EBShare event. onConfigChanged reapplies theme drawables and colors to
 * the already inflated views.
 */
package newsdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.analytics.Analytics
import app.analytics.ShareEventLogger
import app.analytics.ShareManager
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui3.SlidingDialogFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.databinding.DialogNewsDetailShareBinding
import org.greenrobot.eventbus.EventBus

class GameCollectShareDialog : SlidingDialogFragment() {

    /**
     * Assigned in onCreateView, so onConfigChanged, getTouchTarget and getRootView must not run
     * before the view is inflated.
     */
    private lateinit var mBinding: DialogNewsDetailShareBinding
    private var shareEntity: NormalShareEntity? = null
    private var shareUtils: ShareManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was not created with an arguments Bundle as show
        // does; a missing entity leaves shareEntity null, giving an empty title and empty
        // analytics fields.
        shareEntity = requireArguments().getParcelable(SHARE_KEY)
        // Must come after shareEntity is assigned, because createShareUtils reads it to configure
        // the share.
        shareUtils = createShareUtils()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogNewsDetailShareBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvTitle.text = shareEntity?.shareTitle ?: ""
        mBinding.vWechatBackground.setOnClickListener { shareWeChat(it) }
        mBinding.vWechatMomentsBackground.setOnClickListener { shareMoments(it) }
        mBinding.vQqBackground.setOnClickListener { shareQQFriend(it) }
        mBinding.vQqZoneBackground.setOnClickListener { shareQZone(it) }
        mBinding.vWeiboBackground.setOnClickListener { shareWeibo(it) }
        mBinding.vSmsBackground.setOnClickListener { shareSms(it) }
        mBinding.vCopyLinkBackground.setOnClickListener { copyLink(it) }
        mBinding.tvCancel.setOnClickListener { onCloseClick(it) }
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        mBinding.container.background = getDrawable(R.drawable.game_detail_more_dialog_background, requireContext())
        mBinding.tvCancel.background = getDrawable(R.drawable.bg_common_button_light_fill_gray, requireContext())
        mBinding.dividerLine1.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
        mBinding.tvCancel.setTextColor(getColor(R.color.text_secondary, requireContext()))
        mBinding.tvTitle.setTextColor(getColor(R.color.text_secondary, requireContext()))
        mBinding.handleView.background = getDrawable(R.drawable.download_dialog_close_hint, requireContext())
        // Only direct TextView children of clShare are recolored; tvCopyLink gets the same color
        // explicitly below.
        mBinding.clShare.children.forEach {
            val textView = it
            if( textView is TextView) {
                textView.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            }
        }
        mBinding.tvCopyLink.setTextColor(getColor(R.color.text_tertiary, requireContext()))
    }

    override fun getTouchTarget(): View {
        return mBinding.dragClose
    }

    override fun getRootView(): View {
        return mBinding.root
    }

    private fun copyLink(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("复制链接")
        // Copy link and SMS post an EBShare with the current ShareManager.entrance; the other
        // channels only log and call ShareManager.
        val eventBusShare = EBShare(ShareManager.entrance, "复制链接")
        EventBus.getDefault().post(eventBusShare)
        // With no share utility or no url, an empty string is passed instead of null.
        shareUtils?.copyLink(shareUtils?.url ?: "")
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun shareWeChat(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("微信")
        shareUtils?.shareToWechat()
    }

    private fun shareMoments(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("朋友圈")
        shareUtils?.shareToWechatMoments()
    }

    private fun shareQQFriend(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("QQ好友")
        shareUtils?.shareToQq()
    }

    private fun shareQZone(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("QQ空间")
        shareUtils?.shareToQzone()
    }

    private fun shareWeibo(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("新浪微博")
        shareUtils?.shareToWeibo()
    }

    private fun shareSms(@Suppress("UNUSED_PARAMETER") view: View) {
        reportShareClick("短信")
        val eventBusShare = EBShare(ShareManager.entrance, "短信")
        EventBus.getDefault().post(eventBusShare)
        shareUtils?.shareBySms()
    }

    /**
     * ShareManager is obtained through getInstance and then configured with this entity's url,
     * icon, title, summary, entrance and id; with a null entity it is returned without any share()
     * call.
     */
    private fun createShareUtils(): ShareManager {
        return ShareManager.getInstance(requireContext()).apply {
            shareEntity?.let {
                share(requireActivity(), it.shareUrl, it.shareIcon, it.shareTitle, it.shareSummary, it.shareEntrance, it.id)
            }
        }
    }

    /**
     * Each click is reported twice: through ShareEventLogger with a fixed event name, and through
     * Analytics with the same title, id and channel.
     */
    private fun reportShareClick(type: String) {
        val gameCollectTitle: String = shareEntity?.shareTitle ?: ""
        val gameCollectId: String = shareEntity?.id ?: ""
        ShareEventLogger.logCollectEvent(
            "click_game_collect_detail_share",
            gameCollectTitle, gameCollectId, type
        )
        // The array alternates key and value, for example "share_type", "QQ好友", and is spread into
        // the vararg of track.
        val meta = arrayOf("game_collect_title", gameCollectTitle, "game_collect_id", gameCollectId, "share_type", type)
        Analytics.track("GameCollectDetailShareClick", *meta)
    }

    companion object {

        /**
         * Bundle key shared by show, which writes the entity, and onCreate, which reads it.
         */
        const val SHARE_KEY = "share"

        const val REQUEST_CODE = 1105

        /**
         * Null inputs fall back to defaults: title and description become empty, and the icon
         * falls back to the gh_icon_url resource; the id is formatted into the
         * share_news_article_url string to form the link.
         */
        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            id: String?,
            uTitle: String?,
            shareTitle: String?,
            icon: String?
        ) {
            val title = uTitle ?: ""
            val url: String = activity.getString(R.string.share_news_article_url, id)
            val image: String = icon ?: activity.getString(R.string.gh_icon_url)
            val description = shareTitle ?: ""
            val description2: String = activity.getString(R.string.news_share_description)
            val shareEntity = NormalShareEntity(title, url, image, description, description2, ShareManager.ShareEntrance.news, null)
            val dialog = GameCollectShareDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(SHARE_KEY, shareEntity)
                }
            }
            // The class name is used as the fragment tag in the activity's support
            // FragmentManager.
            dialog.show(activity.supportFragmentManager, GameCollectShareDialog::class.java.name)
        }
    }
}
