/*
 * Binds the fragment_search_game layout, whose root is a SwipeRefreshLayout, to typed fields.
 * These are a ConstraintLayout, two ImageViews, an EditText, two TextViews, a divider View, a
 * RecyclerView, and two included views wrapped in their own common-module bindings. inflate
 * creates the layout detached, attaches it only when asked, and delegates to bind. bind checks
 * each id in order and throws a NullPointerException naming the first one it cannot find.
 * listRefresh is never looked up; it is the root itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchGameBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Same object as rootView. bind assigns it from the cast root instead of finding it by id.
     */
    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final TextView promptTv;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    @NonNull
    public final ImageView searchBack;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final ConstraintLayout searchContainer;

    @NonNull
    public final EditText searchInput;

    public FragmentSearchGameBinding(@NonNull SwipeRefreshLayout rootView,
        @NonNull View divider, @NonNull ImageView ivSearch,
        @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
        @NonNull TextView promptTv, @NonNull ReuseDataExceptionBinding reuseDataException,
        @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull ImageView searchBack,
        @NonNull TextView searchButton, @NonNull ConstraintLayout searchContainer,
        @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivSearch = ivSearch;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.promptTv = promptTv;
        this.reuseDataException = reuseDataException;
        this.reuseNoneData = reuseNoneData;
        this.searchBack = searchBack;
        this.searchButton = searchButton;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent and no attaching, the caller must place getRoot()
        // in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView below, not by inflate. This way bind always
        // receives the inflated root, and attaching with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_search_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block. The code after the block is reached
        // only on a miss, and only the path where every view is found reaches the return. For
        // example, a missing search_input leaves id equal to R.id.search_input.
        missingId: {
            id = R.id.divider;
            // Kept as a plain View with no cast, so a view of any type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // This step needs no lookup, so its position among the lookups does not affect which
            // id a failure reports. The cast assumes the root is a SwipeRefreshLayout.
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.promptTv;
            TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promptTv == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // Only the included view's root is found here; the nested bind on the next step
            // resolves its children and can fail on its own.
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            id = R.id.search_back;
            ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchBack == null) {
                break missingId;
            }

            id = R.id.search_button;
            TextView searchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            // The cast to ConstraintLayout throws ClassCastException, not the missing-view error,
            // if this id is on a view of another type.
            ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The root is cast once more here and passed both as rootView and, through
            // listRefresh, as the refresh layout.
            return new FragmentSearchGameBinding((SwipeRefreshLayout) rootView, divider, ivSearch,
                listRefresh, listRv, promptTv, binding_reuseDataException, binding_reuseNoneData,
                searchBack, searchButton, searchContainer, searchInput);
        }
        // id holds the last id assigned before the break, which is the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
