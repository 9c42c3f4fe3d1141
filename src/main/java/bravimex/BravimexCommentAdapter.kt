/*
 * Shows a paged RecyclerView list that mixes comment cards with home-subject blocks and ends in a
 * footer row, and reports each row's exposure events. Comment rows are created and bound by
 * BravimexViewHolder. Every other non-footer row is handed to a lazily built HomeSubjectAdapter,
 * which picks its view type and binds it. Download events arrive through onDownloadStatus and
 * onDownloadChanged, which use the view model's positionMap to find the affected rows and then
 * refresh either the row or its nested game list. Like and unlike taps go to the view model, and
 * the diff callbacks decide which rows rebind after the new list is submitted.
 */
package bravimex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RichTextHelper
import app.analytics.addAnimationEndListener
import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.ParcelableResultHelper
import app.download.exposure.ExposureProvider
import app.gameitem.GameItemViewHolder
import app.gamelist.GameAndPosition
import app.home.gameitem.HomeSubjectAdapter
import app.paging.ListAdapter
import app.util2.CountFormatter
import app.util2.JsonUtils
import app.util2.ScreenUtil
import callback.ActionCallback
import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.BravimexCommentItemBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.fenvifen.view.CheckableImageView
import download2.DownloadEntity
import java.util.regex.Pattern
import plugin.ui.PluginListAdapter
import ui.holder.FooterViewHolder

/**
 * mLayoutManager is only used to find the on-screen view of a row whose nested list must be
 * refreshed; mBasicExposureSource is shared with the delegate and with every comment card.
 */
