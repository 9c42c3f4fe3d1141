/*
 * Binds a game's version-request vote list into a RecyclerView and appends one footer row after
 * the entries. Each entry row gets a button whose look and click action depend on whether voting
 * is open and whether the user already voted. It also gets a bar scaled against the first entry's
 * count and an optional editor reply that may carry a tappable upload link. Tapping that link
 * records selectedPosition and opens an upload dialog, and markSelectedItemUploaded later reads
 * that position. Votes leave through voteCallback and come back through updateVoteState, which
 * edits counts in place and redraws every row.
 */
package app.cyrano

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VoteViewHolder
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.checkLoginThen
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setCompoundDrawableEndRes
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.download.exposure.ExposureProvider
import app.gameitem.InstallGameAdapter
import app.paging.ListAdapter
import app.paging.LoadState
import app.ui.LinkClickMovement
import app.ui2.BaseViewHolder
import app.util.AppUtils
import app.util2.ScreenUtil
import app.util2.SpanBuilder
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.VoteItemBinding
import com.gh.gamecenter.entity.CyraNoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import ui.holder.FooterViewHolder

/**
 * 游戏求版本页适配器
 **/
class CyraNoAdapter(
        context: Context,
        private val fragment: CyraNoFragment,
        private val gameId: String,
        private val gameName: String,
        private val addVoteCallback: () -> Unit,
        private val voteCallback: (CyraNoEntity) -> Unit,
) : ListAdapter<CyraNoEntity>(context), app.download.exposure.ExposureProvider {

    /**
     * 安装包上传对话框
     */
    @SuppressLint("InflateParams")
    var dialog: Dialog? = null

    /**
     * Index of the entry whose upload link was last tapped, and -1 means none yet. It is set in
     * the reply click handler before the dialog opens and is not reset after
     * markSelectedItemUploaded uses it.
     */
    var selectedPosition = -1

    /**
     * Exposure events keyed by adapter position. They are filled during binding only for rows
     * whose link type is "game", so other positions read as null. Entries are never removed, so a
     * position keeps the last game event bound there.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Widest a vote bar may be, which is the screen width minus 144dp. It is computed once, when
     * the adapter is built.
     */
    private val maxBarWidth = (ScreenUtil.getScreenWidth() - dpToPx(144F)).toFloat()

    @SuppressLint("InflateParams")
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns TYPE_FOOTER only for the last position, so exactly one footer
        // view is created per list.
        return if (viewType == TYPE_FOOTER) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            VoteViewHolder(VoteItemBinding.inflate(mLayoutInflater, parent, false))
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VoteViewHolder) {
            val itemEntity = entityList[position]
            with(holder.binding) {
                root.setBackgroundColor(if (itemEntity.isHighLight) getColor(R.color.comment_highlight, context) else getColor(R.color.ui_surface, context))
                // Open voting shows a vote or voted state for the current user, and closed voting
                // turns the button into a link action.
                if (itemEntity.open) {
                    if (itemEntity.me != null && itemEntity.me!!.isVersionRequested) {
                        voteItemBtn.background = getDrawable(R.drawable.button_round_border_eeeeee, context)
                        voteItemBtn.setTextColor(getColor(R.color.text_tertiary, context))
                        voteItemBtn.setText(R.string.voted)
                    } else {
                        voteItemBtn.background = getDrawable(R.drawable.button_round_primary_light, context)
                        voteItemBtn.setTextColor(getColor(R.color.text_theme, context))
                        voteItemBtn.setText(R.string.vote)
                    }
                } else {
                    if ("game" == itemEntity.link.type) {
                        voteItemBtn.setText(R.string.download)
                    } else {
                        voteItemBtn.setText(R.string.dorsania_check)
                    }
                    voteItemBtn.background = getDrawable(R.drawable.button_blue_oval, context)
                    voteItemBtn.setTextColor(getColor(R.color.white, context))
                    voteItemBtn.isEnabled = true
                }

                val params = progressbar.layoutParams
                // The first entry always gets the full bar, and the others scale as num / first
                // num * maxBarWidth, floored at 4dp and capped at the maximum. Example:
                // maxBarWidth 600px, first entry 200 votes, this entry 50 votes gives 150px. When
                // the first count is 0, a nonzero count divides to infinity and is capped at the
                // maximum.
                if (position > 0) {
                    var numWidth = itemEntity.num / entityList[0].num.toFloat() * maxBarWidth
                    // 设置最短条形图长度
                    if (numWidth < dpToPx(4F)) numWidth = dpToPx(4F).toFloat()
                    params.width = if (numWidth > maxBarWidth) maxBarWidth.toInt() else numWidth.toInt()
                } else {
                    params.width = maxBarWidth.toInt()
                }

                if (itemEntity.reply.isNullOrEmpty()) {
                    voteItemReply.visibility = View.GONE
                } else {
                    // The "小编回复:" prefix is five characters, which is why both span branches
                    // colour the range 0 to 5.
                    var charSequence: CharSequence = "小编回复:${itemEntity.reply}"
                    if (itemEntity.permitUploadApk) {
                        // The clickable range starts at charSequence.length + 1 so the space is
                        // skipped and only "去上传>" is tappable.
                        charSequence = SpanBuilder("$charSequence 去上传>").setColorResource(
                                context, 0, 5, R.color.text_theme)
                                .setClickable(context, charSequence.length + 1,
                                        "$charSequence 去上传>".length, R.color.text_theme, false) {
                                    // A user who already uploaded only sees a toast. Otherwise
                                    // login is required first, and an entry with a null id opens
                                    // nothing.
                                    if (itemEntity.me != null && itemEntity.me!!.requestsVersionApkUploaded) {
                                        AppUtils.showToastText(context, "您已上传安装包，正在加急制作中~")
                                    } else {
                                        checkLoginThen(context, "下载游戏-求版本-[去上传]") {
                                            itemEntity.id?.let {
                                                selectedPosition = position
                                                showSuggestDialog(it)
                                            }
                                        }
                                    }
                                }.build()
                        // A movement method is required for the clickable span to receive taps at
                        // all.
                        voteItemReply.movementMethod = LinkClickMovement.sharedInstance()
                    } else {
                        charSequence = SpanBuilder(charSequence).setColorResource(context, 0, 5,
                                R.color.text_theme).build()
                    }

                    voteItemReply.text = charSequence
                    voteItemReply.visibility = View.VISIBLE
                }

                voteItemName.text = itemEntity.name
                voteItemCount.text = context.getString(R.string.vote_count, itemEntity.num)
                // params was changed above and is assigned back here so the layout applies the new
                // bar width.
                progressbar.layoutParams = params

                val link = itemEntity.link
                // Exposure tracking applies to game links only. The GameEntity carries the row
                // position as its sequence, and the same event is later handed to the detail
                // screen.
                if ("game" == link.type) {
                    // 埋点
                    val gameEntity = GameEntity(link.link).apply { sequence = position }
                    val exposureSource = listOf(ExposureSource("下载面板", "求版本"))
                    val exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSource)
                    exposureEvents.put(position, exposureEvent)
                }
                // Open and voted asks for confirmation before calling voteCallback to withdraw the
                // vote. Open and not voted calls voteCallback at once. Closed voting navigates
                // according to the link type.
                voteItemBtn.setOnClickListener {
                    if (itemEntity.open) {
                        if (itemEntity.me != null && itemEntity.me!!.isVersionRequested) {
                            CommonDialogs.buildAlertDialog(context,
                                    title = "取消投票",
                                    content = "取消之后你将无法收到版本上线的通知，确定取消投票吗?",
                                    confirmText = "确定取消",
                                    cancelText = "暂不取消",
                                    confirmClickCallback = {
                                        AnalyticsEvents.trackGameButtonEvent(gameId, gameName, "确定取消")
                                        voteCallback.invoke(itemEntity)
                                    },
                                    cancelClickCallback = {
                                        AnalyticsEvents.trackGameButtonEvent(gameId, gameName, "暂不取消")
                                    },
                                    builder = {
                                        it.confirmTv.setTextColor(getColor(R.color.secondary_red, context))
                                    })
                        } else {
                            voteCallback.invoke(itemEntity)
                        }
                    } else {
                        // A null type is treated as an empty string and falls through to the
                        // generic openLink branch.
                        when (link.type ?: "") {
                            "game" -> GameDetailActivity.openByIdWithPlatforms(context, link.link!!,
                                    "(游戏求版本)", -1, false, false, false, true, link.platform,
                                    link.packageName, link.platforms?.toMutableList(), exposureEvents[position])
                            "article" -> context.startActivity(NewsDetailActivity.newsDetailIntent(
                                    context, link.link, "(游戏求版本)"))
                            "qa_list" -> {
                                // The help screen receives a fixed entrance label plus this page's
                                // game id and name.
                                val params = bundleOf(
                                        "entrance" to "(游戏求版本)",
                                        "game_id" to gameId,
                                        "game_name" to gameName,
                                )
                                GameNavigator.openHelpAndFeedback(context, params)
                            }
                            else -> GameNavigator.openLink(context, link, "(游戏求版本)", "")
                        }
                    }
                }
            }
        }

        // The footer is bound separately and reflects the adapter's paging flags instead of an
        // entity.
        if (holder is FooterViewHolder) {
            bindFooterViewHolder(holder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because getItemCount adds one row, positions 0 to size-1 map to entries and position
        // size is the footer. For example, 3 entries give positions 0 to 2 as entries and position
        // 3 as the footer.
        return if (position == itemCount - 1) TYPE_FOOTER else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // A null or empty list shows no rows at all, not even the footer.
        return if (entityList.isNullOrEmpty()) 0 else entityList.size + 1
    }

    override fun areItemsTheSame(oldItem: CyraNoEntity, newItem: CyraNoEntity): Boolean {
        // Entries with a null or empty id are never considered the same item, even when both sides
        // have the same empty id.
        return oldItem.id.orEmpty().isNotEmpty() && oldItem.id == newItem.id
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect what is shown.
     */
    fun getVoteList(): List<CyraNoEntity>? {
        return entityList
    }

    /**
     * Flags the entry chosen through the upload link as uploaded, creating its MeEntity when
     * absent. It does nothing while selectedPosition is -1 and does not notify, so the row changes
     * only when it is next bound.
     */
    fun markSelectedItemUploaded() {
        if (selectedPosition != -1) {
            if (entityList[selectedPosition].me == null) {
                entityList[selectedPosition].me =
                        MeEntity(requestsVersionApkUploaded = true)
            } else {
                entityList[selectedPosition].me?.requestsVersionApkUploaded = true
            }
        }
    }

    /**
     * Clears every other highlight, notifying each row that changes, then highlights the given
     * entity. The caller must pass the position that entity actually occupies.
     */
    fun selectCyraNo(cyraNoEntity: CyraNoEntity, position: Int) {
        entityList.forEachIndexed { index, item ->
            if (item.isHighLight) {
                item.isHighLight = false
                notifyItemChanged(index)
            }
        }
        cyraNoEntity.isHighLight = true
        notifyItemChanged(position)
    }

    /**
     * Returns null for any position that was never bound with a game link.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * Rows here produce at most one event each, so the multi-event query always returns null.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * Shows a dialog listing installed games in a four-column grid through InstallGameAdapter,
     * which receives the fragment, the progress bar and this request id. A manual button offers
     * choosing a file from the device instead.
     */
    @SuppressLint("InflateParams")
    @Suppress("DEPRECATION")
    private fun showSuggestDialog(id: String) {

        val contentView = View.inflate(context, R.layout.dialog_suggest_game, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.dialog_suggest_game_rv)
        val backImg = contentView.findViewById<View>(R.id.dialog_suggest_game_back)
        val progressBar = contentView.findViewById<ProgressBar>(R.id.dialog_suggest_game_load)
        val uploadFromDevice = contentView.findViewById<TextView>(R.id.dialog_suggest_manual)
        val tvTitle = contentView.findViewById<TextView>(R.id.titleTv)

        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = InstallGameAdapter(fragment, progressBar, id)
        tvTitle.text = "请选择你要上传的游戏"
        uploadFromDevice.text = "从设备上选择"
        val suggestDialog = Dialog(context)
        // The dialog is kept in the public field so the back button, and any code holding the
        // adapter, can close it.
        dialog = suggestDialog
        suggestDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touches outside do not dismiss it, so closing goes through the back image or through
            // code that uses the dialog field.
            setCanceledOnTouchOutside(false)
            setContentView(contentView)
            show()

        }


        backImg.setOnClickListener {
            // This cancels whatever dialog the field holds at click time, which is the most
            // recently opened one.
            dialog?.cancel()

        }

        uploadFromDevice.setOnClickListener {
            val intent = CleanApkActivity.createIntentWithRequest(context, true, id)
            // Storage permission is requested first. The activity is then started from the
            // fragment with request code 103, so the result reaches the fragment's
            // onActivityResult.
            StoragePermissionHelper.requestAllFilesPermission(context) {
                fragment.startActivityForResult(intent, 103)
            }
        }

    }

    /**
     * 设置尾部项
     *
     * @param footerHolder holder
     */
    @Suppress("DEPRECATION")
    private fun bindFooterViewHolder(footerHolder: FooterViewHolder) {
        val padding0 = 0
        // Network error takes priority over the finished state, and any other state shows the
        // loading spinner.
        when {
            // The error state shows a retry hint at 48dp height with no padding and marks the row
            // clickable.
            mIsNetworkError -> {
                footerHolder.loading.visibility = View.GONE
                footerHolder.hint.run {
                    setText(R.string.loading_failed_retry)
                    setTextColor(getColor(R.color.text_B3B3B3, this@CyraNoAdapter.context))
                    textSize = 12f
                    clearCompoundDrawables(this)
                }
                footerHolder.itemView.run {
                    isClickable = true
                    setPadding(padding0, padding0, padding0, padding0)
                    layoutParams = layoutParams.apply { height = dpToPx(48F) }
                }
            }
            // The finished state turns the footer into an "add option" row with an icon, 64dp tall
            // with 16dp bottom padding.
            mIsOver -> {
                footerHolder.loading.visibility = View.GONE
                footerHolder.hint.run {
                    text = "添加选项"
                    setTextColor(getColor(R.color.text_theme, this@CyraNoAdapter.context))
                    textSize = 14f
                    setCompoundDrawableEndRes(R.drawable.ic_add_vote)
                    compoundDrawablePadding = dpToPx(4F)
                }
                footerHolder.itemView.isClickable = false
                // setOnClickListener makes the view clickable again, so this row does respond to
                // taps and calls addVoteCallback.
                footerHolder.itemView.setOnClickListener { addVoteCallback.invoke() }
                footerHolder.itemView.setPadding(padding0, padding0, padding0, dpToPx(16F))
                footerHolder.itemView.run {
                    layoutParams = layoutParams.apply { height = dpToPx(64F) }
                }
            }
            else -> {
                // The loading state resets the drawables, padding and height the other states may
                // have left on this recycled footer.
                footerHolder.loading.visibility = View.VISIBLE
                footerHolder.hint.run {
                    setText(R.string.loading)
                    setTextColor(getColor(R.color.text_B3B3B3, this@CyraNoAdapter.context))
                    textSize = 12f
                    clearCompoundDrawables(this)
                }
                footerHolder.itemView.run {
                    isClickable = false
                    setPadding(padding0, padding0, padding0, padding0)
                    layoutParams = layoutParams.apply { height = dpToPx(48F) }
                }
            }
        }
    }

    /**
     * Applies a vote result locally. Each matched entry gets a new MeEntity that holds only the
     * isVersionRequested flag, which replaces any earlier flags such as
     * requestsVersionApkUploaded.
     */
    fun updateVoteState(isMine: Boolean, id: String, itemName: String?, requestsVersion: Boolean) {
        val meEntity = MeEntity()
        meEntity.isVersionRequested = requestsVersion
        // For the user's own option, a matching id gains one vote. Otherwise a new entry with one
        // vote is appended and the load state is set to INIT_OVER.
        if (isMine) {
            var firstItem = false
            for (item in entityList) {
                // Highlights are cleared only up to the matching entry because of the break. For
                // example, with entries a, b, c and id b, only a and b lose their highlight.
                item.isHighLight = false
                if (id == item.id) {
                    item.num += 1
                    item.me = meEntity
                    firstItem = true
                    break
                }
            }

            if (!firstItem) {
                entityList.add(CyraNoEntity().apply {
                    me = meEntity
                    this.id = id
                    name = itemName
                    num = 1
                })
                setLoadState(LoadState.INIT_OVER)
            }
        } else {
            for (item in entityList) {
                item.isHighLight = false
                if (id == item.id) {
                    // A vote adds one and a withdrawal subtracts one.
                    item.num += if (requestsVersion) 1 else -1
                    item.me = meEntity
                    break
                }
            }
        }
        // A full redraw is needed because every bar width depends on the first entry's count.
        notifyDataSetChanged()
    }

    /**
     * The footer uses type 0 and entries use type 1.
     */
    private companion object {
        const val TYPE_ITEM = 1

        const val TYPE_FOOTER = 0
    }
}
