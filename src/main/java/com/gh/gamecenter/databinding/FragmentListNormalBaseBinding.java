/*
 * Binds the fragment_list_normal_base layout: a refresh container and a list, plus four included
 * sub-layouts for error, loading, no-connection and empty states, each wrapped in its own binding
 * from the common module. bind resolves the two plain views first, then each include in turn. It
 * passes each include root it finds to that binding's own bind, so nested views are resolved at
 * the same time. Any absence stops the sequence and throws with the resource name of the missing
 * id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

public final class FragmentListNormalBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * The four include fields are bindings rather than views; each include root is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentListNormalBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  @NonNull
  public static FragmentListNormalBaseBinding bind(@NonNull View rootView) {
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
      // Found as a plain View and handed to ReuseDataExceptionBinding.bind; an exception thrown
      // inside that call propagates directly instead of reaching the missing-id message below.
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      ReuseDataExceptionBinding binding_reuseDataException;
      // Only a null lookup breaks out; a found view is bound immediately, so the next include is
      // searched only after this one bound successfully.
      if (reuseDataException != null) {
        binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);
      } else {
        break missingId;
      }

      // The loading include is found by reuse_loading, so that id must stay on the include tag.
      id = R.id.reuse_loading;
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      ReuseLoadingBinding binding_reuseLoading;
      if (reuseLoading != null) {
        binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);
      } else {
        break missingId;
      }

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      ReuseNoConnectionBinding binding_reuseNoConnection;
      if (reuseNoConnection != null) {
        binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);
      } else {
        break missingId;
      }

      // reuse_none_data is the last required id; finding it means every view and include is
      // present and the binding can be built.
      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      ReuseNoneDataBinding binding_reuseNoneData;
      if (reuseNoneData != null) {
        binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);
      } else {
        break missingId;
      }

      return new FragmentListNormalBaseBinding((RelativeLayout) rootView, listRefresh, listRv,
          binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
          binding_reuseNoneData);
    }
    // Reached only through a break, with id naming the first view or include that was not found,
    // such as id/reuse_loading when that include lacks its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentListNormalBaseBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNormalBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attachment is done by addView if
    // requested; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_normal_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
