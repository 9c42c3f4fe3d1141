/*
 * Binds the game_double_card_item_al_custom layout, a ConstraintLayout with a title section and
 * two cards. bind finds each included section by id and passes it to the matching nested bind. The
 * outer binding reaches the title's views through layoutTitle and each card's views through
 * leftCardView and rightCardView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDoubleCardItemAlCustomBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final LayoutTitleCustomBinding layoutTitle;

  @NotNull
  public final GameDoubleCardItemCustomBinding leftCardView;

  @NotNull
  public final GameDoubleCardItemCustomBinding rightCardView;

  public GameDoubleCardItemAlCustomBinding(@NotNull ConstraintLayout rootView,
      @NotNull LayoutTitleCustomBinding layoutTitle,
      @NotNull GameDoubleCardItemCustomBinding leftCardView,
      @NotNull GameDoubleCardItemCustomBinding rightCardView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.leftCardView = leftCardView;
    this.rightCardView = rightCardView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GameDoubleCardItemAlCustomBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameDoubleCardItemAlCustomBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The root joins it in the next
    // step when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game_double_card_item_al_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameDoubleCardItemAlCustomBinding bind(@NotNull View rootView) {
    int id;
    // Sections are resolved in the order layout_title, leftCardView, rightCardView. Each is bound
    // as soon as it is found, so an exception may come from a nested bind before a later section
    // is even looked up.
    missingId: {
      View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      View leftCardView = ViewBindings.findChildViewById(rootView, R.id.leftCardView);
      if (leftCardView == null) {
        id = R.id.leftCardView;
        break missingId;
      }
      // GameDoubleCardItemCustomBinding.bind treats the found view as a CardView and throws if any
      // of its own five looked-up children is missing.
      GameDoubleCardItemCustomBinding binding_leftCardView = GameDoubleCardItemCustomBinding.bind(leftCardView);

      View rightCardView = ViewBindings.findChildViewById(rootView, R.id.rightCardView);
      if (rightCardView == null) {
        id = R.id.rightCardView;
        break missingId;
      }
      GameDoubleCardItemCustomBinding binding_rightCardView = GameDoubleCardItemCustomBinding.bind(rightCardView);

      // Reached only after all three sections were found and bound. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new GameDoubleCardItemAlCustomBinding((ConstraintLayout) rootView,
          binding_layoutTitle, binding_leftCardView, binding_rightCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
