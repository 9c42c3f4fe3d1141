/*
 * Gives typed access to the views of the common_collection_detail_two_item_horizontal_custom
 * layout: an image inside a card, a mask view, and a title container holding a title text, all
 * under a ConstraintLayout root. Both inflate overloads end in bind, and bind can also be called
 * directly on a view that was inflated elsewhere. bind finds every child before the constructor
 * runs. Because all fields are final, a binding keeps the same views for its whole life.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCollectionDetailTwoItemHorizontalCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView commonCollectionImage;

  @NonNull
  public final CardView cvImageContainer;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views exactly as given, with no checks. bind calls this only after every lookup has
   * returned a non-null view.
   */
  public CommonCollectionDetailTwoItemHorizontalCustomBinding(
      @NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView commonCollectionImage,
      @NonNull CardView cvImageContainer, @NonNull View maskView,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonCollectionImage = commonCollectionImage;
    this.cvImageContainer = cvImageContainer;
    this.maskView = maskView;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollectionDetailTwoItemHorizontalCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionDetailTwoItemHorizontalCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.common_collection_detail_two_item_horizontal_custom, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionDetailTwoItemHorizontalCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.common_collection_image;
      SimpleDraweeView commonCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionImage == null) {
        break missingId;
      }

      id = R.id.cv_image_container;
      CardView cvImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvImageContainer == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type fails with
      // ClassCastException, and only after all five children have been found.
      return new CommonCollectionDetailTwoItemHorizontalCustomBinding((ConstraintLayout) rootView,
          commonCollectionImage, cvImageContainer, maskView, titleContainer, titleTv);
    }
    // id still holds the last id that was tried. For example, if titleContainer is absent, the
    // block is left with id = R.id.titleContainer, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
