/*
 * View binding for the QA feedback dialog layout: an image, header, text input, submit label,
 * image list and hint under a ConstraintLayout root. inflate creates the view tree and passes it
 * to bind, which finds the six children in a fixed order and builds the binding only when all are
 * present. The first absent child ends the search, and its resource name goes into a
 * NullPointerException.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class DialogQaFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView hintText;

  public DialogQaFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView headerText, @NonNull EditText inputEdit,
      @NonNull TextView submitText, @NonNull RecyclerView imageList, @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.headerText = headerText;
    this.inputEdit = inputEdit;
    this.submitText = submitText;
    this.imageList = imageList;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogQaFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQaFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply; adding is done separately so the returned
    // root is the dialog view itself.
    View root = inflater.inflate(R.layout.dialog_qa_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQaFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: each failed lookup breaks to the single throw below
    // with id still set to the view it wanted.
    missingId: {
      id = R.id.feedback_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.feedback_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Typed as EditText, so a different widget under this ID would fail with a
      // ClassCastException.
      id = R.id.feedback_input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.feedback_submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.feedback_image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.feedback_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to ConstraintLayout.
      return new DialogQaFeedbackBinding((ConstraintLayout) rootView, imageView, headerText,
          inputEdit, submitText, imageList, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the hint text is absent, the message ends with the resource name of
    // feedback_hint_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
