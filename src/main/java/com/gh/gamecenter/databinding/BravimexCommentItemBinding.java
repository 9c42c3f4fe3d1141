/*
 * Binds the bravimex_comment_item layout, a FrameLayout root with nineteen required children that
 * mix platform widgets, Lottie and Fresco views and custom view classes. inflate creates the tree
 * and hands it to bind, which looks up the ids one after another and returns a binding only after
 * all nineteen are found. Each lookup's result is assigned to a variable of the declared class, so
 * a view of a different class at one of these ids fails with ClassCastException rather than the
 * missing-view exception. Callers then use the public fields in place of their own lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.EllipsizeTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

/**
 * Holds every view of the bravimex_comment_item layout, looked up once so list rows avoid repeated id
 * searches. Every field is non-null because bind throws rather than build a partial binding.
 */
public final class BravimexCommentItemBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, narrowed to FrameLayout, and is what getRoot returns.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EllipsizeTextView bravimexContentTv;

    @NonNull
    public final ConstraintLayout commentContainer;

    @NonNull
    public final ConstraintLayout gameContainer;

    @NonNull
    public final GameIconView gameIconView;

    @NonNull
    public final LinearLayout gameNameContainer;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gameSubtitleTv;

    @NonNull
    public final LottieAnimationView likeAnimView;

    /**
     * Typed as plain View, so any view class placed at likeClickableView fits; the same holds for
     * userClickableView.
     */
    @NonNull
    public final View likeClickableView;

    @NonNull
    public final TextView likeCountTv;

    @NonNull
    public final CheckableImageView likeIv;

    @NonNull
    public final MaterialRatingBar ratingBar;

    @NonNull
    public final TextView ratingTv;

    @NonNull
    public final SimpleDraweeView sdvUserBadge;

    @NonNull
    public final ImageView starIv;

    @NonNull
    public final TextView tagTv;

    @NonNull
    public final View userClickableView;

    @NonNull
    public final AvatarBorderView userIcon;

    @NonNull
    public final TextView userNameTv;

    /**
     * Assigns the twenty views without checking them; the non-null guarantee comes from bind, so a
     * direct caller must ensure it.
     */
    public BravimexCommentItemBinding(@NonNull FrameLayout rootView, @NonNull EllipsizeTextView bravimexContentTv,
            @NonNull ConstraintLayout commentContainer, @NonNull ConstraintLayout gameContainer,
            @NonNull GameIconView gameIconView, @NonNull LinearLayout gameNameContainer,
            @NonNull TextView gameNameTv, @NonNull TextView gameSubtitleTv,
            @NonNull LottieAnimationView likeAnimView, @NonNull View likeClickableView,
            @NonNull TextView likeCountTv, @NonNull CheckableImageView likeIv,
            @NonNull MaterialRatingBar ratingBar, @NonNull TextView ratingTv,
            @NonNull SimpleDraweeView sdvUserBadge, @NonNull ImageView starIv, @NonNull TextView tagTv,
            @NonNull View userClickableView, @NonNull AvatarBorderView userIcon,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.bravimexContentTv = bravimexContentTv;
        this.commentContainer = commentContainer;
        this.gameContainer = gameContainer;
        this.gameIconView = gameIconView;
        this.gameNameContainer = gameNameContainer;
        this.gameNameTv = gameNameTv;
        this.gameSubtitleTv = gameSubtitleTv;
        this.likeAnimView = likeAnimView;
        this.likeClickableView = likeClickableView;
        this.likeCountTv = likeCountTv;
        this.likeIv = likeIv;
        this.ratingBar = ratingBar;
        this.ratingTv = ratingTv;
        this.sdvUserBadge = sdvUserBadge;
        this.starIv = starIv;
        this.tagTv = tagTv;
        this.userClickableView = userClickableView;
        this.userIcon = userIcon;
        this.userNameTv = userNameTv;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the root's real class
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a tree with no parent: the root gets no layout params from a container and nothing
     * is attached.
     */
    @NonNull
    public static BravimexCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BravimexCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the FrameLayout root itself, not parent;
        // attaching happens afterwards only on request, while parent still guides the root's
        // layout params.
        View root = inflater.inflate(R.layout.bravimex_comment_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BravimexCommentItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // Nineteen lookups run in a fixed order and stop at the first miss: if every view up
            // to likeClickableView is found but likeCountTv is not, id is R.id.likeCountTv at the
            // break, likeIv through userNameTv are never searched, and the exception names
            // likeCountTv.
            id = R.id.bravimexContentTv;
            EllipsizeTextView bravimexContentTv = ViewBindings.findChildViewById(rootView, id);
            if (bravimexContentTv == null) {
                break missingId;
            }

            id = R.id.commentContainer;
            ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.gameContainer;
            ConstraintLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            id = R.id.gameIconView;
            GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
            if (gameIconView == null) {
                break missingId;
            }

            id = R.id.gameNameContainer;
            LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameNameContainer == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.gameSubtitleTv;
            TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (gameSubtitleTv == null) {
                break missingId;
            }

            id = R.id.likeAnimView;
            LottieAnimationView likeAnimView = ViewBindings.findChildViewById(rootView, id);
            if (likeAnimView == null) {
                break missingId;
            }

            id = R.id.likeClickableView;
            View likeClickableView = ViewBindings.findChildViewById(rootView, id);
            if (likeClickableView == null) {
                break missingId;
            }

            id = R.id.likeCountTv;
            TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
            if (likeCountTv == null) {
                break missingId;
            }

            id = R.id.likeIv;
            CheckableImageView likeIv = ViewBindings.findChildViewById(rootView, id);
            if (likeIv == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            // ratingBar is a MaterialRatingBar, not the platform RatingBar, so the view at this id
            // must be that class or a subclass.
            MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingTv;
            TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
            if (ratingTv == null) {
                break missingId;
            }

            id = R.id.sdv_user_badge;
            // sdvUserBadge must be a Fresco SimpleDraweeView; an ordinary ImageView at
            // sdv_user_badge would fail the assignment with ClassCastException.
            SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
            if (sdvUserBadge == null) {
                break missingId;
            }

            id = R.id.starIv;
            ImageView starIv = ViewBindings.findChildViewById(rootView, id);
            if (starIv == null) {
                break missingId;
            }

            id = R.id.tagTv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv == null) {
                break missingId;
            }

            id = R.id.userClickableView;
            View userClickableView = ViewBindings.findChildViewById(rootView, id);
            if (userClickableView == null) {
                break missingId;
            }

            id = R.id.userIcon;
            AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a FrameLayout; another root type throws
            // ClassCastException even when all nineteen children exist.
            return new BravimexCommentItemBinding((FrameLayout) rootView, bravimexContentTv,
                    commentContainer, gameContainer, gameIconView, gameNameContainer, gameNameTv,
                    gameSubtitleTv, likeAnimView, likeClickableView, likeCountTv, likeIv, ratingBar,
                    ratingTv, sdvUserBadge, starIv, tagTv, userClickableView, userIcon,
                    userNameTv);
        }
        // Reached only after a break; getResourceName expands the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
        // forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
