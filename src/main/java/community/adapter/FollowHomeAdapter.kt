/*
 * Drives the list of followed content: a list adapter turns each feed item into one of many view
 * holders, chosen by the view type code the item reports, and sends every click from those holders
 * to the shared view model, often after a tracking call. Paging runs through the last row. A
 * non-empty submitted list gets a trailing retry item, and the scroll listener asks the view model
 * for more once that last position is visible. setStatus stores the load state and rebinds that
 * last position so the footer shows loading, failure or end. Follow and read-status changes reach
 * single rows as partial-bind payloads, and the RecyclerView reference, held only while attached,
 * is handed to exposure-aware holders as they enter and leave the window.
 */
package community.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attention.AttentionViewModel
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.CommonCollection12ItemCustomBinding
import com.gh.gamecenter.databinding.CommonCollectionListCustomBinding
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.HomeSlideListCustomBinding
import com.gh.gamecenter.databinding.HomeSlideWithCardsCustomBinding
import com.gh.gamecenter.databinding.ItemHomeRecommendListCustomBinding
import com.gh.gamecenter.databinding.RecyclerFollowHomeEmptyBinding
import com.gh.gamecenter.databinding.RecyclerFollowHomeHeaderBinding
import com.gh.gamecenter.databinding.RecyclerFollowRecommendListBinding
import com.gh.gamecenter.databinding.RecyclerGameArticleBinding
import com.gh.gamecenter.databinding.RecyclerGiftPackBinding
import com.gh.gamecenter.databinding.RecyclerInvalidBinding
import com.gh.gamecenter.databinding.RecyclerNavigationCustomBinding
import com.gh.gamecenter.entity.FollowDynamicEntity
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.custom.item.HomePageConfig
import app.exposure.ExposureAware
import app.follow.feed.ArticleViewHolder
import app.follow.feed.CollectionCardViewHolder
import app.follow.feed.CommunityAnswerViewHolder
import app.follow.feed.FollowCollectionViewHolder
import app.follow.feed.FollowEmptyViewHolder
import app.follow.feed.FollowHeaderViewHolder
import app.follow.feed.FollowRecommendViewHolder
import app.follow.feed.GiftPackViewHolder
import app.follow.feed.HomeNavigationViewHolder
import app.follow.feed.HomeRecommendViewHolder
import app.follow.feed.HomeSlideViewHolder
import app.follow.feed.HomeSlideWithCardsViewHolder
import app.follow.feed.LoadMoreFooterViewHolder
import app.follow.feed.RecyclerInvalidViewHolder
import follow.feed.EntrancePath
import follow.feed.FollowArticleItem
import follow.feed.FollowCommonContentItem
import follow.feed.FollowGiftPackItem
import follow.feed.FollowItemType
import follow.feed.FollowPostCardItem
import follow.feed.FollowRecommendUsersItem
import follow.feed.FollowRetryItem
import follow.feed.FollowSplitCommonContentCollectionItem
import follow.feed.FollowUserItem
import app.paging.LoadState
import app.sync.PageItemSource
import app.analytics.ForumTracker
import app.analytics.layoutInflater
import app.analytics.toColor

/**
 * Item identity and content comparisons come from the companion helper's diff callback, so
 * ListAdapter rebinds only rows whose items changed; the adapter also serves as a PageItemSource
 * through loadItem.
 */
