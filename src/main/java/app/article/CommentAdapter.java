/*
 * Shows an article's digest card followed by its hot comments, its newest comments and a loading
 * footer in one RecyclerView, and handles every click on them. The rows form one flat sequence:
 * the digest at position 0, an optional "hot" header with up to ten hot comments, a "new" header
 * with the paged newest comments, then the footer. Position-to-data mapping in getItemViewType and
 * bindCommentItem depends on that layout and on the two lists' current sizes. Loading starts with
 * loadHotComments, which always chains into loadComments(true). The loading, hasNoMore, loadError
 * and page fields drive paging and the footer text.
 */
package app.article;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentHeadViewHolder;
import app.adapter.CommentViewHolder;

import app.eventbus.EBCommentDelete;

import com.gh.gamecenter.ShareCardActivity;
import com.gh.gamecenter.ShareCardPicActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.retrofit.OkHttpCache;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.CommentHeadItemBinding;
import com.gh.gamecenter.feature.databinding.NewsDigestItemBinding;
import com.gh.gamecenter.feature.entity.ArticleCommentParent;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.analytics.ExtensionsKt;
import app.analytics.RichTextHelper;
import app.analytics.UrlCacheRules;

import app.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics3.ImageGridBuilder;
import app.analytics3.TrackingEvents;
import app.analytics3.DialogHelper;
import app.analytics3.GameNavigator;
import app.analytics3.LoginGuard;
import app.analytics3.NewsUtils;
import app.analytics3.CommentUtils;

import app.util2.TextUtil;
import app.util2.ScreenUtil;
import app.util2.CountFormatter;

import app.installed2.ArticleVisitCache;

import app.news.NewsDigestViewHolder;
import ui.holder.FooterViewHolder;

import retrofit2.HttpException;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import app.config.ApiConfig;

