/*
 * Binds the custom title layout: a FrameLayout root with eleven required descendants, including a
 * title container, a user avatar, a refresh animation and several text views. inflate produces the
 * view tree from the layout resource and passes it to bind. bind checks each id in a fixed order
 * and stores the views it finds in public final fields. Binding either returns a complete object
 * or throws, so bind never returns an object with a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

public final class LayoutTitleCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Field names differ from the ids they come from. bind looks up R.id.cl_container_title and the
   * constructor stores that view here as containerTitle; g_user likewise becomes userGroup and
   * iv_user becomes userAvatar.
   */
  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final ConstraintLayout userGroup;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final LottieAnimationView refreshAnimation;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView gameListText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * Parameters are positional, and several share the type TextView or ConstraintLayout. Swapping
   * two arguments of the same type still compiles but binds views to the wrong fields; bind passes
   * them in lookup order.
   */
  public LayoutTitleCustomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainerTitle, @NonNull ConstraintLayout gUser,
      @NonNull SimpleDraweeView ivUser, @NonNull LottieAnimationView lavRefresh,
      @NonNull LinearLayout llTitle, @NonNull Space space, @NonNull TextView tvFrom,
      @NonNull TextView tvGameList, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.containerTitle = clContainerTitle;
    this.userGroup = gUser;
    this.userAvatar = ivUser;
    this.refreshAnimation = lavRefresh;
    this.titleLayout = llTitle;
    this.space = space;
    this.fromText = tvFrom;
    this.gameListText = tvGameList;
    this.rightText = tvRight;
    this.titleText = tvTitle;
    this.userNameText = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached and the root is added afterwards only when asked, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_title_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eleven lookups run in a fixed order, and the first null ends the block. If tv_right and
    // tv_title were both absent, id would still equal R.id.tv_right when control leaves, and that
    // name is reported.
    missingId: {
      id = R.id.cl_container_title;
      ConstraintLayout clContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (clContainerTitle == null) {
        break missingId;
      }

      id = R.id.g_user;
      ConstraintLayout gUser = ViewBindings.findChildViewById(rootView, id);
      if (gUser == null) {
        break missingId;
      }

      id = R.id.iv_user;
      SimpleDraweeView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.lav_refresh;
      LottieAnimationView lavRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lavRefresh == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_game_list;
      TextView tvGameList = ViewBindings.findChildViewById(rootView, id);
      if (tvGameList == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All eleven views exist at this point. The root cast fails with ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutTitleCustomBinding((FrameLayout) rootView, clContainerTitle, gUser, ivUser,
          lavRefresh, llTitle, space, tvFrom, tvGameList, tvRight, tvTitle, tvUserName);
    }
    // Reached only by a break, so id here is always the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
