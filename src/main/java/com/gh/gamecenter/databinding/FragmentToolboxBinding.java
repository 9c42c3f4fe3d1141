/*
 * Gives typed access to the views of the fragment_toolbox layout, so callers do not look them up
 * repeatedly. A caller can inflate the layout through either inflate overload, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves each required child by ID
 * in a fixed order. It wraps the four reuse state layouts and the search bar in their own binding
 * objects. It builds an instance only when every lookup succeeds; otherwise it throws an exception
 * naming the first view it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentToolboxBinding implements ViewBinding {
  /**
   * The layout's root is the same object bind received, cast to RelativeLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CardView feedbackCv;

  @NonNull
  public final TextView feedbackTv;

  /**
   * Included layouts are held as their own binding objects rather than bare views, so callers
   * reach the included children through one more field access.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final LayoutSearchBarBinding reuseSearchBar;

  @NonNull
  public final AppBarLayout toolboxAppbar;

  @NonNull
  public final SwipeRefreshLayout toolboxRefresh;

  @NonNull
  public final RecyclerView toolboxRv;

  public FragmentToolboxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull CardView feedbackCv, @NonNull TextView feedbackTv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull LayoutSearchBarBinding reuseSearchBar, @NonNull AppBarLayout toolboxAppbar,
      @NonNull SwipeRefreshLayout toolboxRefresh, @NonNull RecyclerView toolboxRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.feedbackCv = feedbackCv;
    this.feedbackTv = feedbackTv;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.reuseSearchBar = reuseSearchBar;
    this.toolboxAppbar = toolboxAppbar;
    this.toolboxRefresh = toolboxRefresh;
    this.toolboxRv = toolboxRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout width and height are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is false, so the inflater can create layout
    // params for the root that suit that parent; attaching is done separately below. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched, so after a break it names the view
    // that was not found.
    int id;
    // Each null lookup breaks out of this labeled block, so reaching the return means every
    // required view was found. The order decides which ID is reported when several are absent: if
    // both closeIv and toolbox_rv are missing, only closeIv is named.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.feedbackCv;
      CardView feedbackCv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCv == null) {
        break missingId;
      }

      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuseLoading;
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

      id = R.id.reuseNoConnection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuseNoneData;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.reuseSearchBar;
      View reuseSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (reuseSearchBar == null) {
        break missingId;
      }
      LayoutSearchBarBinding binding_reuseSearchBar = LayoutSearchBarBinding.bind(reuseSearchBar);

      id = R.id.toolbox_appbar;
      AppBarLayout toolboxAppbar = ViewBindings.findChildViewById(rootView, id);
      if (toolboxAppbar == null) {
        break missingId;
      }

      id = R.id.toolbox_refresh;
      SwipeRefreshLayout toolboxRefresh = ViewBindings.findChildViewById(rootView, id);
      if (toolboxRefresh == null) {
        break missingId;
      }

      id = R.id.toolbox_rv;
      RecyclerView toolboxRv = ViewBindings.findChildViewById(rootView, id);
      if (toolboxRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when all children were found.
      return new FragmentToolboxBinding((RelativeLayout) rootView, closeIv, feedbackCv, feedbackTv,
          binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
          binding_reuseNoneData, binding_reuseSearchBar, toolboxAppbar, toolboxRefresh, toolboxRv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package:id/name
    // form, so the message is the fixed prefix followed by a name ending in, for example,
    // id/closeIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
