/*
 * Inflates or wraps the dialog_receive_badge layout and holds its FrameLayout root plus five
 * children: a SimpleDraweeView, an ImageView and three TextViews. bind checks the children in a
 * fixed order, dialog_badge first and dialog_title last. It builds the binding only when all five
 * exist and otherwise throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

public final class DialogReceiveBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as Fresco's SimpleDraweeView, so the view under dialog_badge must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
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

  public DialogReceiveBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView dialogBadge, @NonNull ImageView dialogBadgeLightBg,
      @NonNull TextView dialogContent, @NonNull TextView dialogOk, @NonNull TextView dialogTitle) {
    root = rootView;
    this.dialogBadge = dialogBadge;
    this.dialogBadgeLightBg = dialogBadgeLightBg;
    this.dialogContent = dialogContent;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReceiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout parameters; the next lines decide
    // whether the root is added to it.
    View root = inflater.inflate(R.layout.dialog_receive_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveBadgeBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      // Each lookup id is stored in id before the search, so the code after the labeled block can
      // tell which one failed. The ids use snake_case while the fields use camelCase, e.g.
      // dialog_badge_light_bg maps to dialogBadgeLightBg.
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

      return new DialogReceiveBadgeBinding((FrameLayout) rootView, dialogBadge, dialogBadgeLightBg,
          dialogContent, dialogOk, dialogTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing dialog_ok
    // yields a message ending in id/dialog_ok rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