class FollowHomeAdapter(private val lifecycleOwner: LifecycleOwner,
                        private val viewModel: AttentionViewModel,
                        private val pageConfiguration: EntrancePath) : ListAdapter<FollowItemType, RecyclerView.ViewHolder>(helper.createDiffCallback()), PageItemSource {

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * whenever the adapter is not attached; the footer click and the exposure callbacks read it.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Last load state given through setStatus; it starts null, which the scroll listener treats
     * like any state other than over or loading, so the first idle stop at the end may start a
     * load.
     */
    private var status: LoadState? = null
    companion object {
        /**
         * Kept in the companion because it is used in the superclass constructor call, where
         * instance members cannot yet be reached.
         */
        private val helper = ListHelper()
    }


    /**
     * Runs block only when the item at position casts to T; otherwise the bind is skipped and the
     * holder keeps whatever it showed before.
     */
    fun <T> useItemAt(position:Int, block: (T)->Unit) {
        val itemProcess = this.getItem(position) as? T
        if (itemProcess != null) {
            block(itemProcess)
        }
    }

    /**
     * Checks only when scrolling comes to rest, so a fling past the end asks for the next page
     * once rather than on every scroll step.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                // With 20 feed rows plus the retry row, itemCount is 21, so loading starts when
                // position 20 is the last visible one and the state is neither over nor loading;
                // the loading check keeps a second request from starting while one is in flight.
                if (layoutManager is LinearLayoutManager && layoutManager.findLastVisibleItemPosition() == this@FollowHomeAdapter.itemCount - 1 && status != LoadState.LIST_OVER && status != LoadState.LIST_LOADING) {
                    viewModel.loadList()
                }
            }
        }
    }

    /**
     * Paired with onDetachedFromRecyclerView, which removes this listener and clears the reference
     * again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(this.scrollListener)
    }

    /**
     * The view type code from getItemViewType picked the holder, so the item at the same position
     * normally matches the class each branch expects; a mismatch leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FollowHeaderViewHolder -> {
                useItemAt<FollowUserItem>(position) {
                    holder.bindUsers(it.isLogin, it.data)
                }
            }
            is FollowRecommendViewHolder -> {
                useItemAt<FollowRecommendUsersItem>(position) {
                    holder.setData(it.data)
                }
            }
            is HomeSlideViewHolder -> {
                useItemAt<FollowCommonContentItem>(position) {
                    holder.bindData(it.data)
                }
            }
            is HomeSlideWithCardsViewHolder -> {
                useItemAt<FollowCommonContentItem>(position) {
                    holder.bindData(it.data)
                }
            }
            is HomeNavigationViewHolder -> {
                useItemAt<FollowCommonContentItem>(position) {
                    holder.bindData(it.data)
                }
            }
            is HomeRecommendViewHolder -> {
                useItemAt<FollowCommonContentItem>(position) {
                    holder.bindData(it.data)
                }
            }
            is FollowCollectionViewHolder -> {
                useItemAt<FollowCommonContentItem>(position) {
                    holder.bind(it.data)
                }
            }
            is CollectionCardViewHolder -> {
                useItemAt<FollowSplitCommonContentCollectionItem>(position) {
                    holder.bind(it.data, it.leftPosition)
                }
            }
            is CommunityAnswerViewHolder -> {
                useItemAt<FollowPostCardItem>(position) {
                    // The background depends on the holder's current adapter position, so it is
                    // set on every bind, since a recycled holder can land at a different position.
                    helper.applyItemBackground(holder)
                    holder.bindData(it.data, position)
                }
            }
            is ArticleViewHolder -> {
                useItemAt<FollowArticleItem>(position) {
                    helper.applyItemBackground(holder)
                    holder.bind(it.data)
                }
            }
            is GiftPackViewHolder -> {
                useItemAt<FollowGiftPackItem>(position) {
                    helper.applyItemBackground(holder)
                    holder.bind(it.dorsania, it.time)
                }
            }
            is LoadMoreFooterViewHolder -> {
                // The footer gets three flags derived from the single stored state; a null state,
                // or any other state, leaves all three false.
                val loading = status == LoadState.LIST_LOADING
                val failed = status == LoadState.LIST_FAILED
                val over = status == LoadState.LIST_OVER
                // Footer clicks go to onLoadOverClick, which acts only in the over and failed
                // states.
                holder.updateFooterWithListener(loading, failed, over, R.string.load_over_with_click_hint) { view -> this.onLoadOverClick(view) }
            }
            else -> {}
        }
    }

    /**
     * Handles the partial rebinds sent by updateUserFollow and updateReadStatus; an empty payload
     * list, or one with neither payload type, falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        var followChanged: EBUserFollow? = null
        var readStatusChanged: ReadStatusUpdate? = null
        // Several payloads can be merged into one bind, and the last one of each kind wins.
        payloads.forEach { payload ->
            if (payload is EBUserFollow) {
                followChanged = payload
            }
            if (payload is ReadStatusUpdate) {
                readStatusChanged = payload
            }
        }

        // A follow change takes precedence, so if both kinds arrive together the read-status
        // update is not applied in this bind; a holder of another type ignores the payload.
        if (followChanged != null) {
           (holder as? FollowRecommendViewHolder)?.onUserFollow(followChanged!!)
        } else if (readStatusChanged != null) {
           (holder as? FollowHeaderViewHolder)?.updateFollowStatus(readStatusChanged!!.ids)
        }
        else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Non-negative codes select the content holders. -1 selects the header, -2 the load-more
     * footer and -3 the empty state, and any other code gets a placeholder holder, so an unknown
     * item type still yields a view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> FollowHeaderViewHolder(RecyclerFollowHomeHeaderBinding.inflate(parent.layoutInflater, parent, false), object : FollowHeaderViewHolder.FollowHeaderListener{
                override fun onAddUserClick() {
                   viewModel.showTip()
                }

                override fun onLoginClick() {
                    viewModel.login()
                }

                override fun onUserClick(position: Int, data: List<FollowUserEntity>) {
                    viewModel.onFollowClick(position, data)
                }
            })
            0 -> FollowRecommendViewHolder(RecyclerFollowRecommendListBinding.inflate(parent.layoutInflater, parent, false), object : FollowRecommendAdapter.FollowActionListener{
                override fun onItemClick(position: Int, userId: String) {
                    // Tracking positions are one-based, so the first recommended user is reported
                    // as 1.
                    ForumTracker.trackFollowUserClick(userId, position + 1)
                    viewModel.onUserClick(userId)
                }

                override fun onFollowClick(position: Int, userId: String, isFollowed: Boolean) {
                    ForumTracker.trackFollowUserFollow(userId, position + 1)
                    viewModel.followUser(userId, isFollowed)
                }
            })
            1 -> HomeSlideViewHolder(HomeSlideListCustomBinding.inflate(parent.layoutInflater, parent, false), lifecycleOwner, object : HomeSlideViewHolder.HomeSlideListener{
                override fun onLinkClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

                override fun onGameClick(gamePosition: Int, game: GameEntity, text: String) {
                    viewModel.onGameClick(gamePosition, game, text)
                }

            })
            2 -> HomeSlideWithCardsViewHolder(HomeSlideWithCardsCustomBinding.inflate(parent.layoutInflater, parent, false), viewModel.tracker, lifecycleOwner, object : HomeSlideWithCardsViewHolder.HomeSlideWithCardsListener{
                override fun onLinkClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

                override fun onGameClick(position: Int, gameEntity: GameEntity, text: String) {
                    viewModel.onGameClick(position, gameEntity, text)
                }
            })
            3 -> HomeNavigationViewHolder(RecyclerNavigationCustomBinding.inflate(parent.layoutInflater, parent, false), object: HomeNavigationViewHolder.HomeNavigationListener {
                override fun onItemClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

            })
            4 -> HomeRecommendViewHolder(ItemHomeRecommendListCustomBinding.inflate(parent.layoutInflater, parent, false), object: HomeRecommendViewHolder.LinkClickListener{
                override fun onLinkClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

            })
            5 -> FollowCollectionViewHolder(CommonCollectionListCustomBinding.inflate(parent.layoutInflater, parent,false), object: FollowCollectionViewHolder.FollowCollectionListener{
                override fun onContentClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

                override fun onMoreClick(data: HomePageConfig.CommonContentCollection) {
                    viewModel.onShare(data)
                }

            })
            6 -> CollectionCardViewHolder(CommonCollection12ItemCustomBinding.inflate(parent.layoutInflater, parent, false), object: CollectionCardViewHolder.CollectionCardListener{
                override fun onContentClick(position: Int, link: LinkEntity, data: HomePageConfig.CommonContentCollection, text: String, extra: ExposureEvent?) {
                    viewModel.onLinkExposure(position, link, data, text, extra)
                }

                override fun onMoreClick(data: HomePageConfig.CommonContentCollection) {
                    viewModel.onShare(data)
                }
            })
            // This holder receives only the entrance and path from the page configuration and no
            // listener, so none of its clicks pass through the view model here.
            7 -> CommunityAnswerViewHolder(CommunityAnswerItemBinding.inflate(parent.layoutInflater, parent, false), pageConfiguration.entrance, pageConfiguration.path)
            8 -> GiftPackViewHolder(RecyclerGiftPackBinding.inflate(parent.layoutInflater, parent, false), object : GiftPackViewHolder.GiftListener{
                override fun onCodeCopy(code: String) {
                    viewModel.submitCode(code)
                }

                override fun onGameClick(game: GameEntity) {
                    // Gift and article game clicks carry no position, so 0 is passed together with
                    // a fixed source label.
                    viewModel.onGameClick(0, game, "礼包")
                }

                override fun onDorsaniaClick(dorsaniaEntity: DorsaniaEntity) {
                    ForumTracker.trackClick("游戏礼包", dorsaniaEntity.name ?: "")
                    viewModel.onDorsania(dorsaniaEntity)
                }

            })
            9 -> ArticleViewHolder(RecyclerGameArticleBinding.inflate(parent.layoutInflater, parent, false), object : ArticleViewHolder.ArticleListener{
                override fun onGameClick(game: GameEntity) {
                    viewModel.onGameClick(0, game,"关注-文章")
                }

                // Both article callbacks track the title, then pass only the article id to the
                // view model.
                override fun onArticleClick(article: FollowDynamicEntity.Article) {
                    ForumTracker.trackClick("文章", article.getTitleOrEmpty())
                    viewModel.deleteArticle(article.getIdOrEmpty())
                }

                override fun onArticleComment(article: FollowDynamicEntity.Article) {
                    ForumTracker.trackClick("文章", article.getTitleOrEmpty())
                    viewModel.vote(article.getIdOrEmpty())
                }

                override fun onConcernSelected(concernEntity: ConcernEntity) {
                    viewModel.onConcern(concernEntity)
                }
            })
            -2 -> LoadMoreFooterViewHolder(RefreshFooterviewBinding.inflate(parent.layoutInflater, parent, false))
            -3 -> FollowEmptyViewHolder(RecyclerFollowHomeEmptyBinding.inflate(parent.layoutInflater, parent, false))
            else -> RecyclerInvalidViewHolder(RecyclerInvalidBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    /**
     * Removing the listener stops idle scrolls on a list this adapter no longer serves from
     * calling loadList.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }

    /**
     * Exposure-aware holders get the current RecyclerView, which is null if the adapter has
     * already been detached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ExposureAware) {
            holder.onAttached(recyclerView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ExposureAware) {
            holder.onDetached(recyclerView)
        }
    }

    /**
     * Both paths hand a new list to ListAdapter, so later changes to the caller's list do not
     * affect the diff. Null and empty input become an empty list without the retry row, so an
     * empty feed has no footer row.
     */
    override fun submitList(list: MutableList<FollowItemType>?) {
        // A non-empty list gets the footer item appended at its end
        val newList = if(list.isNullOrEmpty()) {
            ArrayList(list.orEmpty())
        } else {
            list + FollowRetryItem
        }
        super.submitList(newList)
    }

    /**
     * For a post card at position, returns its id and count as a pair; any other item type, or a
     * position at or past the end, yields null.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {
        if (position >= this.itemCount) {
            return null
        }
        return when (val item = this.getItem(position)) {
            is FollowPostCardItem -> Pair(item.data.id, item.data.count)
            else -> null
        }
    }

    /**
     * In the over state the list scrolls back to the top; in the failed state the load is retried
     * and the footer is rebound at once; other states do nothing.
     */
    private fun onLoadOverClick(view: View) {
        if (status == LoadState.LIST_OVER) {
            recyclerView?.scrollToPosition(0)
        } else if (status == LoadState.LIST_FAILED) {
            viewModel.loadList()
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * After a non-empty submit, position itemCount - 1 holds the retry row, so only the footer
     * rebinds with the new state.
     */
    fun setStatus(status: LoadState) {
        this.status = status
        this.notifyItemChanged(itemCount - 1)
    }

    /**
     * Finds the first recommended-users row and rebinds it with the follow event as payload, which
     * the payload bind forwards to FollowRecommendViewHolder.onUserFollow.
     */
    fun updateUserFollow(change: EBUserFollow) {
        val index = currentList.indexOfFirst { item ->
            item is FollowRecommendUsersItem
        }
        notifyItemChanged(index, change)
    }

    /**
     * Follows the same pattern for the header row; wrapping the ids in ReadStatusUpdate lets the
     * payload bind tell them apart from a follow event.
     */
    fun updateReadStatus(ids: List<String>) {
        val index = currentList.indexOfFirst { item ->
            item is FollowUserItem
        }
        notifyItemChanged(index, ReadStatusUpdate(ids))
    }

    /**
     * A dedicated wrapper type lets the payload bind recognise read-status changes by their type
     * alone.
     */
    data class ReadStatusUpdate(
        val ids: List<String>
    )

    /**
     * The item chooses its own view type, and onCreateViewHolder maps that code to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    class ListHelper {
        fun createDiffCallback(): DiffUtil.ItemCallback<FollowItemType> {
            return DiffCallback()
        }

        /**
         * Only the row at adapter position 1 gets the white shape rounded at the top; every other
         * post, article or gift row gets the plain surface color from the theme resources.
         */
        fun applyItemBackground(viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder.getBindingAdapterPosition() == 1) {
                viewHolder.itemView.setBackgroundResource(R.drawable.background_shape_white_radius_12_top_only)
            } else {
                viewHolder.itemView.setBackgroundColor(R.color.ui_surface.toColor(viewHolder.itemView.context))
            }
        }

        /**
         * Both checks are left to the items: isSameItem decides whether an old and a new entry are
         * the same row, and isSameContent whether a kept row needs rebinding.
         */
        class DiffCallback : DiffUtil.ItemCallback<FollowItemType>() {
            override fun areContentsTheSame(oldItem: FollowItemType, newItem: FollowItemType): Boolean {
                return oldItem.isSameContent(newItem)
            }

            override fun areItemsTheSame(oldItem: FollowItemType, newItem: FollowItemType): Boolean {
                return oldItem.isSameItem(newItem)
            }
        }
    }
}
