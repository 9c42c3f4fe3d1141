/*
 * Wraps the tab_item_community layout, a FrameLayout holding a tab image and a title text. bind
 * looks up tabImg and then tab_title, builds the binding only when both exist, and otherwise
 * throws, naming the first id it missed.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class TabItemCommunityBinding implements ViewBinding {
  @NotNull
  public final FrameLayout rootView;

  @NotNull
  public final ImageView tabImg;

  /**
   * Typed as TextView, so any TextView or subclass of it under tab_title binds without a cast
   * failure.
   */
  @NotNull
  public final TextView tabTitle;

  public TabItemCommunityBinding(@NotNull FrameLayout rootView, @NotNull ImageView tabImg,
      @NotNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabTitle = tabTitle;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TabItemCommunityBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TabItemCommunityBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TabItemCommunityBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tabImg;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TabItemCommunityBinding((FrameLayout) rootView, tabImg, tabTitle);
    }
    // id holds whichever of tabImg or tab_title broke out first; if both are missing, tabImg is
    // the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
