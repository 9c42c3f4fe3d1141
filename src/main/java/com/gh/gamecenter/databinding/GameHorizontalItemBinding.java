/*
 * Gives typed access to the views of the game_horizontal_item layout: a ConstraintLayout root
 * holding remark texts, a badge, a rating, a dot and a line, two inner containers and an included
 * simple game row. The inflate methods create the tree from that layout and call bind, which
 * checks the nine children in a fixed order. The included row is not kept as a view but handed to
 * GameHorizontalSimpleItemBinding.bind. This binding therefore owns a nested binding, and a
 * failure can come from either level.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameHorizontalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstRemark;

  @NonNull
  public final ImageView firstRemarkBadge;

  @NonNull
  public final TextView gameRating;

  @NonNull
  public final ConstraintLayout lineContainer;

  @NonNull
  public final View remarkDot;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final TextView secondRemark;

  /**
   * Nested binding for the included row; its getRoot is the very view found under
   * R.id.simpleGameContainer.
   */
  @NonNull
  public final GameHorizontalSimpleItemBinding simpleGameContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  public GameHorizontalItemBinding(@NonNull ConstraintLayout root, @NonNull TextView firstRemark,
      @NonNull ImageView firstRemarkBadge, @NonNull TextView gameRating,
      @NonNull ConstraintLayout lineContainer, @NonNull View remarkDot, @NonNull View remarkLine,
      @NonNull TextView secondRemark,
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
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflated root. Adding to it
    // happens below and throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.game_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHorizontalItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so the error always names the
      // earliest absent id in this sequence, even when several are gone.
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
      ConstraintLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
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
      // Binding happens before top_container is checked. A view missing inside the included row
      // makes the nested bind throw with that row's own id, and the top_container lookup is never
      // reached.
      GameHorizontalSimpleItemBinding binding_simpleGameContainer = GameHorizontalSimpleItemBinding.bind(simpleGameContainer);

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when every child was found; the root cast means this layout must have a
      // ConstraintLayout at its top.
      return new GameHorizontalItemBinding((ConstraintLayout) rootView, firstRemark,
          firstRemarkBadge, gameRating, lineContainer, remarkDot, remarkLine, secondRemark,
          binding_simpleGameContainer, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
