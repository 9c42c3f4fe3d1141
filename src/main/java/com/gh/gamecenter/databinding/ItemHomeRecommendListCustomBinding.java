/*
 * Wraps the item_home_recommend_list_custom layout, whose FrameLayout root contains one
 * MaxRowGridView found by ID. The inflate overloads build the tree and pass it to bind, which
 * either returns the holder or throws with the missing ID's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.res.R;
import com.fenvifen.view.abslistview.MaxRowGridView;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRecommendListCustomBinding implements ViewBinding {
    @NotNull
    public final FrameLayout rootView;

    @NotNull
    public final MaxRowGridView recommendGv;

    public ItemHomeRecommendListCustomBinding(@NotNull FrameLayout rootView,
            @NotNull MaxRowGridView recommendGv) {
        this.rootView = rootView;
        this.recommendGv = recommendGv;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no parent-derived layout
     * params.
     */
    @NotNull
    public static ItemHomeRecommendListCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is done after inflation by addView, so parent must be non-null when
     * attachToParent is true; bind still receives the layout's own root.
     */
    @NotNull
    public static ItemHomeRecommendListCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_recommend_list_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemHomeRecommendListCustomBinding bind(@NotNull View rootView) {
        // With a single lookup, id can only hold R.id.recommendGv when the failure path runs.
        int id;
        missingId: {
            id = R.id.recommendGv;
            MaxRowGridView recommendGv = (MaxRowGridView) ViewBindings.findChildViewById(rootView, id);
            if (recommendGv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemHomeRecommendListCustomBinding((FrameLayout) rootView, recommendGv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
