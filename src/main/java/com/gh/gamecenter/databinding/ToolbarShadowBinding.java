/*
 * Binds the toolbar_shadow layout, rooted in a MaterializedRelativeLayout, to four children: a
 * StatusBarView, a RelativeLayout toolbar container, a FrameLayout content area and a shadow view.
 * bind looks up each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Both inflate overloads inflate the layout and route its root
 * through bind, so every binding they return has all four fields set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarShadowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout normalContent;

  /**
   * The field is typed as plain View, so a view of any class with the id shadowView satisfies the
   * lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final MaterializedRelativeLayout root;

  public ToolbarShadowBinding(@NonNull MaterializedRelativeLayout root,
      @NonNull FrameLayout normalContent, @NonNull View shadowView,
      @NonNull StatusBarView statusBarView, @NonNull RelativeLayout toolbarContainer) {
    this.root = root;
    this.normalContent = normalContent;
    this.shadowView = shadowView;
    this.statusBarView = statusBarView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarShadowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is normal_content, shadowView, statusBarView, toolbar_container, and the error
    // reports the first missing view in that order.
    missingId: {
      id = R.id.normal_content;
      FrameLayout normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView must be a MaterializedRelativeLayout, or the cast throws ClassCastException.
      return new ToolbarShadowBinding((MaterializedRelativeLayout) rootView, normalContent,
          shadowView, statusBarView, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater. A true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.toolbar_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
