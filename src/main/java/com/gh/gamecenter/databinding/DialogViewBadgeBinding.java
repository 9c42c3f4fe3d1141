/*
 * Wraps the badge dialog layout so callers reach its badge image, light background image, title,
 * content and OK text views through typed final fields instead of repeated lookups. Either inflate
 * overload loads the layout and hands the new root to bind. bind looks up each child by id, casts
 * the root to FrameLayout and builds the binding. Code that already holds an inflated view can
 * call bind directly. A binding is only returned when every child was found, so its fields are
 * never null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogViewBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogBadge;

  @NonNull
  public final ImageView dialogBadgeLightBg;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Stores the views as given, with no checks; only bind guarantees that each one is present.
   */
  public DialogViewBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView dialogBadge, @NonNull ImageView dialogBadgeLightBg,
      @NonNull TextView dialogContent, @NonNull TextView dialogOk, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBadge = dialogBadge;
    this.dialogBadgeLightBg = dialogBadgeLightBg;
    this.dialogContent = dialogContent;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater only uses parent for layout
    // params and returns the layout root itself, which is what bind expects; a true flag would
    // make it return parent instead.
    View root = inflater.inflate(R.layout.dialog_view_badge, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so if several are missing the error names dialog_badge
      // before dialog_badge_light_bg, and so on down the list.
      id = R.id.dialog_badge;
      SimpleDraweeView dialogBadge = ViewBindings.findChildViewById(rootView, id);
      if (dialogBadge == null) {
        break missingId;
      }

      id = R.id.dialog_badge_light_bg;
      ImageView dialogBadgeLightBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBadgeLightBg == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogViewBadgeBinding((FrameLayout) rootView, dialogBadge, dialogBadgeLightBg,
          dialogContent, dialogOk, dialogTitle);
    }
    // Reached only through a break, with id holding the last id tried: for example R.id.dialog_ok
    // when dialog_badge, dialog_badge_light_bg and dialog_content were found but dialog_ok was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
