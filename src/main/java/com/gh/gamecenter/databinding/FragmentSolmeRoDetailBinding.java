/*
 * Binds the fragment_forum_video_detail layout to typed fields: a RelativeLayout root and
 * twenty-six required children. The children include an app bar, a collapsing toolbar and a
 * toolbar, a top video view, and game icon, name, score and tag views. They also include a tab
 * layout, indicator and view pager, a bottom container with a download button and Lottie view,
 * skeleton views, and four reuse_* views. inflate inflates that layout and hands its root to bind.
 * bind looks up each child in field order, wraps the four reuse_* views in their own binding
 * classes, and either returns a binding holding all of them or throws an exception naming the
 * first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.qa.video.detail.ForumTopVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come from bind or the inflate overloads. getRoot returns the same RelativeLayout that
 * bind received.
 */
public final class FragmentSolmeRoDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final ConstraintLayout gameInfoContainer;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameScoreTv;

  @NonNull
  public final GameTagContainerView gameTagsContainer;

  @NonNull
  public final TextView multiVersionDownloadTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View placeView;

  @NonNull
  public final TextView replyTv;

  /**
   * Holds a binding object, not a view. bind builds it by passing the view found under
   * reuse_data_exception to ReuseDataExceptionBinding.bind.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  /**
   * Like the field above, this and the next two fields hold bindings, built from the views found
   * under reuse_loading, reuse_no_connection and reuse_none_data.
   */
  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FrameLayout skeleton;

  /**
   * Also typed as a plain View, like placeView.
   */
  @NonNull
  public final View skeletonMask;

  @NonNull
  public final RelativeLayout tabbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ForumTopVideoView topVideoView;

  /**
   * Stores the views and nested bindings as given, with no checks. Several parameters share a type
   * (five TextViews, two ConstraintLayouts, two plain Views), so a swapped argument compiles
   * silently. The call in bind must follow this parameter order exactly.
   */
  public FragmentSolmeRoDetailBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout bottomContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
      @NonNull NoScrollableViewPager fragmentViewPager, @NonNull GameIconView gameIconView,
      @NonNull ConstraintLayout gameInfoContainer, @NonNull TextView gameNameTv,
      @NonNull TextView gameScoreTv, @NonNull GameTagContainerView gameTagsContainer,
      @NonNull TextView multiVersionDownloadTv, @NonNull View placeView, @NonNull TextView replyTv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton,
      @NonNull View skeletonMask, @NonNull RelativeLayout tabbar, @NonNull Toolbar toolbar,
      @NonNull ForumTopVideoView topVideoView) {
    this.root = root;
    this.appbar = appbar;
    this.bottomContainer = bottomContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.gameIconView = gameIconView;
    this.gameInfoContainer = gameInfoContainer;
    this.gameNameTv = gameNameTv;
    this.gameScoreTv = gameScoreTv;
    this.gameTagsContainer = gameTagsContainer;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.placeView = placeView;
    this.replyTv = replyTv;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.skeleton = skeleton;
    this.skeletonMask = skeletonMask;
    this.tabbar = tabbar;
    this.toolbar = toolbar;
    this.topVideoView = topVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSolmeRoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if gameScoreTv is the
    // first view not found, the twelve lookups before it succeed and id holds R.id.gameScoreTv.
    // The break then jumps past the return, and the exception names gameScoreTv. The thirteen
    // views after it are never searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null for an absent id. A view that has this id but another class
      // fails at this assignment with ClassCastException, outside the missing-id path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // These three ids use underscores while their fields are camelCase. The id name is what
      // appears in the exception.
      id = R.id.fragment_tab_indicator;
      TabIndicatorView fragmentTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_tab_layout;
      TabLayout fragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_view_pager;
      NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      id = R.id.gameIconView;
      GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.gameInfoContainer;
      ConstraintLayout gameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoContainer == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.gameScoreTv;
      TextView gameScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreTv == null) {
        break missingId;
      }

      id = R.id.gameTagsContainer;
      GameTagContainerView gameTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameTagsContainer == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.placeView;
      View placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.replyTv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      // Found as a plain View because it is handed to a nested binding rather than stored
      // directly. Absence is caught by the null check like any other view.
      id = R.id.reuse_data_exception;
      View reuse_data_exception = ViewBindings.findChildViewById(rootView, id);
      if (reuse_data_exception == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null from here.
      // Anything it throws passes out of this method unchanged, outside the missing-id path.
      ReuseDataExceptionBinding reuseDataException = ReuseDataExceptionBinding.bind(reuse_data_exception);

      // The next three blocks repeat the look-up, check, then wrap pattern for reuse_loading,
      // reuse_no_connection and reuse_none_data, each with its own binding class.
      id = R.id.reuse_loading;
      View reuse_loading = ViewBindings.findChildViewById(rootView, id);
      if (reuse_loading == null) {
        break missingId;
      }
      ReuseLoadingBinding reuseLoading = ReuseLoadingBinding.bind(reuse_loading);

      id = R.id.reuse_no_connection;
      View reuse_no_connection = ViewBindings.findChildViewById(rootView, id);
      if (reuse_no_connection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding reuseNoConnection = ReuseNoConnectionBinding.bind(reuse_no_connection);

      id = R.id.reuse_none_data;
      View reuse_none_data = ViewBindings.findChildViewById(rootView, id);
      if (reuse_none_data == null) {
        break missingId;
      }
      ReuseNoneDataBinding reuseNoneData = ReuseNoneDataBinding.bind(reuse_none_data);

      // The skeleton container and its mask are required like every other view, so a layout
      // lacking either one fails the whole bind.
      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.skeletonMask;
      View skeletonMask = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMask == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RelativeLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topVideoView;
      ForumTopVideoView topVideoView = ViewBindings.findChildViewById(rootView, id);
      if (topVideoView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The root cast requires a RelativeLayout,
      // and the arguments must stay in the constructor's parameter order.
      return new FragmentSolmeRoDetailBinding((RelativeLayout) rootView, appbar, bottomContainer,
          collapsingToolbar, container, downloadBtn, downloadTipsLottie, fragmentTabIndicator,
          fragmentTabLayout, fragmentViewPager, gameIconView, gameInfoContainer, gameNameTv,
          gameScoreTv, gameTagsContainer, multiVersionDownloadTv, placeView, replyTv,
          reuseDataException, reuseLoading, reuseNoConnection, reuseNoneData, skeleton,
          skeletonMask, tabbar, toolbar, topVideoView);
    }
    // id still holds the id of the failed lookup. getResourceName renders it in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSolmeRoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolmeRoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is fragment_forum_video_detail. parent only supplies layout params, and
    // attaching is done below so that bind always gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_forum_video_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
