/*
 * Binds fragment_list_article_detail_comment: a SwipeRefreshLayout, a RecyclerView, a FrameLayout
 * skeleton and four included state views under a RelativeLayout root. Three of the state views,
 * for data exception, no connection and empty data, are all wrapped in
 * ItemArticleDetailCommentEmptyBinding rather than the common module's per-state bindings. The
 * loading view uses ReuseLoadingBinding under the id reuse_ll_loading. inflate builds the tree,
 * and bind checks the seven ids in order, throwing on the first one absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, so a binding always refers to the views found when bind ran.
 * The three empty-item fields share a type but hold separate included views.
 */
public final class FragmentListArticleDetailCommentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final ItemArticleDetailCommentEmptyBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLlLoading;

    @NonNull
    public final ItemArticleDetailCommentEmptyBinding reuseNoConnection;

    @NonNull
    public final ItemArticleDetailCommentEmptyBinding reuseNoneData;

    @NonNull
    public final FrameLayout skeleton;

    /**
     * Takes views that are already resolved and performs no lookups, so direct callers must supply
     * all eight references themselves.
     */
    public FragmentListArticleDetailCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
            @NonNull ItemArticleDetailCommentEmptyBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLlLoading,
            @NonNull ItemArticleDetailCommentEmptyBinding reuseNoConnection,
            @NonNull ItemArticleDetailCommentEmptyBinding reuseNoneData,
            @NonNull FrameLayout skeleton) {
        this.root = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseLlLoading = reuseLlLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
        this.skeleton = skeleton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the RelativeLayout root that
        // bind casts. If attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_list_article_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListArticleDetailCommentBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when the block is left by a break it holds the id that
        // was not found.
        int id;
        missingId: {
            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            // Each of the three empty-state views found here is handed to
            // ItemArticleDetailCommentEmptyBinding.bind, so all three includes are treated as the
            // same inner layout.
            id = R.id.reuse_data_exception;
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ItemArticleDetailCommentEmptyBinding binding_reuseDataException = ItemArticleDetailCommentEmptyBinding.bind(reuseDataException);

            // The loading include is looked up by reuse_ll_loading, not reuse_loading as in the
            // other bindings, while its field and type keep the Loading naming.
            id = R.id.reuse_ll_loading;
            View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLlLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ItemArticleDetailCommentEmptyBinding binding_reuseNoConnection = ItemArticleDetailCommentEmptyBinding.bind(reuseNoConnection);

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ItemArticleDetailCommentEmptyBinding binding_reuseNoneData = ItemArticleDetailCommentEmptyBinding.bind(reuseNoneData);

            // The skeleton is checked last; if it and list_rv are both missing, only list_rv is
            // reported.
            id = R.id.skeleton;
            FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            return new FragmentListArticleDetailCommentBinding((RelativeLayout) rootView, listRefresh,
                    listRv, binding_reuseDataException, binding_reuseLlLoading,
                    binding_reuseNoConnection, binding_reuseNoneData, skeleton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
