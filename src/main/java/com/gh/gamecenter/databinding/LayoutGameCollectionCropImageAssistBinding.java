/*
 * Binds the crop image assist layout, a ConstraintLayout root with one child of id view that is
 * kept as a plain View. inflate builds the tree from
 * R.layout.layout_game_collection_crop_image_assist, and bind fills the fields or throws.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameCollectionCropImageAssistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the binding gives callers no widget-specific methods for this child.
   */
  @NonNull
  public final View view;

  public LayoutGameCollectionCropImageAssistBinding(@NonNull ConstraintLayout rootView,
      @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionCropImageAssistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionCropImageAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_game_collection_crop_image_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionCropImageAssistBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    missingId: {
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      // On null, control leaves the block with id still set to R.id.view, and the code after the
      // block turns that id into the exception message.
      if (view == null) {
        break missingId;
      }

      return new LayoutGameCollectionCropImageAssistBinding((ConstraintLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
