/*
 * Binds the fragment_simulator_game_list layout: a refreshable RecyclerView, four shared state
 * layouts, and a simulator game header made of two LinearLayouts and a TextView. Either inflate
 * method creates the tree and calls bind. Bind checks nine required children in a fixed order,
 * wraps each of the four includes in its own binding, and stops at the first one missing. The
 * resulting object stores every reference once and returns the RelativeLayout root from getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * All fields are final and set once. Views from a different tree passed to the constructor would
 * not match getRoot.
 */
public final class FragmentSimulatorGameListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * This field and the next three are bindings of included layouts rather than views; reach their
   * inner views through them.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  /**
   * The two header LinearLayouts are looked up independently by id, so each id must exist under
   * the root.
   */
  @NonNull
  public final LinearLayout simulatorGameLayout;

  @NonNull
  public final LinearLayout simulatorGameSubLayout;

  @NonNull
  public final TextView simulatorGameTv;

  /**
   * Performs no checks of its own; bind makes sure each argument is non-null before calling it.
   */
  public FragmentSimulatorGameListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLlLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull LinearLayout simulatorGameLayout,
      @NonNull LinearLayout simulatorGameSubLayout, @NonNull TextView simulatorGameTv) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseLlLoading = reuseLlLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.simulatorGameLayout = simulatorGameLayout;
    this.simulatorGameSubLayout = simulatorGameSubLayout;
    this.simulatorGameTv = simulatorGameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimulatorGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimulatorGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the parent only supplies layout params. addView
    // runs afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simulator_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimulatorGameListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block names the id that failed.
    int id;
    // The first missing view ends the block by break, and the views after it in this order are
    // never searched. Fixing one missing id can therefore reveal the next.
    missingId: {
      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Included layouts are located by their outer id before the nested bind runs, so an absent
      // include is reported under that id.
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

      id = R.id.simulatorGameLayout;
      LinearLayout simulatorGameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (simulatorGameLayout == null) {
        break missingId;
      }

      id = R.id.simulatorGameSubLayout;
      LinearLayout simulatorGameSubLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (simulatorGameSubLayout == null) {
        break missingId;
      }

      id = R.id.simulatorGameTv;
      TextView simulatorGameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (simulatorGameTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast then requires a RelativeLayout root
      // or throws ClassCastException.
      return new FragmentSimulatorGameListBinding((RelativeLayout) rootView, listRefresh, listRv,
          binding_reuseDataException, binding_reuseLlLoading, binding_reuseNoConnection,
          binding_reuseNoneData, simulatorGameLayout, simulatorGameSubLayout, simulatorGameTv);
    }
    // getResourceName gives the full package:type/name string of the failing id; if only
    // simulatorGameTv is absent, the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
