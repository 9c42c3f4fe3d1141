/*
 * Wraps the home_game_collection_slide_item layout, a ConstraintLayout root with one required
 * RecyclerView, in a binding object. inflate creates the tree and passes its root to bind, which
 * finds the RecyclerView once and stores it. If the RecyclerView is absent, bind throws with its
 * ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class HomeGameCollectionSlideItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public HomeGameCollectionSlideItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeGameCollectionSlideItemBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.recycler_view;
        // The search runs under the children of rootView, not rootView itself, and yields null
        // when no view carries the ID; the result type comes from the variable.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

        if (recyclerView != null) {
            // The cast needs the layout root to be a ConstraintLayout; any other root class fails
            // here with ClassCastException.
            return new HomeGameCollectionSlideItemBinding((ConstraintLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Inflates without a parent and without attaching.
    @NonNull
    public static HomeGameCollectionSlideItemBinding inflateWithoutParent (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGameCollectionSlideItemBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; attaching, if asked for, happens only
        // after inflation finishes.
        View rootView = inflater.inflate(R.layout.home_game_collection_slide_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind (rootView);
    }
}
