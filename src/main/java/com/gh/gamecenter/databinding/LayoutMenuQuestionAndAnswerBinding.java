/*
 * Connects the layout_menu_question_and_answer layout, rooted in a RelativeLayout, to one TextView
 * exposed as questionAndAnswer. Both inflate overloads pass their root to bind. bind finds the
 * view with id menu_question_and_answer and builds the binding from it, or throws if that view is
 * absent. A built binding always holds a non-null child.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuQuestionAndAnswerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id menu_question_and_answer, which the constructor takes as
   * menuQuestionAndAnswer.
   */
  @NonNull
  public final TextView questionAndAnswer;

  public LayoutMenuQuestionAndAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuQuestionAndAnswer) {
    this.rootView = rootView;
    this.questionAndAnswer = menuQuestionAndAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_menu_question_and_answer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuQuestionAndAnswerBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.menu_question_and_answer;
      TextView menuQuestionAndAnswer = ViewBindings.findChildViewById(rootView, id);
      if (menuQuestionAndAnswer == null) {
        break missingId;
      }

      // Requires a RelativeLayout root element; any other type throws ClassCastException.
      return new LayoutMenuQuestionAndAnswerBinding((RelativeLayout) rootView,
          menuQuestionAndAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
