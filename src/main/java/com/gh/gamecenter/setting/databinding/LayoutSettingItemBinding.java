/*
 * Binds one setting row: a ConstraintLayout with a title, subtitle, divider, icon, check icon,
 * Lottie animation and three more text views. The screen bindings call its bind on each included
 * row container, so a row's inner views are resolved here; the row can also be inflated on its
 * own. All nine children must exist, so a row layout that leaves any of them out cannot be bound,
 * even if a screen never uses that view.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvifen.view.CheckableImageView;
import com.gh.gamecenter.R;


public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * divider is typed as a plain View, so no cast is applied and a view of any type with this ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CheckableImageView checkIcon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  public LayoutSettingItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider, @NonNull ImageView iconView,
      @NonNull CheckableImageView checkIcon, @NonNull LottieAnimationView animationView,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.iconView = iconView;
    this.checkIcon = checkIcon;
    this.animationView = animationView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    // view is used only for the divider, the one child kept without a narrower type.
    View view;
    int id;
    missingId: {
      // Lookups run from the title first to the hint last; when several views are missing, the
      // earliest one in this order is reported.
      id = R.id.item_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_divider;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      View divider = view;

      id = R.id.item_icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_check_icon;
      CheckableImageView checkIcon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.item_animation;
      // The layout must use LottieAnimationView for this ID, or the cast throws
      // ClassCastException.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.item_hint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires each row's root to be a ConstraintLayout; a screen that includes a row
      // with another root type fails here, not at its own lookup.
      return new LayoutSettingItemBinding((ConstraintLayout) rootView, titleText, subtitleText,
          divider, iconView, checkIcon, animationView, labelText, valueText, hintText);
    }
    // When this is called from a screen's bind, the exception passes up through that call, so the
    // message names the inner row ID, such as item_hint, not the row's include ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
