/*
 * Gives typed access to the nine children of the common_collection_item layout under a
 * LinearLayout root. The children are an image container with an image and a mask, a title
 * container with a title, a description, and a link title with two link descriptions. inflate
 * always returns through bind, and bind can also wrap a view the caller inflated elsewhere. bind
 * fills every field before construction, so each public field is set once and never null. The
 * fields are final, so to point at new views a caller needs a new bind call.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCollectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView commonCollectionImage;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final TextView linkDes1;

  @NonNull
  public final TextView linkDes2;

  @NonNull
  public final TextView linkTitleTv;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Keeps the views as passed in. Nothing here checks that they belong to the same layout; bind
   * supplies views found under one root.
   */
  public CommonCollectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView commonCollectionImage, @NonNull TextView desTv,
      @NonNull ConstraintLayout imageContainer, @NonNull TextView linkDes1,
      @NonNull TextView linkDes2, @NonNull TextView linkTitleTv, @NonNull View maskView,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonCollectionImage = commonCollectionImage;
    this.desTv = desTv;
    this.imageContainer = imageContainer;
    this.linkDes1 = linkDes1;
    this.linkDes2 = linkDes2;
    this.linkTitleTv = linkTitleTv;
    this.maskView = maskView;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. parent, when given, only provides the layout params.
    View root = inflater.inflate(R.layout.common_collection_item, parent, false);
    // Requires a non-null parent when true. With a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order: image, desTv, imageContainer, linkDes1, linkDes2, linkTitleTv,
    // maskView, titleContainer, titleTv. The first one that is absent stops the rest.
    missingId: {
      id = R.id.common_collection_image;
      SimpleDraweeView commonCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionImage == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.linkDes1;
      TextView linkDes1 = ViewBindings.findChildViewById(rootView, id);
      if (linkDes1 == null) {
        break missingId;
      }

      id = R.id.linkDes2;
      TextView linkDes2 = ViewBindings.findChildViewById(rootView, id);
      if (linkDes2 == null) {
        break missingId;
      }

      id = R.id.linkTitleTv;
      TextView linkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTitleTv == null) {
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

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all nine lookups succeeded.
      return new CommonCollectionItemBinding((LinearLayout) rootView, commonCollectionImage, desTv,
          imageContainer, linkDes1, linkDes2, linkTitleTv, maskView, titleContainer, titleTv);
    }
    // getResourceName turns the stored id into a package:type/entry name. For example, if maskView
    // is missing, id equals R.id.maskView, and the thrown message names that id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
