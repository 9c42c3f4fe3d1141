/*
 * Binds the big_image_recommend_item layout: a ConstraintLayout root holding a poster image, a tag
 * text and two recommendation text lines. inflate builds the tree and delegates to bind. bind
 * looks up the four children in a fixed order and creates the binding only when all of them exist.
 * Callers then fill content through the public final fields, which are set once in the constructor
 * and never reassigned.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BigImageRecommendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final TextView recommendTag;

  @NonNull
  public final TextView recommendTextOne;

  @NonNull
  public final TextView recommendTextTwo;

  public BigImageRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView poster, @NonNull TextView recommendTag,
      @NonNull TextView recommendTextOne, @NonNull TextView recommendTextTwo) {
    this.rootView = rootView;
    this.poster = poster;
    this.recommendTag = recommendTag;
    this.recommendTextOne = recommendTextOne;
    this.recommendTextTwo = recommendTextTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigImageRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout params unresolved until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigImageRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.big_image_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigImageRecommendItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves this block early, with id still holding the ID that failed. For
    // example, if poster and recommendTag are found but recommendTextOne is not, id equals
    // R.id.recommendTextOne when the error path runs, and recommendTextTwo is never searched.
    missingId: {
      id = R.id.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.recommendTag;
      TextView recommendTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendTag == null) {
        break missingId;
      }

      id = R.id.recommendTextOne;
      TextView recommendTextOne = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextOne == null) {
        break missingId;
      }

      id = R.id.recommendTextTwo;
      TextView recommendTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextTwo == null) {
        break missingId;
      }

      // The cast works only when the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new BigImageRecommendItemBinding((ConstraintLayout) rootView, poster, recommendTag,
          recommendTextOne, recommendTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing child, not just its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
