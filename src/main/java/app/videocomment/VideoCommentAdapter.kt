/*
 * Adapts the shared comment list for a video page. Empty-state rows are stretched to the full list
 * height. A new list that is no longer than the current one replaces the backing list outright and
 * redraws everything; any other update goes to CommentAdapter.setListData.
 */
package app.videocomment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.articledetail.DetailPageState
import app.comment2.CommentAdapter
import com.gh.gamecenter.resources.R

class VideoCommentAdapter(context: Context, val mViewModel: VideoCommentViewModel, val entrance: String) :
    CommentAdapter(context, mViewModel, CommentAdapter.CommentKind.COMMENT, entrance) {


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The empty-state container gets MATCH_PARENT height so the placeholder fills the list.
        // The cast only holds when the container's parent is the RecyclerView, that is, when it is
        // the row's root view.
        if (holder is CommentAdapter.EmptyViewHolder) {
            val container = holder.itemView.findViewById<View>(R.id.container)
            var layoutParams = container.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = layoutParams
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setListData(items: List<DetailPageState>?) {
        // With 10 rows shown, 8 new items take this branch and 12 go to super. A null items list
        // or a null mEntityList also goes to super.
        if (items != null && mEntityList != null && mEntityList.size >= items.size) {
            // 新数据不多于旧数据时直接替换并整体刷新
            mEntityList = ArrayList(items)
            notifyDataSetChanged()
        } else {
            super.setListData(items)
        }
    }

}
