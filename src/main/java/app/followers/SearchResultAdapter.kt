/*
 * Binds paged search results into a RecyclerView and sends taps on them to the matching detail
 * screen. Every entity fills one content row (view type 100), and one footer row (101) follows
 * them at the end. The entrance string picks between two row layouts: a CommunityAnswerViewHolder
 * row or a ForumSearchViewHolder row. Binding a row reports it to the InteractionTracker once per
 * id through reportLike. A tap logs a search-tab event, starts an activity, then calls
 * reportUnlike. setData replaces the whole list and either refreshes everything, clearing the set
 * of reported ids, or notifies only the range past the old size.
 */
package app.followers

import app.analytics.stripHtml
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.ForumSearchContentListBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import app.analytics.fromHtmlToSpanned
import app.analytics.setGone
import app.analytics.getColor
import app.analytics.dpToPx
import app.analytics.drawableLeft
import app.analytics3.EventTracker2
import app.analytics3.NewsUtils
import app.paging.ListAdapter
import app.sync.PageItemSource
import app.ui2.BaseViewHolder
import app.user.AccountManager
import app.util2.CenteredImageSpan
import app.util2.DateUtils
import app.util2.SpanBuilder
import forum3.CommunityAnswerViewHolder
import ui.holder.FooterViewHolder

