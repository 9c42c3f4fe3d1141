/*
 * Inflates or wraps the top community category dialog layout, giving typed access to its
 * ConstraintLayout root, close icon, RecyclerView, submit text view and title text view. Both
 * inflate overloads go through bind. bind checks iv_close, rv, tv_submit and tv_title in that
 * order, then returns the binding or throws an exception naming the first id that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopCommunityCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the RecyclerView view itself is held; setting its adapter and layout manager is left to
   * callers.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  public DialogTopCommunityCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTopCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can produce matching layout params; the manual attach
    // below means attachToParent set to true must come with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_top_community_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopCommunityCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      // The cast to RecyclerView happens at this assignment through the generic lookup, so a view
      // with id rv of another type throws ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new DialogTopCommunityCategoryBinding((ConstraintLayout) rootView, ivClose, rv,
          tvSubmit, tvTitle);
    }
    // If iv_close and rv are found but tv_submit is not, id remains R.id.tv_submit and the message
    // reports that resource name; tv_title is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
