/*
 * Binds the reusable toolbar layout: a RelativeLayout root with a Toolbar, a back button and its
 * container, two title texts with their containers, an action menu, an ad label and an avatar
 * image. Both inflate methods end in bind, which searches for ten children in a fixed order, takes
 * the root itself as normalToolbarContainer, and throws on the first view it cannot find. The
 * resulting object only holds references, and configuring those views is left to callers.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import com.gh.gamecenter.common.R;

public final class ReuseToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionMenuView actionMenuView;

  @NonNull
  public final TextView adLabelTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final TextView iconTitle;

  @NonNull
  public final LinearLayout iconTitleContainer;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final RelativeLayout normalToolbarContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final SimpleDraweeView userAvatar;

  /**
   * Takes twelve views in the same order as the fields, with no checks of its own; bind is what
   * ensures each argument was found.
   */
  public ReuseToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionMenuView actionMenuView, @NonNull TextView adLabelTv,
      @NonNull ImageView backBtn, @NonNull FrameLayout backContainer,
      @NonNull TextView iconTitle, @NonNull LinearLayout iconTitleContainer,
      @NonNull TextView normalTitle, @NonNull Toolbar normalToolbar,
      @NonNull RelativeLayout normalToolbarContainer, @NonNull ConstraintLayout titleContainer,
      @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.actionMenuView = actionMenuView;
    this.adLabelTv = adLabelTv;
    this.backBtn = backBtn;
    this.backContainer = backContainer;
    this.iconTitle = iconTitle;
    this.iconTitleContainer = iconTitleContainer;
    this.normalTitle = normalTitle;
    this.normalToolbar = normalToolbar;
    this.normalToolbarContainer = normalToolbarContainer;
    this.titleContainer = titleContainer;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater hand back the toolbar root rather than the parent,
    // so bind receives the right view. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reuse_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order of the class, and id is rewritten before each one, so the
    // throw below reports the first missing view. For example, if back_btn is absent,
    // action_menu_view and ad_label_tv succeed and the message names back_btn.
    missingId: {
      id = R.id.action_menu_view;
      ActionMenuView actionMenuView = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuView == null) {
        break missingId;
      }

      id = R.id.ad_label_tv;
      TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (adLabelTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_container;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.icon_title;
      TextView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.icon_title_container;
      LinearLayout iconTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleContainer == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.normal_toolbar;
      // The generic result of findChildViewById is assigned to the declared type. A view with this
      // id but another class fails here with ClassCastException, not at the throw below.
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      // Unlike its neighbours, this field is the root itself, so no id is set and a missing-view
      // report can never name it.
      RelativeLayout normalToolbarContainer = (RelativeLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new ReuseToolbarBinding((RelativeLayout) rootView, actionMenuView, adLabelTv, backBtn,
          backContainer, iconTitle, iconTitleContainer, normalTitle, normalToolbar,
          normalToolbarContainer, titleContainer, userAvatar);
    }
    // Reached only through a break, when id holds the id of the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
