/*
 * Holds typed references to the root and seven child views of the item_home_recent_vgame layout,
 * so callers can reach them without repeated lookups. Either inflate overload creates the view
 * tree and passes its root to bind. bind searches for each child by ID in a fixed order and builds
 * the holder only when all seven are found. The fields are final and set once by the constructor,
 * and getRoot returns the top ConstraintLayout for the caller to place.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field points into the one tree whose top is rootView; bind is the path that guarantees all
 * of them are non-null.
 */
public final class ItemHomeRecentVgameBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final View divider;

    @NotNull
    public final ImageView hintIv;

    @NotNull
    public final TextView moreTv;

    @NotNull
    public final RecyclerView recyclerView;

    @NotNull
    public final CardView recyclerViewContainer;

    @NotNull
    public final TextView titleTv;

    @NotNull
    public final ImageView vspaceIv;

    public ItemHomeRecentVgameBinding(@NotNull ConstraintLayout rootView,
            @NotNull View divider, @NotNull ImageView hintIv,
            @NotNull TextView moreTv, @NotNull RecyclerView recyclerView,
            @NotNull CardView recyclerViewContainer, @NotNull TextView titleTv,
            @NotNull ImageView vspaceIv) {
        this.rootView = rootView;
        this.divider = divider;
        this.hintIv = hintIv;
        this.moreTv = moreTv;
        this.recyclerView = recyclerView;
        this.recyclerViewContainer = recyclerViewContainer;
        this.titleTv = titleTv;
        this.vspaceIv = vspaceIv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params derived from
     * a parent; the caller must add it somewhere.
     */
    @NotNull
    public static ItemHomeRecentVgameBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the parent still
     * supplies layout params while bind receives the layout's own root rather than the parent.
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NotNull
    public static ItemHomeRecentVgameBinding inflate(@NotNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_recent_vgame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemHomeRecentVgameBinding bind(@NotNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        missingId: {
            // Each ID is stored in id before its lookup; if divider is absent, the break leaves id
            // equal to R.id.divider and the error names that entry.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hintIv;
            // The cast throws ClassCastException if the view carrying this ID is not an ImageView;
            // the same holds for every typed lookup below.
            ImageView hintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hintIv == null) {
                break missingId;
            }

            id = R.id.moreTv;
            TextView moreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewContainer;
            CardView recyclerViewContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewContainer == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.vspaceIv;
            ImageView vspaceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vspaceIv == null) {
                break missingId;
            }

            // Reached only when all seven lookups return non-null; the root cast requires the
            // layout's top element to be a ConstraintLayout.
            return new ItemHomeRecentVgameBinding((ConstraintLayout) rootView, divider, hintIv, moreTv, recyclerView,
                    recyclerViewContainer, titleTv, vspaceIv);
        }
        // Turns the numeric ID into a name of the form package:id/moreTv so the message shows
        // which view is absent; only the first missing ID in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
