package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of the suggestion fragment layout; every field is set once by bind and never
 * null afterwards.
 */
public final class FragmentSuggestionBinding implements c_2 {
    @m0_2
    public final FrameLayout frameLayout;
    @m0_2
    public final LinearLayout contentLayout;
    @m0_2
    public final TextView hintText;
    @m0_2
    public final RecyclerView recyclerView;
    @m0_2
    public final TextView submitButton;
    @m0_2
    public final RelativeLayout rootView;
    @m0_2
    public final ReuseDataExceptionBinding dataExceptionBinding;
    @m0_2
    public final SwipeRefreshLayout refreshLayout;
    @m0_2
    public final ReuseLoadingBinding loadingBinding;
    @m0_2
    public final ReuseNoConnectionBinding noConnectionBinding;
    @m0_2
    public final ReuseNoneDataBinding noneDataBinding;

    /**
     * Argument order differs from field order; bind passes views in lookup order, so keep both in
     * step when adding a view.
     */
    public FragmentSuggestionBinding(@m0_2 RelativeLayout rootView, @m0_2 SwipeRefreshLayout refreshLayout, @m0_2 RecyclerView recyclerView, @m0_2 ReuseDataExceptionBinding dataExceptionBinding, @m0_2 ReuseLoadingBinding loadingBinding, @m0_2 ReuseNoConnectionBinding noConnectionBinding, @m0_2 ReuseNoneDataBinding noneDataBinding, @m0_2 FrameLayout frameLayout, @m0_2 TextView hintText, @m0_2 LinearLayout contentLayout, @m0_2 TextView submitButton) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.dataExceptionBinding = dataExceptionBinding;
        this.loadingBinding = loadingBinding;
        this.noConnectionBinding = noConnectionBinding;
        this.noneDataBinding = noneDataBinding;
        this.frameLayout = frameLayout;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
    }

    @m0_2
    public static FragmentSuggestionBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) d_2.a(rootView, AppResources.Id.refreshLayout);
        if (refreshLayout != null) {
            RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, AppResources.Id.recyclerView);
            if (recyclerView != null) {
                // Included layouts are found as plain views and then wrapped by their own
                // binding's bind, which checks their inner views.
                View dataExceptionBinding = d_2.a(rootView, AppResources.Id.reuseDataException);
                if (dataExceptionBinding != null) {
                    ReuseDataExceptionBinding reuseDataExceptionBinding = ReuseDataExceptionBinding.bind(dataExceptionBinding);
                    View loadingBinding = d_2.a(rootView, AppResources.Id.reuseLoading);
                    if (loadingBinding != null) {
                        ReuseLoadingBinding reuseLoadingBinding = ReuseLoadingBinding.bind(loadingBinding);
                        View noConnectionBinding = d_2.a(rootView, AppResources.Id.reuseNoConnection);
                        if (noConnectionBinding != null) {
                            ReuseNoConnectionBinding reuseNoConnectionBinding = ReuseNoConnectionBinding.bind(noConnectionBinding);
                            View noneDataBinding = d_2.a(rootView, AppResources.Id.reuseNoneData);
                            if (noneDataBinding != null) {
                                ReuseNoneDataBinding reuseNoneDataBinding = ReuseNoneDataBinding.bind(noneDataBinding);
                                FrameLayout frameLayout = (FrameLayout) d_2.a(rootView, AppResources.Id.frameLayout);
                                // The four included layouts are wrapped by their own bind calls
                                // before this lookup, so a bad include fails there first.
                                if (frameLayout != null) {
                                    TextView hintText = (TextView) d_2.a(rootView, AppResources.Id.hintText);
                                    if (hintText != null) {
                                        LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, AppResources.Id.contentLayout);
                                        if (contentLayout != null) {
                                            TextView submitButton = (TextView) d_2.a(rootView, AppResources.Id.submitButton);
                                            if (submitButton != null) {
                                                // The root is cast to RelativeLayout, so a layout
                                                // whose top element is another type fails here with
                                                // a ClassCastException.
                                                return new FragmentSuggestionBinding((RelativeLayout) rootView, refreshLayout, recyclerView, reuseDataExceptionBinding, reuseLoadingBinding, reuseNoConnectionBinding, reuseNoneDataBinding, frameLayout, hintText, contentLayout, submitButton);
                                            }

                                            // The message carries the full resource name of the
                                            // first id found missing, making the failing view easy
                                            // to spot.
                                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.submitButton)).toString());
                                        }

                                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.contentLayout)).toString());
                                    }

                                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.hintText)).toString());
                                }

                                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.frameLayout)).toString());
                            }

                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.reuseNoneData)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.reuseNoConnection)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.reuseLoading)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.reuseDataException)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.recyclerView)).toString());
        }

        // Lookups run in a fixed order and stop at the first miss, so only one missing view is
        // reported per call.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.refreshLayout)).toString());
    }

    @m0_2
    public static FragmentSuggestionBinding from(@m0_2 LayoutInflater inflater) {
        // With no parent the root gets no parent layout params; attach it yourself afterwards.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static FragmentSuggestionBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent is only used for layout params, and adding
        // happens below.
        View root = inflater.inflate(AppResources.Layout.fragmentSuggestion, parent, false);
        // When attachToParent is true parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
