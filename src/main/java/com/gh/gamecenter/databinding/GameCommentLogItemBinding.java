/*
 * Binds the game_comment_log_item layout, a ConstraintLayout row with a user icon, badge, name,
 * rating, time and expandable text. inflate loads the layout from the resources module and hands
 * the root to bind. bind resolves each child by id in declaration order and throws on the first
 * one absent. The ids come from two R classes: content and time from this package's R, and the
 * rest, along with the layout, from com.gh.gamecenter.resources.R. An id moved between the two
 * must be changed in both its lookup and its error branch.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GameCommentLogItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NotNull
  public final ConstraintLayout commentItem;

  @NotNull
  public final ExpandTextView content;

  @NotNull
  public final MaterialRatingBar ratingStart;

  @NotNull
  public final TextView time;

  @NotNull
  public final SimpleDraweeView userBadge;

  @NotNull
  public final SimpleDraweeView userIcon;

  @NotNull
  public final RelativeLayout userIconContainer;

  @NotNull
  public final TextView userName;

  public GameCommentLogItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout commentItem, @NotNull ExpandTextView content,
      @NotNull MaterialRatingBar ratingStart, @NotNull TextView time,
      @NotNull SimpleDraweeView userBadge, @NotNull SimpleDraweeView userIcon,
      @NotNull RelativeLayout userIconContainer, @NotNull TextView userName) {
    this.rootView = rootView;
    this.commentItem = commentItem;
    this.content = content;
    this.ratingStart = ratingStart;
    this.time = time;
    this.userBadge = userBadge;
    this.userIcon = userIcon;
    this.userIconContainer = userIconContainer;
    this.userName = userName;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GameCommentLogItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameCommentLogItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters here. The root is added to it below if
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(com.gh.gamecenter.resources.R.layout.game_comment_log_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameCommentLogItemBinding bind(@NotNull View rootView) {
    int id;
    // Every null lookup stores the id it wanted and leaves this block, and the code after the
    // block turns that id into a resource name for the exception. For example, if both time and
    // user_name are absent, time is checked first, so the message names time.
    missingId: {
      // The root is taken as commentItem directly, because findChildViewById searches only below
      // the root view, not the root itself.
      ConstraintLayout commentItem = (ConstraintLayout) rootView;

      // Resolved through com.gh.gamecenter.R, unlike most ids in this method.
      ExpandTextView content = (ExpandTextView) ViewBindings.findChildViewById(rootView,
          R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      MaterialRatingBar ratingStart = (MaterialRatingBar) ViewBindings.findChildViewById(rootView,
          com.gh.gamecenter.resources.R.id.rating_start);
      if (ratingStart == null) {
        id = com.gh.gamecenter.resources.R.id.rating_start;
        break missingId;
      }

      TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      SimpleDraweeView userBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
          com.gh.gamecenter.resources.R.id.user_badge);
      if (userBadge == null) {
        id = com.gh.gamecenter.resources.R.id.user_badge;
        break missingId;
      }

      SimpleDraweeView userIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
          com.gh.gamecenter.resources.R.id.user_icon);
      if (userIcon == null) {
        id = com.gh.gamecenter.resources.R.id.user_icon;
        break missingId;
      }

      RelativeLayout userIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView,
          com.gh.gamecenter.resources.R.id.user_icon_container);
      if (userIconContainer == null) {
        id = com.gh.gamecenter.resources.R.id.user_icon_container;
        break missingId;
      }

      TextView userName = (TextView) ViewBindings.findChildViewById(rootView,
          com.gh.gamecenter.resources.R.id.user_name);
      if (userName == null) {
        id = com.gh.gamecenter.resources.R.id.user_name;
        break missingId;
      }

      // Reached only when all seven looked-up children exist. rootView is passed twice, as the
      // root and as commentItem.
      return new GameCommentLogItemBinding((ConstraintLayout) rootView, commentItem, content,
          ratingStart, time, userBadge, userIcon, userIconContainer, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
