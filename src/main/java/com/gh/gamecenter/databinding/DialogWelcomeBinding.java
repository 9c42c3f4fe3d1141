/*
 * Binds the dialog_welcome layout. inflate creates a RelativeLayout-rooted tree, and bind fetches
 * four required children: an inner RelativeLayout container, two close ImageViews and a
 * WrapContentDraweeView cover. bind stores them in final fields or throws, naming the first absent
 * id. Callers reach the views through these fields and the root through getRoot.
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

public final class DialogWelcomeBinding implements ViewBinding {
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
   * iv_close goes to closeIcon and iv_close_backup to closeBackupIcon. Both are ImageView, so
   * their argument order must match, or the two icons are swapped without any error.
   */
  public DialogWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseBackup,
      @NonNull WrapContentDraweeView ivOpeningCover) {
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
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attaching is done by addView, so bind always
    // gets the inflated root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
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

      // Returns only when all four lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new DialogWelcomeBinding((RelativeLayout) rootView, container, ivClose, ivCloseBackup,
          ivOpeningCover);
    }
    // For a missing iv_opening_cover, id holds R.id.iv_opening_cover here, and the message ends
    // with id/iv_opening_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
