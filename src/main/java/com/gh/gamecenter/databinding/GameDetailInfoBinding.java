/*
 * Binds the game_detail_info layout, a ConstraintLayout root that contains a title, a tips text, a
 * divider, a label row, a linear container and a RecyclerView. inflate loads the layout and
 * delegates to bind. bind looks the children up by id, aliases the root as containerWrapper, and
 * throws an exception naming the first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDetailInfoBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final LinearLayout container;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than from a
   * child lookup.
   */
  @NotNull
  public final ConstraintLayout containerWrapper;

  @NotNull
  public final View dividerView;

  @NotNull
  public final RecyclerView gameInfoRv;

  @NotNull
  public final LinearLayout labelsLl;

  @NotNull
  public final TextView tipsTv;

  @NotNull
  public final TextView titleTv;

  public GameDetailInfoBinding(@NotNull ConstraintLayout rootView,
      @NotNull LinearLayout container, @NotNull ConstraintLayout containerWrapper,
      @NotNull View dividerView, @NotNull RecyclerView gameInfoRv,
      @NotNull LinearLayout labelsLl, @NotNull TextView tipsTv, @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.containerWrapper = containerWrapper;
    this.dividerView = dividerView;
    this.gameInfoRv = gameInfoRv;
    this.labelsLl = labelsLl;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GameDetailInfoBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameDetailInfoBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, LayoutInflater uses it only to build layout parameters. Attaching
    // happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.game_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameDetailInfoBinding bind(@NotNull View rootView) {
    int id;
    // The lookups run in the order container, dividerView, gameInfoRv, labelsLl, tipsTv, titleTv.
    // The first null sets id and breaks out here, so later views are not checked.
    missingId: {
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      // Cast straight from the root, because findChildViewById searches only descendants and could
      // not find the root's own id. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout containerWrapper = (ConstraintLayout) rootView;

      // Kept as a plain View, so a view of any type with this id passes the check.
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
      if (dividerView == null) {
        id = R.id.dividerView;
        break missingId;
      }

      RecyclerView gameInfoRv = (RecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.gameInfoRv);
      if (gameInfoRv == null) {
        id = R.id.gameInfoRv;
        break missingId;
      }

      LinearLayout labelsLl = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.labelsLl);
      if (labelsLl == null) {
        id = R.id.labelsLl;
        break missingId;
      }

      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipsTv);
      if (tipsTv == null) {
        id = R.id.tipsTv;
        break missingId;
      }

      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
      if (titleTv == null) {
        id = R.id.titleTv;
        break missingId;
      }

      return new GameDetailInfoBinding((ConstraintLayout) rootView, container, containerWrapper,
          dividerView, gameInfoRv, labelsLl, tipsTv, titleTv);
    }
    // Turns the stored numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
