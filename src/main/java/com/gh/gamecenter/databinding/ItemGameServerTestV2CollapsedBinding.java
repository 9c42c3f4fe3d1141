package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of the item_game_server_test_v2_collapsed layout; the root is a FrameLayout
 * holding three icon views and an expand label.
 */
public final class ItemGameServerTestV2CollapsedBinding implements c_2 {
  @m0_2
  public final FrameLayout rootView;

  @m0_2
  public final ConstraintLayout collapsedGameContainer;

  @m0_2
  public final TextView expandTv;

  @m0_2
  public final GameIconView gameIcon1;

  @m0_2
  public final GameIconView gameIcon2;

  @m0_2
  public final GameIconView gameIcon3;

  public ItemGameServerTestV2CollapsedBinding(@m0_2 FrameLayout rootView,
      @m0_2 ConstraintLayout collapsedGameContainer, @m0_2 TextView expandTv,
      @m0_2 GameIconView gameIcon1, @m0_2 GameIconView gameIcon2,
      @m0_2 GameIconView gameIcon3) {
    this.rootView = rootView;
    this.collapsedGameContainer = collapsedGameContainer;
    this.expandTv = expandTv;
    this.gameIcon1 = gameIcon1;
    this.gameIcon2 = gameIcon2;
    this.gameIcon3 = gameIcon3;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemGameServerTestV2CollapsedBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemGameServerTestV2CollapsedBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; attaching, if asked, happens in the next step so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_game_server_test_v2_collapsed, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five children are required; bind throws if any id is absent rather than leaving a field
   * null.
   */
  @m0_2
  public static ItemGameServerTestV2CollapsedBinding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.collapsedGameContainer;
      ConstraintLayout collapsedGameContainer = d_2.a(rootView, id);
      if (collapsedGameContainer == null) {
        break missingId;
      }

      id = R.id.expandTv;
      TextView expandTv = d_2.a(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.gameIcon1;
      GameIconView gameIcon1 = d_2.a(rootView, id);
      if (gameIcon1 == null) {
        break missingId;
      }

      id = R.id.gameIcon2;
      GameIconView gameIcon2 = d_2.a(rootView, id);
      if (gameIcon2 == null) {
        break missingId;
      }

      id = R.id.gameIcon3;
      GameIconView gameIcon3 = d_2.a(rootView, id);
      if (gameIcon3 == null) {
        break missingId;
      }

      // The root must be a FrameLayout in the layout, or this cast throws ClassCastException.
      return new ItemGameServerTestV2CollapsedBinding((FrameLayout) rootView,
          collapsedGameContainer, expandTv, gameIcon1, gameIcon2, gameIcon3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
