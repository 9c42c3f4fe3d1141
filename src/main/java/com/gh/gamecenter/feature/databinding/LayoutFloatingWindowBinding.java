/*
 * Binds the layout_floating_window layout: a RelativeLayout root and the single
 * HorizontalScrollableView inside it. inflate produces the root and hands it to bind. bind throws
 * a NullPointerException naming scrollView if that child is absent, and otherwise casts the root
 * to RelativeLayout.
 */
package com.gh.gamecenter.feature.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.common.view.HorizontalScrollableView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class LayoutFloatingWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollableView scrollView;

  public LayoutFloatingWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollableView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWindowBinding bind(@NonNull View rootView) {
    // A missing view is reported by its resource name.
    int id;
    // With only one lookup, the block exits early only when scrollView is absent, and id then
    // still holds R.id.scrollView for the message.
    missingId: {
      id = R.id.scrollView;
      HorizontalScrollableView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new LayoutFloatingWindowBinding((RelativeLayout) rootView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so inflate returns the root
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
