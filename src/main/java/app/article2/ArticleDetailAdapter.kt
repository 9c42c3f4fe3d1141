/*
 * Extends the comment list adapter with a question-detail header. View type 802 becomes a content
 * holder when the device ABI is supported, or a web warning holder otherwise, and the content
 * holder is kept in answerViewHolder. Binding runs the base binding first, then fills the header
 * from the view model and, for answer comments, prefixes a clickable link to the answer page. The
 * INIT load state is handled here instead of by the base class.
 */
package app.article2

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.adapter.WebWarningHolder
import app.analytics3.PackageUtils
import app.comment2.CommentAdapter
import app.paging.LoadState
import app.ui.LinkClickMovement
import app.util2.SpanBuilder

import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentWebWarningBinding
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity

class ArticleDetailAdapter(
    context: Context,
    var mViewModel: QuestionDetailViewModel,
    type: CommentAdapter.CommentKind,
    val entrance: String
) : CommentAdapter(context, mViewModel, type, entrance) {

    /**
     * Set only when the content holder is created; it stays null when the ABI check fails.
     */
    var answerViewHolder: QuestionDetailViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is QuestionDetailViewHolder -> {
                // Requires the row's questionDetail to be set; the !! throws otherwise.
                holder.bindData(mEntityList[position].questionDetail!!)
            }
            is WebWarningHolder -> {
                // Fixed height for the warning shown in place of the content.
                holder.showWarningWithHeight(480f)
            }
            is CommentAdapter.FilterViewHolder -> {
                holder.bindFilter(questions = mViewModel.questionDetail)
            }
            is CommentAdapter.CommentViewHolder -> {
                val comment = mEntityList[position].commentNormal
                val builder = SpannableStringBuilder()
                // The clickable span covers characters 0 to 8, the whole eight-character label,
                // and opens the answer detail with an empty id if the comment has none.
                if (comment?.type == "answer") {
                    builder.append(SpanBuilder("[查看回答详情]").setClickable(mContext, 0,
                        8, R.color.text_theme) {
                        holder.itemView.context.startActivity(SimpleAnswerDetailActivity.createIntent(
                            holder.itemView.context, comment.id ?: "", entrance, "问题详情"))
                    }.build())
                    // maxEms is set on both branches because a recycled holder keeps the previous
                    // row's value.
                    holder.binding.contentTv.maxEms = 20
                } else {
                    holder.binding.contentTv.maxEms = Integer.MAX_VALUE
                }
                builder.append(comment?.content)
                holder.binding.contentTv.text = builder
                holder.binding.contentTv.movementMethod = LinkClickMovement.sharedInstance()
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 问题详情内容
            802 -> {
                if (PackageUtils.isSupportedAbi(mContext)) {
                    val binding = ItemArticleDetailContentBinding.inflate(mLayoutInflater, parent, false)
                    QuestionDetailViewHolder(binding, mViewModel).apply {
                        answerViewHolder = this
                    }
                } else {
                    val binding = FragmentWebWarningBinding.inflate(mLayoutInflater, parent, false)
                    WebWarningHolder(binding)
                }
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onStateChanged(state: LoadState?) {
        // INIT clears the error and end flags and marks loading, without calling the base handler.
        if (state == LoadState.INIT) {
            mIsNetworkError = false
            mIsOver = false
            mIsLoading = true
        } else {
            super.onStateChanged(state)
        }
    }

}
