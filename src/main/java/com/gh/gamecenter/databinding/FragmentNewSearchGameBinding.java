/*
 * Binds the fragment_new_search_game layout, whose root is itself a SwipeRefreshLayout, to typed
 * fields. The fields hold its list view and two included layouts, each wrapped in its own binding
 * class. The inflate overloads inflate the resource and pass the root to bind. bind checks the
 * three required children in order and throws an error naming the first one missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewSearchGameBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Wraps the included layout found by id. Its inner views are reached through this nested
   * binding.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentNewSearchGameBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // There is no lookup and no id set here, because the root is this view. The cast fails with
      // a ClassCastException if the root is another type.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found, so a missing include is reported
      // under this layout's id rather than inside the nested binding.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      return new FragmentNewSearchGameBinding((SwipeRefreshLayout) rootView, listRefresh, listRv,
          binding_reuseDataException, binding_reuseNoneData);
    }
    // id holds the last id assigned before the break, which is the first child or include that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
