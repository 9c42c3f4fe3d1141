/*
 * Binds the video_label_item layout, a ConstraintLayout with a title, a content text and the
 * selectedIv image, to typed fields. inflate inflates the layout and passes the root to bind. bind
 * finds the three children by id and throws a NullPointerException naming the first absent one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLabelItemBinding implements ViewBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout root;

  public VideoLabelItemBinding(@NonNull ConstraintLayout root, @NonNull TextView contentTv,
      @NonNull ImageView selectedIv, @NonNull TextView titleTv) {
    this.root = root;
    this.contentTv = contentTv;
    this.selectedIv = selectedIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoLabelItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order is contentTv, selectedIv, titleTv, so with selectedIv and titleTv both missing the
    // error names selectedIv.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoLabelItemBinding((ConstraintLayout) rootView, contentTv, selectedIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout width and height attributes give it no layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by addView below, not by the inflater, and a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.video_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
