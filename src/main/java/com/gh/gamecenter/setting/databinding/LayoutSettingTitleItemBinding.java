/*
 * Binds a section title whose whole layout is a single TextView, so bind looks up no children: it
 * checks for null and casts the root, and getRoot returns that same TextView.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.gh.gamecenter.R;


public final class LayoutSettingTitleItemBinding implements ViewBinding {
  @NonNull
  public final TextView titleText;

  public LayoutSettingTitleItemBinding(@NonNull TextView titleText) {
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutSettingTitleItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this explicit check turns a null argument into
    // a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSettingTitleItemBinding((TextView) rootView);
  }

  @NonNull
  public static LayoutSettingTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return titleText;
  }
}
