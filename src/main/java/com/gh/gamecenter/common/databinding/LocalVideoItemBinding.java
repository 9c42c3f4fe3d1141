/*
 * Binds a ConstraintLayout video item from local_video_item with five required children: a check
 * image, a choose-count text, a duration text, a SimpleDraweeView preview and a preview mask
 * image. bind resolves them in that order using snake_case ids. Their fields are named differently
 * from both the ids and the constructor parameters; for example, field checkImage comes from id
 * check_image via parameter checkImageView. from and inflate create the view and hand it to bind.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LocalVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView chooseCount;

  @NonNull
  public final TextView duration;

  @NonNull
  public final SimpleDraweeView preview;

  @NonNull
  public final ImageView previewMask;

  /**
   * Arguments are positional. Swapping the two TextView parameters, chooseCountTv and durationTv,
   * would still compile but would put each view in the other's field.
   */
  public LocalVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull TextView chooseCountTv,
      @NonNull TextView durationTv, @NonNull SimpleDraweeView preview,
      @NonNull ImageView previewMask) {
    this.rootView = rootView;
    this.checkImage = checkImageView;
    this.chooseCount = chooseCountTv;
    this.duration = durationTv;
    this.preview = preview;
    this.previewMask = previewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalVideoItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in id.
    int id;
    // Five lookups share one id variable, and each assignment comes just before its lookup. A
    // missing preview_mask after four successful lookups therefore reports preview_mask, not an
    // earlier id.
    missingId: {
      id = R.id.check_image;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.choose_count;
      TextView chooseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountTv == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.preview;
      SimpleDraweeView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_mask;
      ImageView previewMask = ViewBindings.findChildViewById(rootView, id);
      if (previewMask == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException after
      // all five children were found.
      return new LocalVideoItemBinding((ConstraintLayout) rootView, checkImageView, chooseCountTv,
          durationTv, preview, previewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocalVideoItemBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the item view itself. A true attachToParent
    // then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.local_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
