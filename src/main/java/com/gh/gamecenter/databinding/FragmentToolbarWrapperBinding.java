/*
 * Gives typed references to the 27 views of the fragment_toolbar_wrapper layout, whose
 * LinearLayout root holds an app bar, a collapsing toolbar, refresh headers, game name and
 * download views, mask and background views and two FrameLayout content areas. Either inflate
 * overload builds the tree and hands its root to bind. bind finds 25 children by id in a fixed
 * order, wraps the included toolbar in a nested ReuseToolbarBinding and takes wrapperLl from the
 * root itself. It then passes everything to the constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.HomeRefreshHeader;
import com.gh.gamecenter.common.view.HomeSmartRefreshLayout;
import com.gh.gamecenter.common.view.HomeTwoLevelHeader;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every field is final and is set only by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentToolbarWrapperBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final AutomaticVideoView autoVideoView;

    @NonNull
    public final LinearLayout backgroundContainer;

    @NonNull
    public final View bottomMaskView;

    @NonNull
    public final HomeRefreshHeader classicsHeader;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    @NonNull
    public final SimpleDraweeView gameImageIv;

    @NonNull
    public final LinearLayout gameNameContainer;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gameSubtitleTv;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final TextView multiVersionDownloadTv;

    @NonNull
    public final HomeSmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBar;

    /**
     * Holds the nested binding for the included toolbar layout, not the View found under
     * R.id.toolbar, so the toolbar's own children are reached through this binding.
     */
    @NonNull
    public final ReuseToolbarBinding toolbar;

    @NonNull
    public final View toolbarBackground;

    @NonNull
    public final View topMaskView;

    @NonNull
    public final HomeTwoLevelHeader twoLevelHeader;

    @NonNull
    public final LinearLayout wrapperLl;

    @NonNull
    public final FrameLayout wrapperMainContent;

    /**
     * Several parameters share a type, such as four View, four TextView, four LinearLayout and two
     * FrameLayout. A swapped argument therefore still compiles, so the argument order in bind must
     * keep matching this list.
     */
    public FragmentToolbarWrapperBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull AutomaticVideoView autoVideoView,
            @NonNull LinearLayout backgroundContainer, @NonNull View bottomMaskView,
            @NonNull HomeRefreshHeader classicsHeader,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout coordinator,
            @NonNull TextView descTv, @NonNull DownloadButton downloadBtn,
            @NonNull LottieAnimationView downloadTipsLottie, @NonNull SimpleDraweeView gameImageIv,
            @NonNull LinearLayout gameNameContainer, @NonNull TextView gameNameTv,
            @NonNull TextView gameSubtitleTv, @NonNull View headerBackground,
            @NonNull ConstraintLayout headerContainer, @NonNull TextView multiVersionDownloadTv,
            @NonNull HomeSmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBar,
            @NonNull ReuseToolbarBinding toolbar, @NonNull View toolbarBackground,
            @NonNull View topMaskView, @NonNull HomeTwoLevelHeader twoLevelHeader,
            @NonNull LinearLayout wrapperLl, @NonNull FrameLayout wrapperMainContent) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.autoVideoView = autoVideoView;
        this.backgroundContainer = backgroundContainer;
        this.bottomMaskView = bottomMaskView;
        this.classicsHeader = classicsHeader;
        this.collapsingToolbar = collapsingToolbar;
        this.contentContainer = contentContainer;
        this.coordinator = coordinator;
        this.descTv = descTv;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameImageIv = gameImageIv;
        this.gameNameContainer = gameNameContainer;
        this.gameNameTv = gameNameTv;
        this.gameSubtitleTv = gameSubtitleTv;
        this.headerBackground = headerBackground;
        this.headerContainer = headerContainer;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.toolbarBackground = toolbarBackground;
        this.topMaskView = topMaskView;
        this.twoLevelHeader = twoLevelHeader;
        this.wrapperLl = wrapperLl;
        this.wrapperMainContent = wrapperMainContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as wrapperLl.
        return rootView;
    }

    @NonNull
    public static FragmentToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is left unattached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolbarWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root, which bind
        // needs, while parent still supplies layout params. With attachToParent true, parent must
        // be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_toolbar_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolbarWrapperBinding bind(@NonNull View rootView) {
        // The first view that is missing breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id name, not layout order, so the error names
            // the alphabetically first missing id. For example, if both statusBar and appbar are
            // missing, the message names appbar, and the other 24 lookups do not run.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.autoVideoView;
            AutomaticVideoView autoVideoView = ViewBindings.findChildViewById(rootView, id);
            if (autoVideoView == null) {
                break missingId;
            }

            id = R.id.backgroundContainer;
            LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            id = R.id.bottomMaskView;
            View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
            if (bottomMaskView == null) {
                break missingId;
            }

            id = R.id.classicsHeader;
            HomeRefreshHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.descTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.downloadBtn;
            DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.downloadTipsLottie;
            LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
            if (downloadTipsLottie == null) {
                break missingId;
            }

            id = R.id.gameImageIv;
            SimpleDraweeView gameImageIv = ViewBindings.findChildViewById(rootView, id);
            if (gameImageIv == null) {
                break missingId;
            }

            id = R.id.gameNameContainer;
            LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameNameContainer == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.gameSubtitleTv;
            TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (gameSubtitleTv == null) {
                break missingId;
            }

            id = R.id.headerBackground;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.multiVersionDownloadTv;
            TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
            if (multiVersionDownloadTv == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            HomeSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is found as a plain View and then wrapped by ReuseToolbarBinding.bind.
            // That nested binding is built before toolbarBackground is checked, so it is discarded
            // if a later lookup fails.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

            id = R.id.toolbarBackground;
            View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }

            id = R.id.topMaskView;
            View topMaskView = ViewBindings.findChildViewById(rootView, id);
            if (topMaskView == null) {
                break missingId;
            }

            id = R.id.twoLevelHeader;
            HomeTwoLevelHeader twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
            if (twoLevelHeader == null) {
                break missingId;
            }

            // wrapperLl is the root itself, so it is taken by a cast with no lookup, no null check
            // and no id assignment. Its id is therefore not among the ids the error can report. A
            // root that is not a LinearLayout throws ClassCastException here, before
            // wrapper_main_content is checked.
            LinearLayout wrapperLl = (LinearLayout) rootView;

            // This id uses underscores, unlike the others, while the field is named
            // wrapperMainContent.
            id = R.id.wrapper_main_content;
            FrameLayout wrapperMainContent = ViewBindings.findChildViewById(rootView, id);
            if (wrapperMainContent == null) {
                break missingId;
            }

            // rootView appears twice in effect, once as the root and once as wrapperLl, so both
            // fields refer to one object.
            return new FragmentToolbarWrapperBinding((LinearLayout) rootView, appbar, autoVideoView,
                    backgroundContainer, bottomMaskView, classicsHeader, collapsingToolbar,
                    contentContainer, coordinator, descTv, downloadBtn, downloadTipsLottie,
                    gameImageIv, gameNameContainer, gameNameTv, gameSubtitleTv, headerBackground,
                    headerContainer, multiVersionDownloadTv, refreshLayout, statusBar,
                    binding_toolbar, toolbarBackground, topMaskView, twoLevelHeader, wrapperLl,
                    wrapperMainContent);
        }
        // The id recorded at the failing lookup is converted to its resource name so the message
        // points to the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
