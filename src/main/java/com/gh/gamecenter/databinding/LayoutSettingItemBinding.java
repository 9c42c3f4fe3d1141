/*
 * Binds a ConstraintLayout-rooted settings row with nine required children: five text views, an
 * image view, a check image view, a Lottie animation view and a plain view. inflate builds the
 * tree and passes it to bind, which searches the children in declaration order. It stops at the
 * first absent id with a NullPointerException naming it; otherwise all ten views are kept as final
 * references.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.module.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView newVersionTv;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup; the other children
   * must match their declared class or the assignment throws ClassCastException.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final CheckableImageView switchIv;

  @NonNull
  public final LottieAnimationView switchLottie;

  @NonNull
  public final TextView textMoreTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  public LayoutSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView newVersionTv, @NonNull View redDot, @NonNull ImageView selectedIv,
      @NonNull CheckableImageView switchIv, @NonNull LottieAnimationView switchLottie,
      @NonNull TextView textMoreTv, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.newVersionTv = newVersionTv;
    this.redDot = redDot;
    this.selectedIv = selectedIv;
    this.switchIv = switchIv;
    this.switchLottie = switchLottie;
    this.textMoreTv = textMoreTv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the later addView attaches when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if contentTv and titleTv were both absent the message would name
      // contentTv, not the last one.
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.newVersionTv;
      TextView newVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTv == null) {
        break missingId;
      }

      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.switchIv;
      CheckableImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.switchLottie;
      LottieAnimationView switchLottie = ViewBindings.findChildViewById(rootView, id);
      if (switchLottie == null) {
        break missingId;
      }

      id = R.id.textMoreTv;
      TextView textMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (textMoreTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LayoutSettingItemBinding((ConstraintLayout) rootView, contentTv, newVersionTv,
          redDot, selectedIv, switchIv, switchLottie, textMoreTv, tipsTv, titleTv);
    }
    // id still holds the failing lookup, since each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
