/*
 * Binds the dialog_choose_activity layout, whose root is a FrameLayout, to four typed children: a
 * title, a confirm text, an inner ConstraintLayout and a FrameLayout container. inflate creates
 * the view tree and hands it to bind. bind resolves the children and fails fast if any one is
 * absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseActivityBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final TextView confirmTv;

  @NotNull
  public final FrameLayout container;

  @NotNull
  public final ConstraintLayout dialogContainer;

  @NotNull
  public final TextView titleTv;

  public DialogChooseActivityBinding(@NotNull FrameLayout rootView, @NotNull TextView confirmTv,
      @NotNull FrameLayout container, @NotNull ConstraintLayout dialogContainer,
      @NotNull TextView titleTv) {
    this.root = rootView;
    this.confirmTv = confirmTv;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, typed more narrowly than the View promised
    // by ViewBinding.
    return root;
  }

  @NotNull
  public static DialogChooseActivityBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChooseActivityBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChooseActivityBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run confirmTv, container, dialogContainer, titleTv, and only the earliest missing
    // one is reported. For example, a layout lacking both container and titleTv yields a message
    // about container.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById searches below rootView, so container must be a descendant with that id;
      // the root's own id would not match here.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout. A root of any other type raises
      // ClassCastException here even after every child was found.
      return new DialogChooseActivityBinding((FrameLayout) rootView, confirmTv, container,
          dialogContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
