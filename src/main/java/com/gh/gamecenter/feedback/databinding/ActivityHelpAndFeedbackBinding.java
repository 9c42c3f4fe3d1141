package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.common.view.MaterializedFrameLayout;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of the help and feedback layout; the root must be a MaterializedRelativeLayout.
 */
public final class ActivityHelpAndFeedbackBinding implements c_2 {
  @m0_2
  public final MaterializedRelativeLayout rootLayout;

  @m0_2
  public final CoordinatorLayout coordinatorLayout;

  @m0_2
  public final MaterializedFrameLayout contentFrame;

  public ActivityHelpAndFeedbackBinding(@m0_2 MaterializedRelativeLayout rootView,
      @m0_2 CoordinatorLayout coordinatorLayout, @m0_2 MaterializedFrameLayout contentFrame) {
    this.rootLayout = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @m0_2
  public MaterializedRelativeLayout getRoot() {
    return rootLayout;
  }

  @m0_2
  public static ActivityHelpAndFeedbackBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ActivityHelpAndFeedbackBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to the parent by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ActivityHelpAndFeedbackBinding bind(@m0_2 View rootView) {
    int id;
    // Each required child is looked up in turn. The first one missing breaks out with its id, so
    // the error names that view.
    missingId: {
      id = AppResources.Id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = d_2.a(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = AppResources.Id.help_content_frame;
      MaterializedFrameLayout contentFrame = d_2.a(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root type changes.
      return new ActivityHelpAndFeedbackBinding((MaterializedRelativeLayout) rootView,
          coordinatorLayout, contentFrame);
    }
    // Turns the numeric id into its resource name to make the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
