/*
 * Binds the piece_sdk_start_ad_container layout, whose ConstraintLayout root is also exposed as
 * sdkStartAdContainer, together with one FrameLayout child found by id adsFl. Both inflate
 * overloads end in bind, which does the single lookup and builds the instance.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceSdkStartAdContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adsFl;

  /**
   * Refers to the same object as root. The root is not a child of itself, so bind obtains it by a
   * cast instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout sdkStartAdContainer;

  public PieceSdkStartAdContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsFl, @NonNull ConstraintLayout sdkStartAdContainer) {
    this.root = rootView;
    this.adsFl = adsFl;
    this.sdkStartAdContainer = sdkStartAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceSdkStartAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return PieceSdkStartAdContainerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSdkStartAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root. The parent only lends
    // LayoutParams, and addView attaches the view when asked.
    View root = inflater.inflate(R.layout.piece_sdk_start_ad_container, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceSdkStartAdContainerBinding.bind(root);
  }

  @NonNull
  public static PieceSdkStartAdContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.adsFl;
      FrameLayout adsFl = ViewBindings.findChildViewById(rootView, id);
      if (adsFl == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is assigned directly. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout sdkStartAdContainer = (ConstraintLayout) rootView;

      return new PieceSdkStartAdContainerBinding((ConstraintLayout) rootView, adsFl,
          sdkStartAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
