/*
 * Holds typed references to a card layout's ConstraintLayout root and six child views: a TextView,
 * a LinearLayout, a HorizontalScrollView, two ImageViews and a RecyclerView. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in field order and either
 * builds the binding or throws naming the first id it could not find. All fields are final and set
 * only in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * bind checks ids, not which layout file produced the view, so any root whose subtree carries
 * these six ids will bind; the custom card binding looks up the same six ids.
 */
public final class HomeDiscoverCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final HorizontalScrollView labelHSV;

  @NonNull
  public final ImageView prefsIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titlePic;

  public HomeDiscoverCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allTv,
      @NonNull LinearLayout labelContainer, @NonNull HorizontalScrollView labelHSV,
      @NonNull ImageView prefsIv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView titlePic) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.labelContainer = labelContainer;
    this.labelHSV = labelHSV;
    this.prefsIv = prefsIv;
    this.recyclerView = recyclerView;
    this.titlePic = titlePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDiscoverCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscoverCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; when attachToParent is true it must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_discover_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscoverCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set to it: with allTv and labelContainer
    // present but labelHSV absent, the message names labelHSV and prefsIv is never searched for.
    missingId: {
      id = R.id.allTv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.labelHSV;
      HorizontalScrollView labelHSV = ViewBindings.findChildViewById(rootView, id);
      if (labelHSV == null) {
        break missingId;
      }

      id = R.id.prefsIv;
      ImageView prefsIv = ViewBindings.findChildViewById(rootView, id);
      if (prefsIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlePic;
      ImageView titlePic = ViewBindings.findChildViewById(rootView, id);
      if (titlePic == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new HomeDiscoverCardItemBinding((ConstraintLayout) rootView, allTv, labelContainer,
          labelHSV, prefsIv, recyclerView, titlePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
