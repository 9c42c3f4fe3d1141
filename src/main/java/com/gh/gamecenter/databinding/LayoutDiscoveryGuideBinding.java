/*
 * Binds the discovery guide layout: a RelativeLayout root with a guide image and the CardView that
 * contains it. Both inflate overloads load layout_discovery_guide and hand the result to bind.
 * bind resolves the two children by id and throws if either is missing, so the fields are never
 * null once construction succeeds.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiscoveryGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final CardView guideImageContainer;

  public LayoutDiscoveryGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideImage, @NonNull CardView guideImageContainer) {
    this.root = rootView;
    this.guideImage = guideImage;
    this.guideImageContainer = guideImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutDiscoveryGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideImageContainer;
      CardView guideImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideImageContainer == null) {
        break missingId;
      }

      return new LayoutDiscoveryGuideBinding((RelativeLayout) rootView, guideImage,
          guideImageContainer);
    }
    // This line is reached only after a break, and id is the last id tried. A layout that lacks
    // guideImageContainer therefore puts that resource name in the message, not guideImage's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDiscoveryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching then happens at most once, in the step below.
    View root = inflater.inflate(R.layout.layout_discovery_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
