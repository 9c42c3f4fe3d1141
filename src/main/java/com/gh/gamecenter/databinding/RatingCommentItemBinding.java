/*
 * Binds the views of the rating comment item layout to typed fields. The two inflate overloads
 * inflate the layout and pass the root to bind. bind looks up 24 children by ID in a fixed order,
 * casts each to its field type and hands them, together with the root, to the constructor. The
 * first lookup that returns null aborts the search and becomes a NullPointerException naming the
 * missing ID, so an instance exists only when every child is present. The root serves as both
 * rootView and commentItem.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.EllipsizeTextView;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingCommentItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; commentItem refers to the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView audit;

    @NonNull
    public final TextView authTv;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView comment;

    /**
     * Not looked up by ID: bind casts the root itself, so this is the same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout commentItem;

    @NonNull
    public final ExpandTextView content;

    @NonNull
    public final TextView contentBadge;

    @NonNull
    public final TextView device;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views it
     * references in the layout.
     */
    @NonNull
    public final Group groupCl;

    @NonNull
    public final TextView ipRegionTv;

    /**
     * Held as a plain View, so bind applies no cast to it and accepts any view type under this ID.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ImageView more;

    @NonNull
    public final MaterialRatingBar ratingStart;

    /**
     * 回复评论相关控件的容器
     * */
    @NonNull
    public final ConstraintLayout replyContainer;

    @NonNull
    public final EllipsizeTextView replyContent;

    /**
     * 回复更多
     * */
    @NonNull
    public final TextView replyMore;

    @NonNull
    public final SimpleDraweeView sdvUserBadge;

    @NonNull
    public final TextView time;

    @NonNull
    public final ConstraintLayout timeContainer;

    @NonNull
    public final TextView tvBadgeName;

    @NonNull
    public final AvatarBorderView userIcon;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ConstraintLayout userNameContainer;

    @NonNull
    public final TextView version;

    @NonNull
    public final CheckedTextView vote;

    /**
     * Assigns all 26 views without checks; bind passes the root twice, once as rootView and once
     * as commentItem.
     */
    public RatingCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audit,
            @NonNull TextView authTv, @NonNull TextView badge, @NonNull TextView comment,
            @NonNull ConstraintLayout commentItem, @NonNull ExpandTextView content,
            @NonNull TextView contentBadge, @NonNull TextView device,
            @NonNull Group groupCl, @NonNull TextView ipRegionTv, @NonNull View line,
            @NonNull ImageView more, @NonNull MaterialRatingBar ratingStart,
            @NonNull ConstraintLayout replyContainer, @NonNull EllipsizeTextView replyContent,
            @NonNull TextView replyMore, @NonNull SimpleDraweeView sdvUserBadge,
            @NonNull TextView time, @NonNull ConstraintLayout timeContainer,
            @NonNull TextView tvBadgeName, @NonNull AvatarBorderView userIcon,
            @NonNull TextView userName, @NonNull ConstraintLayout userNameContainer,
            @NonNull TextView version, @NonNull CheckedTextView vote) {
        this.rootView = rootView;
        this.audit = audit;
        this.authTv = authTv;
        this.badge = badge;
        this.comment = comment;
        this.commentItem = commentItem;
        this.content = content;
        this.contentBadge = contentBadge;
        this.device = device;
        this.groupCl = groupCl;
        this.ipRegionTv = ipRegionTv;
        this.line = line;
        this.more = more;
        this.ratingStart = ratingStart;
        this.replyContainer = replyContainer;
        this.replyContent = replyContent;
        this.replyMore = replyMore;
        this.sdvUserBadge = sdvUserBadge;
        this.time = time;
        this.timeContainer = timeContainer;
        this.tvBadgeName = tvBadgeName;
        this.userIcon = userIcon;
        this.userName = userName;
        this.userNameContainer = userNameContainer;
        this.version = version;
        this.vote = vote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to create layout
        // params. Attaching happens below through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rating_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingCommentItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every lookup first stores its ID in id, so a break leaves id naming the
        // view that was not found and skips the return. If several children are missing, only the
        // earliest in this order is reported.
        missingId:
        {
            id = R.id.audit;
            // findChildViewById searches the root's descendants. The cast throws
            // ClassCastException if the view found is not a TextView, and that exception leaves
            // bind directly rather than through the missing-ID message.
            TextView audit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (audit == null) {
                break missingId;
            }

            id = R.id.authTv;
            TextView authTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authTv == null) {
                break missingId;
            }

            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            // Placed in the sequence without a search because the comment item is the root. The
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout commentItem = (ConstraintLayout) rootView;

            id = R.id.content;
            ExpandTextView content = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Field names drop the underscores of IDs such as content_badge; the only link between
            // this field and the view is this R.id constant.
            id = R.id.content_badge;
            TextView contentBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentBadge == null) {
                break missingId;
            }

            id = R.id.device;
            TextView device = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (device == null) {
                break missingId;
            }

            id = R.id.groupCl;
            Group groupCl = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCl == null) {
                break missingId;
            }

            id = R.id.ipRegionTv;
            TextView ipRegionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ipRegionTv == null) {
                break missingId;
            }

            id = R.id.line;
            // The only lookup without a cast, matching the plain View field.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.rating_start;
            MaterialRatingBar ratingStart = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingStart == null) {
                break missingId;
            }

            id = R.id.reply_container;
            ConstraintLayout replyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (replyContainer == null) {
                break missingId;
            }

            id = R.id.reply_content;
            EllipsizeTextView replyContent = (EllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.reply_more;
            TextView replyMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyMore == null) {
                break missingId;
            }

            id = R.id.sdv_user_badge;
            SimpleDraweeView sdvUserBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (sdvUserBadge == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            ConstraintLayout timeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.tv_badge_name;
            TextView tvBadgeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeName == null) {
                break missingId;
            }

            id = R.id.user_icon;
            AvatarBorderView userIcon = (AvatarBorderView) ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_name_container;
            ConstraintLayout userNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (userNameContainer == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.vote;
            CheckedTextView vote = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (vote == null) {
                break missingId;
            }

            // Reached only when each of the 24 lookups returned non-null. rootView is cast again
            // for the first argument.
            return new RatingCommentItemBinding((ConstraintLayout) rootView, audit, authTv, badge,
                    comment, commentItem, content, contentBadge, device, groupCl, ipRegionTv, line,
                    more, ratingStart, replyContainer, replyContent, replyMore, sdvUserBadge, time,
                    timeContainer, tvBadgeName, userIcon, userName, userNameContainer, version,
                    vote);
        }
        // Reached only after a break. For example, if the layout has no vote view, the 23 earlier
        // lookups succeed, id equals R.id.vote, and the message ends with that ID's resource name
        // in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
