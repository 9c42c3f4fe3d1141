/*
 * Binds a LinearLayout-rooted layout with ten required children: five text views, two check image
 * views, two row containers and a ConstraintLayout. inflate builds the tree and hands it to bind,
 * which looks the children up one by one. It reassigns id before each lookup, so a break leaves id
 * on the view that failed. When all ten are found it returns a holder of final references;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.module.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutServersCalendarDetailNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addOrCancelRemind;

  @NonNull
  public final LinearLayout appRemind;

  @NonNull
  public final CheckableImageView appRemindCheckIv;

  @NonNull
  public final TextView appRemindTitle;

  @NonNull
  public final TextView noServerHint;

  @NonNull
  public final ConstraintLayout remindContainer;

  @NonNull
  public final TextView remindTitle;

  @NonNull
  public final LinearLayout wechatRemind;

  @NonNull
  public final CheckableImageView wechatRemindCheckIv;

  @NonNull
  public final TextView wechatRemindTitle;

  public LayoutServersCalendarDetailNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOrCancelRemind, @NonNull LinearLayout appRemind,
      @NonNull CheckableImageView appRemindCheckIv, @NonNull TextView appRemindTitle,
      @NonNull TextView noServerHint, @NonNull ConstraintLayout remindContainer,
      @NonNull TextView remindTitle, @NonNull LinearLayout wechatRemind,
      @NonNull CheckableImageView wechatRemindCheckIv, @NonNull TextView wechatRemindTitle) {
    this.rootView = rootView;
    this.addOrCancelRemind = addOrCancelRemind;
    this.appRemind = appRemind;
    this.appRemindCheckIv = appRemindCheckIv;
    this.appRemindTitle = appRemindTitle;
    this.noServerHint = noServerHint;
    this.remindContainer = remindContainer;
    this.remindTitle = remindTitle;
    this.wechatRemind = wechatRemind;
    this.wechatRemindCheckIv = wechatRemindCheckIv;
    this.wechatRemindTitle = wechatRemindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServersCalendarDetailNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no container layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServersCalendarDetailNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same attached
    // result while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.layout_servers_calendar_detail_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServersCalendarDetailNoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_or_cancel_remind;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      TextView addOrCancelRemind = ViewBindings.findChildViewById(rootView, id);
      if (addOrCancelRemind == null) {
        break missingId;
      }

      id = R.id.app_remind;
      LinearLayout appRemind = ViewBindings.findChildViewById(rootView, id);
      if (appRemind == null) {
        break missingId;
      }

      id = R.id.app_remind_check_iv;
      CheckableImageView appRemindCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (appRemindCheckIv == null) {
        break missingId;
      }

      id = R.id.app_remind_title;
      TextView appRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (appRemindTitle == null) {
        break missingId;
      }

      id = R.id.no_server_hint;
      TextView noServerHint = ViewBindings.findChildViewById(rootView, id);
      if (noServerHint == null) {
        break missingId;
      }

      id = R.id.remind_container;
      ConstraintLayout remindContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindContainer == null) {
        break missingId;
      }

      // Order matters for the error: if remind_title and wechat_remind are both absent, id is
      // still R.id.remind_title at the break, so only that name is reported.
      id = R.id.remind_title;
      TextView remindTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindTitle == null) {
        break missingId;
      }

      id = R.id.wechat_remind;
      LinearLayout wechatRemind = ViewBindings.findChildViewById(rootView, id);
      if (wechatRemind == null) {
        break missingId;
      }

      id = R.id.wechat_remind_check_iv;
      CheckableImageView wechatRemindCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (wechatRemindCheckIv == null) {
        break missingId;
      }

      id = R.id.wechat_remind_title;
      TextView wechatRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (wechatRemindTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast assumes a LinearLayout and throws
      // ClassCastException otherwise.
      return new LayoutServersCalendarDetailNoDataBinding((LinearLayout) rootView,
          addOrCancelRemind, appRemind, appRemindCheckIv, appRemindTitle, noServerHint,
          remindContainer, remindTitle, wechatRemind, wechatRemindCheckIv, wechatRemindTitle);
    }
    // getResourceName gives the id in package:type/entry form for the message, and itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
