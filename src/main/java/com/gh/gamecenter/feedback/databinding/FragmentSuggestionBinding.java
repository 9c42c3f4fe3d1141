/*
 * Holds typed references to the views of the fragment_suggestion layout, so callers can reach them
 * without doing their own id lookups. A caller gets an instance from inflate or from, which
 * inflate the layout and hand its root to bind, or calls bind directly on a root that is already
 * inflated. bind resolves ten child views in a fixed order and turns four of the containers it
 * finds into nested Reuse* bindings. It then either returns a fully populated instance or throws
 * NullPointerException for the first id it cannot find. All fields are final and set once by the
 * constructor, so an instance never changes after it is built.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class FragmentSuggestionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView hintText;
    /**
     * recyclerView is bound from R.id.list_rv, not from an id of the same name.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView submitButton;
    /**
     * The layout root itself, obtained by casting the view passed to bind rather than by an id
     * lookup; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Each of the four Reuse* fields is a nested binding, built by that type's own bind on the
     * container found under reuseDataException, reuseLoading, reuseNoConnection or reuseNoneData.
     */
    @NonNull
    public final ReuseDataExceptionBinding dataExceptionBinding;
    /**
     * refreshLayout is bound from R.id.list_refresh, the first id bind checks.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ReuseLoadingBinding loadingBinding;
    @NonNull
    public final ReuseNoConnectionBinding noConnectionBinding;
    @NonNull
    public final ReuseNoneDataBinding noneDataBinding;

    /**
     * Stores each argument as given, with no lookups or checks, so nothing here verifies that the
     * views share one root; bind is the path that guarantees they come from one inflated layout.
     */
    public FragmentSuggestionBinding(@NonNull RelativeLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ReuseDataExceptionBinding dataExceptionBinding, @NonNull ReuseLoadingBinding loadingBinding, @NonNull ReuseNoConnectionBinding noConnectionBinding, @NonNull ReuseNoneDataBinding noneDataBinding, @NonNull FrameLayout frameLayout, @NonNull TextView hintText, @NonNull LinearLayout contentLayout, @NonNull TextView submitButton) {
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

    /**
     * One if is nested per required id, so each lookup runs only after the previous one succeeded,
     * and the first failure skips the rest and falls through to the throw for that id. Example: if
     * list_rv is missing, the list_rv throw fires and nothing after it is looked up, even if later
     * ids are missing too.
     */
    @NonNull
    public static FragmentSuggestionBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.list_refresh);
        if (refreshLayout != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_rv);
            if (recyclerView != null) {
                View dataExceptionBinding = ViewBindings.findChildViewById(rootView, R.id.reuseDataException);
                if (dataExceptionBinding != null) {
                    // The nested bind runs at once, before the later ids are checked, so a
                    // required view missing inside the reused data-exception layout throws from
                    // ReuseDataExceptionBinding.bind before any missing id further down in this
                    // method is reported.
                    ReuseDataExceptionBinding reuseDataExceptionBinding = ReuseDataExceptionBinding.bind(dataExceptionBinding);
                    View loadingBinding = ViewBindings.findChildViewById(rootView, R.id.reuseLoading);
                    if (loadingBinding != null) {
                        ReuseLoadingBinding reuseLoadingBinding = ReuseLoadingBinding.bind(loadingBinding);
                        View noConnectionBinding = ViewBindings.findChildViewById(rootView, R.id.reuseNoConnection);
                        if (noConnectionBinding != null) {
                            ReuseNoConnectionBinding reuseNoConnectionBinding = ReuseNoConnectionBinding.bind(noConnectionBinding);
                            View noneDataBinding = ViewBindings.findChildViewById(rootView, R.id.reuseNoneData);
                            if (noneDataBinding != null) {
                                ReuseNoneDataBinding reuseNoneDataBinding = ReuseNoneDataBinding.bind(noneDataBinding);
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
                                if (frameLayout != null) {
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hintText);
                                    if (hintText != null) {
                                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                                        if (contentLayout != null) {
                                            TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.submitButton);
                                            if (submitButton != null) {
                                                // The cast requires the layout root to be a
                                                // RelativeLayout; a root of another type throws
                                                // ClassCastException here, only after every lookup
                                                // has succeeded.
                                                return new FragmentSuggestionBinding((RelativeLayout) rootView, refreshLayout, recyclerView, reuseDataExceptionBinding, reuseLoadingBinding, reuseNoConnectionBinding, reuseNoneDataBinding, frameLayout, hintText, contentLayout, submitButton);
                                            }

                                            // getResourceName turns the integer id into its
                                            // resource name, in the form package:id/entry, so the
                                            // message names the missing view, for example ending
                                            // in id/submitButton.
                                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.submitButton)).toString());
                                        }

                                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.contentLayout)).toString());
                                    }

                                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.hintText)).toString());
                                }

                                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.frameLayout)).toString());
                            }

                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.reuseNoneData)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.reuseNoConnection)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.reuseLoading)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.reuseDataException)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.list_rv)).toString());
        }

        // Reached only when list_refresh is absent; it is checked first, so no other lookup or
        // nested bind has run.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.list_refresh)).toString());
    }

    @NonNull
    public static FragmentSuggestionBinding from(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no parent to generate LayoutParams from and the
        // root's layout_ attributes are not applied until some parent adds the view.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false in every case, so the inflater returns the layout's own
        // root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; with false, a null parent is allowed.
        if (attachToParent) {
            // Attaching after inflation keeps the LayoutParams the inflater generated from parent.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Returns the same view bind received, already narrowed to RelativeLayout by the cast in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
