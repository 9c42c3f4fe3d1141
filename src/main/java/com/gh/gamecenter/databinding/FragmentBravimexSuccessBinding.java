/*
 * Wraps an inflated fragment_bravimex_success layout. It has five TextViews and one ImageView
 * below a ConstraintLayout root. Both inflate overloads pass the inflated root to bind. bind looks
 * up the six children in a fixed order and builds the binding only if all are present. A missing
 * child stops the lookups at once and ends in an exception that carries that child's full resource
 * name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_bravimex_success; all six child views are required.
 */
public final class FragmentBravimexSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView even though its name suggests a button, so the view behind this id must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView checkBravimexBtn;

  @NonNull
  public final TextView checkCommentBtn;

  @NonNull
  public final TextView commentRuleTv;

  @NonNull
  public final TextView hintContentTv;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final TextView hintTitleTv;

  public FragmentBravimexSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkBravimexBtn, @NonNull TextView checkCommentBtn,
      @NonNull TextView commentRuleTv, @NonNull TextView hintContentTv, @NonNull ImageView hintIv,
      @NonNull TextView hintTitleTv) {
    this.rootView = rootView;
    this.checkBravimexBtn = checkBravimexBtn;
    this.checkCommentBtn = checkCommentBtn;
    this.commentRuleTv = commentRuleTv;
    this.hintContentTv = hintContentTv;
    this.hintIv = hintIv;
    this.hintTitleTv = hintTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root itself comes back. When attachToParent is
    // true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bravimex_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id first, so a break from this block leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.checkBravimexBtn;
      TextView checkBravimexBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBravimexBtn == null) {
        break missingId;
      }

      id = R.id.checkCommentBtn;
      TextView checkCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkCommentBtn == null) {
        break missingId;
      }

      id = R.id.commentRuleTv;
      TextView commentRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (commentRuleTv == null) {
        break missingId;
      }

      id = R.id.hintContentTv;
      TextView hintContentTv = ViewBindings.findChildViewById(rootView, id);
      if (hintContentTv == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.hintTitleTv;
      TextView hintTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleTv == null) {
        break missingId;
      }

      // This point is reached only with all six children found. The cast then requires the root to
      // be a ConstraintLayout.
      return new FragmentBravimexSuccessBinding((ConstraintLayout) rootView, checkBravimexBtn,
          checkCommentBtn, commentRuleTv, hintContentTv, hintIv, hintTitleTv);
    }
    // Example: if the first three views are found and hintContentTv is missing, id holds
    // R.id.hintContentTv and the last two ids are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
