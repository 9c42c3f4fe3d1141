/*
 * Binds the piece_special_download_tips_large layout: a FrameLayout root holding two ImageViews
 * and two TextViews with ids hintIv, hintTv, tipsTextIv and tipsTextTv. Inflation and binding
 * share one path, in which inflate builds the view tree and bind then looks up the four children
 * and stores them in final fields. The ids and field types match
 * PieceSpecialDownloadTipsSmallBinding, though each class inflates its own layout resource.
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

public final class PieceSpecialDownloadTipsLargeBinding implements ViewBinding {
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

  public PieceSpecialDownloadTipsLargeBinding(@NonNull FrameLayout rootView,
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
  public static PieceSpecialDownloadTipsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return PieceSpecialDownloadTipsLargeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSpecialDownloadTipsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not the parent. The parent only
    // lends LayoutParams.
    View root = inflater.inflate(R.layout.piece_special_download_tips_large, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceSpecialDownloadTipsLargeBinding.bind(root);
  }

  @NonNull
  public static PieceSpecialDownloadTipsLargeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // The four ids are checked in constructor order. If both hintIv and tipsTextTv are missing,
      // only hintIv is named in the exception.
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

      // The cast needs a FrameLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new PieceSpecialDownloadTipsLargeBinding((FrameLayout) rootView, hintIv, hintTv,
          tipsTextIv, tipsTextTv);
    }
    // Only a break reaches this point. getResourceName gives the full resource name of the first
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