public class CommentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_DIGEST = 100; //消息摘要
    public static final int TYPE_HEADER = 101;  //最新和最热头部
    public static final int TYPE_COMMENT = 102; //评论的主要内容
    public static final int TYPE_FOOTER = 103;
    /**
     * Article whose digest and comments are shown; when non-null it takes row 0.
     */
    public ConcernEntity concern;
    public List<CommentEntity> hotComments;
    public List<CommentEntity> newComments;
    /**
     * Set once a page returns fewer than ten comments or the article has no comments; the footer
     * then shows "no more" or "empty" instead of a spinner.
     */
    public boolean hasNoMore;
    public CommentListener listener;
    /**
     * Guards loadComments against overlapping requests; cleared on both success and failure.
     */
    public boolean loading;
    /**
     * Makes the footer show a network error and turns a footer click into a full reload.
     */
    public boolean loadError;
    /**
     * Lets scrollToHeaderLater scroll past the digest card only once per adapter.
     */
    public boolean needsScroll;
    public RecyclerView recyclerView;
    public String entrance;
    /**
     * Next newest-comments page to request, starting at 1; advanced only after a successful
     * response.
     */
    public int page;

    public CommentAdapter(Activity mContext, CommentListener listener, RecyclerView recyclerView, ConcernEntity concern, String entrance) {
        super(mContext);
        this.recyclerView = recyclerView;
        this.entrance = entrance;
        this.listener = listener;
        hasNoMore = false;
        loading = false;
        loadError = false;
        needsScroll = true;
        page = 1;

        hotComments = new ArrayList<>();
        newComments = new ArrayList<>();

        this.concern = concern;

        // A null concern skips loading entirely; a zero comment count marks the list finished so
        // the footer shows the empty message, without any request.
        if (concern == null || concern.getCommentnum() == 0) {
            if (this.concern != null) {
                this.hasNoMore = true;
                notifyItemChanged(getItemCount() - 1);

                if (this.listener != null) {
                    // Null means no specific comment is targeted, the same value
                    // onCommentCountClick sends.
                    this.listener.onCommentSelected(null);
                }
            }
        } else {
            // Hot comments load first, and their callback then loads the first page of newest
            // comments.
            loadHotComments();
        }

    }

    /**
     * Matches by id rather than by reference, so a separate copy of a comment is still found;
     * returns -1 when no id matches, and two null ids count as a match.
     */
    public static int indexOfComment(List<CommentEntity> comments, CommentEntity item) { //按id查找评论所在的位置
        for (int i = 0; i < comments.size(); i++) {
            if (Objects.equals(item.getId(), comments.get(i).getId())) {
                return i;
            }
        }

        return -1;
    }


    public void loadComments(final boolean refresh) { //最新评论数据的加载
        if (loading) {  //如果是加载阶段，直接终止执行
            return;
        }

        // A refresh drops every loaded newest comment and restarts at page 1, so the next response
        // replaces the list instead of appending to it.
        if (refresh) {
            hasNoMore = false;
            newComments.clear();
            page = 1;
        }

        loading = true;

        // Requests ten comments per page; the server time is passed along with the article id and
        // page.
        RetrofitManager.getInstance().getApi().getArticleCommentsPaged(concern.getId(), 10, page, AppUtils.getServerTime(mContext)) //获取服务器上面的评论列表
                .subscribeOn(Schedulers.io()) //在io线程的调用
                .observeOn(AndroidSchedulers.mainThread()) //在主线程里面执行
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> commentEntities) { //加载成功及其数据放入列表
                        // A short page, empty included, is taken as the last page, so no further
                        // load is expected.
                        if (commentEntities.size() < 10) {
                            hasNoMore = true;
                        }
                        if (commentEntities.size() != 0) {
                            newComments.addAll(commentEntities);
                        }
                        // A full refresh is used because the new header row appears once the list
                        // stops being empty, which shifts the footer position too.
                        notifyDataSetChanged(); //数据发生改变
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) { //出错
                        loading = false;
                        loadError = true;
                        // Only the footer changes here; the lists and page are left as they were
                        // so a retry starts from a clean reload.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns the position just after the last pinned comment (non-zero priority), or 0 if none is
     * pinned. Example: priorities [1, 0, 2, 0] give 3, so a new comment lands after the second
     * pinned one even though an unpinned one sits between them.
     */
    public int findLastPinnedIndex() {  //这里主要是目的寻找最近置顶的地方，也就是最近置顶内容
        int index = 0;

        for (int i = 0; i < newComments.size(); i++) { //这里是听过循环，把找到的最近添加置顶的位置
            if (newComments.get(i).getPriority() != 0) {
                index = i + 1;
            }
        }

        return index;
    }

    public ConcernEntity getConcernEntity() {
        return concern;
    }

    /**
     * Rows taken by the hot section: its comments plus one header, or 0 when there are no hot
     * comments.
     */
    public int getHotSectionCount() {
        return hotComments.size() != 0 ? hotComments.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CommentViewHolder) { //在这里处理评论内容的一个事件处理
            bindCommentItem((CommentViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) { //主要是加载的一个状态，是加载更多的一个提示
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof CommentHeadViewHolder) { //主要是对评论最热、最新的区分
            ((CommentHeadViewHolder) holder).binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
            ((CommentHeadViewHolder) holder).binding.commentHeadTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));
            // Position 1 is the hot header only when hot comments exist; every other header row is
            // the newest-comments header.
            if (hotComments.size() != 0 && position == 1) {
                ((CommentHeadViewHolder) holder).binding.commentHeadTitle.setText(R.string.comment_hot);
            } else {
                ((CommentHeadViewHolder) holder).binding.commentHeadTitle.setText(R.string.comment_new);
            }
        } else if (holder instanceof NewsDigestViewHolder) { //对消息的摘要处理。
            bindHeader((NewsDigestViewHolder) holder);
        }
    }

    public final void bindCommentItem(final CommentViewHolder holder, int position) { //绑定评论内容数据每一个item
        // Colours, backgrounds and the unselected like icon are reset on each bind because
        // recycled holders may carry state from another row.
        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
        holder.commentContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary));
        holder.timeText.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
        holder.replyView.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary));
        holder.userName.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
        holder.badgeName.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
        holder.quoteAuthorText.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
        holder.likeIcon.setImageResource(R.drawable.comment_vote_unselect);
        holder.quoteContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.community_comment_reply_background));

        // 长按复制后置为true，用来忽略随后触发的点击
        final AtomicBoolean copyText = new AtomicBoolean(false);

        // Index within newComments, used later to work out which cached page to rewrite after a
        // like; stays 0 for hot comments.
        int index = 0;
        int headNum;
        // headNum counts the rows before the first newest comment apart from the hot comments
        // themselves: the digest and the new header, plus the hot header when hot comments exist.
        if (hotComments.size() == 0) { //没有热评情况下，headtitle只有一个
            headNum = 2;
        } else {
            headNum = 3; //有热评下，存在两个head。一个hot，一个new的头
        }
        CommentEntity entity = null;
        final boolean isHot;
        // Example with three hot comments: positions 2 to 4 map to hot indexes 0 to 2, position 5
        // is the new header, and position 6 maps to newComments index 6 - 3 - 3 = 0. Without hot
        // comments, position 2 maps to 2 - 0 - 2 = 0.
        if (hotComments.size() != 0 && hotComments.size() > position - 2) {
            entity = hotComments.get(position - 2);
            isHot = true;
        } else if (newComments.size() != 0 && newComments.size() > position - hotComments.size() - headNum) { //最新评论
            index = position - hotComments.size() - headNum;
            entity = newComments.get(position - hotComments.size() - headNum);
            isHot = false;
        } else {
            // isHot is final for use in the like callback, so every branch has to assign it.
            isHot = false;
        }
        // A position that falls outside both lists leaves the holder unbound.
        if (entity == null) {
            return;
        }

        // The pattern marks spans wrapped in double braces or in triple hashes, which
        // RichTextHelper turns into clickable links.
        RichTextHelper.setClickableText(holder.commentContent, entity.getContent(), "\\{\\{(.+?)\\}\\}|###(.+?)###", new RichTextHelper.LinkClickListener(holder.commentContent.getContext(), "消息详情"));

        final ArticleCommentParent parentData = entity.getParent(); //对父评论内容赋值操作
        // The quote block appears only for a parent with a non-empty author name; an inactive
        // parent shows a placeholder text in a lighter colour instead of its content.
        if (parentData == null || TextUtils.isEmpty(parentData.getUser().getName())) {
            holder.quoteContainer.setVisibility(View.GONE);
        } else {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorText.setText(String.format("@%s", parentData.getUser().getName()));

            if (parentData.getUser().getBadge() != null) {
                holder.quoteBadgeImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImageSimple(holder.quoteBadgeImage, parentData.getUser().getBadge().getDisplayIcon());
            } else {
                holder.quoteBadgeImage.setVisibility(View.GONE);
            }

            String commentText;
            if (parentData.getActive()) {
                commentText = parentData.getComment();
                holder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                commentText = mContext.getString(R.string.comment_hide_hint);
                holder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }
            RichTextHelper.setClickableText(holder.quoteContentText, commentText, "\\{\\{(.+?)\\}\\}|###(.+?)###", new RichTextHelper.LinkClickListener(holder.quoteContentText.getContext(), "消息详情"));
        }

        //Save data is use to bindViewHolder in press vote
        final CommentEntity entityFinal = entity; //给item设置的数据
        // Captured so the like callback can compute which cached page holds this comment.
        final int positionFinal = index;

        CommentUtils.bindViewHolder(mContext, holder, entity); //这个是设置评论的内容的具体的赋值。
        CommentUtils.setFormattedTime(holder.timeText, entity.getTime());

        // The source region, when present, is appended after the formatted time, for example
        // "<time> · <region>".
        if (entity.getSource() != null && !entity.getSource().getRegion().isEmpty()) { //存在来源时追加在时间后面
            holder.timeText.setText(holder.timeText.getText() + " · " +  entity.getSource().getRegion());
        }

        holder.likeContainer.setOnClickListener(new View.OnClickListener() { //这个是对点赞的事件处理
            @Override
            public void onClick(View v) {
                // Liking requires a logged-in user; the like itself and the on-screen count are
                // handled by likeCommentSimple, and this callback only patches the cached list
                // response.
                LoginGuard.requireLoginOnly(mContext, "资讯文章详情-评论详情-点赞", new LoginGuard.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        CommentUtils.likeCommentSimple(mContext, entityFinal, holder.likeCount, holder.likeIcon, () -> {
                            String url;
                            if (isHot) {
                                // Hot comments always come from the first hot page, so that cached
                                // URL is the one to rewrite.
                                url = TextUtil.concat(ApiConfig.baseUrl , "article/", concern.getId() , "/comments?filter=order:hot&page_size=10" , "&page=1");
                            } else {
                                // For newest comments the page number is derived as the list index
                                // divided by ten in integer arithmetic, e.g. index 23 gives page
                                // 2.
                                url = TextUtil.concat(ApiConfig.baseUrl , "article/", concern.getId() , "/comments?page_size=10&page=" , String.valueOf(positionFinal / 10));
                            }

                            // Only the cached response body is rewritten here; the on-screen count
                            // is updated by likeCommentSimple.
                            updateVoteCache(entityFinal.getId(), url);
                        });
                    }
                });
            }
        });

        //Set content textview copy on click and quick reply
        holder.itemView.setOnClickListener(new View.OnClickListener() { //回复事件的监听
            @Override
            public void onClick(View v) {
                // A click that arrives after a long-press copy is swallowed once, and the flag
                // resets so the next click replies normally.
                if (copyText.get()) {
                    copyText.set(false);
                    return;
                }

                // The reply view's visibility decides whether a click opens a reply; once logged
                // in, the listener receives this comment as the reply target.
                if (holder.replyView.getVisibility() == View.VISIBLE) {  //判断该评论是否能够操作
                    LoginGuard.requireLoginOnly(mContext, "资讯文章详情-评论详情-回复", new LoginGuard.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            listener.onCommentSelected(entityFinal); //点击回复的时候，会回传该评论的内容。
                        }
                    });
                }
            }
        });

        //Copy content textview on long press
        holder.commentContent.setOnLongClickListener(new View.OnLongClickListener() { //点击复制文字的长按时间的处理
            @Override
            public boolean onLongClick(View v) {
                // Setting the flag stops the item click that may follow from also opening a reply.
                copyText.set(true);
                ExtensionsKt.copyToClipboardWithToast(holder.commentContent.getText().toString(), "复制成功");

                return true;
            }
        });

        holder.quoteContentText.setOnLongClickListener(new View.OnLongClickListener() { //点击回复复制文字并提醒的时间
            @Override
            public boolean onLongClick(View v) {
                copyText.set(true);
                ExtensionsKt.copyToClipboardWithToast(holder.quoteContentText.getText().toString(), "复制成功");

                return true;
            }
        });

        //Comment more button
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //弹窗对评论的操作
                // Deleting from the menu is announced through EventBus with the deleted comment
                // rather than by editing the lists here.
                CommentUtils.showCommentMenu(holder.moreView, entityFinal, true, "资讯文章详情-评论详情-评论详情", () -> {
                    EventBus.getDefault().post(new EBCommentDelete(entityFinal));
                });
            }
        });

        //Navigate to user profile
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameNavigator.openUserHome(mContext, entityFinal.getUser().getId(), entrance, "文章-评论详情");
            }
        });

        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameNavigator.openUserHome(mContext, entityFinal.getUser().getId(), entrance, "文章-评论详情");
            }
        });

        holder.badgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's home page is opened through DialogHelper.checkThenRun with the user
                // id, so the check it runs comes first.
                DialogHelper.checkThenRun(mContext, entityFinal.getUser().getId(), new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append(entityFinal.getUser().getName()).append("（").append(entityFinal.getUser().getId()).append("）");
                        GameNavigator.openUserHome(mContext, entityFinal.getUser().getId());
                    }
                });
            }
        });

        holder.badgeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the badge name behaves exactly like clicking the badge image.
                holder.badgeImage.performClick();
            }
        });

        final ArticleCommentParent finalParentData = parentData;
        // This view is visible only when the parent exists and has a badge, so finalParentData is
        // set whenever the click can happen.
        holder.quoteBadgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showBadgeDialog(mContext, finalParentData.getUser().getBadge(), new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append(finalParentData.getUser().getName()).append("（").append(finalParentData.getUser().getId()).append("）");
                        GameNavigator.openUserHome(mContext, finalParentData.getUser().getId());
                    }
                });
            }
        });

        // The pinned marker is shown for any comment with non-zero priority, matching the rule
        // findLastPinnedIndex uses.
        if (entity.getPriority() == 0) { //处理置顶内容
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindFooter(final FooterViewHolder holder) { //处理加载更多的view的样式展现
        // Footer states in priority order: network error, then loading while more pages may exist,
        // then empty when both lists are empty, else no more comments.
        if (loadError) {
            holder.getLoading().setVisibility(View.GONE);
            holder.getHint().setText(R.string.loading_error_network); //加载失败的显示
        } else if (!hasNoMore) {
            holder.getHint().setText(R.string.loading);
            holder.getLoading().setVisibility(View.VISIBLE);
        } else {
            if (newComments.size() == 0 && hotComments.size() == 0) {
                holder.getLoading().setVisibility(View.GONE);
                holder.getHint().setText(R.string.comment_empty); //没有评论的时候的显示
            } else {
                holder.getHint().setText(R.string.comment_nomore);
                holder.getLoading().setVisibility(View.GONE);
            }
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() { //对于加载失败，进行一个重新的加载
            @Override
            public void onClick(View v) {
                // Only an error footer reacts to clicks; the retry reloads hot comments, which
                // then refresh the newest list from page 1.
                if (loadError) {
                    loadError = false;
                    holder.getLoading().setVisibility(View.VISIBLE);
                    holder.getHint().setText(R.string.loading);
                    loadHotComments();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DIGEST:
                NewsDigestItemBinding digestBinding = NewsDigestItemBinding.inflate(mLayoutInflater, parent, false);
                return new NewsDigestViewHolder(digestBinding);
            case TYPE_HEADER:
                CommentHeadItemBinding headBinding = CommentHeadItemBinding.inflate(mLayoutInflater, parent, false);
                return new CommentHeadViewHolder(headBinding);
            case TYPE_COMMENT:
                view = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
                return new CommentViewHolder(view);
            case TYPE_FOOTER:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view);
            // Every type returned by getItemViewType has a case, so the default branch is not
            // reached by that method's output.
            default:
                return null;
        }
    }

    /**
     * Fills the digest card from the concern, so it requires a non-null concern.
     */
    public final void bindHeader(final NewsDigestViewHolder holder) { //这个是消息摘要赋值
        holder.binding.getRoot().setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
        holder.binding.eighthText.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        holder.binding.fourthText.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));
        holder.binding.thirdText.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
        holder.binding.sixthText.setTextColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
        // The view count is written only when non-zero, while the comment count is always written,
        // both in the compact format from CountFormatter.
        if (concern.getViews() != 0) {
            holder.binding.sixthText.setText(CountFormatter.formatCountWan(concern.getViews()));
        }
        holder.binding.thirdText.setText(CountFormatter.formatCountWan(concern.getCommentnum()));

        // A brief is shown in full (up to 100 lines); without one, the HTML content is cut to five
        // lines.
        if (concern.getBrief() != null) {
            holder.binding.fourthText.setText(Html.fromHtml(concern.getBrief()));
            holder.binding.fourthText.setMaxLines(100);
        } else {
            holder.binding.fourthText.setText(Html.fromHtml(concern.getContent()));
            holder.binding.fourthText.setMaxLines(5); //只显示五行
        }

        // The image area is emptied on every bind so a recycled card never keeps old images; the
        // grid width is the screen width minus 34 dp.
        if (concern.getImg().size() == 0) { //文章摘要上的图片显示
            holder.binding.sixthLayout.setVisibility(View.GONE);
            holder.binding.sixthLayout.removeAllViews();
        } else {
            holder.binding.sixthLayout.setVisibility(View.VISIBLE);
            holder.binding.sixthLayout.removeAllViews();
            
            ImageGridBuilder.buildImageGrid(mContext, holder.binding.sixthLayout, concern.getImg(), TextUtil.concat(entrance , "+(消息详情)"), mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dpToPx(mContext, 34.0F));
        }
        
        // The game's icon with its subscript and float marks is used when a game object exists,
        // otherwise the plain game icon field.
        if (concern.getGame() != null) {
            holder.binding.iconView.loadIcon(concern.getGame().getMIcon(), concern.getGame().getIconSubscript(), concern.getGame().getIconFloat());
        } else {
            holder.binding.iconView.loadIcon(concern.getGameIcon(), null, null);
        }

        holder.binding.eighthText.setText(concern.getGameName());
        NewsUtils.setRelativeTimeLabel(holder.binding.seventhText, concern.getTime());

        holder.binding.thirdImage.setOnClickListener(view -> onShareClick(view));
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(view));
        holder.binding.secondLayout.setOnClickListener(view -> onCommentCountClick(view));
        // Posting defers the scroll until after layout, when the card's height is known.
        holder.binding.getRoot().post(() -> scrollToHeaderLater(holder));
    }

    /**
     * Example: 3 hot, 5 newest and a concern give (3 + 1) + (5 + 1) + 1 + 1 = 12 rows, the last
     * being the footer.
     */
    @Override
    public int getItemCount() {
        int size = 0;

        if (hotComments.size() != 0) {
            size += hotComments.size() + 1; //评论的数量 + head
        }

        if (newComments.size() != 0) {
            size += newComments.size() + 1; //评论的数量 + head
        }

        if (concern != null) {
            size += 1; //消息摘要
        }

        return size + 1; //footer
    }

    @Override
    public int getItemViewType(int position) {

        // Rows before the new header: the digest alone, or the digest plus the hot header.
        int headCount = hotComments.size() == 0 ? 1 : 2; //因为包含头部的评论

        if (position == 0 && concern != null) { //这个是头。。。也就是消息详情
            return TYPE_DIGEST;
        } else if ((hotComments.size() != 0 && position == 1) || (newComments.size() != 0 && hotComments.size() + headCount == position)) {
            return TYPE_HEADER;
        } else if (getItemCount() == position + 1) { //加载tips
            return TYPE_FOOTER;
        } else {
            return TYPE_COMMENT; //其他的是评论的主要内容
        }
    }

    /**
     * Only the counter shown in the digest changes; a full refresh redraws that card.
     */
    public void incrementCommentCount() {
        concern.setCommentnum(concern.getCommentnum() + 1);
        notifyDataSetChanged();
    }

    public void setConcern(ConcernEntity concern) {
        this.concern = concern;
    }

    /**
     * Fetches the first ten hot comments. An empty result keeps any existing hot list, and success
     * or failure both go on to reload newest comments from page 1.
     */
    public void loadHotComments() { //这里是热评内容的调用
        RetrofitManager.getInstance().getApi().getHotArticleComments(concern.getId(), 10, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> commentEntities) {
                        if (commentEntities.size() != 0) {
                            hotComments.clear();
                            hotComments.addAll(commentEntities);
                            notifyDataSetChanged();
                        }

                        loadComments(true); //加载最新评论的内容
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadComments(true); //对加载热评失败进行一个后续的最新评论操作控制
                    }
                });
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns hasNoMore as it stands.
     */
    public boolean hasMoreComments() {
        return hasNoMore;
    }

    public void loadMoreComments() {
        loadComments(false);
    }

    /**
     * Inserts after the pinned comments without notifying, so the caller must refresh the adapter
     * afterwards for the row to appear.
     */
    public void addNewComment(CommentEntity comment) { //添加评论的后续做的一个处理
        int index = findLastPinnedIndex();
        newComments.add(index, comment); //本地评论添加到自己的数据中去
    }

    /**
     * Rewrites a cached list response so it reflects a like. The URL is first mapped to its cache
     * key by UrlCacheRules, the cached body is parsed as a JSON array, and the element whose "_id"
     * matches gets its "vote" raised by one before the whole array is written back. A missing
     * cache entry changes nothing; a parse or field error is printed and the cache is left
     * unchanged.
     */
    public final void updateVoteCache(String commentId, String commentUrl) { //利用cache进行对点赞的处理
        if (commentUrl == null) {
            return;
        }

        commentUrl = UrlCacheRules.applyCacheRules(commentUrl); //转换成缓存使用的地址
        byte[] cacheBytes = OkHttpCache.getCache(mContext, commentUrl);
        if (cacheBytes != null) {
            try {
                JSONArray commentsJsonArray = new JSONArray(new String(cacheBytes)); //如果存在缓存数据情况下，获取本地的数据。
                int commentsCount = commentsJsonArray.length();
                for (int i = 0; i < commentsCount; i++) {
                    JSONObject commentJsonObject = commentsJsonArray.getJSONObject(i);

                    if (commentJsonObject.getString("_id").equals(commentId)) {
                        commentJsonObject.put("vote", commentJsonObject.getInt("vote") + 1);
                        // Ids are expected to be unique within a page, so the search stops at the
                        // first match.
                        break;
                    }
                }

                OkHttpCache.updateCache(mContext, commentUrl, commentsJsonArray.toString().getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the comment from both lists by id, since it could appear in either.
     */
    public void removeComment(final CommentEntity comment) { //对评论进行删除操作
        if (hotComments.size() > 0) {
            int index = -1;
            if ((index = indexOfComment(hotComments, comment)) != -1) {
                hotComments.remove(index); //删除对应的热评数据
            }
        }
        if (newComments.size() > 0) {
            int index = -1;
            if ((index = indexOfComment(newComments, comment)) != -1) {
                newComments.remove(index); //删除评论
            }
        }

        // The comment count is lowered once per call, whether or not a matching id was found in
        // the lists.
        if (concern != null) {
            int commentsCount = concern.getCommentnum();
            concern.setCommentnum(commentsCount - 1); //数量减1
        }
        notifyDataSetChanged();
    }

    /**
     * Posts a visit for the article. On a "success" status, the digest's view count rises by one,
     * row 0 is redrawn, and the visit is also counted locally through ArticleVisitCache; an empty
     * JSON reply is ignored.
     */
    public final void recordArticleVisit(final String articleId) { //对文章访问进行上传操作
        RetrofitManager.getInstance().getApi().postArticleVisit(articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject.length() != 0) {
                            try {
                                if ("success".equals(jsonObject.getString("status"))) {
                                    concern.setViews(concern.getViews() + 1); //阅读量加1操作
                                    notifyItemChanged(0);

                                    ArticleVisitCache.incrementViews(mContext, concern.getId()); //本地记录阅读量
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void onShareClick(View view1) {
        // Articles with images use the picture share card; others pass the brief, or the content
        // when no brief exists, to the text share card.
        if (concern.getImg() != null && concern.getImg().size() > 0) {
            ShareCardPicActivity.startShareCard(mContext, concern, entrance);
        } else {
            String content = concern.getBrief() != null ? concern.getBrief() : concern.getContent();
            mContext.startActivity(ShareCardActivity.newIntent(mContext, concern, content));
        }
    }

    /**
     * Opening the article also reports the click and records a visit. A link opens the web page;
     * without a link the native detail screen gets the article id and the entrance tagged with the
     * detail suffix.
     */
    private void onItemClick(View view1) { //点击进行文章详细内容的展示view
        TrackingEvents.reportItemClick(mContext, "详情", "消息详情", concern.getTitle());
        recordArticleVisit(concern.getId());

        if (concern.getLink() != null) {
            mContext.startActivity(WebActivity.createConcernIntent(mContext, concern, TextUtil.concat(entrance , "+(消息详情)")));
        } else {
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("newsId", concern.getId());
            intent.putExtra("entrance", TextUtil.concat(entrance , "+(消息详情)"));
            mContext.startActivity(intent);
        }
    }

   /**
    * Sends null instead of a specific comment, the same value the constructor sends when the
    * article has no comments.
    */
   private void onCommentCountClick(View view1) {
        if (listener != null) {
            listener.onCommentSelected(null);
        }
    }


    private void scrollToHeaderLater(final NewsDigestViewHolder holder) { //延迟将头部的消息摘要滑出屏幕，只执行一次
        if (needsScroll) {
            // The TimerTask runs on the timer's own thread, so the scroll is posted back to the
            // RecyclerView to run on the main thread; scrolling by the card's height moves the
            // digest just off screen after 300 ms.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    recyclerView.post(() -> recyclerView.scrollBy(0, holder.binding.getRoot().getHeight()));
                }
            }, 300L);
            // Cleared right away so rebinding the digest card does not schedule another scroll.
            needsScroll = false;
        }
    }
}
