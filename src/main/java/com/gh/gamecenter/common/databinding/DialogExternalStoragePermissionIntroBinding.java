/*
 * Binds the dialog_external_storage_permission_intro layout: a FrameLayout root, an inner
 * FrameLayout with ID container, and title and content TextViews. Creation goes through inflate or
 * bind, and bind resolves container, content_tv and title_tv in turn before wrapping them.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class DialogExternalStoragePermissionIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is separate from rootView even though both are FrameLayouts; bind finds it by
   * R.id.container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  public DialogExternalStoragePermissionIntroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExternalStoragePermissionIntroBinding bind(@NonNull View rootView) {
    int id;
    // If content_tv is missing, the break carries R.id.content_tv out of the block and title_tv is
    // never looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogExternalStoragePermissionIntroBinding((FrameLayout) rootView, container,
          contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This form uses no parent and does no attaching, so the caller gets a standalone root.
   */
  @NonNull
  public static DialogExternalStoragePermissionIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExternalStoragePermissionIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is present, the root gets layout params from it. If attachToParent is true,
    // addView is then called on parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_external_storage_permission_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
