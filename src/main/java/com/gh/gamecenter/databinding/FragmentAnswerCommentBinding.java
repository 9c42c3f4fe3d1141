/*
 * Binds the views of the fragment_answer_comment layout into one object of typed final fields. The
 * inflate methods build the view tree and hand its root to bind. bind looks up each required child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Callers then reach the views through the fields, and getRoot gives the FrameLayout at the
 * top.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAnswerCommentBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final ImageView closeIv;

  @NotNull
  public final RelativeLayout container;

  @NotNull
  public final TextView dialogCountTv;

  @NotNull
  public final RelativeLayout titleContainer;

  @NotNull
  public final View titleDivider;

  /**
   * Stores each view under a shorter field name, for example answerCommentCloseIv becomes closeIv.
   * bind calls this only with views it has already checked for null.
   */
  public FragmentAnswerCommentBinding(@NotNull FrameLayout rootView,
      @NotNull ImageView answerCommentCloseIv, @NotNull RelativeLayout answerCommentContainer,
      @NotNull TextView answerCommentDialogCountTv,
      @NotNull RelativeLayout answerCommentTitleContainer, @NotNull View titleDivider) {
    this.root = rootView;
    this.closeIv = answerCommentCloseIv;
    this.container = answerCommentContainer;
    this.dialogCountTv = answerCommentDialogCountTv;
    this.titleContainer = answerCommentTitleContainer;
    this.titleDivider = titleDivider;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  @NotNull
  public static FragmentAnswerCommentBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentAnswerCommentBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return parent
    // instead of the layout's own root. The parent, when given, only supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_answer_comment, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentAnswerCommentBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. Only a
    // full run of lookups reaches the return inside it.
    missingId: {
      id = R.id.answer_comment_close_iv;
      ImageView answerCommentCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (answerCommentCloseIv == null) {
        break missingId;
      }

      id = R.id.answer_comment_container;
      RelativeLayout answerCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerCommentContainer == null) {
        break missingId;
      }

      id = R.id.answer_comment_dialog_count_tv;
      TextView answerCommentDialogCountTv = ViewBindings.findChildViewById(rootView, id);
      if (answerCommentDialogCountTv == null) {
        break missingId;
      }

      id = R.id.answer_comment_title_container;
      RelativeLayout answerCommentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerCommentTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentAnswerCommentBinding((FrameLayout) rootView, answerCommentCloseIv,
          answerCommentContainer, answerCommentDialogCountTv, answerCommentTitleContainer,
          titleDivider);
    }
    // Reached only by a break. If close_iv is found but answer_comment_container is not, id still
    // holds R.id.answer_comment_container, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
