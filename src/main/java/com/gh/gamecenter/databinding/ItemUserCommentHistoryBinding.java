/*
 * Binds the comment history item layout to an object with typed references to its LinearLayout
 * root and twelve children. These include TextViews, two ConstraintLayout groups, a plain View, a
 * GameIconView, a MaterialRatingBar, an ImageView, an ExpandTextView and a CheckedTextView.
 * inflate inflates the layout, optionally attaches it, and delegates to bind. bind resolves every
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Both ConstraintLayout groups are looked up as ordinary children, so the root stays the
 * only view not found by id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserCommentHistoryBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the two ConstraintLayout fields below, which are nested
   * children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bravimexScoreNumber;

  /**
   * This field and tvComment are separate children with different view classes, looked up by the
   * ids comment and tv_comment.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout commentInfo;

  /**
   * Typed as a plain View, so the layout may declare any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameInfo;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final MaterialRatingBar ratingStart;

  @NonNull
  public final ImageView scoreIcon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ExpandTextView tvComment;

  /**
   * A CheckedTextView, so besides text it carries a checked state that callers can read or toggle.
   */
  @NonNull
  public final CheckedTextView vote;

  public ItemUserCommentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bravimexScoreNumber, @NonNull TextView comment,
      @NonNull ConstraintLayout commentInfo, @NonNull View divider, @NonNull GameIconView gameIcon,
      @NonNull ConstraintLayout gameInfo, @NonNull TextView gameName,
      @NonNull MaterialRatingBar ratingStart, @NonNull ImageView scoreIcon,
      @NonNull TextView timeTv, @NonNull ExpandTextView tvComment, @NonNull CheckedTextView vote) {
    this.rootView = rootView;
    this.bravimexScoreNumber = bravimexScoreNumber;
    this.comment = comment;
    this.commentInfo = commentInfo;
    this.divider = divider;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameName = gameName;
    this.ratingStart = ratingStart;
    this.scoreIcon = scoreIcon;
    this.timeTv = timeTv;
    this.tvComment = tvComment;
    this.vote = vote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.item_user_comment_history, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCommentHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // The resource ids mostly use snake_case (bravimex_score_number, comment_info, game_icon)
    // while the fields use camelCase, so the exception message shows the layout id and not the
    // field name.
    missingId: {
      id = R.id.bravimex_score_number;
      TextView bravimexScoreNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bravimexScoreNumber == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_info;
      // Each cast assumes the layout declares that exact class under the id; a different class
      // fails with ClassCastException, not the missing-view exception.
      ConstraintLayout commentInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_info;
      ConstraintLayout gameInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.rating_start;
      // The rating bar is a custom MaterialRatingBar, so a stock RatingBar declared under this id
      // would fail the cast.
      MaterialRatingBar ratingStart = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingStart == null) {
        break missingId;
      }

      id = R.id.score_icon;
      ImageView scoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      // Unlike its neighbours this id is camelCase, so it must match the layout exactly as
      // written.
      id = R.id.timeTv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      ExpandTextView tvComment = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.vote;
      CheckedTextView vote = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException after
      // all twelve lookups succeeded.
      return new ItemUserCommentHistoryBinding((LinearLayout) rootView, bravimexScoreNumber, comment,
          commentInfo, divider, gameIcon, gameInfo, gameName, ratingStart, scoreIcon, timeTv,
          tvComment, vote);
    }
    // getResourceName gives the package:type/entry form, so a missing game_icon is reported with a
    // name ending in :id/game_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
