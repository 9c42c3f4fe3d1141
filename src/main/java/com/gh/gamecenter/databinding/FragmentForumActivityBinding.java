/*
 * Binds an inflated layout to typed references for its five named children. inflate builds the
 * view tree from fragment_forum_activity and hands the root to bind. bind looks each child up by
 * id in a fixed order and calls the constructor only when all five are found. A missing child
 * stops binding with an exception naming that id, so a returned holder never has a null field. The
 * holder keeps no other state, and callers reach the views through getRoot and the public final
 * fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumActivityBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a RelativeLayout or
     * bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView categoryBg;

    @NonNull
    public final FlexboxLayout categoryContainer;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final FrameLayout listSkeleton;

    /**
     * Only stores the references it is given, so the holder stays tied to the one view tree that
     * was passed to bind.
     */
    public FragmentForumActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView categoryBg,
                                        @NonNull FlexboxLayout categoryContainer, @NonNull SwipeRefreshLayout listRefresh,
                                        @NonNull RecyclerView listRv, @NonNull FrameLayout listSkeleton) {
        this.rootView = rootView;
        this.categoryBg = categoryBg;
        this.categoryContainer = categoryContainer;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.listSkeleton = listSkeleton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForumActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name below.
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw below, with
        // id still holding the lookup that failed. Lookups run in order, so only the first missing
        // view is reported: a layout lacking both list_rv and list_skeleton names list_rv.
        missingId: {
            id = R.id.categoryBg;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches.
            ImageView categoryBg = ViewBindings.findChildViewById(rootView, id);
            if (categoryBg == null) {
                break missingId;
            }

            id = R.id.categoryContainer;
            FlexboxLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryContainer == null) {
                break missingId;
            }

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

            return new FragmentForumActivityBinding((RelativeLayout) rootView, categoryBg,
                    categoryContainer, listRefresh, listRv, listSkeleton);
        }
        // getResourceName gives the full package:type/entry name, so a failed categoryContainer
        // lookup yields a message ending in id/categoryContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForumActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_forum_activity, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null this throws NullPointerException, so
            // callers that attach must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
