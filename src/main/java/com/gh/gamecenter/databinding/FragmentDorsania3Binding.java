/*
 * Gives typed, final access to the views of an inflated fragment_dorsania3 tree: a radio group
 * with two buttons, a list and its refresh layout, and four included state layouts held as
 * bindings. The inflate overloads build the tree and feed its root to bind. bind finds nine
 * children by id in a fixed order, binds each include root through that include's own bind method,
 * and passes all ten values to the constructor. Fields are final once set, and getRoot returns the
 * root bind received.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Holds the views of fragment_dorsania3: two radio buttons and their group, the list with its refresh
 * layout, and nested bindings for four included state layouts.
 */
public final class FragmentDorsania3Binding implements ViewBinding {
  /**
   * Root handed to bind, cast to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * expiredRb and receivedRb are fields separate from radiogroup; bind finds each button by its
   * own id, not through the group.
   */
  @NonNull
  public final RadioButton expiredRb;

  @NonNull
  public final RecyclerView dorsania3RvList;

  @NonNull
  public final SwipeRefreshLayout dorsania3SrlRefresh;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton receivedRb;

  /**
   * This and the next three fields hold bindings of included layouts rather than views.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentDorsania3Binding(@NonNull RelativeLayout rootView, @NonNull RadioButton expiredRb,
      @NonNull RecyclerView dorsania3RvList, @NonNull SwipeRefreshLayout dorsania3SrlRefresh,
      @NonNull RadioGroup radiogroup, @NonNull RadioButton receivedRb,
      @NonNull ReuseDataExceptionBinding reuseDataException, @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection, @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.expiredRb = expiredRb;
    this.dorsania3RvList = dorsania3RvList;
    this.dorsania3SrlRefresh = dorsania3SrlRefresh;
    this.radiogroup = radiogroup;
    this.receivedRb = receivedRb;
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
  public static FragmentDorsania3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorsania3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually; passing attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dorsania3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorsania3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run expiredRb, list, refresh, radiogroup, receivedRb, then the four includes. This
      // order decides which id is reported when several are missing: with both radiogroup and
      // reuse_loading absent, the message names radiogroup.
      id = R.id.expiredRb;
      RadioButton expiredRb = ViewBindings.findChildViewById(rootView, id);
      if (expiredRb == null) {
        break missingId;
      }

      id = R.id.dorsania3_rv_list;
      RecyclerView dorsania3RvList = ViewBindings.findChildViewById(rootView, id);
      if (dorsania3RvList == null) {
        break missingId;
      }

      id = R.id.dorsania3_srl_refresh;
      SwipeRefreshLayout dorsania3SrlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dorsania3SrlRefresh == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.receivedRb;
      RadioButton receivedRb = ViewBindings.findChildViewById(rootView, id);
      if (receivedRb == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Each include is bound as soon as its root is found, so bindings built before a later miss
      // are discarded with the exception.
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

      // The RelativeLayout cast is checked only after all nine lookups succeed, so a root of the
      // wrong type throws ClassCastException instead of the missing-view message.
      return new FragmentDorsania3Binding((RelativeLayout) rootView, expiredRb, dorsania3RvList,
          dorsania3SrlRefresh, radiogroup, receivedRb, binding_reuseDataException,
          binding_reuseLoading, binding_reuseNoConnection, binding_reuseNoneData);
    }
    // getResourceName expands the stored id into its full package:type/entry name, e.g. ending in
    // id/receivedRb if that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
