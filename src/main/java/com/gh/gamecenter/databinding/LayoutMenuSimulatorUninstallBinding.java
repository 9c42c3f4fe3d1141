/*
 * Connects the layout_menu_simulator_uninstall layout, rooted in a FrameLayout, to two TextViews:
 * completeTv, and uninstall, which is found by the id unInstallTv. inflate passes the root to
 * bind. bind looks up completeTv first and unInstallTv second, and builds the binding only when
 * both exist. The error path names whichever view failed first.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuSimulatorUninstallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView completeTv;

  /**
   * Holds the view with id unInstallTv; the field name differs from the id in both wording and
   * case.
   */
  @NonNull
  public final TextView uninstall;

  public LayoutMenuSimulatorUninstallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView completeTv, @NonNull TextView unInstallTv) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.uninstall = unInstallTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuSimulatorUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuSimulatorUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_simulator_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuSimulatorUninstallBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      // If completeTv is missing, the search stops here and unInstallTv is never checked, so only
      // completeTv is reported.
      id = R.id.completeTv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      // Reassigning id before this lookup is what lets the error name the right view: if
      // completeTv is found but this view is not, id is left at R.id.unInstallTv.
      id = R.id.unInstallTv;
      TextView unInstallTv = ViewBindings.findChildViewById(rootView, id);
      if (unInstallTv == null) {
        break missingId;
      }

      // Requires a FrameLayout root element; any other type throws ClassCastException.
      return new LayoutMenuSimulatorUninstallBinding((FrameLayout) rootView, completeTv,
          unInstallTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
