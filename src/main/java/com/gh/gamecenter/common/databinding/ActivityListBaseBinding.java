/*
 * Binds the activity_list_base layout, whose root is cast to LinearLayout. It must contain a
 * SwipeRefreshLayout with id list_refresh and a RecyclerView with id list_rv. inflate always
 * inflates detached and adds the root to the parent only when asked. bind looks the two views up
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ActivityListBaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    public ActivityListBaseBinding(@NonNull LinearLayout rootView,
                                   @NonNull SwipeRefreshLayout listRefresh,
                                   @NonNull RecyclerView listRv) {
        this.rootView = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list_base, parent, false);
        // Passing true with a null parent throws here. The one-argument overload always uses null
        // and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and reaches the error path with id set to the lookup that
        // failed.
        missingId:
        {
            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            // id is reassigned before each lookup. If list_refresh is found but list_rv is not,
            // the exception names list_rv.
            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityListBaseBinding((LinearLayout) rootView, listRefresh, listRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
