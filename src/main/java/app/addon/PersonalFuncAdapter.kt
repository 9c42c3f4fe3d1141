package app.addon

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.StoragePermissionHelper
import app.analytics.CommonDialogs
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.TrackingEvents
import app.badge.UnreadManager
import app.adapter.BaseRecyclerAdapter
import app.bootstrap.SettingsNavigator
import app.user.AccountManager
import app.util2.SettingsStore
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.InfoActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemHaloPersonalFuncBinding
import com.gh.gamecenter.entity.AddonLinkEntity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.personal.DeliveryInfoActivity
import com.gh.gamecenter.savegame.GameArchiveListActivity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.gamecenter.toolbox.ToolBoxActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity

class PersonalFuncAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    val mEntityList = ArrayList<AddonLinkEntity>()

    class FuncViewHolder(val binding: ItemHaloPersonalFuncBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FuncViewHolder || mEntityList.isEmpty()) return
        val entity = mEntityList[position]
        val binding = holder.binding
        ImageUtils.loadImageSimple(binding.ivAddonIcon, entity.icon)
        binding.tvName.text = entity.name
        binding.tvName.setTextColor(getColor(R.color.text_primary, mContext))
        binding.ivMessageTips.visibility = View.GONE
        if (entity.remind) {
            binding.ivMessageTips.visibility = View.VISIBLE
        }

        binding.root.setOnClickListener {
            it.onFuncClick(entity, this)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FuncViewHolder(
            ItemHaloPersonalFuncBinding.inflate(
                parent.getLayoutInflater(), parent, false
            )
        )
    }

    private fun openGameSubmission(adapter: PersonalFuncAdapter) {
        adapter.mContext.startActivity(
            GameSubmissionActivity.createIntent(
                adapter.mContext, "(我的光环)", ""
            )
        )
    }

    private fun openCleanApk(adapter: PersonalFuncAdapter) {
        adapter.mContext.startActivity(
            CleanApkActivity.createIntent(
                adapter.mContext
            )
        )
    }


    fun openFunction(entity: AddonLinkEntity) {
        if (entity.remind) {
            // 如果点击的是带小蓝点的功能，则记录原已阅读的功能中添加当前的功能id并刷新小蓝点显示
            val functionHaveRead = SettingsStore.getStringSet("addons_funcs_have_read") as HashSet<String>
            val newFunctionHaveRead = HashSet<String>()
            newFunctionHaveRead.addAll(functionHaveRead)
            newFunctionHaveRead.add(entity.id)
            SettingsStore.putStringSet("addons_funcs_have_read", newFunctionHaveRead)
            UnreadManager.refreshRedPointAll(true)

            entity.remind = false
            notifyItemRangeChanged(0, itemCount)
        }

        val linkEntity = entity.link ?: return

        when (linkEntity.type) {
            "个人中心" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    UserInfoActivity.newIntent(mContext)?.let { mContext.startActivity(it) }
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-个人中心") {}
                }
            }
            "游戏动态" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    TrackingEvents.reportItemClick(mContext, "游戏动态", "发现")
                    GameNavigator.openGameTrends(mContext, "我的光环-更多功能")
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-游戏动态") {}
                }
            }
            "礼包中心" -> {
                TrackingEvents.reportItemClick(mContext, "礼包中心", "发现")
                GameNavigator.openGiftCenter(mContext, "(发现:礼包)")
            }
            "资讯中心" -> {
                TrackingEvents.reportItemClick(mContext, "资讯中心", "发现")
                mContext.startActivity(InfoActivity.newIntent(mContext))
            }
            "游戏存档" -> {
                mContext.startActivity(GameArchiveListActivity.createIntent(mContext))
            }
            "实名认证" -> {
                mContext.startActivity(
                    ShellActivity.createIntentWithData(
                        mContext, ShellActivity.FragmentType.REAL_NAME_INFO, null
                    )
                )
            }
            "模拟器游戏" -> {
                mContext.startActivity(SimulatorGameActivity.newIntent(mContext))
            }
            "工具箱" -> {
                TrackingEvents.reportItemClick(mContext, "工具箱", "发现")
                mContext.startActivity(
                    ToolBoxActivity.createIntent(
                        mContext, "(发现:工具箱)"
                    )
                )
            }
            "青少年模式" -> {
                mContext.startActivity(TeenagerModeActivity.createIntent(mContext))
            }
            "开服管理" -> {
                GameNavigator.openServerManagement(mContext, "我的光环-更多功能")
            }
            "收货信息" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    mContext.startActivity(DeliveryInfoActivity.createIntent(mContext))
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-收货信息") {}
                }
            }
            "游戏投稿" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    StoragePermissionHelper.checkStoragePermissionForGame(mContext) {
                        openGameSubmission(this@PersonalFuncAdapter)
                    }
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-游戏投稿") {}
                }
            }
            "视频投稿" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        mContext.startActivity(
                            VideoManagerActivity.createIntentWithEntrance(
                                mContext, "", "我的光环-视频投稿"
                            )
                        )
                    } else {
                        CommonDialogs.buildAlertDialog(mContext, "提示", "抱歉，您当前系统版本过低，暂不支持视频功能", "我知道了", "")
                    }
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-视频投稿") {}
                }
            }
            "视频数据" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    GameNavigator.openVideoData(mContext, "我的光环-视频数据")
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-视频数据") {}
                }
            }
            "微信提醒" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    mContext.startActivity(WebActivity.createWechatBindIntent(mContext))
                    Analytics.logEvent(
                        "AppointmenWechatRemindConfigPageShow", "source_entrance", "我的光环-微信提醒"
                    )
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-微信提醒") {}
                }
            }
            "账号安全" -> {
                if (AccountManager.getInstance().hasAccessToken()) {
                    mContext.startActivity(SettingsNavigator.getLogoutIntent(mContext, "我的光环-账号安全"))
                } else {
                    LoginGuard.requireLoginOnly(mContext, "我的光环-账号安全") {}
                }
            }
            "安装包清理" -> {
                TrackingEvents.reportItemClick(mContext, "安装包清理", "发现")
                StoragePermissionHelper.requestAllFilesPermission(mContext) {
                    openCleanApk(this@PersonalFuncAdapter)
                }
            }
            else -> GameNavigator.openLink(
                mContext,
                linkEntity,
                "我的光环",
                "更多功能"
            )
        }
    }

    fun setFunctionList(functionList: List<AddonLinkEntity>) {
        val functionHaveRead = SettingsStore.getStringSet("addons_funcs_have_read") as HashSet<String>
        functionList.forEach {
            if (it.remind && functionHaveRead.contains(it.id)) {
                it.remind = false
            }
        }
        mEntityList.clear()
        mEntityList.addAll(functionList)
        notifyDataSetChanged()
    }

    private fun View.onFuncClick(raw: AddonLinkEntity, binding: PersonalFuncAdapter) {

        AnalyticsEvents.trackSelfClickV2(
            "更多功能", raw.name
        )
        Analytics.trackEntityClick(
            "更多功能",
            raw.name,
            raw.link?.type ?: "",
            raw.link?.link ?: "",
            raw.link?.text ?: ""
        )


        binding.openFunction(raw)

    }
}
