/*
 * Binds the item_home_recent_vgame_custom layout: inflation creates the tree, bind resolves nine
 * named children by ID, and the constructor stores them with the root in final fields. The two
 * fields rootView and clRoot hold the same ConstraintLayout, because bind takes both from the
 * passed root instead of searching for clRoot. Lookups run in a fixed order and stop at the first
 * absent ID, whose resource name becomes the exception message.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRecentVgameCustomBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView when built by bind; it comes from the root itself, so no lookup can
     * fail for it.
     */
    @NotNull
    public final ConstraintLayout clRoot;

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
    public final Space spaceBottom;

    @NotNull
    public final TextView titleTv;

    /**
     * Typed as a plain View, so any view class carrying the v_guide ID satisfies bind without a
     * cast.
     */
    @NotNull
    public final View vGuide;

    @NotNull
    public final ImageView vspaceIv;

    /**
     * Stores the references without checking them; bind passes one object for both rootView and
     * clRoot, but a direct caller is not held to that.
     */
    public ItemHomeRecentVgameCustomBinding(@NotNull ConstraintLayout rootView,
            @NotNull ConstraintLayout clRoot, @NotNull View divider,
            @NotNull ImageView hintIv, @NotNull TextView moreTv,
            @NotNull RecyclerView recyclerView, @NotNull CardView recyclerViewContainer,
            @NotNull Space spaceBottom, @NotNull TextView titleTv,
            @NotNull View vGuide, @NotNull ImageView vspaceIv) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.divider = divider;
        this.hintIv = hintIv;
        this.moreTv = moreTv;
        this.recyclerView = recyclerView;
        this.recyclerViewContainer = recyclerViewContainer;
        this.spaceBottom = spaceBottom;
        this.titleTv = titleTv;
        this.vGuide = vGuide;
        this.vspaceIv = vspaceIv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form delegates with a null parent and no attachment.
     */
    @NotNull
    public static ItemHomeRecentVgameCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to inflate only for layout params; attaching happens separately through
     * addView, which requires a non-null parent when attachToParent is true.
     */
    @NotNull
    public static ItemHomeRecentVgameCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_recent_vgame_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemHomeRecentVgameCustomBinding bind(@NotNull View rootView) {
        // Kept outside the block so the failure path can read the last ID tried.
        int id;
        missingId: {
            // This cast throws ClassCastException before any lookup if the root is not a
            // ConstraintLayout; the same cast is repeated for rootView at construction.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hintIv;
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

            id = R.id.space_bottom;
            // Requires the view with ID space_bottom to be an android.widget.Space.
            Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.v_guide;
            View vGuide = ViewBindings.findChildViewById(rootView, id);
            if (vGuide == null) {
                break missingId;
            }

            id = R.id.vspaceIv;
            ImageView vspaceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vspaceIv == null) {
                break missingId;
            }

            // Reached only after all nine lookups return non-null.
            return new ItemHomeRecentVgameCustomBinding((ConstraintLayout) rootView, clRoot, divider, hintIv, moreTv,
                    recyclerView, recyclerViewContainer, spaceBottom, titleTv, vGuide, vspaceIv);
        }
        // If, for example, spaceBottom is absent, id still holds R.id.space_bottom and the message
        // ends with that resource's full name; titleTv, vGuide and vspaceIv are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
