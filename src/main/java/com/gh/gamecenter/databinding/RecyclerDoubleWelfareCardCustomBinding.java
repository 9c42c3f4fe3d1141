/*
 * Binds a double welfare card row: a ConstraintLayout root holding a title section and two cards.
 * Each of the three children is found as a plain View and wrapped in its own binding class right
 * after its null check, and both cards use GameDoubleWelfareCardCustomBinding. Title, left card
 * and right card are resolved in that order, and bind throws a NullPointerException naming the
 * first id that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerDoubleWelfareCardCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleCustomBinding layoutTitle;

  /**
   * The left and right fields share a binding type but wrap separate views, so changes through one
   * do not reach the other.
   */
  @NonNull
  public final GameDoubleWelfareCardCustomBinding leftCardView;

  @NonNull
  public final GameDoubleWelfareCardCustomBinding rightCardView;

  public RecyclerDoubleWelfareCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleCustomBinding layoutTitle,
      @NonNull GameDoubleWelfareCardCustomBinding leftCardView,
      @NonNull GameDoubleWelfareCardCustomBinding rightCardView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.leftCardView = leftCardView;
    this.rightCardView = rightCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDoubleWelfareCardCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDoubleWelfareCardCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root once. A true flag with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_double_welfare_card_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDoubleWelfareCardCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title binding is built before the cards are looked up, so if a card is missing, this
      // object is dropped when the exception is thrown.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.leftCardView;
      View leftCardView = ViewBindings.findChildViewById(rootView, id);
      if (leftCardView == null) {
        break missingId;
      }
      GameDoubleWelfareCardCustomBinding binding_leftCardView = GameDoubleWelfareCardCustomBinding.bind(leftCardView);

      id = R.id.rightCardView;
      View rightCardView = ViewBindings.findChildViewById(rootView, id);
      if (rightCardView == null) {
        break missingId;
      }
      // Each card view gets its own call to bind, which yields two separate binding objects.
      GameDoubleWelfareCardCustomBinding binding_rightCardView = GameDoubleWelfareCardCustomBinding.bind(rightCardView);

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // root type.
      return new RecyclerDoubleWelfareCardCustomBinding((ConstraintLayout) rootView,
          binding_layoutTitle, binding_leftCardView, binding_rightCardView);
    }
    // id holds whichever of layout_title, leftCardView or rightCardView failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
