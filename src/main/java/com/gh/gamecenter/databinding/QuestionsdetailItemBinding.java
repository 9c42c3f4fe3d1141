/*
 * Wraps the views of the questionsdetail_item layout in one object of typed, final fields so
 * callers reach them without their own lookups. Both inflate overloads end in bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up each required child by
 * resource id in a fixed order and calls the constructor only once every view is found. The first
 * id that is absent stops the search and is reported by a NullPointerException naming that
 * resource.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding reflects exactly the views
 * that bind found and never changes afterwards.
 */
public final class QuestionsdetailItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in
   * questionsdetailItemConstraintlayout too.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout questiondetailRelatedQuestionContainer;

  @NonNull
  public final TextView questiondetailRelatedQuestionCountTv;

  @NonNull
  public final LinearLayout questiondetailRelatedQuestionLinkContainer;

  @NonNull
  public final TextView questiondetailRelatedQuestionTitleTv;

  @NonNull
  public final TextView questionsdetailConcern;

  @NonNull
  public final RelativeLayout questionsdetailConcernContainer;

  @NonNull
  public final TextView questionsdetailConcernCount;

  @NonNull
  public final RelativeLayout questionsdetailConcernRl;

  @NonNull
  public final RelativeLayout questionsdetailInvite;

  @NonNull
  public final TextView questionsdetailItemAnswercount;

  /**
   * Not found by id: bind assigns the root view itself to this field, so it and rootView always
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout questionsdetailItemConstraintlayout;

  @NonNull
  public final FlexboxLayout questionsdetailItemTag;

  @NonNull
  public final HorizontalScrollView questionsdetailItemTagSv;

  @NonNull
  public final TextView questionsdetailItemTitle;

  @NonNull
  public final View questionsdetailLineCenter;

  @NonNull
  public final View questionsdetailLineTop;

  /**
   * Stores the arguments with no null checks, so calling it directly skips the guarantees that
   * bind gives about each view having been found.
   */
  public QuestionsdetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout questiondetailRelatedQuestionContainer,
      @NonNull TextView questiondetailRelatedQuestionCountTv,
      @NonNull LinearLayout questiondetailRelatedQuestionLinkContainer,
      @NonNull TextView questiondetailRelatedQuestionTitleTv,
      @NonNull TextView questionsdetailConcern,
      @NonNull RelativeLayout questionsdetailConcernContainer,
      @NonNull TextView questionsdetailConcernCount, @NonNull RelativeLayout questionsdetailConcernRl,
      @NonNull RelativeLayout questionsdetailInvite, @NonNull TextView questionsdetailItemAnswercount,
      @NonNull LinearLayout questionsdetailItemConstraintlayout,
      @NonNull FlexboxLayout questionsdetailItemTag,
      @NonNull HorizontalScrollView questionsdetailItemTagSv, @NonNull TextView questionsdetailItemTitle,
      @NonNull View questionsdetailLineCenter, @NonNull View questionsdetailLineTop) {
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
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static QuestionsdetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsdetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's own root rather than
    // the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.questionsdetail_item, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; attachToParent set to true requires a non-null parent, or
      // this call throws.
      parent.addView(root);
    }
    // If the layout lacks any required id, bind throws; an attached root then stays in the parent.
    return bind(root);
  }

  @NonNull
  public static QuestionsdetailItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the error path below reports.
    int id;
    // Labeled block: every failed lookup breaks to the single throw after it, so there is one
    // error path for all ids.
    missingId: {
      // Ids are checked in this order, so when several are absent only the first one in this
      // sequence appears in the message.
      id = R.id.questiondetail_related_question_container;
      // findChildViewById searches below the root; the cast expects a RelativeLayout, so a view of
      // another type under this id gives a ClassCastException instead of the missing-id error.
      RelativeLayout questiondetailRelatedQuestionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questiondetailRelatedQuestionContainer == null) {
        break missingId;
      }

      id = R.id.questiondetail_related_question_count_tv;
      TextView questiondetailRelatedQuestionCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questiondetailRelatedQuestionCountTv == null) {
        break missingId;
      }

      id = R.id.questiondetail_related_question_link_container;
      LinearLayout questiondetailRelatedQuestionLinkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questiondetailRelatedQuestionLinkContainer == null) {
        break missingId;
      }

      id = R.id.questiondetail_related_question_title_tv;
      TextView questiondetailRelatedQuestionTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questiondetailRelatedQuestionTitleTv == null) {
        break missingId;
      }

      id = R.id.questionsdetail_concern;
      TextView questionsdetailConcern = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailConcern == null) {
        break missingId;
      }

      id = R.id.questionsdetail_concern_container;
      RelativeLayout questionsdetailConcernContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailConcernContainer == null) {
        break missingId;
      }

      id = R.id.questionsdetail_concern_count;
      TextView questionsdetailConcernCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailConcernCount == null) {
        break missingId;
      }

      id = R.id.questionsdetail_concern_rl;
      RelativeLayout questionsdetailConcernRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailConcernRl == null) {
        break missingId;
      }

      id = R.id.questionsdetail_invite;
      RelativeLayout questionsdetailInvite = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailInvite == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_answercount;
      TextView questionsdetailItemAnswercount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemAnswercount == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with a ClassCastException even when all the earlier ids were found.
      LinearLayout questionsdetailItemConstraintlayout = (LinearLayout) rootView;

      id = R.id.questionsdetail_item_tag;
      FlexboxLayout questionsdetailItemTag = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemTag == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_tag_sv;
      HorizontalScrollView questionsdetailItemTagSv = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemTagSv == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_title;
      TextView questionsdetailItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemTitle == null) {
        break missingId;
      }

      id = R.id.questionsdetail_line_center;
      // A plain View needs no cast, so only the null check can fail for this id.
      View questionsdetailLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailLineCenter == null) {
        break missingId;
      }

      id = R.id.questionsdetail_line_top;
      View questionsdetailLineTop = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailLineTop == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so no partly filled binding can be built.
      return new QuestionsdetailItemBinding((LinearLayout) rootView,
          questiondetailRelatedQuestionContainer, questiondetailRelatedQuestionCountTv,
          questiondetailRelatedQuestionLinkContainer, questiondetailRelatedQuestionTitleTv,
          questionsdetailConcern, questionsdetailConcernContainer, questionsdetailConcernCount,
          questionsdetailConcernRl, questionsdetailInvite, questionsdetailItemAnswercount,
          questionsdetailItemConstraintlayout, questionsdetailItemTag, questionsdetailItemTagSv,
          questionsdetailItemTitle, questionsdetailLineCenter, questionsdetailLineTop);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view comes out as a NullPointerException, not a resource or cast exception, and
    // nothing has been constructed at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
