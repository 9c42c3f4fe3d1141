/*
 * Binds the dialog_game_add_shortcut_permission layout: a root FrameLayout plus six required
 * children (a RelativeLayout, an ImageView and four TextViews), held as final fields. Each inflate
 * overload builds the tree and delegates to bind. bind resolves the ids in a fixed order and
 * constructs the binding only when every one is found. A missing view ends binding with a
 * NullPointerException naming that id, so callers never receive a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameAddShortcutPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as RelativeLayout, so the view carrying the closeContainer id must be a RelativeLayout
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView goSettingTv;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Keeps the given references unchanged, without null checks; bind is the path that ensures each
   * exists.
   */
  public DialogGameAddShortcutPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout closeContainer, @NonNull ImageView contentIv,
      @NonNull TextView goSettingTv, @NonNull TextView serviceTv, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeContainer = closeContainer;
    this.contentIv = contentIv;
    this.goSettingTv = goSettingTv;
    this.serviceTv = serviceTv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no LayoutParams until it is added to a
   * container.
   */
  @NonNull
  public static DialogGameAddShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameAddShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and attaching happens in the
    // following step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_add_shortcut_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameAddShortcutPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id naming the view that failed; if
      // contentIv and tipsTv are both missing, contentIv is reported because it is checked first.
      id = R.id.closeContainer;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.contentIv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.goSettingTv;
      TextView goSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (goSettingTv == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All six children were found; the cast still requires rootView itself to be a FrameLayout.
      return new DialogGameAddShortcutPermissionBinding((FrameLayout) rootView, closeContainer,
          contentIv, goSettingTv, serviceTv, tipsTv, titleTv);
    }
    // Reached only by a break; getResourceName gives the readable package:type/entry form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
