/*
 * Holds typed references to the fragment_dialog_special_download_2 layout: a ConstraintLayout
 * root, a TrapezoidDownloadButton, and a tips area bound through
 * PieceSpecialDownloadTipsSmallBinding. bind finds downloadBtn and then tipsContainer under the
 * root, wraps the latter in its nested binding and builds the instance. The first id not found
 * becomes a NullPointerException naming it. Either inflate overload creates the tree from the
 * layout resource and routes it through the same bind.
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
 * A view binding for the layout 'fragment_dialog_special_download_2.xml'.
 */
public final class FragmentDialogSpecialDownload2Binding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TrapezoidDownloadButton downloadBtn;

  /**
   * Holds the binding built by PieceSpecialDownloadTipsSmallBinding.bind from the view with id
   * tipsContainer, not the raw view.
   */
  @NonNull
  public final PieceSpecialDownloadTipsSmallBinding tipsContainer;

  public FragmentDialogSpecialDownload2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TrapezoidDownloadButton downloadBtn,
      @NonNull PieceSpecialDownloadTipsSmallBinding tipsContainer) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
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
  public static FragmentDialogSpecialDownload2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSpecialDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_special_download_2, parent, false);
    // With attachToParent true the root is added as the parent's last child; parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSpecialDownload2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go downloadBtn first, then tipsContainer; if both are absent the error names
    // downloadBtn, since id still holds it when the block is left.
    missingId: {
      id = R.id.downloadBtn;
      TrapezoidDownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      View tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before any instance exists, so if the nested
      // bind throws, this bind returns nothing.
      PieceSpecialDownloadTipsSmallBinding binding_tipsContainer = PieceSpecialDownloadTipsSmallBinding.bind(tipsContainer);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogSpecialDownload2Binding((ConstraintLayout) rootView, downloadBtn,
          binding_tipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
