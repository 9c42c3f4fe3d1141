/*
 * Wraps the small content-card layout in one object whose final fields give typed access to its
 * views. The layout is a ConstraintLayout root holding an icon image and two text views. Both
 * inflate methods end in bind, which looks up each child by id. The constructor only stores what
 * bind found, so every field is non-null once an instance exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameDetailContentCardSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself, not by looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final SimpleDraweeView iconIv;

  @NonNull
  public final TextView redDotTv;

  @NonNull
  public final TextView titleTv;

  public LayoutGameDetailContentCardSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull SimpleDraweeView iconIv,
      @NonNull TextView redDotTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.iconIv = iconIv;
    this.redDotTv = redDotTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailContentCardSmallBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailContentCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout's own root rather than parent,
    // and bind gets the view it expects; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_game_detail_content_card_small, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailContentCardSmallBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException first.
    ConstraintLayout cardContainer = (ConstraintLayout) rootView;

    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.iconIv;
      SimpleDraweeView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.redDotTv;
      TextView redDotTv = ViewBindings.findChildViewById(rootView, id);
      if (redDotTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutGameDetailContentCardSmallBinding((ConstraintLayout) rootView,
          cardContainer, iconIv, redDotTv, titleTv);
    }
    // Example: if iconIv is found but redDotTv is not, id still holds R.id.redDotTv, and the
    // message ends with its resource name in package:id/redDotTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
