/*
 * Binds a list layout built from fragment_forum_article_ask_list. inflate creates the tree and
 * passes its root to bind. bind finds the refresh layout, the list, the skeleton frame and three
 * included state views in order. Each included view's root is handed to its own binding class, so
 * the holder exposes nested holders rather than raw views for those three. The first missing id
 * aborts binding with an exception that names it, so a returned holder has every field set.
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
import com.gh.gamecenter.common.databinding.NestedScrollDataExceptionBinding;
import com.gh.gamecenter.common.databinding.NestedScrollNoConnectionBinding;
import com.gh.gamecenter.common.databinding.NestedScrollNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumArticleAskListBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; the layout's top element must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final FrameLayout listSkeleton;

    /**
     * Nested holder for an included layout; its own children are resolved by
     * NestedScrollDataExceptionBinding.bind, not here.
     */
    @NonNull
    public final NestedScrollDataExceptionBinding nestedScrollDataException;

    @NonNull
    public final NestedScrollNoConnectionBinding nestedScrollNoConnection;

    @NonNull
    public final NestedScrollNoneDataBinding nestedScrollNoneData;

    public FragmentForumArticleAskListBinding(@NonNull RelativeLayout rootView,
                                              @NonNull SwipeRefreshLayout listRefresh,
                                              @NonNull RecyclerView listRv, @NonNull FrameLayout listSkeleton,
                                              @NonNull NestedScrollDataExceptionBinding nestedScrollDataException,
                                              @NonNull NestedScrollNoConnectionBinding nestedScrollNoConnection,
                                              @NonNull NestedScrollNoneDataBinding nestedScrollNoneData) {
        this.rootView = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.listSkeleton = listSkeleton;
        this.nestedScrollDataException = nestedScrollDataException;
        this.nestedScrollNoConnection = nestedScrollNoConnection;
        this.nestedScrollNoneData = nestedScrollNoneData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForumArticleAskListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name below.
        int id;
        // A break from any check below leaves this block with id set to the failed lookup,
        // skipping the constructor call and reaching the throw after the block.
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

            id = R.id.list_skeleton;
            FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (listSkeleton == null) {
                break missingId;
            }

            id = R.id.nestedScrollDataException;
            // Typed as a plain View because only the included layout's root is needed here; the
            // nested binding resolves its children.
            View nestedScrollDataException = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollDataException == null) {
                break missingId;
            }
            // Bound right after its null check, so a failure inside the nested bind surfaces
            // before the later lookups run, and whatever that bind throws propagates unchanged out
            // of this method.
            NestedScrollDataExceptionBinding binding_nestedScrollDataException = NestedScrollDataExceptionBinding.bind(nestedScrollDataException);

            id = R.id.nestedScrollNoConnection;
            View nestedScrollNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollNoConnection == null) {
                break missingId;
            }
            NestedScrollNoConnectionBinding binding_nestedScrollNoConnection = NestedScrollNoConnectionBinding.bind(nestedScrollNoConnection);

            id = R.id.nestedScrollNoneData;
            View nestedScrollNoneData = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollNoneData == null) {
                break missingId;
            }
            NestedScrollNoneDataBinding binding_nestedScrollNoneData = NestedScrollNoneDataBinding.bind(nestedScrollNoneData);

            // Reached only when all six lookups succeeded; the arguments follow the constructor's
            // parameter order.
            return new FragmentForumArticleAskListBinding((RelativeLayout) rootView, listRefresh,
                    listRv, listSkeleton, binding_nestedScrollDataException,
                    binding_nestedScrollNoConnection, binding_nestedScrollNoneData);
        }
        // For example, if nestedScrollNoConnection is absent, id still equals
        // R.id.nestedScrollNoConnection here and the message ends with
        // id/nestedScrollNoConnection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentForumArticleAskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForumArticleAskListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // When given, parent supplies layout params to the inflated root, but false defers
        // attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_forum_article_ask_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
