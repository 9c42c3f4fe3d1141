/*
 * Inflates the fragment_dialog_wrapper layout, or wraps one already inflated, and holds its
 * FrameLayout root and the FrameLayout found under the fragment_placeholder id. Both inflate
 * overloads call bind. bind throws a NullPointerException naming the id if that child is missing.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class FragmentDialogWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  public FragmentDialogWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually, only when asked, so the FrameLayout root is what bind
    // receives. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_dialog_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      // Both the root and the placeholder must be FrameLayouts. The root is cast here, and the
      // placeholder is typed by the lookup's assignment.
      return new FragmentDialogWrapperBinding((FrameLayout) rootView, fragmentPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
