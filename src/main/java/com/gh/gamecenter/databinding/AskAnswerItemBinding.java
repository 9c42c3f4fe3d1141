/*
 * Holds typed references to the views of the ask_answer_item layout, so callers can set text,
 * images and visibility without repeated lookups. Both inflate overloads build the layout and pass
 * it to bind. bind looks up each required child by id in a fixed order and casts the root to
 * ConstraintLayout. It then either returns a fully populated instance or throws, naming the first
 * id it could not find. Every field is final and set once in the constructor, so an instance
 * describes one inflated view tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskAnswerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView communityName;

  /**
   * Same object as root: bind casts rootView to ConstraintLayout and passes that result for both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView endDesc;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView userBadge;

  @NonNull
  public final SimpleDraweeView usericon;

  @NonNull
  public final RelativeLayout usericonContainer;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final View unreadHint;

  /**
   * Stores the views exactly as passed and checks nothing, so a direct caller must pass matching
   * views from one inflated layout.
   */
  public AskAnswerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askAnswerItemCommentCount, @NonNull TextView askAnswerItemCommunityName,
      @NonNull ConstraintLayout askAnswerItemConstraintlayout, @NonNull TextView askAnswerItemContent,
      @NonNull TextView askAnswerItemEndDesc, @NonNull SimpleDraweeView askAnswerItemImg,
      @NonNull TextView askAnswerItemTitle, @NonNull SimpleDraweeView askAnswerItemUserBadge,
      @NonNull SimpleDraweeView askAnswerItemUsericon,
      @NonNull RelativeLayout askAnswerItemUsericonContainer, @NonNull TextView askAnswerItemUsername,
      @NonNull TextView askAnswerItemVideoDuration, @NonNull ImageView askAnswerItemVideoPlay,
      @NonNull TextView askAnswerItemVotecount, @NonNull SimpleDraweeView sdvUserBadge,
      @NonNull TextView tvBadgeName, @NonNull View unreadHint) {
    this.root = rootView;
    this.commentCount = askAnswerItemCommentCount;
    this.communityName = askAnswerItemCommunityName;
    this.constraintLayout = askAnswerItemConstraintlayout;
    this.content = askAnswerItemContent;
    this.endDesc = askAnswerItemEndDesc;
    this.img = askAnswerItemImg;
    this.title = askAnswerItemTitle;
    this.userBadge = askAnswerItemUserBadge;
    this.usericon = askAnswerItemUsericon;
    this.usericonContainer = askAnswerItemUsericonContainer;
    this.username = askAnswerItemUsername;
    this.videoDuration = askAnswerItemVideoDuration;
    this.videoPlay = askAnswerItemVideoPlay;
    this.voteCount = askAnswerItemVotecount;
    this.sdvUserBadge = sdvUserBadge;
    this.tvBadgeName = tvBadgeName;
    this.unreadHint = unreadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
   * gets no parent-derived layout params.
   */
  @NonNull
  public static AskAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view, and the add is then done by hand below. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ask_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming a missing id. The lookups run in the order below, so when
   * several views are missing only the earliest is reported.
   */
  @NonNull
  public static AskAnswerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it still holds the id that
      // failed. For example, if the title view is absent, id equals R.id.ask_answer_item_title and
      // the block is left before any badge lookup runs.
      id = R.id.ask_answer_item_comment_count;
      // findChildViewById takes its return type from the variable, so a view of a different class
      // under this id throws ClassCastException at the assignment instead of yielding null.
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      // The root cast sits between lookups, and it runs only after the first two lookups succeed.
      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;
      id = R.id.ask_answer_item_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_end_desc;
      TextView endDesc = ViewBindings.findChildViewById(rootView, id);
      if (endDesc == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_img;
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_user_badge;
      SimpleDraweeView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_usericon;
      SimpleDraweeView usericon = ViewBindings.findChildViewById(rootView, id);
      if (usericon == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_usericon_container;
      RelativeLayout usericonContainer = ViewBindings.findChildViewById(rootView, id);
      if (usericonContainer == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.ask_answer_item_votecount;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.unread_hint;
      View unreadHint = ViewBindings.findChildViewById(rootView, id);
      if (unreadHint == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found their views.
      return new AskAnswerItemBinding((ConstraintLayout) rootView, commentCount, communityName,
          constraintlayout, content, endDesc, img, title, userBadge, usericon, usericonContainer,
          username, videoDuration, videoPlay, voteCount, sdvUserBadge, tvBadgeName, unreadHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing unread_hint gives a message ending in id/unread_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
