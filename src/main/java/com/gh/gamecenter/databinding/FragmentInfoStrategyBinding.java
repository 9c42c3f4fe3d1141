/*
 * Binds the info-strategy layout, rooted at a RelativeLayout, to typed fields: a refreshable
 * RecyclerView, a game-name text, a selector row, a container, a popup background view and four
 * included layouts. Both inflate methods end in bind, which resolves the ten children in a fixed
 * order and throws on the first absent ID. Each included layout is found as a plain View and then
 * wrapped by its own binding class, so those four fields expose nested bindings rather than views.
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

public final class FragmentInfoStrategyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Held as a plain View, so methods of any subclass are not reachable through it without a cast.
   */
  @NonNull
  public final View popupBg;

  /**
   * The four Reuse fields are bindings, not views; reach each included root through its getRoot().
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
  public final TextView strategyGameName;

  @NonNull
  public final SwipeRefreshLayout strategyRefresh;

  @NonNull
  public final RecyclerView strategyRv;

  @NonNull
  public final RelativeLayout strategySelectGameRl;

  public FragmentInfoStrategyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull View popupBg,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull TextView strategyGameName,
      @NonNull SwipeRefreshLayout strategyRefresh, @NonNull RecyclerView strategyRv,
      @NonNull RelativeLayout strategySelectGameRl) {
    this.rootView = rootView;
    this.container = container;
    this.popupBg = popupBg;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.strategyGameName = strategyGameName;
    this.strategyRefresh = strategyRefresh;
    this.strategyRv = strategyRv;
    this.strategySelectGameRl = strategySelectGameRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and the returned view is the layout root; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoStrategyBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      // Found as a bare View because it is wrapped next; the null check must come first, since the
      // nested bind takes a non-null view.
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // A failure inside the nested bind throws that class's exception rather than this method's
      // missing-ID message and stops the remaining lookups.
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

      // Example: if all four included layouts are present but strategy_game_name is not, id is
      // R.id.strategy_game_name when the block exits and that name appears in the exception text.
      id = R.id.strategy_game_name;
      TextView strategyGameName = ViewBindings.findChildViewById(rootView, id);
      if (strategyGameName == null) {
        break missingId;
      }

      id = R.id.strategy_refresh;
      SwipeRefreshLayout strategyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (strategyRefresh == null) {
        break missingId;
      }

      id = R.id.strategy_rv;
      RecyclerView strategyRv = ViewBindings.findChildViewById(rootView, id);
      if (strategyRv == null) {
        break missingId;
      }

      id = R.id.strategy_select_game_rl;
      RelativeLayout strategySelectGameRl = ViewBindings.findChildViewById(rootView, id);
      if (strategySelectGameRl == null) {
        break missingId;
      }

      // Argument order must match the constructor: the four nested bindings sit between popupBg
      // and strategyGameName, and the cast requires the root to be a RelativeLayout.
      return new FragmentInfoStrategyBinding((RelativeLayout) rootView, container, popupBg,
          binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
          binding_reuseNoneData, strategyGameName, strategyRefresh, strategyRv, strategySelectGameRl);
    }
    // Only reached through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
