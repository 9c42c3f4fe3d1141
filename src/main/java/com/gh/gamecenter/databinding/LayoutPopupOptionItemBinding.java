/*
 * Binds layout_popup_option_item, whose root is itself a single text view, so no child lookup is
 * done. bind casts the root once and stores it as both rootView and hintText, so the two fields
 * are the same object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutPopupOptionItemBinding implements ViewBinding {
  @NotNull
  public final TextView rootView;

  @NotNull
  public final TextView hintText;

  public LayoutPopupOptionItemBinding(@NotNull TextView rootView, @NotNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NotNull
  public TextView getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPopupOptionItemBinding bind(@NotNull View rootView) {
    // The explicit check fails with the message rootView instead of failing later on the cast. No
    // resource lookup is needed because the layout has no children to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView, for instance if
    // the layout's top element became a container.
    TextView hintText = (TextView) rootView;

    return new LayoutPopupOptionItemBinding((TextView) rootView, hintText);
  }

  @NotNull
  public static LayoutPopupOptionItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPopupOptionItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the text view itself, which bind
    // requires. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_popup_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
