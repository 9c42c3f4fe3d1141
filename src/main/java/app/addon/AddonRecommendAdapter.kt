/*
 * Shows a list of add-on entry tiles, each with a name, description, icon and red dot, and sends a
 * tap on a tile to the screen its link type selects. setRecommendList takes the entries, clears
 * the remind flag on any whose id is in the stored read-id set, and redraws all rows.
 * onBindViewHolder then sets the dividers by position and hooks each tile to the companion's
 * onItemClick. A tap records analytics and marks a reminding tile as read in that same set, then
 * dispatches on the link type. Some link types first pass a login check or a storage permission
 * request. The remind flag on the shared entity objects and the stored read-id set together keep a
 * dot hidden across rebinds and later list loads.
 */
package app.addon

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.InfoActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemPersonalRecommendBinding
import com.gh.gamecenter.entity.AddonLinkEntity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.personal.DeliveryInfoActivity
import com.gh.gamecenter.savegame.GameArchiveListActivity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.gamecenter.toolbox.ToolBoxActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.TrackingEvents
import app.badge.UnreadManager
import app.user.AccountManager
import app.bootstrap.SettingsNavigator
import app.util2.SettingsStore
import app.adapter.BaseRecyclerAdapter

/**
 * Adapter with a single row type: every row is bound from entityList by position. mContext,
 * inherited from BaseRecyclerAdapter, supplies the colours and the Context used for navigation.
 */
class AddonRecommendAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * The adapter's own list, replaced as a whole by setRecommendList. Its elements are the same
     * objects the caller passed in, and onItemClick clears their remind flag directly.
     */
    private val entityList = ArrayList<AddonLinkEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns RecommendViewHolder, so this check just guards the
        // cast below.
        if (holder is RecommendViewHolder) {
            val recommendViewHolder = holder as AddonRecommendAdapter.RecommendViewHolder
            if (entityList.isNotEmpty()) {
                val addonLinkEntity = entityList[position]
                // Colours are looked up from resources again on every bind, so a recycled view
                // never keeps values set elsewhere.
                recommendViewHolder.binding.topDivider.setBackgroundColor(getColor(R.color.ui_divider, mContext))
                recommendViewHolder.binding.leftDivider.setBackgroundColor(getColor(R.color.ui_divider, mContext))
                recommendViewHolder.binding.nameTv.setTextColor(getColor(R.color.text_primary, mContext))
                recommendViewHolder.binding.descTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                // Dividers depend on the item's place in the grid
                when (position) {
                    // Position 0 is the top-left cell, with no divider above it or to its left.
                    // Position 1 sits to its right, so only its left divider shows.
                    0 -> {
                        recommendViewHolder.binding.leftDivider.visibility = View.GONE
                        recommendViewHolder.binding.topDivider.visibility = View.GONE
                    }
                    1 -> {
                        recommendViewHolder.binding.leftDivider.visibility = View.VISIBLE
                        recommendViewHolder.binding.topDivider.visibility = View.GONE
                    }
                    // Positions 2 and 3 form the second row, so they get a top divider. Its 12 dp
                    // margin is on the left for position 2 and on the right for position 3, which
                    // keeps the line off the outer edges. Assigning layoutParams back makes the
                    // view lay itself out again.
                    2 -> {
                        recommendViewHolder.binding.leftDivider.visibility = View.GONE
                        recommendViewHolder.binding.topDivider.visibility = View.VISIBLE
                        val params = recommendViewHolder.binding.topDivider.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(12F.dpToPx(), 0, 0, 0)
                        recommendViewHolder.binding.topDivider.layoutParams = params
                    }
                    3 -> {
                        recommendViewHolder.binding.leftDivider.visibility = View.VISIBLE
                        recommendViewHolder.binding.topDivider.visibility = View.VISIBLE
                        val params = recommendViewHolder.binding.topDivider.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(0, 0, 12F.dpToPx(), 0)
                        recommendViewHolder.binding.topDivider.layoutParams = params
                    }
                }
                recommendViewHolder.binding.nameTv.text = addonLinkEntity.name
                recommendViewHolder.binding.descTv.text = addonLinkEntity.desc
                ImageUtils.loadImageSimple(recommendViewHolder.binding.iconIv, addonLinkEntity.icon)
                // The dot is hidden when remind is false, which setRecommendList or an earlier tap
                // may already have set.
                recommendViewHolder.binding.redDot.setGone(!addonLinkEntity.remind)
                // The listener captures this row's entity object, so the tap handler can clear its
                // remind flag and have the change show on rebind.
                recommendViewHolder.binding.root.setOnClickListener{
                    onItemClick(addonLinkEntity,this, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        // Inflated with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        val binding = ItemPersonalRecommendBinding.inflate(parent.getLayoutInflater(), parent, false)
        return RecommendViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return entityList.size
    }

    /**
     * Clears remind on entries whose id is stored as read, then swaps in the list. The passed
     * entities are changed in place, and the stored set is read once per call. Entries whose
     * remind is already false are left as they are.
     */
    fun setRecommendList(recommendList: MutableList<AddonLinkEntity>) {
        val haveReadIds = SettingsStore.getStringSet("addons_recommend_have_read") as HashSet<String>
        recommendList.forEach {
                if (it.remind && haveReadIds.contains(it.id)){
                    it.remind = false
                }
        }
        entityList.clear()
        entityList.addAll(recommendList)

        // A full refresh, since the new list may share nothing with the old one.
        notifyDataSetChanged()

    }

    /**
     * Keeps the generated binding, so the bind code reaches the item's views without lookups.
     */
    class RecommendViewHolder(itemBinding: ItemPersonalRecommendBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    /**
     * Click handling lives here and takes the adapter as a parameter, which gives it both the
     * context and the notify calls.
     */
    companion object {
        /**
         * Handles a tap. Two analytics calls fire first for every tile, including tiles without a
         * link, and null link fields are sent as empty strings. Next, only when the tile still
         * reminds, its id is saved as read. Last, the link type picks where to go.
         */
        private fun onItemClick(entity: AddonLinkEntity, adapter: AddonRecommendAdapter, view: View) {
            val context = adapter.mContext
            AnalyticsEvents.trackSelfClickV2("推荐位", entity.name)
            Analytics.trackEntityClick("推荐位", entity.name, entity.link?.type?:"",entity.link?.link?:"",entity.link?.text?:"")
            // Remember the entry as read so its red dot is not shown again
            if (entity.remind) {
                val haveReadIds = SettingsStore.getStringSet("addons_recommend_have_read") as HashSet<String>
                // A new set is built from the stored ids plus this one and then written back, so
                // the set object the store returned is left unchanged. Example: stored {a, b}, a
                // tap on c saves {a, b, c}.
                val newHaveReadIds = java.util.HashSet<String>()
                newHaveReadIds.addAll(haveReadIds)
                newHaveReadIds.add(entity.id)
                SettingsStore.putStringSet("addons_recommend_have_read", newHaveReadIds)
                // Runs after the store write, so the new id is already saved when the red points
                // are refreshed.
                UnreadManager.refreshRedPointAll(true)
                entity.remind = false
                // Clearing remind on the shared entity and then rebinding every row makes
                // onBindViewHolder hide this tile's dot.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            // Without a link the tap ends here, after the analytics calls and the read-marking
            // have run.
            val linkEntity = entity.link ?: return
            // Link types are matched as exact strings, and any type not listed falls through to
            // openLink.
            when (linkEntity.type) {
                "资讯中心" -> {
                    TrackingEvents.reportItemClick(context, "资讯中心", "发现")
                    context.startActivity(InfoActivity.newIntent(context))
                }

                "开服管理" -> {
                    GameNavigator.openServerManagement(context, "我的光环-推荐位")
                }

                "个人中心" -> {
                    // Shared pattern of the login-gated branches: with an access token the screen
                    // opens, otherwise LoginGuard gets an entrance label and a callback.
                    if (AccountManager.getInstance().hasAccessToken()) {
                        UserInfoActivity.newIntent(context)?.let { context.startActivity(it) }
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-个人中心") { onPersonalCenterLoginRequired() }
                    }
                }

                "游戏存档" -> {
                    context.startActivity(GameArchiveListActivity.createIntent(context))
                }

                "模拟器游戏" -> {
                    AnalyticsEvents.trackSimulatorCollectionClick()
                    context.startActivity(SimulatorGameActivity.newIntent(context))
                }

                "工具箱" -> {
                    TrackingEvents.reportItemClick(context, "工具箱", "发现")
                    context.startActivity(
                        ToolBoxActivity.createIntent(
                            context,
                            "(发现:工具箱)"
                        )
                    )
                }

                "青少年模式" -> {
                    context.startActivity(TeenagerModeActivity.createIntent(context))
                }

                "礼包中心" -> {
                    TrackingEvents.reportItemClick(context, "礼包中心", "发现")
                    GameNavigator.openGiftCenter(context, "(发现:礼包)")
                }

                "实名认证" -> {
                    context.startActivity(
                        ShellActivity.createIntentWithData(context, ShellActivity.FragmentType.REAL_NAME_INFO, null)
                    )
                }

                "游戏动态" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        TrackingEvents.reportItemClick(context, "游戏动态", "发现")
                        GameNavigator.openGameTrends(context, "我的光环-推荐位")
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-游戏动态") { onGameDynamicLoginRequired() }
                    }
                }

                "账号安全" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        context.startActivity(SettingsNavigator.getLogoutIntent(context, "我的光环-账号安全"))
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-账号安全") { onAccountSecurityLoginRequired() }
                    }
                }

                "视频投稿" -> {
                    // This branch inverts the check and returns early from onItemClick, so the
                    // version check below runs only for a logged-in user.
                    if (!AccountManager.getInstance().hasAccessToken()) {
                        LoginGuard.requireLoginOnly(context, "我的光环-视频投稿") { onVideoSubmitLoginRequired() }
                        return
                    }
                    // KITKAT_WATCH is API 20. On older systems a notice dialog is built instead of
                    // opening the video manager.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    context.startActivity(
                        VideoManagerActivity.createIntentWithEntrance(
                            context,
                            "",
                            "我的光环-视频投稿"
                        )
                    )
                    } else {
                        CommonDialogs.buildAlertDialog(
                            context,
                            "提示",
                            "抱歉，您当前系统版本过低，暂不支持视频功能",
                            "我知道了",
                            ""
                        )
                    }
                }

                "视频数据" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        GameNavigator.openVideoData(context, "我的光环-视频数据")
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-视频数据") { onVideoDataLoginRequired() }
                    }
                }

                "微信提醒" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        context.startActivity(
                            WebActivity.createWechatBindIntent(context)
                        )
                        // The page-show event is sent right after startActivity, and only on the
                        // logged-in path.
                        Analytics.trackEvent(
                            "AppointmenWechatRemindConfigPageShow",
                            "source_entrance",
                            "我的光环-微信提醒"
                        )
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-微信提醒") { onWechatRemindLoginRequired() }
                    }
                }

                "收货信息" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        context.startActivity(
                            DeliveryInfoActivity.createIntent(context)
                        )
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-收货信息") { onDeliveryInfoLoginRequired() }
                    }
                }

                "游戏投稿" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        // Logged-in users go through the storage permission helper, which receives
                        // openGameSubmission as the callback to run.
                        StoragePermissionHelper.checkStoragePermissionForGame(context) {
                            openGameSubmission(adapter)
                        }
                    } else {
                        LoginGuard.requireLoginOnly(context, "我的光环-游戏投稿") { onGameSubmitLoginRequired() }
                    }
                }

                "安装包清理" -> {
                    // The click is reported unconditionally before the all-files permission
                    // request, whatever that request's outcome.
                    TrackingEvents.reportItemClick(context, "安装包清理", "发现")
                    StoragePermissionHelper.requestAllFilesPermission(
                        context,
                        {
                            openCleanApk(adapter)
                        })
                }

                else -> {
                    // Fallback for every other type, including types this list does not name.
                    // GameNavigator gets the whole link entity plus fixed source labels.
                    GameNavigator.openLink(context, linkEntity, "我的光环", "推荐位")
                }
            }

        }

        /**
         * Starts GameSubmissionActivity with the adapter's context. Its only caller is the
         * permission callback in the game submission branch.
         */
        private fun openGameSubmission(adapter: AddonRecommendAdapter) {
            with(adapter.mContext) {
                this.startActivity(GameSubmissionActivity.createIntent(this, "(我的光环)", ""))
            }
        }

        private fun onGameSubmitLoginRequired() {

        }

        private fun onPersonalCenterLoginRequired() {

        }

        private fun onGameDynamicLoginRequired() {

        }

        private fun onWechatRemindLoginRequired() {

        }

        private fun onDeliveryInfoLoginRequired() {

        }

        private fun onVideoSubmitLoginRequired() {

        }

        private fun onAccountSecurityLoginRequired() {

        }

        private fun onVideoDataLoginRequired() {

        }

        /**
         * Starts CleanApkActivity with the adapter's context. Its only caller is the callback
         * passed to the all-files permission request.
         */
        private fun openCleanApk(adapter: AddonRecommendAdapter) {
            with(adapter.mContext) {
                this.startActivity(CleanApkActivity.createIntent(this))
            }
        }
    }
}
