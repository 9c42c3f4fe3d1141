/*
 * Wraps the fragment_custom layout in typed references: a RelativeLayout root, a floating view, a
 * touch-slop RecyclerView inside a swipe-refresh layout, a nested loading binding and three
 * ViewStubs. inflate builds the tree and bind resolves the six children in a fixed order. Stubs
 * are held un-inflated, so callers decide when the no-connection, no-data and search-bar layouts
 * are created. Any missing child makes bind throw with that child's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.view.TouchSlopRecyclerView;
import com.gh.gamecenter.home.custom.floatview.CustomFloatView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout root;

    @NotNull
    public final CustomFloatView floatingView;

    @NotNull
    public final TouchSlopRecyclerView gameList;

    @NotNull
    public final SwipeRefreshLayout gameRefresh;

    /**
     * Holds the loading layout's own binding instead of the raw view, so its children are reached
     * through it.
     */
    @NotNull
    public final ReuseLoadingBinding reuseLoading;

    /**
     * ViewStub.inflate replaces the stub in the hierarchy with its layout, after which this field
     * still points at the now-detached stub.
     */
    @NotNull
    public final ViewStub reuseNoConnectionStub;

    @NotNull
    public final ViewStub reuseNoDataStub;

    @NotNull
    public final ViewStub reuseSearchBarStub;

    public FragmentCustomBinding(@NotNull RelativeLayout rootView,
            @NotNull CustomFloatView floatingView, @NotNull TouchSlopRecyclerView gameList,
            @NotNull SwipeRefreshLayout gameRefresh, @NotNull ReuseLoadingBinding reuseLoading,
            @NotNull ViewStub reuseNoConnectionStub, @NotNull ViewStub reuseNoDataStub,
            @NotNull ViewStub reuseSearchBarStub) {
        this.root = rootView;
        this.floatingView = floatingView;
        this.gameList = gameList;
        this.gameRefresh = gameRefresh;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnectionStub = reuseNoConnectionStub;
        this.reuseNoDataStub = reuseNoDataStub;
        this.reuseSearchBarStub = reuseSearchBarStub;
    }

    @Override
    @NotNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentCustomBinding inflate(@NotNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentCustomBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done separately below. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentCustomBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run from floating_view through reuseSearchBarStub, and the first null one breaks
        // out of the block.
        missingId: {
            id = R.id.floating_view;
            CustomFloatView floatingView = ViewBindings.findChildViewById(rootView, id);
            if (floatingView == null) {
                break missingId;
            }

            id = R.id.game_list;
            TouchSlopRecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            id = R.id.game_refresh;
            SwipeRefreshLayout gameRefresh = ViewBindings.findChildViewById(rootView, id);
            if (gameRefresh == null) {
                break missingId;
            }

            id = R.id.reuse_loading;
            // Found as a plain View, because only the wrapping binding below is stored.
            View reuseLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            // Wraps the loading view so the binding exposes its contents through
            // ReuseLoadingBinding.
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            // Stubs are found like any other view, so bind must see the tree before these stubs
            // are inflated and leave the hierarchy.
            id = R.id.reuse_no_connection_stub;
            ViewStub reuseNoConnectionStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnectionStub == null) {
                break missingId;
            }

            id = R.id.reuse_no_data_stub;
            ViewStub reuseNoDataStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoDataStub == null) {
                break missingId;
            }

            id = R.id.reuseSearchBarStub;
            ViewStub reuseSearchBarStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseSearchBarStub == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentCustomBinding((RelativeLayout) rootView, floatingView, gameList,
                    gameRefresh, binding_reuseLoading, reuseNoConnectionStub, reuseNoDataStub,
                    reuseSearchBarStub);
        }
        // id holds the failed lookup: if the loading view and both earlier stubs are present but
        // reuseSearchBarStub is not, the message names reuseSearchBarStub.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
