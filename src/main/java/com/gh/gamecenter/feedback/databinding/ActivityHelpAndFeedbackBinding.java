/*
 * View binding for the help-and-feedback activity layout, holding its root and two required
 * children. inflate builds the view tree and hands it to bind, which looks up the coordinator
 * layout and content frame by ID and throws if either is absent.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.common.view.MaterializedFrameLayout;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterializedFrameLayout contentFrame;

  public ActivityHelpAndFeedbackBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterializedFrameLayout contentFrame) {
    this.rootLayout = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards still applies the parent's layout
    // params while returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers passing true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block lets the code
    // below name whichever view was missing first.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.help_content_frame;
      MaterializedFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a MaterializedRelativeLayout; any other root
      // type throws ClassCastException.
      return new ActivityHelpAndFeedbackBinding((MaterializedRelativeLayout) rootView,
          coordinatorLayout, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
