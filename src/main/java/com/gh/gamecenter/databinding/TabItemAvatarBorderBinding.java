/*
 * Wraps the tab_item_avatar_border layout, a RelativeLayout holding a tab indicator image and a
 * checkable title. Both inflate overloads end in bind, which finds the two children by id in order
 * and throws, naming the first one missing, so a returned binding never holds a null view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class TabItemAvatarBorderBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final ImageView tabIndicator;

  /**
   * A CheckedTextView, so the title can carry a checked state; bind fails with ClassCastException
   * if the view under tab_title is of another type.
   */
  @NotNull
  public final CheckedTextView tabTitle;

  public TabItemAvatarBorderBinding(@NotNull RelativeLayout rootView,
      @NotNull ImageView tabIndicator, @NotNull CheckedTextView tabTitle) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TabItemAvatarBorderBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TabItemAvatarBorderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_avatar_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TabItemAvatarBorderBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tab_indicator;
      // The search covers only the views below rootView, as with every lookup in bind.
      ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TabItemAvatarBorderBinding((RelativeLayout) rootView, tabIndicator, tabTitle);
    }
    // If tab_indicator is missing, tab_title is never looked up, so the message reports
    // tab_indicator alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
