/*
 * Binds layout_post_fab, a constraint-layout root holding an image view and a text view. Unlike
 * the other bindings, the root is exposed twice, as rootView and as postFab, so both fields name
 * one object. bind therefore needs lookups only for the two children.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPostFabBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * postFab is the root view itself, not a separate child.
   */
  @NotNull
  public final ConstraintLayout postFab;

  @NotNull
  public final ImageView postIv;

  @NotNull
  public final TextView postTv;

  public LayoutPostFabBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout postFab, @NotNull ImageView postIv, @NotNull TextView postTv) {
    this.rootView = rootView;
    this.postFab = postFab;
    this.postIv = postIv;
    this.postTv = postTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPostFabBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      // postFab comes from the root by a cast rather than a lookup, so it can never reach the
      // missing-ID path. id is first assigned just below, and Java's definite-assignment rules
      // accept this because every break comes after that assignment.
      ConstraintLayout postFab = (ConstraintLayout) rootView;

      id = R.id.postIv;
      ImageView postIv = ViewBindings.findChildViewById(rootView, id);
      if (postIv == null) {
        break missingId;
      }

      id = R.id.postTv;
      TextView postTv = ViewBindings.findChildViewById(rootView, id);
      if (postTv == null) {
        break missingId;
      }

      // The same unchecked cast is applied to the root again for rootView. A root of any other
      // type throws ClassCastException at the first cast, before any lookup.
      return new LayoutPostFabBinding((ConstraintLayout) rootView, postFab, postIv, postTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutPostFabBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPostFabBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
