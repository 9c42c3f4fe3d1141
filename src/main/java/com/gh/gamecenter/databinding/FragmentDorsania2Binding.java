/*
 * Gives typed, final access to the views of an inflated fragment_dorsania2 tree: a list, its
 * refresh layout, and four included state layouts, each held as its own binding. The inflate
 * overloads create the tree and route its root through bind. bind looks up the children in a fixed
 * order, wraps each include root with that include's bind method and passes the results to the
 * constructor. Nothing is reassigned after construction, and getRoot returns the root bind was
 * given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_dorsania2: the list and its refresh layout, plus nested bindings for
 * the loading, no-connection, error and empty-data includes.
 */
public final class FragmentDorsania2Binding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dorsania2RvList;

  @NonNull
  public final SwipeRefreshLayout dorsania2SrlRefresh;

  /**
   * This and the next three fields are bindings built from included layout roots, not views
   * themselves.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentDorsania2Binding(@NonNull RelativeLayout rootView, @NonNull RecyclerView dorsania2RvList,
      @NonNull SwipeRefreshLayout dorsania2SrlRefresh, @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading, @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.dorsania2RvList = dorsania2RvList;
    this.dorsania2SrlRefresh = dorsania2SrlRefresh;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorsania2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorsania2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the boolean only decides the addView below, so a true value
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_dorsania2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorsania2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The list and refresh layout are plain lookups; the four include roots after them are each
      // found as a View and then bound.
      id = R.id.dorsania2_rv_list;
      RecyclerView dorsania2RvList = ViewBindings.findChildViewById(rootView, id);
      if (dorsania2RvList == null) {
        break missingId;
      }

      id = R.id.dorsania2_srl_refresh;
      SwipeRefreshLayout dorsania2SrlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dorsania2SrlRefresh == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Binding happens right after each include is found, so if reuse_no_connection is missing,
      // the data-exception and loading bindings already built are dropped and the exception names
      // reuse_no_connection.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_loading;
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      // The RelativeLayout cast runs after every lookup, so a root of another type surfaces as
      // ClassCastException rather than the missing-view message.
      return new FragmentDorsania2Binding((RelativeLayout) rootView, dorsania2RvList, dorsania2SrlRefresh,
          binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
          binding_reuseNoneData);
    }
    // Reached only via break; getResourceName gives the full package:type/entry name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
