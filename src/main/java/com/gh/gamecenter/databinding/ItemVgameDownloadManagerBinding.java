/*
 * Binds the item_vgame_download_manager layout to an object with typed references to its root
 * ConstraintLayout and five children. Those are two TextViews, a DownloadButton, a GameIconView
 * and a CheckableImageView. inflate inflates the layout, attaches it only on request, and passes
 * the root to bind. bind looks up each child by id in declaration order and throws a
 * NullPointerException with the resource name of the first missing one. Every field is final and
 * non-null once construction succeeds.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVgameDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * Declared as the custom DownloadButton class, so the layout must use that class under this id
   * for the cast in bind to succeed.
   */
  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final GameIconView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * A CheckableImageView; the cast in bind requires exactly this class, or a subclass, in the
   * layout.
   */
  @NonNull
  public final CheckableImageView selectIv;

  public ItemVgameDownloadManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull DownloadButton downloadBtn, @NonNull GameIconView iconIv,
      @NonNull TextView nameTv, @NonNull CheckableImageView selectIv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVgameDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVgameDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.item_vgame_download_manager, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVgameDownloadManagerBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Lookups run descTv, downloadBtn, iconIv, nameTv, selectIv; if several are absent, only the
    // earliest in this order is named.
    missingId: {
      id = R.id.descTv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      // A view with this id but of a different class throws ClassCastException here rather than
      // the missing-view exception.
      DownloadButton downloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.iconIv;
      GameIconView iconIv = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      CheckableImageView selectIv = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even though every child was found.
      return new ItemVgameDownloadManagerBinding((ConstraintLayout) rootView, descTv, downloadBtn,
          iconIv, nameTv, selectIv);
    }
    // id holds the id of the failed lookup, because the block is left right after each null
    // result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
