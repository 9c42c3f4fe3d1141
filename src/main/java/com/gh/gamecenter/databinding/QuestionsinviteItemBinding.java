/*
 * Wraps the views of the questionsinvite_item layout, whose root is a ConstraintLayout, in one
 * object of typed, final fields. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order and builds the binding only when all of them are found. The first
 * absent id ends the search and is reported by name through a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionsinviteItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView questionsinviteItemAnswercount;

  /**
   * One of three SimpleDraweeView fields, together with questionsinviteItemIcon and sdvUserBadge;
   * each is bound by its own id, so they are distinct views.
   */
  @NonNull
  public final SimpleDraweeView questionsinviteItemBadge;

  @NonNull
  public final TextView questionsinviteItemDes;

  @NonNull
  public final SimpleDraweeView questionsinviteItemIcon;

  @NonNull
  public final RelativeLayout questionsinviteItemIconContainer;

  @NonNull
  public final TextView questionsinviteItemInvite;

  @NonNull
  public final TextView questionsinviteItemName;

  @NonNull
  public final LinearLayout questionsinviteItemRl;

  @NonNull
  public final TextView questionsinviteItemVotecount;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  /**
   * Assigns the arguments without checks; only bind makes sure each one was found in the layout.
   */
  public QuestionsinviteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionsinviteItemAnswercount,
      @NonNull SimpleDraweeView questionsinviteItemBadge, @NonNull TextView questionsinviteItemDes,
      @NonNull SimpleDraweeView questionsinviteItemIcon,
      @NonNull RelativeLayout questionsinviteItemIconContainer,
      @NonNull TextView questionsinviteItemInvite, @NonNull TextView questionsinviteItemName,
      @NonNull LinearLayout questionsinviteItemRl, @NonNull TextView questionsinviteItemVotecount,
      @NonNull SimpleDraweeView sdvUserBadge) {
    this.rootView = rootView;
    this.questionsinviteItemAnswercount = questionsinviteItemAnswercount;
    this.questionsinviteItemBadge = questionsinviteItemBadge;
    this.questionsinviteItemDes = questionsinviteItemDes;
    this.questionsinviteItemIcon = questionsinviteItemIcon;
    this.questionsinviteItemIconContainer = questionsinviteItemIconContainer;
    this.questionsinviteItemInvite = questionsinviteItemInvite;
    this.questionsinviteItemName = questionsinviteItemName;
    this.questionsinviteItemRl = questionsinviteItemRl;
    this.questionsinviteItemVotecount = questionsinviteItemVotecount;
    this.sdvUserBadge = sdvUserBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as its concrete ConstraintLayout type rather than the plain View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static QuestionsinviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsinviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.questionsinvite_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsinviteItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks to the throw below the block; the id order decides which missing view
    // gets reported first.
    missingId: {
      id = R.id.questionsinvite_item_answercount;
      TextView questionsinviteItemAnswercount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemAnswercount == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_badge;
      // The cast expects a SimpleDraweeView, so a view of another type under this id throws
      // ClassCastException instead of the missing-id error.
      SimpleDraweeView questionsinviteItemBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemBadge == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_des;
      TextView questionsinviteItemDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemDes == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_icon;
      SimpleDraweeView questionsinviteItemIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemIcon == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_icon_container;
      RelativeLayout questionsinviteItemIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemIconContainer == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_invite;
      TextView questionsinviteItemInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemInvite == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_name;
      TextView questionsinviteItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemName == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_rl;
      LinearLayout questionsinviteItemRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemRl == null) {
        break missingId;
      }

      id = R.id.questionsinvite_item_votecount;
      TextView questionsinviteItemVotecount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsinviteItemVotecount == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a root of
      // another type fails at this point.
      return new QuestionsinviteItemBinding((ConstraintLayout) rootView,
          questionsinviteItemAnswercount, questionsinviteItemBadge, questionsinviteItemDes,
          questionsinviteItemIcon, questionsinviteItemIconContainer, questionsinviteItemInvite,
          questionsinviteItemName, questionsinviteItemRl, questionsinviteItemVotecount,
          sdvUserBadge);
    }
    // Resolves the numeric id to its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
