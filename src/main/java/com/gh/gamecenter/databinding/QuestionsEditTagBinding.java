/*
 * Gives typed access to the questions_edit_tag layout: a ConstraintLayout root with a
 * FlexboxLayout, a ScrollView, a RelativeLayout title container and four TextViews named title,
 * add, cancel and positive. Both inflate overloads feed the root into bind, which resolves all
 * seven children in a fixed order and throws on the first missing one, so a returned instance
 * never holds a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionsEditTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout questionsEditTag;

  @NonNull
  public final TextView questionsEditTagAdd;

  @NonNull
  public final TextView questionsEditTagCancel;

  @NonNull
  public final TextView questionsEditTagPositive;

  @NonNull
  public final ScrollView questionsEditTagSv;

  @NonNull
  public final TextView questionsEditTagTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  public QuestionsEditTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout questionsEditTag, @NonNull TextView questionsEditTagAdd,
      @NonNull TextView questionsEditTagCancel, @NonNull TextView questionsEditTagPositive,
      @NonNull ScrollView questionsEditTagSv, @NonNull TextView questionsEditTagTitle,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.questionsEditTag = questionsEditTag;
    this.questionsEditTagAdd = questionsEditTagAdd;
    this.questionsEditTagCancel = questionsEditTagCancel;
    this.questionsEditTagPositive = questionsEditTagPositive;
    this.questionsEditTagSv = questionsEditTagSv;
    this.questionsEditTagTitle = questionsEditTagTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params, for callers that place it in a
    // hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does so only when attachToParent is
    // true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.questions_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsEditTagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.questions_edit_tag;
      FlexboxLayout questionsEditTag = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTag == null) {
        break missingId;
      }

      id = R.id.questions_edit_tag_add;
      TextView questionsEditTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTagAdd == null) {
        break missingId;
      }

      id = R.id.questions_edit_tag_cancel;
      TextView questionsEditTagCancel = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTagCancel == null) {
        break missingId;
      }

      id = R.id.questions_edit_tag_positive;
      TextView questionsEditTagPositive = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTagPositive == null) {
        break missingId;
      }

      id = R.id.questions_edit_tag_sv;
      ScrollView questionsEditTagSv = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTagSv == null) {
        break missingId;
      }

      // Because checks stop at the first miss, a layout lacking both questions_edit_tag_title and
      // title_container reports only questions_edit_tag_title.
      id = R.id.questions_edit_tag_title;
      TextView questionsEditTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditTagTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // All seven children were found; the cast additionally requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new QuestionsEditTagBinding((ConstraintLayout) rootView, questionsEditTag,
          questionsEditTagAdd, questionsEditTagCancel, questionsEditTagPositive,
          questionsEditTagSv, questionsEditTagTitle, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, with a message such as Missing required
    // view with ID: package:id/questions_edit_tag_sv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
