/*
 * Wraps the item_home_game_test_v2 layout, whose root is a FrameLayout. It exposes typed
 * references to a LinearLayout, three RecyclerViews and a nested ReuseNoConnectionBinding for an
 * included sub-layout. Both inflate overloads end in bind, which resolves each view in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The container field
 * is the root view itself, not a looked-up child, so root and container always refer to the same
 * object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeGameTestV2Binding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout containerLl;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView labelRecommendRv;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * A full binding for the included reuse_no_connection sub-layout; the views inside it are
     * reached through this object, not through fields of this class.
     */
    @androidx.annotation.NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView timePointRv;

    public ItemHomeGameTestV2Binding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull FrameLayout container,
            @androidx.annotation.NonNull android.widget.LinearLayout containerLl,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView labelRecommendRv,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull ReuseNoConnectionBinding reuseNoConnection,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView timePointRv) {
        this.root = rootView;
        this.container = container;
        this.containerLl = containerLl;
        this.labelRecommendRv = labelRecommendRv;
        this.recyclerView = recyclerView;
        this.reuseNoConnection = reuseNoConnection;
        this.timePointRv = timePointRv;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not applied until the view
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new FrameLayout for bind, not the
        // parent; attaching happens only through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_game_test_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The root is used as container directly, with no id lookup, because findChildViewById
            // searches only below rootView and could never return the root.
            FrameLayout container = (FrameLayout) rootView;

            // Lookups run in this order, and id is updated before each one, so the exception names
            // the earliest missing view.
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

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView =
                    (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reuse_no_connection;
            // Found as a plain View because it is the root of an included layout; its own binding
            // is built from it just below.
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, R.id.reuse_no_connection);
            if (reuseNoConnection == null) {
                break missingId;
            }
            // Runs only after the null check above has passed, and the views inside the included
            // layout are resolved by ReuseNoConnectionBinding.bind, not here.
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.timePointRv;
            androidx.recyclerview.widget.RecyclerView timePointRv =
                    (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.timePointRv);
            if (timePointRv == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is passed twice, once as root and
            // once as container.
            return new ItemHomeGameTestV2Binding((FrameLayout) rootView, container, containerLl, labelRecommendRv,
                    recyclerView, binding_reuseNoConnection, timePointRv);
        }
        // Example: if containerLl is present but labelRecommendRv is missing, id is
        // R.id.labelRecommendRv at the break, and that resource's name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
