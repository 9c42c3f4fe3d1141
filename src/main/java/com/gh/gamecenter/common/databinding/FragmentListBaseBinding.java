/*
 * Inflates the fragment_list_base layout, or wraps one already inflated, and holds its
 * RelativeLayout root together with the list views. These are a SwipeRefreshLayout, a RecyclerView
 * and a FrameLayout, plus four nested binding objects built from the included data-exception,
 * loading, no-connection and none-data views. bind looks each child up in field order. Each
 * included view is wrapped by passing it to its own binding class's bind. Any lookup that finds
 * nothing stops the process and throws with that id.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class FragmentListBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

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

  public FragmentListBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLlLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseLlLoading = reuseLlLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the RelativeLayout root, which bind casts.
    // attachToParent true adds it to parent afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      // Included layouts are found as plain Views, because only their ids are checked here. Their
      // inner structure is left to the nested binding's bind.
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup succeeds, so an earlier nested binding is already
      // built when a later lookup fails. That work is then discarded by the throw.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }
      // The field for this include is reuseLlLoading, while the binding type is
      // ReuseLoadingBinding.
      ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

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

      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw included views. Callers reach those
      // views through the nested binding objects.
      return new FragmentListBaseBinding((RelativeLayout) rootView, listRefresh, listRv,
          binding_reuseDataException, binding_reuseLlLoading, binding_reuseNoConnection,
          binding_reuseNoneData, skeleton);
    }
    // id still holds the lookup that failed, for example R.id.reuse_no_connection when that
    // include is absent. The message therefore names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
