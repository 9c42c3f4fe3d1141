/*
 * Binds the game_double_card_item_al layout, a LinearLayout that holds two included card views.
 * bind finds each card by id and wraps it in its own GameDoubleCardItemBinding. The outer binding
 * then exposes each card's inner views through leftCardView and rightCardView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDoubleCardItemAlBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final GameDoubleCardItemBinding leftCardView;

  @NotNull
  public final GameDoubleCardItemBinding rightCardView;

  public GameDoubleCardItemAlBinding(@NotNull LinearLayout rootView,
      @NotNull GameDoubleCardItemBinding leftCardView,
      @NotNull GameDoubleCardItemBinding rightCardView) {
    this.rootView = rootView;
    this.leftCardView = leftCardView;
    this.rightCardView = rightCardView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GameDoubleCardItemAlBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameDoubleCardItemAlBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_double_card_item_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameDoubleCardItemAlBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      // The left card is looked up and bound before the right one is searched for. A missing view
      // inside the left card therefore throws from GameDoubleCardItemBinding.bind with that card's
      // missing id, even if rightCardView is also absent.
      View leftCardView = ViewBindings.findChildViewById(rootView, R.id.leftCardView);
      if (leftCardView == null) {
        id = R.id.leftCardView;
        break missingId;
      }
      // The nested bind casts the found view to CardView and checks its own children, so the
      // included layout must keep that root type.
      GameDoubleCardItemBinding binding_leftCardView = GameDoubleCardItemBinding.bind(leftCardView);

      View rightCardView = ViewBindings.findChildViewById(rootView, R.id.rightCardView);
      if (rightCardView == null) {
        id = R.id.rightCardView;
        break missingId;
      }
      GameDoubleCardItemBinding binding_rightCardView = GameDoubleCardItemBinding.bind(rightCardView);

      // Both cards were found here. The root must be a LinearLayout, or the cast throws.
      return new GameDoubleCardItemAlBinding((LinearLayout) rootView, binding_leftCardView,
          binding_rightCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
