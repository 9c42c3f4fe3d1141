/*
 * Holds typed references to the fragment_dialog_special_download layout: a ConstraintLayout root,
 * an ImageView and a FrameLayout. Either inflate overload creates the tree from the layout
 * resource and passes its root to bind. bind finds both children by id and builds the instance, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout 'fragment_dialog_special_download.xml'.
 */
public final class FragmentDialogSpecialDownloadBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id collapseIv under the root; non-null for any instance made by bind.
   */
  @NonNull
  public final ImageView collapseIv;

  /**
   * The FrameLayout found by id contentContainer; this binding holds no reference to anything
   * placed inside it.
   */
  @NonNull
  public final FrameLayout contentContainer;

  public FragmentDialogSpecialDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseIv, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.collapseIv = collapseIv;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static FragmentDialogSpecialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSpecialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when requested, addView does the attaching instead, so
    // root stays the layout's ConstraintLayout for bind.
    View root = inflater.inflate(R.layout.fragment_dialog_special_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSpecialDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // collapseIv is checked before contentContainer; with both missing, the error names
    // collapseIv.
    missingId: {
      id = R.id.collapseIv;
      ImageView collapseIv = ViewBindings.findChildViewById(rootView, id);
      if (collapseIv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogSpecialDownloadBinding((ConstraintLayout) rootView, collapseIv,
          contentContainer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
