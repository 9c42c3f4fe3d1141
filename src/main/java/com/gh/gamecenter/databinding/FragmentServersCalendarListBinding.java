/*
 * Holds typed references to the views of the fragment_servers_calendar_list layout, so callers
 * avoid repeated lookups. Either inflate method creates the view tree and hands it to bind. Bind
 * looks up each required child by id, wraps the four shared state layouts and the top date row in
 * their own binding objects, and then builds an instance. Every field is set once in the
 * constructor, and getRoot returns the RelativeLayout root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root must be a RelativeLayout, because bind casts it. Every other field refers to a
 * descendant of that root that bind found.
 */
public final class FragmentServersCalendarListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Nested bindings such as this one wrap an included layout. Its own views are reached through
   * its fields, not directly from this class.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FrameLayout skeleton;

  @NonNull
  public final ConstraintLayout subscribedGameManagementLayout;

  @NonNull
  public final TextView title;

  /**
   * Binding for the included row at topDateContainer, built with
   * ItemGameServerTestTimeBinding.bind in the same pass as the other views.
   */
  @NonNull
  public final ItemGameServerTestTimeBinding topDateContainer;

  /**
   * Stores the already resolved views and nested bindings as given. Bind is the usual caller, and
   * views from another tree would leave the fields out of step with getRoot.
   */
  public FragmentServersCalendarListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLlLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton,
      @NonNull ConstraintLayout subscribedGameManagementLayout, @NonNull TextView title,
      @NonNull ItemGameServerTestTimeBinding topDateContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseLlLoading = reuseLlLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.skeleton = skeleton;
    this.subscribedGameManagementLayout = subscribedGameManagementLayout;
    this.title = title;
    this.topDateContainer = topDateContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersCalendarListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new tree is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false lets the inflater use the parent for
    // layout params without adding the view yet. The add happens below only when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(com.gh.gamecenter.app.R.layout.fragment_servers_calendar_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServersCalendarListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search so that, after a
    // break, the exception below names the exact view that was missing.
    int id;
    // Each check breaks out of this labeled block at the first missing view, so later views are
    // never searched. The order here decides which id is reported when several are absent.
    missingId: {
      // The icon and title ids come from com.gh.gamecenter.R, while the rest come from
      // com.gh.gamecenter.app.R. Both must resolve to views inside this layout.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.list_refresh;
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.list_rv;
      RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // The included view is found first and only then wrapped, so a missing include is reported
      // by its outer id rather than failing inside the nested bind.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = com.gh.gamecenter.app.R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

      id = com.gh.gamecenter.app.R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = com.gh.gamecenter.app.R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = com.gh.gamecenter.app.R.id.skeleton;
      FrameLayout skeleton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.subscribedGameManagementLayout;
      ConstraintLayout subscribedGameManagementLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedGameManagementLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.topDateContainer;
      View topDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (topDateContainer == null) {
        break missingId;
      }
      ItemGameServerTestTimeBinding binding_topDateContainer = ItemGameServerTestTimeBinding.bind(topDateContainer);

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all the children were found.
      return new FragmentServersCalendarListBinding((RelativeLayout) rootView, icon, listRefresh,
          listRv, binding_reuseDataException, binding_reuseLlLoading, binding_reuseNoConnection,
          binding_reuseNoneData, skeleton, subscribedGameManagementLayout, title,
          binding_topDateContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, so a missing list_rv is reported by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
