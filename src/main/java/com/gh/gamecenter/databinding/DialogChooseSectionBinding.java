/*
 * Gives typed access to the views of the dialog_choose_section layout: a FrameLayout root holding
 * a close image, a ConstraintLayout container, a section RecyclerView and a title. Both inflate
 * methods end in bind, which finds every required child and builds the binding only when all four
 * exist. The final fields tie one binding to one view tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseSectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeTv;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final RecyclerView sectionRv;

  @NonNull
  public final TextView titleTv;

  public DialogChooseSectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeTv,
      @NonNull ConstraintLayout dialogContainer, @NonNull RecyclerView sectionRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.dialogContainer = dialogContainer;
    this.sectionRv = sectionRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id set to the first
    // missing view, checked in the order closeTv, dialogContainer, sectionRv, titleTv.
    missingId: {
      id = R.id.closeTv;
      ImageView closeTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.sectionRv;
      RecyclerView sectionRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogChooseSectionBinding((FrameLayout) rootView, closeTv, dialogContainer,
          sectionRv, titleTv);
    }
    // The numeric id is turned into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
