/*
 * Binds the game_vertical_slide_item_custom layout: a LinearLayout root holding an included title
 * section and a RecyclerView. bind first finds the title section and wraps it in its own
 * LayoutTitleCustomBinding, then finds the list. It throws naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameVerticalSlideItemCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding rather than a view. Its fields are resolved by
     * LayoutTitleCustomBinding.bind on the subtree found under layout_title.
     */
    @NonNull
    public final LayoutTitleCustomBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public GameVerticalSlideItemCustomBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameVerticalSlideItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameVerticalSlideItemCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot so that inflate returns the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.game_vertical_slide_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameVerticalSlideItemCustomBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            // This lookup tests for non-null instead of breaking. When layout_title is absent, the
            // if is skipped, control falls out of the block, and id still holds R.id.layout_title
            // for the message.
            if (layoutTitle != null) {
                // The nested bind runs before recycler_view is looked up, so any failure inside
                // the title section surfaces first, with whatever exception that bind throws.
                LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                // The root cast comes after both lookups, so a root that is not a LinearLayout
                // fails only once its children are found.
                return new GameVerticalSlideItemCustomBinding((LinearLayout) rootView,
                        binding_layoutTitle, recyclerView);
            }
        }
        // Reached by either path out of the block: a missing layout_title through the
        // fall-through, or a missing recycler_view through the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
