/*
 * Gives typed access to the views of the answer-detail skeleton layout. The inflate overloads
 * inflate R.layout.fragment_answer_detail_skeleton and pass the root to bind. bind looks up 23
 * required child views in a fixed order and stores them, together with the root, in final fields
 * through the constructor. If any lookup fails, bind throws with the resource name of the first
 * missing id, so the caller never receives a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the final view fields, so one instance always refers to the one view tree
 * it was bound from.
 */
public final class FragmentAnswerDetailSkeletonBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout before storing it here, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerContainer;

  @NonNull
  public final ScrollView answerDetailContent;

  @NonNull
  public final TextView answerDetailFollow;

  /**
   * Typed as plain View, so only View methods are reachable without a cast. The same holds for
   * answerDetailLine2, answerDetailRd, ivCollect, ivComment, ivShare, lineDivider and
   * questionsdetailLine.
   */
  @NonNull
  public final View answerDetailLine;

  @NonNull
  public final View answerDetailLine2;

  @NonNull
  public final View answerDetailRd;

  @NonNull
  public final TextView answerDetailTitle;

  @NonNull
  public final RelativeLayout answerDetailTitleContainer;

  @NonNull
  public final RelativeLayout answerDetailTitleRl;

  @NonNull
  public final RelativeLayout answerDetailUsericonContainer;

  @NonNull
  public final TextView answerDetailUsername;

  @NonNull
  public final RelativeLayout containerControl;

  @NonNull
  public final LinearLayout containerDislike;

  @NonNull
  public final LinearLayout containerLike;

  /**
   * Unlike ivLike and ivDislike, which are ImageView, this field and ivComment and ivShare are
   * declared as plain View.
   */
  @NonNull
  public final View ivCollect;

  @NonNull
  public final View ivComment;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final View ivShare;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout questionContent;

  @NonNull
  public final View questionsdetailLine;

  @NonNull
  public final TextView tvLike;

  /**
   * Stores its arguments without checking them. Only bind guarantees that each view was actually
   * found under the root, so a direct caller must supply real views itself.
   */
  public FragmentAnswerDetailSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerContainer, @NonNull ScrollView answerDetailContent,
      @NonNull TextView answerDetailFollow, @NonNull View answerDetailLine,
      @NonNull View answerDetailLine2, @NonNull View answerDetailRd,
      @NonNull TextView answerDetailTitle, @NonNull RelativeLayout answerDetailTitleContainer,
      @NonNull RelativeLayout answerDetailTitleRl,
      @NonNull RelativeLayout answerDetailUsericonContainer,
      @NonNull TextView answerDetailUsername, @NonNull RelativeLayout containerControl,
      @NonNull LinearLayout containerDislike, @NonNull LinearLayout containerLike,
      @NonNull View ivCollect, @NonNull View ivComment, @NonNull ImageView ivDislike,
      @NonNull ImageView ivLike, @NonNull View ivShare, @NonNull View lineDivider,
      @NonNull LinearLayout questionContent, @NonNull View questionsdetailLine,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.answerDetailContent = answerDetailContent;
    this.answerDetailFollow = answerDetailFollow;
    this.answerDetailLine = answerDetailLine;
    this.answerDetailLine2 = answerDetailLine2;
    this.answerDetailRd = answerDetailRd;
    this.answerDetailTitle = answerDetailTitle;
    this.answerDetailTitleContainer = answerDetailTitleContainer;
    this.answerDetailTitleRl = answerDetailTitleRl;
    this.answerDetailUsericonContainer = answerDetailUsericonContainer;
    this.answerDetailUsername = answerDetailUsername;
    this.containerControl = containerControl;
    this.containerDislike = containerDislike;
    this.containerLike = containerLike;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.lineDivider = lineDivider;
    this.questionContent = questionContent;
    this.questionsdetailLine = questionsdetailLine;
    this.tvLike = tvLike;
  }

  /**
   * Returns the stored root, the view that goes into a hierarchy or back to the host.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing true would make inflate return
    // the parent instead of the layout root, and bind could not treat that as the layout's root.
    View root = inflater.inflate(R.layout.fragment_answer_detail_skeleton, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerDetailSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed.
    // Only the return at the end leaves the block normally.
    missingId: {
      id = R.id.answer_container;
      // The cast assumes the view with this id is a RelativeLayout. Another widget type here
      // throws ClassCastException instead of the missing-view exception, and the same applies to
      // every cast lookup below.
      RelativeLayout answerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_content;
      ScrollView answerDetailContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailContent == null) {
        break missingId;
      }

      id = R.id.answer_detail_follow;
      TextView answerDetailFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailFollow == null) {
        break missingId;
      }

      id = R.id.answer_detail_line;
      View answerDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailLine == null) {
        break missingId;
      }

      id = R.id.answer_detail_line2;
      View answerDetailLine2 = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailLine2 == null) {
        break missingId;
      }

      id = R.id.answer_detail_Rd;
      View answerDetailRd = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailRd == null) {
        break missingId;
      }

      id = R.id.answer_detail_title;
      TextView answerDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailTitle == null) {
        break missingId;
      }

      id = R.id.answer_detail_title_container;
      RelativeLayout answerDetailTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailTitleContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_title_rl;
      RelativeLayout answerDetailTitleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailTitleRl == null) {
        break missingId;
      }

      id = R.id.answer_detail_usericon_container;
      RelativeLayout answerDetailUsericonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailUsericonContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_username;
      TextView answerDetailUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerDetailUsername == null) {
        break missingId;
      }

      id = R.id.container_control;
      RelativeLayout containerControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerControl == null) {
        break missingId;
      }

      id = R.id.container_dislike;
      LinearLayout containerDislike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDislike == null) {
        break missingId;
      }

      id = R.id.container_like;
      LinearLayout containerLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLike == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      View ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      View ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      View ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.question_content;
      LinearLayout questionContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.questionsdetail_line;
      View questionsdetailLine = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailLine == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have returned a view.
      return new FragmentAnswerDetailSkeletonBinding((RelativeLayout) rootView, answerContainer,
          answerDetailContent, answerDetailFollow, answerDetailLine, answerDetailLine2,
          answerDetailRd, answerDetailTitle, answerDetailTitleContainer, answerDetailTitleRl,
          answerDetailUsericonContainer, answerDetailUsername, containerControl, containerDislike,
          containerLike, ivCollect, ivComment, ivDislike, ivLike, ivShare, lineDivider,
          questionContent, questionsdetailLine, tvLike);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
