/*
 * Binds the item_comment_picture layout to its ConstraintLayout root and a single required child,
 * commentPicture. The inflate overloads inflate the layout, attach it to a parent only on request,
 * and call bind. bind returns a binding when commentPicture is found and otherwise throws, naming
 * that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommentPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView commentPicture;

  public ItemCommentPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView commentPicture) {
    this.root = rootView;
    this.commentPicture = commentPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so the only id the error can name is R.id.commentPicture.
   */
  @NonNull
  public static ItemCommentPictureBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.commentPicture;
      SimpleDraweeView commentPicture = ViewBindings.findChildViewById(rootView, id);
      if (commentPicture == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemCommentPictureBinding((ConstraintLayout) rootView, commentPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
