package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_disallow_privacy_policy; the back and review buttons are TextViews, so
 * layouts must declare them as TextView or a subclass.
 */
public final class DialogDisallowPrivacyPolicyBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView backButton;

  @m0_2
  public final ImageView icon;

  @m0_2
  public final LinearLayout reserveContainer;

  @m0_2
  public final TextView reserveContentHintTv;

  @m0_2
  public final TextView reserveContentTv;

  @m0_2
  public final TextView reviewButton;

  public DialogDisallowPrivacyPolicyBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView backButton, @m0_2 ImageView icon,
      @m0_2 LinearLayout reserveContainer, @m0_2 TextView reserveContentHintTv,
      @m0_2 TextView reserveContentTv, @m0_2 TextView reviewButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icon = icon;
    this.reserveContainer = reserveContainer;
    this.reserveContentHintTv = reserveContentHintTv;
    this.reserveContentTv = reserveContentTv;
    this.reviewButton = reviewButton;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogDisallowPrivacyPolicyBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogDisallowPrivacyPolicyBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_disallow_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogDisallowPrivacyPolicyBinding bind(@m0_2 View rootView) {
    int id;
    // Every lookup records its ID first, so a break leaves id pointing at the view that was
    // missing.
    missingId: {
      id = R.id.back_button;
      TextView backButton = (TextView) d_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reserve_container;
      LinearLayout reserveContainer = (LinearLayout) d_2.a(rootView, id);
      if (reserveContainer == null) {
        break missingId;
      }

      id = R.id.reserve_content_hint_tv;
      TextView reserveContentHintTv = (TextView) d_2.a(rootView, id);
      if (reserveContentHintTv == null) {
        break missingId;
      }

      id = R.id.reserve_content_tv;
      TextView reserveContentTv = (TextView) d_2.a(rootView, id);
      if (reserveContentTv == null) {
        break missingId;
      }

      id = R.id.review_button;
      TextView reviewButton = (TextView) d_2.a(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new DialogDisallowPrivacyPolicyBinding((ConstraintLayout) rootView, backButton, icon,
          reserveContainer, reserveContentHintTv, reserveContentTv, reviewButton);
    }
    // Only hit through a break; the thrown NullPointerException carries the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
