/*
 * Gives typed access to fourteen child views of the video item layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout resource and passes the root to bind,
 * which finds each child by ID in a fixed order and hands them to the constructor; inflateDefault
 * inflates with no parent. Several fields drop the Tv or Iv suffix of their IDs, so for example
 * auth is bound from R.id.authTv.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.gamecollection.detail.GameCollectionVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCollectionDetailVideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView auth;

  /**
   * A separate child found by R.id.container, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView ipRegion;

  @NonNull
  public final TextView name;

  /**
   * The generic lookup assigns the result to GameCollectionVideoView, so the view with R.id.player
   * must be of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final GameCollectionVideoView player;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView videoActivityLabel;

  @NonNull
  public final LinearLayout videoItemDesContainer;

  @NonNull
  public final TextView videoItemDes;

  @NonNull
  public final TextView videoItemFollow;

  @NonNull
  public final TextView videoItemFollowed;

  /**
   * The arguments arrive in bind's lookup order, and each is stored under its shorter field name,
   * e.g. authTv into auth and videoItemDesTv into videoItemDes.
   */
  public GameCollectionDetailVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authTv, @NonNull ConstraintLayout container, @NonNull TextView ipRegionTv,
      @NonNull TextView nameTv, @NonNull GameCollectionVideoView player, @NonNull ImageView tagIv,
      @NonNull AvatarBorderView userIcon, @NonNull ConstraintLayout userInfo,
      @NonNull TextView userNameTv, @NonNull TextView videoActivityLabelTv,
      @NonNull LinearLayout videoItemDesContainer, @NonNull TextView videoItemDesTv,
      @NonNull TextView videoItemFollowTv, @NonNull TextView videoItemFollowedTv) {
    this.rootView = rootView;
    this.auth = authTv;
    this.container = container;
    this.ipRegion = ipRegionTv;
    this.name = nameTv;
    this.player = player;
    this.tag = tagIv;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userName = userNameTv;
    this.videoActivityLabel = videoActivityLabelTv;
    this.videoItemDesContainer = videoItemDesContainer;
    this.videoItemDes = videoItemDesTv;
    this.videoItemFollow = videoItemFollowTv;
    this.videoItemFollowed = videoItemFollowedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionDetailVideoItemBinding bind(@NonNull View rootView) {
    // id records the ID currently being searched, so the throw after the block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.authTv;
      // Any lookup that returns null breaks out of missingId. A layout missing only userNameTv
      // still has the eight views before it searched, and then the error reports userNameTv.
      TextView auth = ViewBindings.findChildViewById(rootView, id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ipRegionTv;
      TextView ipRegion = ViewBindings.findChildViewById(rootView, id);
      if (ipRegion == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.player;
      GameCollectionVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tagIv;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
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
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.videoActivityLabelTv;
      TextView videoActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityLabel == null) {
        break missingId;
      }

      id = R.id.videoItemDesContainer;
      LinearLayout videoItemDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDesContainer == null) {
        break missingId;
      }

      id = R.id.videoItemDesTv;
      TextView videoItemDes = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDes == null) {
        break missingId;
      }

      id = R.id.videoItemFollowTv;
      TextView videoItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (videoItemFollow == null) {
        break missingId;
      }

      id = R.id.videoItemFollowedTv;
      TextView videoItemFollowed = ViewBindings.findChildViewById(rootView, id);
      if (videoItemFollowed == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded, and the LinearLayout cast is
      // checked here, after the searches.
      return new GameCollectionDetailVideoItemBinding((LinearLayout) rootView, auth, container,
          ipRegion, name, player, tag, userIcon, userInfo, userName, videoActivityLabel,
          videoItemDesContainer, videoItemDes, videoItemFollow, videoItemFollowed);
    }
    // getResourceName yields the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCollectionDetailVideoItemBinding inflateDefault(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the call returns this layout's root; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.game_collection_detail_video_item, parent, false);
    // Attaching by hand needs a non-null parent; with parent null and attachToParent true, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