class SearchResultAdapter(
    context: Context,
    val viewModel: AnswerSearchViewModel,
    val entrance: String,
    private val eventListener: InteractionTracker
) : ListAdapter<AnswerEntity>(context), PageItemSource {
    companion object {
        const val VIEW_DETAIL_TITLE = "查看论坛详情"
    }

    /**
     * Ids already passed to reportLike, so that scrolling a row back into view does not report it
     * again; cleared only when setData does a full refresh.
     */
    private val exposedAnswerIds = mutableSetOf<String>()

    /**
     * View type 101 gets the footer; every other type gets a row layout chosen by entrance, and
     * onBindViewHolder must cast to that same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> {
                // This entrance comparison must match the one in onBindViewHolder, or the casts
                // there throw ClassCastException.
                if (entrance == "论坛首页+(搜索)") {
                    CommunityAnswerViewHolder(
                        CommunityAnswerItemBinding.bind(
                            mLayoutInflater.inflate(
                                R.layout.community_answer_item,
                                parent,
                                false
                            )
                        ),
                        eventListener
                    )
                } else {
                    ForumSearchViewHolder(ForumSearchContentListBinding.bind(mLayoutInflater.inflate(R.layout.forum_search_content_list, parent, false)))
                }
            }
        }
    }

    /**
     * Content rows read mEntityList[position] directly, which works because the footer is the only
     * extra row and it sits after all the content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when ((getItemViewType(position))) {
            100 -> {
                val item = mEntityList[position]

                // Builds a fresh Questions on every bind from the item's own id, title and answer
                // count, so later code and both click handlers can read item.questions whatever
                // the server sent.
                item.questions = Questions().apply {
                    id = item.id
                    title = item.title
                    answerCount = item.count.answer
                }

                // Checks item.id but stores item.questions.id.orEmpty(); after the assignment
                // above they are the same id, except that a null id is stored as "".
                if (!exposedAnswerIds.any { it == item.id }) {
                    exposedAnswerIds.add(item.questions.id.orEmpty())
                    eventListener.reportLike(item.id, item.type, stripHtml(item.questions.title), position)
                }

                // Layout for the community entrance: the shared answer binding runs first, and the
                // lines after it override its title and content per type.
                if (entrance == "论坛首页+(搜索)") {
                    val vh = (holder as CommunityAnswerViewHolder)
                    vh.bindAnswer(item, entrance, "", position)

                    // Questions hide the body and show the title alone, marked with the ask icon.
                    if (item.type == "question") {
                        vh.binding.content.visibility = View.GONE

                        // The builder starts with two spaces; the image span covers only the first
                        // (0 to 1), and the second space separates the icon from the title
                        // appended after it.
                        vh.binding.title.text = SpannableStringBuilder("  ").apply {
                            setSpan(
                                CenteredImageSpan(mContext, R.drawable.ic_ask_label),
                                0,
                                1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            append((item.questions.title ?: "").fromHtmlToSpanned())
                        }

                    } else {

                        // A video row shows the body only when des is non-empty; other types
                        // always show it.
                        if (item.type == "video") {
                            vh.binding.content.setGone(item.des.isEmpty())
                        } else {
                            vh.binding.content.visibility = View.VISIBLE
                        }

                        // The video label is appended after the title only when the item has both
                        // passed videos and images; otherwise the title is set alone.
                        if (item.passedVideos.isNotEmpty() && item.images.isNotEmpty()) {
                            // SpanBuilder places the label image on index 1 to 2 of its own
                            // two-space string, leaving the first space as a gap after the title.
                            vh.binding.title.text =
                                SpannableStringBuilder().append(item.questions.title?.fromHtmlToSpanned())
                                    .append(
                                        SpanBuilder("  ")
                                            .setImageSpan(1, 2, R.drawable.ic_article_video_label)
                                            .build()
                                    )
                        } else {
                            vh.binding.title.text = item.questions.title?.fromHtmlToSpanned()
                        }
                    }

                    // Any type containing "video" takes its body from des, all others from brief,
                    // both parsed as HTML.
                    vh.binding.content.text =
                        if (item.type.contains("video")) item.des.fromHtmlToSpanned() else item.brief.fromHtmlToSpanned()

                    // Passes the holder along because openDetailFromHolder casts it back to
                    // CommunityAnswerViewHolder to adjust its entrance state.
                    vh.itemView.setOnClickListener {
                        openDetailFromHolder(item, position, holder, it)
                    }
                } else {
                    val vh = holder as ForumSearchViewHolder
                    // Video items in the forum layout show the embedded answer item instead of the
                    // normal container; the two containers toggle visibility opposite to each
                    // other on every bind, so a recycled row never shows both.
                    if (item.type == "video") {

                        vh.binding.run {
                            normalContainer.visibility = View.GONE
                            includedAnswerItem.root.visibility = View.VISIBLE
                            includedAnswerItem.run {
                                questionTitle.setGone(item.type != "answer")
                                questionTitle.text = item.questions.title
                                userName.text = item.user.name
                                userBadgeName.text = item.user.badge?.name
                                ImageUtils.loadImage(userBadgeIcon, item.user.badge?.displayIcon)
                                ImageUtils.loadImage(popularAnswerUserIcon, item.popularAnswer?.user?.icon)
                                userBadgeIcon.setGone(item.user.badge == null)
                                // Hides the follow button when the viewer already follows the
                                // author or is the author.
                                concernBtn.setGone(
                                    item.me.isFollower || item.user.id == AccountManager.getInstance().userId
                                )
                                // The " · " separator is added only when the status label beside
                                // the time is shown, which uses the same follower, pending or fail
                                // condition as statusTv below.
                                time.text =
                                    "${if (item.me.isFollower || item.status == "pending" || item.status == "fail") " · " else ""}${
                                        NewsUtils.getRelativeDate(item.time!!)
                                    }"
                                statusTv.setGone(
                                    item.status != "pending" && item.status != "fail" && !item.me.isFollower
                                )
                                // Follower status wins over pending, and pending wins over fail;
                                // the text, color and left icon below use this same order.
                                statusTv.setText(
                                    if (item.me.isFollower) R.string.follow_status else if (item.status == "pending") R.string.content_pending_status else R.string.fail_status
                                )
                                statusTv.setTextColor(
                                    if (item.me.isFollower) R.color.theme_alpha_80.getColor(statusTv.context) else if (item.status == "pending") R.color.text_tertiary.getColor(
                                        statusTv.context
                                    ) else R.color.text_CCFF5269.getColor(statusTv.context)
                                )
                                statusTv.drawableLeft(if (item.me.isFollower) R.drawable.ic_forum_follow else if (item.status == "pending") R.drawable.ic_forum_pending else R.drawable.icon_forum_fail)

                                title.setGone(item.type == "answer")
                                // The title comes from the item itself for any type containing
                                // "video", otherwise from the built question; this differs from
                                // the HTML-parsed text in the community layout.
                                title.text = if (item.type.contains("video")) item.title else item.questions.title
                                content.text = if (item.type.contains("video")) item.des else item.brief

                                // The rounded grey background is rebuilt as a new drawable on
                                // every bind; 4dp is converted to pixels for the corner radius.
                                popularAnswerContainer.background = GradientDrawable().apply {
                                    setColor(Color.parseColor("#F5F6F7"))
                                    cornerRadius = 4F.dpToPx().toFloat()
                                }
                                popularAnswerUserName.text = item.popularAnswer?.user?.name
                                popularAnswerContent.text = item.popularAnswer?.brief

                                forumNameTv.text = item.bbs.name

                                // Wraps the included answer item in a new
                                // CommunityAnswerViewHolder on each bind so the shared bindAnswer
                                // logic fills it; the wrapper is not kept after this bind.
                                val answerViewHolder = CommunityAnswerViewHolder(
                                    includedAnswerItem
                                )
                                answerViewHolder.bindAnswer(item, entrance, "", position)

                                // Set after bindAnswer so this tap handler, which opens the video
                                // detail, is the last listener attached to that view.
                                answerViewHolder.itemView.setOnClickListener {
                                    openVideoDetail(item, position, it)
                                }

                            }
                        }

                    } else {

                        // Non-video items use the normal container, so the embedded answer item is
                        // hidden.
                        vh.binding.includedAnswerItem.root.visibility = View.GONE
                        vh.binding.normalContainer.visibility = View.VISIBLE

                        vh.binding.run {

                            // The play icon and the duration share one rule: both show only when
                            // there is at least one passed video.
                            playIv.setGone(item.passedVideos.isEmpty())
                            durationTv.setGone(item.passedVideos.isEmpty())
                            // The duration is read from the first passed video; "00:00" is only a
                            // fallback for the hidden case.
                            durationTv.text =
                                if (item.passedVideos.isNotEmpty()) item.passedVideos[0].duration else "00:00"

                            durationTv.background = GradientDrawable().apply {
                                setColor(R.color.black_alpha_60.getColor(mContext))
                                cornerRadius = 2F.dpToPx().toFloat()
                            }

                            // Default count line of comments and votes, which the question branch
                            // below replaces.
                            countTv.text = "${item.count.comment}评论 · ${item.count.vote}点赞"

                            // A null time is formatted as timestamp 0 rather than failing.
                            timeTv.text = DateUtils.formatTimestamp(item.time ?: 0L, "yyyy-MM-dd")

                            if (item.type == "question") {
                                // Questions show the sum of answers and replies as their comment
                                // count, e.g. 3 answers and 2 replies give "5评论".
                                vh.binding.countTv.text =
                                    "${item.count.answer + item.count.reply}评论"
                                vh.binding.contentTv.visibility = View.GONE
                                // Same icon-before-title span layout as in the community layout: a
                                // two-space prefix with the ask icon on index 0 to 1.
                                vh.binding.titleTv.text = SpannableStringBuilder().apply {
                                    append("  ")
                                    setSpan(
                                        CenteredImageSpan(mContext, R.drawable.ic_ask_label),
                                        0,
                                        1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    append((item.questions.title ?: "").fromHtmlToSpanned())
                                }
                            } else {
                                vh.binding.contentTv.visibility = View.VISIBLE
                                vh.binding.titleTv.text =
                                    item.questions.title?.fromHtmlToSpanned()
                            }

                            // The thumbnail prefers the first video's poster, then the first
                            // image, and is hidden when there are neither.
                            if (item.passedVideos.isNotEmpty()) {
                                ImageUtils.loadImage(image, item.passedVideos[0].poster, false)
                                image.visibility = View.VISIBLE
                            } else if (item.images.isNotEmpty()) {
                                image.visibility = View.VISIBLE
                                ImageUtils.loadImage(image, item.images[0], false)
                            } else {
                                image.visibility = View.GONE
                            }

                            // The brief is set for every type, including questions whose contentTv
                            // was just hidden.
                            vh.binding.contentTv.text = item.brief.fromHtmlToSpanned()

                            vh.itemView.setOnClickListener {
                                openDetailFromSearch(item, position, it)
                            }
                        }
                    }
                }
            }
            // The footer shows the adapter's current loading, network-error or end-of-list state,
            // with its hint restyled at 12sp in a grey color.
            101 -> {
                (holder as FooterViewHolder).apply {
                    initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                    hint.run {
                        textSize = 12F
                        setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles taps in the community layout only, since it casts the holder to
     * CommunityAnswerViewHolder. Each branch logs a search-tab event with a one-based rank
     * (position + 1), updates the holder's entrance state with the joined entrance path, and
     * starts the detail activity for its type.
     */
    private fun openDetailFromHolder(item: AnswerEntity, position: Int, holder: RecyclerView.ViewHolder?, v: View?) {
        val tab = BaseActivity.joinEntranceAndPath(entrance, "")
        // Official forums and all other forum types get different section labels in the tracking
        // event.
        val section = if (item.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
        // "community_article" opens an article, "video" opens the video detail, and every other
        // type, including "question", opens the question detail.
        when (item.type) {
            "community_article" -> {
                EventTracker2.trackSearchTabEvent("内容tab", item.bbs.id, section, item.id.orEmpty(), "帖子", item.user.id ?: "", viewModel.searchKey, position + 1)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(tab)
                    mapEntranceTab(tab)
                }
                "${item.title}（${item.id}）"

                // The article intent force-unwraps item.id, so this branch needs a non-null id;
                // the question branch below falls back to "".
                mContext.startActivity(
                    ArticleDetailActivity.createIntentWithColumn(
                        mContext,
                        CommunityEntity(item.bbs.id),
                        item.id!!,
                        entrance,
                        "",
                        null,
                        "社区-搜索-内容榜单"
                    )
                )
            }
            "video" -> {
                EventTracker2.trackSearchTabEvent("内容tab", item.bbs.id, section, item.id.orEmpty(), "视频帖", item.user.id ?: "", viewModel.searchKey, position + 1)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(tab)
                    mapEntranceTab(tab)
                }
                "${item.title}（${item.id}）"
                mContext.startActivity(
                    SolmeRoDetailActivity.createIntent(
                        mContext,
                        item.id,
                        item.bbs.id,
                        "社区-搜索-内容榜单"
                    )
                )
            }
            else -> {
                EventTracker2.trackSearchTabEvent("内容tab", item.bbs.id, section, item.id.orEmpty(), "提问帖", item.user.id ?: "", viewModel.searchKey, position + 1)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(tab)
                    mapEntranceTab(tab)
                }
                "${item.title}（${item.id}）"
                mContext.startActivity(
                    NewQuestionDetailActivity.createQuestionIntentNoScroll(
                        mContext,
                        item.id ?: "",
                        entrance,
                        "",
                        "社区-搜索-内容榜单"
                    )
                )
            }
        }
        // Runs after the activity has been started, whichever branch was taken.
        eventListener.reportUnlike(item.id, item.type, stripHtml(item.questions.title), position)
    }

    /**
     * Tap handler for the forum layout's normal rows; it logs with an empty tab name and needs no
     * holder, since it changes no holder state.
     */
    private fun openDetailFromSearch(item: AnswerEntity, position: Int, v: View?) {
        val section = if (item.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
        when (item.type) {
            "community_article" -> {
                EventTracker2.trackSearchTabEvent("", item.bbs.id, section, item.id.orEmpty(), "帖子", item.user.id ?: "", viewModel.searchKey, position + 1)
                // Article and question rows here pass a different source label from the community
                // layout, while the video branch below reuses the community label.
                mContext.startActivity(
                    ArticleDetailActivity.createIntentWithColumn(
                        mContext,
                        CommunityEntity(item.bbs.id),
                        item.id!!,
                        entrance,
                        "",
                        null,
                        "论坛-搜索-搜索结果"
                    )
                )
            }
            "video" -> {
                EventTracker2.trackSearchTabEvent("", item.bbs.id, section, item.id.orEmpty(), "视频帖", item.user.id ?: "", viewModel.searchKey, position + 1)
                mContext.startActivity(
                    SolmeRoDetailActivity.createIntent(
                        mContext,
                        item.id,
                        item.bbs.id,
                        "社区-搜索-内容榜单"
                    )
                )
            }
            else -> {
                EventTracker2.trackSearchTabEvent("", item.bbs.id, section, item.id.orEmpty(), "提问帖", item.user.id ?: "", viewModel.searchKey, position + 1)
                mContext.startActivity(
                    NewQuestionDetailActivity.createQuestionIntentNoScroll(mContext, item.id.orEmpty(), entrance, "", "论坛-搜索-搜索结果")
                )
            }
        }
        eventListener.reportUnlike(item.id, item.type, stripHtml(item.questions.title), position)
    }

    /**
     * Tap handler for the embedded answer item of video rows; unlike the other two handlers it
     * reports before starting the activity, and it logs no search-tab event.
     */
    private fun openVideoDetail(item: AnswerEntity, position: Int, v: View?) {
        eventListener.reportUnlike(item.id, item.type, stripHtml(item.questions.title), position)
        mContext.startActivity(
            SolmeRoDetailActivity.createIntent(
                mContext,
                item.id,
                item.bbs.id,
                "社区-搜索-内容榜单"
            )
        )
    }

    /**
     * Replaces the list with a copy of updateData and uses the old size to choose between a full
     * refresh and a range update.
     */
    override fun setData(updateData: MutableList<AnswerEntity>) {
        var positionStart = 0

        if (mEntityList != null && mEntityList.size > 0) {
            positionStart += mEntityList.size
        }

        mEntityList = ArrayList(updateData)

        // Full refresh, which also clears the reported ids, happens when the old list was empty,
        // when the new list is shorter than the old one, or when the view model reports page 2.
        // Otherwise only the new tail is notified: old size 20 and new size 40 give
        // notifyItemRangeChanged(20, 20).
        if (positionStart == 0 || positionStart > updateData.size || viewModel.getPageNumber() == 2) {
            exposedAnswerIds.clear()
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(positionStart, updateData.size - positionStart)
        }
    }

    /**
     * An empty list yields zero rows, so no footer appears until there is at least one item.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    // The last position is the footer (101), all others are content items (100)
    override fun getItemViewType(position: Int): Int {
        // Because getItemCount adds one row after the items, position itemCount - 1 equals
        // mEntityList.size, one past the last entity.
        return if (position == itemCount - 1) 101 else 100
    }

    /**
     * Holder for the forum search layout; it exposes the binding so onBindViewHolder can reach
     * both the normal and the embedded answer views.
     */
    class ForumSearchViewHolder(val binding: ForumSearchContentListBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * Pairs each entity with its id (or "" when null) for the PageItemSource; the footer position
     * and anything beyond it return null.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {
        if (position >= mEntityList.size) return null
        val item = mEntityList[position]
        return Pair(item.id ?: "", item)
    }
}
