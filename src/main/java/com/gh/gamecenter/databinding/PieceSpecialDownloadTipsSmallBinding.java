/*
 * Binds the piece_special_download_tips_small layout: a FrameLayout root with two ImageViews and
 * two TextViews, found by ids hintIv, hintTv, tipsTextIv and tipsTextTv. The inflate overloads
 * create the tree and pass its root to bind, which resolves the four children and stores them in
 * final fields. The ids and field types are the same as in PieceSpecialDownloadTipsLargeBinding;
 * only the inflated layout resource differs.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceSpecialDownloadTipsSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView tipsTextIv;

  @NonNull
  public final TextView tipsTextTv;

  public PieceSpecialDownloadTipsSmallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hintIv, @NonNull TextView hintTv, @NonNull ImageView tipsTextIv,
      @NonNull TextView tipsTextTv) {
    this.root = rootView;
    this.hintIv = hintIv;
    this.hintTv = hintTv;
    this.tipsTextIv = tipsTextIv;
    this.tipsTextTv = tipsTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceSpecialDownloadTipsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return PieceSpecialDownloadTipsSmallBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSpecialDownloadTipsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the value returned is the layout root; the parent contributes
    // only LayoutParams.
    View root = inflater.inflate(R.layout.piece_special_download_tips_small, parent, false);
    // attachToParent true with a null parent fails, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceSpecialDownloadTipsSmallBinding.bind(root);
  }

  @NonNull
  public static PieceSpecialDownloadTipsSmallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // Children are resolved in constructor order, and the first one not found stops the search.
      // With tipsTextIv and tipsTextTv both absent, the error names tipsTextIv.
      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.tipsTextIv;
      ImageView tipsTextIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextIv == null) {
        break missingId;
      }

      id = R.id.tipsTextTv;
      TextView tipsTextTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PieceSpecialDownloadTipsSmallBinding((FrameLayout) rootView, hintIv, hintTv,
          tipsTextIv, tipsTextTv);
    }
    // Converts the id of the first missing view into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
