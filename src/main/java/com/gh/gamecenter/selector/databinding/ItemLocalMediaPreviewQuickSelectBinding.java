/*
 * Binds the item_local_media_preview_quick_select layout, a FrameLayout root with a mask view and
 * a thumbnail image drawn by a SimpleDraweeView. bind checks the mask first and the thumbnail
 * second. It then builds the binding or throws naming whichever id was missing first.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ItemLocalMediaPreviewQuickSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class placed at R.id.maskView passes bind.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final SimpleDraweeView thumbnailImage;

  public ItemLocalMediaPreviewQuickSelectBinding(@NonNull FrameLayout rootView,
      @NonNull View maskView, @NonNull SimpleDraweeView thumbnailImage) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMediaPreviewQuickSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMediaPreviewQuickSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the flag check below decides, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_local_media_preview_quick_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMediaPreviewQuickSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      return new ItemLocalMediaPreviewQuickSelectBinding((FrameLayout) rootView, maskView,
          thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
