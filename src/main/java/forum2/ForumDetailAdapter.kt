/*
 * Turns a paged list of AnswerEntity items into a forum detail feed: a header row at position 0,
 * entity rows, and a footer row at the last position. onCreateViewHolder picks a holder by the
 * type from getItemViewType. onBindViewHolder rewrites each entity's type, questions and bbs id
 * according to path, binds it, and sets a click that logs an EventTracker2 event and opens the
 * detail screen for the rewritten type. The header's segmented filter and onTabSelected share
 * selectedTabIndex, and the chosen tab label is passed out through onCheckCallback.
 */
package forum2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.paging.ListAdapter
import app.sync.PageItemSource
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.view.SegmentedFilterView
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.ItemForumArticleHeadBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import forum3.CommunityAnswerViewHolder
import ui.holder.FooterViewHolder

/**
 * path decides the tab labels, the header text and how entity types are rewritten; onCheckCallback
 * receives the label of the tab the user picks.
 */
class ForumDetailAdapter(
    context: Context,
    val bbsId: String,
    val entrance: String,
    val path: String,
    val viewModel: AnswerListViewModel,
    val onCheckCallback: (String) -> Unit
) : ListAdapter<AnswerEntity>(context), PageItemSource {

    /**
     * Builds the entrance string from entrance and path, a 1-based ordinal and a forum type label,
     * then branches on entity.type. The holder casts assume a CommunityAnswerViewHolder, which
     * holds because only COMMUNITY rows set this click listener.
     */
    private fun onItemClick(entity: AnswerEntity, position: Int, tabEntrance: String, holder: RecyclerView.ViewHolder, view: View) {
        val entranceName = BaseActivity.joinEntranceAndPath(entrance, this.path)
        val userId = entity.user.id ?: ""
        val dataId = entity.id
        // The ordinal is 1-based, so a row bound with mPosition 0 is reported as 1.
        val ordinal = position + 1
        // Only the exact value "official_bbs" selects the first label; any other value, including
        // empty, selects the second.
        val forumType = if (entity.bbs.type == "official_bbs") {
            "综合论坛"
        } else {
            "游戏论坛"
        }
        // Types not matched by any branch neither log an event nor navigate.
        when (entity.type) {
            "question" -> {
                EventTracker2.trackCommentInteraction("click_forum_detail_content", userId, dataId, "提问帖", ordinal, bbsId, forumType, tabEntrance)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(entranceName)
                    mapEntranceTab(entranceName)
                }
                // For questions, the entity's own id is used as the question id.
                mContext.startActivity(NewQuestionDetailActivity.createQuestionIntentNoScroll(mContext, entity.id, entranceName, this.path, "论坛详情-信息流"))
            }

            "answer" -> {
                EventTracker2.trackCommentInteraction("click_forum_detail_content", userId, dataId, "提问帖评论", ordinal, bbsId, forumType, tabEntrance)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(entranceName)
                    mapEntranceTab(entranceName)
                }
                // An answer screen needs the parent question id; a null id is passed as an empty
                // string.
                mContext.startActivity(
                    NewQuestionDetailActivity.createAnswerIntent(
                        mContext,
                        entity.questions.id ?: "",
                        entity.id,
                        entranceName,
                        this.path,
                        "论坛详情-信息流"
                    )
                )
            }

            "community_article" -> {
                EventTracker2.trackCommentInteraction("click_forum_detail_content", userId, dataId, "帖子", ordinal, bbsId, forumType, tabEntrance)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(entranceName)
                    mapEntranceTab(entranceName)
                }
                // entity.id!! throws if the id is null on this branch.
                mContext.startActivity(
                    ArticleDetailActivity.createIntent(mContext, CommunityEntity(bbsId), entity.id!!, entranceName, this.path, sourceEntrance = "论坛详情-信息流")
                )
            }
            "video" -> {
                EventTracker2.trackCommentInteraction("click_forum_detail_content", userId, dataId, "视频帖", ordinal, bbsId, forumType, tabEntrance)
                (holder as CommunityAnswerViewHolder).apply {
                    normalizeEntrance(entranceName)
                    mapEntranceTab(entranceName)
                }
                // The video screen gets the adapter's bbsId, not the entity's bbs id.
                SolmeRoDetailActivity.createIntent(mContext, entity.id, bbsId, "论坛详情-信息流").let {
                    mContext.startActivity(it)
                }
            }
        }
    }

    /**
     * Tab labels for non-video paths; selectedTabIndex indexes into this list.
     */
    var replyTabs: List<String> = listOf("回复", "发布")
    /**
     * Tab labels used only when path is "视频".
     */
    var recommendTabs: List<String> = listOf("推荐", "发布")

    /**
     * The "视频" path starts on index 1 and every other path starts on index 0.
     */
    var selectedTabIndex: Int = if (path == "视频") 1 else 0

    /**
     * Stores the index so that rebinding the header keeps the selection. It picks the label from
     * the same list that bindHeaderViewHolder shows, so an index outside that list throws.
     */
    private fun onTabSelected(index: Int) {
        selectedTabIndex = index
        val selectedTab = if (this.path == "视频") {
            recommendTabs[index]
        } else {
            replyTabs[index]
        }
        onCheckCallback.invoke(selectedTab)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ItemViewType.COMMUNITY -> {
                // mPosition is used for the divider, the bindAnswer position and the click
                // ordinal.
                val mPosition = position - 1 // 给HeaderView的位置
                val answer = mEntityList[position]
                // Non-answer items get a Questions object built from their own fields, so they
                // carry the same question data as answers when bound.
                if (answer.type != "answer") {
                    answer.questions = Questions().apply {
                        id = answer.id
                        title = answer.title
                        description = answer.description
                        answerCount = answer.count.answer
                    }
                }
                // These rewrites change the list entity itself, so they persist. "精华" converts
                // only non-answer, non-video items, while "问答" and "视频" override every type.
                if (path == "精华" && answer.type != "answer" && answer.type != "video") {
                    answer.type = "community_article"
                }
                if (path == "问答") {
                    answer.type = "question"
                }
                if (path == "视频") {
                    answer.type = "video"
                }
                // An empty forum id is filled with the adapter's bbsId so later screens receive a
                // forum id.
                if (answer.bbs.id.isEmpty()) {
                    answer.bbs.id = bbsId
                }
                (holder as CommunityAnswerViewHolder).binding.run {
                    // Hides the forum name, hides the top divider only on the first entity row,
                    // and stretches the vote/comment bar to full width with no side margins.
                    forumNameLl.visibility = View.GONE
                    topLine.setGone(mPosition == 0)
                    val params = includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.leftMargin = 0
                    params.rightMargin = 0
                    includeVoteAndComment.root.layoutParams = params
                }
                // For example, path "问答" gives "问答tab".
                val tabEntrance = "${this.path}tab"
                holder.bindAnswer(answer, entrance, this@ForumDetailAdapter.path, mPosition)
                // The listener captures answer and mPosition as they were at bind time.
                holder.itemView.setOnClickListener {
                    onItemClick(answer, mPosition, tabEntrance, holder, it)
                }
            }
            ItemViewType.HEADER -> {
                if (holder is HeaderViewHolder) {
                    bindHeaderViewHolder(holder)
                }
            }
            ItemViewType.FOOTER -> (holder as FooterViewHolder).apply {
                // The footer state comes from the base adapter's loading, network-error and
                // finished flags.
                initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                hint.setTextSize(12f)
                hint.setTextColor(ContextCompat.getColor(mContext, com.gh.gamecenter.common.R.color.aaaaaa))
            }
        }
    }

    private fun bindHeaderViewHolder(header: HeaderViewHolder) {
        // Path "全部" shows the view model's section name; any other path shows itself, followed by
        // the suffix added below.
        val headText = if (path == "全部") {
            viewModel.section.name
        } else {
            path
        }
        header.binding.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
        header.binding.articleListHeadTv.setTextColor(getColor(R.color.text_primary, mContext))
        header.binding.articleListHeadTv.text = "${headText}列表"
        // The sort filter is shown for every path except "精华".
        if (path != "精华") {
            header.binding.orderSfv.visibility = View.VISIBLE
            header.binding.orderSfv.run {
                setContainerBackground(getDrawable(com.gh.gamecenter.common.R.drawable.button_round_f5f5f5, mContext))
                setIndicatorBackground(getDrawable(com.gh.gamecenter.common.R.drawable.bg_game_collection_sfv_indicator, mContext))
                val selectedText = getColor(R.color.text_secondary, mContext)
                val unSelectedText = getColor(R.color.text_tertiary, mContext)

                updateTextColors(selectedText, unSelectedText)
                // Uses the same list choice as onTabSelected, so the index reported by the view
                // matches the label sent to onCheckCallback.
                val items = if (path == "视频") recommendTabs else replyTabs
                // Passing selectedTabIndex restores the last choice each time the header is
                // rebound.
                setItems(items, selectedTabIndex)
                setOnCheckedCallback(object : SegmentedFilterView.OnCheckedListener {
                    override fun onChecked(index: Int) {
                        onTabSelected(index)
                    }
                })
            }
        } else {
            header.binding.orderSfv.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemViewType.HEADER -> {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; null is the receiver of a static call, and false leaves attaching to
                // the RecyclerView.
                val binding = ItemForumArticleHeadBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.getLayoutInflater(), parent, false) as ItemForumArticleHeadBinding
                HeaderViewHolder(binding)
            }

            ItemViewType.FOOTER -> {
                // attachToRoot is false because the RecyclerView adds the view itself.
                val view = mLayoutInflater.inflate(
                    com.gh.gamecenter.common.R.layout.refresh_footerview,
                    parent,
                    false
                )
                FooterViewHolder(view)
            }

            else -> {
                // The else branch handles COMMUNITY and any other view type.
                val binding =
                    CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item,
                        parent,
                        false))
                CommunityAnswerViewHolder(binding)
            }
        }
    }

    /**
     * Returns null past the end of the list; otherwise it returns the entity keyed by its id, or
     * by an empty string when the id is null.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {

        if (position >= mEntityList.size) {
            return null
        }

        val item = mEntityList[position]
        val entranceWithPosition = item.id ?: ""
        return Pair(entranceWithPosition, item)
    }

    class HeaderViewHolder(val binding: ItemForumArticleHeadBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Compares ids only, so two entities with null ids count as the same item.
     */
    override fun areItemsTheSame(oldItem: AnswerEntity?, newItem: AnswerEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    object ItemViewType {
        const val COMMUNITY = 100
        const val FOOTER = 101
        const val HEADER = 102
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so neither the header nor the footer is shown.
        return if (mEntityList.isNotEmpty()) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    /**
     * Position 0 is always the header and the last position is the footer; every other position is
     * an entity row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                ItemViewType.HEADER
            }
            itemCount - 1 -> {
                ItemViewType.FOOTER
            }
            else -> {
                ItemViewType.COMMUNITY
            }
        }
    }
}
