/*
 * Holds typed references to the views of the new_comment_item layout, so callers can reach each
 * child without repeated lookups. inflate builds the layout from a LayoutInflater and hands the
 * resulting root to bind, and bind can also be called directly on a view inflated elsewhere. bind
 * looks up every required child by resource id. Only when all twenty-one are found does it call
 * the constructor, which stores them in final fields along with the root LinearLayout. The
 * instance does not change after construction, and getRoot returns the same root every time.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewCommentItemBinding implements ViewBinding {
    /**
     * The layout root itself, the LinearLayout that bind cast from its argument; it is also what
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Each field from here down is the child view that bind found under the R.id of the same name
     * in snake case, e.g. commentAuthor from R.id.comment_author. The declared type must match the
     * view's class in the layout, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView commentAuthor;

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

    @NonNull
    public final SimpleDraweeView sdvQuoteAuthorBadge;

    @NonNull
    public final SimpleDraweeView sdvUserBadge;

    @NonNull
    public final TextView tvBadgeName;

    @NonNull
    public final ConstraintLayout userInfoCl;

    public NewCommentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentAuthor,
                                   @NonNull TextView commentBadge, @NonNull TextView commentContent,
                                   @NonNull RelativeLayout commentIconContainer, @NonNull ImageView commentLike,
                                   @NonNull LinearLayout commentLikeContainer, @NonNull TextView commentLikeCount,
                                   @NonNull ImageView commentMore, @NonNull TextView commentQuoteAuthorTv,
                                   @NonNull RelativeLayout commentQuoteContainer, @NonNull TextView commentQuoteContentTv,
                                   @NonNull TextView commentReply, @NonNull TextView commentTime,
                                   @NonNull SimpleDraweeView commentUserBadge, @NonNull SimpleDraweeView commentUserIcon,
                                   @NonNull TextView commentUserName, @NonNull RelativeLayout commentUsernameAndTime,
                                   @NonNull SimpleDraweeView sdvQuoteAuthorBadge, @NonNull SimpleDraweeView sdvUserBadge,
                                   @NonNull TextView tvBadgeName, @NonNull ConstraintLayout userInfoCl) {
        this.root = rootView;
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
        this.sdvQuoteAuthorBadge = sdvQuoteAuthorBadge;
        this.sdvUserBadge = sdvUserBadge;
        this.tvBadgeName = tvBadgeName;
        this.userInfoCl = userInfoCl;
    }

    /**
     * Satisfies ViewBinding by returning the stored root; the return type is narrowed to
     * LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Resolves all children of rootView and returns a binding, or throws if any required view is
     * absent. Lookups run in declaration order and stop at the first miss, so only one id is
     * reported even if several are missing: with comment_badge and comment_like both gone, the
     * message names comment_badge. The root must be a LinearLayout, since the constructor call
     * casts it.
     */
    @NonNull
    public static NewCommentItemBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps that view's resource id for the error below.
        int id;
        // The labelled block gives an early exit: each failed lookup breaks out to the error path
        // after the block, while full success returns from inside it, so the throw below is
        // reached only on a miss.
        missingId: {
            id = R.id.comment_author;
            // ViewBindings.findChildViewById searches the views beneath rootView and returns null
            // when the id is not there, which is what each null check below relies on.
            ImageView commentAuthor = ViewBindings.findChildViewById(rootView, id);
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
            // This is the last lookup; once it succeeds every local is non-null, which is what the
            // constructor call below needs.
            ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
            if (userInfoCl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. The argument
            // order follows the constructor's parameter list, so both must change together.
            return new NewCommentItemBinding((LinearLayout) rootView, commentAuthor, commentBadge,
                    commentContent, commentIconContainer, commentLike, commentLikeContainer,
                    commentLikeCount, commentMore, commentQuoteAuthorTv, commentQuoteContainer,
                    commentQuoteContentTv, commentReply, commentTime, commentUserBadge,
                    commentUserIcon, commentUserName, commentUsernameAndTime, sdvQuoteAuthorBadge,
                    sdvUserBadge, tvBadgeName, userInfoCl);
        }
        // getResourceName turns the saved id into its full package:type/entry name, so the message
        // points at the exact missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull return contract.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static NewCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is passed only so the inflater can build layout params for the root.
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static NewCommentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout root rather than
        // parent, which is the view bind must receive; attaching is done separately below.
        View root = inflater.inflate(R.layout.new_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only once the root is already in
        // parent.
        return bind(root);
    }
}
