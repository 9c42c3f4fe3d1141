/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes fourteen of its
 * descendant views as typed final fields, so callers avoid repeated id lookups and casts. Control
 * runs from inflate to bind to the constructor: inflate builds the view tree, bind resolves every
 * required id in a fixed order, and only when all are found does it construct the object. A
 * missing view aborts with a NullPointerException naming the first absent id, so a half-filled
 * binding is never returned. Instances hold no state beyond these references, which are set once.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyGameBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout; every other field is a descendant
     * found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabIndicatorView activityTabIndicator;

    @NonNull
    public final TabLayout activityTabLayout;

    @NonNull
    public final NoScrollableViewPager activityViewPager;

    /**
     * ConstraintLayout Group helpers draw nothing themselves and apply visibility changes to the
     * views they reference, so toggling one of these shows or hides several views at once.
     */
    @NonNull
    public final Group gGameCollection;

    @NonNull
    public final Group gMore;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGameCollection;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final View vBack;

    @NonNull
    public final View vGameCollection;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vMore;

    @NonNull
    public final View vToolbarBackground;

    public ActivityMyGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabIndicatorView activityTabIndicator, @NonNull TabLayout activityTabLayout,
            @NonNull NoScrollableViewPager activityViewPager, @NonNull Group gGameCollection,
            @NonNull Group gMore, @NonNull ImageView ivBack, @NonNull ImageView ivGameCollection,
            @NonNull ImageView ivMore, @NonNull TextView tvCancel, @NonNull View vBack,
            @NonNull View vGameCollection, @NonNull View vLine, @NonNull View vMore,
            @NonNull View vToolbarBackground) {
        this.rootView = rootView;
        this.activityTabIndicator = activityTabIndicator;
        this.activityTabLayout = activityTabLayout;
        this.activityViewPager = activityViewPager;
        this.gGameCollection = gGameCollection;
        this.gMore = gMore;
        this.ivBack = ivBack;
        this.ivGameCollection = ivGameCollection;
        this.ivMore = ivMore;
        this.tvCancel = tvCancel;
        this.vBack = vBack;
        this.vGameCollection = vGameCollection;
        this.vLine = vLine;
        this.vMore = vMore;
        this.vToolbarBackground = vToolbarBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent, so the root gets no parent layout params and
     * stays detached until the caller attaches it.
     */
    @NonNull
    public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
        // with true it would return the parent instead. A non-null parent still supplies layout
        // params to the root.
        View root = inflater.inflate(R.layout.activity_my_game, parent, false);
        // When attachToParent is true, parent must be non-null; the single-argument overload
        // always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child by id under rootView in field order; rootView must be the
     * layout's ConstraintLayout root or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityMyGameBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after a break it still
        // holds the id that failed.
        int id;
        // Labeled block used as a forward jump: any failed lookup breaks out to the error path
        // below, skipping the constructor; the local String later named missingId does not clash
        // with this label because Java keeps labels in a separate namespace.
        missingId: {
            id = R.id.activity_tab_indicator;
            TabIndicatorView activityTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activityTabIndicator == null) {
                break missingId;
            }

            id = R.id.activity_tab_layout;
            TabLayout activityTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityTabLayout == null) {
                break missingId;
            }

            id = R.id.activity_view_pager;
            NoScrollableViewPager activityViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityViewPager == null) {
                break missingId;
            }

            id = R.id.g_game_collection;
            Group gGameCollection = ViewBindings.findChildViewById(rootView, id);
            if (gGameCollection == null) {
                break missingId;
            }

            id = R.id.g_more;
            Group gMore = ViewBindings.findChildViewById(rootView, id);
            if (gMore == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_game_collection;
            ImageView ivGameCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivGameCollection == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.v_back;
            View vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_game_collection;
            View vGameCollection = ViewBindings.findChildViewById(rootView, id);
            if (vGameCollection == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_more;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.v_toolbar_background;
            View vToolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarBackground == null) {
                break missingId;
            }

            // Reached only when every lookup returned a non-null view.
            return new ActivityMyGameBinding((ConstraintLayout) rootView, activityTabIndicator,
                    activityTabLayout, activityViewPager, gGameCollection, gMore, ivBack,
                    ivGameCollection, ivMore, tvCancel, vBack, vGameCollection, vLine, vMore,
                    vToolbarBackground);
        }
        // getResourceName turns the numeric id into its full resource name. Example: if the layout
        // lacks v_line, the first eleven lookups succeed, id is left as R.id.v_line, and the
        // thrown message ends with id/v_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
