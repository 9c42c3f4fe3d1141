/*
 * Wraps the piece_ad_icp layout, whose only bound view is its ConstraintLayout root, because the
 * class declares no child fields. inflate inflates the layout and then calls bind, which does no
 * child lookups and only checks and casts the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class PieceAdIcpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public PieceAdIcpBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceAdIcpBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so a null root is the only failure reported by name; a root that
    // is not a ConstraintLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PieceAdIcpBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static PieceAdIcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceAdIcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_ad_icp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
