/*
 * Binds the fragment_game_collection_hot_list_wrapper_al layout to typed fields under a
 * ConstraintLayout root: an included no-connection layout, a ConstraintLayout holding tabs, a
 * TabLayout and a ViewPager2. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the four children in turn and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionHotListWrapperAlBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;
    /**
     * Binding for the included view under R.id.reuse_no_connection, not the raw view; it is the
     * first child bind checks.
     */
    @NotNull
    public final ReuseNoConnectionBinding reuseNoConnection;
    /**
     * Second ConstraintLayout in this binding, distinct from rootView; it is found under
     * R.id.tabContainer.
     */
    @NotNull
    public final ConstraintLayout tabContainer;
    @NotNull
    public final TabLayout tabLayout;
    /**
     * androidx ViewPager2; the cast in bind fails for any element under R.id.viewPager that is not
     * ViewPager2 or a subclass.
     */
    @NotNull
    public final ViewPager2 viewPager;

    public FragmentGameCollectionHotListWrapperAlBinding(@NotNull ConstraintLayout rootView, @NotNull ReuseNoConnectionBinding reuseNoConnection, @NotNull ConstraintLayout tabContainer, @NotNull TabLayout tabLayout, @NotNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.reuseNoConnection = reuseNoConnection;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NotNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static FragmentGameCollectionHotListWrapperAlBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // No parent and no attaching; the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static FragmentGameCollectionHotListWrapperAlBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout params; attachToParent true
        // then calls addView and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_game_collection_hot_list_wrapper_al, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NotNull
    public static FragmentGameCollectionHotListWrapperAlBinding bind(@NotNull View view) {
        // i holds the id being sought. For example, if reuse_no_connection and tabContainer are
        // found but tabLayout is missing, i is R.id.tabLayout when control reaches the throw.
        int i = R.id.reuse_no_connection;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.reuse_no_connection);
        if (findChildViewById != null) {
            // The included layout is wrapped at once; if a later lookup fails, this nested binding
            // is discarded with the exception.
            ReuseNoConnectionBinding bind = ReuseNoConnectionBinding.bind(findChildViewById);
            i = R.id.tabContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tabContainer);
            if (constraintLayout != null) {
                i = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    i = R.id.viewPager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                    if (viewPager2 != null) {
                        // The root cast to ConstraintLayout happens only after all four children
                        // are found, so a different root type fails here with ClassCastException.
                        return new FragmentGameCollectionHotListWrapperAlBinding((ConstraintLayout) view, bind, constraintLayout, tabLayout, viewPager2);
                    }
                }
            }
        }
        // Reached only through a null lookup; the message holds the full resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
