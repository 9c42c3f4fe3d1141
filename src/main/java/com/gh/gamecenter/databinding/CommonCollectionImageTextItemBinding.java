/*
 * Gives typed access to the common_collection_image_text_item layout: an image, a link title and
 * two description texts under a ConstraintLayout root. Both inflate overloads inflate detached and
 * then call bind. bind resolves every child by id and only then builds the binding, so no field is
 * ever null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCollectionImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView commonCollectionImage;

  @NonNull
  public final TextView linkDes1;

  @NonNull
  public final TextView linkDes2;

  @NonNull
  public final TextView linkTitleTv;

  /**
   * Assigns the views with no checks. bind passes only views it has already found.
   */
  public CommonCollectionImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView commonCollectionImage, @NonNull TextView linkDes1,
      @NonNull TextView linkDes2, @NonNull TextView linkTitleTv) {
    this.rootView = rootView;
    this.commonCollectionImage = commonCollectionImage;
    this.linkDes1 = linkDes1;
    this.linkDes2 = linkDes2;
    this.linkTitleTv = linkTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollectionImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root can get layout params from it. Attaching happens next, and
    // only if asked.
    View root = inflater.inflate(R.layout.common_collection_image_text_item, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionImageTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.common_collection_image;
      SimpleDraweeView commonCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionImage == null) {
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

      // Requires a ConstraintLayout root. A different root type throws ClassCastException here.
      return new CommonCollectionImageTextItemBinding((ConstraintLayout) rootView,
          commonCollectionImage, linkDes1, linkDes2, linkTitleTv);
    }
    // Only the first missing view in lookup order is reported. If linkDes1 and linkTitleTv are
    // both absent, the message names linkDes1, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
