/*
 * Connects the dialog_alert_default layout to code through ten required views under a FrameLayout
 * root. They are title, content, hint and extra-content text, a ScrollView around the extra
 * content, cancel and confirm text, a close container, and two plain Views, centerDivider and
 * lineView. inflate creates the tree from the layout and bind checks each ID before constructing.
 * The public constructor can also be called directly with views already in hand.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class DialogAlertDefaultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Because this field is typed as plain View, bind checks only that a view with center_divider
   * exists, not what kind of widget it is.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView extraContentTv;

  /**
   * The lookup casts to ScrollView at the call site, so if extra_content_view names a different
   * widget type, bind fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ScrollView extraContentView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters follow the field order, with the root first. Anyone building a binding by hand must
   * match that order, because six of them are TextViews and the compiler cannot catch a swap.
   */
  public DialogAlertDefaultBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull View centerDivider, @NonNull RelativeLayout closeContainer,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView extraContentTv,
      @NonNull ScrollView extraContentView, @NonNull TextView hintTv, @NonNull View lineView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.centerDivider = centerDivider;
    this.closeContainer = closeContainer;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.extraContentTv = extraContentTv;
    this.extraContentView = extraContentView;
    this.hintTv = hintTv;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from cancel_tv to title_tv and halt at the first null, so a layout missing
    // both hint_tv and title_tv reports hint_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.center_divider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.extra_content_tv;
      TextView extraContentTv = ViewBindings.findChildViewById(rootView, id);
      if (extraContentTv == null) {
        break missingId;
      }

      id = R.id.extra_content_view;
      ScrollView extraContentView = ViewBindings.findChildViewById(rootView, id);
      if (extraContentView == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All ten views exist at this point; only the cast of the root to FrameLayout can still
      // fail.
      return new DialogAlertDefaultBinding((FrameLayout) rootView, cancelTv, centerDivider,
          closeContainer, confirmTv, contentTv, extraContentTv, extraContentView, hintTv, lineView,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAlertDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so this method alone decides whether
    // the root is added to parent.
    View root = inflater.inflate(R.layout.dialog_alert_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
