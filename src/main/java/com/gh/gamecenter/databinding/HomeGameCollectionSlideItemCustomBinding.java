/*
 * Binds the home_game_collection_slide_item_custom layout, a LinearLayout root holding a title
 * section and a RecyclerView, to typed fields. inflate produces the tree and calls bind, and code
 * holding an already inflated root may call bind directly. bind resolves the title first and wraps
 * it in a LayoutTitleCustomBinding, then finds the RecyclerView, and constructs the binding only
 * when both exist.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class HomeGameCollectionSlideItemCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a bare view, so the title's own children are reached as
     * layoutTitle's fields.
     */
    @NonNull
    public final LayoutTitleCustomBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public HomeGameCollectionSlideItemCustomBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeGameCollectionSlideItemCustomBinding bind(@NonNull View rootView) {
        int id;

        // Order matters for the error: a missing layout_title throws before recycler_view is
        // searched, so only the first absent ID is ever reported.
        id = R.id.layout_title;
        View layoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle != null) {
            LayoutTitleCustomBinding binding = LayoutTitleCustomBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

            if (recyclerView != null) {
                return new HomeGameCollectionSlideItemCustomBinding((LinearLayout) rootView, binding, recyclerView);
            }
        }
        // getResourceName turns the int ID into its full resource name so the message is readable;
        // it runs only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Inflates without a parent and without attaching.
    @NonNull
    public static HomeGameCollectionSlideItemCustomBinding inflateWithoutParent (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGameCollectionSlideItemCustomBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params for the root come from parent when one is given, even though attachment is
        // left to the check below.
        View rootView = inflater.inflate(R.layout.home_game_collection_slide_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind (rootView);
    }
}
