/*
 * Holds typed references to the fragment_dialog_special_download_multi layout: a ConstraintLayout
 * root, a TrapezoidDownloadButton, and four included parts, each wrapped in its own nested
 * binding. bind looks up five ids in a fixed order and wraps each included view right after
 * finding it. The first missing id ends the walk with a NullPointerException naming that id.
 * Either inflate overload creates the tree from the layout resource and hands its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.TrapezoidDownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout 'fragment_dialog_special_download_multi.xml'.
 */
public final class FragmentDialogSpecialDownloadMultiBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding from PieceSpecialTrapezoidCenterBinding.bind over the view with id
   * centerTrapezoidContainer.
   */
  @NonNull
  public final PieceSpecialTrapezoidCenterBinding centerTrapezoidContainer;

  /**
   * Found directly by id downloadBtn; the only child here that is not wrapped in a nested binding.
   */
  @NonNull
  public final TrapezoidDownloadButton downloadBtn;

  /**
   * Nested binding from PieceSpecialTrapezoidLeftBinding.bind over the view with id
   * leftTrapezoidContainer.
   */
  @NonNull
  public final PieceSpecialTrapezoidLeftBinding leftTrapezoidContainer;

  /**
   * Nested binding from PieceSpecialTrapezoidRightBinding.bind over the view with id
   * rightTrapezoidContainer.
   */
  @NonNull
  public final PieceSpecialTrapezoidRightBinding rightTrapezoidContainer;

  /**
   * Nested binding from PieceSpecialDownloadTipsSmallBinding.bind over the view with id
   * tipsContainer.
   */
  @NonNull
  public final PieceSpecialDownloadTipsSmallBinding tipsContainer;

  public FragmentDialogSpecialDownloadMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieceSpecialTrapezoidCenterBinding centerTrapezoidContainer,
      @NonNull TrapezoidDownloadButton downloadBtn,
      @NonNull PieceSpecialTrapezoidLeftBinding leftTrapezoidContainer,
      @NonNull PieceSpecialTrapezoidRightBinding rightTrapezoidContainer,
      @NonNull PieceSpecialDownloadTipsSmallBinding tipsContainer) {
    this.rootView = rootView;
    this.centerTrapezoidContainer = centerTrapezoidContainer;
    this.downloadBtn = downloadBtn;
    this.leftTrapezoidContainer = leftTrapezoidContainer;
    this.rightTrapezoidContainer = rightTrapezoidContainer;
    this.tipsContainer = tipsContainer;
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
  public static FragmentDialogSpecialDownloadMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSpecialDownloadMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the inflated ConstraintLayout, not parent;
    // if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_special_download_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSpecialDownloadMultiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Order is centerTrapezoidContainer, downloadBtn, leftTrapezoidContainer,
    // rightTrapezoidContainer, tipsContainer; with, say, the left and tips views both absent, the
    // error names leftTrapezoidContainer because id still holds it.
    missingId: {
      id = R.id.centerTrapezoidContainer;
      View centerTrapezoidContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerTrapezoidContainer == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found, so a failure inside the center part is
      // thrown before downloadBtn is even looked up.
      PieceSpecialTrapezoidCenterBinding binding_centerTrapezoidContainer = PieceSpecialTrapezoidCenterBinding.bind(centerTrapezoidContainer);

      id = R.id.downloadBtn;
      TrapezoidDownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.leftTrapezoidContainer;
      View leftTrapezoidContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTrapezoidContainer == null) {
        break missingId;
      }
      PieceSpecialTrapezoidLeftBinding binding_leftTrapezoidContainer = PieceSpecialTrapezoidLeftBinding.bind(leftTrapezoidContainer);

      id = R.id.rightTrapezoidContainer;
      View rightTrapezoidContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTrapezoidContainer == null) {
        break missingId;
      }
      PieceSpecialTrapezoidRightBinding binding_rightTrapezoidContainer = PieceSpecialTrapezoidRightBinding.bind(rightTrapezoidContainer);

      id = R.id.tipsContainer;
      View tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }
      PieceSpecialDownloadTipsSmallBinding binding_tipsContainer = PieceSpecialDownloadTipsSmallBinding.bind(tipsContainer);

      // Reached only after all five lookups and four nested binds succeeded; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDialogSpecialDownloadMultiBinding((ConstraintLayout) rootView,
          binding_centerTrapezoidContainer, downloadBtn, binding_leftTrapezoidContainer,
          binding_rightTrapezoidContainer, binding_tipsContainer);
    }
    // Converts the id last tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
