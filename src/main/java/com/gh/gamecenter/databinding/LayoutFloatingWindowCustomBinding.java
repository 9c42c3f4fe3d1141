/*
 * Binds the custom floating window layout, a RelativeLayout root around a single
 * CustomHorizontalScrollableView. With only one required child, bind either returns a binding that
 * holds that view or throws an error naming horizontalScrollView. The inflate overloads load
 * layout_floating_window_custom and go through the same bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.home.custom.floatview.CustomHorizontalScrollableView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFloatingWindowCustomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CustomHorizontalScrollableView horizontalScrollView;

  public LayoutFloatingWindowCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomHorizontalScrollableView horizontalScrollView) {
    this.root = rootView;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutFloatingWindowCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      // findChildViewById searches rootView's children for the id, and this assignment relies on
      // the found view really being a CustomHorizontalScrollableView. A different class under that
      // id fails at this implicit cast, not at the null check.
      CustomHorizontalScrollableView horizontalScrollView =
          ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a RelativeLayout.
      return new LayoutFloatingWindowCustomBinding((RelativeLayout) rootView,
          horizontalScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFloatingWindowCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_window_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
