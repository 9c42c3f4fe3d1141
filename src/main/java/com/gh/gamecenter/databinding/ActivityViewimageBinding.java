/*
 * Binds the eight child views of the layout activity_viewimage to final fields, with a
 * RelativeLayout root. Both inflate overloads inflate the layout and delegate to bind. bind looks
 * each view up by ID and builds the binding only when all are found, otherwise it throws with the
 * missing view's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.NavigationBarView;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityViewimageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView btnArticleDetail;

  @NonNull
  public final TextView btnSavePic;

  @NonNull
  public final NoScrollableViewPager imageDetailPage;

  @NonNull
  public final TextView imageDetailProgress;

  @NonNull
  public final TextView imageIndicatorTv;

  @NonNull
  public final LinearLayout imageMask;

  @NonNull
  public final NavigationBarView navigationView;

  /**
   * Takes the views in the order bind passes them and only stores them. Adding a view means
   * changing the field, this list and that call together.
   */
  public ActivityViewimageBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
      @NonNull TextView btnArticleDetail, @NonNull TextView btnSavePic,
      @NonNull NoScrollableViewPager imageDetailPage, @NonNull TextView imageDetailProgress,
      @NonNull TextView imageIndicatorTv, @NonNull LinearLayout imageMask,
      @NonNull NavigationBarView navigationView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnArticleDetail = btnArticleDetail;
    this.btnSavePic = btnSavePic;
    this.imageDetailPage = imageDetailPage;
    this.imageDetailProgress = imageDetailProgress;
    this.imageIndicatorTv = imageIndicatorTv;
    this.imageMask = imageMask;
    this.navigationView = navigationView;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent for layout params. The caller attaches getRoot where
   * needed.
   */
  @NonNull
  public static ActivityViewimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. The
   * inflater is always given attachToRoot false so that it returns the layout root for bind.
   */
  @NonNull
  public static ActivityViewimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_viewimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, otherwise the cast in the return throws ClassCastException
   * after all lookups succeed. Lookups search below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityViewimageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Each failed lookup leaves the block with id naming the view that came back null.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btn_article_detail;
      TextView btnArticleDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleDetail == null) {
        break missingId;
      }

      id = R.id.btn_save_pic;
      TextView btnSavePic = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePic == null) {
        break missingId;
      }

      id = R.id.image_detail_page;
      // The variable's type fixes the cast. A view with this ID but of another class throws
      // ClassCastException here.
      NoScrollableViewPager imageDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailPage == null) {
        break missingId;
      }

      id = R.id.image_detail_progress;
      TextView imageDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailProgress == null) {
        break missingId;
      }

      id = R.id.image_indicator_tv;
      TextView imageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.image_mask;
      LinearLayout imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityViewimageBinding((RelativeLayout) rootView, backgroundView,
          btnArticleDetail, btnSavePic, imageDetailPage, imageDetailProgress, imageIndicatorTv,
          imageMask, navigationView);
    }
    // getResourceName turns the numeric ID into a readable name for the message. It throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
