/*
 * Wraps one inflated community_answer_item tree in typed, final references so callers reach each
 * child view without doing their own lookups. Both inflate methods build the tree from the layout
 * and hand it to bind. bind finds every required child by id, wraps the included vote-and-comment
 * block in its own PieceCommunityVoteAndCommentBinding, and passes everything to the constructor.
 * If any child is missing, bind throws a NullPointerException naming the first missing id, so a
 * returned instance never holds a null child. The root must be a LinearLayout, because bind casts
 * it to one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.TrimmedPaddingTextView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor. Each one refers to a view inside the tree
 * that getRoot returns, so holding a binding keeps that whole tree reachable.
 */
public final class CommunityAnswerItemBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind obtains it by casting the view it was
     * given, not by an id lookup.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView authTv;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView concernBtn;

    @NonNull
    public final TrimmedPaddingTextView content;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final GameIconView forumIcon;

    @NonNull
    public final ConstraintLayout forumNameContainer;

    @NonNull
    public final LinearLayout forumNameLl;

    @NonNull
    public final TextView forumNameTv;

    @NonNull
    public final ArticleItemVideoView horizontalVideoView;

    @NonNull
    public final ImageContainerView imageContainer;

    /**
     * This is a nested binding, not a view. The included layout's own children are reached through
     * this object's fields. bind builds it from the include's root view only after that root was
     * found.
     */
    @NonNull
    public final PieceCommunityVoteAndCommentBinding includeVoteAndComment;

    @NonNull
    public final ConstraintLayout popularAnswerContainer;

    @NonNull
    public final TextView popularAnswerContent;

    @NonNull
    public final SimpleDraweeView popularAnswerUserIcon;

    @NonNull
    public final TextView popularAnswerUserName;

    @NonNull
    public final TrimmedPaddingTextView questionTitle;

    @NonNull
    public final ConstraintLayout rightContainer;

    @NonNull
    public final CheckableImageView selectIv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView time;

    @NonNull
    public final LinearLayout timeContainer;

    @NonNull
    public final TrimmedPaddingTextView title;

    @NonNull
    public final View topLine;

    @NonNull
    public final View unreadHint;

    @NonNull
    public final SimpleDraweeView userBadgeIcon;

    @NonNull
    public final TextView userBadgeName;

    @NonNull
    public final AvatarBorderView userIcon;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ArticleItemVideoView verticalVideoView;

    public CommunityAnswerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authTv,
            @NonNull LinearLayout bottomContainer, @NonNull TextView concernBtn,
            @NonNull TrimmedPaddingTextView content, @NonNull ConstraintLayout contentContainer,
            @NonNull GameIconView forumIcon, @NonNull ConstraintLayout forumNameContainer,
            @NonNull LinearLayout forumNameLl, @NonNull TextView forumNameTv,
            @NonNull ArticleItemVideoView horizontalVideoView, @NonNull ImageContainerView imageContainer,
            @NonNull PieceCommunityVoteAndCommentBinding includeVoteAndComment,
            @NonNull ConstraintLayout popularAnswerContainer, @NonNull TextView popularAnswerContent,
            @NonNull SimpleDraweeView popularAnswerUserIcon, @NonNull TextView popularAnswerUserName,
            @NonNull TrimmedPaddingTextView questionTitle, @NonNull ConstraintLayout rightContainer,
            @NonNull CheckableImageView selectIv, @NonNull TextView statusTv, @NonNull TextView time,
            @NonNull LinearLayout timeContainer, @NonNull TrimmedPaddingTextView title,
            @NonNull View topLine, @NonNull View unreadHint, @NonNull SimpleDraweeView userBadgeIcon,
            @NonNull TextView userBadgeName, @NonNull AvatarBorderView userIcon,
            @NonNull TextView userName, @NonNull ArticleItemVideoView verticalVideoView) {
        this.rootView = rootView;
        this.authTv = authTv;
        this.bottomContainer = bottomContainer;
        this.concernBtn = concernBtn;
        this.content = content;
        this.contentContainer = contentContainer;
        this.forumIcon = forumIcon;
        this.forumNameContainer = forumNameContainer;
        this.forumNameLl = forumNameLl;
        this.forumNameTv = forumNameTv;
        this.horizontalVideoView = horizontalVideoView;
        this.imageContainer = imageContainer;
        this.includeVoteAndComment = includeVoteAndComment;
        this.popularAnswerContainer = popularAnswerContainer;
        this.popularAnswerContent = popularAnswerContent;
        this.popularAnswerUserIcon = popularAnswerUserIcon;
        this.popularAnswerUserName = popularAnswerUserName;
        this.questionTitle = questionTitle;
        this.rightContainer = rightContainer;
        this.selectIv = selectIv;
        this.statusTv = statusTv;
        this.time = time;
        this.timeContainer = timeContainer;
        this.title = title;
        this.topLine = topLine;
        this.unreadHint = unreadHint;
        this.userBadgeIcon = userBadgeIcon;
        this.userBadgeName = userBadgeName;
        this.userIcon = userIcon;
        this.userName = userName;
        this.verticalVideoView = verticalVideoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false. With no parent, the root's layout_ attributes cannot
     * be turned into LayoutParams, and nothing gets attached.
     */
    @NonNull
    public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater.inflate only so the root's layout_ attributes become
     * LayoutParams suited to that parent. Attach is always false, so inflate returns the layout's
     * own root rather than parent. Attaching is done separately below, which needs a non-null
     * parent whenever attachToParent is true. Example: inflate(inflater, list, false) yields a
     * detached row carrying list-appropriate params, ready to be added later.
     */
    @NonNull
    public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_answer_item, parent, false);
        if (attachToParent) {
            // The root is added as the last child of parent, and this happens before bind runs. A
            // missing child id therefore throws only after the root is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree, whether from inflate or one reused by a caller. Each of
     * the 30 required children is searched for among rootView's descendants in a fixed order, and
     * the constructor runs only when every lookup succeeds.
     */
    @NonNull
    public static CommunityAnswerItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // id is assigned before each lookup, so at any break it names the view that just failed.
        // Example: if authTv is found but bottomContainer is not, id equals R.id.bottomContainer
        // when control reaches the error path.
        missingId: {
            id = R.id.authTv;
            // findChildViewById returns null instead of throwing when no descendant has the id.
            // Its result type is inferred from the assignment, so a view of the wrong class fails
            // here with a ClassCastException rather than the missing-view error.
            TextView authTv = ViewBindings.findChildViewById(rootView, id);
            if (authTv == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.concernBtn;
            TextView concernBtn = ViewBindings.findChildViewById(rootView, id);
            if (concernBtn == null) {
                break missingId;
            }

            id = R.id.content;
            TrimmedPaddingTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Several R.id names differ from their field names, such as content_container,
            // image_container and top_line. Search the layout by the id name, not the field name.
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.forumIcon;
            GameIconView forumIcon = ViewBindings.findChildViewById(rootView, id);
            if (forumIcon == null) {
                break missingId;
            }

            id = R.id.forumNameContainer;
            ConstraintLayout forumNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (forumNameContainer == null) {
                break missingId;
            }

            id = R.id.forumNameLl;
            LinearLayout forumNameLl = ViewBindings.findChildViewById(rootView, id);
            if (forumNameLl == null) {
                break missingId;
            }

            id = R.id.forumNameTv;
            TextView forumNameTv = ViewBindings.findChildViewById(rootView, id);
            if (forumNameTv == null) {
                break missingId;
            }

            id = R.id.horizontalVideoView;
            ArticleItemVideoView horizontalVideoView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalVideoView == null) {
                break missingId;
            }

            id = R.id.image_container;
            ImageContainerView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.include_vote_and_comment;
            // Only the include's root is found here, as a plain View. Its inner children are
            // resolved by the nested bind on the next line.
            View includeVoteAndComment = ViewBindings.findChildViewById(rootView, id);
            if (includeVoteAndComment == null) {
                break missingId;
            }
            // The constructor receives this wrapper binding, not the raw included view.
            PieceCommunityVoteAndCommentBinding binding_includeVoteAndComment = PieceCommunityVoteAndCommentBinding.bind(includeVoteAndComment);

            id = R.id.popularAnswerContainer;
            ConstraintLayout popularAnswerContainer = ViewBindings.findChildViewById(rootView, id);
            if (popularAnswerContainer == null) {
                break missingId;
            }

            id = R.id.popularAnswerContent;
            TextView popularAnswerContent = ViewBindings.findChildViewById(rootView, id);
            if (popularAnswerContent == null) {
                break missingId;
            }

            id = R.id.popularAnswerUserIcon;
            SimpleDraweeView popularAnswerUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (popularAnswerUserIcon == null) {
                break missingId;
            }

            id = R.id.popularAnswerUserName;
            TextView popularAnswerUserName = ViewBindings.findChildViewById(rootView, id);
            if (popularAnswerUserName == null) {
                break missingId;
            }

            id = R.id.questionTitle;
            TrimmedPaddingTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionTitle == null) {
                break missingId;
            }

            id = R.id.rightContainer;
            ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.selectIv;
            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TrimmedPaddingTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.unread_hint;
            View unreadHint = ViewBindings.findChildViewById(rootView, id);
            if (unreadHint == null) {
                break missingId;
            }

            id = R.id.user_badge_icon;
            SimpleDraweeView userBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (userBadgeIcon == null) {
                break missingId;
            }

            id = R.id.user_badge_name;
            TextView userBadgeName = ViewBindings.findChildViewById(rootView, id);
            if (userBadgeName == null) {
                break missingId;
            }

            id = R.id.user_icon;
            AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.verticalVideoView;
            ArticleItemVideoView verticalVideoView = ViewBindings.findChildViewById(rootView, id);
            if (verticalVideoView == null) {
                break missingId;
            }

            // The cast means bind accepts only a tree whose root is a LinearLayout. Any other root
            // type throws ClassCastException even after every child was found.
            return new CommunityAnswerItemBinding((LinearLayout) rootView, authTv, bottomContainer,
                    concernBtn, content, contentContainer, forumIcon, forumNameContainer,
                    forumNameLl, forumNameTv, horizontalVideoView, imageContainer,
                    binding_includeVoteAndComment, popularAnswerContainer, popularAnswerContent,
                    popularAnswerUserIcon, popularAnswerUserName, questionTitle, rightContainer,
                    selectIv, statusTv, time, timeContainer, title, topLine, unreadHint,
                    userBadgeIcon, userBadgeName, userIcon, userName, verticalVideoView);
        }
        // Reached only through a break. getResourceName gives the qualified package:type/entry
        // form, so the message names the layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A partly built binding is never returned; the caller either gets every reference or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
