/*
 * Static helpers for comment items: binding a comment's author, badge and like state onto a view
 * holder, showing the comment option menu and the report dialog, deleting, reporting, liking and
 * unliking comments through the Retrofit API or CommentActions, and turning second-based
 * timestamps into relative Chinese labels. The menu path runs from showCommentMenu to
 * onOptionClick, which switches on the tapped item's text to copy, report (behind a login check),
 * open the conversation, or confirm and then delete. Like actions update the comment entity and
 * the count view, send the vote, and on error undo the change and pick a toast from the HTTP
 * status and error body. Whether a comment is already liked is read from the count view's current
 * text colour, so bindViewHolder and the like methods must keep that colour in step with the vote
 * state. Network work runs on the io scheduler, and results are delivered on the main thread.
 */
package app.analytics3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.BiResponse;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import app.adapter.CommentViewHolder;
import app.analytics.CommonDialogs;
import app.analytics.ExtensionsKt;
import app.user.AccountManager;
import app.util.AppUtils;
import app.util2.CountFormatter;
import app.util2.ScreenUtil;
import app.util2.ToastUtils;

import callback.ValueCallback2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Holds no state; every method is static and reads the logged-in user through AccountManager when
 * it needs it.
 */
public class CommentUtils {

    /**
     * Copies copyContent to the clipboard and shows the given confirmation toast through the
     * shared Kotlin extension.
     */
    public static void copyText(String copyContent, Context context) {
        ExtensionsKt.copyToClipboardWithToast(copyContent, "复制成功");
    }

    /**
     * Notified only after the server accepts a like, never on the local update before the request
     * or on failure; callers may pass null.
     */
    public interface CommentLikeListener {
        void onLiked();
    }

    /**
     * Called by deleteComment only when the hide request succeeds; it is invoked without a null
     * check, so callers that can reach delete must pass a listener.
     */
    public interface CommentDeleteListener {
        void onDeleted();
    }

    /**
     * Handles a tap on one popup entry built by showCommentMenu. The popup is dismissed first so
     * it does not stay open behind a dialog or a new screen. The entry's visible label then
     * selects the action, so these case strings must match the labels added in showCommentMenu
     * exactly; an unknown label does nothing.
     */
    public static void onOptionClick(
            PopupWindow popupWindow,
            TextView itemTextView,
            CommentEntity commentEntity,
            Context context,
            String entrance,
            CommentDeleteListener onCommentDeleteListener,
            View view
    ) {
        popupWindow.dismiss();
        String itemText = itemTextView.getText().toString();

        switch (itemText) {
            case "复制":
                copyText(commentEntity.getContent(), context);
                break;
            case "投诉":
                // The entrance passed to the login guard is the caller's label with a report
                // suffix appended, and the report dialog opens only when the guard runs the
                // callback.
                LoginGuard.requireLoginOnly(context, entrance + "-投诉",
                        () -> CommentUtils.reportComment(commentEntity, context));
                break;
            case "查看对话":
                // Uses the article variant of the detail intent with this comment's id.
                context.startActivity(CommentDetailActivity.createIntentForArticle(context, commentEntity.getId(), null));
                break;
            case "删除":
                String content = "删除评论后，评论下所有的回复都将被删除";
                String title = "提示";
                String yesTxt = "删除";
                String noTxt = "取消";
                // Deleting asks for confirmation first, warning that all replies under the comment
                // are removed too; only the confirm callback is set and runs removeComment, and
                // the other callbacks are passed as null.
                CommonDialogs.INSTANCE.buildAlertDialog(
                        context,
                        title, content, yesTxt, noTxt,
                        () -> removeComment(context, commentEntity, onCommentDeleteListener),
                        null,
                        null,
                        null,
                        new CommonDialogs.DialogOptions("", false, true, true, false, -1, null, null, false, false)
                );
                break;
            default:
                break;

        }

    }

    /**
     * Adapter for the confirm callback: its Unit return type lets the lambda in onOptionClick call
     * straight through to deleteComment.
     */
    public static Unit removeComment(Context context,
                                     CommentEntity commentEntity,
                                     CommentDeleteListener onCommentDeleteListener) {
        deleteComment(context, commentEntity, onCommentDeleteListener);
        return null;
    }

