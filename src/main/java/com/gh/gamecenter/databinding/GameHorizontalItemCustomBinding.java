/*
 * Gives typed access to the views of the game_horizontal_item_custom layout, with the same fields,
 * ids and lookup order as GameHorizontalItemBinding. Two types differ: lineContainer is a
 * FrameLayout instead of a ConstraintLayout, and the included row is still bound with
 * GameHorizontalSimpleItemBinding, not its custom counterpart. inflate builds the tree from the
 * custom layout and passes the root to bind. bind returns a fully filled binding or throws, naming
 * the first missing child.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameHorizontalItemCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstRemark;

  @NonNull
  public final ImageView firstRemarkBadge;

  @NonNull
  public final TextView gameRating;

  /**
   * A FrameLayout here, while GameHorizontalItemBinding types the same id as ConstraintLayout, so
   * code serving both bindings can only treat it as a shared supertype such as ViewGroup.
   */
  @NonNull
  public final FrameLayout lineContainer;

  @NonNull
  public final View remarkDot;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final TextView secondRemark;

  @NonNull
  public final GameHorizontalSimpleItemBinding simpleGameContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  public GameHorizontalItemCustomBinding(@NonNull ConstraintLayout root,
      @NonNull TextView firstRemark, @NonNull ImageView firstRemarkBadge,
      @NonNull TextView gameRating, @NonNull FrameLayout lineContainer, @NonNull View remarkDot,
      @NonNull View remarkLine, @NonNull TextView secondRemark,
      @NonNull GameHorizontalSimpleItemBinding simpleGameContainer,
      @NonNull ConstraintLayout topContainer) {
    this.root = root;
    this.firstRemark = firstRemark;
    this.firstRemarkBadge = firstRemarkBadge;
    this.gameRating = gameRating;
    this.lineContainer = lineContainer;
    this.remarkDot = remarkDot;
    this.remarkLine = remarkLine;
    this.secondRemark = secondRemark;
    this.simpleGameContainer = simpleGameContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameHorizontalItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHorizontalItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the non-custom inflate. attachToRoot stays false and
    // attaching is done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.game_horizontal_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHorizontalItemCustomBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.first_remark;
      TextView firstRemark = ViewBindings.findChildViewById(rootView, id);
      if (firstRemark == null) {
        break missingId;
      }

      id = R.id.first_remark_badge;
      ImageView firstRemarkBadge = ViewBindings.findChildViewById(rootView, id);
      if (firstRemarkBadge == null) {
        break missingId;
      }

      id = R.id.game_rating;
      TextView gameRating = ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      id = R.id.lineContainer;
      // findChildViewById is generic, so the assignment casts the found view. If the custom layout
      // put another type under lineContainer, this line would throw ClassCastException rather than
      // break out.
      FrameLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.remark_dot;
      View remarkDot = ViewBindings.findChildViewById(rootView, id);
      if (remarkDot == null) {
        break missingId;
      }

      id = R.id.remark_line;
      View remarkLine = ViewBindings.findChildViewById(rootView, id);
      if (remarkLine == null) {
        break missingId;
      }

      id = R.id.second_remark;
      TextView secondRemark = ViewBindings.findChildViewById(rootView, id);
      if (secondRemark == null) {
        break missingId;
      }

      id = R.id.simpleGameContainer;
      View simpleGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleGameContainer == null) {
        break missingId;
      }
      // The included row must pass GameHorizontalSimpleItemBinding's checks, including a
      // LinearLayout root and its five children. A miss there throws from that nested bind before
      // top_container is looked up.
      GameHorizontalSimpleItemBinding binding_simpleGameContainer = GameHorizontalSimpleItemBinding.bind(simpleGameContainer);

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new GameHorizontalItemCustomBinding((ConstraintLayout) rootView, firstRemark,
          firstRemarkBadge, gameRating, lineContainer, remarkDot, remarkLine, secondRemark,
          binding_simpleGameContainer, topContainer);
    }
    // Only reached through a break, when id still holds the lookup that returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
