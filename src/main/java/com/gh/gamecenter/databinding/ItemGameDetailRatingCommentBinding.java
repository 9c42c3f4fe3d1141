/*
 * Binds the item_game_detail_rating_comment layout to typed fields: twelve children found by ID,
 * plus the ConstraintLayout root, which is also exposed as commentItem. inflate builds the tree
 * from the resources-module layout and hands it to bind. bind looks up each child in a fixed order
 * and creates the binding only when every lookup returns a view. IDs come from two R classes:
 * content and time from com.gh.gamecenter.R, the rest from com.gh.gamecenter.resources.R.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailRatingCommentBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it by casting the root, not by looking it up.
   */
  @NotNull
  public final ConstraintLayout commentItem;

  @NotNull
  public final ExpandTextView content;

  @NotNull
  public final TextView ipRegionTv;

  @NotNull
  public final ImageView more;

  @NotNull
  public final MaterialRatingBar ratingStart;

  @NotNull
  public final SimpleDraweeView sdvUserBadge;

  @NotNull
  public final TextView time;

  @NotNull
  public final TextView tvBadgeName;

  @NotNull
  public final SimpleDraweeView userBadge;

  @NotNull
  public final SimpleDraweeView userIcon;

  @NotNull
  public final RelativeLayout userIconContainer;

  @NotNull
  public final TextView userName;

  @NotNull
  public final ConstraintLayout userNameContainer;

  /**
   * Stores the views as given and checks none of them. bind is the path that ensures every
   * argument is non-null.
   */
  public ItemGameDetailRatingCommentBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout commentItem, @NotNull ExpandTextView content,
      @NotNull TextView ipRegionTv, @NotNull ImageView more,
      @NotNull MaterialRatingBar ratingStart, @NotNull SimpleDraweeView sdvUserBadge,
      @NotNull TextView time, @NotNull TextView tvBadgeName, @NotNull SimpleDraweeView userBadge,
      @NotNull SimpleDraweeView userIcon, @NotNull RelativeLayout userIconContainer,
      @NotNull TextView userName, @NotNull ConstraintLayout userNameContainer) {
    this.rootView = rootView;
    this.commentItem = commentItem;
    this.content = content;
    this.ipRegionTv = ipRegionTv;
    this.more = more;
    this.ratingStart = ratingStart;
    this.sdvUserBadge = sdvUserBadge;
    this.time = time;
    this.tvBadgeName = tvBadgeName;
    this.userBadge = userBadge;
    this.userIcon = userIcon;
    this.userIconContainer = userIconContainer;
    this.userName = userName;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameDetailRatingCommentBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameDetailRatingCommentBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the resources module's R, while two IDs read in bind come from the app
    // R. Passing false lets parent provide layout params, and attaching is left to attachToParent.
    View root = inflater.inflate(
        com.gh.gamecenter.resources.R.layout.item_game_detail_rating_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameDetailRatingCommentBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, since it is the comment item itself. This cast
      // and the one in the return throw ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout commentItem = (ConstraintLayout) rootView;

      // From here each step writes its ID to id before the search. The first null result breaks
      // out with id still holding that ID, and later lookups are skipped.
      id = R.id.content;
      ExpandTextView content = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.ipRegionTv;
      TextView ipRegionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipRegionTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.more;
      ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.rating_start;
      MaterialRatingBar ratingStart = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingStart == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      // Like content, time uses the app-module R, so the failure message for it names that class's
      // entry.
      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.tv_badge_name;
      TextView tvBadgeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.user_badge;
      SimpleDraweeView userBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.user_icon;
      SimpleDraweeView userIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.user_icon_container;
      RelativeLayout userIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.user_name_container;
      ConstraintLayout userNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root is passed twice, as
      // rootView and as commentItem.
      return new ItemGameDetailRatingCommentBinding((ConstraintLayout) rootView, commentItem,
          content, ipRegionTv, more, ratingStart, sdvUserBadge, time, tvBadgeName, userBadge,
          userIcon, userIconContainer, userName, userNameContainer);
    }
    // Reached only by a break. getResourceName turns the stored int into a name of the form
    // package:id/entry, so if user_name were absent, the message would end with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
