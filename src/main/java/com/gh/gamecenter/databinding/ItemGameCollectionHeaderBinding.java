/*
 * Binds the item_game_collection_header layout under a ConstraintLayout root. It exposes a banner
 * area (a CardView, a RecyclerView and a ScaleIndicatorView), a Guideline, a hot-list card with
 * its image and text, and a tab name text. The fields are final and set once by the constructor,
 * which bind calls only after every child has been found. inflate and inflateWithoutParent both
 * end in bind, so each entry point enforces the same rule: the tree must contain all eight ids, or
 * a NullPointerException names the first missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.ScaleIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerCv;

  @NonNull
  public final ScaleIndicatorView bannerIndicator;

  @NonNull
  public final RecyclerView bannerRv;

  /**
   * The Guideline is kept as a field like any other child with an id, so bind requires it to be
   * present even though it only positions other views.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CardView hotListCv;

  @NonNull
  public final ImageView hotListIv;

  @NonNull
  public final TextView hotListTv;

  @NonNull
  public final TextView tabNameTv;

  public ItemGameCollectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerCv, @NonNull ScaleIndicatorView bannerIndicator,
      @NonNull RecyclerView bannerRv, @NonNull Guideline guideLine, @NonNull CardView hotListCv,
      @NonNull ImageView hotListIv, @NonNull TextView hotListTv, @NonNull TextView tabNameTv) {
    this.rootView = rootView;
    this.bannerCv = bannerCv;
    this.bannerIndicator = bannerIndicator;
    this.bannerRv = bannerRv;
    this.guideLine = guideLine;
    this.hotListCv = hotListCv;
    this.hotListIv = hotListIv;
    this.hotListTv = hotListTv;
    this.tabNameTv = tabNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionHeaderBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root itself, not the parent,
    // which is what bind needs. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.item_game_collection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the block exits at the first null. A layout that lacks both
      // hotListIv and tabNameTv therefore reports hotListIv.
      id = R.id.bannerCv;
      CardView bannerCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bannerCv == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      ScaleIndicatorView bannerIndicator = (ScaleIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerRv;
      RecyclerView bannerRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerRv == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.hotListCv;
      CardView hotListCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (hotListCv == null) {
        break missingId;
      }

      id = R.id.hotListIv;
      ImageView hotListIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotListIv == null) {
        break missingId;
      }

      id = R.id.hotListTv;
      TextView hotListTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotListTv == null) {
        break missingId;
      }

      id = R.id.tabNameTv;
      TextView tabNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      return new ItemGameCollectionHeaderBinding((ConstraintLayout) rootView, bannerCv,
          bannerIndicator, bannerRv, guideLine, hotListCv, hotListIv, hotListTv, tabNameTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
