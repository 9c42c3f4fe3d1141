/*
 * Binds the column collection detail layout, whose RelativeLayout root holds an included list
 * skeleton and a FrameLayout placeholder. bind first finds the include by the id contentContainer
 * and wraps it in FragmentListBaseSkeletonBinding, then finds the placeholder. Either id missing
 * aborts with an exception naming it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentColumnCollectionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding for the included layout, not a raw view; the views inside the include are
   * reached through it.
   */
  @NonNull
  public final FragmentListBaseSkeletonBinding contentContainer;

  @NonNull
  public final FrameLayout placeholder;

  public FragmentColumnCollectionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentListBaseSkeletonBinding contentContainer,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColumnCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColumnCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, so bind gets this layout's
    // root even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_column_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnCollectionDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentContainer;
      // Looked up as a plain View because the include's root is handed straight to the nested
      // bind.
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      FragmentListBaseSkeletonBinding binding_contentContainer = FragmentListBaseSkeletonBinding.bind(contentContainer);

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after both lookups succeed.
      return new FragmentColumnCollectionDetailBinding((RelativeLayout) rootView,
          binding_contentContainer, placeholder);
    }
    // Reached only after a break, with id naming either contentContainer or placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
