/*
 * Gives typed references to the views of the fragment_tags layout: a LinearLayout root with a
 * ConfigFilterView, a divider, a SwipeRefreshLayout, a FrameLayout skeleton and two RecyclerViews.
 * inflate builds the tree and passes its root to bind. bind resolves each child by id, stops at
 * the first absent one and hands the full set to the constructor. getRoot exposes the LinearLayout
 * root for attaching to a fragment or activity.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.app.R;

public final class FragmentTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConfigFilterView configContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    /**
     * This field is filled from the id list_rv, whose name differs from the field's, so search the
     * layout for list_rv when tracing this view.
     */
    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final FrameLayout listSkeleton;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    public FragmentTagsBinding(@NonNull LinearLayout rootView,
            @NonNull ConfigFilterView configContainer, @NonNull View divider,
            @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRecyclerView,
            @NonNull FrameLayout listSkeleton, @NonNull RecyclerView tagsRecyclerView) {
        this.rootView = rootView;
        this.configContainer = configContainer;
        this.divider = divider;
        this.listRefresh = listRefresh;
        this.listRecyclerView = listRecyclerView;
        this.listSkeleton = listSkeleton;
        this.tagsRecyclerView = tagsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root for bind, while
        // parent still supplies layout params. A true attachToParent needs a non-null parent,
        // since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTagsBinding bind(@NonNull View rootView) {
        // The first view that is missing breaks out with its id for the error below.
        int id;
        missingId: {
            // For example, if config_container is present but divider is absent, the block exits
            // with id equal to R.id.divider, and the four lookups after it do not run.
            id = R.id.config_container;
            ConfigFilterView configContainer = ViewBindings.findChildViewById(rootView, id);
            if (configContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerView == null) {
                break missingId;
            }

            id = R.id.list_skeleton;
            FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (listSkeleton == null) {
                break missingId;
            }

            id = R.id.tags_recycler_view;
            RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tagsRecyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentTagsBinding((LinearLayout) rootView, configContainer, divider,
                    listRefresh, listRecyclerView, listSkeleton, tagsRecyclerView);
        }
        // The resource name, not the raw integer, goes into the message, so the failing view can
        // be found in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
