/*
 * Drives the RecyclerView of an article detail screen: the article body in a RichEditor web view,
 * an optional game card with a follow button, a block of up to three related articles, and a block
 * of comments. Rows appear only once the fields they need are filled, so getItemCount and
 * getItemViewType derive the layout from news, game, comments and news.getMore(). Loading runs as
 * a chain: loadNewsDetail fills news, then the body's onPageFinished (or the warning row's bind)
 * calls loadRecommendations, which calls loadCommentCount, which calls loadTopComments, which may
 * fall back to loadComments. newsId, title and newsType must be set before loadNewsDetail, because
 * its response is stamped with them.
 */
package newsdetail;

import app.askanswer.EditorInsertHandler;
import app.adapter.GameDetailNewsViewHolder;
import app.adapter.NewsDetailCommentViewHolder;
import app.adapter.NewsDetailGameViewHolder;
import app.adapter.WebWarningHolder;
import app.analytics.CommonDialogs;
import app.analytics.DarkModeManager;
import app.analytics.ExtensionsKt;
import app.analytics.RichTextHelper;
import app.analytics3.CommentUtils;
import app.analytics3.DialogHelper;
import app.analytics3.GameNavigator;
import app.analytics3.LoginGuard;
import app.analytics3.NewsUtils;
import app.analytics3.PackageUtils;
import app.analytics3.TrackingEvents;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentViewHolder;
import app.deeplink.DeepLinkRouter;
import app.download2.GameDownloadViews;
import app.eventbus.EBCommentDelete;
import app.history.HistoryRecorder;
import callback.ConcernListener;
import app.platform.InstallChecker;
import app.ui.DrawableFactory;
import app.util.AppUtils;
import app.util2.CountFormatter;
import app.util2.RandomUtils;
import app.util2.ScreenUtil;
import app.util2.TextUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.FragmentWebWarningBinding;
import com.gh.gamecenter.databinding.GamedetailItemNewsBinding;
import com.gh.gamecenter.databinding.NewsDetailCommentBinding;
import com.gh.gamecenter.databinding.NewsdetailItemContentBinding;
import com.gh.gamecenter.databinding.NewsdetailItemGameBinding;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.feature.entity.ApkEntity;
import com.gh.gamecenter.feature.entity.ArticleCommentParent;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.CommentnumEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;

/**
 * Screen state lives in public fields that the host screen and the network callbacks both write.
 * Every network callback in this class is delivered through
 * observeOn(AndroidSchedulers.mainThread()), so the bind methods read these fields on the same
 * thread.
 */
