/*
 * Binds the info guide layout: a ConstraintLayout root that is also the guide container, holding
 * an ImageView with id infoIv. inflate builds the tree, and bind either returns the binding or
 * throws an exception naming infoIv.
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

public final class LayoutGameCollectionInfoGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView infoImage;

  public LayoutGameCollectionInfoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull ImageView infoIv) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.infoImage = infoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionInfoGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_collection_info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionInfoGuideBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before infoIv is checked.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      id = R.id.infoIv;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      return new LayoutGameCollectionInfoGuideBinding((ConstraintLayout) rootView, guideContainer, infoImage);
    }
    // Reached only when infoIv is missing, with id still holding R.id.infoIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