    /**
     * Shows a loading dialog, asks the server to hide the comment by id, and cancels the dialog on
     * both success and error through doOnTerminate. Only a successful response reaches the
     * listener; errors are left to the Response base class, so the caller's list is not changed.
     */
    public static void deleteComment(Context context, CommentEntity commentEntity, CommentDeleteListener onCommentDeleteListener) {
        Dialog loadingDialog = DialogHelper.showLoadingDialog(context, context.getString(R.string.post_dialog_hint));
        RetrofitManager.getInstance().getApi().hideArticleComment(commentEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(loadingDialog::cancel)
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(@Nullable ResponseBody response) {
                        onCommentDeleteListener.onDeleted();
                    }
                });
    }

    /**
     * Asks the server for a yes/no flag for the current user id and this game id, and hands the
     * JSON field status to the callback on the main thread. The callback is held weakly, so if its
     * owner has been collected the result is dropped. A body that is not valid JSON or lacks
     * status is only logged, and the callback is not called. A network failure shows a toast
     * through the application context, which needs no live screen.
     */
    @SuppressLint("CheckResult")
    public static void queryLikeStatus(String gameId, WeakReference<ValueCallback2<Boolean>> valueCallback) {
        RetrofitManager.getInstance().getApi().hasUserCommentedGame(AccountManager.getInstance().getUserId(), gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        ValueCallback2<Boolean> callback = valueCallback.get();
                        if (callback != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                callback.onValue(jsonObject.getBoolean("status"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Exception e) {
                        AppUtils.showToastText(HaloApp.getInstance().getApplication(), "网络异常");
                    }
                });
    }

    /**
     * Named entry point for the report action; it opens the reason picker.
     */
    public static void reportComment(CommentEntity commentEntity, Context context) {
        showReportDialog(commentEntity, context);
    }

    /**
     * Likes a comment optimistically. A count text already in the theme colour means the comment
     * is liked, so a second tap only shows a toast. Otherwise the vote is incremented and the
     * count, icon and colour switch to the liked look before the request is sent; if the request
     * fails, all of them are rolled back. Example: a vote of 4 becomes 5 on tap and goes back to 4
     * on error, while a rollback from 1 to 0 hides the count.
     */
    public static void likeComment(TextView commentLikeCountTv,
                                   Context context,
                                   CommentEntity commentEntity,
                                   ImageView commentLikeIv,
                                   String answerId, String articleId, String videoId,
                                   String questionId,
                                   CommentLikeListener onCommentLikeListener) {
        if (commentLikeCountTv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.text_theme)) {
            ToastUtils.INSTANCE.showToast("已经点过赞啦！");
        } else {
            commentEntity.setVote(commentEntity.getVote() + 1);
            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.text_theme));
            commentLikeIv.setImageResource(R.drawable.comment_vote_select);
            // After the increment, the count view is made visible whatever the new value is.
            commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
            if (commentEntity.getVote() == 0) {
                commentLikeCountTv.setVisibility(View.VISIBLE);
            } else {
                commentLikeCountTv.setVisibility(View.VISIBLE);
            }
            // questionId is forwarded only on this path; the video variant voteComment sends an
            // empty string instead.
            CommentActions.supportComment(answerId, articleId, videoId, questionId, commentEntity.getId(),
                    new CommentActions.ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            if (onCommentLikeListener != null) {
                                onCommentLikeListener.onLiked();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Undoes the like: vote, colour, icon and text go back to the unliked
                            // state, and the count hides when it drops to zero, matching
                            // bindViewHolder.
                            commentEntity.setVote(commentEntity.getVote() - 1);
                            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                            commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                            commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
                            if (commentEntity.getVote() == 0) {
                                commentLikeCountTv.setVisibility(View.GONE);
                            } else {
                                commentLikeCountTv.setVisibility(View.VISIBLE);
                            }
                            // A 403 always returns here without the generic toast: the error body
                            // is parsed, and only a detail of voted produces the already-liked
                            // toast, while any read or parse failure is logged. Every other error,
                            // including non-HTTP ones, falls through to the network-failure toast.
                            if (throwable instanceof HttpException) {
                                HttpException httpException = ((HttpException) throwable);
                                int code = httpException.code();
                                if (code == 403) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(httpException.response().errorBody().string());
                                        if ("voted".equals(jsonObject.getString("detail"))) {
                                            ToastUtils.INSTANCE.showToast("已经点过赞啦！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            AppUtils.showToastText(context, "网络异常，点赞失败");
                        }
                    });
        }
    }

    /**
     * Turns a Unix timestamp in seconds into a label relative to the device's local day. The start
     * of today is found by formatting now as yyyyMMdd and parsing it back, and each branch
     * compares the timestamp in milliseconds with that midnight.
     */
    public static String formatTime(long timestamp) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        long gmt;
        // gmt first holds the timestamp in milliseconds, used only for the year check, and is then
        // reused for the start of today.
        gmt = timestamp * 1000;

        try {

            // The timestamp's year, formatted before the pattern changes back, is compared with
            // the current calendar year to choose between MM-dd and yyyy-MM-dd for older dates.
            long calendarYear = Calendar.getInstance().get(Calendar.YEAR);
            String year = String.valueOf(calendarYear);
            simpleDateFormat.applyPattern("yyyy");
            String tsCompare = simpleDateFormat.format(gmt);
            simpleDateFormat.applyPattern("yyyyMMdd");
            gmt = simpleDateFormat.parse(simpleDateFormat.format(new Date())).getTime();

            // Today: under a minute gives the just-now label, under an hour gives minutes, and
            // otherwise whole hours. Example: 150 seconds ago gives hours 0 and mins 2, so 2分钟前,
            // and 7300 seconds ago gives 2小时前. A timestamp less than an hour ahead of now has a
            // negative diff and also lands on the just-now label.
            if (gmt <= timestamp * 1000 && timestamp * 1000 < gmt + 86400000) {
                long diff = new Date().getTime() / 1000 - timestamp;
                int hours = (int) (diff / 3600);
                if (hours == 0) {
                    int mins = (int) (diff / 60);
                    if (diff < 60) {
                        return "刚刚";
                    }
                    return String.format(Locale.getDefault(), "%d分钟前", mins);
                }
                return String.format(Locale.getDefault(), "%d小时前", hours);
            } else if (gmt - 86400000 <= timestamp * 1000 && timestamp * 1000 < gmt) {
                simpleDateFormat.applyPattern("HH:mm");
                return "昨天 ";

            } else if (gmt - 86400000 * 7 <= timestamp * 1000 && timestamp * 1000 < gmt - 86400000) {
                simpleDateFormat.applyPattern("HH:mm");
                long days = (gmt - timestamp * 1000) / 86400000 + 1;
                return String.format(Locale.getDefault(), "%d天前 ", days);

            } else if (timestamp * 1000 < gmt - 86400000 * 7 && year.equals(tsCompare)) {
                simpleDateFormat.applyPattern("MM-dd");
                return simpleDateFormat.format(timestamp * 1000);

            } else {
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                return simpleDateFormat.format(timestamp * 1000);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException, since every branch of the try returns.
        simpleDateFormat.applyPattern("yyyy-MM-dd");
        return simpleDateFormat.format(timestamp * 1000);
    }

    public static void setFormattedTime(TextView timeView, long timestamp) {
        timeView.setText(formatTime(timestamp));
    }

    /**
     * Binds one comment into a holder that may already show another comment. The like colour and
     * icon are reset first, so they turn to the liked look only when the vote count is non-zero
     * and me marks the comment as voted. The author label follows isContentOwner in both branches.
     * For the viewer's own comment, name, border and avatar come from the logged-in account;
     * otherwise they come from the comment's user, with a default avatar when its icon is empty.
     */
    public static void bindViewHolder(Context mContext, CommentViewHolder holder, CommentEntity commentEntity) {
        final MeEntity me = commentEntity.getMe();
        // reset style
        holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        holder.likeIcon.setImageResource(R.drawable.comment_vote_unselect);
        // Own comments hide the reply button and its divider. replyView is checked for null because
        // some layouts bound to this holder may not have it.
        if (me != null && me.isCommentOwner()) {
            if (holder.replyView != null) {
                holder.replyView.setVisibility(View.GONE);
            }
            holder.replyDivider.setVisibility(View.GONE);
        } else {
            if (holder.replyView != null) {
                holder.replyView.setVisibility(View.VISIBLE);
            }
            holder.replyDivider.setVisibility(View.VISIBLE);
        }

        // A zero count is hidden entirely, so a comment with no votes keeps the unliked colour
        // even if me says it was voted.
        if (commentEntity.getVote() == 0) {
            holder.likeCount.setVisibility(View.GONE);
        } else {
            if (me != null) {
                if (me.isCommentVoted()) {
                    holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.text_theme));
                    holder.likeIcon.setImageResource(R.drawable.comment_vote_select);
                }
            }
            holder.likeCount.setVisibility(View.VISIBLE);
            holder.likeCount.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
        }
        // getUser is dereferenced without a check, so every bound comment needs a user; the badge
        // icon and text appear only when that user has auth data.
        if (commentEntity.getUser().getAuth() != null) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeName.setVisibility(View.VISIBLE);
            ImageUtils.loadImageSimple(holder.badgeImage, commentEntity.getUser().getAuth().getIcon());
            holder.badgeName.setText(commentEntity.getUser().getAuth().getText());
        } else {
            holder.badgeImage.setVisibility(View.GONE);
            holder.badgeName.setVisibility(View.GONE);
        }
        UserInfoEntity userInfo = AccountManager.getInstance().getUserInfo();
        // The own-comment branch also needs the account's user info; without it, the comment's own
        // user fields are shown even for the owner.
        if (me != null && me.isCommentOwner() && userInfo != null) {
            if (commentEntity.getMe() != null && commentEntity.getMe().isContentOwner()) {
                holder.authorView.setVisibility(View.VISIBLE);
            } else {
                holder.authorView.setVisibility(View.GONE);
            }
            // 当当前用户展示自己的评论时，设置当前昵称，头像等信息
            holder.userName.setText(userInfo.getName());
            if (userInfo.getIconBorder() != null) {
                ImageUtils.loadImageSimple(holder.userBadge, userInfo.getIconBorder().getUrl());
            } else {
                ImageUtils.loadImageSimple(holder.userBadge, "");
            }
            ImageUtils.loadImageSimple(holder.userIcon, userInfo.getIcon());
        } else {
            if (commentEntity.getMe() != null && commentEntity.getMe().isContentOwner()) {
                holder.authorView.setVisibility(View.VISIBLE);
            } else {
                holder.authorView.setVisibility(View.GONE);
            }
            holder.userName.setText(commentEntity.getUser().getName());
            ImageUtils.loadImageSimple(holder.userBadge, commentEntity.getUser().getBorder());
            if (TextUtils.isEmpty(commentEntity.getUser().getIcon())) {
                ImageUtils.setImageRes(holder.userIcon, R.drawable.user_default_icon_comment);
            } else {
                ImageUtils.loadImageSimple(holder.userIcon, commentEntity.getUser().getIcon());
            }
        }
    }

    /**
     * Builds and shows a popup of actions for one comment next to anchor. Copy and report are
     * always listed. View-conversation is listed only when the comment has a parent and
     * showConversation is true. Delete is listed when the current user id equals the author id, or
     * when me marks a moderator or the content author. patch is passed on as the entrance label
     * for login checks.
     */
    public static void showCommentMenu(View anchor, CommentEntity commentEntity, boolean showConversation, String patch, CommentDeleteListener onCommentDeleteListener) {
        Context context = anchor.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is inflated with no parent because the popup owns it. A transparent background
        // together with focusable and outside-touchable settings lets a tap outside dismiss the
        // popup.
        View popupRootView = inflater.inflate(R.layout.layout_popup_container, null);
        PopupWindow popupWindow = new PopupWindow(popupRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        LinearLayout container = popupRootView.findViewById(R.id.container);

        List<String> items = new ArrayList<>();
        items.add("复制");
        items.add("投诉");
        if (commentEntity.getParent() != null && showConversation) {
            items.add("查看对话");
        }
        String authorId = commentEntity.getUser().getId();
        String userId = AccountManager.getInstance().getUserId();
        MeEntity me = commentEntity.getMe();
        boolean isAuthor = Objects.equals(authorId, userId);
        boolean hasPermission = me != null && (me.isModerator() || me.isContentAuthor());
        if (isAuthor || hasPermission) {
            items.add("删除");
        }

        // One row per label: each row is inflated against the container for its layout params and
        // then added by hand. Each row's text view is the click target, and its label is what
        // onOptionClick switches on.
        for (String itemText : items) {

            View itemView = inflater.inflate(R.layout.layout_popup_option_item, container, false);
            TextView itemTextView = itemView.findViewById(R.id.hint_text);
            itemTextView.setText(itemText);
            container.addView(itemView);
            itemTextView.setOnClickListener((View v1) -> {
                onOptionClick(popupWindow, itemTextView, commentEntity, context, patch, onCommentDeleteListener, v1);
            });
        }
        // Shown through the shared extension, which places the popup relative to anchor with zero
        // offsets.
        ExtensionsKt.showPopupAboveOrBelow(popupWindow, anchor, 0, 0);
    }


    /**
     * Shows a title-less dialog listing report reasons, each row 90% of the screen width, for
     * example 972 px on a 1080 px screen. Tapping a reason sends comment_id and the reason text as
     * JSON through CommentActions and closes the dialog at once without waiting; the thank-you or
     * failure toast arrives later through context.
     */
    public static void showReportDialog(CommentEntity commentEntity, Context context) {
        String[] options = new String[]{"垃圾广告营销", "恶意攻击谩骂",
                "淫秽色情信息", "违法有害信息",
                "其它"};
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        Dialog reportDialog = new Dialog(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, ScreenUtil.dpToPx(context, 12F), 0, ScreenUtil.dpToPx(context, 12F));
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ui_surface));

        for (int i = 0; i < options.length; i++) {
            String reason = options[i];
            TextView tv = new TextView(context);
            tv.setText(reason);
            tv.setTextSize(17f);
            tv.setTextColor(ContextCompat.getColor(context, R.color.title));
            tv.setBackgroundResource(R.drawable.textview_white_style);
            tv.setLayoutParams(new LinearLayout.LayoutParams(widthPixels * 9 / 10,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(ScreenUtil.dpToPx(context, 20F), ScreenUtil.dpToPx(context, 12F), 0, ScreenUtil.dpToPx(context, 12F));
            linearLayout.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException here is only logged, and the body is sent either way.
                    try {
                        jsonObject.put("comment_id", commentEntity.getId());
                        jsonObject.put("reason", reason);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CommentActions.reportComment(commentEntity.getId(), jsonObject.toString(),
                            new CommentActions.ResultCallback() {
                                @Override
                                public void onError(Throwable throwable) {
                                    AppUtils.showToastText(context, "投诉失败，请检查网络设置");
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    AppUtils.showToastText(context, "感谢您的投诉");
                                }
                            });
                    reportDialog.cancel();
                }
            });
        }
        // requestWindowFeature has to be called before setContentView; Android rejects feature
        // requests once content is set.
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setContentView(linearLayout);
        reportDialog.show();
    }

    /**
     * Login-gated entry for removing a like on a video comment; the guard gets the video-feed
     * entrance label and cancelLike as its callback.
     */
    public static void cancelVideoLike(Context context,
                                       String videoId,
                                       CommentEntity commentEntity,
                                       TextView commentLikeCountTv,
                                       ImageView commentLikeIv) {
        LoginGuard.requireLoginOnly(context, "视频流-评论-取消点赞",
                () -> cancelLike(videoId, commentEntity, commentLikeCountTv, context, commentLikeIv));
    }

    /**
     * Sends the unvote request for this video comment without changing the views first. On failure
     * they are put back to the liked state: vote plus one, theme colour, selected icon and a
     * visible count. The server's error body, when present, is handed to ErrorHandler for a
     * message. A successful response only runs the base-class handling.
     */
    public static void cancelLike(String videoId,
                                  CommentEntity commentEntity,
                                  TextView commentLikeCountTv,
                                  Context context,
                                  ImageView commentLikeIv) {
        RetrofitManager.getInstance().getApi().cancelVideoCommentVote(videoId, commentEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(@Nullable HttpException exception) {
                        super.onFailure(exception);
                        commentEntity.setVote(commentEntity.getVote() + 1);
                        commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.text_theme));
                        commentLikeIv.setImageResource(R.drawable.comment_vote_select);
                        commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
                        commentLikeCountTv.setVisibility(View.VISIBLE);
                        if (exception != null) {
                            try {
                                if (exception.response().errorBody() != null) {
                                    ErrorHandler.showCommentFailureWithEntrance(context, exception.response().errorBody().string(), false, null);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(@Nullable ResponseBody data) {
                        super.onResponse(data);
                    }
                });
    }

    /**
     * Login-gated like for a comment in the video feed; once the guard runs its callback, the work
     * goes to voteComment.
     */
    public static void likeVideoComment(Context context, String answerId, String articleId, String articleCommunityId, String videoId,
                                        CommentEntity commentEntity, TextView commentLikeCountTv, ImageView
                                                commentLikeIv, CommentLikeListener onCommentLikeListener) {
        LoginGuard.requireLoginOnly(context, "视频流-评论-点赞",
                () -> voteComment(answerId, articleId, videoId, commentEntity, onCommentLikeListener, commentLikeCountTv, context, commentLikeIv));
    }


    /**
     * Sends the like with an empty question id and changes nothing before the request. On error it
     * subtracts one from the vote, shows the unliked look, and sorts 403 and other errors the same
     * way likeComment does.
     */
    public static void voteComment(String answerId, String articleId, String videoId, CommentEntity commentEntity, CommentLikeListener onCommentLikeListener, TextView commentLikeCountTv, Context context, ImageView commentLikeIv) {
        CommentActions.supportComment(answerId, articleId, videoId, "", commentEntity.getId(),
                new CommentActions.ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (onCommentLikeListener != null) {
                            onCommentLikeListener.onLiked();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        commentEntity.setVote(commentEntity.getVote() - 1);
                        commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                        commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                        commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
                        if (commentEntity.getVote() == 0) {
                            commentLikeCountTv.setVisibility(View.GONE);
                        } else {
                            commentLikeCountTv.setVisibility(View.VISIBLE);
                        }
                        if (throwable instanceof HttpException) {
                            HttpException httpException = ((HttpException) throwable);
                            int code = httpException.code();
                            if (code == 403) {
                                try {
                                    JSONObject jsonObject =
                                            new JSONObject(httpException.response().errorBody().string());
                                    if ("voted".equals(jsonObject.getString("detail"))) {
                                        ToastUtils.INSTANCE.showToast("已经点过赞啦！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        AppUtils.showToastText(context, "网络异常，点赞失败");
                    }
                });
    }

    /**
     * Login-gated wrapper over likeComment. The entrance label depends on which ids are empty,
     * with null counting as empty. An empty videoId selects the video-feed label; otherwise
     * articleId chooses between the two detail-page labels.
     */
    public static void likeCommentTracked(
            Context context,
            String answerId,
            String articleId,
            String articleCommunityId,
            String videoId,
            String questionId,
            CommentEntity commentEntity,
            TextView commentLikeCountTv,
            ImageView commentLikeIv,
            CommentLikeListener onCommentLikeListener
    ) {

        String entrance;
        if (TextUtils.isEmpty(articleId)) {
            entrance = "社区文章详情-评论-点赞";
        } else {
            entrance = "回答详情-评论-点赞";
        }
        LoginGuard.requireLoginOnly(context, TextUtils.isEmpty(videoId) ? "视频流-评论-点赞" : entrance,
                () -> likeComment(commentLikeCountTv, context, commentEntity, commentLikeIv, answerId, articleId, videoId, questionId,
                        onCommentLikeListener));


    }

    /**
     * Same optimistic like-and-rollback as likeComment, but the request goes through
     * CommentActions.voteComment with only the comment id.
     */
    public static void likeCommentSimple(Context context, CommentEntity commentEntity, TextView commentLikeCountTv,
                                         ImageView commentLikeIv, CommentLikeListener onCommentLikeListener) {
        if (commentLikeCountTv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.text_theme)) {
            ToastUtils.INSTANCE.showToast("已经点过赞啦！");
        } else {
            commentEntity.setVote(commentEntity.getVote() + 1);
            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.text_theme));
            commentLikeIv.setImageResource(R.drawable.comment_vote_select);
            commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
            if (commentEntity.getVote() == 0) {
                commentLikeCountTv.setVisibility(View.VISIBLE);
            } else {
                commentLikeCountTv.setVisibility(View.VISIBLE);
            }
            CommentActions.voteComment(commentEntity.getId(),
                    new CommentActions.ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            if (onCommentLikeListener != null) {
                                onCommentLikeListener.onLiked();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            commentEntity.setVote(commentEntity.getVote() - 1);
                            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                            commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                            commentLikeCountTv.setText(CountFormatter.formatCountWan(commentEntity.getVote()));
                            if (commentEntity.getVote() == 0) {
                                commentLikeCountTv.setVisibility(View.GONE);
                            } else {
                                commentLikeCountTv.setVisibility(View.VISIBLE);
                            }
                            // As in likeComment, any 403 returns after at most the already-liked
                            // toast, and other errors get the network-failure toast.
                            if (throwable instanceof HttpException) {
                                HttpException httpException = ((HttpException) throwable);
                                int code = httpException.code();
                                if (code == 403) {
                                    try {
                                        JSONObject jsonObject =
                                                new JSONObject(httpException.response().errorBody().string());
                                        if ("voted".equals(jsonObject.getString("detail"))) {
                                            ToastUtils.INSTANCE.showToast("已经点过赞啦！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            AppUtils.showToastText(context, "网络异常，点赞失败");
                        }
                    });
        }
    }


}
