/*
 * Holds typed references to the views of the video game screen layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or hands an already inflated view tree to bind directly.
 * bind looks up fifteen child views by resource id in a fixed order and stops at the first one
 * that is absent. A binding object therefore only comes back with every field filled. The fields
 * are final and set once in the constructor, and getRoot exposes the outer LinearLayout as the
 * ViewBinding root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.core.R;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot. Instances are
 * meant to come from bind or inflate, which check every view first, although the public
 * constructor accepts any references.
 */
public final class ActivityVideoGameBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts the given root to LinearLayout, so the layout's
     * outer element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final GameIconView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final ConstraintLayout headContainer;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView likeCountName;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final Toolbar normalToolbar;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final TabIndicatorView tabIndicator;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView videoCount;

    @NonNull
    public final TextView videoCountName;

    /**
     * Filled from the view with id viewpager. The field name differs from the constructor
     * parameter only in capitalisation.
     */
    @NonNull
    public final NoScrollableViewPager viewPager;

    public ActivityVideoGameBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull GameIconView gameIcon, @NonNull TextView gameName,
            @NonNull ConstraintLayout headContainer, @NonNull TextView likeCount,
            @NonNull TextView likeCountName, @NonNull TextView normalTitle,
            @NonNull Toolbar normalToolbar, @NonNull StatusBarView statusBar,
            @NonNull RelativeLayout tabContainer, @NonNull TabIndicatorView tabIndicator,
            @NonNull TabLayout tabLayout, @NonNull TextView videoCount,
            @NonNull TextView videoCountName, @NonNull NoScrollableViewPager viewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.headContainer = headContainer;
        this.likeCount = likeCount;
        this.likeCountName = likeCountName;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.statusBar = statusBar;
        this.tabContainer = tabContainer;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.videoCount = videoCount;
        this.videoCountName = videoCountName;
        this.viewPager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached. The caller must place it in a view hierarchy itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityVideoGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ActivityVideoGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build layout params that suit it, but attachToRoot
        // is false here. Attaching happens below, so the value bound is the inflated view rather
        // than parent.
        @NonNull View root = inflater.inflate(R.layout.activity_video_game, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView fails
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ActivityVideoGameBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the view that could not be found.
        int id;
        // Labeled block: each lookup that returns null breaks out to the error path after the
        // block, while full success returns from inside it. Code after the block therefore runs
        // only on failure.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the error names
            // the first. For example, with both appbar and viewpager absent, the message names
            // appbar.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.game_icon;
            GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.head_container;
            ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.like_count;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.like_count_name;
            TextView likeCountName = ViewBindings.findChildViewById(rootView, id);
            if (likeCountName == null) {
                break missingId;
            }

            id = R.id.normal_title;
            TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.normal_toolbar;
            Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tab_container;
            RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tab_indicator;
            TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.video_count;
            TextView videoCount = ViewBindings.findChildViewById(rootView, id);
            if (videoCount == null) {
                break missingId;
            }

            id = R.id.video_count_name;
            TextView videoCountName = ViewBindings.findChildViewById(rootView, id);
            if (videoCountName == null) {
                break missingId;
            }

            id = R.id.viewpager;
            NoScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, and the id
            // checks above do not guard against that.
            return new ActivityVideoGameBinding((LinearLayout) rootView, appbar, gameIcon, gameName,
                    headContainer, likeCount, likeCountName, normalTitle, normalToolbar, statusBar,
                    tabContainer, tabIndicator, tabLayout, videoCount, videoCountName, viewpager);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view, for example one ending in id/game_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path. The exception also reaches callers of inflate,
        // since inflate ends in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
