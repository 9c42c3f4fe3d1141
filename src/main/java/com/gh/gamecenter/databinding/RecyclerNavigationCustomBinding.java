/*
 * Wraps a layout whose root is itself a RecyclerView and exposes that one view under two field
 * names. inflate creates the layout and passes its root to bind, which looks up no children and
 * only casts the root, so it cannot fail with a missing-view error.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

import java.util.Objects;

public final class RecyclerNavigationCustomBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * The same object as rootView; both fields are set from the single cast in bind.
     */
    @NonNull
    public final RecyclerView navigationList;

    public RecyclerNavigationCustomBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvNavigation) {
        this.rootView = rootView;
        this.navigationList = rvNavigation;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerNavigationCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerNavigationCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_navigation_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerNavigationCustomBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A root of
        // another class fails at the cast below with ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        // The root view is the list itself
        RecyclerView navigationList = (RecyclerView) rootView;
        return new RecyclerNavigationCustomBinding(navigationList, navigationList);
    }
}
