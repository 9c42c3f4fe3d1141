package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the six required views of the feedback dialog layout; the root must be a ConstraintLayout.
 */
public final class DialogQaFeedbackBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootLayout;

  @m0_2
  public final ImageView imageView;

  @m0_2
  public final TextView headerText;

  @m0_2
  public final EditText inputEdit;

  @m0_2
  public final TextView submitText;

  @m0_2
  public final RecyclerView imageList;

  @m0_2
  public final TextView hintText;

  public DialogQaFeedbackBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 ImageView imageView, @m0_2 TextView headerText, @m0_2 EditText inputEdit,
      @m0_2 TextView submitText, @m0_2 RecyclerView imageList, @m0_2 TextView hintText) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.headerText = headerText;
    this.inputEdit = inputEdit;
    this.submitText = submitText;
    this.imageList = imageList;
    this.hintText = hintText;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @m0_2
  public static DialogQaFeedbackBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogQaFeedbackBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    View root = inflater.inflate(AppResources.Layout2.dialog_qa_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogQaFeedbackBinding bind(@m0_2 View rootView) {
    int id;
    // The views are checked in declaration order and the first missing one ends the lookup. The
    // variable id then names it in the thrown error, so the lookup order decides what gets
    // reported.
    missingId: {
      id = AppResources.Id.feedback_image_view;
      ImageView imageView = d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.feedback_header_text;
      TextView headerText = d_2.a(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = AppResources.Id.feedback_input_edit;
      EditText inputEdit = d_2.a(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = AppResources.Id.feedback_submit_text;
      TextView submitText = d_2.a(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = AppResources.Id.feedback_image_list;
      RecyclerView imageList = d_2.a(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = AppResources.Id.feedback_hint_text;
      TextView hintText = d_2.a(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's root is a ConstraintLayout and throws otherwise.
      return new DialogQaFeedbackBinding((ConstraintLayout) rootView, imageView, headerText,
          inputEdit, submitText, imageList, hintText);
    }
    // A missing view is a layout mismatch, so binding fails at once with an exception rather than
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
