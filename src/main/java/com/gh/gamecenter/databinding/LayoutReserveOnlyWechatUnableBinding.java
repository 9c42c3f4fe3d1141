/*
 * Binds layout_reserve_only_wechat_unable, a constraint-layout root with two image views, two text
 * views and two plain views. inflate builds the root and ends in bind, which resolves the six
 * children by ID in a fixed order. A binding exists only when all six were found. Otherwise bind
 * throws with the name of the first missing ID, and the final fields keep the found views for as
 * long as the object lives.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutReserveOnlyWechatUnableBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final ImageView ivRecommend;

  @NotNull
  public final ImageView ivWechat;

  @NotNull
  public final TextView tvDescription;

  @NotNull
  public final TextView tvOpenWechatReminder;

  /**
   * vDescriptionBackground and vSubmitBackground are typed only as View, so only View methods are
   * available on them without a cast.
   */
  @NotNull
  public final View vDescriptionBackground;

  @NotNull
  public final View vSubmitBackground;

  /**
   * Takes the root and the six children in field order and stores them without checks. Views
   * passed here directly, bypassing bind, get no existence check.
   */
  public LayoutReserveOnlyWechatUnableBinding(@NotNull ConstraintLayout rootView,
      @NotNull ImageView ivRecommend, @NotNull ImageView ivWechat, @NotNull TextView tvDescription,
      @NotNull TextView tvOpenWechatReminder, @NotNull View vDescriptionBackground,
      @NotNull View vSubmitBackground) {
    this.rootView = rootView;
    this.ivRecommend = ivRecommend;
    this.ivWechat = ivWechat;
    this.tvDescription = tvDescription;
    this.tvOpenWechatReminder = tvOpenWechatReminder;
    this.vDescriptionBackground = vDescriptionBackground;
    this.vSubmitBackground = vSubmitBackground;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutReserveOnlyWechatUnableBinding bind(@NotNull View rootView) {
    int id;
    // Each step sets id before searching, and a null result breaks out of this block at once. For
    // example, if iv_recommend and iv_wechat exist but tv_description does not, only three lookups
    // run and the message names tv_description.
    missingId: {
      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_open_wechat_reminder;
      TextView tvOpenWechatReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWechatReminder == null) {
        break missingId;
      }

      id = R.id.v_description_background;
      View vDescriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDescriptionBackground == null) {
        break missingId;
      }

      // This is the last of the six lookups. Passing it means every required child was found.
      id = R.id.v_submit_background;
      View vSubmitBackground = ViewBindings.findChildViewById(rootView, id);
      if (vSubmitBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. A root of another type throws
      // ClassCastException here rather than through the missing-ID path.
      return new LayoutReserveOnlyWechatUnableBinding((ConstraintLayout) rootView, ivRecommend,
          ivWechat, tvDescription, tvOpenWechatReminder, vDescriptionBackground,
          vSubmitBackground);
    }
    // getResourceName turns the numeric ID into its resource name. The failure is reported as a
    // NullPointerException, not as a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutReserveOnlyWechatUnableBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutReserveOnlyWechatUnableBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reserve_only_wechat_unable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
