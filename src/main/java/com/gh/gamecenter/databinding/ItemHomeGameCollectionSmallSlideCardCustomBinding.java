/*
 * Inflates or wraps the item_home_game_collection_small_slide_card_custom layout and keeps typed
 * references to its ConstraintLayout root and thirteen descendant views. Both inflate overloads
 * lead into bind. bind looks up each required view by id in a fixed order and passes the full set
 * to the constructor, so each final field is set exactly once. If any lookup returns null, bind
 * throws a NullPointerException that names the first missing id, and no partly filled binding is
 * ever returned. The class keeps no other state, and the views stay owned by the hierarchy under
 * root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeGameCollectionSmallSlideCardCustomBinding implements ViewBinding {
    /**
     * The top-level view of the card and the object getRoot returns; bind casts rootView to
     * ConstraintLayout, so a layout with another root class fails there with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    /**
     * Found by id among rootView's descendants, so it is a view nested under root, not root
     * itself.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final SimpleDraweeView coverImage;

    @androidx.annotation.NonNull
    public final FrameLayout flContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout gUser;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameCountTv;

    /**
     * gameIcon1 to gameIcon3 are three separate GameIconView instances, each required by bind; a
     * layout that drops any of them makes binding throw instead of leaving a field null.
     */
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.feature.view.GameIconView gameIcon1;

    @androidx.annotation.NonNull
    public final com.gh.gamecenter.feature.view.GameIconView gameIcon2;

    @androidx.annotation.NonNull
    public final com.gh.gamecenter.feature.view.GameIconView gameIcon3;

    @androidx.annotation.NonNull
    public final android.widget.Space sBottom;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleTv;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView userIconCv;

    @androidx.annotation.NonNull
    public final SimpleDraweeView userIv;

    @androidx.annotation.NonNull
    public final android.widget.TextView userTv;

    /**
     * Stores the given views without any checks; bind is the path that ensures each argument was
     * found and has the declared type before this runs.
     */
    public ItemHomeGameCollectionSmallSlideCardCustomBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout container, @androidx.annotation.NonNull SimpleDraweeView coverImage,
            @androidx.annotation.NonNull FrameLayout flContainer, @androidx.annotation.NonNull android.widget.LinearLayout gUser,
            @androidx.annotation.NonNull android.widget.TextView gameCountTv,
            @androidx.annotation.NonNull com.gh.gamecenter.feature.view.GameIconView gameIcon1,
            @androidx.annotation.NonNull com.gh.gamecenter.feature.view.GameIconView gameIcon2,
            @androidx.annotation.NonNull com.gh.gamecenter.feature.view.GameIconView gameIcon3,
            @androidx.annotation.NonNull android.widget.Space sBottom, @androidx.annotation.NonNull android.widget.TextView titleTv,
            @androidx.annotation.NonNull androidx.cardview.widget.CardView userIconCv,
            @androidx.annotation.NonNull SimpleDraweeView userIv, @androidx.annotation.NonNull android.widget.TextView userTv) {
        this.root = rootView;
        this.container = container;
        this.coverImage = coverImage;
        this.flContainer = flContainer;
        this.gUser = gUser;
        this.gameCountTv = gameCountTv;
        this.gameIcon1 = gameIcon1;
        this.gameIcon2 = gameIcon2;
        this.gameIcon3 = gameIcon3;
        this.sBottom = sBottom;
        this.titleTv = titleTv;
        this.userIconCv = userIconCv;
        this.userIv = userIv;
        this.userTv = userTv;
    }

    /**
     * Returns the narrower ConstraintLayout type instead of View, so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
     * LayoutParams until the view is added to a container.
     */
    @androidx.annotation.NonNull
    public static ItemHomeGameCollectionSmallSlideCardCustomBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameCollectionSmallSlideCardCustomBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the new root, and bind needs the root; the parent still supplies
        // LayoutParams, and any attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_home_game_collection_small_slide_card_custom, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameCollectionSmallSlideCardCustomBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block can name the view
        // that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return inside it, so
        // control reaches the code after the block only when a view was not found.
        missingId: {
            id = R.id.container;
            // findChildViewById searches the children of rootView and their subtrees; a view that
            // has this id but a different class fails the cast with ClassCastException instead of
            // taking the null path.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            // Example: if container is found but coverImage is not, id holds R.id.coverImage at
            // the break, and the exception text is the fixed prefix followed by coverImage's name
            // in package:id/coverImage form.
            id = R.id.coverImage;
            SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.coverImage);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.g_user;
            android.widget.LinearLayout gUser = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.g_user);
            if (gUser == null) {
                break missingId;
            }

            id = R.id.gameCountTv;
            android.widget.TextView gameCountTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.gameCountTv);
            if (gameCountTv == null) {
                break missingId;
            }

            id = R.id.gameIcon1;
            com.gh.gamecenter.feature.view.GameIconView gameIcon1 =
                    (com.gh.gamecenter.feature.view.GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIcon1);
            if (gameIcon1 == null) {
                break missingId;
            }

            id = R.id.gameIcon2;
            com.gh.gamecenter.feature.view.GameIconView gameIcon2 =
                    (com.gh.gamecenter.feature.view.GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIcon2);
            if (gameIcon2 == null) {
                break missingId;
            }

            id = R.id.gameIcon3;
            com.gh.gamecenter.feature.view.GameIconView gameIcon3 =
                    (com.gh.gamecenter.feature.view.GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIcon3);
            if (gameIcon3 == null) {
                break missingId;
            }

            id = R.id.s_bottom;
            android.widget.Space sBottom = (android.widget.Space) ViewBindings.findChildViewById(rootView, R.id.s_bottom);
            if (sBottom == null) {
                break missingId;
            }

            id = R.id.titleTv;
            android.widget.TextView titleTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.userIconCv;
            androidx.cardview.widget.CardView userIconCv =
                    (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView, R.id.userIconCv);
            if (userIconCv == null) {
                break missingId;
            }

            id = R.id.userIv;
            SimpleDraweeView userIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.userIv);
            if (userIv == null) {
                break missingId;
            }

            id = R.id.userTv;
            android.widget.TextView userTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.userTv);
            if (userTv == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The arguments must follow the
            // constructor's parameter order, because several share a type and a swap would still
            // compile.
            return new ItemHomeGameCollectionSmallSlideCardCustomBinding((ConstraintLayout) rootView, container,
                    coverImage, flContainer, gUser, gameCountTv, gameIcon1, gameIcon2, gameIcon3, sBottom, titleTv,
                    userIconCv, userIv, userTv);
        }
        // getResourceName turns the numeric value held in id into its readable package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
