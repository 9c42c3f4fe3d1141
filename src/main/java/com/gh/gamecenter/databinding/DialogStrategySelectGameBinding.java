/*
 * Inflates or wraps the strategy game selection dialog layout: a LinearLayout root with title and
 * description text views, an icon, a RelativeLayout holding a group of views, and a RecyclerView.
 * Either inflate overload passes the root to bind. bind finds the five children in declaration
 * order and builds the binding only when all are present. Otherwise it throws an exception naming
 * the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStrategySelectGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView dialogStrategySelectGameIcon;

  /**
   * This RelativeLayout is a child inside the tree, not the root; the root is the LinearLayout
   * held in root.
   */
  @NonNull
  public final RelativeLayout dialogStrategySelectGameRl;

  /**
   * Only the RecyclerView view is bound here; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView dialogStrategySelectGameRv;

  @NonNull
  public final TextView titleTv;

  public DialogStrategySelectGameBinding(@NonNull LinearLayout root, @NonNull TextView desTv,
      @NonNull ImageView dialogStrategySelectGameIcon,
      @NonNull RelativeLayout dialogStrategySelectGameRl,
      @NonNull RecyclerView dialogStrategySelectGameRv, @NonNull TextView titleTv) {
    this.root = root;
    this.desTv = desTv;
    this.dialogStrategySelectGameIcon = dialogStrategySelectGameIcon;
    this.dialogStrategySelectGameRl = dialogStrategySelectGameRl;
    this.dialogStrategySelectGameRv = dialogStrategySelectGameRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStrategySelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrategySelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Because the view is added by hand below,
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_strategy_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrategySelectGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.dialog_strategy_select_game_icon;
      ImageView dialogStrategySelectGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogStrategySelectGameIcon == null) {
        break missingId;
      }

      id = R.id.dialog_strategy_select_game_rl;
      // The generic lookup casts at assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException instead of reaching the missing-id branch; the
      // same applies to the RecyclerView below.
      RelativeLayout dialogStrategySelectGameRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogStrategySelectGameRl == null) {
        break missingId;
      }

      id = R.id.dialog_strategy_select_game_rv;
      RecyclerView dialogStrategySelectGameRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogStrategySelectGameRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, not the nested
      // RelativeLayout.
      return new DialogStrategySelectGameBinding((LinearLayout) rootView, desTv,
          dialogStrategySelectGameIcon, dialogStrategySelectGameRl, dialogStrategySelectGameRv,
          titleTv);
    }
    // For example, if desTv, the icon and the RelativeLayout are found but
    // dialog_strategy_select_game_rv is not, id still holds that RecyclerView id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
