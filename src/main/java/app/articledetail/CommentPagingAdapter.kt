/*
 * Comment list adapter that loads the next page once scrolling stops with the last item visible.
 * The scroll listener is added when the adapter attaches to a RecyclerView and removed when it
 * detaches, so it only watches the list currently showing this adapter.
 */
package app.articledetail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import app.paging.LoadType

class CommentPagingAdapter(context: Context, viewModel: CommentViewModel, type: CommentAdapter.CommentKind,
                                  entrance: String) : CommentAdapter(context, viewModel, type, entrance) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The -2 fallback makes the check fail for layout managers that are not linear; on an
            // empty list the last visible position is -1, which equals itemCount - 1, so a load
            // also fires.
            val lastCompletePosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -2
            if (lastCompletePosition == itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.loadData(LoadType.NORMAL)
            }
        }
    }
}
