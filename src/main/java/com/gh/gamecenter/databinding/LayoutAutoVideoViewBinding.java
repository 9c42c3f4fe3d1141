/*
 * Binds the layout_auto_video_view layout, whose root is a single AutomaticVideoView, so callers
 * get that player view through a typed binding. The inflate overloads create it and call bind,
 * which does no lookup and simply casts the root into both fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.home.video.AutomaticVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutAutoVideoViewBinding implements ViewBinding {
  @NonNull
  public final AutomaticVideoView rootView;

  @NonNull
  public final AutomaticVideoView autoVideoView;

  public LayoutAutoVideoViewBinding(@NonNull AutomaticVideoView rootView,
      @NonNull AutomaticVideoView autoVideoView) {
    this.rootView = rootView;
    this.autoVideoView = autoVideoView;
  }

  @Override
  @NonNull
  public AutomaticVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoVideoViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, because casting null succeeds, and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutomaticVideoView autoVideoView = (AutomaticVideoView) rootView;

    return new LayoutAutoVideoViewBinding((AutomaticVideoView) rootView, autoVideoView);
  }

  @NonNull
  public static LayoutAutoVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_auto_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
