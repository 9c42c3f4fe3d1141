/*
 * Wraps an inflated fragment_subject layout so callers reach its root RelativeLayout, the loading
 * and no-connection sub-layouts and the content FrameLayout through typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which finds
 * each child by id, wraps the two sub-layouts in their own bindings and constructs the object;
 * bind can also be called directly on an existing tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubjectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for the loading sub-layout, produced by ReuseLoadingBinding.bind on the view found
   * under R.id.loadingContainer.
   */
  @NonNull
  public final ReuseLoadingBinding loadingContainer;

  @NonNull
  public final ReuseNoConnectionBinding noConnectionContainer;

  @NonNull
  public final FrameLayout subjectContent;

  public FragmentSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull ReuseLoadingBinding loadingContainer,
      @NonNull ReuseNoConnectionBinding noConnectionContainer,
      @NonNull FrameLayout subjectContent) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.noConnectionContainer = noConnectionContainer;
    this.subjectContent = subjectContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // parameters and the add happens below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The sub-layout is wrapped before the next id is looked up, so an exception inside the
      // nested bind surfaces before any later child is checked.
      ReuseLoadingBinding binding_loadingContainer = ReuseLoadingBinding.bind(loadingContainer);

      id = R.id.noConnectionContainer;
      View noConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionContainer == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionContainer = ReuseNoConnectionBinding.bind(noConnectionContainer);

      id = R.id.subject_content;
      FrameLayout subjectContent = ViewBindings.findChildViewById(rootView, id);
      if (subjectContent == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSubjectBinding((RelativeLayout) rootView, binding_loadingContainer,
          binding_noConnectionContainer, subjectContent);
    }
    // id still holds the last id tried, so if only subject_content is absent the message ends in
    // id/subject_content, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
