/*
 * Gives typed access to one question_edit_title_search_item row: a ConstraintLayout root holding
 * two TextViews and a plain View. Inflate creates the row and bind resolves its three children by
 * ID, throwing when any is absent, so a returned instance always has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionEditTitleSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView questionsEditIndexAnswerCount;

  @NonNull
  public final View questionsEditIndexLine;

  @NonNull
  public final TextView questionsEditIndexTitle;

  public QuestionEditTitleSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionsEditIndexAnswerCount, @NonNull View questionsEditIndexLine,
      @NonNull TextView questionsEditIndexTitle) {
    this.rootView = rootView;
    this.questionsEditIndexAnswerCount = questionsEditIndexAnswerCount;
    this.questionsEditIndexLine = questionsEditIndexLine;
    this.questionsEditIndexTitle = questionsEditIndexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no container layout params; the three-argument overload with a
    // parent is the one to use when the row's layout params should come from the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionEditTitleSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the addView below attaches instead when
    // asked, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.question_edit_title_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionEditTitleSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups check the answer count, then the line, then the title; the first one missing
      // decides the ID reported below, e.g. answer count present and line absent reports
      // questions_edit_index_line.
      id = R.id.questions_edit_index_answer_count;
      TextView questionsEditIndexAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditIndexAnswerCount == null) {
        break missingId;
      }

      id = R.id.questions_edit_index_line;
      View questionsEditIndexLine = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditIndexLine == null) {
        break missingId;
      }

      id = R.id.questions_edit_index_title;
      TextView questionsEditIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsEditIndexTitle == null) {
        break missingId;
      }

      return new QuestionEditTitleSearchItemBinding((ConstraintLayout) rootView,
          questionsEditIndexAnswerCount, questionsEditIndexLine, questionsEditIndexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
