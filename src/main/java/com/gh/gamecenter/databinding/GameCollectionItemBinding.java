/*
 * Wraps an inflated game_collection_item layout so callers reach each of its twenty children
 * through a typed final field instead of looking it up themselves. Both inflate overloads inflate
 * the layout and hand the root to bind. bind finds every child by id in a fixed order and stops at
 * the first one absent, or else passes them all to the constructor. A binding holds only final
 * references and no other state, so it stays tied to the one view tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvifen.view.CheckableImageView;

public final class GameCollectionItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and inflate adds it
     * to the parent when asked.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final FrameLayout commentCountContainer;

    /**
     * gameOne, gameThree and gameTwo are declared, passed and looked up in this order, not in
     * numeric order, so a layout missing both gameThree and gameTwo reports gameThree.
     */
    @NonNull
    public final GameIconView gameOne;

    @NonNull
    public final GameIconView gameThree;

    @NonNull
    public final GameIconView gameTwo;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final TextView moreNumTv;

    @NonNull
    public final ImageView myselfTag;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final SimpleDraweeView poster;

    @NonNull
    public final CheckableImageView selectIv;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final ImageView tagIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final CardView userIconCv;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView voteCount;

    /**
     * Typed only as View, so callers get just the View API here, while commentCountContainer is a
     * FrameLayout.
     */
    @NonNull
    public final View voteCountContainer;

    @NonNull
    public final CheckableImageView voteIcon;

    public GameCollectionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView commentCount, @NonNull FrameLayout commentCountContainer,
            @NonNull GameIconView gameOne, @NonNull GameIconView gameThree,
            @NonNull GameIconView gameTwo, @NonNull ImageView moreIv, @NonNull TextView moreNumTv,
            @NonNull ImageView myselfTag, @NonNull TextView nameTv, @NonNull SimpleDraweeView poster,
            @NonNull CheckableImageView selectIv, @NonNull FlexboxLayout tagContainer,
            @NonNull ImageView tagIv, @NonNull TextView timeTv, @NonNull SimpleDraweeView userIcon,
            @NonNull CardView userIconCv, @NonNull TextView userName, @NonNull TextView voteCount,
            @NonNull View voteCountContainer, @NonNull CheckableImageView voteIcon) {
        this.rootView = rootView;
        this.commentCount = commentCount;
        this.commentCountContainer = commentCountContainer;
        this.gameOne = gameOne;
        this.gameThree = gameThree;
        this.gameTwo = gameTwo;
        this.moreIv = moreIv;
        this.moreNumTv = moreNumTv;
        this.myselfTag = myselfTag;
        this.nameTv = nameTv;
        this.poster = poster;
        this.selectIv = selectIv;
        this.tagContainer = tagContainer;
        this.tagIv = tagIv;
        this.timeTv = timeTv;
        this.userIcon = userIcon;
        this.userIconCv = userIconCv;
        this.userName = userName;
        this.voteCount = voteCount;
        this.voteCountContainer = voteCountContainer;
        this.voteIcon = voteIcon;
    }

    /**
     * Narrows ViewBinding's getRoot to ConstraintLayout, so callers can use layout methods without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params from one and attaches nothing; the
     * caller places the root itself.
     */
    @NonNull
    public static GameCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so it can build matching layout params, since
     * attachToRoot is always false; the view is then added here when asked. With attachToParent
     * true, parent must not be null, or the addView call throws a NullPointerException.
     */
    @NonNull
    public static GameCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches below rootView, not rootView itself. rootView must
     * be a ConstraintLayout, or the cast throws ClassCastException after all lookups pass.
     */
    @NonNull
    public static GameCollectionItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id.
        int id;
        // The block ends in a return, so code after it runs only when a break fired.
        missingId: {
            // id is set before each lookup so that it still names the view that was not found when
            // the break fires. Example: if comment_count is present but comment_count_container is
            // not, id stays at R.id.comment_count_container and the message names that resource.
            id = R.id.comment_count;
            TextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.comment_count_container;
            FrameLayout commentCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentCountContainer == null) {
                break missingId;
            }

            id = R.id.gameOne;
            GameIconView gameOne = ViewBindings.findChildViewById(rootView, id);
            if (gameOne == null) {
                break missingId;
            }

            id = R.id.gameThree;
            GameIconView gameThree = ViewBindings.findChildViewById(rootView, id);
            if (gameThree == null) {
                break missingId;
            }

            id = R.id.gameTwo;
            GameIconView gameTwo = ViewBindings.findChildViewById(rootView, id);
            if (gameTwo == null) {
                break missingId;
            }

            id = R.id.moreIv;
            ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
            if (moreIv == null) {
                break missingId;
            }

            id = R.id.moreNumTv;
            TextView moreNumTv = ViewBindings.findChildViewById(rootView, id);
            if (moreNumTv == null) {
                break missingId;
            }

            id = R.id.myselfTag;
            ImageView myselfTag = ViewBindings.findChildViewById(rootView, id);
            if (myselfTag == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.poster;
            SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.selectIv;
            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tagIv;
            ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
            if (tagIv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.userIcon;
            SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.userIconCv;
            CardView userIconCv = ViewBindings.findChildViewById(rootView, id);
            if (userIconCv == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.vote_count;
            TextView voteCount = ViewBindings.findChildViewById(rootView, id);
            if (voteCount == null) {
                break missingId;
            }

            id = R.id.vote_count_container;
            View voteCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (voteCountContainer == null) {
                break missingId;
            }

            id = R.id.vote_icon;
            CheckableImageView voteIcon = ViewBindings.findChildViewById(rootView, id);
            if (voteIcon == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null. The argument order must
            // match the constructor's, because several parameters share a type and a swap would
            // still compile.
            return new GameCollectionItemBinding((ConstraintLayout) rootView, commentCount,
                    commentCountContainer, gameOne, gameThree, gameTwo, moreIv, moreNumTv,
                    myselfTag, nameTv, poster, selectIv, tagContainer, tagIv, timeTv, userIcon,
                    userIconCv, userName, voteCount, voteCountContainer, voteIcon);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
