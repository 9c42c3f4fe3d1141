/*
 * Gives typed access to the fifteen child views of the image item layout under a ConstraintLayout
 * root. inflate builds the tree from the layout resource and hands the root to bind, which finds
 * each child by its ID in a fixed order and passes all of them to the constructor. inflateDefault
 * is inflate with no parent. Every field is final and set once, so a binding describes one
 * inflated tree for its whole life.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCollectionDetailImageItemBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final TextView imageActivityLabelTv;

  @NonNull
  public final FrameLayout imageItemDesContainer;

  @NonNull
  public final TextView imageItemDesTv;

  @NonNull
  public final TextView imageItemFollowTv;

  @NonNull
  public final TextView imageItemFollowedTv;

  @NonNull
  public final TextView ipRegionTv;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userNameTv;

  /**
   * Stores the views as given, with no null checks despite the annotations; bind is the path that
   * guarantees every argument was found.
   */
  public GameCollectionDetailImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authTv, @NonNull TextView imageActivityLabelTv,
      @NonNull FrameLayout imageItemDesContainer, @NonNull TextView imageItemDesTv,
      @NonNull TextView imageItemFollowTv, @NonNull TextView imageItemFollowedTv,
      @NonNull TextView ipRegionTv, @NonNull View maskView, @NonNull TextView nameTv,
      @NonNull SimpleDraweeView poster, @NonNull StatusBarView statusBar, @NonNull ImageView tagIv,
      @NonNull AvatarBorderView userIcon, @NonNull ConstraintLayout userInfo,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.authTv = authTv;
    this.imageActivityLabelTv = imageActivityLabelTv;
    this.imageItemDesContainer = imageItemDesContainer;
    this.imageItemDesTv = imageItemDesTv;
    this.imageItemFollowTv = imageItemFollowTv;
    this.imageItemFollowedTv = imageItemFollowedTv;
    this.ipRegionTv = ipRegionTv;
    this.maskView = maskView;
    this.nameTv = nameTv;
    this.poster = poster;
    this.statusBar = statusBar;
    this.tagIv = tagIv;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionDetailImageItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so when a lookup fails the break leaves it set to the
    // missing view for the error message.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the return inside runs
    // only when all fifteen lookups succeed.
    missingId: {
      id = R.id.authTv;
      // A null result means no view with this ID exists below rootView. Lookups stop at the first
      // miss, so a layout that lacks both nameTv and poster reports nameTv.
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.imageActivityLabelTv;
      TextView imageActivityLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityLabelTv == null) {
        break missingId;
      }

      id = R.id.imageItemDesContainer;
      FrameLayout imageItemDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageItemDesContainer == null) {
        break missingId;
      }

      id = R.id.imageItemDesTv;
      TextView imageItemDesTv = ViewBindings.findChildViewById(rootView, id);
      if (imageItemDesTv == null) {
        break missingId;
      }

      id = R.id.imageItemFollowTv;
      TextView imageItemFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (imageItemFollowTv == null) {
        break missingId;
      }

      id = R.id.imageItemFollowedTv;
      TextView imageItemFollowedTv = ViewBindings.findChildViewById(rootView, id);
      if (imageItemFollowedTv == null) {
        break missingId;
      }

      id = R.id.ipRegionTv;
      TextView ipRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (ipRegionTv == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tagIv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userInfo;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has succeeded; a root of another
      // type throws ClassCastException here instead of the missing-ID error.
      return new GameCollectionDetailImageItemBinding((ConstraintLayout) rootView, authTv,
          imageActivityLabelTv, imageItemDesContainer, imageItemDesTv, imageItemFollowTv,
          imageItemFollowedTv, ipRegionTv, maskView, nameTv, poster, statusBar, tagIv, userIcon,
          userInfo, userNameTv);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCollectionDetailImageItemBinding inflateDefault(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionDetailImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns this layout's root rather than the
    // parent, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.game_collection_detail_image_item, parent, false);
    // A non-null parent is required when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }
}
