package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

/**
 * The layout holds a single GameIconView, so rootView and icon are the same object.
 */
public final class ItemVgameInstalledLaunchBinding implements c_2 {
  @m0_2
  public final GameIconView rootView;

  @m0_2
  public final GameIconView icon;

  public ItemVgameInstalledLaunchBinding(@m0_2 GameIconView rootView, @m0_2 GameIconView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @m0_2
  public GameIconView getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemVgameInstalledLaunchBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemVgameInstalledLaunchBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the GameIconView root itself.
    View root = inflater.inflate(R.layout.item_vgame_installed_launch, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemVgameInstalledLaunchBinding bind(@m0_2 View rootView) {
    // There are no child lookups, so a null root is the only failure checked and is reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as icon with no id lookup; a root of another type throws
    // ClassCastException.
    GameIconView icon = (GameIconView) rootView;

    return new ItemVgameInstalledLaunchBinding((GameIconView) rootView, icon);
  }
}
