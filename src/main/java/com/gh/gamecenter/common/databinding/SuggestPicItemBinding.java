/*
 * Gives typed access to a picture item layout: a ConstraintLayout root with an AppCompatImageView
 * and a SimpleDraweeView inside. Both inflate methods delegate to bind, which looks up the two
 * children in order and throws on the first absent one. Callers therefore receive either a fully
 * populated binding or an exception.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import com.gh.gamecenter.common.R;

public final class SuggestPicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView picItemDelate;

  @NonNull
  public final SimpleDraweeView picItemIcon;

  public SuggestPicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView picItemDelate, @NonNull SimpleDraweeView picItemIcon) {
    this.rootView = rootView;
    this.picItemDelate = picItemDelate;
    this.picItemIcon = picItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root, not the parent, reaches bind. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.suggest_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so the throw reports pic_item_delate when the first
      // search fails and pic_item_icon when only the second one does.
      id = R.id.pic_item_delate;
      AppCompatImageView picItemDelate = ViewBindings.findChildViewById(rootView, id);
      if (picItemDelate == null) {
        break missingId;
      }

      id = R.id.pic_item_icon;
      SimpleDraweeView picItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (picItemIcon == null) {
        break missingId;
      }

      return new SuggestPicItemBinding((ConstraintLayout) rootView, picItemDelate, picItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
