/*
 * Exposes the thirteen required views of the dialog_guide layout under its FrameLayout root. Among
 * them are an inner ConstraintLayout, a ShapeableImageView head image, close, hint and action
 * views, and a checkable selector pair made of a CheckableLinearLayout and a CheckableImageView. A
 * binding is made either by inflate, which builds the tree from the layout and passes it to bind,
 * or by calling bind on an existing tree. bind locates each ID and only then constructs. Fields
 * are public and final, so callers reach views directly.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvifen.view.CheckableImageView;
import com.fenvifen.view.CheckableLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alternativeCancelTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView extraHintIv;

  @NonNull
  public final ShapeableImageView headIv;

  @NonNull
  public final TextView hintTv;

  /**
   * This is not the binding's root: rootView is the FrameLayout returned by getRoot, while this
   * ConstraintLayout is a child found by R.id.root_container.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The field is typed as CheckableLinearLayout, and the lookup's implicit cast throws
   * ClassCastException if selector_container is declared as another widget.
   */
  @NonNull
  public final CheckableLinearLayout selectorContainer;

  @NonNull
  public final CheckableImageView selectorIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Fourteen views are passed in field order. Six of them are TextViews, so a hand-written call
   * can swap two without any compile error.
   */
  public DialogGuideBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alternativeCancelTv, @NonNull TextView cancelTv,
      @NonNull RelativeLayout closeContainer, @NonNull ImageView closeIv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull ImageView extraHintIv,
      @NonNull ShapeableImageView headIv, @NonNull TextView hintTv,
      @NonNull ConstraintLayout rootContainer, @NonNull CheckableLinearLayout selectorContainer,
      @NonNull CheckableImageView selectorIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alternativeCancelTv = alternativeCancelTv;
    this.cancelTv = cancelTv;
    this.closeContainer = closeContainer;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.extraHintIv = extraHintIv;
    this.headIv = headIv;
    this.hintTv = hintTv;
    this.rootContainer = rootContainer;
    this.selectorContainer = selectorContainer;
    this.selectorIv = selectorIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in ID order from alternative_cancel_tv to title_tv, and each null
    // breaks out at once. For a layout missing close_iv and selector_iv, the message names
    // close_iv and the later views are never searched.
    missingId: {
      id = R.id.alternative_cancel_tv;
      TextView alternativeCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (alternativeCancelTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.extra_hint_iv;
      ImageView extraHintIv = ViewBindings.findChildViewById(rootView, id);
      if (extraHintIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ShapeableImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.selector_container;
      CheckableLinearLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = R.id.selector_iv;
      CheckableImageView selectorIv = ViewBindings.findChildViewById(rootView, id);
      if (selectorIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must still be a FrameLayout for the
      // cast to pass.
      return new DialogGuideBinding((FrameLayout) rootView, alternativeCancelTv, cancelTv,
          closeContainer, closeIv, confirmTv, contentTv, extraHintIv, headIv, hintTv, rootContainer,
          selectorContainer, selectorIv, titleTv);
    }
    // Resources.getResourceName gives the full package:type/entry form for the message, and it
    // throws NotFoundException itself if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for the root's layout params. Adding is left to the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
