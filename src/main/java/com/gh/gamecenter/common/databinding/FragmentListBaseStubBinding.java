/*
 * Inflates the fragment_list_base_stub layout, or wraps one already inflated, and holds its
 * FrameLayout root and the ViewStub with the stub id. bind throws a NullPointerException naming
 * that id when the stub is absent.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class FragmentListBaseStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub stub;

  public FragmentListBaseStubBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.stub = stub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBaseStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBaseStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only on request, after inflation. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_list_base_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBaseStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stub;
      // The field keeps the ViewStub object itself. Once that stub is inflated, the platform
      // replaces it in the hierarchy, so the field then refers to a detached stub.
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentListBaseStubBinding((FrameLayout) rootView, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
