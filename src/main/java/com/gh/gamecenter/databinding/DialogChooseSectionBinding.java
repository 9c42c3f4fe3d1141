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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for the dialog_choose_section layout; every field is non-null once bind returns,
 * and the root must be a FrameLayout or bind fails with a ClassCastException.
 */
public final class DialogChooseSectionBinding implements c_2 {
  @m0_2
  public final FrameLayout rootView;

  @m0_2
  public final ImageView closeTv;

  @m0_2
  public final ConstraintLayout dialogContainer;

  @m0_2
  public final RecyclerView sectionRv;

  @m0_2
  public final TextView titleTv;

  public DialogChooseSectionBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView closeTv,
      @m0_2 ConstraintLayout dialogContainer, @m0_2 RecyclerView sectionRv,
      @m0_2 TextView titleTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.dialogContainer = dialogContainer;
    this.sectionRv = sectionRv;
    this.titleTv = titleTv;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogChooseSectionBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout params from the XML are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogChooseSectionBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so the returned root is the inflated
    // view itself rather than the parent; attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogChooseSectionBinding bind(@m0_2 View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so a break reports exactly the first view
    // that was not found.
    missingId: {
      id = R.id.closeTv;
      ImageView closeTv = (ImageView) d_2.a(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout) d_2.a(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.sectionRv;
      RecyclerView sectionRv = (RecyclerView) d_2.a(rootView, id);
      if (sectionRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogChooseSectionBinding((FrameLayout) rootView, closeTv, dialogContainer,
          sectionRv, titleTv);
    }
    // Only reached through a break; id still holds the missing view's resource ID, turned into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
