/*
 * Inflates the game_upload_pic_item layout, or wraps one already inflated, and holds its
 * RelativeLayout root, an ImageView and a SimpleDraweeView in final fields. Both inflate overloads
 * pass the new root to bind. bind finds the two children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class GameUploadPicItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView picItemDelate;

  @NonNull
  public final SimpleDraweeView picItemIcon;

  public GameUploadPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView picItemDelate, @NonNull SimpleDraweeView picItemIcon) {
    this.rootView = rootView;
    this.picItemDelate = picItemDelate;
    this.picItemIcon = picItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameUploadPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameUploadPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent, because attach is false. addView
    // afterwards attaches it only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.game_upload_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameUploadPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both ids are absent, the error names pic_item_delate.
      // The icon lookup is only reached once that one succeeds.
      id = R.id.pic_item_delate;
      ImageView picItemDelate = ViewBindings.findChildViewById(rootView, id);
      if (picItemDelate == null) {
        break missingId;
      }

      id = R.id.pic_item_icon;
      SimpleDraweeView picItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (picItemIcon == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The cast requires the root to be a RelativeLayout.
      return new GameUploadPicItemBinding((RelativeLayout) rootView, picItemDelate, picItemIcon);
    }
    // The message combines a fixed prefix with the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
