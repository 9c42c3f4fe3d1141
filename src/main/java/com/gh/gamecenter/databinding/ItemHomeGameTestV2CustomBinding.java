/*
 * Wraps the item_home_game_test_v2_custom layout under a ConstraintLayout root and holds typed
 * references to eight of its descendants. Two of these are nested bindings for included
 * sub-layouts, layout_title and reuse_no_connection. inflate builds the view tree and hands the
 * new root to bind. bind resolves the descendants in a fixed order, builds each nested binding
 * right after its include root is found, and passes everything to the constructor. The first
 * lookup that returns null stops binding with a NullPointerException naming that id, so a partly
 * bound object is never returned.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeGameTestV2CustomBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so bind accepts any view class that carries this id; it is a descendant
     * found by id, not the root.
     */
    @androidx.annotation.NonNull
    public final View container;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout containerLl;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView labelRecommendRv;

    /**
     * A binding for the included layout_title sub-layout, built from the view found under that id;
     * its inner views are reached through this object.
     */
    @androidx.annotation.NonNull
    public final LayoutTitleCustomBinding layoutTitle;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * A Space draws nothing, so only its size and visibility matter to callers.
     */
    @androidx.annotation.NonNull
    public final android.widget.Space space;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView timePointRv;

    public ItemHomeGameTestV2CustomBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View container, @androidx.annotation.NonNull android.widget.LinearLayout containerLl,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView labelRecommendRv,
            @androidx.annotation.NonNull LayoutTitleCustomBinding layoutTitle,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull ReuseNoConnectionBinding reuseNoConnection,
            @androidx.annotation.NonNull android.widget.Space space,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView timePointRv) {
        this.root = rootView;
        this.container = container;
        this.containerLl = containerLl;
        this.labelRecommendRv = labelRecommendRv;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
        this.reuseNoConnection = reuseNoConnection;
        this.space = space;
        this.timePointRv = timePointRv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2CustomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML layout params of the root are not applied until it
        // is attached elsewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2CustomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the new root, which bind then casts
        // to ConstraintLayout; a true attachToParent adds it afterwards and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_home_game_test_v2_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2CustomBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // No cast is applied, since the field type is View, so only a missing view can fail
            // this step.
            View container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerLl;
            android.widget.LinearLayout containerLl = (android.widget.LinearLayout) ViewBindings.findChildViewById(
                    rootView, R.id.containerLl);
            if (containerLl == null) {
                break missingId;
            }

            id = R.id.labelRecommendRv;
            androidx.recyclerview.widget.RecyclerView labelRecommendRv =
                    (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.labelRecommendRv);
            if (labelRecommendRv == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // Found as the root of an included layout and kept as a plain View until it is wrapped
            // in its own binding on the next step.
            View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
            if (layoutTitle == null) {
                break missingId;
            }
            // Built before the remaining lookups run; if a later view is missing, this nested
            // binding is simply dropped when the exception is thrown.
            LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView =
                    (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, R.id.reuse_no_connection);
            if (reuseNoConnection == null) {
                break missingId;
            }
            // Built only after its include root passed the null check; the views inside it are
            // resolved by ReuseNoConnectionBinding.bind.
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.space;
            android.widget.Space space = (android.widget.Space) ViewBindings.findChildViewById(rootView, R.id.space);
            if (space == null) {
                break missingId;
            }

            id = R.id.timePointRv;
            androidx.recyclerview.widget.RecyclerView timePointRv =
                    (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.timePointRv);
            if (timePointRv == null) {
                break missingId;
            }

            // Both nested bindings are passed in place of their raw include roots; each raw view
            // is still reachable through that binding's getRoot.
            return new ItemHomeGameTestV2CustomBinding((ConstraintLayout) rootView, container, containerLl,
                    labelRecommendRv, binding_layoutTitle, recyclerView, binding_reuseNoConnection, space, timePointRv);
        }
        // Example: if layout_title is present but recycler_view is missing, binding_layoutTitle
        // has already been built, id is R.id.recycler_view, and the message names recycler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
