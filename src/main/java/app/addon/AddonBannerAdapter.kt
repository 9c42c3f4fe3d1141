/*
 * Feeds a RecyclerView banner carousel from a list of link entries and makes it loop endlessly
 * once two or more entries exist. updateList replaces the backing list. getItemCount then reports
 * Int.MAX_VALUE, and toRealPosition folds each adapter position back into a list index, which
 * onBindViewHolder passes to a BannerViewHolder. getMiddleStartPosition picks a position near the
 * middle of that range that maps to index 0, so the carousel can scroll both ways. A banner click
 * logs analytics, then opens a built-in screen chosen by the link type, some behind a login check,
 * or falls back to a generic link opener.
 */
package app.addon

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.TrackingEvents
import app.bootstrap.SettingsNavigator
import app.config.AppExecutors
import app.ui2.BaseViewHolder
import app.user.AccountManager
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.InfoActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionBannerItemBinding
import com.gh.gamecenter.entity.AddonLinkEntity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.personal.DeliveryInfoActivity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.gamecenter.toolbox.ToolBoxActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity

class AddonBannerAdapter(context: Context): BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list of banners; in this file only updateList changes it, and every index used to
     * read it comes through toRealPosition.
     */
    val mList = ArrayList<AddonLinkEntity>()

    /**
     * Binds only BannerViewHolder instances; with an empty list nothing is bound, and when the
     * lookup yields null the method returns without binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            if (mList.isNotEmpty()) {
                // Adapter positions can go far past the list size, so the position is folded
                // first; with 3 banners, position 7 becomes index 1.
                val realPosition = toRealPosition(position)
                val entity = mList.getOrNullSafe(realPosition) ?: return
                // The folded index, not the adapter position, goes to bind, so click tracking
                // reports the banner's place in the list.
                holder.bind(entity, realPosition)
            }
        }
    }

    /**
     * Starts at itemCount / 2 and steps forward until the fold gives 0, which takes fewer than
     * getRealCount() steps. Example: with 2 banners, itemCount is 2147483647 and half is
     * 1073741823, which folds to 1, so one step returns 1073741824. With 0 or 1 banner, itemCount
     * / 2 is 0 and toRealPosition(0) is 0, so 0 is returned at once.
     */
    fun getMiddleStartPosition(): Int {
        var position = itemCount / 2
        while (toRealPosition(position) != 0) {
            ++position
        }

        return position
    }

    /**
     * Every position uses the same view type, so each holder gets the one banner layout; passing
     * false leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: GameCollectionBannerItemBinding = GameCollectionBannerItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * Changes the contents in place rather than replacing the list object, so mList stays the same
     * instance; clearing first means no old banner remains after the update.
     */
    fun updateList(updateList: java.util.ArrayList<AddonLinkEntity>) {
        mList.clear()
        mList.addAll(updateList)
        // The notify call runs directly after the list change, on the same thread.
        notifyDataSetChanged()
    }

    // With more than one banner the list loops endlessly
    override fun getItemCount(): Int {
        // With zero or one banner the real count is returned and nothing loops; with two or more,
        // every position from 0 to Int.MAX_VALUE - 1 is mapped back through toRealPosition.
        return if (getRealCount() <= 1) getRealCount() else Int.MAX_VALUE
    }

    // Maps a looping position onto an index of the list
    fun toRealPosition(position: Int): Int {
        val realCount = getRealCount()
        // Positions below realCount are already valid indices and come back unchanged. With an
        // empty list the range 1..position is empty, so the position is returned as is and no
        // modulo by zero runs. Example: with realCount 3, position 5 gives 2 and position 2 gives
        // 2.
        return if (realCount in 1..position) position % realCount else position
    }

    fun getRealCount(): Int {
        return mList.size
    }

    /**
     * An inner class, so the click handler can use the adapter's mContext to start screens and
     * show dialogs.
     */
    inner class BannerViewHolder(val binding: GameCollectionBannerItemBinding) :
        BaseViewHolder<Any>(binding.root) {
        /**
         * Loads the banner icon and sets a click listener that captures this entity and index;
         * rebinding replaces the listener, so a recycled view acts on its latest banner.
         */
        fun bind(entity: AddonLinkEntity, position: Int) {
            ImageUtils.loadImageSimple(binding.bannerIv, entity.icon)
            binding.root.setOnClickListener {
                val linkEntity = entity.link
                // All tracking runs before the null check below, so a banner with no link is still
                // logged, with empty strings for its text, type and link.
                AnalyticsEvents.trackSelfClickV2(
                    "活动位",
                    linkEntity?.text ?: "")
                Analytics.trackEntityClick(
                    "活动位",
                    linkEntity?.text ?: "",
                    linkEntity?.type ?: "",
                    linkEntity?.link ?: "",
                    linkEntity?.text ?: ""
                )
                AnalyticsEvents.trackSelfActivityBannerClick(
                    linkEntity?.link ?: "",
                    linkEntity?.type ?: "",
                    linkEntity?.text ?: ""
                )
                // Reports the list index received from onBindViewHolder, not the looping adapter
                // position.
                Analytics.trackBannerPosition(position)
                // With no link there is nowhere to go, so the click ends after tracking.
                if (linkEntity == null) return@setOnClickListener
                // Each listed type opens its own screen and returns, so only unmatched types reach
                // the generic openLink call at the end.
                when (linkEntity.type) {
                    "资讯中心" -> {
                        TrackingEvents.reportItemClick(
                            mContext,
                            "资讯中心",
                            "发现"
                        )
                        mContext.startActivity(InfoActivity.newIntent(mContext))
                        return@setOnClickListener
                    }
                    "礼包中心" -> {
                        TrackingEvents.reportItemClick(
                            mContext,
                            "礼包中心",
                            "发现"
                        )
                        GameNavigator.openGiftCenter(mContext, "(发现:礼包)")
                        return@setOnClickListener
                    }
                    "工具箱" -> {
                        TrackingEvents.reportItemClick(
                            mContext,
                            "工具箱",
                            "发现"
                        )
                        mContext.startActivity(
                            ToolBoxActivity.createIntent(
                                mContext,
                                "(发现:工具箱)"
                            )
                        )
                        return@setOnClickListener
                    }
                    "个人中心" -> {
                        // Logged-in users open their profile, and if newIntent gives null nothing
                        // starts. Without a token the login flow is started with an empty
                        // after-login lambda, and the other login-gated branches follow the same
                        // pattern.
                        if (AccountManager.getInstance().hasAccessToken()) {
                            UserInfoActivity.newIntent(mContext)?.let { mContext.startActivity(it) }
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-个人中心"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "模拟器游戏" -> {
                        mContext.startActivity(
                            SimulatorGameActivity.newIntent(
                                mContext
                            )
                        )
                        return@setOnClickListener
                    }
                    "青少年模式" -> {
                        mContext.startActivity(
                            TeenagerModeActivity.createIntent(
                                mContext
                            )
                        )
                        return@setOnClickListener
                    }
                    "微信提醒" -> {
                        // The page-show event is logged only for logged-in users, after the bind
                        // page has been started.
                        if (AccountManager.getInstance().hasAccessToken()) {
                            mContext.startActivity(
                                WebActivity.createWechatBindIntent(
                                    mContext
                                )
                            )
                            Analytics.trackEvent(
                                "AppointmenWechatRemindConfigPageShow",
                                "source_entrance",
                                "我的光环-微信提醒"
                            )
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-微信提醒"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "开服管理" -> {
                        GameNavigator.openGameSubscriptionHome(
                            mContext,
                            "我的光环-活动位"
                        )
                        return@setOnClickListener
                    }
                    "实名认证" -> {
                        mContext.startActivity(
                            ShellActivity.createIntent(
                                mContext,
                                ShellActivity.FragmentType.REAL_NAME_INFO
                            )
                        )
                        return@setOnClickListener
                    }
                    "游戏动态" -> {
                        // Unlike the item-click reports in the ungated branches, this one is sent
                        // only when a token exists.
                        if (AccountManager.getInstance().hasAccessToken()) {
                            TrackingEvents.reportItemClick(
                                mContext,
                                "游戏动态",
                                "发现"
                            )
                            GameNavigator.openGameTrends(
                                mContext,
                                "我的光环-banner"
                            )
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-游戏动态"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "视频投稿" -> {
                        if (AccountManager.getInstance().hasAccessToken()) {
                            // KITKAT_WATCH is API level 20; older systems get an alert dialog in
                            // place of the video manager.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                                mContext.startActivity(
                                    VideoManagerActivity.createIntentWithEntrance(
                                        mContext,
                                        "",
                                        "我的光环-视频投稿"
                                    )
                                )
                            } else {
                                CommonDialogs.buildAlertDialog(
                                    mContext,
                                    "提示",
                                    "抱歉，您当前系统版本过低，暂不支持视频功能",
                                    "我知道了",
                                    ""
                                )
                            }
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-视频投稿"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "视频数据" -> {
                        if (AccountManager.getInstance().hasAccessToken()) {
                            GameNavigator.openVideoData(
                                mContext,
                                "我的光环-视频数据"
                            )
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-视频数据"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "安装包清理" -> {
                        TrackingEvents.reportItemClick(
                            mContext,
                            "安装包清理",
                            "发现"
                        )
                        // The cleanup screen is started only inside the callback handed to the
                        // permission helper, not directly from the click.
                        StoragePermissionHelper.requestAllFilesPermission(mContext) {
                            val intent = CleanApkActivity.createIntent(mContext)
                            mContext.startActivity(intent)
                        }
                        return@setOnClickListener
                    }
                    "游戏投稿"-> {
                        // There are two gates: a token first, then the storage permission check,
                        // whose callback starts the submission screen.
                        if (AccountManager.getInstance().hasAccessToken()) {
                            StoragePermissionHelper.checkStoragePermissionForGame(
                                mContext
                            ) {
                                val intent = GameSubmissionActivity.createIntent(
                                    mContext,
                                    "(我的光环)",
                                    ""
                                )
                                mContext.startActivity(intent)
                            }
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-游戏投稿"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "账号安全" -> {
                        if (AccountManager.getInstance().hasAccessToken()) {
                            mContext.startActivity(
                                SettingsNavigator.getLogoutIntent(
                                    mContext,
                                    "我的光环-账号安全"
                                )
                            )
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-账号安全"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                    "收货信息" -> {
                        if (AccountManager.getInstance().hasAccessToken()) {
                            mContext.startActivity(
                                DeliveryInfoActivity.createIntent(
                                    mContext
                                )
                            )
                        } else {
                            LoginGuard.requireLoginOnly(
                                mContext,
                                "我的光环-收货信息"
                            ) {}
                        }
                        return@setOnClickListener
                    }
                }
                // Fallback for link types not matched above; the whole link entity is passed on,
                // along with fixed source labels for this banner.
                GameNavigator.openLink(
                    mContext,
                    linkEntity,
                    "我的光环banner",
                    "",
                    "我的光环-活动banner"
                )
            }
        }
    }
}
