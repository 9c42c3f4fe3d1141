/*
 * Binds layout_popup_reserve_reminder_option_item, a layout made of one text view at its root.
 * inflate creates that view and bind wraps it. rootView and hintText both point at the same view.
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

public final class LayoutPopupReserveReminderOptionItemBinding implements ViewBinding {
  @NotNull
  public final TextView rootView;

  @NotNull
  public final TextView hintText;

  public LayoutPopupReserveReminderOptionItemBinding(@NotNull TextView rootView,
      @NotNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NotNull
  public TextView getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPopupReserveReminderOptionItemBinding bind(@NotNull View rootView) {
    // A null root fails fast here with the message rootView. There are no child IDs, so the
    // missing-ID path seen in the other bindings does not exist.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID happens: the root is the only view, so it is cast directly. A non-TextView
    // root throws ClassCastException.
    TextView hintText = (TextView) rootView;

    return new LayoutPopupReserveReminderOptionItemBinding((TextView) rootView, hintText);
  }

  @NotNull
  public static LayoutPopupReserveReminderOptionItemBinding inflate(
      @NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPopupReserveReminderOptionItemBinding inflate(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. When attachToParent is true the view is
    // added afterwards, and a null parent in that case would fail on addView.
    View root = inflater.inflate(R.layout.layout_popup_reserve_reminder_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
