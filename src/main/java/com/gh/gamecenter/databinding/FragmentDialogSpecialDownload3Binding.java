/*
 * Holds typed references to the fragment_dialog_special_download_3 layout: a ConstraintLayout
 * root, a TrapezoidDownloadButton, a LinearLayout, and two included parts each wrapped in its own
 * nested binding. bind checks four ids in a fixed order and wraps each included view as soon as it
 * is found. A missing id stops the walk and is reported by name in a NullPointerException. Either
 * inflate overload creates the tree from the layout resource and passes its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.TrapezoidDownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout 'fragment_dialog_special_download_3.xml'.
 */
public final class FragmentDialogSpecialDownload3Binding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TrapezoidDownloadButton downloadBtn;

  /**
   * Nested binding from PieceSpecialTrapezoidRightBinding.bind, built from the view with id
   * rightBottomTrapezoidContainer.
   */
  @NonNull
  public final PieceSpecialTrapezoidRightBinding rightBottomTrapezoidContainer;

  /**
   * A plain LinearLayout found by id; unlike the two included parts it gets no nested binding.
   */
  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Nested binding from PieceSpecialDownloadTipsLargeBinding.bind over the view with id
   * tipsContainer.
   */
  @NonNull
  public final PieceSpecialDownloadTipsLargeBinding tipsContainer;

  public FragmentDialogSpecialDownload3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TrapezoidDownloadButton downloadBtn,
      @NonNull PieceSpecialTrapezoidRightBinding rightBottomTrapezoidContainer,
      @NonNull LinearLayout rightContainer,
      @NonNull PieceSpecialDownloadTipsLargeBinding tipsContainer) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.rightBottomTrapezoidContainer = rightBottomTrapezoidContainer;
    this.rightContainer = rightContainer;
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
  public static FragmentDialogSpecialDownload3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSpecialDownload3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_special_download_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSpecialDownload3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Order is downloadBtn, rightBottomTrapezoidContainer, rightContainer, tipsContainer; id holds
    // the id last tried, so the error names the first missing one in that order.
    missingId: {
      id = R.id.downloadBtn;
      TrapezoidDownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.rightBottomTrapezoidContainer;
      View rightBottomTrapezoidContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTrapezoidContainer == null) {
        break missingId;
      }
      // The nested bind runs before rightContainer is looked up, so a failure inside it is thrown
      // ahead of any missing-id check for the later views.
      PieceSpecialTrapezoidRightBinding binding_rightBottomTrapezoidContainer = PieceSpecialTrapezoidRightBinding.bind(rightBottomTrapezoidContainer);

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      View tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }
      PieceSpecialDownloadTipsLargeBinding binding_tipsContainer = PieceSpecialDownloadTipsLargeBinding.bind(tipsContainer);

      // All four lookups succeeded to get here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentDialogSpecialDownload3Binding((ConstraintLayout) rootView, downloadBtn,
          binding_rightBottomTrapezoidContainer, rightContainer, binding_tipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
