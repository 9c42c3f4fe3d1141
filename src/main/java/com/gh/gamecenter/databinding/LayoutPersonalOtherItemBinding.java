/*
 * Holds typed references to the eleven child views of layout_personal_other_item under a
 * constraint-layout root. They include text views, image views, a linear layout, a checkable image
 * view, an animation view and a plain view. The two inflate methods build the root and hand it to
 * bind. bind resolves every child by ID in a fixed order and returns a binding only when all
 * eleven exist. Every field is final and set once in the constructor, so a binding keeps pointing
 * at the views it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.resources.R;
import com.fenvifen.view.CheckableImageView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPersonalOtherItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView contentTv;

  @NotNull
  public final ImageView iconIv;

  @NotNull
  public final LinearLayout linearLayout;

  @NotNull
  public final TextView newVersionTv;

  /**
   * redDot is typed only as View, so just View methods are available on it without a cast.
   */
  @NotNull
  public final View redDot;

  @NotNull
  public final ImageView selectedIv;

  @NotNull
  public final CheckableImageView switchIv;

  @NotNull
  public final LottieAnimationView switchLottie;

  @NotNull
  public final TextView textMoreTv;

  @NotNull
  public final TextView tipsTv;

  @NotNull
  public final TextView titleTv;

  /**
   * Stores the supplied views as given and does no lookup or check of its own. The guarantee that
   * every field names a real child therefore comes from bind, not from this constructor.
   */
  public LayoutPersonalOtherItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView contentTv, @NotNull ImageView iconIv, @NotNull LinearLayout linearLayout,
      @NotNull TextView newVersionTv, @NotNull View redDot, @NotNull ImageView selectedIv,
      @NotNull CheckableImageView switchIv, @NotNull LottieAnimationView switchLottie,
      @NotNull TextView textMoreTv, @NotNull TextView tipsTv, @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.linearLayout = linearLayout;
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
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPersonalOtherItemBinding bind(@NotNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first absent view. With eleven required
    // views, the error names only the first missing one. For example, if both redDot and tipsTv
    // are absent, the message reports redDot and tipsTv is never searched.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      // The root is cast to ConstraintLayout without a check. A root of another type fails here
      // with ClassCastException rather than through the missing-ID path.
      return new LayoutPersonalOtherItemBinding((ConstraintLayout) rootView, contentTv, iconIv,
          linearLayout, newVersionTv, redDot, selectedIv, switchIv, switchLottie, textMoreTv, tipsTv,
          titleTv);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the message. The
    // exception type is NullPointerException even though it reports a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutPersonalOtherItemBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPersonalOtherItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params. The actual attach
    // happens below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
