/*
 * Gives typed access to the seven child views of the avatar_item layout under a ConstraintLayout
 * root. Besides the check mark, these include a LinearLayout container and a second ImageView,
 * wearIv. inflate builds the tree and hands it to bind, which resolves the children by id in field
 * order. bind either returns a complete binding or throws with the first id it could not resolve.
 * The checkBorderView, checkIv, imageSdv and nameTv ids are the same ones
 * AvatarBackgroundItemBinding looks up, resolved here within this layout's own tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View checkBorderView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final SimpleDraweeView imageSdv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView wearIv;

  /**
   * Stores the root and the seven views without checks; going through bind is what ensures each
   * one was found.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull View checkBorderView,
      @NonNull ImageView checkIv, @NonNull LinearLayout container, @NonNull TextView descTv,
      @NonNull SimpleDraweeView imageSdv, @NonNull TextView nameTv, @NonNull ImageView wearIv) {
    this.root = rootView;
    this.checkBorderView = checkBorderView;
    this.checkIv = checkIv;
    this.container = container;
    this.descTv = descTv;
    this.imageSdv = imageSdv;
    this.nameTv = nameTv;
    this.wearIv = wearIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here. Whether the view joins parent is decided
    // by attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.checkBorderView;
      View checkBorderView = ViewBindings.findChildViewById(rootView, id);
      if (checkBorderView == null) {
        break missingId;
      }

      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // Declared as LinearLayout, so a container id bound to another view type throws
      // ClassCastException at this assignment rather than the missing-view exception.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.imageSdv;
      SimpleDraweeView imageSdv = ViewBindings.findChildViewById(rootView, id);
      if (imageSdv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.wearIv;
      ImageView wearIv = ViewBindings.findChildViewById(rootView, id);
      if (wearIv == null) {
        break missingId;
      }

      return new AvatarItemBinding((ConstraintLayout) rootView, checkBorderView, checkIv, container,
          descTv, imageSdv, nameTv, wearIv);
    }
    // Example: with wearIv absent but every other view present, id still holds R.id.wearIv and the
    // message ends in id/wearIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
