/*
 * Binds the large content card of the game detail layout. inflate builds the tree from
 * R.layout.layout_game_detail_content_card_large, and bind gathers a text view, a ViewPager2, a
 * SimpleDraweeView icon, a red-dot text view and a title, or throws an exception naming the first
 * missing id. The ConstraintLayout root also serves as cardContainer, so those two fields refer to
 * one object. The fields are final and set only through the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameDetailContentCardLargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final TextView redDotView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter names follow the layout ids while the fields do not: contentTv is stored as
   * contentView, contentVp as contentPager, iconIv as iconImage, redDotTv as redDotView and
   * titleTv as titleView.
   */
  public LayoutGameDetailContentCardLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView contentTv,
      @NonNull ViewPager2 contentVp, @NonNull SimpleDraweeView iconIv,
      @NonNull TextView redDotTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.contentView = contentTv;
    this.contentPager = contentVp;
    this.iconImage = iconIv;
    this.redDotView = redDotTv;
    this.titleView = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailContentCardLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailContentCardLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_detail_content_card_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailContentCardLargeBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    // Each lookup sets id before searching, so a break leaves id at the missing view. For example,
    // if iconIv and titleTv are both absent, the message names iconIv, because it is checked
    // first.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view report.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.contentTv;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.contentVp;
      // The ViewPager2 is found by id like any other child; the binding does not set up its
      // adapter.
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.iconIv;
      SimpleDraweeView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.redDotTv;
      TextView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new LayoutGameDetailContentCardLargeBinding((ConstraintLayout) rootView, cardContainer,
          contentView, contentPager, iconImage, redDotView, titleView);
    }
    // getResourceName turns the numeric id left by the failing lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
