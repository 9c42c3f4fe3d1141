/*
 * Wraps the root RelativeLayout of fragment_subject_skeleton, which has no bound children; bind
 * only guards against null and casts, and both inflate overloads end there.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file R.layout.fragment_subject_skeleton.
 */
public final class FragmentSubjectSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentSubjectSkeletonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent shape the root's layout
    // parameters; addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_subject_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectSkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check on the input; it throws NullPointerException
    // carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view is not a RelativeLayout.
    return new FragmentSubjectSkeletonBinding((RelativeLayout) rootView);
  }
}
