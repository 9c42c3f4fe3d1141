/*
 * Binds layout_popup_option_icon_item, a linear-layout root with a hint text view and an icon
 * image view. inflate builds the root and ends in bind, which looks up both children by ID and
 * throws, naming the missing one, if either is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupOptionIconItemBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView hintText;

  @NotNull
  public final ImageView icon;

  public LayoutPopupOptionIconItemBinding(@NotNull LinearLayout rootView,
      @NotNull TextView hintText, @NotNull ImageView icon) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.icon = icon;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPopupOptionIconItemBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      // The ID constant is hint_text while the field is hintText. Renaming the layout's ID must be
      // matched by this constant, or every bind will take the error path.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when hint_text was found. If icon alone is missing, id now holds the icon ID
      // and the message reports that.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type throws
      // ClassCastException here.
      return new LayoutPopupOptionIconItemBinding((LinearLayout) rootView, hintText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutPopupOptionIconItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPopupOptionIconItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. That keeps bind's cast valid; attaching then happens by hand when requested.
    View root = inflater.inflate(R.layout.layout_popup_option_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
