/*
 * Binds the big_image_recommend_item_custom layout, whose root is a CardView, to a poster image, a
 * tag and two text lines. It has the same child IDs and field names as the ConstraintLayout
 * variant, so the two bindings expose identical fields but differ in root type. inflate creates
 * the tree and calls bind. bind checks each child in order and either returns a fully filled
 * binding or throws on the first gap.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BigImageRecommendItemCustomBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final TextView recommendTag;

  @NonNull
  public final TextView recommendTextOne;

  @NonNull
  public final TextView recommendTextTwo;

  public BigImageRecommendItemCustomBinding(@NonNull CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigImageRecommendItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unapplied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigImageRecommendItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build matching layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.big_image_recommend_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigImageRecommendItemCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every lookup a single exit to the error path. id is reassigned
    // before each search, so after a break it names exactly the child that was missing, and later
    // children are not searched.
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

      // The root must really be a CardView. A layout whose root is a different view type passes
      // all child checks and then fails with ClassCastException on this cast.
      return new BigImageRecommendItemCustomBinding((CardView) rootView, poster, recommendTag,
          recommendTextOne, recommendTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the failing id into its "package:type/entry" form for the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
