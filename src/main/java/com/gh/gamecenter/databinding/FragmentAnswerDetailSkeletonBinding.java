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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds every view that fragment_answer_detail_skeleton must contain, looked up once so callers
 * never search the tree again. All fields are final and set only by the constructor.
 */
public final class FragmentAnswerDetailSkeletonBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final RelativeLayout answerContainer;

  @m0_2
  public final ScrollView answerDetailContent;

  @m0_2
  public final TextView answerDetailFollow;

  @m0_2
  public final View answerDetailLine;

  @m0_2
  public final View answerDetailLine2;

  @m0_2
  public final View answerDetailRd;

  @m0_2
  public final TextView answerDetailTitle;

  @m0_2
  public final RelativeLayout answerDetailTitleContainer;

  @m0_2
  public final RelativeLayout answerDetailTitleRl;

  @m0_2
  public final RelativeLayout answerDetailUsericonContainer;

  @m0_2
  public final TextView answerDetailUsername;

  @m0_2
  public final RelativeLayout containerControl;

  @m0_2
  public final LinearLayout containerDislike;

  @m0_2
  public final LinearLayout containerLike;

  @m0_2
  public final View ivCollect;

  @m0_2
  public final View ivComment;

  @m0_2
  public final ImageView ivDislike;

  @m0_2
  public final ImageView ivLike;

  @m0_2
  public final View ivShare;

  @m0_2
  public final View lineDivider;

  @m0_2
  public final LinearLayout questionContent;

  @m0_2
  public final View questionsdetailLine;

  @m0_2
  public final TextView tvLike;

  /**
   * Takes views already found under rootView; the constructor itself does no lookup or checks, so
   * bind is the normal way to build one.
   */
  public FragmentAnswerDetailSkeletonBinding(@m0_2 RelativeLayout rootView,
      @m0_2 RelativeLayout answerContainer, @m0_2 ScrollView answerDetailContent,
      @m0_2 TextView answerDetailFollow, @m0_2 View answerDetailLine,
      @m0_2 View answerDetailLine2, @m0_2 View answerDetailRd,
      @m0_2 TextView answerDetailTitle, @m0_2 RelativeLayout answerDetailTitleContainer,
      @m0_2 RelativeLayout answerDetailTitleRl,
      @m0_2 RelativeLayout answerDetailUsericonContainer,
      @m0_2 TextView answerDetailUsername, @m0_2 RelativeLayout containerControl,
      @m0_2 LinearLayout containerDislike, @m0_2 LinearLayout containerLike,
      @m0_2 View ivCollect, @m0_2 View ivComment, @m0_2 ImageView ivDislike,
      @m0_2 ImageView ivLike, @m0_2 View ivShare, @m0_2 View lineDivider,
      @m0_2 LinearLayout questionContent, @m0_2 View questionsdetailLine,
      @m0_2 TextView tvLike) {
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

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentAnswerDetailSkeletonBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentAnswerDetailSkeletonBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so parent still supplies layout
    // params, and the view is added by hand below. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_answer_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root itself, so the returned object's getRoot is that view even after it
    // has been added to parent.
    return bind(root);
  }

  @m0_2
  public static FragmentAnswerDetailSkeletonBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before the null test, so on any break id names the view that was absent.
    // The order only decides which id is reported when several are missing.
    missingId: {
      id = R.id.answer_container;
      RelativeLayout answerContainer = (RelativeLayout) d_2.a(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_content;
      ScrollView answerDetailContent = (ScrollView) d_2.a(rootView, id);
      if (answerDetailContent == null) {
        break missingId;
      }

      id = R.id.answer_detail_follow;
      TextView answerDetailFollow = (TextView) d_2.a(rootView, id);
      if (answerDetailFollow == null) {
        break missingId;
      }

      id = R.id.answer_detail_line;
      View answerDetailLine = d_2.a(rootView, id);
      if (answerDetailLine == null) {
        break missingId;
      }

      id = R.id.answer_detail_line2;
      View answerDetailLine2 = d_2.a(rootView, id);
      if (answerDetailLine2 == null) {
        break missingId;
      }

      // The id here uses a capital letter; it must match the layout's spelling exactly or this
      // lookup fails every time.
      id = R.id.answer_detail_Rd;
      View answerDetailRd = d_2.a(rootView, id);
      if (answerDetailRd == null) {
        break missingId;
      }

      id = R.id.answer_detail_title;
      TextView answerDetailTitle = (TextView) d_2.a(rootView, id);
      if (answerDetailTitle == null) {
        break missingId;
      }

      id = R.id.answer_detail_title_container;
      RelativeLayout answerDetailTitleContainer = (RelativeLayout) d_2.a(rootView, id);
      if (answerDetailTitleContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_title_rl;
      RelativeLayout answerDetailTitleRl = (RelativeLayout) d_2.a(rootView, id);
      if (answerDetailTitleRl == null) {
        break missingId;
      }

      id = R.id.answer_detail_usericon_container;
      RelativeLayout answerDetailUsericonContainer = (RelativeLayout) d_2.a(rootView, id);
      if (answerDetailUsericonContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail_username;
      TextView answerDetailUsername = (TextView) d_2.a(rootView, id);
      if (answerDetailUsername == null) {
        break missingId;
      }

      id = R.id.container_control;
      RelativeLayout containerControl = (RelativeLayout) d_2.a(rootView, id);
      if (containerControl == null) {
        break missingId;
      }

      id = R.id.container_dislike;
      LinearLayout containerDislike = (LinearLayout) d_2.a(rootView, id);
      if (containerDislike == null) {
        break missingId;
      }

      id = R.id.container_like;
      LinearLayout containerLike = (LinearLayout) d_2.a(rootView, id);
      if (containerLike == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      View ivCollect = d_2.a(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      View ivComment = d_2.a(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = (ImageView) d_2.a(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) d_2.a(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      View ivShare = d_2.a(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = d_2.a(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.question_content;
      LinearLayout questionContent = (LinearLayout) d_2.a(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.questionsdetail_line;
      View questionsdetailLine = d_2.a(rootView, id);
      if (questionsdetailLine == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) d_2.a(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a RelativeLayout; binding another
      // view of a different class throws ClassCastException here, after all children were found.
      return new FragmentAnswerDetailSkeletonBinding((RelativeLayout) rootView, answerContainer,
          answerDetailContent, answerDetailFollow, answerDetailLine, answerDetailLine2,
          answerDetailRd, answerDetailTitle, answerDetailTitleContainer, answerDetailTitleRl,
          answerDetailUsericonContainer, answerDetailUsername, containerControl, containerDislike,
          containerLike, ivCollect, ivComment, ivDislike, ivLike, ivShare, lineDivider,
          questionContent, questionsdetailLine, tvLike);
    }
    // getResourceName turns the numeric id into its resource name for the message; the error is a
    // NullPointerException rather than a null return, so callers cannot get a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
