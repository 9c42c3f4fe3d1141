package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;
import com.google.android.flexbox.FlexboxLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds direct references to the views of the questionsdetail_item layout. Each field is non-null
 * once bind returns, so callers can use the fields without checking.
 */
public final class QuestionsdetailItemBinding implements c_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final RelativeLayout questiondetailRelatedQuestionContainer;

  @m0_2
  public final TextView questiondetailRelatedQuestionCountTv;

  @m0_2
  public final LinearLayout questiondetailRelatedQuestionLinkContainer;

  @m0_2
  public final TextView questiondetailRelatedQuestionTitleTv;

  @m0_2
  public final TextView questionsdetailConcern;

  @m0_2
  public final RelativeLayout questionsdetailConcernContainer;

  @m0_2
  public final TextView questionsdetailConcernCount;

  @m0_2
  public final RelativeLayout questionsdetailConcernRl;

  @m0_2
  public final RelativeLayout questionsdetailInvite;

  @m0_2
  public final TextView questionsdetailItemAnswercount;

  @m0_2
  public final LinearLayout questionsdetailItemConstraintlayout;

  @m0_2
  public final FlexboxLayout questionsdetailItemTag;

  @m0_2
  public final HorizontalScrollView questionsdetailItemTagSv;

  @m0_2
  public final TextView questionsdetailItemTitle;

  @m0_2
  public final View questionsdetailLineCenter;

  @m0_2
  public final View questionsdetailLineTop;

  /**
   * Stores the views as given. bind is the only place shown that finds them and checks them for
   * null.
   */
  public QuestionsdetailItemBinding(@m0_2 LinearLayout rootView,
      @m0_2 RelativeLayout questiondetailRelatedQuestionContainer,
      @m0_2 TextView questiondetailRelatedQuestionCountTv,
      @m0_2 LinearLayout questiondetailRelatedQuestionLinkContainer,
      @m0_2 TextView questiondetailRelatedQuestionTitleTv,
      @m0_2 TextView questionsdetailConcern,
      @m0_2 RelativeLayout questionsdetailConcernContainer,
      @m0_2 TextView questionsdetailConcernCount, @m0_2 RelativeLayout questionsdetailConcernRl,
      @m0_2 RelativeLayout questionsdetailInvite, @m0_2 TextView questionsdetailItemAnswercount,
      @m0_2 LinearLayout questionsdetailItemConstraintlayout,
      @m0_2 FlexboxLayout questionsdetailItemTag,
      @m0_2 HorizontalScrollView questionsdetailItemTagSv, @m0_2 TextView questionsdetailItemTitle,
      @m0_2 View questionsdetailLineCenter, @m0_2 View questionsdetailLineTop) {
    this.rootView = rootView;
    this.questiondetailRelatedQuestionContainer = questiondetailRelatedQuestionContainer;
    this.questiondetailRelatedQuestionCountTv = questiondetailRelatedQuestionCountTv;
    this.questiondetailRelatedQuestionLinkContainer = questiondetailRelatedQuestionLinkContainer;
    this.questiondetailRelatedQuestionTitleTv = questiondetailRelatedQuestionTitleTv;
    this.questionsdetailConcern = questionsdetailConcern;
    this.questionsdetailConcernContainer = questionsdetailConcernContainer;
    this.questionsdetailConcernCount = questionsdetailConcernCount;
    this.questionsdetailConcernRl = questionsdetailConcernRl;
    this.questionsdetailInvite = questionsdetailInvite;
    this.questionsdetailItemAnswercount = questionsdetailItemAnswercount;
    this.questionsdetailItemConstraintlayout = questionsdetailItemConstraintlayout;
    this.questionsdetailItemTag = questionsdetailItemTag;
    this.questionsdetailItemTagSv = questionsdetailItemTagSv;
    this.questionsdetailItemTitle = questionsdetailItemTitle;
    this.questionsdetailLineCenter = questionsdetailLineCenter;
    this.questionsdetailLineTop = questionsdetailLineTop;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container.
   */
  @m0_2
  public static QuestionsdetailItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static QuestionsdetailItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, even though it is not attached
    // yet.
    View root = inflater.inflate(R.layout.questionsdetail_item, parent, false);
    if (attachToParent) {
      // The layout is always inflated with attachToParent false and added here by hand, so bind
      // sees the layout's own root rather than the parent. A null parent with attachToParent true
      // throws a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static QuestionsdetailItemBinding bind(@m0_2 View rootView) {
    int id;
    // Every required view is looked up inside this labeled block. The first lookup that returns
    // null breaks out with id still holding that view's ID, so the error names exactly the first
    // missing view.
    missingId: {
      // The lookups run in field order. If several views are missing, only the first one reached
      // is reported.
      id = R.Id.questiondetail_related_question_container;
      RelativeLayout questiondetailRelatedQuestionContainer = (RelativeLayout) d_2.a(rootView, id);
      if (questiondetailRelatedQuestionContainer == null) {
        break missingId;
      }

      id = R.Id.questiondetail_related_question_count_tv;
      TextView questiondetailRelatedQuestionCountTv = (TextView) d_2.a(rootView, id);
      if (questiondetailRelatedQuestionCountTv == null) {
        break missingId;
      }

      id = R.Id.questiondetail_related_question_link_container;
      LinearLayout questiondetailRelatedQuestionLinkContainer = (LinearLayout) d_2.a(rootView, id);
      if (questiondetailRelatedQuestionLinkContainer == null) {
        break missingId;
      }

      id = R.Id.questiondetail_related_question_title_tv;
      TextView questiondetailRelatedQuestionTitleTv = (TextView) d_2.a(rootView, id);
      if (questiondetailRelatedQuestionTitleTv == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_concern;
      TextView questionsdetailConcern = (TextView) d_2.a(rootView, id);
      if (questionsdetailConcern == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_concern_container;
      RelativeLayout questionsdetailConcernContainer = (RelativeLayout) d_2.a(rootView, id);
      if (questionsdetailConcernContainer == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_concern_count;
      TextView questionsdetailConcernCount = (TextView) d_2.a(rootView, id);
      if (questionsdetailConcernCount == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_concern_rl;
      RelativeLayout questionsdetailConcernRl = (RelativeLayout) d_2.a(rootView, id);
      if (questionsdetailConcernRl == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_invite;
      RelativeLayout questionsdetailInvite = (RelativeLayout) d_2.a(rootView, id);
      if (questionsdetailInvite == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_item_answercount;
      TextView questionsdetailItemAnswercount = (TextView) d_2.a(rootView, id);
      if (questionsdetailItemAnswercount == null) {
        break missingId;
      }

      // This field is the root view itself cast to LinearLayout, not a child found by ID, so it
      // and rootView always refer to the same object. A root of any other type makes this cast
      // throw ClassCastException.
      LinearLayout questionsdetailItemConstraintlayout = (LinearLayout) rootView;

      id = R.Id.questionsdetail_item_tag;
      FlexboxLayout questionsdetailItemTag = (FlexboxLayout) d_2.a(rootView, id);
      if (questionsdetailItemTag == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_item_tag_sv;
      HorizontalScrollView questionsdetailItemTagSv = (HorizontalScrollView) d_2.a(rootView, id);
      if (questionsdetailItemTagSv == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_item_title;
      TextView questionsdetailItemTitle = (TextView) d_2.a(rootView, id);
      if (questionsdetailItemTitle == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_line_center;
      View questionsdetailLineCenter = d_2.a(rootView, id);
      if (questionsdetailLineCenter == null) {
        break missingId;
      }

      id = R.Id.questionsdetail_line_top;
      View questionsdetailLineTop = d_2.a(rootView, id);
      if (questionsdetailLineTop == null) {
        break missingId;
      }

      // This point is reached only when all sixteen lookups succeed. Arguments must stay in the
      // constructor's parameter order, because several neighbouring parameters share a type and
      // would still compile if swapped.
      return new QuestionsdetailItemBinding((LinearLayout) rootView,
          questiondetailRelatedQuestionContainer, questiondetailRelatedQuestionCountTv,
          questiondetailRelatedQuestionLinkContainer, questiondetailRelatedQuestionTitleTv,
          questionsdetailConcern, questionsdetailConcernContainer, questionsdetailConcernCount,
          questionsdetailConcernRl, questionsdetailInvite, questionsdetailItemAnswercount,
          questionsdetailItemConstraintlayout, questionsdetailItemTag, questionsdetailItemTagSv,
          questionsdetailItemTitle, questionsdetailLineCenter, questionsdetailLineTop);
    }
    // getResourceName throws Resources.NotFoundException if the ID does not belong to these
    // resources. The missing view is still reported as a NullPointerException, which matches the
    // exception type of the other binding classes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
