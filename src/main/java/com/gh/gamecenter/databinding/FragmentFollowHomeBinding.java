/*
 * Holds typed references to the fragment_follow_home layout, whose root is itself a
 * SwipeRefreshLayout. Inside it are a LinearLayout, a TouchSlopRecyclerView and three included
 * sub-layouts, each wrapped in its own binding. bind looks up five child ids in order and binds
 * each include right after finding it. It then takes the refresh layout from the root instead of a
 * lookup and constructs the binding. A missing id stops the lookup with an exception that names
 * it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.TouchSlopRecyclerView;

public final class FragmentFollowHomeBinding implements ViewBinding {
    /**
     * Same object as srlRefresh; bind fills both fields from the one view it receives.
     */
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final ReuseNoneDataBinding layoutEmpty;

    /**
     * Nested binding from this module rather than the common one, built from the view under
     * layout_header.
     */
    @NonNull
    public final RecyclerFollowHomeHeaderBinding layoutHeader;

    @NonNull
    public final ReuseLoadingBinding layoutLoading;

    @NonNull
    public final LinearLayout llEmptyContainer;

    @NonNull
    public final TouchSlopRecyclerView recyclerView;

    /**
     * Not looked up by id: the layout has no separate refresh view, so this mirrors root.
     */
    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    public FragmentFollowHomeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ReuseNoneDataBinding layoutEmpty,
            @NonNull RecyclerFollowHomeHeaderBinding layoutHeader,
            @NonNull ReuseLoadingBinding layoutLoading, @NonNull LinearLayout llEmptyContainer,
            @NonNull TouchSlopRecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh) {
        this.root = rootView;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeader = layoutHeader;
        this.layoutLoading = layoutLoading;
        this.llEmptyContainer = llEmptyContainer;
        this.recyclerView = recyclerView;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFollowHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; with attachToParent true the parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.fragment_follow_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before each search so that a break leaves it naming the missing view.
        // Example: with layout_empty present and layout_header absent, the block exits with id
        // equal to R.id.layout_header before any header binding is made.
        missingId: {
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_layoutEmpty = ReuseNoneDataBinding.bind(layoutEmpty);

            id = R.id.layout_header;
            View layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            // Binding the header here means an exception thrown inside
            // RecyclerFollowHomeHeaderBinding.bind escapes this method before layout_loading is
            // searched.
            RecyclerFollowHomeHeaderBinding binding_layoutHeader = RecyclerFollowHomeHeaderBinding.bind(layoutHeader);

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_layoutLoading = ReuseLoadingBinding.bind(layoutLoading);

            id = R.id.ll_empty_container;
            LinearLayout llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            TouchSlopRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view is itself the refresh layout.
            SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

            // The root is cast twice to the same type. A root that is not a SwipeRefreshLayout
            // fails at the earlier srlRefresh cast with ClassCastException, so this constructor is
            // never reached.
            return new FragmentFollowHomeBinding((SwipeRefreshLayout) rootView, binding_layoutEmpty,
                    binding_layoutHeader, binding_layoutLoading, llEmptyContainer, recyclerView,
                    srlRefresh);
        }
        // Runs only after a break; the message carries the resource name of the first id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
