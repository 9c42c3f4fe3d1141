/*
 * Binds a layout whose root is itself a GameIconView, so no child lookups are needed. Both
 * rootView and icon are the inflated root. inflate inflates the layout, attaches it only when
 * asked, and calls bind. bind only checks for null and casts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemVgameInstalledLaunchBinding implements ViewBinding {
  @NonNull
  public final GameIconView rootView;

  @NonNull
  public final GameIconView icon;

  /**
   * When built through bind, both arguments are the same object.
   */
  public ItemVgameInstalledLaunchBinding(@NonNull GameIconView rootView, @NonNull GameIconView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public GameIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVgameInstalledLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVgameInstalledLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.item_vgame_installed_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVgameInstalledLaunchBinding bind(@NonNull View rootView) {
    // Explicit check, so a null argument fails with a NullPointerException whose message is
    // "rootView" instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a GameIconView; icon and rootView then
    // hold the same reference.
    GameIconView icon = (GameIconView) rootView;

    return new ItemVgameInstalledLaunchBinding((GameIconView) rootView, icon);
  }
}
