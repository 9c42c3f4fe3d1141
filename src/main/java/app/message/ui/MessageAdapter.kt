/*
 * Renders the message centre list as a RecyclerView adapter with two row layouts: a plain message
 * row, and a customer-service style row that shows either a private service message or a
 * game/system message. One view type is chosen for the whole list from mType. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder takes the item from mEntityList and hands it
 * to bindKefuMessage or bindGameMessage, depending on which field of MessageItemData is set. Link
 * rows are rebuilt on every bind, and their clicks go through handleLinkClick or
 * handleMessageLinkClick, which use providers resolved through ARouter when the adapter is built.
 * Deleting and read-marking go through the shared MessageListViewModel, and read-marking is
 * followed by a full notifyDataSetChanged.
 */
package app.message.ui

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.copyToClipboardWithToast
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.badge.R
import app.common.R.color as ColorIds
import app.common.R.drawable as DrawableIds
import app.tracking2.MessageTracker
import app.user.AccountManager
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.ToastUtils
import callback.ItemClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.feature.entity.MessageEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider
import com.gh.gamecenter.feature.provider.IGameDetailProvider
import com.gh.gamecenter.feature.provider.ILinkDirectUtilsProvider
import com.gh.gamecenter.feature.provider.ISubjectProvider
import com.gh.gamecenter.message.databinding.MessageItemBinding
import com.gh.gamecenter.message.databinding.MessageKefuItemBinding
import com.gh.gamecenter.message.databinding.MessageLineItemBinding
import com.gh.gamecenter.message.entity.MessageGameEntity
import com.gh.gamecenter.message.entity.MessageItemData
import com.gh.gamecenter.message.entity.MessageKeFuEntity
import com.gh.gamecenter.message.entity.MessageLinkEntity
import com.google.android.flexbox.FlexboxLayout

/**
 * mGameId, mGameName, mGameType and mType feed only the tracking calls and openMessageTarget, and
 * mType also picks the view type. mEntrance is passed along as the entrance for most navigation
 * targets.
 */
class MessageAdapter(context: Context, private val mGameId: String, private val mGameName: String, private val mGameType: String, private val mType: String, private val mListViewModel: MessageListViewModel, private val mEntrance: String) : app.paging.ListAdapter<MessageItemData>(context) {
    /**
     * Each provider is resolved once per adapter instance by its ARouter path. The safe cast
     * leaves a field null when the service is absent or has another type, and the link handlers
     * check these fields before doing anything for a non-empty link type.
     */
    private val directProvider = ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider
    private val linkDirectProvider = ARouter.getInstance().build("/services/linkDirectUtils").navigation() as? ILinkDirectUtilsProvider
    /**
     * Only handleMessageLinkClick uses gameDetailProvider. That handler does nothing for a
     * non-empty type unless this and both other providers are non-null.
     */
    private val gameDetailProvider = ARouter.getInstance().build("/services/gameDetail").navigation() as? IGameDetailProvider

