/*
 * Binds the item_recommend_interest_footer layout, a ConstraintLayout root with a TextView and an
 * ImageView, to final fields. The one-argument inflate delegates with no parent, the
 * three-argument inflate creates the view tree, and bind fills the fields, so each inflate or bind
 * call yields a binding with both children set or throws.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ItemRecommendInterestFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView interestedGameTv;

  @NonNull
  public final ImageView recommendIv;

  public ItemRecommendInterestFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView interestedGameTv, @NonNull ImageView recommendIv) {
    this.rootView = rootView;
    this.interestedGameTv = interestedGameTv;
    this.recommendIv = recommendIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendInterestFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // keeps none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendInterestFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_interest_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendInterestFooterBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    // Lookups run in a fixed order, interestedGameTv then recommendIv, and the first one that
    // returns null ends the block; if both are missing only interestedGameTv is named.
    missingId: {
      id = R.id.interestedGameTv;
      TextView interestedGameTv = ViewBindings.findChildViewById(rootView, id);
      if (interestedGameTv == null) {
        break missingId;
      }

      id = R.id.recommendIv;
      ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a different root type fails here with a
      // ClassCastException.
      return new ItemRecommendInterestFooterBinding((ConstraintLayout) rootView, interestedGameTv,
          recommendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
