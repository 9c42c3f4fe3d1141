/*
 * Looks up a comment row's views once, by resource id, and exposes them as public fields for an
 * adapter to fill. The lookups run against whatever view is passed in, so any layout that uses
 * these ids can back the holder. An id the layout lacks leaves that field null, because
 * findViewById returns null when no view has the id. Only replyDivider is marked nullable, but the
 * same applies to every field.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.Nullable;
import app.ui2.BaseViewHolder;

public class CommentViewHolder extends BaseViewHolder {
    public TextView commentContent;
    public ImageView likeIcon;
    public TextView likeCount, timeText, userName, quoteAuthorText, quoteContentText;
    /**
     * Null when the layout has no reply_dividing_line, so check it before use.
     */
    @Nullable
    public View replyDivider;
    public SimpleDraweeView userIcon, userBadge, quoteBadgeImage;
    public View likeContainer, authorView, badgeView, moreView;
    public SimpleDraweeView badgeImage;
    public TextView badgeName;
    public ViewGroup quoteContainer;
    public TextView replyView;

    /**
     * Each field comes from one findViewById on itemView, done here so that binding a row later
     * needs no view searches.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
        commentContent = itemView.findViewById(R.id.comment_content);
        likeIcon = itemView.findViewById(R.id.comment_like);
        likeContainer = itemView.findViewById(R.id.comment_like_container);
        likeCount = itemView.findViewById(R.id.comment_like_count);
        timeText = itemView.findViewById(R.id.comment_time);
        userIcon = itemView.findViewById(R.id.comment_user_icon);
        userBadge = itemView.findViewById(R.id.comment_user_badge);
        userName = itemView.findViewById(R.id.comment_user_name);
        authorView = itemView.findViewById(R.id.comment_author);
        badgeView = itemView.findViewById(R.id.comment_badge);
        quoteContainer = itemView.findViewById(R.id.comment_quote_container);
        quoteAuthorText = itemView.findViewById(R.id.comment_quote_author_tv);
        quoteContentText = itemView.findViewById(R.id.comment_quote_content_tv);
        badgeImage = itemView.findViewById(R.id.sdv_user_badge);
        badgeName = itemView.findViewById(R.id.tv_badge_name);
        quoteBadgeImage = itemView.findViewById(R.id.sdv_quote_author_badge);
        moreView = itemView.findViewById(R.id.comment_more);
        replyView = itemView.findViewById(R.id.comment_reply);
        replyDivider = itemView.findViewById(R.id.reply_dividing_line);
    }
}
