package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_downlaod_mutex with a RelativeLayout root and two required TextViews;
 * the class name follows the layout name.
 */
public final class DialogDownlaodMutexBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final TextView dialogContent;

  @m0_2
  public final TextView dialogPositive;

  public DialogDownlaodMutexBinding(@m0_2 RelativeLayout rootView,
      @m0_2 TextView dialogContent, @m0_2 TextView dialogPositive) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogPositive = dialogPositive;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogDownlaodMutexBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogDownlaodMutexBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root equal to the inflated view whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.dialog_downlaod_mutex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogDownlaodMutexBinding bind(@m0_2 View rootView) {
    int id;
    // If dialog_content is absent, dialog_positive is never looked up and the error names
    // dialog_content.
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = (TextView) d_2.a(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = (TextView) d_2.a(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      return new DialogDownlaodMutexBinding((RelativeLayout) rootView, dialogContent,
          dialogPositive);
    }
    // Reached only when one of the two views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
