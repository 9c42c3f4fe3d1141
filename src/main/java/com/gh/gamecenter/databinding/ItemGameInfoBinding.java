/*
 * Binds the item_game_info layout to its ConstraintLayout root, four TextViews and a divider view.
 * The inflate overloads build the tree and call bind. bind finds each child by ID in field order
 * and throws, naming the first missing one, if any lookup fails.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameInfoBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView action2Tv;

  @NotNull
  public final TextView actionTv;

  @NotNull
  public final View divider;

  @NotNull
  public final TextView infoTv;

  @NotNull
  public final TextView titleTv;

  public ItemGameInfoBinding(@NotNull ConstraintLayout rootView, @NotNull TextView action2Tv,
      @NotNull TextView actionTv, @NotNull View divider, @NotNull TextView infoTv,
      @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.action2Tv = action2Tv;
    this.actionTv = actionTv;
    this.divider = divider;
    this.infoTv = infoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameInfoBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameInfoBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new tree detached while letting a non-null parent set its layout params.
    // Attachment follows only on request, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameInfoBinding bind(@NotNull View rootView) {
    int id;
    // id is set before each search so the failure path below can report exactly which view was
    // absent. The first miss ends the block.
    missingId: {
      id = R.id.action2Tv;
      TextView action2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action2Tv == null) {
        break missingId;
      }

      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View with no cast, so any view type carrying this ID is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemGameInfoBinding((ConstraintLayout) rootView, action2Tv, actionTv, divider,
          infoTv, titleTv);
    }
    // Turns the stored ID into its resource name and throws. For example, a missing titleTv gives
    // a message ending in its id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
