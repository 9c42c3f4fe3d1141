/*
 * Binds a follower or fan list row built from the followers_or_fans_item layout, a
 * ConstraintLayout holding an AvatarBorderView with a badge image, name and introduction texts, a
 * follow button, answer and vote count texts, a RelativeLayout count container and a divider.
 * Instances come from bind, either directly or through inflate, which first inflates the layout
 * against an optional parent. bind resolves nine children in a fixed order and stops at the first
 * one that is missing, throwing a NullPointerException whose message carries that view's resource
 * name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

public final class FollowersOrFansItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView answerCount;

  @NonNull
  public final RelativeLayout countContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final SimpleDraweeView userBadge;

  @NonNull
  public final AvatarBorderView userAvatar;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView voteCount;

  /**
   * Parameter order matches the order in which bind looks the views up; several are renamed when
   * stored, for example followerBtn to followButton, sdvUserBadge to userBadge and userIcon to
   * userAvatar.
   */
  public FollowersOrFansItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerCount, @NonNull RelativeLayout countContainer, @NonNull View divider,
      @NonNull TextView followerBtn, @NonNull SimpleDraweeView sdvUserBadge,
      @NonNull AvatarBorderView userIcon, @NonNull TextView userIntroduce,
      @NonNull TextView userName, @NonNull TextView voteCount) {
    this.rootView = rootView;
    this.answerCount = answerCount;
    this.countContainer = countContainer;
    this.divider = divider;
    this.followButton = followerBtn;
    this.userBadge = sdvUserBadge;
    this.userAvatar = userIcon;
    this.userIntroduce = userIntroduce;
    this.userName = userName;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; adding to it happens below, so
    // bind always receives the row root and not the parent.
    View root = inflater.inflate(R.layout.followers_or_fans_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is used without a null check, so
      // callers must pass a parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowersOrFansItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the error path, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.answer_count;
      TextView answerCount = ViewBindings.findChildViewById(rootView, id);
      if (answerCount == null) {
        break missingId;
      }

      id = R.id.count_rl;
      RelativeLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follower_btn;
      TextView followerBtn = ViewBindings.findChildViewById(rootView, id);
      if (followerBtn == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      return new FollowersOrFansItemBinding((ConstraintLayout) rootView, answerCount,
          countContainer, divider, followerBtn, sdvUserBadge, userIcon, userIntroduce, userName,
          voteCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // user_name yields a message ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
