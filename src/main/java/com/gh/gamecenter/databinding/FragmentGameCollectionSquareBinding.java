/*
 * Binds the fragment_game_collection_square layout, a SwipeRefreshLayout root holding an app bar
 * with collapsing toolbar, title and slogan views, guide views, a refresh button with a Lottie
 * animation, a list, a skeleton placeholder and a post button. bind resolves nineteen children by
 * id in a fixed order and stops at the first one that is missing. Three of them (headerContainer,
 * postFab, tagFilterContainer) become nested bindings, and the fields keep those bindings instead
 * of the raw views. The root is also exposed as listRefresh, so those two fields share one
 * instance. The constructor only stores results, and bind is what guarantees that every argument
 * exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionSquareBinding implements ViewBinding {
  @NotNull
  public final SwipeRefreshLayout rootView;

  @NotNull
  public final AppBarLayout appbar;

  @NotNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NotNull
  public final ConstraintLayout container;

  @NotNull
  public final LinearLayout guideContainer;

  @NotNull
  public final FrameLayout guideView;

  /**
   * A nested binding made from the view found under R.id.headerContainer, not that view itself.
   */
  @NotNull
  public final ItemGameCollectionHeaderBinding headerContainer;

  /**
   * Always the same instance as rootView when built through bind.
   */
  @NotNull
  public final SwipeRefreshLayout listRefresh;

  @NotNull
  public final RecyclerView listRv;

  @NotNull
  public final View placeholder;

  /**
   * A nested binding built from the postFab view found by bind.
   */
  @NotNull
  public final LayoutPostFabBinding postFab;

  @NotNull
  public final FrameLayout refreshFab;

  @NotNull
  public final LottieAnimationView refreshLottie;

  @NotNull
  public final FrameLayout skeletonPlaceholder;

  @NotNull
  public final TextView sloganTv;

  @NotNull
  public final StatusBarView statusBar;

  /**
   * A nested binding built from the tagFilterContainer view found by bind.
   */
  @NotNull
  public final ItemGameCollectionFilterBinding tagFilterContainer;

  @NotNull
  public final ImageView titleIv;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final Toolbar toolbar;

  @NotNull
  public final LinearLayout toolbarContainer;

  /**
   * Takes resolved views and nested bindings in field order and checks none of them; bind passes
   * the root for both rootView and listRefresh.
   */
  public FragmentGameCollectionSquareBinding(@NotNull SwipeRefreshLayout rootView,
      @NotNull AppBarLayout appbar, @NotNull ScrimAwareCollapsingToolbarLayout collapsingToolbar,
      @NotNull ConstraintLayout container, @NotNull LinearLayout guideContainer,
      @NotNull FrameLayout guideView, @NotNull ItemGameCollectionHeaderBinding headerContainer,
      @NotNull SwipeRefreshLayout listRefresh, @NotNull RecyclerView listRv,
      @NotNull View placeholder, @NotNull LayoutPostFabBinding postFab,
      @NotNull FrameLayout refreshFab, @NotNull LottieAnimationView refreshLottie,
      @NotNull FrameLayout skeletonPlaceholder, @NotNull TextView sloganTv,
      @NotNull StatusBarView statusBar,
      @NotNull ItemGameCollectionFilterBinding tagFilterContainer, @NotNull ImageView titleIv,
      @NotNull TextView titleTv, @NotNull Toolbar toolbar, @NotNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.guideContainer = guideContainer;
    this.guideView = guideView;
    this.headerContainer = headerContainer;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.placeholder = placeholder;
    this.postFab = postFab;
    this.refreshFab = refreshFab;
    this.refreshLottie = refreshLottie;
    this.skeletonPlaceholder = skeletonPlaceholder;
    this.sloganTv = sloganTv;
    this.statusBar = statusBar;
    this.tagFilterContainer = tagFilterContainer;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NotNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameCollectionSquareBinding inflate(
      @NotNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameCollectionSquareBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below attaches the root when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_collection_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameCollectionSquareBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run from appbar to toolbarContainer, and the first miss breaks out with id still
    // naming it, e.g. if guideView and titleIv are both absent the message names guideView.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      LinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guideView;
      FrameLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a real view; a failure inside it
      // is not reported through this method's missing-id message.
      ItemGameCollectionHeaderBinding binding_headerContainer = ItemGameCollectionHeaderBinding.bind(headerContainer);

      // The refresh layout is the root itself, so it is cast rather than looked up; a root of
      // another type throws ClassCastException here instead of breaking to the missing-view path.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.postFab;
      View postFab = ViewBindings.findChildViewById(rootView, id);
      if (postFab == null) {
        break missingId;
      }
      // The found postFab view is replaced by its own binding before it reaches the constructor.
      LayoutPostFabBinding binding_postFab = LayoutPostFabBinding.bind(postFab);

      id = R.id.refreshFab;
      FrameLayout refreshFab = ViewBindings.findChildViewById(rootView, id);
      if (refreshFab == null) {
        break missingId;
      }

      id = R.id.refreshLottie;
      LottieAnimationView refreshLottie = ViewBindings.findChildViewById(rootView, id);
      if (refreshLottie == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.sloganTv;
      TextView sloganTv = ViewBindings.findChildViewById(rootView, id);
      if (sloganTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tagFilterContainer;
      View tagFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagFilterContainer == null) {
        break missingId;
      }
      // The found tagFilterContainer view is replaced by its own binding before it reaches the
      // constructor.
      ItemGameCollectionFilterBinding binding_tagFilterContainer = ItemGameCollectionFilterBinding.bind(tagFilterContainer);

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast of the root repeats the one
      // made for listRefresh, so both fields get the same object.
      return new FragmentGameCollectionSquareBinding((SwipeRefreshLayout) rootView, appbar,
          collapsingToolbar, container, guideContainer, guideView, binding_headerContainer,
          listRefresh, listRv, placeholder, binding_postFab, refreshFab, refreshLottie,
          skeletonPlaceholder, sloganTv, statusBar, binding_tagFilterContainer, titleIv, titleTv,
          toolbar, toolbarContainer);
    }
    // getResourceName turns the last recorded id into its full resource name, so the exception
    // states which required view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
