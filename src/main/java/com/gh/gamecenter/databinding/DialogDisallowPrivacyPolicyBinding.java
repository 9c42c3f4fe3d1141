/*
 * Holds the views of the dialog_disallow_privacy_policy layout: a ConstraintLayout root with back
 * and review text buttons, an icon, a LinearLayout container and two reserve content texts.
 * inflate produces the tree, and bind resolves the six children in field order and constructs the
 * binding. getRoot hands back the root that bind received.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDisallowPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView icon;

  /**
   * reserveContainer is looked up separately from the two reserve texts; bind does not check
   * whether they are nested inside it.
   */
  @NonNull
  public final LinearLayout reserveContainer;

  @NonNull
  public final TextView reserveContentHintTv;

  @NonNull
  public final TextView reserveContentTv;

  @NonNull
  public final TextView reviewButton;

  public DialogDisallowPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButton, @NonNull ImageView icon,
      @NonNull LinearLayout reserveContainer, @NonNull TextView reserveContentHintTv,
      @NonNull TextView reserveContentTv, @NonNull TextView reviewButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icon = icon;
    this.reserveContainer = reserveContainer;
    this.reserveContentHintTv = reserveContentHintTv;
    this.reserveContentTv = reserveContentTv;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisallowPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisallowPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_disallow_privacy_policy, parent, false);
    // When this is true, parent receives the root after inflation; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisallowPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all six checks: a null result breaks out with id
    // still set to the view just tried.
    missingId: {
      id = R.id.back_button;
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reserve_container;
      LinearLayout reserveContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reserveContainer == null) {
        break missingId;
      }

      id = R.id.reserve_content_hint_tv;
      TextView reserveContentHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserveContentHintTv == null) {
        break missingId;
      }

      id = R.id.reserve_content_tv;
      TextView reserveContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserveContentTv == null) {
        break missingId;
      }

      id = R.id.review_button;
      TextView reviewButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // Returned only when backButton, icon, reserveContainer, reserveContentHintTv,
      // reserveContentTv and reviewButton have all resolved.
      return new DialogDisallowPrivacyPolicyBinding((ConstraintLayout) rootView, backButton, icon,
          reserveContainer, reserveContentHintTv, reserveContentTv, reviewButton);
    }
    // If back_button is missing, the first check breaks at once and the message names back_button,
    // even when other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
