/*
 * Binds the fragment_search_result layout, whose root is a RelativeLayout, to typed fields. These
 * are two RelativeLayout containers, a SwipeRefreshLayout with its RecyclerView, two ImageViews,
 * two TextViews, a plain View, a LinearLayout, and two included views wrapped in common-module
 * bindings. inflate creates the layout detached, optionally attaches it, and delegates to bind.
 * bind checks each id in order and throws a NullPointerException naming the first absent one.
 * searchDetailLl is not looked up; it is the root itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View blank;

    @NonNull
    public final ImageView closeMenuBtn;

    @NonNull
    public final RelativeLayout containerMenuClose;

    @NonNull
    public final RelativeLayout containerMenuOpen;

    /**
     * Unlike the root-typed refresh fields in other bindings, this one is a child found by id, so
     * it is a different object from rootView.
     */
    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final ImageView menuView;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    /**
     * Held as a bare LinearLayout rather than a nested binding, so its children are not exposed
     * through this class.
     */
    @NonNull
    public final LinearLayout reuseLlLoading;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    /**
     * Same object as rootView; bind assigns it from the cast root without a lookup.
     */
    @NonNull
    public final RelativeLayout searchDetailLl;

    @NonNull
    public final TextView seekFunctionBtn;

    @NonNull
    public final TextView seekGameBtn;

    public FragmentSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull View blank,
        @NonNull ImageView closeMenuBtn, @NonNull RelativeLayout containerMenuClose,
        @NonNull RelativeLayout containerMenuOpen, @NonNull SwipeRefreshLayout listRefresh,
        @NonNull RecyclerView listRv, @NonNull ImageView menuView,
        @NonNull ReuseDataExceptionBinding reuseDataException,
        @NonNull LinearLayout reuseLlLoading, @NonNull ReuseNoneDataBinding reuseNoneData,
        @NonNull RelativeLayout searchDetailLl, @NonNull TextView seekFunctionBtn,
        @NonNull TextView seekGameBtn) {
        this.rootView = rootView;
        this.blank = blank;
        this.closeMenuBtn = closeMenuBtn;
        this.containerMenuClose = containerMenuClose;
        this.containerMenuOpen = containerMenuOpen;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.menuView = menuView;
        this.reuseDataException = reuseDataException;
        this.reuseLlLoading = reuseLlLoading;
        this.reuseNoneData = reuseNoneData;
        this.searchDetailLl = searchDetailLl;
        this.seekFunctionBtn = seekFunctionBtn;
        this.seekGameBtn = seekGameBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent and no attaching, placing getRoot() in a hierarchy
        // is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root. The explicit addView
        // attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in declaration order and the first miss ends them. For example, a missing
        // seek_function_btn breaks with id equal to R.id.seek_function_btn, so seek_game_btn is
        // never searched.
        missingId: {
            id = R.id.blank;
            // Kept as a plain View with no cast, so a view of any type carrying this id passes.
            View blank = ViewBindings.findChildViewById(rootView, id);
            if (blank == null) {
                break missingId;
            }

            id = R.id.close_menu_btn;
            ImageView closeMenuBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeMenuBtn == null) {
                break missingId;
            }

            id = R.id.container_menu_close;
            RelativeLayout containerMenuClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerMenuClose == null) {
                break missingId;
            }

            id = R.id.container_menu_open;
            RelativeLayout containerMenuOpen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerMenuOpen == null) {
                break missingId;
            }

            id = R.id.list_refresh;
            // The cast throws ClassCastException, not the missing-view error, if the id sits on a
            // view that is not a SwipeRefreshLayout.
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.menu_view;
            ImageView menuView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            // The included view is bound as soon as it is found, so a failure inside the nested
            // bind is raised before the later ids are checked.
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_ll_loading;
            LinearLayout reuseLlLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (reuseLlLoading == null) {
                break missingId;
            }

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            // This step has no lookup or null check, so it cannot trigger the break. It also
            // leaves id holding the reuse_none_data id until the next assignment.
            RelativeLayout searchDetailLl = (RelativeLayout) rootView;

            id = R.id.seek_function_btn;
            TextView seekFunctionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seekFunctionBtn == null) {
                break missingId;
            }

            id = R.id.seek_game_btn;
            TextView seekGameBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seekGameBtn == null) {
                break missingId;
            }

            // The order of these arguments must match the constructor's parameter order. Both the
            // cast root and searchDetailLl refer to the same view.
            return new FragmentSearchResultBinding((RelativeLayout) rootView, blank, closeMenuBtn,
                containerMenuClose, containerMenuOpen, listRefresh, listRv, menuView,
                binding_reuseDataException, reuseLlLoading, binding_reuseNoneData, searchDetailLl,
                seekFunctionBtn, seekGameBtn);
        }
        // Reached only via a break. id is the last id assigned, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
