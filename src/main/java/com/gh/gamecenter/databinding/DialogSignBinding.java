/*
 * Binds the sign dialog layout: a FrameLayout root with a title, two content text views, negative
 * and positive text views, and two plain View dividers. Both inflate overloads pass through bind.
 * bind checks the seven children in declaration order and stops at the first absent one. The
 * constructor does no checks, so calling it directly skips the lookups that bind performs.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The centerDivider and questionsdetailLineTop fields are typed as plain View, so the layout may
   * use any widget for them, but callers get only View methods.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogContent2;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View questionsdetailLineTop;

  public DialogSignBinding(@NonNull FrameLayout root, @NonNull View centerDivider,
      @NonNull TextView dialogContent, @NonNull TextView dialogContent2,
      @NonNull TextView dialogNegative, @NonNull TextView dialogPositive,
      @NonNull TextView dialogTitle, @NonNull View questionsdetailLineTop) {
    this.root = root;
    this.centerDivider = centerDivider;
    this.dialogContent = dialogContent;
    this.dialogContent2 = dialogContent2;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
    this.questionsdetailLineTop = questionsdetailLineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller places it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the parent is used only for layout params; the
    // manual addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. The first null jumps out of the labelled block with id still
      // set to that view's id, so views after it are never searched.
      id = R.id.centerDivider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_content2;
      TextView dialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent2 == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.questionsdetail_line_top;
      View questionsdetailLineTop = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailLineTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here after all seven lookups have passed.
      return new DialogSignBinding((FrameLayout) rootView, centerDivider, dialogContent,
          dialogContent2, dialogNegative, dialogPositive, dialogTitle, questionsdetailLineTop);
    }
    // For example, if the first four lookups succeed and dialog_positive is absent, id still holds
    // R.id.dialog_positive. The message then names that resource, not the later dialog_title or
    // questionsdetail_line_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
