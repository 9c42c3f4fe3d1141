/*
 * Maps segmented filter positions to comment sort order: position 0 selects oldest first, 1 latest
 * first, and other positions change nothing.
 */
package app.comment2

import com.gh.gamecenter.common.view.SegmentedFilterView
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

internal class SortOrderListener(
  private val adapter: CommentAdapter,
  private val entity: ArticleDetailEntity?
) : SegmentedFilterView.OnCheckedListener {
  override fun onChecked(i: Int) {
    when (i) {
      0 -> adapter.viewModel.changeSortType(CommentViewModel.SortType.OLDEST)
      1 -> adapter.viewModel.changeSortType(CommentViewModel.SortType.LATEST)
    }
  }
}
