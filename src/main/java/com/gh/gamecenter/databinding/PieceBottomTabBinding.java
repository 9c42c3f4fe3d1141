/*
 * Keeps references to one bottom tab made of a CheckableImageView icon, a LottieAnimationView and
 * a CheckedTextView label inside a CheckableLinearLayout root, from the piece_bottom_tab layout.
 * inflate inflates the layout and calls bind, which finds the three children by id, in order, and
 * throws naming the first that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.feature.R;
import com.fenvifen.view.CheckableImageView;
import com.fenvifen.view.CheckableLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceBottomTabBinding implements ViewBinding {
  @NonNull
  public final CheckableLinearLayout root;

  @NonNull
  public final CheckableImageView tabIv;

  @NonNull
  public final LottieAnimationView tabLottie;

  @NonNull
  public final CheckedTextView tabTv;

  public PieceBottomTabBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableImageView tabIv, @NonNull LottieAnimationView tabLottie,
      @NonNull CheckedTextView tabTv) {
    this.root = rootView;
    this.tabIv = tabIv;
    this.tabLottie = tabLottie;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is tabIv, tabLottie, then tabTv. Example: if tabIv is missing, the exception
   * names tabIv and neither of the other two is searched.
   */
  @NonNull
  public static PieceBottomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabIv;
      CheckableImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tabLottie;
      LottieAnimationView tabLottie = ViewBindings.findChildViewById(rootView, id);
      if (tabLottie == null) {
        break missingId;
      }

      id = R.id.tabTv;
      CheckedTextView tabTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CheckableLinearLayout; any other root class
      // throws ClassCastException here, after all three children were found.
      return new PieceBottomTabBinding((CheckableLinearLayout) rootView, tabIv, tabLottie, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PieceBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView, before bind
   * runs.
   */
  @NonNull
  public static PieceBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
