/*
 * Builds a fixed list of label/value rows from a GameInfo and shows them in a RecyclerView, with
 * click handling for some rows. The init block decides which rows exist and in what order, and
 * each row's Chinese title and action label are fixed text. onBindViewHolder later compares
 * against those same strings to choose colours and click behaviour, so a title or label changed in
 * init must be changed in the binder too. GameDetailViewModel supplies the game, its id and the
 * callbacks that the request dialogs run.
 */
package app.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.ShareManager
import app.analytics.checkLoginThen
import app.analytics.copyToClipboard
import app.analytics.copyToClipboardWithToast
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.layoutInflater
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.deeplink.DeepLinkRouter
import app.gamedetail.PermissionDialog
import app.util2.DateUtils
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemGameInfoBinding
import com.gh.gamecenter.feature.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.GameInfoItemData

/**
 * The context is cast to AppCompatActivity when the permission row is clicked, so the adapter must
 * be created with such an activity or that click throws ClassCastException.
 */
class GameInfoAdapter(
    val context: Context,
    val gameInfo: GameInfo,
    private val mViewModel: GameDetailViewModel,
    val gameName: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init and never refreshed here; the order of the add calls is the display
     * order, and getItemCount reads its size directly.
     */
    var datas = ArrayList<GameInfoItemData>()

    init {

        if (gameInfo.manufacturer.isNotEmpty()) {
            // A non-empty manufacturer with any other type value, or none, adds no maker row at
            // all. For the "developer" type the manufacturer is listed as developer and the
            // publisher follows. For the "publisher" type the developer comes first and the
            // manufacturer is listed as publisher.
            when (gameInfo.manufacturerType) {
                "manufacturer" -> {
                    datas.add(GameInfoItemData(gameInfo.manufacturer, "厂商"))
                }
                "developer" -> {
                    datas.add(GameInfoItemData(gameInfo.manufacturer, "开发商"))
                    if (gameInfo.publisher.isNotEmpty()) {
                        datas.add(GameInfoItemData(gameInfo.publisher, "发行商"))
                    }
                }
                "publisher" -> {
                    if (gameInfo.developer.isNotEmpty()) {
                        datas.add(GameInfoItemData(gameInfo.developer, "开发商"))
                    }
                    datas.add(GameInfoItemData(gameInfo.manufacturer, "发行商"))
                }
            }
        }
        if (gameInfo.supplier.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.supplier, "供应商"))
        }
        if (gameInfo.creditCode.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.creditCode, "统一社会信用代码"))
        }

        // The contact row takes its title from the hint and its value from the qq field. A contact
        // of type "qq" gets the consult action; any other type gets join when it has a key and
        // copy when it has none.
        gameInfo.contact?.let { contact ->
            val title = contact.hint
            val info = contact.qq
            val actionStr = if (contact.type == "qq") {
                "咨询"
            } else {
                if (contact.key.isNullOrEmpty()) "复制" else "加入"
            }
            val key = contact.key
            datas.add(GameInfoItemData(info, title, actionStr, key = key))
        }

        if (gameInfo.version.isNotEmpty()) {
            // The third argument is empty, and the update-request label goes in as the fourth.
            // That label appears only when update requests are switched on and the view model's
            // game has at least one valid APK.
            datas.add(GameInfoItemData(gameInfo.version,
                "当前版本",
                "",
                if (gameInfo.requestUpdateStatus == "on" && !mViewModel.game?.validApkList.isNullOrEmpty()) "求更新" else ""))
        }
        if (gameInfo.requestSpeedStatus == "on") {
            // This row has an empty value and exists only to carry the speed-up request action.
            datas.add(GameInfoItemData("", "游戏加速", "求加速", ""))
        }
        if (gameInfo.size.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.size, "游戏大小"))
        }
        // An update time of 0 counts as missing and adds no row.
        if (gameInfo.updateTime != 0L) {
            datas.add(GameInfoItemData(DateUtils.formatTimestamp(gameInfo.updateTime), "更新时间"))
        }
        if (gameInfo.recommendAge.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.recommendAge, "适龄等级"))
        }
        if (!gameInfo.internetApp.isNullOrEmpty()) {
            // Any non-empty value other than "yes" is shown as the negative answer.
            datas.add(GameInfoItemData(if (gameInfo.internetApp == "yes") "是" else "否", "联网APP"))
        }
        if (gameInfo.icp != null) {
            // A non-null icp whose number is null still adds the row, with an empty value.
            datas.add(GameInfoItemData(gameInfo.icp?.number ?: "", "ICP备案号"))
        }

        // These two rows show a fixed view label as their value. The actual content opens from the
        // click handler in onBindViewHolder.
        if (!gameInfo.permissions.isNullOrEmpty()) {
            datas.add(GameInfoItemData("查看", "权限及用途"))
        }
        if (!gameInfo.privacyPolicyUrl.isNullOrEmpty()) {
            datas.add(GameInfoItemData("查看", "隐私政策"))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated through its static inflate method looked up by name
        val binding = ItemGameInfoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.layoutInflater, parent, false) as ItemGameInfoBinding
        // inflate is passed false for attaching, so the RecyclerView adds the row view itself.
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gameInfoItemData = datas[position]
        if (holder is ViewHolder) {
            // Every view property is set again on each bind, because recycled holders keep
            // whatever the previous row left.
            holder.binding.divider.setBackgroundColor(R.color.ui_divider.getColor(holder.binding.divider.context))
            holder.binding.infoTv.isSelected = true
            holder.binding.infoTv.text = gameInfoItemData.info
            holder.binding.titleTv.text = gameInfoItemData.title
            holder.binding.infoTv.setTextColor(R.color.text_primary.getColor(holder.binding.infoTv.context))
            holder.binding.titleTv.setTextColor(R.color.text_primary.getColor(holder.binding.infoTv.context))

            holder.binding.actionTv.setVisibilityGone(gameInfoItemData.actionStr.isEmpty()) {
                holder.binding.actionTv.text = gameInfoItemData.actionStr
                holder.binding.actionTv.setTextColor(R.color.text_theme.getColor(holder.binding.infoTv.context))
            }

            holder.binding.action2Tv.setVisibilityGone(gameInfoItemData.action2Str.isEmpty()) {
                holder.binding.action2Tv.text = gameInfoItemData.action2Str
                holder.binding.action2Tv.setTextColor(R.color.text_theme.getColor(holder.binding.infoTv.context))
            }

            // Both action views are updated above before this runs, so isVisible reflects the
            // current row. The text gets an 8dp right margin when either action shows and none
            // otherwise.
            holder.binding.infoTv.apply {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.rightMargin = when {
                    holder.binding.actionTv.isVisible -> 8F.dpToPx()
                    holder.binding.action2Tv.isVisible -> 8F.dpToPx()
                    else -> 0
                }
                layoutParams = marginLayoutParams
            }

            // Resets to text_primary happen earlier in this bind, so only these three rows keep
            // the theme colour after recycling.
            if (gameInfoItemData.title == "权限及用途" ||
                gameInfoItemData.title == "隐私政策" ||
                gameInfoItemData.title == "ICP备案号"
            ) {
                holder.binding.infoTv.setTextColor(ContextCompat.getColor(this.context, R.color.text_theme))
            }


            // The listener is replaced on each bind. Rows whose title matches none of the cases
            // below do nothing when tapped.
            holder.binding.root.setOnClickListener {
                when (gameInfoItemData.title) {
                    "权限及用途" -> {
                        PermissionDialog.show(context as AppCompatActivity, mViewModel.game, gameInfo)
                    }
                    "隐私政策" -> {
                        gameInfo.privacyPolicyUrl?.apply {
                            // The router gets the first chance to handle the URL, and WebActivity
                            // is opened only when it returns false.
                            if (!DeepLinkRouter.handleWebLink(holder.binding.root.context, this, "隐私政策", "")) {
                                holder.binding.root.context.startActivity(WebActivity.createWebIntent(holder.binding.root.context, this, "隐私政策", false, false))
                            }
                        }
                    }
                    "ICP备案号" -> {
                        // The address comes from a string resource, not from the row's ICP number.
                        context.getString(R.string.icp_url).apply {
                            GameNavigator.openWebPage(context, this)
                        }
                    }
                }
            }

            // One listener body serves both action views. It picks the label of the view that was
            // tapped and dispatches on that text, so each label must match one written in init.
            listOf(holder.binding.actionTv, holder.binding.action2Tv).forEach { actionTv ->
                actionTv.setOnClickListener {
                    when (if (actionTv == holder.binding.actionTv) {
                        gameInfoItemData.actionStr
                    } else {
                        gameInfoItemData.action2Str
                    }) {
                        "复制" -> {
                            gameInfoItemData.info.copyToClipboard()
                        }
                        "咨询" -> {
                            if (ShareManager.isQqInstalled(context)) {
                                GameNavigator.openQQChat(context, gameInfoItemData.info)
                            } else {
                                copyToClipboardWithToast(gameInfoItemData.info, "已复制")
                            }
                        }
                        "加入" -> {
                            if (ShareManager.isQqInstalled(context)) {
                                // Joining uses the contact key, but the fallback copies the
                                // displayed info instead.
                                GameNavigator.joinQqGroup(context, gameInfoItemData.key)
                            } else {
                                copyToClipboardWithToast(gameInfoItemData.info, "已复制")
                            }
                        }
                        "求加速" -> {
                            // This request requires login first. The event is tracked and the
                            // dialog is built only inside the login callback, and confirming runs
                            // fetchGameDetail on the view model.
                            actionTv.context.checkLoginThen("游戏详情-求加速") {
                                AnalyticsEvents.trackGameNameEvent(mViewModel.gameId ?: "", gameName)
                                CommonDialogs.buildAlertDialog(context, "版本求加速", "如果游戏需要加速版本，您可以提交申请，让小助手尽快研究给您喔！", "提交申请", "取消",
                                    mViewModel::fetchGameDetail, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                                )
                            }
                        }
                        "求更新" -> {
                            // Unlike the speed-up request, this one has no login check, and
                            // confirming runs submitUpdateSuggestion.
                            CommonDialogs.buildAlertDialog(context, "版本求更新", "如果游戏上线了新版本，您可以提交申请，让小助手尽快更新版本喔！", "提交申请", "取消",
                                mViewModel::submitUpdateSuggestion,
                                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach its views without looking them up again.
     */
    class ViewHolder(var binding: ItemGameInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
