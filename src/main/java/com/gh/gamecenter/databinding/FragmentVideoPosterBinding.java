/*
 * Binds the fragment_video_poster layout, a ConstraintLayout root holding a CropImageCustom and a
 * RecyclerView. Both inflate overloads end in bind, which looks up receiveIv and then review_list.
 * It builds the binding only when both exist; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.CropImageCustom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoPosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropImageCustom receiveIv;

  /**
   * Found under R.id.review_list by bind.
   */
  @NonNull
  public final RecyclerView reviewList;

  public FragmentVideoPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageCustom receiveIv, @NonNull RecyclerView reviewList) {
    this.rootView = rootView;
    this.receiveIv = receiveIv;
    this.reviewList = reviewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when
   * attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPosterBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before each lookup so the failed one can be reported; if receiveIv is absent,
    // review_list is never looked up and the message names receiveIv.
    missingId: {
      id = R.id.receiveIv;
      CropImageCustom receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVideoPosterBinding((ConstraintLayout) rootView, receiveIv, reviewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
