/*
 * Wraps the menu_action_download layout, a ConstraintLayout root with a TextView and an ImageView,
 * in a holder built either by inflating the layout or by binding an existing root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuActionDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView menuDownloadCountHint;

  @NonNull
  public final ImageView menuDownloadIv;

  public MenuActionDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuDownloadCountHint, @NonNull ImageView menuDownloadIv) {
    this.rootView = rootView;
    this.menuDownloadCountHint = menuDownloadCountHint;
    this.menuDownloadIv = menuDownloadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent, then attaches
    // only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.menu_action_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The TextView is checked before the ImageView, so if both are missing the message names
    // menu_download_count_hint.
    missingId: {
      id = R.id.menu_download_count_hint;
      TextView menuDownloadCountHint = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadCountHint == null) {
        break missingId;
      }

      id = R.id.menu_download_iv;
      ImageView menuDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadIv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, the type getRoot returns, or this cast fails after
      // both lookups succeed.
      return new MenuActionDownloadBinding((ConstraintLayout) rootView, menuDownloadCountHint,
          menuDownloadIv);
    }
    // Reached only after a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
