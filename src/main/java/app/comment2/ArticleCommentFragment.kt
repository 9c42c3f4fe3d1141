/*
 * Keeps a fixed filter bar above a comment list in step with the filter header row that
 * CommentAdapter draws inside the list. onViewCreated binds the views, installs a snapping layout
 * manager and a scroll listener that shows or hides the fixed bar, and links the fixed bar's order
 * control to the one in the list. updateFilterHeader copies the in-list header's order and hint
 * texts up to the fixed bar. A skeleton view covers loading. Once content shows, a delayed check
 * loads the next page while the list is still shorter than the load threshold.
 */
package app.comment2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.articledetail.ArticleDetailFragment
import app.article.comment.ArticleDetailCommentFragment
import app.article.comment2.CommentDetailFragment
import app.ui.CustomDividerItemDecoration
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.view.SegmentedFilterView
import com.gh.gamecenter.common.view.vertical_recycler.SnappingLinearLayoutManager

abstract class ArticleCommentFragment<T, VM : CommentViewModel> : BaseListFragment<T, VM>() {
    lateinit var fixedTopFilterView: View // 固定在列表顶部的评论筛选栏
    /**
     * Order switch on the fixed bar; its positions 0 and 1 match the two labels set in
     * onViewCreated.
     */
    lateinit var orderSfv: SegmentedFilterView
    /**
     * These two fields and commentHintCountTv mirror the in-list header and are filled only by
     * updateFilterHeader.
     */
    lateinit var commentHintTv: TextView
    lateinit var commentHintCountTv: TextView

    // 骨架屏
    lateinit var skeletonView: View

    /**
     * Holds the decoration last built by createItemDecoration; each rebuild overwrites it.
     */
    var itemDecoration4: RecyclerView.ItemDecoration? = null

    override fun showContent() {
        setSkeletonVisible(false)
        failedLayout?.isGone = true
        emptyLayout?.isGone = true
        loadingView?.isGone = true
        recyclerView.isVisible = true
        hideRefreshing()
        // 加载完成后，判断评论列表ItemCount是否小于加载阈值，如是则自动加载下一页
        recyclerView.postDelayed({ checkLoadMore(this) }, refreshDelay.toLong())
    }

    /**
     * super is not called, so the only change here is hiding the skeleton.
     */
    override fun showEmpty() {
        setSkeletonVisible(false)
    }

    override fun showLoading() {
        setSkeletonVisible(true)
    }

    /**
     * Runs from onViewCreated after super, so rootView exists; reading any lateinit view field
     * before this throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        fixedTopFilterView = rootView.findViewById(R.id.fixedTopFilterView)
        orderSfv = rootView.findViewById(R.id.orderSfv)
        commentHintTv = rootView.findViewById(R.id.commentHintTv)
        commentHintCountTv = rootView.findViewById(R.id.commentHintCountTv)
        skeletonView = rootView.findViewById(R.id.skeleton)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The scroll listener reads positions through this same layoutManager, so the snapping
        // manager must be assigned before the listener runs.
        layoutManager = SnappingLinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The three listed subclasses never get the fixed bar from this listener; for
                    // every other subclass it toggles on scroll.
                    if (this@ArticleCommentFragment !is CommentDetailFragment &&
                        this@ArticleCommentFragment !is ArticleDetailCommentFragment &&
                        this@ArticleCommentFragment !is ArticleDetailFragment
                    ) {
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // -1 means no row is fully visible, for example one row taller than the
                        // list; the bar is then left as it is.
                        if (-1 == firstVisibleItemPosition) {
                            return
                        }
                        // Adapter position 1 is treated as the filter header row; null means it is
                        // not laid out, that is, scrolled out of view.
                        val firstVisibleItemPositionCommentView = layoutManager.findViewByPosition(1)
                        // 默认不显示，到筛选栏处显示，到顶部则隐藏
                        if (firstVisibleItemPosition >= 2 && firstVisibleItemPositionCommentView == null) {
                            fixedTopFilterView.isVisible = true
                            updateFilterHeader()
                        } else if (firstVisibleItemPositionCommentView != null) {
                            if (firstVisibleItemPositionCommentView.top <= 0 && fixedTopFilterView.isGone) {
                                fixedTopFilterView.isVisible = true
                                updateFilterHeader()
                            } else if (firstVisibleItemPositionCommentView.top > 0 && fixedTopFilterView.isVisible) {
                                fixedTopFilterView.isGone = true
                            }
                        }
                    }
                }
            },
        )

        // Index 0 is the default selection; both order controls use the same positions.
        val orderTypes = listOf("正序", "倒序")
        orderSfv.setItems(orderTypes, 0)
        orderSfv.setOnCheckedCallback(
            object : SegmentedFilterView.OnCheckedListener {
                override fun onChecked(position: Int) {
                    // Forwards the fixed bar's choice to the in-list header; nothing happens when
                    // that holder is null.
                    getCommentAdapter()?.binding?.orderSfv?.selectPosition(position)
                }
            },
        )
    }

    /**
     * The as-cast is unchecked, so a subclass whose provideListAdapter is not a CommentAdapter
     * throws ClassCastException here. The result is null while the adapter has no filterHolder.
     */
    private fun getCommentAdapter(): CommentAdapter.FilterViewHolder? = (provideListAdapter() as CommentAdapter).filterHolder

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The decoration is rebuilt so the divider drawable is fetched again from the current
        // context after the theme switch.
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(createItemDecoration())
        }
    }

    protected fun updateFilterHeader() {
        // The count is taken from createViewModel().initialCount and written into the in-list
        // header, then copied back to the fixed bar below.
        getCommentAdapter()?.binding?.commentHintCountTv?.text = createViewModel().initialCount.toString()

        // setChecked runs only when the two positions differ. Without the in-list header, the
        // fixed bar falls back to position 0.
        if (getCommentAdapter()?.binding?.orderSfv?.getCurrentPosition() != orderSfv.getCurrentPosition()) {
            orderSfv.setChecked(getCommentAdapter()?.binding?.orderSfv?.getCurrentPosition() ?: 0)
        }

        // When the holder is null, both fixed-bar texts are cleared.
        commentHintTv.text = getCommentAdapter()?.binding?.commentHintTv?.text
        commentHintCountTv.text = getCommentAdapter()?.binding?.commentHintCountTv?.text
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val ctx = requireContext()
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.divider_article_detail_comment)
        val decoration: DividerItemDecoration =
            if (this is CommentDetailFragment && viewModel.topCommentId.isBlank()) {
                CustomDividerItemDecoration(ctx, notDecorateTheFirstItem = true, notDecorateTheLastItem = true)
            } else {
                CustomDividerItemDecoration(ctx, notDecorateTheLastItem = true, notDecorateTheFirstTwoItems = true)
            }
        // The !! throws if the drawable resource cannot be loaded.
        decoration.setDrawable(drawable!!)
        itemDecoration4 = decoration
        return decoration
    }

    private fun checkLoadMore(fragment: ArticleCommentFragment<*, *>) {
        // Example: 3 items against a threshold of 10 calls onLoadMore; 10 or more items does
        // nothing.
        if (fragment.provideListAdapter().itemCount < fragment.loadMoreThreshold) {
            fragment.onLoadMore()
        }
    }
}
