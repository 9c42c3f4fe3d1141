/*
 * Binds the home_game_collection_refresh_item_custom layout, whose root is a LinearLayout, to
 * typed fields for its title child and its RecyclerView. inflate builds the view tree from the
 * layout and hands the root to bind, and bind can also wrap a root inflated elsewhere. bind looks
 * both children up once, so later access is a field read, and it throws rather than return a
 * binding with a missing view.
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

public final class HomeGameCollectionRefreshItemCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LayoutTitleCustomBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public HomeGameCollectionRefreshItemCustomBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull RecyclerView recyclerView) {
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
    public static HomeGameCollectionRefreshItemCustomBinding bind(@NonNull View rootView) {
        int id;

        // id is reassigned before each lookup, so the throw at the end names the lookup that
        // failed; a missing recycler_view leaves id at R.id.recycler_view.
        id = R.id.layout_title;
        View layoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle != null) {
            // The title view gets its own binding at once, so callers reach its children through
            // layoutTitle; anything this call throws leaves bind unchanged.
            LayoutTitleCustomBinding binding = LayoutTitleCustomBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

            if (recyclerView != null) {
                return new HomeGameCollectionRefreshItemCustomBinding((LinearLayout) rootView, binding, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Inflates without a parent and without attaching.
    @NonNull
    public static HomeGameCollectionRefreshItemCustomBinding inflateWithoutParent (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGameCollectionRefreshItemCustomBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it, and attach is always false
        // here so the inflater returns the layout's own root; parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View rootView = inflater.inflate(R.layout.home_game_collection_refresh_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind (rootView);
    }
}
