/*
 * Gives typed access to the common_collection_item_custom layout under a LinearLayout root. Its
 * nine children are an image container with an image and a mask, a title container and title, a
 * description, and a link title with two link descriptions. inflate creates the view detached,
 * optionally adds it to a parent, and finishes in bind. bind must find each child before the
 * binding exists, so a returned binding never holds null views. All fields are final and set only
 * in the constructor.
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

public final class CommonCollectionItemCustomBinding implements ViewBinding {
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
   * Copies each argument into its field without checking it. bind calls this only after all
   * lookups passed.
   */
  public CommonCollectionItemCustomBinding(@NonNull LinearLayout rootView,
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
  public static CommonCollectionItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here lets the inflater derive layout params for the root. attachToRoot
    // stays false so that adding is decided below.
    View root = inflater.inflate(R.layout.common_collection_item_custom, parent, false);
    // parent must not be null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionItemCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order of lookups decides which id a failure names. desTv is checked before titleTv, so
    // if both are missing only desTv is reported.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new CommonCollectionItemCustomBinding((LinearLayout) rootView, commonCollectionImage,
          desTv, imageContainer, linkDes1, linkDes2, linkTitleTv, maskView, titleContainer,
          titleTv);
    }
    // id is still the id of the lookup that failed. For example, a missing imageContainer leaves
    // id = R.id.imageContainer, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
