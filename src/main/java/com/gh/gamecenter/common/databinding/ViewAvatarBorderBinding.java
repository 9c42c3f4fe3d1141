/*
 * Binds the view_avatar_border layout, whose ConstraintLayout root holds a plain View, a CardView
 * and three image views. inflate builds the tree and passes it to bind. bind resolves the five
 * children in a fixed order inside a labeled block. The first absent one sets id and jumps to a
 * single throw, so no later child is checked once one is missing.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import common.R;

public final class ViewAvatarBorderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain View rather than an image view, so only generic View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View avatarBorderView;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView badgeView;

  @NonNull
  public final SimpleDraweeView borderView;

  public ViewAvatarBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarBorderView, @NonNull CardView avatarContainer,
      @NonNull SimpleDraweeView avatarView, @NonNull SimpleDraweeView badgeView,
      @NonNull SimpleDraweeView borderView) {
    this.root = rootView;
    this.avatarBorderView = avatarBorderView;
    this.avatarContainer = avatarContainer;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAvatarBorderBinding bind(@NonNull View rootView) {
    int id;
    missing_id: {
      // Lookups run in field order, so if several children are missing, the message names the
      // first one in this sequence.
      View avatarBorderView = ViewBindings.findChildViewById(rootView, R.id.avatar_border_view);
      if (avatarBorderView == null) {
        id = R.id.avatar_border_view;
        break missing_id;
      }

      CardView avatarContainer = ViewBindings.findChildViewById(rootView, R.id.avatar_container);
      if (avatarContainer == null) {
        id = R.id.avatar_container;
        break missing_id;
      }

      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatarView == null) {
        id = R.id.avatar_view;
        break missing_id;
      }

      SimpleDraweeView badgeView = ViewBindings.findChildViewById(rootView, R.id.badge_view);
      if (badgeView == null) {
        id = R.id.badge_view;
        break missing_id;
      }

      SimpleDraweeView borderView = ViewBindings.findChildViewById(rootView, R.id.border_view);
      if (borderView == null) {
        id = R.id.border_view;
        break missing_id;
      }

      // Casting to ConstraintLayout ties the binding to that root type. A layout with a different
      // root fails here, even though every child was found.
      return new ViewAvatarBorderBinding((ConstraintLayout) rootView, avatarBorderView,
          avatarContainer, avatarView, badgeView, borderView);
    }
    // Reached only by a break, so id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAvatarBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout's own root, which is what bind
    // expects. Attaching afterwards keeps that, but attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_avatar_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
