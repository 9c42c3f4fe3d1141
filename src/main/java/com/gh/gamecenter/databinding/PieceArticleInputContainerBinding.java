/*
 * Keeps references to the bottom action bar views of the piece_article_input_container layout:
 * comment, like, share and star icons with their labels, plus reply, answer, invite, sticker,
 * image, emoji and vote controls. bind resolves 22 children by id in one fixed sequence and takes
 * bottomContainer from the root itself, so bottomContainer and root are the same object. If any
 * lookup returns null, bind throws with that id's resource name, so a constructed instance always
 * has every field set. inflate inflates the layout and then calls bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceArticleInputContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bottomCommentIv;

  @NonNull
  public final TextView bottomCommentTv;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView bottomLikeIv;

  @NonNull
  public final TextView bottomLikeTv;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility also shows or hides those views together.
   */
  @NonNull
  public final Group bottomShareGroup;

  @NonNull
  public final ImageView bottomShareIv;

  @NonNull
  public final TextView bottomShareTv;

  @NonNull
  public final ImageView bottomStarIv;

  @NonNull
  public final TextView bottomStarTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView replyTv;

  /**
   * Fields typed as plain View expose only View methods, so callers must cast to reach the API of
   * the view's actual class.
   */
  @NonNull
  public final View answerContainer;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final View replyButton;

  @NonNull
  public final View stickerBtn;

  @NonNull
  public final View imageBtn;

  @NonNull
  public final View emojiBtn;

  @NonNull
  public final View voteBtn;

  @NonNull
  public final View gameTagView;

  @NonNull
  public final View hintView;

  /**
   * Arguments are assigned by position, and many share the type View or TextView. Reordering them
   * here or in bind's call still compiles but puts views into the wrong fields.
   */
  public PieceArticleInputContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomCommentIv, @NonNull TextView bottomCommentTv,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView bottomLikeIv,
      @NonNull TextView bottomLikeTv, @NonNull Group bottomShareGroup,
      @NonNull ImageView bottomShareIv, @NonNull TextView bottomShareTv,
      @NonNull ImageView bottomStarIv, @NonNull TextView bottomStarTv, @NonNull View divider,
      @NonNull TextView replyTv, @NonNull View answerContainer, @NonNull TextView answerTv,
      @NonNull ImageView inviteIcon, @NonNull TextView inviteTv, @NonNull View replyButton,
      @NonNull View stickerBtn, @NonNull View imageBtn, @NonNull View emojiBtn, @NonNull View voteBtn,
      @NonNull View gameTagView, @NonNull View hintView) {
    this.root = rootView;
    this.bottomCommentIv = bottomCommentIv;
    this.bottomCommentTv = bottomCommentTv;
    this.bottomContainer = bottomContainer;
    this.bottomLikeIv = bottomLikeIv;
    this.bottomLikeTv = bottomLikeTv;
    this.bottomShareGroup = bottomShareGroup;
    this.bottomShareIv = bottomShareIv;
    this.bottomShareTv = bottomShareTv;
    this.bottomStarIv = bottomStarIv;
    this.bottomStarTv = bottomStarTv;
    this.divider = divider;
    this.replyTv = replyTv;
    this.answerContainer = answerContainer;
    this.answerTv = answerTv;
    this.inviteIcon = inviteIcon;
    this.inviteTv = inviteTv;
    this.replyButton = replyButton;
    this.stickerBtn = stickerBtn;
    this.imageBtn = imageBtn;
    this.emojiBtn = emojiBtn;
    this.voteBtn = voteBtn;
    this.gameTagView = gameTagView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step sets id and then searches, so on a null result id names the child that failed.
   * Example: if every view through bottomLikeTv is present but bottomShareGroup is missing, the
   * exception names bottomShareGroup, and the remaining 16 lookups never run.
   */
  @NonNull
  public static PieceArticleInputContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCommentIv;
      ImageView bottomCommentIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentIv == null) {
        break missingId;
      }

      id = R.id.bottomCommentTv;
      TextView bottomCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentTv == null) {
        break missingId;
      }

      // This step does no search and leaves id unchanged, because the root itself is the
      // container. Only the cast here can fail, with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout bottomContainer = (ConstraintLayout) rootView;

      id = R.id.bottomLikeIv;
      ImageView bottomLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLikeIv == null) {
        break missingId;
      }

      id = R.id.bottomLikeTv;
      TextView bottomLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLikeTv == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of a different class fails with
      // ClassCastException on assignment, not with the missing-id exception.
      id = R.id.bottomShareGroup;
      Group bottomShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomShareGroup == null) {
        break missingId;
      }

      id = R.id.bottomShareIv;
      ImageView bottomShareIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomShareIv == null) {
        break missingId;
      }

      id = R.id.bottomShareTv;
      TextView bottomShareTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomShareTv == null) {
        break missingId;
      }

      id = R.id.bottomStarIv;
      ImageView bottomStarIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomStarIv == null) {
        break missingId;
      }

      id = R.id.bottomStarTv;
      TextView bottomStarTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomStarTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.replyTv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      View answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answerTv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.inviteIcon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.inviteTv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.replyButton;
      View replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.stickerBtn;
      View stickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerBtn == null) {
        break missingId;
      }

      id = R.id.imageBtn;
      View imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.emojiBtn;
      View emojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiBtn == null) {
        break missingId;
      }

      id = R.id.voteBtn;
      View voteBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteBtn == null) {
        break missingId;
      }

      id = R.id.gameTagView;
      View gameTagView = ViewBindings.findChildViewById(rootView, id);
      if (gameTagView == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, as root and as bottomContainer. The argument list
      // mirrors the constructor's parameter order exactly.
      return new PieceArticleInputContainerBinding((ConstraintLayout) rootView, bottomCommentIv,
          bottomCommentTv, bottomContainer, bottomLikeIv, bottomLikeTv, bottomShareGroup,
          bottomShareIv, bottomShareTv, bottomStarIv, bottomStarTv, divider, replyTv, answerContainer,
          answerTv, inviteIcon, inviteTv, replyButton, stickerBtn, imageBtn, emojiBtn, voteBtn,
          gameTagView, hintView);
    }
    // Only reached through a break, so id always holds the last id assigned before the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PieceArticleInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the parent's layout parameters without attaching.
   * Attachment, when requested, goes through addView and requires parent to be non-null.
   */
  @NonNull
  public static PieceArticleInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_article_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
