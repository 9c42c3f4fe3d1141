/*
 * Gives typed access to the four child views of the avatar_background_item layout under its
 * ConstraintLayout root. inflate produces the view tree and passes it to bind. bind looks the
 * children up by id and builds the instance only when all four exist; otherwise it throws with the
 * first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarBackgroundItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View checkBorderView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final SimpleDraweeView imageSdv;

  @NonNull
  public final TextView nameTv;

  /**
   * Takes the views in the order bind finds them. The fields are final, so each inflated tree
   * needs its own binding.
   */
  public AvatarBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View checkBorderView, @NonNull ImageView checkIv,
      @NonNull SimpleDraweeView imageSdv, @NonNull TextView nameTv) {
    this.root = rootView;
    this.checkBorderView = checkBorderView;
    this.checkIv = checkIv;
    this.imageSdv = imageSdv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the caller
    // decides whether to attach. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.avatar_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBackgroundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run border, check, image, name; if both the border and the name are missing, only
      // checkBorderView is reported.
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

      return new AvatarBackgroundItemBinding((ConstraintLayout) rootView, checkBorderView, checkIv,
          imageSdv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
