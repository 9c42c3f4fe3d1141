/*
 * Gives callers typed references to every view in one comment row, so they can fill and wire the
 * row without repeated lookups. Both inflate methods build the comment_item layout and pass its
 * root to bind. bind finds each of the 23 child views by id, then hands them and the root to the
 * constructor. Every field is final and set once, so a binding always describes one inflated tree.
 * bind fails fast: it never returns a partly filled binding, and the first id it cannot find is
 * reported by name in a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class CommentItemBinding implements ViewBinding {
    /**
     * Top-level view of the row; getRoot returns it, and bind searches beneath it for every other
     * field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout commandContainer;

    @NonNull
    public final TextView commentAuthor;

    @NonNull
    public final TextView commentBadge;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final RelativeLayout commentIconContainer;

    @NonNull
    public final ImageView commentLike;

    @NonNull
    public final LinearLayout commentLikeContainer;

    @NonNull
    public final TextView commentLikeCount;

    @NonNull
    public final ImageView commentMore;

    @NonNull
    public final TextView commentQuoteAuthorTv;

    @NonNull
    public final RelativeLayout commentQuoteContainer;

    @NonNull
    public final TextView commentQuoteContentTv;

    @NonNull
    public final TextView commentReply;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final SimpleDraweeView commentUserBadge;

    @NonNull
    public final SimpleDraweeView commentUserIcon;

    @NonNull
    public final TextView commentUserName;

    @NonNull
    public final RelativeLayout commentUsernameAndTime;

    /**
     * Held as a plain View because bind looks it up as one, so callers get only View methods on
     * it.
     */
    @NonNull
    public final View replyDividingLine;

    @NonNull
    public final SimpleDraweeView sdvQuoteAuthorBadge;

    @NonNull
    public final SimpleDraweeView sdvUserBadge;

    @NonNull
    public final TextView tvBadgeName;

    @NonNull
    public final ConstraintLayout userInfoCl;

    /**
     * Only stores the references it is given and does no lookup or null check of its own, so a
     * binding built directly holds exactly the views passed in.
     */
    public CommentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commandContainer,
            @NonNull TextView commentAuthor, @NonNull TextView commentBadge, @NonNull TextView commentContent,
            @NonNull RelativeLayout commentIconContainer, @NonNull ImageView commentLike,
            @NonNull LinearLayout commentLikeContainer, @NonNull TextView commentLikeCount,
            @NonNull ImageView commentMore, @NonNull TextView commentQuoteAuthorTv,
            @NonNull RelativeLayout commentQuoteContainer, @NonNull TextView commentQuoteContentTv,
            @NonNull TextView commentReply, @NonNull TextView commentTime,
            @NonNull SimpleDraweeView commentUserBadge, @NonNull SimpleDraweeView commentUserIcon,
            @NonNull TextView commentUserName, @NonNull RelativeLayout commentUsernameAndTime,
            @NonNull View replyDividingLine, @NonNull SimpleDraweeView sdvQuoteAuthorBadge,
            @NonNull SimpleDraweeView sdvUserBadge, @NonNull TextView tvBadgeName,
            @NonNull ConstraintLayout userInfoCl) {
        this.rootView = rootView;
        this.commandContainer = commandContainer;
        this.commentAuthor = commentAuthor;
        this.commentBadge = commentBadge;
        this.commentContent = commentContent;
        this.commentIconContainer = commentIconContainer;
        this.commentLike = commentLike;
        this.commentLikeContainer = commentLikeContainer;
        this.commentLikeCount = commentLikeCount;
        this.commentMore = commentMore;
        this.commentQuoteAuthorTv = commentQuoteAuthorTv;
        this.commentQuoteContainer = commentQuoteContainer;
        this.commentQuoteContentTv = commentQuoteContentTv;
        this.commentReply = commentReply;
        this.commentTime = commentTime;
        this.commentUserBadge = commentUserBadge;
        this.commentUserIcon = commentUserIcon;
        this.commentUserName = commentUserName;
        this.commentUsernameAndTime = commentUsernameAndTime;
        this.replyDividingLine = replyDividingLine;
        this.sdvQuoteAuthorBadge = sdvQuoteAuthorBadge;
        this.sdvUserBadge = sdvUserBadge;
        this.tvBadgeName = tvBadgeName;
        this.userInfoCl = userInfoCl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every required child of an existing comment row and returns a binding only when all
     * 23 are found. Otherwise it throws before any binding is built.
     */
    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming the view
        // that failed. For example, if comment_content is absent, the first three lookups pass, id
        // holds R.id.comment_content, and control drops to the throw after the block.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this order is reported.
            id = R.id.command_container;
            LinearLayout commandContainer = ViewBindings.findChildViewById(rootView, id);
            if (commandContainer == null) {
                break missingId;
            }

            id = R.id.comment_author;
            TextView commentAuthor = ViewBindings.findChildViewById(rootView, id);
            if (commentAuthor == null) {
                break missingId;
            }

            id = R.id.comment_badge;
            TextView commentBadge = ViewBindings.findChildViewById(rootView, id);
            if (commentBadge == null) {
                break missingId;
            }

            id = R.id.comment_content;
            TextView commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.comment_icon_container;
            RelativeLayout commentIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentIconContainer == null) {
                break missingId;
            }

            id = R.id.comment_like;
            ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
            if (commentLike == null) {
                break missingId;
            }

            id = R.id.comment_like_container;
            LinearLayout commentLikeContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeContainer == null) {
                break missingId;
            }

            id = R.id.comment_like_count;
            TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeCount == null) {
                break missingId;
            }

            id = R.id.comment_more;
            ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
            if (commentMore == null) {
                break missingId;
            }

            id = R.id.comment_quote_author_tv;
            TextView commentQuoteAuthorTv = ViewBindings.findChildViewById(rootView, id);
            if (commentQuoteAuthorTv == null) {
                break missingId;
            }

            id = R.id.comment_quote_container;
            RelativeLayout commentQuoteContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentQuoteContainer == null) {
                break missingId;
            }

            id = R.id.comment_quote_content_tv;
            TextView commentQuoteContentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentQuoteContentTv == null) {
                break missingId;
            }

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.comment_user_badge;
            SimpleDraweeView commentUserBadge = ViewBindings.findChildViewById(rootView, id);
            if (commentUserBadge == null) {
                break missingId;
            }

            id = R.id.comment_user_icon;
            SimpleDraweeView commentUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentUserIcon == null) {
                break missingId;
            }

            id = R.id.comment_user_name;
            TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
            if (commentUserName == null) {
                break missingId;
            }

            id = R.id.comment_username_and_time;
            RelativeLayout commentUsernameAndTime = ViewBindings.findChildViewById(rootView, id);
            if (commentUsernameAndTime == null) {
                break missingId;
            }

            id = R.id.reply_dividing_line;
            // Looked up as a View with no narrower type, matching the field.
            View replyDividingLine = ViewBindings.findChildViewById(rootView, id);
            if (replyDividingLine == null) {
                break missingId;
            }

            id = R.id.sdv_quote_author_badge;
            SimpleDraweeView sdvQuoteAuthorBadge = ViewBindings.findChildViewById(rootView, id);
            if (sdvQuoteAuthorBadge == null) {
                break missingId;
            }

            id = R.id.sdv_user_badge;
            SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
            if (sdvUserBadge == null) {
                break missingId;
            }

            id = R.id.tv_badge_name;
            TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeName == null) {
                break missingId;
            }

            id = R.id.user_info_cl;
            ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
            if (userInfoCl == null) {
                break missingId;
            }

            // The cast requires the root of the row to be a LinearLayout; any other root type
            // throws ClassCastException here, even after every lookup has passed.
            return new CommentItemBinding((LinearLayout) rootView, commandContainer, commentAuthor,
                    commentBadge, commentContent, commentIconContainer, commentLike,
                    commentLikeContainer, commentLikeCount, commentMore, commentQuoteAuthorTv,
                    commentQuoteContainer, commentQuoteContentTv, commentReply, commentTime,
                    commentUserBadge, commentUserIcon, commentUserName, commentUsernameAndTime,
                    replyDividingLine, sdvQuoteAuthorBadge, sdvUserBadge, tvBadgeName, userInfoCl);
        }
        // Converts the numeric id into its package:type/entry resource name, so the message shows
        // which view is missing instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. Passing parent still lets the inflater give the root
        // layout params derived from parent, while attaching stays under the control of the check
        // below.
        View root = inflater.inflate(R.layout.comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout that lacks any of the ids throws here and no
        // binding is returned.
        return bind(root);
    }
}
