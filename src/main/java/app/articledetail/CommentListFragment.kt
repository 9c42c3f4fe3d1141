/*
 * Shows a paged comment list inside an article detail screen and shares the parent fragment's
 * ArticleDetailViewModel. The comment view model is built from the article, community and
 * top-comment ids held by that shared model, and it also receives the parent's top comment. Two
 * LiveData observers registered in onCreate keep the models in step: the comment total flows up to
 * the parent, and sort changes flow down to the comment list.
 */
package app.articledetail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feature.R
import com.fenrovio.assistant.HaloApp
import app.paging.ListAdapter
import app.ui.CustomDividerItemDecoration

class CommentListFragment : BaseListFragment<DetailPageState, CommentViewModel>() {

    /**
     * Scoped to the parent fragment, so this fragment and the parent read and write the same
     * instance.
     */
    private val detailViewModel: ArticleDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var adapter: CommentPagingAdapter? = null

    override fun provideListAdapter(): ListAdapter<*> {
        // Creates the adapter on the first call and caches it, so later calls and
        // getCommentAdapterOrNull return the same instance.
        return adapter ?: CommentPagingAdapter(
                requireContext(), viewModel, app.comment2.CommentAdapter.CommentKind.COMMENT, entrance).apply {
            adapter = this
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        recyclerView?.let {
            // The old decoration must come off first, because createItemDecoration stores the new
            // one in itemDecoration for the next swap.
            it.removeItemDecoration(itemDecoration)
            it.addItemDecoration(createItemDecoration())
        }
    }

    override fun createViewModel(): CommentViewModel {
        val factory = CommentViewModel.CommentViewModelFactory(
                HaloApp.getInstance().application,
                detailViewModel.articleId,
                detailViewModel.communityId,
                detailViewModel.topCommentId)
        return ViewModelProviders.of(this, factory).get(CommentViewModel::class.java).apply {
            topComment = detailViewModel.topComment
        }
    }

    fun getCommentAdapterOrNull(): CommentPagingAdapter? {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        entrance = arguments?.getString("entrance") ?: ""

        viewModel.totalCount.observe(this, Observer {
            detailViewModel.refreshComments(it)
        })
        detailViewModel.sortLiveData.observe(this, Observer {
            viewModel.changeSortType(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off for this embedded list.
        refreshLayout?.isEnabled = false
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_article_detail_comment)
        // Dividers go only between items, never above the first or below the last.
        return CustomDividerItemDecoration(requireContext(),
                notDecorateTheFirstItem = true,
                notDecorateTheLastItem = true).apply {
            setDrawable(drawable!!)
            itemDecoration = this
        }
    }

    override fun shouldSubscribeSync(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_article_detail_comment
    }
}
