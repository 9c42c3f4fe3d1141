/*
 * Binds the piece_special_trapezoid_left layout: a ConstraintLayout root whose children hintIv,
 * hintTv and titleIv are found by id. Inflating goes through bind, which resolves the three
 * children in order and throws with the resource name of the first one missing. Field names and
 * types match the center and right trapezoid bindings; only the layout resource differs.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceSpecialTrapezoidLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView titleIv;

  /**
   * Assigns the references unchecked; bind has already ensured that none of them is null.
   */
  public PieceSpecialTrapezoidLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hintIv, @NonNull TextView hintTv, @NonNull ImageView titleIv) {
    this.root = rootView;
    this.hintIv = hintIv;
    this.hintTv = hintTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceSpecialTrapezoidLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return PieceSpecialTrapezoidLeftBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSpecialTrapezoidLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root. The parent only lends
    // LayoutParams, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.piece_special_trapezoid_left, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceSpecialTrapezoidLeftBinding.bind(root);
  }

  @NonNull
  public static PieceSpecialTrapezoidLeftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // Children are resolved in constructor order. A missing hintIv is reported even if the later
      // ids are missing as well.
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

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PieceSpecialTrapezoidLeftBinding((ConstraintLayout) rootView, hintIv, hintTv,
          titleIv);
    }
    // Only a break reaches this point; the numeric id becomes its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
