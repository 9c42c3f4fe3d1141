/*
 * Holds typed references to the reserve WeChat reminder "unable" layout: its root ConstraintLayout
 * and five required children. The inflate overloads build the tree from
 * layout_reserve_wechat_reminder_unable and delegate to bind. bind resolves the children by id in
 * a fixed order and throws on the first one missing; it also accepts a view inflated elsewhere.
 * All fields are final once the constructor has run.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutReserveWechatReminderUnableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView wechatAddIcon;

  @NonNull
  public final TextView wechatReminderDescriptionText;

  @NonNull
  public final TextView wechatReminderOpenText;

  @NonNull
  public final TextView wechatReminderTitleText;

  @NonNull
  public final View wechatAddDivider;

  /**
   * Invoked by bind once all five children exist. iv_wechat_add becomes wechatAddIcon, the three
   * tv_wechat_reminder ids become the description, open and title text fields, and v_wechat_add
   * becomes wechatAddDivider.
   */
  public LayoutReserveWechatReminderUnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWechatAdd, @NonNull TextView tvWechatReminderDescription,
      @NonNull TextView tvWechatReminderOpen, @NonNull TextView tvWechatReminderTitle,
      @NonNull View vWechatAdd) {
    this.rootView = rootView;
    this.wechatAddIcon = ivWechatAdd;
    this.wechatReminderDescriptionText = tvWechatReminderDescription;
    this.wechatReminderOpenText = tvWechatReminderOpen;
    this.wechatReminderTitleText = tvWechatReminderTitle;
    this.wechatAddDivider = vWechatAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserveWechatReminderUnableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserveWechatReminderUnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_reserve_wechat_reminder_unable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserveWechatReminderUnableBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: add icon, description, open, title, add divider. For example, if only
    // v_wechat_add is absent, the first four succeed, id ends at v_wechat_add, and that name
    // appears in the exception.
    missingId: {
      id = R.id.iv_wechat_add;
      ImageView ivWechatAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatAdd == null) {
        break missingId;
      }

      id = R.id.tv_wechat_reminder_description;
      TextView tvWechatReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatReminderDescription == null) {
        break missingId;
      }

      id = R.id.tv_wechat_reminder_open;
      TextView tvWechatReminderOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatReminderOpen == null) {
        break missingId;
      }

      id = R.id.tv_wechat_reminder_title;
      TextView tvWechatReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatReminderTitle == null) {
        break missingId;
      }

      id = R.id.v_wechat_add;
      View vWechatAdd = ViewBindings.findChildViewById(rootView, id);
      if (vWechatAdd == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutReserveWechatReminderUnableBinding((ConstraintLayout) rootView, ivWechatAdd,
          tvWechatReminderDescription, tvWechatReminderOpen, tvWechatReminderTitle, vWechatAdd);
    }
    // Converts the failing int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
