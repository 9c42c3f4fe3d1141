/*
 * Binds the item_followed_game layout, a ConstraintLayout whose fields cover a card container,
 * three container-and-label pairs for comments, forum and trends, and an included game item.
 * inflate builds the tree and delegates to bind, which looks up each child in turn; for the
 * included layout it binds again through RecyclerMyReserveBinding, so that layout's children are
 * reached as a nested binding. The object is constructed only after all eight lookups succeed, and
 * the first missing view raises a NullPointerException carrying its resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFollowedGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final LinearLayout commentsContainer;

    @NonNull
    public final TextView commentsTv;

    @NonNull
    public final LinearLayout forumContainer;

    @NonNull
    public final TextView forumTv;

    /**
     * Holds a nested binding built from the included view with id game_item_included, not the view
     * itself.
     */
    @NonNull
    public final RecyclerMyReserveBinding gameItemIncluded;

    @NonNull
    public final LinearLayout trendsContainer;

    @NonNull
    public final TextView trendsTv;

    public ItemFollowedGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cardContainer, @NonNull LinearLayout commentsContainer,
            @NonNull TextView commentsTv, @NonNull LinearLayout forumContainer,
            @NonNull TextView forumTv, @NonNull RecyclerMyReserveBinding gameItemIncluded,
            @NonNull LinearLayout trendsContainer, @NonNull TextView trendsTv) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.commentsContainer = commentsContainer;
        this.commentsTv = commentsTv;
        this.forumContainer = forumContainer;
        this.forumTv = forumTv;
        this.gameItemIncluded = gameItemIncluded;
        this.trendsContainer = trendsContainer;
        this.trendsTv = trendsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_followed_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowedGameBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the shared error path after the block can name
        // whichever view was missing.
        int id;
        missingId: {
            id = R.id.cardContainer;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.comments_container;
            LinearLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentsContainer == null) {
                break missingId;
            }

            id = R.id.commentsTv;
            TextView commentsTv = ViewBindings.findChildViewById(rootView, id);
            if (commentsTv == null) {
                break missingId;
            }

            id = R.id.forum_container;
            LinearLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
            if (forumContainer == null) {
                break missingId;
            }

            id = R.id.forumTv;
            TextView forumTv = ViewBindings.findChildViewById(rootView, id);
            if (forumTv == null) {
                break missingId;
            }

            id = R.id.game_item_included;
            // The included view is fetched as a plain View because only its presence is checked
            // here; its type and contents are left to RecyclerMyReserveBinding.bind.
            View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
            if (gameItemIncluded == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged, and
            // because it runs before trends_container and trendsTv are looked up, a problem inside
            // the included layout is reported ahead of those two being missing.
            RecyclerMyReserveBinding binding_gameItemIncluded = RecyclerMyReserveBinding.bind(gameItemIncluded);

            id = R.id.trends_container;
            LinearLayout trendsContainer = ViewBindings.findChildViewById(rootView, id);
            if (trendsContainer == null) {
                break missingId;
            }

            id = R.id.trendsTv;
            TextView trendsTv = ViewBindings.findChildViewById(rootView, id);
            if (trendsTv == null) {
                break missingId;
            }

            return new ItemFollowedGameBinding((ConstraintLayout) rootView, cardContainer,
                    commentsContainer, commentsTv, forumContainer, forumTv,
                    binding_gameItemIncluded, trendsContainer, trendsTv);
        }
        // Example: if the layout lacked forum_container, the lookups for cardContainer,
        // comments_container and commentsTv succeed, id becomes R.id.forum_container, the break
        // lands here, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
