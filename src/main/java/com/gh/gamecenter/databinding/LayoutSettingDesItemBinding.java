/*
 * Binds a layout whose root is itself a TextView with no children, so bind only checks and casts
 * the given view, with no id lookups behind it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.module.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LayoutSettingDesItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutSettingDesItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so the parent only supplies layout params; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_setting_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingDesItemBinding bind(@NonNull View rootView) {
        // Null input fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextView throws ClassCastException.
    return new LayoutSettingDesItemBinding((TextView) rootView);
  }
}
