/*
 * Binds the dialog_welcome_custom layout with the same shape as DialogWelcomeBinding: a
 * RelativeLayout root, an inner container, two close ImageViews and a WrapContentDraweeView cover,
 * all required. Because the ids match, code can use the same field names with either binding. The
 * inflated layout differs, and missing ids are reported against whichever tree was passed to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWelcomeCustomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView closeBackupIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final WrapContentDraweeView openingCover;

  /**
   * Both ImageView parameters share a type: ivClose feeds closeIcon and ivCloseBackup feeds
   * closeBackupIcon. Reordering them still compiles but swaps the icons.
   */
  public DialogWelcomeCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseBackup, @NonNull WrapContentDraweeView ivOpeningCover) {
    this.rootView = rootView;
    this.container = container;
    this.closeIcon = ivClose;
    this.closeBackupIcon = ivCloseBackup;
    this.openingCover = ivOpeningCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees this layout's root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_welcome_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_backup;
      ImageView ivCloseBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBackup == null) {
        break missingId;
      }

      id = R.id.iv_opening_cover;
      WrapContentDraweeView ivOpeningCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOpeningCover == null) {
        break missingId;
      }

      // Reached only after all four views are found; the root must be a RelativeLayout for the
      // cast.
      return new DialogWelcomeCustomBinding((RelativeLayout) rootView, container, ivClose,
          ivCloseBackup, ivOpeningCover);
    }
    // id still holds the failed lookup, e.g. R.id.iv_close if that view is missing, so the message
    // ends with id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
