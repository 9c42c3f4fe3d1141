/*
 * Wraps the item_game_upload_label layout, whose root is a ConstraintLayout holding a label text
 * view and an image view. inflate passes the new tree to bind. bind looks up the two ids in order
 * and throws naming the first one it cannot find; otherwise it hands both views to the
 * constructor, which only stores them.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameUploadLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView picDelIv;

  /**
   * Stores references unchecked; bind provides only non-null views.
   */
  public ItemGameUploadLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTv, @NonNull ImageView picDelIv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.picDelIv = picDelIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameUploadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameUploadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attachToParent true adds the view to it
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_upload_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameUploadLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // labelTv is checked before picDelIv, so when both are absent the error names labelTv.
      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.picDelIv;
      ImageView picDelIv = ViewBindings.findChildViewById(rootView, id);
      if (picDelIv == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast throws ClassCastException for any other
      // root class.
      return new ItemGameUploadLabelBinding((ConstraintLayout) rootView, labelTv, picDelIv);
    }
    // The failing id is turned into its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
