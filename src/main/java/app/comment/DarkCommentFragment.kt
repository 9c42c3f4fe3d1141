/*
 * Gives the shared comment screen a dark look and reshapes its reply input when the soft keyboard
 * opens or closes. It also supplies the dark layout and picks a page label per content type for
 * the list adapter. updateLayoutForKeyboard toggles the local and host-activity shadows, flips the
 * status bar mode, and switches the input row between a compact horizontal strip and a taller
 * vertical panel. The closed state stores the keyboard offset in inputOffset, and the open state
 * adds it to the container's bottom margin.
 */
package app.comment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.setGone
import app.paging.ListAdapter
import app.comment.ContentType.*
import app.util.KeyboardUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.CommentDetailActivity
import kotlin.math.abs

class DarkCommentFragment : CommentFragment() {

    override fun provideListAdapter(): ListAdapter<*> {
        // The adapter is built once and cached in commentAdapter, so later calls return the same
        // instance and the page label is fixed on first use.
        if (commentAdapter == null) {
            // This `when` covers every ContentType, so adding a type needs a new branch here.
            val weavePageName = when (viewModel.commentType) {
                ANSWER, ANSWER_CONVERSATION -> "(答案详情-评论列表)"
                COMMUNITY_ARTICLE, COMMUNITY_ARTICLE_CONVERSATION -> "(文章详情-评论列表)"
                VIDEO, VIDEO_CONVERSATION -> "(视频详情-评论列表)"
                COMMUNITY_QUESTION, COMMUNITY_QUESTION_CONVERSATION -> "(问题详情-评论列表)"
                GAME_COLLECTION, GAME_COLLECTION_CONVERSATION -> "(游戏单详情-评论列表)"
            }
            commentAdapter = CommentAdapter2(requireContext(), viewModel, true, this, this, weavePageName)
        }

        return commentAdapter!!
    }

    override fun updateLayoutForKeyboard(
        visible: Boolean, offset: Int) {
        if (shadowView != null) {
            shadowView!!.setGone(!visible)
        }

        // The activity shadow shows only while the keyboard is up and showInputOnly is false, and
        // tapping it hides the soft keyboard.
        if (requireActivity() is CommentDetailActivity) {
            (requireActivity() as CommentDetailActivity).shadowView.visibility =
                if (visible && !showInputOnly) View.VISIBLE else View.GONE
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !visible)
            (requireActivity() as CommentDetailActivity).shadowView.setOnClickListener {
                KeyboardUtils.hideSoftInput(getActivity())
            }
        }

        answerContent.orientation = if (visible) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (visible) {
            answerContent.background = ContextCompat.getDrawable(
                requireActivity(),
                com.gh.gamecenter.common.R.drawable.bg_shape_dark_radius_10_top_only
            )
        } else {
            answerContent.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    com.gh.gamecenter.common.R.color.bg_1F1F23
                )
            )
            // Recorded only on close and as an absolute value, so the open branch below uses the
            // offset from the most recent close.
            inputOffset = abs(offset)
        }

        val scrollParams = scrollView.layoutParams as LinearLayout.LayoutParams
        scrollParams.width = if (visible) ViewGroup.LayoutParams.MATCH_PARENT else 0
        scrollParams.height = if (visible) ScreenUtil.dpToPx(64F) else ScreenUtil.dpToPx(28F)
        scrollView.layoutParams = scrollParams

        val containerParams =
            answerCommentContentContainer?.layoutParams as FrameLayout.LayoutParams
        containerParams.height =
            if (visible) ScreenUtil.dpToPx(130F) else ViewGroup.LayoutParams.WRAP_CONTENT
        // Example: with offset 300, a stored inputOffset of 40 and 12dp equal to 36px, the open
        // margin is 300 + 40 - 36 = 304px.
        containerParams.bottomMargin =
            if (visible) offset + inputOffset - ScreenUtil.dpToPx(12F) else 0
        answerCommentContentContainer?.layoutParams = containerParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return com.gh.gamecenter.common.R.layout.fragment_comment_dark
    }
}
