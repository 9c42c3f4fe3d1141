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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the twelve child views of the item_user_comment_history layout under a LinearLayout root.
 */
public final class ItemUserCommentHistoryBinding implements c_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final TextView bravimexScoreNumber;

  @m0_2
  public final TextView comment;

  @m0_2
  public final ConstraintLayout commentInfo;

  @m0_2
  public final View divider;

  @m0_2
  public final GameIconView gameIcon;

  @m0_2
  public final ConstraintLayout gameInfo;

  @m0_2
  public final TextView gameName;

  @m0_2
  public final MaterialRatingBar ratingStart;

  @m0_2
  public final ImageView scoreIcon;

  @m0_2
  public final TextView timeTv;

  @m0_2
  public final ExpandTextView tvComment;

  @m0_2
  public final CheckedTextView vote;

  public ItemUserCommentHistoryBinding(@m0_2 LinearLayout rootView,
      @m0_2 TextView bravimexScoreNumber, @m0_2 TextView comment,
      @m0_2 ConstraintLayout commentInfo, @m0_2 View divider, @m0_2 GameIconView gameIcon,
      @m0_2 ConstraintLayout gameInfo, @m0_2 TextView gameName,
      @m0_2 MaterialRatingBar ratingStart, @m0_2 ImageView scoreIcon,
      @m0_2 TextView timeTv, @m0_2 ExpandTextView tvComment, @m0_2 CheckedTextView vote) {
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
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemUserCommentHistoryBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemUserCommentHistoryBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives this layout's root, which the LinearLayout
    // cast at the end relies on.
    View root = inflater.inflate(R.layout.item_user_comment_history, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemUserCommentHistoryBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Twelve lookups run in field order; the first null ends the block, and later ids are not
    // checked.
    missingId: {
      // Ids in this layout use underscore names while the fields use camel case, so renaming a
      // field does not change the id it binds.
      id = R.Id.bravimex_score_number;
      TextView bravimexScoreNumber = (TextView) d_2.a(rootView, id);
      if (bravimexScoreNumber == null) {
        break missingId;
      }

      id = R.Id.comment;
      TextView comment = (TextView) d_2.a(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.Id.comment_info;
      // commentInfo and gameInfo must both be ConstraintLayout; a different view type under these
      // ids throws ClassCastException, not the missing-view error.
      ConstraintLayout commentInfo = (ConstraintLayout) d_2.a(rootView, id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.Id.divider;
      // Any view type is accepted for the divider id.
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.Id.game_icon;
      GameIconView gameIcon = (GameIconView) d_2.a(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.Id.game_info;
      ConstraintLayout gameInfo = (ConstraintLayout) d_2.a(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.Id.game_name;
      TextView gameName = (TextView) d_2.a(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.Id.rating_start;
      MaterialRatingBar ratingStart = (MaterialRatingBar) d_2.a(rootView, id);
      if (ratingStart == null) {
        break missingId;
      }

      id = R.Id.score_icon;
      ImageView scoreIcon = (ImageView) d_2.a(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      // timeTv and vote keep their names unchanged, unlike most ids in this layout.
      id = R.Id.timeTv;
      TextView timeTv = (TextView) d_2.a(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.Id.tv_comment;
      ExpandTextView tvComment = (ExpandTextView) d_2.a(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.Id.vote;
      CheckedTextView vote = (CheckedTextView) d_2.a(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new ItemUserCommentHistoryBinding((LinearLayout) rootView, bravimexScoreNumber, comment,
          commentInfo, divider, gameIcon, gameInfo, gameName, ratingStart, scoreIcon, timeTv,
          tvComment, vote);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
