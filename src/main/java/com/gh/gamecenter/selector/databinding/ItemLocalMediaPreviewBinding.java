/*
 * Binds the item_local_media_preview layout, whose root is a Gh_RelativeLayout holding a draggable
 * big image view, a frame container and a draggable video view. inflate creates the tree, and bind
 * checks the three children in order. It returns a binding only when all three exist and otherwise
 * throws with the first missing id.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.gh.gamecenter.common.view.DraggableBigImageView;
import com.gh.gamecenter.common.view.Gh_RelativeLayout;
import com.gh.gamecenter.feature.selector.widget.DraggablePreviewVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ItemLocalMediaPreviewBinding implements ViewBinding {
  @NonNull
  public final Gh_RelativeLayout rootView;

  @NonNull
  public final DraggableBigImageView bigImage;

  @NonNull
  public final FrameLayout itemFrameContainer;

  /**
   * Set from R.id.draggableVideoView, the last lookup in bind, so its id is reported only if both
   * earlier views were found.
   */
  @NonNull
  public final DraggablePreviewVideoView draggableVideoView;

  public ItemLocalMediaPreviewBinding(@NonNull Gh_RelativeLayout rootView,
      @NonNull DraggableBigImageView bigImage, @NonNull FrameLayout itemFrameContainer,
      @NonNull DraggablePreviewVideoView draggableVideoView) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.itemFrameContainer = itemFrameContainer;
    this.draggableVideoView = draggableVideoView;
  }

  @Override
  @NonNull
  public Gh_RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when it is not attached; when attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_local_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMediaPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bigImage;
      DraggableBigImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.itemFrameContainer;
      FrameLayout itemFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFrameContainer == null) {
        break missingId;
      }

      id = R.id.draggableVideoView;
      DraggablePreviewVideoView draggableVideoView = ViewBindings.findChildViewById(rootView, id);
      if (draggableVideoView == null) {
        break missingId;
      }

      return new ItemLocalMediaPreviewBinding((Gh_RelativeLayout) rootView, bigImage,
          itemFrameContainer, draggableVideoView);
    }
    // For a tree lacking the frame container, id is R.id.itemFrameContainer here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
