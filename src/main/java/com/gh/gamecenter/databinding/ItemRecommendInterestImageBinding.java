/*
 * Wraps the root of the item_recommend_interest_image layout, a ConstraintLayout with no child
 * views exposed, so the binding holds only the root. Inflation goes through bind, which checks for
 * null and casts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

public final class ItemRecommendInterestImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRecommendInterestImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendInterestImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendInterestImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_interest_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendInterestImageBinding bind(@NonNull View rootView) {
    // The only check made: with no child ids to look up, a null root throws NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById calls here, so any view passed in is accepted as long as it is a
    // ConstraintLayout.
    return new ItemRecommendInterestImageBinding((ConstraintLayout) rootView);
  }
}
