/*
 * Wraps the fragment_discovery_skeleton layout, whose binding exposes only its LinearLayout root;
 * no child view is looked up by id. Either inflate overload creates the tree from the layout
 * resource and passes it to bind. bind only checks the root is non-null and casts it, so a wrong
 * root type surfaces as a ClassCastException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * A view binding for the layout 'fragment_discovery_skeleton.xml'.
 */
public final class FragmentDiscoverySkeletonBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only field is the root, so building this needs no lookups.
   */
  public FragmentDiscoverySkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static FragmentDiscoverySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind receives the layout's own LinearLayout rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_discovery_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverySkeletonBinding bind(@NonNull View rootView) {
    // With no child ids to search, this null check is bind's only validation; a null view throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the view is not a LinearLayout.
    return new FragmentDiscoverySkeletonBinding((LinearLayout) rootView);
  }
}
