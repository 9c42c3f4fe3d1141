package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_collapsed_games; the constructor stores the given views without checks,
 * so only bind guarantees they came from that layout.
 */
public final class DialogCollapsedGamesBinding implements c_2 {
  @m0_2
  public final FrameLayout rootView;

  @m0_2
  public final ImageView closeIv;

  @m0_2
  public final RecyclerView gameRv;

  @m0_2
  public final TextView titleTv;

  public DialogCollapsedGamesBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView closeIv,
      @m0_2 RecyclerView gameRv, @m0_2 TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.gameRv = gameRv;
    this.titleTv = titleTv;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogCollapsedGamesBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogCollapsedGamesBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent's layout
    // params without adding the view.
    View root = inflater.inflate(R.layout.dialog_collapsed_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogCollapsedGamesBinding bind(@m0_2 View rootView) {
    int id;
    // Lookups run in field order; the first absent ID stops the block and later views are never
    // searched.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) d_2.a(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gameRv;
      RecyclerView gameRv = (RecyclerView) d_2.a(rootView, id);
      if (gameRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCollapsedGamesBinding((FrameLayout) rootView, closeIv, gameRv, titleTv);
    }
    // Reached only when a required view was absent; the exception names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