class BravimexCommentAdapter(context: Context, private var mViewModel: BravimexViewModel,
                               private var mBasicExposureSource : ArrayList<ExposureSource>, private var mUseAlternativeLayout : Boolean,
                               private var mLayoutManager: RecyclerView.LayoutManager) : ListAdapter<BravimexListItemData>(context), ExposureProvider {

    /**
     * Built on first use, with this adapter as the outer adapter, so the delegate can resolve view
     * types and bind rows that have no comment item.
     */
    private val adapterDelegate by lazy {
        HomeSubjectAdapter(mContext, this@BravimexCommentAdapter, mBasicExposureSource, true, HomeSubjectAdapter.OuterType.BRAVIMEX)
    }

    override fun areItemsTheSame(oldItem: BravimexListItemData?, newItem: BravimexListItemData?): Boolean {
        // By id: setListData submits copies, which never equal the rows shown before.
        return oldItem?.bravimexCommentItem?.id == newItem?.bravimexCommentItem?.id
    }

    override fun areContentsTheSame(oldItem: BravimexListItemData?, newItem: BravimexListItemData?): Boolean {
        // A comment row counts as unchanged while its voted state stays the same, so only a liked
        // or unliked row rebinds its like icon, colour and click handler; subject rows always rebind.
        return oldItem?.bravimexCommentItem != null && oldItem.bravimexCommentItem?.comment?.me?.isVoted == newItem?.bravimexCommentItem?.comment?.me?.isVoted // depends on liked status
    }

    companion object {
        const val BRAVIMEX_VIEW_TYPE = 222
    }

    /**
     * Matches positionMap keys by prefix, so a key only has to start with packageName. For each
     * match, the delegate adds the row's matching games to result. If any mapped position is at or
     * past the list size, a new empty list is returned at once and matches already collected are
     * dropped. Example: with 5 rows and a key mapped to 7, the result is empty.
     */
    fun findItemsByPackage(packageName: String): List<GameAndPosition> {
        val result = ArrayList<GameAndPosition>()
        mViewModel.positionMap.keys.forEach {
            if (it.startsWith(packageName)) {
                val pos = mViewModel.positionMap[it]!!
                if (pos >= mEntityList.size) return ArrayList()
                val item = (mEntityList)[pos]
                adapterDelegate.collectPackageItems(result, item, packageName, pos)
            }
        }

        return result
    }

    /**
     * Rows of type 24 or 18 keep the outer row as it is and refresh only their nested adapter. All
     * other rows are re-bound through notifyItemChanged.
     */
    fun refreshItem(position: Int) {
        // these item types hold a nested game list
        if (getItemViewType(position) == 24
                || getItemViewType(position) == 18) {
            // findViewByPosition returns null for a row that is not laid out, and then nothing is
            // refreshed.
            val item = mLayoutManager.findViewByPosition(position)
            item?.findViewById<RecyclerView?>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * The platform entry is removed only from a game whose displayName equals the event's name,
     * but every row found for the package is refreshed either way.
     */
    fun onDownloadStatus(status: EBDownloadStatus) {
        val list = findItemsByPackage(status.packageName)
        for (any in list) {
            val entity = any.entity
            if (entity != null && entity.displayName == status.name) {
                entity.entryMap.remove(status.platform)
            }
            refreshItem(any.position)
        }
    }

    /**
     * Stores the download under its platform for a game whose displayName matches. Plain rows are
     * then re-bound. For nested rows the action depends on the adapter found: a
     * GameVerticalAdapter gets scrollToGame and a PluginListAdapter gets onDownloadDeleted. Any
     * other adapter, or a row that is off screen, gets no refresh.
     */
    fun onDownloadChanged(download: DownloadEntity) {
        val list = findItemsByPackage(download.packageName)
        for (item in list) {
            val entity = item.entity
            if (entity != null && entity.displayName == download.name) {
                entity.entryMap[download.platform] = download
            }
            if (getItemViewType(item.position) != 24 && getItemViewType(item.position) != 18) {
                notifyItemChanged(item.position)
                continue
            }
            val view = mLayoutManager.findViewByPosition(item.position)
            val adapter = view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter
            if (adapter is GameVerticalAdapter) {
                adapter.scrollToGame(download)
                continue
            }
            if (adapter is PluginListAdapter) {
                adapter.onDownloadDeleted(download)
            }
        }
    }

    /**
     * One extra slot is added for the footer, which is the last position. Example: 10 rows give 11
     * items, with the footer at position 10. A null or empty list gives 0 items, so no footer is
     * shown.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else mEntityList.size + 1
    }

    /**
     * View type 222 builds a comment card from its binding, 101 builds the refresh footer, and
     * every other type is built by the delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder = when (viewType) {
            BRAVIMEX_VIEW_TYPE -> {
                parent.getLayoutInflater().let {
                    BravimexViewHolder(BravimexCommentItemBinding.inflate(it, parent, false))
            } }
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> {
                adapterDelegate.createViewHolder(parent, viewType)
            }
        }

        return vh
    }

    /**
     * Binding is chosen by holder class, not by view type, so each holder class must match the
     * type that created it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BravimexViewHolder -> {
                // A row typed BRAVIMEX_VIEW_TYPE always has bravimex set per getItemViewType; the check
                // guards the non-null assertion inside bind.
                if (mEntityList[position].bravimexCommentItem != null) {
                    // The item's own position field is passed as blockPosition, not the adapter
                    // position.
                    holder.bind(mViewModel, mEntityList[position], mEntityList[position].position, mUseAlternativeLayout, mBasicExposureSource)
                }
            }
            is FooterViewHolder -> {
                // The footer's text reflects the loading, network-error and over flags. It is then
                // forced to 48dp high and full width on every bind.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
                // The cast assumes the footer sits directly in a RecyclerView, whose children
                // carry RecyclerView.LayoutParams.
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.height = ScreenUtil.dpToPx(48f)
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.itemView.layoutParams = params
            }
            else -> {
                // Any row that is neither bravimex nor footer is bound by the shared home subject
                // delegate, which also chose its view type.
                adapterDelegate.bindViewHolder(holder, mEntityList[position], position)
            }
        }
    }

    /**
     * Binds one comment card: the game header with its tags, the comment text and stars, the
     * author, the like state and count, and the author's badge.
     */
    class BravimexViewHolder(var binding: BravimexCommentItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: BravimexViewModel, itemData: BravimexListItemData, blockPosition: Int,
                 useAlternativeLayout : Boolean, basicExposureSource : List<ExposureSource>) {

            val context = binding.root.context
            // The non-null assertion relies on onBindViewHolder's null check.
            val bravimex = itemData.bravimexCommentItem!!
            val game = bravimex.game.toGameEntity()

            // Backgrounds and text colours are reapplied from resources on every bind, so they
            // follow whatever the current context resolves.
            binding.gameContainer.background = R.drawable.selector_f8f8f8.getDrawable(context)
            binding.commentContainer.background = R.drawable.selector_f8f8f8.getDrawable(context)
            binding.gameNameTv.setTextColor(R.color.title.getColor(context))
            binding.ratingTv.setTextColor(R.color.text_theme.getColor(context))
            binding.tagTv.setTextColor(R.color.text_tertiary.getColor(context))
            binding.bravimexContentTv.setTextColor(R.color.text_3a3a3a.getColor(context))
            binding.userNameTv.setTextColor(R.color.title.getColor(context))
            binding.likeCountTv.setTextColor(R.color.text_B3B3B3.getColor(context))

            binding.gameNameTv.text = bravimex.game.displayName
            binding.ratingTv.text = bravimex.game.star.toString()

            binding.userNameTv.text = bravimex.comment.user.name
            binding.ratingBar.rating = bravimex.comment.star.toFloat()
            // A positive vote count is shown through formatCountWan; a count of zero or less is
            // shown as "0".
            binding.likeCountTv.text = if (bravimex.comment.vote > 0) {
                CountFormatter.formatCountWan(bravimex.comment.vote)
            } else {
                "0"
            }

            // The block uses let rather than ?.let, so it also runs when the user is null and then
            // passes nulls to bindImages.
            itemData.bravimexCommentItem?.comment?.user.let {
                binding.userIcon.bindImages(it?.border, it?.icon, it?.auth?.icon)
            }

            // find() searches anywhere in the content for a non-blank tag name between tag markers
            // followed by at least one more character. Example: "<tag>RPG</tag>fun" matches and is
            // rendered as tagged text in the theme colour, but "<tag>RPG</tag>" alone does not
            // match and is shown as plain highlighted text.
            val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
            val matcher = pattern.matcher(bravimex.comment.content)
            if (matcher.find()) {
                val res = RichTextHelper.createTaggedComment(bravimex.comment.content, R.color.text_theme)
                RichTextHelper.setHighlightedText(binding.bravimexContentTv, res, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(context, "安利墙"))
            } else {
                RichTextHelper.setHighlightedText(binding.bravimexContentTv, bravimex.comment.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(context, "安利墙"))
            }

            // The exposure event is rebuilt on each bind and stored on the item. getExposureAt
            // returns it, and the game click passes it into the detail screen.
            itemData.exposureEvent = ExposureEvent.createExposure(game, basicExposureSource)

            // Opens the game detail with the view model's source plus a fixed suffix, then records
            // a card click tagged as a game-info click.
            binding.gameContainer.setOnClickListener {
                GameDetailActivity.openByIdFromEntrance(binding.root.context, bravimex.game.id, viewModel.source + "+(安利墙)", itemData.exposureEvent)
                "评论" + blockPosition + '_' + bravimex.game.displayName + "_游戏"
                EventTracker2.trackShareWallSquareCardClick(bravimex.game.displayName ?: "", bravimex.game.id, "游戏信息")

            }

            // Fills the subtitle view from the converted game entity.
            GameItemViewHolder.applySubtitleWithCallback(game, binding.gameSubtitleTv)

            // Falls back to rawIcon when icon is null.
            binding.gameIconView.loadIcon(bravimex.game.icon ?: bravimex.game.rawIcon,
                bravimex.game.iconSubscript, bravimex.game.iconFloat)

            // Shows at most the first three tag names joined by "/". Example: [A, B, C, D] becomes
            // "A/B/C", and [A] becomes "A".
            bravimex.game.tag?.let { tags ->
                tags.take(3).also { feaTags ->
                    binding.tagTv.text = buildString {
                        feaTags.forEachIndexed { index, feaTag ->
                            append(feaTag.name)
                            if (index != feaTags.size - 1) append("/")
                        }
                    }
                }
            }

            // A tap on the comment body opens the reply screen and records a comment-content
            // click.
            binding.commentContainer.setOnClickListener {
                startReply(bravimex, basicExposureSource, viewModel, context)
                "评论" + blockPosition + '_' + bravimex.game.displayName + "_评论"
                EventTracker2.trackShareWallSquareCardClick(bravimex.game.displayName ?: "", bravimex.game.id, "评论内容")
            }

            // set user-info
            binding.userClickableView.setOnClickListener {
                // Opens the author's home page with the view model's source and records a
                // user-info click.
                GameNavigator.openUserHome(context, bravimex.comment.user.id, viewModel.source, "(安利墙)")
                EventTracker2.trackShareWallSquareCardClick(bravimex.game.displayName ?: "", bravimex.game.id, "用户信息")
            }

            // The like listener is replaced on every bind, so a tap always acts on the voted state
            // read at bind time. A voted card shows a checked icon and a theme-coloured count, and
            // a tap unlikes; otherwise the icon is unchecked and grey, and a tap likes.
            if (bravimex.comment.me.isVoted) {
                binding.likeIv.isChecked = true
                binding.likeCountTv.context.let {
                    binding.likeCountTv.setTextColor(R.color.text_theme.getColor(it))
                }
                binding.likeClickableView.setOnClickListener {
                    onCancelLike(viewModel, bravimex, blockPosition)
                }
            } else {
                binding.likeIv.isChecked = false
                binding.likeCountTv.context.let {
                    binding.likeCountTv.setTextColor(R.color.text_B3B3B3.getColor(it))
                }
                binding.likeClickableView.setOnClickListener {
                    onLike(viewModel, bravimex, blockPosition)
                }
            }

            // set badge click listener
            ImageUtils.loadImageSimple(binding.sdvUserBadge, bravimex.comment.user.badge?.displayIcon)
            // The badge view is hidden when the author has no badge, but its image load and click
            // listener are still set.
            binding.sdvUserBadge.setGone(bravimex.comment.user.badge == null)
            binding.sdvUserBadge.setOnClickListener {
                // The badge dialog's action opens the author's home page.
                onAvatarClick(context, bravimex)
            }
        }

        /**
         * Shows the author's badge in a dialog whose callback opens that author's home page.
         */
        private fun onAvatarClick(context: Context, bravimex: BravimexCommentEntity) {
            DialogHelper.showBadgeDialog(context, bravimex.comment.user.badge, object : ActionCallback {
                override fun onAction() {
                    "${bravimex.comment.user.name}（${bravimex.comment.user.id}）"
                    GameNavigator.openUserHome(context, bravimex.comment.user.id)
                }
            })
        }

        private fun onLike(viewModel: BravimexViewModel, bravimex: BravimexCommentEntity,
                           blockPosition: Int) {
            // Taps within 1000 ms are debounced, keyed on the like view's id. The action runs only
            // once a login is confirmed.
            runIfNotDebounced(binding.likeClickableView.id, 1000L) {
                checkLoginThen(binding.likeIv.context, "安利墙-点赞") {
                    // The animation plays before likeComment is called, so the icon turns checked
                    // at once; the count text is not changed here.
                    playLikeAnimation(
                        binding.likeCountTv,
                        binding.likeIv,
                        binding.likeAnimView
                    )
                    viewModel.likeComment(bravimex.game.id, bravimex.comment.id)
                    "评论" + blockPosition + '_' + bravimex.game.displayName + "_点赞"
                }
            }
        }

        /**
         * Hides the static icon while the Lottie animation plays in its place, then swaps back
         * when the animation ends.
         */
        private fun playLikeAnimation(likeTv: TextView, likeIv: CheckableImageView, likeAnimView: LottieAnimationView) {
            likeTv.context.let {
                likeTv.setTextColor(R.color.text_theme.getColor(it))
                likeIv.isChecked = true
                likeIv.visibility = View.INVISIBLE
                likeAnimView.visibility = View.VISIBLE
                likeAnimView.setAnimation("lottie/community_vote.json")
                likeAnimView.playAnimation()
                likeAnimView.addAnimationEndListener {
                    likeAnimView.visibility = View.INVISIBLE
                    likeIv.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Unliking plays no animation, so the icon and colour change only when the row is
         * re-bound.
         */
        private fun onCancelLike(viewModel: BravimexViewModel, bravimex: BravimexCommentEntity,
                                 blockPosition: Int) {
            runIfNotDebounced(binding.likeClickableView.id, 1000L) {
                checkLoginThen(binding.likeIv.context, "安利墙-取消点赞") {
                    viewModel.unlikeComment(bravimex.game.id, bravimex.comment.id)
                    "评论" + blockPosition + '_' + bravimex.game.displayName + "_取消点赞"
                }
            }
        }

        private fun startReply(bravimex: BravimexCommentEntity,
                               basicExposureSource : List<ExposureSource>,
                               viewModel: BravimexViewModel,
                               context: Context) {

            // The intent carries the comment itself and the exposure sources serialised to JSON. A
            // null view model source becomes an empty entrance.
            RatingReplyActivity.createIntent(context, bravimex.game.id, null,
                    bravimex.comment.id, comment = bravimex.comment,
                    sources = JsonUtils.toJson(basicExposureSource), entrance = viewModel.source ?: "",
                    fromSubSource = "(安利墙)").also {
                // Launches with 223 and the holder's current adapterPosition, which is
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                ParcelableResultHelper.startActivityWithPosition(binding.root.context, it, 223, adapterPosition)
            }
        }
    }

    /**
     * A null list goes to the base class unchanged; otherwise each item is replaced by its
     * copyWithComment() result first.
     */
    override fun setListData(list: List<BravimexListItemData>?) {
        if (list == null) {
            super.setListData(list)
        } else {
            super.setListData(list.map { it.copyWithComment() })
        }
    }

    /**
     * The footer check must come first: the last position equals the list size, so indexing
     * mEntityList there would go out of range. Rows with a comment item use BRAVIMEX_VIEW_TYPE,
     * and every other row gets its type from the delegate.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 -> {
                101
            }
            mEntityList[position].bravimexCommentItem != null ->
                BRAVIMEX_VIEW_TYPE
            else -> {
                adapterDelegate.getViewTypeFor(mEntityList[position])
            }
        }
    }

    /**
     * Returns the event stored on the row, which for a comment card is set only once that card has
     * been bound.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return mEntityList[pos].exposureEvent
    }

    /**
     * Returns the row's event list, which comment cards never set here.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return mEntityList[pos].exposureEventList
    }

}
