/*
 * Gives typed access to the views of the fragment_vdownload_manager layout: a SimpleToggleView
 * header, a RecyclerView and two included layouts exposed as their own binding objects. inflate
 * builds the hierarchy and bind resolves every required id before the constructor stores the
 * results. bind throws instead of returning when any id is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.common.view.SimpleToggleView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

public final class FragmentVdownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleToggleView headerContainer;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentVdownloadManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleToggleView headerContainer, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVdownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false gives the root layout params from the parent, while the manual
   * addView below decides attachment; attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentVdownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vdownload_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVdownloadManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The four ids are checked in this order, and the first one missing is the one named in the
    // exception; finding all of them is the only way to reach the return.
    missingId: {
      id = R.id.headerContainer;
      SimpleToggleView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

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
      // The included view is handed to its own binding's bind, so its inner ids are checked there
      // and any failure propagates out of this call.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentVdownloadManagerBinding((ConstraintLayout) rootView, headerContainer,
          listRv, binding_reuseDataException, binding_reuseNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
