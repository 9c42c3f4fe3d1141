/*
 * Shows one comment thread (commentId) as a paged list of comments, followed by a single footer
 * row that reports the loading, error, end-of-list or empty state. The constructor clears the
 * reply target through the callback and fetches page 1; loadNextPage asks for the page after the
 * last one that loaded. loadComments writes results into the shared comments list on the main
 * thread and sets the page, noMore and hasError fields that bindFooter reads. Each comment row
 * wires up like, reply, more-menu and profile taps. The menu path posts an EBCommentDelete event,
 * and removeComment drops a row by matching its id.
 */
package app.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentViewHolder;

import app.eventbus.EBCommentDelete;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.feature.entity.ArticleCommentParent;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.analytics.RichTextHelper;

import app.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;

import app.analytics3.CommentUtils;
import app.analytics3.DialogHelper;
import app.analytics3.GameNavigator;
import app.analytics3.LoginGuard;

import retrofit2.HttpException;

import org.greenrobot.eventbus.EventBus;

import ui.holder.FooterViewHolder;

public class ArticleCommentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The last page that loaded successfully; it is set only in onResponse, so after a failure
     * loadNextPage asks again for the same next page.
     */
    public int page;
    /**
     * loading stops overlapping requests, noMore is set once a page comes back short, and hasError
     * switches the footer to the network-error text.
     */
    public boolean loading, noMore, hasError;
    public List<CommentEntity> comments;//评论
    public String commentId;
    /**
     * Receives the comment chosen as the reply target; null means no target.
     */
    public CommentListener callback;
    /**
     * These views are shown or hidden by each load outcome, together with recyclerView.
     */
    public View noDataView, dataExceptionView;
    public RecyclerView recyclerView;

    public ArticleCommentAdapter(Context context, String commentId, CommentListener callback, View noDataView, View dataExceptionView, RecyclerView recyclerView) {
        super(context);
        this.commentId = commentId;
        this.callback = callback;
        this.comments = new ArrayList<>();
        page = 1;
        this.noDataView = noDataView;
        this.dataExceptionView = dataExceptionView;
        this.recyclerView = recyclerView;
        // Starts with no reply target, before any comment is loaded.
        this.callback.onCommentSelected(null);
        // The fetch starts inside the constructor, so the views and the callback passed in must
        // already be usable here.
        loadFirstPage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 14 is the type that getItemViewType returns for the last position, which is the footer;
        // any other type is a comment row.
        if (viewType == 14) {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
        View commentItem = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(commentItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            bindCommentItem((CommentViewHolder)holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder)holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer because getItemCount adds one to the comment
        // count; with no comments, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 14;
        } else {
            return 100;
        }
    }

    /**
     * 加载评论
     *
     * @param page 当前页
     */
    public void loadComments(final int page) {
        // Drops the call while a request is in flight; the flag is cleared in onResponse and in
        // the non-404 failure branch.
        if (loading) return;
        loading = true;
        RetrofitManager.getInstance().getApi().getArticleCommentTrace(commentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        super.onResponse(response);
                        // Page 1 acts as a refresh and replaces the list; later pages append to
                        // it.
                        if (page == 1) {
                            comments.clear();
                        }
                        comments.addAll(response);
                        // A page with fewer than 20 entries is taken as the last one. For example,
                        // pages of 20 and 7 give 27 comments and set noMore. If a full page is
                        // followed by an empty one, the empty page sets noMore.
                        if (response.size() < 20) {
                            noMore = true;
                        }
                        noDataView.setVisibility(View.GONE);
                        dataExceptionView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Refreshes every row, including the footer row.
                        hasError = false;
                        ArticleCommentAdapter.this.notifyDataSetChanged();
                        // The page number is recorded only after success, so the next loadNextPage
                        // requests this page + 1.
                        ArticleCommentAdapter.this.page = page;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        try {
                            // A 404 with a non-empty error body means the thread is gone: the list
                            // is hidden and the exception view is shown. Other failures keep the
                            // list and mark the footer as an error. Reading the body can throw the
                            // IOException caught below.
                            if (error != null && error.code() == 404 && error.response().errorBody().string().length() > 0) {
                                dataExceptionView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                AppUtils.showToastById(mContext, R.string.content_delete_toast);
                            } else {
                                AppUtils.showToastById(mContext, R.string.comment_failure_hint);
                                hasError = true;
                                loading = false;
                                // Only the footer row is redrawn, so it switches to the error
                                // text.
                                ArticleCommentAdapter.this.notifyItemChanged(getItemCount() - 1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer row.
        return comments.size() + 1;
    }

    public final void bindCommentItem(final CommentViewHolder holder, int position) {
        // The position indexes comments directly because the only extra row is the footer, and it
        // comes last.
        final CommentEntity entity = comments.get(position);
        CommentUtils.bindViewHolder(mContext, holder, entity);
        CommentUtils.setFormattedTime(holder.timeText, entity.getTime());

        // Appends the source region after the time, for example "3 minutes ago · 广东".
        if (entity.getSource() != null && !entity.getSource().getRegion().isEmpty()) {
            // Builds on the text that setFormattedTime just wrote into timeText.
            holder.timeText.setText(holder.timeText.getText() + " · " + entity.getSource().getRegion());
        }

        final String content = entity.getContent();
        // The pattern marks {{...}} and ###...### spans, which RichTextHelper turns into clickable
        // links.
        RichTextHelper.setClickableText(holder.commentContent, content, "\\{\\{(.+?)\\}\\}|###(.+?)###",
                new RichTextHelper.LinkClickListener(mContext, "评论详情"));

        // 引用评论 parent_comment
        final ArticleCommentParent parent = entity.getParent();
        // The quote block is shown only when there is a parent with a non-empty user name;
        // otherwise the container is hidden.
        if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorText.setText(String.format("@%s", parent.getUser().getName()));

            if (parent.getUser().getBadge() != null) {
                holder.quoteBadgeImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImageSimple(holder.quoteBadgeImage, parent.getUser().getBadge().getDisplayIcon());
            } else {
                holder.quoteBadgeImage.setVisibility(View.GONE);
            }
            String text;
            // An inactive parent shows a hint in a lighter color instead of its own text.
            if (parent.getActive()) {
                text = parent.getComment();
                holder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                text = mContext.getString(R.string.comment_hide_hint);
                holder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }
            RichTextHelper.setClickableText(holder.quoteContentText, text, "\\{\\{(.+?)\\}\\}|###(.+?)###",
                    new RichTextHelper.LinkClickListener(mContext, "评论详情"));
        } else {
            holder.quoteContainer.setVisibility(View.GONE);
        }

        // A like first passes the login check. CommentUtils then updates the count and icon views
        // passed in.
        holder.likeContainer.setOnClickListener(v ->
                LoginGuard.requireLoginOnly(mContext, "资讯文章-评论-点赞", () ->
                        CommentUtils.likeCommentSimple(mContext, entity, holder.likeCount, holder.likeIcon, null)
                )
        );

        // 回复区域可见时才允许回复
        holder.replyView.setOnClickListener(v -> {
            if (holder.replyView.getVisibility() == View.VISIBLE) {
                // The tapped comment is passed to the callback as the reply target.
                LoginGuard.requireLoginOnly(mContext, "资讯文章-评论-回复", () -> callback.onCommentSelected(entity));
            }
        });
        holder.moreView.setOnClickListener(v -> onCommentMoreClick(holder, entity, v));

        holder.userIcon.setOnClickListener(v -> GameNavigator.openUserHome(mContext, entity.getUser().getId(), "", "文章-评论详情"));
        holder.userBadge.setOnClickListener(v -> GameNavigator.openUserHome(mContext, entity.getUser().getId(), "", "文章-评论详情"));
        // The profile opens only if DialogHelper.checkThenRun lets the action run for this user
        // id.
        holder.userName.setOnClickListener(v -> DialogHelper.checkThenRun(mContext, entity.getUser().getId(), () -> {
            new StringBuilder().append(entity.getUser().getName()).append("（").append(entity.getUser().getId()).append("）");
            GameNavigator.openUserHome(mContext, entity.getUser().getId());
        }));
        // Tapping the badge name behaves the same as tapping the user name.
        holder.badgeName.setOnClickListener(v -> triggerReplyClick(holder, v));
        holder.quoteBadgeImage.setOnClickListener(v -> {
            // Shows the parent author's badge; the dialog's action opens that author's profile. It
            // uses the parent captured when this row was bound.
            DialogHelper.showBadgeDialog(mContext, parent.getUser().getBadge(), (Runnable) () -> {
                new StringBuilder().append(parent.getUser().getName()).append("（").append(parent.getUser().getId()).append("）");
                GameNavigator.openUserHome(mContext, parent.getUser().getId());
            });
        });

        // 是否含有优先明细
        if (entity.getPriority() != 0) {
            // Any non-zero priority shows the badge view.
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    public static void triggerReplyClick(CommentViewHolder holder, View v) {
        // Fires the listener on the user name, so the same check-then-open-profile flow runs.
        holder.userName.performClick();
    }

    public final void bindFooter(FooterViewHolder holder) {
        // Error is checked first, then end of list (empty or no more), and otherwise the spinner
        // with the loading text is shown.
        if (hasError) {
            holder.getLoading().setVisibility(View.GONE);
            holder.getHint().setText(R.string.loading_error_network);
        } else if (noMore) {
            // No comments together with noMore means the thread is empty, so the empty message
            // replaces the no-more message.
            if (comments.size() == 0) {
                holder.getLoading().setVisibility(View.GONE);
                holder.getHint().setText(R.string.comment_empty);
            } else {
                holder.getHint().setText(R.string.comment_nomore);
                holder.getLoading().setVisibility(View.GONE);
            }
        } else {
            holder.getHint().setText(R.string.loading);
            holder.getLoading().setVisibility(View.VISIBLE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadFirstPage() {
        loadComments(1);
    }

    public void loadNextPage() {
        loadComments(page + 1);
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void removeComment(final CommentEntity entity) {
        // Rows are matched by id rather than by reference, so an entity from an event still finds
        // its row.
        final int position = indexOfComment(comments, entity);
        if (position != -1) {
            comments.remove(position);
            // The rows after it, including the footer, shift up by one.
            notifyItemRemoved(position);
        }
    }

    public static int indexOfComment(final List<CommentEntity> commentList, final CommentEntity comment) {
        for (int i = 0; i < commentList.size(); i++) {
            // Objects.equals also matches two null ids; the first match wins.
            if (Objects.equals(comment.getId(), commentList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public static void postCommentEvent(CommentEntity entity) {
        // Posts on the default EventBus, so subscribers to EBCommentDelete elsewhere handle the
        // removal.
        EventBus.getDefault().post(new EBCommentDelete(entity));
    }

    public static void onCommentMoreClick(CommentViewHolder holder, CommentEntity entity, View v) {
        // The menu is anchored on moreView; its callback posts an EBCommentDelete event for this
        // entity.
        CommentUtils.showCommentMenu(holder.moreView, entity, false, "资讯文章-评论", () -> postCommentEvent(entity));
    }

}
