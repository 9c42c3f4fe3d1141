/*
 * Gives typed access to the popup_simulator_uninstall layout: either inflate overload builds the
 * view tree and passes its root to bind, which looks up the unInstallBtn and view_shadow children
 * and fails fast if one is absent. The resulting instance holds the root LinearLayout and both
 * children for as long as the caller keeps it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupSimulatorUninstallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout unInstallBtn;

  @NonNull
  public final View viewShadow;

  public PopupSimulatorUninstallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unInstallBtn, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.unInstallBtn = unInstallBtn;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSimulatorUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSimulatorUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and the addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_simulator_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSimulatorUninstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unInstallBtn;
      LinearLayout unInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (unInstallBtn == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new PopupSimulatorUninstallBinding((LinearLayout) rootView, unInstallBtn,
          viewShadow);
    }
    // id still holds the lookup that failed, so the message names that view, in the form
    // package:id/view_shadow when only the shadow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
