/*
 * Gives typed, final references to the root ConstraintLayout of the item_recommend_interest
 * layout, a plain background View and four TextViews. inflate builds the tree and passes it to
 * bind. bind resolves the five ids in order and calls the constructor only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendInterestBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final View backgroundView;

  @NotNull
  public final TextView interestTv;

  @NotNull
  public final TextView labelTv1;

  @NotNull
  public final TextView labelTv2;

  @NotNull
  public final TextView labelTv3;

  public ItemRecommendInterestBinding(@NotNull ConstraintLayout rootView,
      @NotNull View backgroundView, @NotNull TextView interestTv, @NotNull TextView labelTv1,
      @NotNull TextView labelTv2, @NotNull TextView labelTv3) {
    this.root = rootView;
    this.backgroundView = backgroundView;
    this.interestTv = interestTv;
    this.labelTv1 = labelTv1;
    this.labelTv2 = labelTv2;
    this.labelTv3 = labelTv3;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemRecommendInterestBinding inflate(@NotNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemRecommendInterestBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned rather than parent. Attaching is
    // done below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_recommend_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemRecommendInterestBinding bind(@NotNull View rootView) {
    int id;
    // id is reset before each lookup so a break reports the first gap. With backgroundView,
    // interestTv and labelTv1 present but labelTv2 missing, the error names labelTv2 and labelTv3
    // is never searched.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.interestTv;
      TextView interestTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interestTv == null) {
        break missingId;
      }

      id = R.id.labelTv1;
      TextView labelTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv1 == null) {
        break missingId;
      }

      id = R.id.labelTv2;
      TextView labelTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv2 == null) {
        break missingId;
      }

      id = R.id.labelTv3;
      TextView labelTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv3 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class gives ClassCastException
      // rather than the missing-view error.
      return new ItemRecommendInterestBinding((ConstraintLayout) rootView, backgroundView,
          interestTv, labelTv1, labelTv2, labelTv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
