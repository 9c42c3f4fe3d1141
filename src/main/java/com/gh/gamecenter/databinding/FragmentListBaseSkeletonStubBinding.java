/*
 * Wraps the fragment_list_base_skeleton_stub layout, whose FrameLayout root holds a single
 * ViewStub with id stub; inflate hands the inflated root to bind, which fails with the stub's
 * resource name if it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class FragmentListBaseSkeletonStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * After stub.inflate() the ViewStub removes itself from the hierarchy, so this field keeps
   * pointing at the detached stub; the inflated content is the View that call returns.
   */
  @NonNull
  public final ViewStub stub;

  public FragmentListBaseSkeletonStubBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.stub = stub;
  }

  @NonNull
  public static FragmentListBaseSkeletonStubBinding bind(@NonNull View rootView) {
    ViewStub stub = ViewBindings.findChildViewById(rootView, R.id.stub);
    if (stub == null) {
      String missingId = rootView.getResources().getResourceName(R.id.stub);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentListBaseSkeletonStubBinding((FrameLayout) rootView, stub);
  }

  @NonNull
  public static FragmentListBaseSkeletonStubBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBaseSkeletonStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_list_base_skeleton_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
