/*
 * Wraps the fragment_community_home layout in typed references to a ConstraintLayout root and its
 * header, tab and pager views. These include a tab layout, a tab indicator, a status bar view,
 * background images, an animation view and a ViewPager. inflate creates the view tree and bind
 * resolves each child in a fixed order, building the binding only when all eleven looked-up views
 * are present. When one is missing, bind throws with that view's resource name. The root is
 * exposed twice, once as root and once as communityHomeContainer.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommunityHomeBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout root;

    @NotNull
    public final ImageView communityEditBtn;

    /**
     * Set by bind to the same object as root, not to a separate child view.
     */
    @NotNull
    public final ConstraintLayout communityHomeContainer;

    @NotNull
    public final TabIndicatorView indicatorView;

    @NotNull
    public final ImageView ivBack;

    @NotNull
    public final ImageView navigationBg;

    @NotNull
    public final ImageView searchIconIv;

    @NotNull
    public final StatusBarView statusBar;

    @NotNull
    public final ConstraintLayout tabContainer;

    @NotNull
    public final TabLayout tabLayout;

    @NotNull
    public final ImageView topBg;

    @NotNull
    public final LinearLayout videoAndSearchContainer;

    @NotNull
    public final LottieAnimationView videoLottie;

    @NotNull
    public final ViewPager viewPager;

    /**
     * Stores each argument as given; bind passes the same root view for both rootView and
     * communityHomeContainer.
     */
    public FragmentCommunityHomeBinding(@NotNull ConstraintLayout rootView,
            @NotNull ImageView communityEditBtn, @NotNull ConstraintLayout communityHomeContainer,
            @NotNull TabIndicatorView indicatorView, @NotNull ImageView ivBack,
            @NotNull ImageView navigationBg, @NotNull ImageView searchIconIv,
            @NotNull StatusBarView statusBar, @NotNull ConstraintLayout tabContainer,
            @NotNull TabLayout tabLayout, @NotNull ImageView topBg,
            @NotNull LinearLayout videoAndSearchContainer,
            @NotNull LottieAnimationView videoLottie, @NotNull ViewPager viewPager) {
        this.root = rootView;
        this.communityEditBtn = communityEditBtn;
        this.communityHomeContainer = communityHomeContainer;
        this.indicatorView = indicatorView;
        this.ivBack = ivBack;
        this.navigationBg = navigationBg;
        this.searchIconIv = searchIconIv;
        this.statusBar = statusBar;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.topBg = topBg;
        this.videoAndSearchContainer = videoAndSearchContainer;
        this.videoLottie = videoLottie;
        this.viewPager = viewPager;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentCommunityHomeBinding inflate(@NotNull LayoutInflater inflater) {
        // Inflates with no container, so the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentCommunityHomeBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is always the layout root; the parent only
        // supplies layout params. If attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_community_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentCommunityHomeBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Eleven children are looked up in order, from communityEditBtn to viewPager. The first
        // null one breaks out, and the views after it are never checked.
        missingId: {
            id = R.id.communityEditBtn;
            ImageView communityEditBtn = ViewBindings.findChildViewById(rootView, id);
            if (communityEditBtn == null) {
                break missingId;
            }

            // The container is the root view itself, so it needs no lookup and leaves id
            // unchanged; the cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout communityHomeContainer = (ConstraintLayout) rootView;

            // id is reassigned here, so a missing indicatorView is reported under its own name
            // rather than under communityEditBtn.
            id = R.id.indicatorView;
            TabIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.navigationBg;
            ImageView navigationBg = ViewBindings.findChildViewById(rootView, id);
            if (navigationBg == null) {
                break missingId;
            }

            id = R.id.searchIconIv;
            ImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
            if (searchIconIv == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.videoAndSearchContainer;
            LinearLayout videoAndSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoAndSearchContainer == null) {
                break missingId;
            }

            id = R.id.videoLottie;
            LottieAnimationView videoLottie = ViewBindings.findChildViewById(rootView, id);
            if (videoLottie == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast again for the root field; it is the same object already held in
            // communityHomeContainer.
            return new FragmentCommunityHomeBinding((ConstraintLayout) rootView, communityEditBtn,
                    communityHomeContainer, indicatorView, ivBack, navigationBg, searchIconIv,
                    statusBar, tabContainer, tabLayout, topBg, videoAndSearchContainer, videoLottie,
                    viewPager);
        }
        // id names the failed lookup: if every view through tabLayout is found but topBg is not,
        // the message names topBg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
