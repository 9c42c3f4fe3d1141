/*
 * Binds the submit guide layout, whose ConstraintLayout root doubles as the guide container and
 * holds an ImageView with id submitIv. bind returns a binding once that image is found, and
 * otherwise throws an exception naming the id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameCollectionSubmitGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Points at the root view itself, not at a separate child.
   */
  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView submitImage;

  public LayoutGameCollectionSubmitGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull ImageView submitIv) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.submitImage = submitIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionSubmitGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionSubmitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_game_collection_submit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionSubmitGuideBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    missingId: {
      // This cast comes before the lookup, so a root of the wrong type throws ClassCastException
      // even when submitIv is present.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      id = R.id.submitIv;
      ImageView submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      return new LayoutGameCollectionSubmitGuideBinding((ConstraintLayout) rootView, guideContainer, submitImage);
    }
    // Reached only when submitIv is missing, with id still holding R.id.submitIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
