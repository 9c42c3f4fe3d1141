/*
 * Wraps an inflated fragment_bravimex layout, which adds an app bar, a collapsing toolbar, a
 * title, a toolbar and a night mask to the header and list views. inflate always goes through
 * bind, so every way of getting an instance uses the same checks. bind looks up twelve children by
 * id, takes the root as the refresh layout, and returns a binding only if every child exists. The
 * first absent view stops the lookups, and its resource name is put into a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_bravimex, the version with a collapsing toolbar. As in the other bindings,
 * listRefresh and rootView refer to the same root SwipeRefreshLayout.
 */
public final class FragmentBravimexBinding implements ViewBinding {
  /**
   * getRoot returns this field. It comes from casting the view passed to bind, so the layout root
   * must be a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The declared type is the app's own collapsing toolbar class, so the view with id
   * collapsingToolbar must be that class or a subclass of it.
   */
  @NonNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final TextView introContentTv;

  @NonNull
  public final ImageView introIv;

  @NonNull
  public final TextView introTitleTv;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View nightMaskView;

  @NonNull
  public final View reuseLlLoading;

  @NonNull
  public final FrameLayout skeletonPlaceholder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  public FragmentBravimexBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar, @NonNull ImageView fab,
      @NonNull TextView introContentTv, @NonNull ImageView introIv, @NonNull TextView introTitleTv,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull View nightMaskView, @NonNull View reuseLlLoading,
      @NonNull FrameLayout skeletonPlaceholder, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.introContentTv = introContentTv;
    this.introIv = introIv;
    this.introTitleTv = introTitleTv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.nightMaskView = nightMaskView;
    this.reuseLlLoading = reuseLlLoading;
    this.skeletonPlaceholder = skeletonPlaceholder;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and not the parent.
    // Attaching is left to addView. When attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bravimex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves the id of the
    // view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // The lookup result is assigned to the variable's type, so a view of another class under
      // this id fails with ClassCastException rather than being reported missing.
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.introContentTv;
      TextView introContentTv = ViewBindings.findChildViewById(rootView, id);
      if (introContentTv == null) {
        break missingId;
      }

      id = R.id.introIv;
      ImageView introIv = ViewBindings.findChildViewById(rootView, id);
      if (introIv == null) {
        break missingId;
      }

      id = R.id.introTitleTv;
      TextView introTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (introTitleTv == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it never sets id and cannot cause the
      // missing-view report. A root of another type throws ClassCastException.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.nightMaskView;
      View nightMaskView = ViewBindings.findChildViewById(rootView, id);
      if (nightMaskView == null) {
        break missingId;
      }

      id = R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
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

      // Only a full set of twelve found children gets here. The root is passed twice, as rootView
      // and as listRefresh.
      return new FragmentBravimexBinding((SwipeRefreshLayout) rootView, appbar, collapsingToolbar,
          fab, introContentTv, introIv, introTitleTv, listRefresh, listRv, nightMaskView,
          reuseLlLoading, skeletonPlaceholder, titleTv, toolbar);
    }
    // Example: if appbar and collapsingToolbar are found but fab is not, the block breaks with id
    // equal to R.id.fab, and the message carries the full resource name for that id. Views after
    // fab are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
