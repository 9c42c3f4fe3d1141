/*
 * Gives typed access to the views of the gamedetail_item_game_collection layout: a cover image,
 * two text views and three GameIconView slots named gameImage1 to gameImage3. An instance comes
 * from inflate, which inflates the layout and then calls bind on its root, or from bind on a tree
 * that is already inflated. bind looks up the six ids in a fixed order, stops at the first one it
 * cannot find and throws a NullPointerException naming it. Otherwise it wraps the ConstraintLayout
 * root and the views it found in a new binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemGameCollectionBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the view it is given to ConstraintLayout, so a
     * root of any other type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView coverImage;

    @NonNull
    public final TextView gameCountTv;

    /**
     * The three icon views are separate fields, each looked up on its own; all three must exist in
     * the layout for bind to succeed.
     */
    @NonNull
    public final GameIconView gameImage1;

    @NonNull
    public final GameIconView gameImage2;

    @NonNull
    public final GameIconView gameImage3;

    @NonNull
    public final TextView titleTv;

    public GamedetailItemGameCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView coverImage, @NonNull TextView gameCountTv,
            @NonNull GameIconView gameImage1, @NonNull GameIconView gameImage2,
            @NonNull GameIconView gameImage3, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.gameCountTv = gameCountTv;
        this.gameImage1 = gameImage1;
        this.gameImage2 = gameImage2;
        this.gameImage3 = gameImage3;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemGameCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemGameCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root comes back for bind; addView below does the
        // attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.gamedetail_item_game_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemGameCollectionBinding bind(@NonNull View rootView) {
        int id;
        // Example: if gameImage2 is missing, coverImage, gameCountTv and gameImage1 are found, the
        // break leaves id at R.id.gameImage2, and the exception names that id; gameImage3 and
        // titleTv are never looked up.
        missingId: {
            id = R.id.coverImage;
            SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.gameCountTv;
            TextView gameCountTv = ViewBindings.findChildViewById(rootView, id);
            if (gameCountTv == null) {
                break missingId;
            }

            id = R.id.gameImage1;
            GameIconView gameImage1 = ViewBindings.findChildViewById(rootView, id);
            if (gameImage1 == null) {
                break missingId;
            }

            id = R.id.gameImage2;
            GameIconView gameImage2 = ViewBindings.findChildViewById(rootView, id);
            if (gameImage2 == null) {
                break missingId;
            }

            id = R.id.gameImage3;
            GameIconView gameImage3 = ViewBindings.findChildViewById(rootView, id);
            if (gameImage3 == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new GamedetailItemGameCollectionBinding((ConstraintLayout) rootView, coverImage,
                    gameCountTv, gameImage1, gameImage2, gameImage3, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
