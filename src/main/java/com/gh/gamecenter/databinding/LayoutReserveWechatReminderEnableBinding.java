/*
 * Wraps the reserve WeChat reminder "enable" layout in typed references to its root
 * ConstraintLayout and four required children. The inflate overloads create the tree from
 * layout_reserve_wechat_reminder_enable and pass it to bind. bind looks up each child by id and
 * throws if one is missing; it can also be used on an existing view. The fields are assigned once
 * in the constructor.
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

public final class LayoutReserveWechatReminderEnableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView wechatEditIcon;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView wechatTitleText;

  @NonNull
  public final View wechatEditDivider;

  /**
   * Field names do not follow the ids: iv_modify_wechat becomes wechatEditIcon, tv_wechat becomes
   * wechatText and v_modify_wechat becomes wechatEditDivider.
   */
  public LayoutReserveWechatReminderEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivModifyWechat, @NonNull TextView tvWechat,
      @NonNull TextView tvWechatTitle, @NonNull View vModifyWechat) {
    this.rootView = rootView;
    this.wechatEditIcon = ivModifyWechat;
    this.wechatText = tvWechat;
    this.wechatTitleText = tvWechatTitle;
    this.wechatEditDivider = vModifyWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserveWechatReminderEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserveWechatReminderEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens after inflation, so
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_reserve_wechat_reminder_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserveWechatReminderEnableBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order, and the label block exits at the first null. Because id
    // was assigned just before that lookup, the thrown message names exactly that child.
    missingId: {
      id = R.id.iv_modify_wechat;
      ImageView ivModifyWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.v_modify_wechat;
      View vModifyWechat = ViewBindings.findChildViewById(rootView, id);
      if (vModifyWechat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new LayoutReserveWechatReminderEnableBinding((ConstraintLayout) rootView, ivModifyWechat,
          tvWechat, tvWechatTitle, vModifyWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
