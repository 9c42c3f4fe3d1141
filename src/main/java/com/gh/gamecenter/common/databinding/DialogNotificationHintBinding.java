/*
 * Ties the dialog_notification_hint layout to code. Under a FrameLayout root sit title and content
 * TextViews, an ImageView for the notification image, a close ImageView and an activate TextView.
 * bind looks up the five IDs in order, and each inflate method builds the tree from the layout and
 * ends in bind, so bindings from these paths hold every view.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class DialogNotificationHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bind requires activate_tv to be a TextView or a subclass; any other widget type makes the
   * lookup throw ClassCastException.
   */
  @NonNull
  public final TextView activateTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Parameter order matches the fields. notificationContent and notificationTitle are both
   * TextViews, so swapping them still compiles.
   */
  public DialogNotificationHintBinding(@NonNull FrameLayout rootView, @NonNull TextView activateTv,
      @NonNull ImageView closeIv, @NonNull TextView notificationContent,
      @NonNull ImageView notificationIv, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.activateTv = activateTv;
    this.closeIv = closeIv;
    this.notificationContent = notificationContent;
    this.notificationIv = notificationIv;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationHintBinding bind(@NonNull View rootView) {
    int id;
    // close_iv is searched second. If it is missing, the error names it, and notification_content,
    // notification_iv and notification_title go unchecked.
    missingId: {
      id = R.id.activate_tv;
      TextView activateTv = ViewBindings.findChildViewById(rootView, id);
      if (activateTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_iv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new DialogNotificationHintBinding((FrameLayout) rootView, activateTv, closeIv,
          notificationContent, notificationIv, notificationTitle);
    }
    // id holds the last ID tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNotificationHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes inflate return the new root itself, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.dialog_notification_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
