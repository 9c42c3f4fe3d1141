/*
 * Wraps the subject_rows_label layout, whose only looked-up child is label_container, under a
 * LinearLayout root. With a single lookup, bind checks it inline and throws at once, with no
 * labeled block.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class SubjectRowsLabelBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final LinearLayout labelContainer;

  public SubjectRowsLabelBinding(@NotNull LinearLayout rootView,
      @NotNull LinearLayout labelContainer) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SubjectRowsLabelBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SubjectRowsLabelBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subject_rows_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SubjectRowsLabelBinding bind(@NotNull View rootView) {
    int id = R.id.label_container;
    LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
    // If label_container is absent below the root, the exception message carries its full resource
    // name.
    if (labelContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SubjectRowsLabelBinding((LinearLayout) rootView, labelContainer);
  }
}
