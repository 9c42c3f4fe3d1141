/*
 * Binds the search_subject_item layout: a LinearLayout root with top and bottom dividers, a
 * RecyclerView named subjectRv and an included header bound through LayoutSubjectHeadBinding.
 * inflate creates the tree and hands it to bind. bind resolves the four children in the order
 * bottomDivider, headContainer, subjectRv, topDivider and throws naming the first one that is
 * absent. The resulting holder only stores references to those views.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchSubjectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Holder for the included header, created by LayoutSubjectHeadBinding.bind from the view with ID
   * headContainer.
   */
  @NonNull
  public final LayoutSubjectHeadBinding headContainer;

  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final View topDivider;

  public SearchSubjectItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull LayoutSubjectHeadBinding headContainer, @NonNull RecyclerView subjectRv,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.headContainer = headContainer;
    this.subjectRv = subjectRv;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the layout root instead of parent; attachment
    // follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSubjectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.headContainer;
      View headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any exception from
      // LayoutSubjectHeadBinding.bind comes before the subjectRv and topDivider checks.
      LayoutSubjectHeadBinding binding_headContainer = LayoutSubjectHeadBinding.bind(headContainer);

      id = R.id.subjectRv;
      RecyclerView subjectRv = ViewBindings.findChildViewById(rootView, id);
      if (subjectRv == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type would throw
      // ClassCastException here instead of the missing-view error.
      return new SearchSubjectItemBinding((LinearLayout) rootView, bottomDivider,
          binding_headContainer, subjectRv, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
