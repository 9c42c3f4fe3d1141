/*
 * Gives typed access to the views of the activity_game_servers layout. That layout has a toolbar
 * with a menu view and a title, two checkable tab labels inside a tab container with an indicator
 * view, and a pager. Either inflate overload builds the view tree and passes its root to bind,
 * which finds every required child by id and fails fast with the id of the first one that is
 * absent. The fields are final and set once by the constructor, so an instance always reflects the
 * single tree it was bound to, and getRoot hands back its LinearLayout root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.common.R;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameServersBinding implements ViewBinding {
    @NonNull
    public final ActionMenuView actionMenuView;
    @NonNull
    public final Toolbar normalToolbar;
    @NonNull
    public final CheckedTextView serverPublish;
    @NonNull
    public final CheckedTextView serverTest;
    @NonNull
    public final RelativeLayout tabContainer;
    /**
     * Kept as a plain View because bind stores the looked-up child without a cast, so any view
     * type carrying the tab_indicator id is accepted.
     */
    @NonNull
    public final View tabIndicator;
    @NonNull
    public final TextView toolbarTitleTv;
    /**
     * The view that bind was called with, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final NoScrollableViewPager viewpager;

    /**
     * Stores each view as given and does no lookup or null check itself, so callers other than
     * bind must pass views that already belong to this layout.
     */
    public ActivityGameServersBinding(@NonNull LinearLayout rootView, @NonNull ActionMenuView actionMenuView, @NonNull Toolbar normalToolbar, @NonNull CheckedTextView serverPublish, @NonNull CheckedTextView serverTest, @NonNull RelativeLayout tabContainer, @NonNull View tabIndicator, @NonNull TextView toolbarTitleTv, @NonNull NoScrollableViewPager viewpager) {
        this.rootView = rootView;
        this.actionMenuView = actionMenuView;
        this.normalToolbar = normalToolbar;
        this.serverPublish = serverPublish;
        this.serverTest = serverTest;
        this.tabContainer = tabContainer;
        this.tabIndicator = tabIndicator;
        this.toolbarTitleTv = toolbarTitleTv;
        this.viewpager = viewpager;
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks the children up in a fixed order (actionMenuView, normal_toolbar, server_publish,
     * server_test, tab_container, tab_indicator, toolbarTitleTv, viewpager) and returns a binding
     * only when all eight are found. The view passed in must be a LinearLayout, or the cast in the
     * final constructor call throws ClassCastException.
     */
    @NonNull
    public static ActivityGameServersBinding bind(@NonNull View rootView) {
        // Filled only on the failure path, from the id left in i.
        String missingId;
        View view;
        // i always holds the id being looked up, so when a lookup returns null the code falls out
        // of the nested ifs to the throw with i naming that view.
        int i = R.id.actionMenuView;
        ActionMenuView actionMenuView = (ActionMenuView) ViewBindings.findChildViewById(rootView, i);
        if (actionMenuView != null) {
            i = R.id.normal_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
            if (toolbar != null) {
                i = R.id.server_publish;
                CheckedTextView checkedTextView = (CheckedTextView) ViewBindings.findChildViewById(rootView, i);
                if (checkedTextView != null) {
                    i = R.id.server_test;
                    CheckedTextView checkedTextView2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, i);
                    if (checkedTextView2 != null) {
                        i = R.id.tab_container;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                        // The tab_indicator id is assigned to i inside the condition, just before
                        // its lookup; if tab_container is null the && short-circuits and i still
                        // names tab_container.
                        if (relativeLayout != null && (view = ViewBindings.findChildViewById(rootView, (i = R.id.tab_indicator))) != null) {
                            i = R.id.toolbarTitleTv;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView != null) {
                                i = R.id.viewpager;
                                NoScrollableViewPager noScrollableViewPager = (NoScrollableViewPager) ViewBindings.findChildViewById(rootView, i);
                                if (noScrollableViewPager != null) {
                                    return new ActivityGameServersBinding((LinearLayout) rootView, actionMenuView, toolbar, checkedTextView, checkedTextView2, relativeLayout, view, textView, noScrollableViewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name, so a missing server_test
        // view, for example, yields a message ending in server_test.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityGameServersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attach is false
        // here so that the addView below is the only place the view is attached.
        View root = inflater.inflate(R.layout.activity_game_servers, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
