package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the three text views of the item_game_server_test_v2_time layout under a ConstraintLayout
 * root.
 */
public final class ItemGameServerTestV2TimeBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView bigTimeTv;

  @m0_2
  public final TextView gameCountTv;

  @m0_2
  public final TextView timeTv;

  public ItemGameServerTestV2TimeBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView bigTimeTv, @m0_2 TextView gameCountTv, @m0_2 TextView timeTv) {
    this.rootView = rootView;
    this.bigTimeTv = bigTimeTv;
    this.gameCountTv = gameCountTv;
    this.timeTv = timeTv;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemGameServerTestV2TimeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemGameServerTestV2TimeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it in the next step when
    // asked.
    View root = inflater.inflate(R.layout.item_game_server_test_v2_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bigTimeTv, gameCountTv and timeTv in that order and reports the first one missing by
   * its resource name.
   */
  @m0_2
  public static ItemGameServerTestV2TimeBinding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bigTimeTv;
      TextView bigTimeTv = d_2.a(rootView, id);
      if (bigTimeTv == null) {
        break missingId;
      }

      id = R.id.gameCountTv;
      TextView gameCountTv = d_2.a(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = d_2.a(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The layout root has to be a ConstraintLayout for this cast to succeed.
      return new ItemGameServerTestV2TimeBinding((ConstraintLayout) rootView, bigTimeTv,
          gameCountTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
