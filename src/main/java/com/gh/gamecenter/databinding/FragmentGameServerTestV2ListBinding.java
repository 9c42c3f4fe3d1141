/*
 * Inflates fragment_game_server_test_v2_list and binds its RelativeLayout root to ten required
 * children: a SwipeRefreshLayout, a RecyclerView, an ImageView, two FrameLayouts and five included
 * layouts. Each included layout's root is first found as a plain View and then wrapped by its own
 * binding class's bind. As a result, the fields for reuse_data_exception, reuse_ll_loading,
 * reuse_no_connection, reuse_none_data and topDate hold nested bindings rather than views. Both
 * inflate overloads end in bind, which returns a binding only when every lookup succeeds.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FragmentGameServerTestV2ListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ImageView pullDownTipIv;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  /**
   * Typed ReuseLoadingBinding; it wraps the view found under R.id.reuse_ll_loading.
   */
  @NonNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FrameLayout skeleton;

  /**
   * Holds an ItemGameServerTestV2TimeBinding built from the view under R.id.topDate, separate from
   * the topDateContainer FrameLayout.
   */
  @NonNull
  public final ItemGameServerTestV2TimeBinding topDate;

  @NonNull
  public final FrameLayout topDateContainer;

  public FragmentGameServerTestV2ListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ImageView pullDownTipIv, @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLlLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton,
      @NonNull ItemGameServerTestV2TimeBinding topDate,
      @NonNull FrameLayout topDateContainer) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.pullDownTipIv = pullDownTipIv;
    this.reuseDataException = reuseDataException;
    this.reuseLlLoading = reuseLlLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.skeleton = skeleton;
    this.topDate = topDate;
    this.topDateContainer = topDateContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameServerTestV2ListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if reuse_no_connection is missing, then list_refresh, list_rv, pullDownTipIv,
    // reuse_data_exception and reuse_ll_loading were found and their nested binds already ran. id
    // is left at R.id.reuse_no_connection for the message.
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

      id = R.id.pullDownTipIv;
      ImageView pullDownTipIv = ViewBindings.findChildViewById(rootView, id);
      if (pullDownTipIv == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Each nested bind runs right after its View is found and before the next lookup, so
      // anything it throws surfaces before later ids are checked.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }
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

      id = R.id.topDate;
      View topDate = ViewBindings.findChildViewById(rootView, id);
      if (topDate == null) {
        break missingId;
      }
      // The topDate include is wrapped the same way as the reuse includes, by the binding class
      // for its own layout.
      ItemGameServerTestV2TimeBinding binding_topDate = ItemGameServerTestV2TimeBinding.bind(topDate);

      id = R.id.topDateContainer;
      FrameLayout topDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (topDateContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after all ten lookups; any other root type
      // throws ClassCastException.
      return new FragmentGameServerTestV2ListBinding((RelativeLayout) rootView, listRefresh, listRv,
          pullDownTipIv, binding_reuseDataException, binding_reuseLlLoading,
          binding_reuseNoConnection, binding_reuseNoneData, skeleton, binding_topDate,
          topDateContainer);
    }
    // This line is reached only through a break; getResourceName turns the stored int id back into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameServerTestV2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameServerTestV2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached. The addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_server_test_v2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
