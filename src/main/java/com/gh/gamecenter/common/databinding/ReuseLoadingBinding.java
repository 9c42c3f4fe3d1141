/*
 * Wraps the reusable loading layout, whose LinearLayout root is the only view it exposes, so
 * rootView and reuseLlLoading are the same object. bind performs no child lookups, so it can fail
 * only on a null or wrongly typed root.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.common.R;

public final class ReuseLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reuseLlLoading;

  public ReuseLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reuseLlLoading) {
    this.rootView = rootView;
    this.reuseLlLoading = reuseLlLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reuse_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseLoadingBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and produce a binding whose
    // fields are null. Throwing here reports the problem at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout reuseLlLoading = (LinearLayout) rootView;

    return new ReuseLoadingBinding((LinearLayout) rootView, reuseLlLoading);
  }
}
