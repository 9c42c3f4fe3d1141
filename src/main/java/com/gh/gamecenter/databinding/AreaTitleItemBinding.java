/*
 * Wraps the area_title_item layout, whose root is itself a single TextView, so root and name refer
 * to that one view. Callers get an instance through inflate, which builds the layout and then
 * hands it to bind, or by calling bind on a view they have already inflated.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class AreaTitleItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView name;

  public AreaTitleItemBinding(@NonNull TextView rootView, @NonNull TextView areaTitleItemName) {
    this.root = rootView;
    this.name = areaTitleItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static AreaTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast to TextView, so a root of any other type
    // throws ClassCastException.
    TextView areaTitleItemName = (TextView) rootView;

    return new AreaTitleItemBinding((TextView) rootView, areaTitleItemName);
  }
}
