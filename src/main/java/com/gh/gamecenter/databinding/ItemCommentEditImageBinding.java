/*
 * Binds the item_comment_edit_image layout to its ConstraintLayout root, a deleteBtn image and a
 * pictureView SimpleDraweeView. Both inflate overloads end in bind. bind finds the two children by
 * id, deleteBtn first, and either returns a binding with both set or throws naming the first
 * missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommentEditImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final SimpleDraweeView pictureView;

  public ItemCommentEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull SimpleDraweeView pictureView) {
    this.root = rootView;
    this.deleteBtn = deleteBtn;
    this.pictureView = pictureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes do not yield LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. That call is made on parent, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that lacks both children reports deleteBtn, because it is checked first and pictureView
   * is then never looked up.
   */
  @NonNull
  public static ItemCommentEditImageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.pictureView;
      SimpleDraweeView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCommentEditImageBinding((ConstraintLayout) rootView, deleteBtn, pictureView);
    }
    // The full package:type/entry name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
