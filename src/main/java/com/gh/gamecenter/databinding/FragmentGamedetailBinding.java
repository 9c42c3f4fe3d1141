/*
 * Binds the game detail screen's layout, fragment_gamedetail, into typed fields. Included
 * sub-layouts are wrapped in their own binding classes, so callers reach their inner views through
 * a nested binding rather than a bare view. inflate inflates the layout and hands its root to
 * bind. bind looks up each child in order, turns each included view into its sub-binding as soon
 * as it is found, and throws a NullPointerException naming the first absent id. The root is held
 * as a MaterializedRelativeLayout, which getRoot returns.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;

/**
 * Mixes plain view fields (divider, errorToolbarContainer, expandSpecialDownloadIv, listSkeleton)
 * with sub-binding fields for included layouts. Callers go through a sub-binding's own fields or
 * root to reach an included layout's views.
 */
public final class FragmentGamedetailBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootView;

  @NonNull
  public final GamedetailBodyBinding bodyContainer;

  @NonNull
  public final DetailDownloadItemBinding detailLlBottom;

  /**
   * Held as a bare View with no type narrowing, so any view class with the divider id satisfies
   * bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ReuseToolbarBinding errorReuseToolbar;

  @NonNull
  public final LinearLayout errorToolbarContainer;

  @NonNull
  public final ImageView expandSpecialDownloadIv;

  @NonNull
  public final LayoutGameDetailRecommendViewBinding gameDetailRecommendView;

  @NonNull
  public final FrameLayout listSkeleton;

  @NonNull
  public final PopReserverGuideBinding popReserverGuide;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  /**
   * Stores the given views and bindings as they are, with no checks. bind, the shown caller,
   * passes them in declaration order.
   */
  public FragmentGamedetailBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull GamedetailBodyBinding bodyContainer,
      @NonNull DetailDownloadItemBinding detailLlBottom, @NonNull View divider,
      @NonNull ReuseToolbarBinding errorReuseToolbar, @NonNull LinearLayout errorToolbarContainer,
      @NonNull ImageView expandSpecialDownloadIv,
      @NonNull LayoutGameDetailRecommendViewBinding gameDetailRecommendView,
      @NonNull FrameLayout listSkeleton, @NonNull PopReserverGuideBinding popReserverGuide,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.detailLlBottom = detailLlBottom;
    this.divider = divider;
    this.errorReuseToolbar = errorReuseToolbar;
    this.errorToolbarContainer = errorToolbarContainer;
    this.expandSpecialDownloadIv = expandSpecialDownloadIv;
    this.gameDetailRecommendView = gameDetailRecommendView;
    this.listSkeleton = listSkeleton;
    this.popReserverGuide = popReserverGuide;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  /**
   * Returns the MaterializedRelativeLayout that bind cast from the view it received.
   */
  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the returned view is the layout root, which bind casts.
   * parent only supplies LayoutParams. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentGamedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gamedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGamedetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if reuse_loading is absent, bodyContainer through reuse_data_exception are found
    // and bound, then id holds reuse_loading's id at the break. The sub-bindings already built are
    // discarded, and the error path names reuse_loading.
    missingId: {
      id = R.id.bodyContainer;
      // Looked up as a plain View, because only the nested binding built next needs the included
      // layout's concrete type.
      View bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a missing view. It
      // resolves the included layout's own children from bodyContainer.
      GamedetailBodyBinding bodyContainerBinding = GamedetailBodyBinding.bind(bodyContainer);

      id = R.id.detail_ll_bottom;
      View detailLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailLlBottom == null) {
        break missingId;
      }
      DetailDownloadItemBinding detailLlBottomBinding = DetailDownloadItemBinding.bind(detailLlBottom);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_reuse_toolbar;
      View errorReuseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (errorReuseToolbar == null) {
        break missingId;
      }
      ReuseToolbarBinding errorReuseToolbarBinding = ReuseToolbarBinding.bind(errorReuseToolbar);

      id = R.id.error_toolbar_container;
      LinearLayout errorToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorToolbarContainer == null) {
        break missingId;
      }

      id = R.id.expandSpecialDownloadIv;
      ImageView expandSpecialDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (expandSpecialDownloadIv == null) {
        break missingId;
      }

      id = R.id.game_detail_recommend_view;
      View gameDetailRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailRecommendView == null) {
        break missingId;
      }
      // Same pattern as the other included layouts: find the include's root by id, then wrap it in
      // its own binding.
      LayoutGameDetailRecommendViewBinding gameDetailRecommendViewBinding = LayoutGameDetailRecommendViewBinding.bind(gameDetailRecommendView);

      id = R.id.list_skeleton;
      FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }

      id = R.id.pop_reserver_guide;
      View popReserverGuide = ViewBindings.findChildViewById(rootView, id);
      if (popReserverGuide == null) {
        break missingId;
      }
      PopReserverGuideBinding popReserverGuideBinding = PopReserverGuideBinding.bind(popReserverGuide);

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding reuseDataExceptionBinding = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_loading;
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding reuseLoadingBinding = ReuseLoadingBinding.bind(reuseLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding reuseNoConnectionBinding = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding reuseNoneDataBinding = ReuseNoneDataBinding.bind(reuseNoneData);

      // Reached only when every lookup and nested bind above completed. The cast requires the
      // layout root to be a MaterializedRelativeLayout.
      return new FragmentGamedetailBinding((MaterializedRelativeLayout) rootView,
          bodyContainerBinding, detailLlBottomBinding, divider, errorReuseToolbarBinding,
          errorToolbarContainer, expandSpecialDownloadIv, gameDetailRecommendViewBinding,
          listSkeleton, popReserverGuideBinding, reuseDataExceptionBinding, reuseLoadingBinding,
          reuseNoConnectionBinding, reuseNoneDataBinding);
    }
    // Converts the failing id to its resource name, so the exception shows a readable entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
