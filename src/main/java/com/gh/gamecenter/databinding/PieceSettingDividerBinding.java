/*
 * Binds the piece_setting_divider layout: a LinearLayout root with one child of id divider,
 * exposed as the divider field. Inflation goes through bind, which throws with the resource name
 * when that child is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceSettingDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  public PieceSettingDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
    this.root = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceSettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return PieceSettingDividerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.piece_setting_divider, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceSettingDividerBinding.bind(root);
  }

  @NonNull
  public static PieceSettingDividerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider must sit below the root, not be the root itself, because the lookup searches
      // only children.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new PieceSettingDividerBinding((LinearLayout) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