public class NewsDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Null until loadNewsDetail succeeds. While it is null, getItemCount returns 0, so no bind
     * method runs and none of them check it for null.
     */
    public NewsDetailEntity news;

    // 游戏信息相关
    public String newsId;
    /**
     * When non-null, the game card takes position 1. When its id is also non-empty, the comments
     * row can be counted.
     */
    public GameEntity game;

    /**
     * Host callbacks: detail loaded, not found, load error, and the request to fetch follow state
     * for a game id.
     */
    public ConcernListener listener;

    /**
     * True while comments holds the hot list. It switches the block heading between
     * R.string.comment_hot and R.string.comment_new.
     */
    public boolean showingHotComments;

    /**
     * Null until loadTopComments or loadComments answers. The warning row treats null as "chain
     * not finished", and the comments row is counted only when this list is non-empty.
     */
    public List<CommentEntity> comments;

    /**
     * Stamped onto news as its title, and placed in entrance strings such as entrance + "+(新闻详情["
     * + title + "])".
     */
    public String title;

    public String newsType;

    /**
     * Prefix of every entrance string passed to opened screens. It is extended with the article
     * title or the position of a related item.
     */
    public String entrance;

    // 公告过滤
    public boolean hideUselessInfo;

    /**
     * Image URLs reported by the web view through ContentImageListener.onImageArray, with the
     * query removed, no duplicates and no placeholder. loadImages indexes into this list, and it
     * becomes the image viewer's list.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Total shown in the comments footer. It keeps its last value, initially 0, when the count
     * request fails.
     */
    public int commentCount;
    /**
     * The body editor from the most recent content bind. loadImages dereferences it, so it must be
     * set first.
     */
    public RichEditor richEditor;
    /**
     * Captured only when the body web view is first configured. setTextSize does nothing until
     * then.
     */
    public WebSettings webSettings;
    /**
     * Zoom percent at font step 0. Each step adds 15, so step 1 gives 100 and step 2 gives 115.
     */
    public int baseTextZoom = 85;

    /**
     * Only stores its arguments; nothing loads until the host calls loadNewsDetail.
     */
    public NewsDetailAdapter(Context context, ConcernListener listener, boolean hideUselessInfo, String entrance) {
        super(context);
        this.listener = listener;
        this.entrance = entrance;
        this.hideUselessInfo = hideUselessInfo;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 方法
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void onRecommendClick(List<NewsEntity> newsList, View v) {
        // Maps the tapped row to its index in newsList. The second case falls into the third, but
        // position is already 1 there, so the second row gives 1, the third gives 2 and the first
        // breaks at 0. The entrance string then carries the 1-based index, for example [2] for the
        // second row.
        int position = -1;
        switch (v.getId()) {
            case R.id.gamedetail_item_news1:
                position = 0;
                break;
            case R.id.gamedetail_item_news2:
                position = position != -1 ? position : 1;
            case R.id.gamedetail_item_news3:
                position = position != -1 ? position : 2;
                break;
        }

        NewsEntity newsToDetail = newsList.get(position);
        TrackingEvents.reportItemClick(mContext, "相关推荐", "新闻详情", newsToDetail.getTitle());

        // Records the visit before the article opens.
        NewsUtils.recordArticleVisit(newsToDetail.getId());
        NewsDetailActivity.startNewsDetail(mContext, newsToDetail, TextUtil.concat(entrance, "+(新闻详情[", title, "]:相关推荐[", String.valueOf(position + 1), "])"));
    }

    public static void layoutCommentCount(final NewsDetailGameViewHolder holder) {
        // Runs only while bindGameHolder has left the tag INVISIBLE for measuring. After one pass
        // the tag is VISIBLE, so a repeated call does nothing. If the name has no Layout yet, the
        // tag stays invisible.
        if (holder.binding.gameServerType.getVisibility() == View.INVISIBLE) {
            final int viewWidth = holder.binding.gameTvName.getWidth();
            final int tagWidth = holder.binding.gameServerType.getWidth();
            final Layout layout = holder.binding.gameTvName.getLayout();
            if (layout != null) {
                // Right edge of the name's last line. Example with a 6px gap: in a 300px view, a
                // line ending at 200px and a 60px tag give 100 > 66, so the tag gets left margin
                // 206. A line ending at 250px gives 50 < 66, so the name grows by a line instead.
                final float lineWidth = layout.getLineRight(layout.getLineCount() - 1);
                final int gap = ScreenUtil.dpToPx(2f);
                if (viewWidth - lineWidth > tagWidth + gap) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            holder.binding.gameServerType.getLayoutParams();
                    params.leftMargin = (int) (lineWidth + gap);
                    holder.binding.gameServerType.setLayoutParams(params);
                } else {
                    // Raises the name's minimum line count by one so the view has room for the tag
                    // when the last line is too full.
                    holder.binding.gameTvName.setMinLines(layout.getLineCount() + 1);
                }

                holder.binding.gameServerType.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onConcernClick(final NewsDetailGameViewHolder holder, View v) {
        // Login comes first; toggleConcern runs only after LoginGuard lets the action through.
        final TextView concernBtn = (TextView) v;
        LoginGuard.requireLoginOnly(mContext, "资讯文章详情-[关注]游戏", () -> toggleConcern(concernBtn, holder));
    }

    private void toggleConcern(final TextView concernBtn, final NewsDetailGameViewHolder holder) {
        // The button's current label decides direction: the follow label means follow, any other
        // text leads to the unfollow dialog.
        String str = concernBtn.getText().toString();
        // The button stays disabled until a callback or the dialog's second action re-enables it,
        // so taps don't start overlapping requests.
        holder.binding.gameTvConcern.setEnabled(false);

        if (mContext.getString(R.string.concern).equals(str)) {
            // On success the button switches to the unfollow label and style and a toast confirms.
            // On error only a failure toast shows. Both paths re-enable the button.
            InstallChecker.INSTANCE.follow(game.getGameId(), new InstallChecker.InstallCheckCallback() {
                @Override
                public void onSuccess() {
                    TrackingEvents.reportConcern(mContext, game.getDisplayName(), game.getGameId(), mContext.getString(R.string.concern));
                    concernBtn.setText(R.string.cancel_concern);
                    concernBtn.setBackgroundResource(R.drawable.button_normal_border);
                    concernBtn.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                    AppUtils.showToastById(mContext, R.string.concern_success);
                    holder.binding.gameTvConcern.setEnabled(true);
                }

                @Override
                public void onError() {
                    AppUtils.showToastById(mContext, R.string.concern_failure);
                    holder.binding.gameTvConcern.setEnabled(true);
                }
            }, false);
        } else {
            // Unfollow needs confirmation: the first callback unfollows, and the second only
            // re-enables the button.
            CommonDialogs.showFollowCancelDialog(mContext,
                    () -> cancelConcern(concernBtn, holder),
                    () -> enableConcernButton(holder));
        }
    }

    /**
     * Returns Unit so it can serve directly as the body of the dialog's lambda, with null as the
     * result. Success restores the follow label and style without a toast; error shows a toast.
     * Both re-enable the button.
     */
    private Unit cancelConcern(TextView untilConcernBtn, NewsDetailGameViewHolder holder) {
        InstallChecker.INSTANCE.unfollow(game.getGameId(), new InstallChecker.InstallCheckCallback() {
            @Override
            public void onSuccess() {
                TrackingEvents.reportConcern(mContext, game.getDisplayName(), game.getGameId(), mContext.getString(R.string.cancel_concern));
                untilConcernBtn.setText(mContext.getString(R.string.concern));
                untilConcernBtn.setBackgroundResource(R.drawable.button_normal_style);
                untilConcernBtn.setTextColor(Color.WHITE);
                holder.binding.gameTvConcern.setEnabled(true);
            }

            @Override
            public void onError() {
                AppUtils.showToastById(mContext, R.string.cancel_concern_failure);
                holder.binding.gameTvConcern.setEnabled(true);
            }
        });

        return null;
    }

    /**
     * Same Unit shape as cancelConcern, used for the dialog's other action, which only re-enables
     * the button.
     */
    public static Unit enableConcernButton(NewsDetailGameViewHolder holder) {
        holder.binding.gameTvConcern.setEnabled(true);
        return null;
    }

    private void onGameInfoClick(View v) {
        // open game detail
        TrackingEvents.reportItemClick(mContext, "游戏信息", "新闻详情", news.getTitle());
        // Opens the game page with an entrance built from the article title, e.g. entrance +
        // "+(新闻详情[T])" for title T.
        GameDetailActivity.openByIdFromEntrance(mContext, game.getGameId(), entrance + "+(新闻详情[" + news.getTitle() + "])", null);
    }

    private void onCommentClick(AtomicBoolean isCopyContent, final CommentViewHolder holder, final CommentEntity commentEntity, View v) {
        // A copy long-press sets this flag. The next reply tap is swallowed once and clears it, so
        // finishing a copy does not also open the reply screen.
        if (isCopyContent.get()) {
            isCopyContent.set(false);
        } else {
            // The reply screen opens only while replyView is visible, and only after login.
            if (holder.replyView.getVisibility() == View.VISIBLE) {
                LoginGuard.requireLoginOnly(mContext, "资讯文章详情-评论-回复", () -> openCommentDetail(commentEntity));
            }
        }
    }

    private void onMoreCommentsClick(View v) {
        // Opens the full comment list for this article id, passing null for the two middle
        // arguments.
        Intent comment = MessageDetailActivity.newIntentForNews(mContext, newsId, null, null, entrance + "+(新闻详情[" + title + "])");
        mContext.startActivity(comment);
    }

    private void openCommentDetail(CommentEntity commentEntity) {
        mContext.startActivity(MessageDetailActivity.newIntentForComment(mContext, commentEntity, news.getId()));
    }

    /**
     * Returns true so the long press is consumed. The flag it sets blocks the next reply tap in
     * the same block.
     */
    public static boolean copyCommentContent(AtomicBoolean isCopyContent, CommentViewHolder holder, View v) {
        isCopyContent.set(true);
        ExtensionsKt.copyToClipboardWithToast(holder.commentContent.getText().toString(), "复制成功");
        return true;
    }

    /**
     * Same as copyCommentContent, but copies the quoted parent text.
     */
    public static boolean copyCommentReply(AtomicBoolean isCopyContent, CommentViewHolder holder, View v) {
        isCopyContent.set(true);
        ExtensionsKt.copyToClipboardWithToast(holder.quoteContentText.getText().toString(), "复制成功");
        return true;
    }

    public static void postCommentEvent(CommentEntity commentEntity) {
        // Posts EBCommentDelete for this comment on the default EventBus; subscribers decide what
        // to do with it.
        EventBus.getDefault().post(new EBCommentDelete(commentEntity));
    }

    public static void onCommentShare(CommentViewHolder holder, final CommentEntity commentEntity, View v) {
        // Shows the comment menu anchored on moreView. The menu's callback posts the delete event
        // for this comment.
        CommentUtils.showCommentMenu(holder.moreView, commentEntity, true, "资讯文章详情-评论", () -> postCommentEvent(commentEntity));
    }

    private void onCommentAvatarClick(CommentEntity comment, View v) {
        // Opens the commenter's home with the same labels as onCommentNameClick, which serves the
        // badge icon.
        GameNavigator.openUserHome(mContext, comment.getUser().getId(), entrance, "文章-评论列表");
    }

    private void onCommentNameClick(CommentEntity comment, View v) {
        GameNavigator.openUserHome(mContext, comment.getUser().getId(), entrance, "文章-评论列表");
    }

    private void onCommentReportClick(final CommentEntity commentEntity, View v) {
        // Opening the commenter's home goes through DialogHelper.checkThenRun with the commenter's
        // id; reportComment then opens it.
        DialogHelper.checkThenRun(mContext, commentEntity.getUser().getId(), () -> reportComment(commentEntity));
    }

    public static void triggerLikeClick(CommentViewHolder holder, View v) {
        // Forwards the tap to userName, so a badgeName tap runs userName's listener,
        // onCommentReportClick.
        holder.userName.performClick();
    }

    private void onReplyAvatarClick(final CommentEntity commentEntity, View v) {
        // Shows the badge dialog for the quoted parent author's badge. Its action opens that
        // author's home through reportReplyComment.
        DialogHelper.showBadgeDialog(mContext, commentEntity.getParent().getUser().getBadge(), (Runnable) () -> reportReplyComment(commentEntity));
    }

    private void reportComment(CommentEntity comment) {
        String userId = comment.getUser().getName() + "（" + comment.getUser().getId() + "）";
        // Opens the commenter's home with only the user id, without entrance labels.
        GameNavigator.openUserHome(mContext, comment.getUser().getId());
    }


    private void reportReplyComment(CommentEntity comment) {
        String userId = comment.getParent().getUser().getName() + "（" + comment.getParent().getUser().getId() + "）";
        // Same as reportComment, but for the author of the quoted parent comment.
        GameNavigator.openUserHome(mContext, comment.getParent().getUser().getId());

    }

    private void onCommentLikeClick(final CommentEntity commentEntity, final CommentViewHolder holder, View v) {
        // Liking requires login. likeComment then lets CommentUtils update the likeCount and
        // likeIcon views of this row.
        LoginGuard.requireLoginOnly(mContext, "资讯文章详情-评论-点赞", () -> likeComment(commentEntity, holder));
    }

    private void likeComment(CommentEntity commentEntity, CommentViewHolder holder) {
        CommentUtils.likeCommentSimple(mContext, commentEntity, holder.likeCount, holder.likeIcon, null);
    }

    public void loadImages(HashSet<Integer> hashSet) {
        // Each set entry is an index into imageUrls. A null set or an empty list does nothing. A
        // set as large as the list replaces every placeholder in one call; otherwise each indexed
        // URL is replaced in turn. Example: with 4 URLs, {0, 2} replaces the first and third.
        if (hashSet == null || this.imageUrls == null || this.imageUrls.size() <= 0) {
            return;
        } else if (hashSet.size() == this.imageUrls.size()) {
            richEditor.replaceAllDefaultImages();
        } else {
            for (int index : hashSet) {
                String url = this.imageUrls.get(index);
                richEditor.replaceDefaultImageByUrl(url);
            }
        }
    }

    /**
     * Links the body web view to imageUrls: onImageArray collects image URLs as the page reports
     * them, and onImageClick opens the viewer at the tapped image's index.
     */
    public class ContentImageListener implements RichEditor.ImageListener {
        public RichEditor editor;
        public ContentImageListener(RichEditor editor) {
            this.editor = editor;
        }
        @Override
        public void onImageClick(String url) {
            // Tapping a placeholder loads every real image instead of opening the viewer. post
            // queues this on the editor's message queue.
            if (url.contains("web_load_dfimg_icon.png")) {
                editor.post(() -> editor.replaceAllDefaultImages());
                return;
            }
            // The last matching entry wins, and 0 is the fallback. Example: with [.../1.jpg,
            // .../2.jpg], a click on .../2.jpg?w=200 matches index 1, because stored URLs carry no
            // query.
            int clickPosition = 0;
            for (int i = 0, length = imageUrls.size(); i < length; i++) {
                String uri = imageUrls.get(i);
                if (url.contains(uri)) {
                    clickPosition = i;
                }
            }

            Intent intent = ImageViewerActivity.newIntent(mContext, imageUrls, clickPosition, entrance+ "+(新闻详情[" +title+ "])");
            // The viewer starts for a result only when the context is an Activity; otherwise the
            // tap opens nothing.
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, 921);
            }
        }

        @Override
        public void onImageArray(String url) {
            // Drops everything after the first '?', so one image reported with different query
            // strings is stored once.
            String[] urls = url.split("\\?");
            String cleanUrl = urls[0];
            if (!imageUrls.contains(cleanUrl) && !url.contains("web_load_dfimg_icon.png")) {
                imageUrls.add(cleanUrl);
            }
        }
    }

    /**
     * Example: step 0 gives zoom 85 and step 3 gives 85 + 45 = 130.
     */
    public void setTextSize(int fontSize) {
        if (webSettings != null) {
            webSettings.setTextZoom(baseTextZoom + fontSize * 15);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 视图
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void setGame(GameEntity game) {
        // Changes getItemCount and the view type at position 1. The adapter is not notified here,
        // so a refresh must follow for the change to show.
        this.game = game;
    }

    public void setNewsId(String newsId) {
        // loadNewsDetail, loadTopComments and loadComments all request by this id, so it must be
        // set before them.
        this.newsId = newsId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) { // 新闻正文
            bindContentHolder((ContentViewHolder) holder);
        } else if (holder instanceof NewsDetailGameViewHolder) { // 游戏信息
            bindGameHolder((NewsDetailGameViewHolder) holder);
        } else if (holder instanceof GameDetailNewsViewHolder) { // 相关新闻
            GameDetailNewsViewHolder newsHolder = (GameDetailNewsViewHolder) holder;
            bindNewsHolder(newsHolder);
            // The related block's heading is overwritten after bindNewsHolder runs.
            newsHolder.binding.gamedetailItemNewsTitle.setText("大家都在看");
        } else if (holder instanceof NewsDetailCommentViewHolder) { // 全部评论
            bindCommentHolder((NewsDetailCommentViewHolder) holder);
        } else if (holder instanceof WebWarningHolder) {
            ((WebWarningHolder) holder).showWarningWithHeight(480F);

            // The warning row stands in the body's place, so no onPageFinished fires from it. This
            // starts the same follow-state and recommendation chain. Once comments has arrived,
            // rebinding does not restart it.
            if (comments == null) {
                listener.loadConcernState(news.getGameId()); // 触发拉取关注状态
                loadRecommendations();
            }
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the body, or the warning row when PackageUtils.isSupportedAbi is false. Type 1
        // is the game card, 2 the related articles and 100 the comments block. Any other type
        // returns null.
        switch (viewType) {
            case 0: // 新闻正文
                if (PackageUtils.isSupportedAbi(mContext)) {
                    return new ContentViewHolder(NewsdetailItemContentBinding.inflate(mLayoutInflater, parent, false));
                } else {
                    FragmentWebWarningBinding binding =
                            FragmentWebWarningBinding.inflate(mLayoutInflater, parent, false);
                    return new WebWarningHolder(binding);
                }
            case 1: // 游戏信息
                return new NewsDetailGameViewHolder(NewsdetailItemGameBinding.inflate(mLayoutInflater, parent, false));
            case 2: // 相关新闻
                return new GameDetailNewsViewHolder(GamedetailItemNewsBinding.inflate(mLayoutInflater, parent, false));
            case 100: // 全部评论
                return new NewsDetailCommentViewHolder(NewsDetailCommentBinding.inflate(mLayoutInflater, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The comments block takes the last position under the same conditions that make
        // getItemCount count it. Otherwise position 1 is the game card with a game and related
        // articles without one. Other positions return their own index: 0 for the body, or 2 for
        // related articles after a game card. Example: game, related and comments give 4 rows
        // typed 0, 1, 2, 100.
        if (position == getItemCount() - 1 && game != null && game.getGameId() != null && !game.getGameId().isEmpty()
                && comments != null && comments.size() != 0) {
            return 100;
        } else if (game != null && position == 1) {
            return 1;
        } else if (game == null && position == 1) {
            return 2;
        } else {
            return position;
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 后台
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void loadCommentCount() {

        // The count comes from the response's first element. Success and failure both continue to
        // loadTopComments, so a failed count still lets comments load, with commentCount
        // unchanged.
        RetrofitManager.getInstance().getApi().getNewsCommentnum(news.getId(), AppUtils.getServerTime(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onResponse(List<CommentnumEntity> response) {
                        commentCount = response.get(0).getNum();
                        loadTopComments();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadTopComments();
                    }
                });
    }

    public void loadNewsDetail() {
        RetrofitManager.getInstance().getApi().getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<NewsDetailEntity>() {
                    @Override
                    public void onResponse(NewsDetailEntity response) {
                        news = response;
                        // The response is overwritten with the adapter's id, type and title. The
                        // setters for those must therefore run before this request.
                        news.setId(newsId); //加上ID type 和 标题
                        news.setType(newsType);
                        news.setTitle(title);
                        listener.onDetailLoaded();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 means the article is gone: the host is told and the history entry
                        // is removed. Any other failure, including a null exception, is reported
                        // as a load error.
                        if (e != null && e.code() == 404) {
                            listener.onNotFound();
                            HistoryRecorder.deleteNews(newsId); // 404 内容不存在，删历史记录
                        } else {
                            listener.onLoadError();
                        }
                    }

                });
    }

    public final void loadComments() {
        // Used when fewer than three hot comments came back. It requests by newsId with the fixed
        // arguments 3 and 1 plus the server time.
        RetrofitManager.getInstance().getApi().getArticleCommentsPaged(newsId, 3, 1, AppUtils.getServerTime(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        // A non-empty response marks the block as latest comments. An empty one
                        // leaves the flag as it was, and the comments row stays uncounted because
                        // getItemCount needs a non-empty list.
                        if (response.size() >= 1) showingHotComments = false;
                        comments = response;
                        notifyDataSetChanged();
                    }

                });
    }

    public void loadTopComments() {

        // Hot comments are kept only if at least three come back. Fewer, or a failure, falls
        // through to loadComments. Example: 2 hot comments lead to loadComments replacing them.
        RetrofitManager.getInstance().getApi().getHotArticleComments(newsId, 3, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        if (response.size() >= 3) {
                            comments = response;
                            showingHotComments = true;
                            notifyDataSetChanged();
                        } else {
                            loadComments();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadComments();
                    }

                });
    }


    public final void loadRecommendations() {

        // Success and failure both continue to loadCommentCount, so the comment part of the chain
        // runs even without suggestions.
        RetrofitManager.getInstance().getApi().getArticleSuggestions(news.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        // Removes at most the first suggestion with this article's id. The break
                        // stops the index loop right after the list shrinks.
                        for (int i = 0, length = response.size(); i < length; i++) { // 防止推荐相同新闻
                            NewsEntity entity = response.get(i);
                            if (news.getId().equals(entity.getId())) {
                                response.remove(i);
                                break;
                            }
                        }

                        if (response.size() != 0) {
                            List<NewsEntity> entityList = new ArrayList();
                            // Keeps min(size, 3) entries at indexes taken from
                            // RandomUtils.pickUniqueRandoms. Example: 5 suggestions including this
                            // article leave 4, and 3 of those are kept.
                            for (int num : RandomUtils.pickUniqueRandoms(response.size() <= 3 ? response.size() : 3, response.size())) {
                                entityList.add(response.get(num));
                            }
                            news.setMore(entityList);
                            // The insertion is announced only when the related row counts; with
                            // hideUselessInfo, getItemCount never includes it.
                            if (!hideUselessInfo) notifyItemInserted(getItemCount() - 1);
                        }

                        loadCommentCount();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadCommentCount();
                    }
                });
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 综合
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public NewsDetailEntity getNews() {
        return news;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 布局
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final void bindGameHolder(final NewsDetailGameViewHolder holder) {
        // Colors and backgrounds are reapplied on every bind, so a recycled card picks up current
        // resource values.
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
        holder.binding.gameTvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        holder.binding.gameServerType.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        holder.binding.gameTvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        holder.binding.gameTvConcern.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        holder.binding.gameTvConcern.setBackground(ContextCompat.getDrawable(mContext, R.drawable.textview_blue_style));


        GameDownloadViews.bindGameIcon(holder.binding.gameIvThumb, game);
        holder.binding.gameTvName.setText(game.getDisplayName());

        // Version and size come from the first apk whose platform is "9u", else from the last apk.
        // Example: three apks, none "9u", show the third as "V<version> | <size>". With no valid
        // apks, gameTvInfo keeps its previous text.
        if (game.getValidApkList() != null && game.getValidApkList().size() != 0) {
            int size = game.getValidApkList().size();
            for (int i = 0; i < size; i++) {
                ApkEntity apkEntity = game.getValidApkList().get(i);
                if ("9u".equals(apkEntity.getPlatformOrDefault())) {
                    holder.binding.gameTvInfo.setText(String.format("V%s | %s", apkEntity.getVersion(), apkEntity.getSize()));
                    break;
                } else if (i == size - 1) {
                    holder.binding.gameTvInfo.setText(String.format("V%s | %s", apkEntity.getVersion(), apkEntity.getSize()));
                }
            }
        }


        // concern button
        if (news.getMe() != null && news.getMe().isGameConcerned()) {
            // Follow state comes from news.getMe(); without a me block the follow style is shown.
            holder.binding.gameTvConcern.setText(R.string.cancel_concern);
            holder.binding.gameTvConcern.setBackgroundResource(R.drawable.button_normal_border);
            holder.binding.gameTvConcern.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
        } else {
            holder.binding.gameTvConcern.setText(R.string.concern);
            holder.binding.gameTvConcern.setBackgroundResource(R.drawable.button_normal_style);
            holder.binding.gameTvConcern.setTextColor(Color.WHITE);
        }

        // label
        TagStyleEntity serverLabel = game.getServerLabel();
        if (serverLabel != null) {
            // INVISIBLE keeps the tag measurable. layoutCommentCount, posted below, positions it
            // and makes it visible once the name is laid out.
            holder.binding.gameServerType.setVisibility(View.INVISIBLE); // set invisible to calculate its size.
            holder.binding.gameServerType.setText(serverLabel.getName());
            holder.binding.gameServerType.setBackground(DrawableFactory.createSolidColorDrawableFromHex(serverLabel.getColor()));
        } else {
            holder.binding.gameServerType.setVisibility(View.GONE);
        }


        // Posted so it runs after the name text has a Layout to measure.
        holder.binding.gameTvName.post(() -> layoutCommentCount(holder));
        holder.binding.gameTvConcern.setOnClickListener((v) -> onConcernClick(holder, v));
        holder.binding.getRoot().setOnClickListener(this::onGameInfoClick);
    }

    public final void bindContentHolder(ContentViewHolder holder) {
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
        holder.binding.newsdetailItemTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        holder.binding.newsdetailItemTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        holder.binding.newsdetailItemTvAuthor.setTextColor(ContextCompat.getColor(mContext, R.color.hint));

        holder.binding.newsdetailItemTvTitle.setText(news.getTitle());
        // With hideUselessInfo, the time and any non-empty author are hidden, though their text is
        // still set.
        if (hideUselessInfo) holder.binding.newsdetailItemTvTime.setVisibility(View.GONE);
        NewsUtils.setRelativeTimeLabel(holder.binding.newsdetailItemTvTime, news.getTime());

        if (!TextUtils.isEmpty(news.getAuthor())) {
            if (hideUselessInfo) holder.binding.newsdetailItemTvAuthor.setVisibility(View.GONE);
            holder.binding.newsdetailItemTvAuthor.setText(news.getAuthor());
        }
        // Reassigned on every bind, so loadImages always targets the current editor.
        richEditor = holder.binding.newsdetailItemWvContent;
        // The tag marks an editor as configured. Listeners, settings, zoom, dark mode and HTML are
        // applied only on this view's first bind, and the tag is set to "show" at the end.
        if (richEditor.getTag() == null) {
            EditorInsertHandler handler = new EditorInsertHandler(mContext, entrance, "", news.getTitle(), "新闻详情");
            holder.binding.newsdetailItemWvContent.setOnLinkClickListener(handler);
            holder.binding.newsdetailItemWvContent.setImageListener(new ContentImageListener(holder.binding.newsdetailItemWvContent));
            webSettings = richEditor.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            SharedPreferences setfor = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Reads the saved font step, default 1, giving zoom 85 + 1 × 15 = 100.
            int fontsize = setfor.getInt("fontsize", 1);
            webSettings.setTextZoom(baseTextZoom + (fontsize * 15));

            boolean isDarkMode = DarkModeManager.INSTANCE.isSystemDarkMode(mContext);
            ExtensionsKt.setForceDark(holder.binding.newsdetailItemWvContent, isDarkMode);
            ExtensionsKt.makeTransparent(holder.binding.newsdetailItemWvContent);

            // Loads the article HTML, then disables input so the editor only displays it.
            holder.binding.newsdetailItemWvContent.setHtmlByVideoStatus(news.getContent(), true);
            holder.binding.newsdetailItemWvContent.setInputEnabled(false);

            holder.binding.newsdetailItemWvContent.setChromeClientListener(new RichEditor.ChromeClientListener() {
                @Override
                public boolean shouldOverrideUrl(WebView webView, String url) {
                    // With hideUselessInfo, every link opens through GameNavigator.openLink and
                    // the web view never loads it itself.
                    if (hideUselessInfo) { // 公告过滤
                        GameNavigator.openLink(mContext, url, "新闻详情");
                        return true;
                    }

                    // Otherwise the deep-link router gets the first try. If it does not handle the
                    // URL, openUrl's result decides whether the web view skips loading it.
                    if (!DeepLinkRouter.handleWebLink(mContext, url, TextUtil.concat(entrance, "+(新闻详情[", news.getTitle(), "])"), "")) {
                        return DeepLinkRouter.openUrl(mContext, url, TextUtil.concat(entrance, "+(新闻详情[", news.getTitle(), "])"), "");
                    }

                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Page load finishing starts the follow-state fetch and the recommendations,
                    // count and comments chain.
                    listener.loadConcernState(news.getGameId()); // 触发拉取关注状态
                    loadRecommendations();
                }
            });

            holder.binding.newsdetailItemWvContent.setTag("show");
        }
    }

    public final void bindCommentHolder(final NewsDetailCommentViewHolder holder) {
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
        holder.binding.newsDetailCommentLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        holder.binding.newsDetailCommentTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));

        // One flag per bind, shared by every comment's copy and reply listeners in this block.
        AtomicBoolean isCopyContent = new AtomicBoolean(false);
        // Removes views from an earlier bind so rows are not added twice.
        holder.binding.newsDetailCommentList.removeAllViews();
        if (showingHotComments) {
            holder.binding.newsDetailCommentTitle.setText(R.string.comment_hot);
        } else {
            holder.binding.newsDetailCommentTitle.setText(R.string.comment_new);
        }
        for (CommentEntity comment : comments) {
            // Each comment gets a fresh view inflated without a parent, then added to the list.
            View commentView = mLayoutInflater.inflate(R.layout.comment_item, null);
            CommentViewHolder commentHolder = new CommentViewHolder(commentView);

            commentHolder.likeCount.setText(CountFormatter.formatCountWan(comment.getVote()));
            holder.binding.newsDetailCommentList.addView(commentView);

            // Text is handed to RichTextHelper with the {{…}} or ###…### pattern and a link
            // listener carrying entrance.
            RichTextHelper.setClickableText(commentHolder.commentContent, comment.getContent(),
                    "\\{\\{(.+?)\\}\\}|###(.+?)###", new RichTextHelper.LinkClickListener(mContext, entrance));


            ArticleCommentParent parent = comment.getParent();
            // The quote shows only when a parent exists and its author has a non-empty name.
            if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {
                commentHolder.quoteContainer.setVisibility(View.VISIBLE);
                commentHolder.quoteAuthorText.setText(String.format("@%s", parent.getUser().getName()));
                // 回复头像
                if (comment.getParent().getUser().getBadge() != null) {
                    commentHolder.quoteBadgeImage.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(commentHolder.quoteBadgeImage, comment.getParent().getUser().getBadge().getDisplayIcon());
                } else {
                    commentHolder.quoteBadgeImage.setVisibility(View.GONE);
                }

                // 回复内容
                String commentText;
                // An inactive parent shows R.string.comment_hide_hint in the lighter color instead
                // of its text.
                if (parent.getActive()) {
                    commentText = parent.getComment();
                    commentHolder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
                } else {
                    commentText = mContext.getString(R.string.comment_hide_hint);
                    commentHolder.quoteContentText.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
                }
                RichTextHelper.setClickableText(commentHolder.quoteContentText, commentText,
                        "\\{\\{(.+?)\\}\\}|###(.+?)###", new RichTextHelper.LinkClickListener(mContext, entrance));
            } else {
                commentHolder.quoteContainer.setVisibility(View.GONE);
            }
            // 热门评论标签
            if (comment.getPriority() != 0) { //精彩评论
                // Any non-zero priority shows the badge view; 0 hides it.
                commentHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                commentHolder.badgeView.setVisibility(View.GONE);
            }

            // 发布时间
            NewsUtils.setRelativeTime(commentHolder.timeText, comment.getTime());
            // 来源
            if (comment.getSource() != null && !comment.getSource().getRegion().isEmpty()) {
                // Appends the region after the relative time, as "<time> · <region>", only when
                // the region is non-empty.
                commentHolder.timeText.setText(commentHolder.timeText.getText() + " · " + comment.getSource().getRegion());
            }

            // CommentUtils binds the row's remaining fields before the listeners below are
            // attached.
            CommentUtils.bindViewHolder(mContext, commentHolder, comment);

            // Liking needs login. A reply tap may be swallowed after a copy. Long presses copy the
            // comment or the quoted text.
            commentHolder.likeContainer.setOnClickListener(v -> onCommentLikeClick(comment, commentHolder, v));
            commentHolder.replyView.setOnClickListener(v -> onCommentClick(isCopyContent, commentHolder, comment, v));
            commentHolder.commentContent.setOnLongClickListener(v -> copyCommentContent(isCopyContent, commentHolder, v));
            commentHolder.quoteContentText.setOnLongClickListener(v -> copyCommentReply(isCopyContent, commentHolder, v));
            commentHolder.moreView.setOnClickListener(v -> onCommentShare(commentHolder, comment, v));
            commentHolder.userIcon.setOnClickListener(v -> onCommentAvatarClick(comment, v));
            commentHolder.userBadge.setOnClickListener(v -> onCommentNameClick(comment, v));

            // userName goes through DialogHelper.checkThenRun for the author, badgeName forwards
            // to userName, and quoteBadgeImage opens the parent author's badge dialog.
            commentHolder.userName.setOnClickListener(v -> onCommentReportClick(comment, v));
            commentHolder.badgeName.setOnClickListener(v -> triggerLikeClick(commentHolder, v));
            commentHolder.quoteBadgeImage.setOnClickListener(v -> onReplyAvatarClick(comment, v));
        }

        // Footer built in code: a 1dp divider, then a centered label with the formatted
        // commentCount. Tapping it opens the full comment list.
        LinearLayout moreComments = new LinearLayout(mContext);
        moreComments.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)); //宽，高
        moreComments.setOrientation(LinearLayout.VERTICAL);

        View divider = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(mContext, 1));
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        moreComments.addView(divider);

        TextView moreCommentsText = new TextView(mContext);
        moreCommentsText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        moreCommentsText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Shows 0 unless loadCommentCount succeeded.
        moreCommentsText.setText("查看全部评论（" + CountFormatter.formatCountWan(commentCount) + "）");
        moreCommentsText.setPadding(0, ScreenUtil.dpToPx(mContext, 12), 0, ScreenUtil.dpToPx(mContext, 12));
        moreCommentsText.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
        moreCommentsText.setTextSize(15);
        moreComments.addView(moreCommentsText);
        holder.binding.newsDetailCommentList.addView(moreComments);

        moreComments.setOnClickListener(this::onMoreCommentsClick);
    }

    public final void bindNewsHolder(GameDetailNewsViewHolder holder) {
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, R.color.ui_surface));
        holder.binding.gamedetailItemLineNews1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        holder.binding.gamedetailItemLineNews2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        holder.binding.gamedetailItemLineNews3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        holder.binding.gamedetailItemNews1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
        holder.binding.gamedetailItemNews2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
        holder.binding.gamedetailItemNews3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.reuse_listview_item_style));
        holder.binding.gamedetailItemNewsType1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_normal_border));
        holder.binding.gamedetailItemNewsType2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_normal_border));
        holder.binding.gamedetailItemNewsType3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_normal_border));

        holder.binding.gamedetailItemNewsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        holder.binding.allTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
        holder.binding.gamedetailItemNewsType1.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        holder.binding.gamedetailItemNewsTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));
        holder.binding.gamedetailItemNewsType2.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        holder.binding.gamedetailItemNewsTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));
        holder.binding.gamedetailItemNewsType3.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        holder.binding.gamedetailItemNewsTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a));
        // Non-null here, because this row is only counted when news.getMore() has entries.
        List<NewsEntity> newsList = news.getMore();
        View.OnClickListener listener = (v) -> onRecommendClick(newsList, v);

        holder.binding.gamedetailItemNewsMore.setVisibility(View.GONE);
        // Fills one row per entry; loadRecommendations stores at most three, matching the three
        // cases.
        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity newsEntity = newsList.get(i);
            switch (i) {
                case 0:
                    holder.binding.gamedetailItemLineNews1.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews1.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews1.setOnClickListener(listener);
                    holder.binding.gamedetailItemNewsTitle1.setText(newsEntity.getTitle());
                    NewsUtils.setTagStyle(holder.binding.gamedetailItemNewsType1, newsEntity.getType(), 0, 0);
                    break;
                case 1:
                    holder.binding.gamedetailItemLineNews2.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews2.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews2.setOnClickListener(listener);
                    holder.binding.gamedetailItemNewsTitle2.setText(newsEntity.getTitle());
                    NewsUtils.setTagStyle(holder.binding.gamedetailItemNewsType2, newsEntity.getType(), 0, 0);
                    break;
                case 2:
                    holder.binding.gamedetailItemLineNews3.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews3.setVisibility(View.VISIBLE);
                    holder.binding.gamedetailItemNews3.setOnClickListener(listener);
                    holder.binding.gamedetailItemNewsTitle3.setText(newsEntity.getTitle());
                    NewsUtils.setTagStyle(holder.binding.gamedetailItemNewsType3, newsEntity.getType(), 0, 0);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 until news loads. It counts the body plus a game card if any, the comments row
        // when the game id is non-empty and comments is non-empty, and the related row unless
        // hideUselessInfo. Example: no game with related gives 2; a game with no comments and
        // hidden related also gives 2.
        if (news == null) return 0;

        int gameCount = game != null ? 2 : 1;

        int commentItem = 0;
        if (game != null && game.getGameId() != null && !game.getGameId().isEmpty()
                && comments != null && comments.size() != 0) {
            commentItem = 1;
        }
        int hideUselessCount = 0;
        if (!hideUselessInfo && news.getMore() != null && news.getMore().size() != 0) {
            hideUselessCount = 1;
        }
        return gameCount + commentItem + hideUselessCount;
    }

}