    /**
     * Builds one link label: link colour, 12sp text and an 8dp top margin. It is appended to
     * bottomBar and returned so the caller can attach the click. Because it only appends, each
     * caller clears bottomBar first; otherwise a recycled holder would keep the labels from its
     * previous item.
     */
    private fun addLinkView(viewHolder: KefuViewHolder, text: String): TextView {
        val view = TextView(mContext)
        view.setTextColor(getColor(ColorIds.colorLinkText, mContext))
        view.textSize = 12f
        view.text = text
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, dpToPx(8f), 0, 0)
        viewHolder.binding.bottomBar.addView(view, layoutParams)
        return view
    }

    /**
     * Game and system messages reuse the customer-service layout. The title, badge and unread dot
     * are hidden explicitly because a recycled holder may last have shown a service message with
     * those views visible.
     */
    private fun bindGameMessage(holder: KefuViewHolder, messageGameEntity: MessageGameEntity) {
        val binding = holder.binding
        binding.titleText.visibility = View.GONE
        binding.badgeImage.visibility = View.GONE
        binding.messageKefuUnread.visibility = View.GONE
        val user = messageGameEntity.user
        // With no user, only the avatar falls back to the default icon; the nickname is not
        // assigned in that branch.
        if (user != null) {
            binding.nickname.text = user.name
            ImageUtils.loadImageSimple(binding.avatar, user.icon)
        } else {
            ImageUtils.setImageRes(binding.avatar, R.drawable.default_kefu_icon)
        }
        val listener = RichTextHelper.LinkClickListener(mContext, "消息中心-系统")
        binding.content.text = Html.fromHtml(messageGameEntity.content?.link?.text)
        // Clicks on spans in the HTML content are passed, with their URL, to a LinkClickListener
        // created with the "消息中心-系统" label.
        binding.content.setOnSpannableClickListener { url: String -> listener.onValue(url) }

        // 开服日历
        val isOpeningServer = messageGameEntity.content?.type == "game_server_opening"
        // Calendar rows appear only when the content type is "game_server_opening" and lines is
        // non-empty. Any other message hides the container, so rows from a previous bind never
        // stay visible.
        if (isOpeningServer && !messageGameEntity.content?.lines.isNullOrEmpty()) {
            binding.linesContainer.removeAllViews()
            binding.linesContainer.visibility = View.VISIBLE
            // At most three rows are shown. For example, five lines become indexes 0 to 2 and four
            // lines are dropped. Each line is read by position as icon, time and title, so every
            // entry needs at least three elements.
            val lines = if (messageGameEntity.content!!.lines.size > 3) messageGameEntity.content!!.lines.subList(0, 3) else messageGameEntity.content!!.lines
            for ((index, line) in lines.withIndex()) {
                // attachToParent is true, so the row is added to linesContainer at once and its
                // layoutParams already come from that container. This makes the cast to
                // MarginLayoutParams hold.
                val lineBinding = MessageLineItemBinding.inflate(mLayoutInflater, binding.linesContainer, true)
                ImageUtils.loadImageSimple(lineBinding.icon, line[0])
                lineBinding.time.text = line[1]
                lineBinding.title.text = line[2]
                val margin = lineBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Only the gaps between rows get space. With three rows, indexes 0 and 1 get a
                // 10dp bottom margin and index 2 gets 0, so nothing hangs below the block.
                margin.bottomMargin = if (index < lines.size - 1) dpToPx(10f) else 0
                lineBinding.root.layoutParams = margin
            }
        } else {
            binding.linesContainer.visibility = View.GONE
        }

        // 图片
        if (!messageGameEntity.content?.images.isNullOrEmpty()) {
            // The image grid is cleared before it is refilled, for the same recycling reason as
            // the other containers. Each image is a square of mImageItemWidth with 2dp padding and
            // rounded corners.
            holder.binding.tags.removeAllViews()
            holder.binding.tags.visibility = View.VISIBLE
            messageGameEntity.content?.images?.forEachIndexed { i, item ->
                SimpleDraweeView(mContext).apply {
                    val padding = dpToPx(2f)
                    setPadding(padding, padding, padding, padding)

                    layoutParams = FlexboxLayout.LayoutParams(mImageItemWidth, mImageItemWidth)
                    setImageURI(item)
                    // Tapping an image opens the image viewer with the whole image list and that
                    // image's index i, so the viewer starts on the tapped picture. The cast
                    // requires the list to be an ArrayList at runtime.
                    setOnClickListener {
                        ARouter.getInstance().build("/app/imageViewerActivity")
                                .withStringArrayList("urls", messageGameEntity.content?.images!! as ArrayList<String>)
                                .withInt("current", i)
                                .withString("entrance", "(消息中心-系统)")
                                .navigation()
                    }
                    hierarchy.roundingParams = RoundingParams.fromCornersRadius(18f)
                    hierarchy.setPlaceholderImage(DrawableIds.drawableImagePlaceholder)
                }.also {
                    holder.binding.tags.addView(it)
                }
            }
            // Layout is requested once after all images are added, rather than once per child.
            holder.binding.tags.requestLayout()
        } else {
            holder.binding.tags.visibility = View.GONE
        }

        // 时间
        val provider = ARouter.getInstance().build("/services/commentUtils").navigation() as? ICommentUtilsProvider
        // Game messages take their time from time.time, while customer-service messages pass
        // time directly.
        provider?.setTimeText(binding.timeText, messageGameEntity.time.time)

        // 跳转链接
        if (!messageGameEntity.links.isNullOrEmpty()) {
            // Entries whose text and title are both empty get no label. The label prefers title
            // over text: title "查看" with text "x" shows "查看", and an empty title with text "x"
            // shows "x".
            binding.bottomBar.visibility = View.VISIBLE
            binding.bottomBar.removeAllViews()
            for (linkEntity in messageGameEntity.links!!) {
                if (!TextUtils.isEmpty(linkEntity.text) || !TextUtils.isEmpty(linkEntity.title)) {
                    val text = if (!TextUtils.isEmpty(linkEntity.title)) linkEntity.title!! else linkEntity.text ?: ""
                    addLinkView(holder, text)
                            .setOnClickListener {
                                // Navigation runs first, then tracking. The tracking branch is
                                // picked by the message type before the link type, so a "求加速回复" or
                                // "求版本回复" message never records the calendar event, even when its
                                // link type is "game_server_calendar".
                                handleLinkClick(linkEntity)
                                if ("求加速回复" == messageGameEntity.type) {
                                    MessageTracker.trackMessageInformClick("", "", "", "", mGameId, mGameName, mType, "求加速版本")
                                    Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "求加速版本")
                                } else if ("求版本回复" == messageGameEntity.type) {
                                    MessageTracker.trackMessageInformClick("", "", "", "", mGameId, mGameName, mType, "投票")
                                    Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "投票")
                                } else if ("game_server_calendar" == linkEntity.type) {
                                    MessageTracker.trackMessageInformClick("", "", "", "", mGameId, mGameName, mType, "游戏开服日历")
                                    Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "游戏开服日历")
                                }
                            }
                }
            }
        } else {
            binding.bottomBar.visibility = View.GONE
        }
        // 删除
        binding.root.setOnLongClickListener {
            // Confirming the dialog deletes the message by id through the view model. Cancelling
            // does nothing.
            CommonDialogs.showReversibleDialog(
                    mContext,
                    "删除消息",
                    "消息删除将不可恢复，确定删除吗？",
                    "确定",
                    "取消",
                    { mListViewModel.deleteMessage(messageGameEntity.id) },
                    {},
                    false)
            // Returning false reports the long press as not consumed.
            false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing when getOrNullSafe gives null for this position.
        var data = getOrNullSafe(mEntityList, position)
        if (data != null) {
            if (holder is MessageItemViewHolder && data.normalMessage != null) {
                val message = data.normalMessage
                // Displaying a plain message sets isRead on the in-memory entity. No view model
                // call is made here, unlike the read-marking for service rows.
                message?.isRead = true
                holder.bindMessage(data.normalMessage, mContext, mEntrance)
                // 绑定长按删除消息
                listOf(holder.binding.root, holder.binding.bubble).forEach {
                    it.setOnLongClickListener {
                        CommonDialogs.showReversibleDialog(
                                mContext,
                                "删除消息",
                                "消息删除将不可恢复，确定删除吗？",
                                "确定",
                                "取消",
                                { if (message != null) { message.id?.let { messageId -> mListViewModel.deleteMessage(messageId) } } },
                                {},
                                false)
                        false
                    }
                }
            }
            // The service-row colours and bubble background are reapplied from the common resource
            // ids on every bind. When both fields are set, privateMessage wins over gameMessage.
            // When neither is set, only the colours are applied.
            if (holder is KefuViewHolder) {
                holder.binding.run {
                    bubble.background = getDrawable(DrawableIds.drawableBubble, mContext)
                    titleText.setBackgroundColor(getColor(ColorIds.colorTitleBackground, mContext))
                    titleText.setTextColor(getColor(ColorIds.colorContentText, mContext))
                    nickname.setTextColor(getColor(ColorIds.colorNameText, mContext))
                    content.setTextColor(getColor(ColorIds.colorContentText, mContext))
                    timeText.setTextColor(getColor(ColorIds.colorTimeText, mContext))
                    statusText.setTextColor(getColor(ColorIds.colorSubtitleText, mContext))
                }
                if (data.privateMessage != null) {
                    bindKefuMessage(holder, data.privateMessage!!)
                } else if (data.gameMessage != null) {
                    bindGameMessage(holder, data.gameMessage!!)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MESSAGE) {
            // The generated binding's static inflate(LayoutInflater, ViewGroup, Boolean) is called
            // through reflection with attachToParent false. RecyclerView attaches the row itself,
            // so attaching here would add it twice.
            val binding = MessageItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as MessageItemBinding
            MessageItemViewHolder(binding, object : ItemClickListener {
                override fun <T> onItemClick(view: View?, position: Int, data: T) {
                    // A tap on a plain message delegates to openMessageTarget with the adapter's
                    // game and type fields for tracking. The first three tracking values are empty
                    // strings.
                    MessageItemViewHolder.openMessageTarget(view, data as MessageEntity, "", "", "", mGameId, mGameName, mGameType, mType)
                }
            }, "")
        } else {
            val binding = MessageKefuItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as MessageKefuItemBinding
            KefuViewHolder(binding, object : ItemClickListener {
                override fun <T> onItemClick(view: View?, position: Int, data: T) {
                    // Only clicks reported for the message_kefu_item view mark a row read. An
                    // already-read entity triggers neither the view model call nor the refresh.
                    if (view?.id == R.id.message_kefu_item) {
                        // 标记已读
                        val entity = data as MessageKeFuEntity
                        if (!entity.isRead) {
                            mListViewModel.markMessageRead(entity.id)
                            // notifyDataSetChanged rebinds every row, so the unread dot disappears
                            // once the view model's list reflects the read state.
                            notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    private fun bindKefuMessage(holder: KefuViewHolder, messageEntity: MessageKeFuEntity) {
        // A null showUserId counts as false. When it is true, the copy-ID row is shown and copies
        // the current account's user id, read at click time, with a "已复制" toast.
        val isSelfMessage = messageEntity.showUserId ?: false
        // 图片
        val images = messageEntity.images
        if (!images.isNullOrEmpty()) {
            holder.binding.tags.removeAllViews()
            holder.binding.tags.visibility = View.VISIBLE
            images.forEachIndexed { i, item ->
                SimpleDraweeView(mContext).apply {
                    val padding = dpToPx(2f)
                    setPadding(padding, padding, padding, padding)

                    layoutParams = FlexboxLayout.LayoutParams(mImageItemWidth, mImageItemWidth)
                    setImageURI(item)
                    setOnClickListener {
                        ARouter.getInstance().build("/app/imageViewerActivity")
                                .withStringArrayList("urls", images as ArrayList<String>)
                                .withInt("current", i)
                                .withString("entrance", "(消息中心-系统)")
                                .navigation()
                    }
                    hierarchy.roundingParams = RoundingParams.fromCornersRadius(18f)
                    hierarchy.setPlaceholderImage(DrawableIds.drawableImagePlaceholder)
                }.also {
                    holder.binding.tags.addView(it)
                }
            }
            holder.binding.tags.requestLayout()
        } else {
            holder.binding.tags.visibility = View.GONE
        }

        // The container is hidden for other messages, but its listener is set only for self
        // messages. A recycled holder can keep an old listener, which stays unreachable while the
        // container is hidden.
        holder.binding.copyIdContainer.setGone(!isSelfMessage)
        if (isSelfMessage) {
            holder.binding.copyIdContainer.setOnClickListener {
                copyToClipboardWithToast(AccountManager.getInstance().userId, "已复制")
            }
        }
        val listener = RichTextHelper.LinkClickListener(mContext, "消息中心-系统")
        holder.binding.content.text = Html.fromHtml(messageEntity.message)
        holder.binding.content.setOnSpannableClickListener { url: String -> listener.onValue(url) }
        holder.bindData(messageEntity)
        // This sets the raw suggestion, but the block after the time text rewrites titleText with
        // the "反馈原文：" prefix, so the prefixed form is what ends up on screen.
        if (!TextUtils.isEmpty(messageEntity.suggestion)) {
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.text = messageEntity.suggestion
        } else {
            holder.binding.titleText.visibility = View.GONE
        }

        // 跳转链接
        if (!messageEntity.newLinks.isNullOrEmpty()) {
            holder.binding.bottomBar.visibility = View.VISIBLE
            holder.binding.bottomBar.removeAllViews()
            for (linkEntity in messageEntity.newLinks!!) {
                if (!TextUtils.isEmpty(linkEntity.text) || !TextUtils.isEmpty(linkEntity.title)) {
                    val text = if (!TextUtils.isEmpty(linkEntity.title)) linkEntity.title!! else linkEntity.text ?: ""
                    addLinkView(holder, text)
                            .setOnClickListener {
                                // An unread message is marked read before navigating. The full
                                // refresh then rebinds the list with the new read state.
                                if (!messageEntity.isRead) {
                                    // 标记已读
                                    mListViewModel.markMessageRead(messageEntity.id)
                                    notifyDataSetChanged()
                                }
                                handleLinkClick(linkEntity)
                                // For "求加速回复", MessageTracker records "求加速版本" while Analytics
                                // records "求加速回复". The branch for game messages sends "求加速版本" to
                                // both.
                                if ("求加速回复" == messageEntity.type) {
                                    MessageTracker.trackMessageInformClick("", "", "", "", mGameId, mGameName, mType, "求加速版本")
                                    Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "求加速回复")
                                } else if ("求版本回复" == messageEntity.type) {
                                    MessageTracker.trackMessageInformClick("", "", "", "", mGameId, mGameName, mType, "投票")
                                    Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "投票")
                                }
                            }
                }
            }
        } else {
            if (!messageEntity.links.isNullOrEmpty()) {
                holder.binding.bottomBar.visibility = View.VISIBLE
                holder.binding.bottomBar.removeAllViews()
                for (messageLinkEntity in messageEntity.links!!) {
                    // A legacy link is shown only if it has a qq, id or url. The exception is
                    // types "7moor" and "个人主页", which navigate without any of those fields. The
                    // label comes from document, and an empty string is used when it is null.
                    if (!TextUtils.isEmpty(messageLinkEntity.qq) || !TextUtils.isEmpty(messageLinkEntity.id)
                            || !TextUtils.isEmpty(messageLinkEntity.url) || "7moor" == messageLinkEntity.type
                            || "个人主页" == messageLinkEntity.type) {
                        val text = messageLinkEntity.document ?: ""
                        addLinkView(holder, text)
                                .setOnClickListener {
                                    if (!messageEntity.isRead) {
                                        // 标记已读
                                        mListViewModel.markMessageRead(messageEntity.id)
                                        notifyDataSetChanged()
                                    }
                                    handleMessageLinkClick(messageLinkEntity)
                                    if ("求加速回复" == messageEntity.type) {
                                        // A null link id is passed to the tracker as an empty
                                        // string.
                                        MessageTracker.trackMessageInformClick("", "", (if (messageLinkEntity.id == null) "" else messageLinkEntity.id)!!, "", mGameId, mGameName, mType, "求加速版本")
                                        Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "求加速版本")
                                    } else if ("求版本回复" == messageEntity.type) {
                                        MessageTracker.trackMessageInformClick("", "", (if (messageLinkEntity.id == null) "" else messageLinkEntity.id)!!, "", mGameId, mGameName, mType, "投票")
                                        Analytics.trackMessageClick(mGameId, mGameName, mGameType, mType, "投票")
                                    }
                                }
                    }
                }
            } else {
                holder.binding.bottomBar.visibility = View.GONE
            }
        }
        // 显示头像、昵称
        val serviceEntity = messageEntity.serviceEntity
        // The nickname is reset to the default service name on every bind. Only a non-empty
        // service name replaces it, so a recycled row never shows the previous item's name.
        holder.binding.nickname.setText(R.string.default_kefu_name)
        if (serviceEntity != null) {
            if (!TextUtils.isEmpty(serviceEntity.name)) {
                holder.binding.nickname.text = serviceEntity.name
            }
            ImageUtils.loadImageSimple(holder.binding.avatar, serviceEntity.icon)
        } else {
            ImageUtils.setImageRes(holder.binding.avatar, R.drawable.default_kefu_icon)
        }
        // The certification badge is shown only when the service entity has auth, and its icon
        // comes from auth.icon.
        val auth = messageEntity.serviceEntity?.auth
        // 设置客服认证
        if (auth != null) {
            ImageUtils.loadImageSimple(holder.binding.badgeImage, auth.icon)
            holder.binding.badgeImage.visibility = View.VISIBLE
        } else {
            holder.binding.badgeImage.visibility = View.GONE
        }
        val provider = ARouter.getInstance().build("/services/commentUtils").navigation() as? ICommentUtilsProvider
        // Service messages pass time itself, while game messages pass time.time.
        provider?.setTimeText(holder.binding.timeText, messageEntity.time)
        if (!TextUtils.isEmpty(messageEntity.suggestion)) {
            val suggestion = StringBuffer().append("反馈原文：").append(messageEntity.suggestion)
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.setText(suggestion)
        } else {
            holder.binding.titleText.visibility = View.GONE
        }
        // The unread dot follows isRead directly, so marking an item read and refreshing hides it.
        holder.binding.messageKefuUnread.visibility = if (messageEntity.isRead) View.GONE else View.VISIBLE
        // Tapping the avatar or nickname opens the service account's home page. Nothing happens
        // when serviceEntity or directProvider is null.
        holder.binding.avatar.setOnClickListener { v: View? ->
            if (serviceEntity != null) directProvider?.directToHomeActivity(mContext, serviceEntity.id, mEntrance, "消息中心-系统")
        }
        holder.binding.nickname.setOnClickListener { v: View? ->
            if (serviceEntity != null) directProvider?.directToHomeActivity(mContext, serviceEntity.id, mEntrance, "消息中心-系统")
        }
        holder.binding.root.setOnLongClickListener {
            // The long-press delete works the same as for game messages: confirming removes the
            // message by id through the view model.
            CommonDialogs.showReversibleDialog(
                    mContext,
                    "删除消息",
                    "消息删除将不可恢复，确定删除吗？",
                    "确定",
                    "取消",
                    { mListViewModel.deleteMessage(messageEntity.id) },
                    {},
                    false)
            false
        }
    }

    /**
     * [跳转链接的处理]
     * @param msgLink
     */
    private fun handleLinkClick(msgLink: LinkEntity) {
        val type = msgLink.type
        // A null or empty type shows the "数据请求失败" toast and stops before any provider is used.
        if (TextUtils.isEmpty(type)) {
            AppUtils.showToastText(mContext, "数据请求失败")
            return
        }

        // If either provider is missing, every non-empty type is ignored without feedback.
        if (directProvider != null && linkDirectProvider != null) {
            // The first group of types only shows the "功能已下线" toast and navigates nowhere.
            when (type) {
                "raffle_prize",
                "raffle_center",
                "energy_record_get",
                "energy_record_cost",
                "energy_record",
                "order_center",
                "order_detail",
                "exchange_commodity",
                "win_order_detail" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "qidian", "7moor" -> {
                    // These types open one fixed web page; nothing from msgLink is used.
                    directProvider!!.directToWebView(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", mEntrance)
                }
                "home" -> {
                    directProvider!!.directToHomeActivity(mContext, AccountManager.getInstance().userId, mEntrance, "(消息-客服)")
                }
                "game_comment_detail" -> {
                    // The exposure source list is serialised to JSON for the rating reply page.
                    // That page gets the game id, and msgLink.link is passed as the comment id.
                    val source = ExposureSource("消息中心", "")
                    val exposureSourceList: ArrayList<ExposureSource> = ArrayList()
                    exposureSourceList.add(source)
                    // 跳转到游戏评论回复详情页面
                    ARouter.getInstance()
                            .build("/app/ratingReplyActivity")
                            .withString("gameId", msgLink.gameId)
                            .withString("commentId", msgLink.link)
                            .withString("exposure_source", JsonUtils.toJson(exposureSourceList))
                            .withString("entrance", "消息中心-系统消息")
                            .navigation()
                }
                else -> {
                    // Every other type goes to the generic link page. Only "game" and "游戏" get an
                    // ExposureEvent, with two sources, "消息中心" and "游戏详情"; all others pass null.
                    linkDirectProvider!!.directToLinkPage(mContext,
                            msgLink,
                            mEntrance,
                            "消息中心",
                            // 统计游戏详情点击
                            when (type) {
                                "game", "游戏" -> ExposureEvent.build(
                                        exposureSource = null,
                                        exposureSourceList = listOf(
                                                ExposureSource("消息中心"),
                                                ExposureSource("游戏详情")
                                        )
                                )
                                else -> null
                            }
                    )
                }
            }
        }
    }

    private fun handleMessageLinkClick(messageLinkEntity: MessageLinkEntity) {
        val type = messageLinkEntity.type
        // A null or empty type shows the same "数据请求失败" toast as handleLinkClick and stops.
        if (TextUtils.isEmpty(type)) {
            AppUtils.showToastText(mContext, "数据请求失败")
            return
        }

        // All three providers are required. Most branches below also need a non-empty id, qq, key
        // or url and skip silently without it.
        if (directProvider != null && linkDirectProvider != null && gameDetailProvider != null) {
            when (type) {
                "游戏详情评论" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        gameDetailProvider!!.startGameDetailActivity(mContext, messageLinkEntity.id
                                ?: "", "", -1, true, false, false, false, null)
                    }
                }
                "QQ号" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.qq)) {
                        directProvider!!.directToPost(mContext, messageLinkEntity.qq!!)
                    }
                }
                "QQ群" -> {
                    // QQ groups are opened with the key field, not with qq.
                    if (!TextUtils.isEmpty(messageLinkEntity.key)) {
                        directProvider!!.directToQqGroup(mContext, messageLinkEntity.key)
                    }
                }
                "web" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.url)) {
                        directProvider!!.directToWebView(mContext, messageLinkEntity.url!!, "(消息-公告)")
                    }
                }
                "游戏" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        gameDetailProvider!!.startGameDetailActivityById(mContext, messageLinkEntity.id
                                ?: "", "消息中心", ExposureEvent.build(
                                exposureSource = null,
                                exposureSourceList = listOf(
                                        ExposureSource("消息中心"),
                                        ExposureSource("游戏详情")
                                )
                        ))
                    }
                }
                "问题" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        ARouter.getInstance().build("/app/questionDetailActivity")
                                .withString("questionsId", messageLinkEntity.id)
                                .withString("entrance", mEntrance)
                                .withString("path", "(消息-客服)")
                                .navigation()
                    }
                }
                "新闻" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        ARouter.getInstance().build("/app/newsDetailActivity")
                                .withString("entrance", "(消息-公告)")
                                .withString("newsId", messageLinkEntity.id)
                                .navigation()
                    }
                }
                "专题" -> {
                    // Unlike the other providers, the subject provider is looked up at click time
                    // rather than at construction.
                    val subjectProvider: ISubjectProvider = ARouter.getInstance().build("/services/subject").navigation() as ISubjectProvider
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        subjectProvider.openSubject(mContext, messageLinkEntity.id, null, false, "(消息-客服)")
                    }
                }
                "回答" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        directProvider!!.directToAnswerDetail(mContext, messageLinkEntity.id!!, mEntrance, "(消息-客服)")
                    }
                }
                "视频" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        directProvider!!.directToVideoDetail(mContext, messageLinkEntity.id!!, mEntrance, "系统_二级列表")
                    }
                }
                "光能记录使用" -> {
                    // This type and the following ones up to "抽奖中心" show the same "功能已下线" toast.
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "光能记录获取" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "光能记录" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "中奖订单详情" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "兑换商品" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "我的奖品" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "订单中心" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "订单详情" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "抽奖中心" -> {
                    ToastUtils.showToast("功能已下线，详情请咨询客服")
                }
                "7moor" -> {
                    // This branch opens the page only when mContext is an Activity. The "7moor"
                    // branch in handleLinkClick has no such check.
                    if (mContext is Activity) {
                        directProvider!!.directToWebView(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", mEntrance)
                    }
                }
                "个人主页" -> {
                    // The home page opened here is the current account's, not one taken from the
                    // link.
                    directProvider!!.directToHomeActivity(mContext, AccountManager.getInstance().userId, mEntrance, "(消息-客服)")
                }
                "安利墙评论" -> {
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        directProvider!!.directToBravimex(mContext, messageLinkEntity.id, entranceName = mEntrance)
                    }
                }
                "社区专题" -> {
                    // Community topics and articles need both a non-empty id and a non-null
                    // community; otherwise nothing happens.
                    if (!TextUtils.isEmpty(messageLinkEntity.id) && messageLinkEntity.community != null) {
                        linkDirectProvider!!.directToCommunity(mContext, messageLinkEntity.community, messageLinkEntity.id!!, mEntrance, "(消息-客服)")
                    }
                }
                "社区文章" ->
                    if (!TextUtils.isEmpty(messageLinkEntity.id) && messageLinkEntity.community != null) {
                        directProvider!!.directToCommunityArticle(mContext, messageLinkEntity.id, messageLinkEntity.community!!.id, mEntrance, "(消息-客服)", "")
                    }
                else -> {
                    // 其余类型转换为通用链接处理
                    val linkEntity = LinkEntity()
                    // url is assigned after id, so url wins when both are set. For example, id
                    // "12" with url "u" gives link "u", and id "12" alone gives link "12". The
                    // result is opened with openLinkPage, not the directToLinkPage used in
                    // handleLinkClick.
                    linkEntity.type = messageLinkEntity.type
                    if (!TextUtils.isEmpty(messageLinkEntity.id)) {
                        linkEntity.link = messageLinkEntity.id
                    }
                    if (!TextUtils.isEmpty(messageLinkEntity.url)) {
                        linkEntity.link = messageLinkEntity.url
                    }
                    if (!TextUtils.isEmpty(messageLinkEntity.document)) {
                        linkEntity.text = messageLinkEntity.document
                    }
                    linkEntity.community = messageLinkEntity.community
                    linkDirectProvider!!.openLinkPage(mContext, linkEntity, mEntrance, "(消息-客服)")
                }
            }
        }
    }

    /**
     * The count is exactly the list size, with no header or footer rows.
     */
    override fun getItemCount() = mEntityList.size

    /**
     * The type depends only on mType, so every row in one adapter uses the same layout: "user"
     * gives TYPE_MESSAGE, and anything else gives TYPE_KEFU.
     */
    override fun getItemViewType(position: Int) = if (mType != "user") TYPE_KEFU else TYPE_MESSAGE

    // 图片宽度
    private val mImageItemWidth: Int = (context.resources.displayMetrics.widthPixels - dpToPx(36f)) / 3

    /**
     * onCreateViewHolder compares only against TYPE_MESSAGE, so any other value, including
     * TYPE_KEFU, creates a service row.
     */
    companion object {
        const val TYPE_MESSAGE = 0
        const val TYPE_KEFU = 1
    }

}
