/*
 * Displays a paged feed that mixes personal history entries with answer and article entries. Each
 * row is bound through a helper view holder, and clicks go to PersonalHistoryViewModel. Each
 * item's getItemType picks its view holder. A scroll listener asks the view model for the next
 * page when scrolling stops on the last row. The listener is attached only while the adapter is on
 * a RecyclerView. Load state comes back through setLoadStatus, which rebinds the last row so a
 * footer there shows the new state.
 */
package community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import forum3.CommunityAnswerViewHolder
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.RecyclerInvalidBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.Questions
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.fans.PersonalHistoryViewHolder
import follow.feed.FollowDynamicBbsItem
import follow.feed.FollowDynamicItemBase
import follow.feed.FollowDynamicPersonalItem
import follow.feed.FollowEmptyItem
import app.paging.LoadState
import app.follow.feed.LoadMoreFooterViewHolder
import app.follow.feed.RecyclerInvalidViewHolder
import app.attention.PersonalHistoryViewModel

class HistoryAnswerAdapter(private val context: Context, private val viewModel: PersonalHistoryViewModel) :
    ListAdapter<FollowDynamicItemBase, RecyclerView.ViewHolder>(createDiffCallback()) {

    /**
     * Set only between attach and detach; onFooterClick uses it to scroll back to the top.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Stays null until setLoadStatus is first called, so both the paging check and the footer
     * treat it as neither loading, failed nor over.
     */
    private var loadStatus: LoadState? = null

    // Requests the next page once scrolling stops with the last item visible.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Skips empty lists and the loading and over states, so no page is requested
                // during a load or after the end.
                if (itemCount != 0 && loadStatus != LoadState.LIST_LOADING && loadStatus != LoadState.LIST_OVER) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Example: with 20 rows, a page is requested only if row 19 is the last
                    // visible one when scrolling stops.
                    if (lastVisibleItem == itemCount - 1) {
                        viewModel.loadNextPage()
                    }
                }
            }
        }
    }

    class HistoryViewHolder(
        private val context: Context,
        val binding: CommunityAnswerItemBinding,
        private val itemClickCallback: (history: PersonalHistoryEntity, pos: Int) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Built on the first bind and reused for every later bind of this holder, with no
         * synchronization on creation.
         */
        val historyHelper by lazy(LazyThreadSafetyMode.NONE) {
            PersonalHistoryViewHolder(context, binding, itemClickCallback)
        }

        fun bindHistory(historyEntity: PersonalHistoryEntity, entrance: String, pos: Int) {
            historyHelper.bindHistory(historyEntity, entrance, pos)
        }
    }

    class AnswerViewHolder(
        val binding: CommunityAnswerItemBinding,
        private val bbsId: String,
        private val onItemClick: (Int, entity: AnswerEntity) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {
        val answerHelper by lazy(LazyThreadSafetyMode.NONE) {
            CommunityAnswerViewHolder(binding)
        }

        fun bindAnswer(entity: AnswerEntity, entrance: String, path: String, originalPos: Int) {
            // pos is shifted down by one and is used only for the top divider. At adapter position
            // 1, pos is 0, so the line is hidden. The click callback still receives originalPos.
            val pos = originalPos - 1
            // Any entity not typed as an answer gets a Questions object built from its own id,
            // title, description and answer count.
            if (entity.type != "answer") {
                val questions = Questions().apply {
                    id = entity.id
                    title = entity.title
                    description = entity.description
                    answerCount = entity.count.answer
                }
                entity.questions = questions
            }

            // The path checks run in order, so the later question and video paths override any
            // type set by the first check. The empty path this adapter passes changes nothing.
            if (path == "精华" && entity.type != "answer" && entity.type != "video") {
                entity.type = "community_article"
            }

            if (path == "问答") {
                entity.type = "question"
            }

            if (path == "视频") {
                entity.type = "video"
            }

            // An entity with an empty forum id takes the bbsId supplied by the view model.
            if (entity.bbs.id.isEmpty()) {
                entity.bbs.id = bbsId
            }

            binding.forumNameLl.setVisibility(View.GONE)
            binding.topLine.setGone(pos == 0)

            (binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams).let {
                it.rightMargin = 0
                it.leftMargin = 0
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.includeVoteAndComment.root.layoutParams = it
            }

            answerHelper.bindAnswer(entity, entrance, path, originalPos)

            answerHelper.itemView.setOnClickListener {
                onAnswerClick(originalPos, entity, it)
            }
        }

        private fun onAnswerClick(pos: Int,
                                  answer: AnswerEntity,
                                  view: View) {
            onItemClick(pos, answer)
        }
    }

    /**
     * Delegates to the item. onCreateViewHolder maps 0 to a history holder, 1 to an answer holder,
     * -1 to a footer and anything else to an invalid-row holder.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].getItemType()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryViewHolder) {
            // If the item at this position is not the subtype the holder expects, the holder is
            // left unbound.
            val item = getItem(position) as? FollowDynamicPersonalItem ?: return
            holder.bindHistory(item.data, "", position)
        } else if (holder is AnswerViewHolder) {
            val item = getItem(position) as? FollowDynamicBbsItem ?: return
            holder.bindAnswer(
                entity = item.data,
                entrance = "",
                path = "",
                originalPos = position
            )
        } else if (holder is LoadMoreFooterViewHolder) {
            val isLoading: Boolean = loadStatus == LoadState.LIST_LOADING
            val isFailed: Boolean = loadStatus ==  LoadState.LIST_FAILED
            val isOver: Boolean = loadStatus == LoadState.LIST_OVER

            // The footer is rebuilt from loadStatus on every bind, and its over state shows the
            // click hint text.
            holder.updateFooterWithListener(isLoading, isFailed, isOver, R.string.load_over_with_click_hint) {
                onFooterClick(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HistoryViewHolder(context, CommunityAnswerItemBinding.inflate(parent.getLayoutInflater(), parent, false)) { item, pos ->
                    viewModel.postHistoryResult(item, pos)
                }
            }
            1 -> {
                AnswerViewHolder(
                    binding = CommunityAnswerItemBinding.inflate(parent.getLayoutInflater(), parent, false),
                    bbsId = viewModel.bbsId,
                ) { pos, item ->
                    viewModel.postAnswerResult(pos, item)
                }
            }
            -1 -> {
                val footerViewBinding = RefreshFooterviewBinding.inflate(parent.getLayoutInflater(), parent, false)
                LoadMoreFooterViewHolder(footerViewBinding)
            }
            else -> {
                RecyclerInvalidViewHolder(RecyclerInvalidBinding.inflate(parent.getLayoutInflater(), parent, false))
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }

    /**
     * A null or empty list becomes a new empty ArrayList with nothing appended. A non-empty list
     * gets FollowEmptyItem added at the end, so 5 entries are submitted as 6 rows.
     */
    override fun submitList(list: List<FollowDynamicItemBase>?) {
        super.submitList(if (list.isNullOrEmpty()) {
            ArrayList(list.orEmpty())
        } else {
            list + FollowEmptyItem
        })
    }

    fun setLoadStatus(status: LoadState) {
        loadStatus = status
        // Rebinds the last position so the footer follows the new status.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Over scrolls back to the top, and failed retries the page and rebinds the last row. Taps in
     * other states do nothing.
     */
    private fun onFooterClick(view: View) {
        if (loadStatus == LoadState.LIST_OVER) {
            recyclerView?.scrollToPosition(0)
        } else if (loadStatus == LoadState.LIST_FAILED) {
            viewModel.loadNextPage()
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        /**
         * Identity and content checks are delegated to the items' own isSameItem and
         * isSameContent.
         */
        fun createDiffCallback(): DiffUtil.ItemCallback<FollowDynamicItemBase> {
            return object : DiffUtil.ItemCallback<FollowDynamicItemBase>() {
                override fun areItemsTheSame(oldItem: FollowDynamicItemBase, newItem: FollowDynamicItemBase): Boolean {
                    return oldItem.isSameItem(newItem)
                }

                override fun areContentsTheSame(oldItem: FollowDynamicItemBase, newItem: FollowDynamicItemBase): Boolean {
                    return oldItem.isSameContent(newItem)
                }
            }
        }
    }
}
