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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds direct references to the views of questionsinvite_item, rooted at a ConstraintLayout. All
 * ten child views are required.
 */
public final class QuestionsinviteItemBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView questionsinviteItemAnswercount;

  @m0_2
  public final SimpleDraweeView questionsinviteItemBadge;

  @m0_2
  public final TextView questionsinviteItemDes;

  @m0_2
  public final SimpleDraweeView questionsinviteItemIcon;

  @m0_2
  public final RelativeLayout questionsinviteItemIconContainer;

  @m0_2
  public final TextView questionsinviteItemInvite;

  @m0_2
  public final TextView questionsinviteItemName;

  @m0_2
  public final LinearLayout questionsinviteItemRl;

  @m0_2
  public final TextView questionsinviteItemVotecount;

  @m0_2
  public final SimpleDraweeView sdvUserBadge;

  public QuestionsinviteItemBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView questionsinviteItemAnswercount,
      @m0_2 SimpleDraweeView questionsinviteItemBadge, @m0_2 TextView questionsinviteItemDes,
      @m0_2 SimpleDraweeView questionsinviteItemIcon,
      @m0_2 RelativeLayout questionsinviteItemIconContainer,
      @m0_2 TextView questionsinviteItemInvite, @m0_2 TextView questionsinviteItemName,
      @m0_2 LinearLayout questionsinviteItemRl, @m0_2 TextView questionsinviteItemVotecount,
      @m0_2 SimpleDraweeView sdvUserBadge) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static QuestionsinviteItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static QuestionsinviteItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so bind always receives the inflated root. A null
    // parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.questionsinvite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static QuestionsinviteItemBinding bind(@m0_2 View rootView) {
    int id;
    // A null from any lookup leaves the block with id still set to that view, and the code after
    // the block turns it into a named error.
    missingId: {
      id = R.Id.questionsinvite_item_answercount;
      TextView questionsinviteItemAnswercount = (TextView) d_2.a(rootView, id);
      if (questionsinviteItemAnswercount == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_badge;
      SimpleDraweeView questionsinviteItemBadge = (SimpleDraweeView) d_2.a(rootView, id);
      if (questionsinviteItemBadge == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_des;
      TextView questionsinviteItemDes = (TextView) d_2.a(rootView, id);
      if (questionsinviteItemDes == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_icon;
      SimpleDraweeView questionsinviteItemIcon = (SimpleDraweeView) d_2.a(rootView, id);
      if (questionsinviteItemIcon == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_icon_container;
      RelativeLayout questionsinviteItemIconContainer = (RelativeLayout) d_2.a(rootView, id);
      if (questionsinviteItemIconContainer == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_invite;
      TextView questionsinviteItemInvite = (TextView) d_2.a(rootView, id);
      if (questionsinviteItemInvite == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_name;
      TextView questionsinviteItemName = (TextView) d_2.a(rootView, id);
      if (questionsinviteItemName == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_rl;
      LinearLayout questionsinviteItemRl = (LinearLayout) d_2.a(rootView, id);
      if (questionsinviteItemRl == null) {
        break missingId;
      }

      id = R.Id.questionsinvite_item_votecount;
      TextView questionsinviteItemVotecount = (TextView) d_2.a(rootView, id);
      if (questionsinviteItemVotecount == null) {
        break missingId;
      }

      // sdv_user_badge does not follow the questionsinvite_item naming prefix but is required all
      // the same. Removing it from the layout makes bind throw.
      id = R.Id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = (SimpleDraweeView) d_2.a(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is changed to
      // another type.
      return new QuestionsinviteItemBinding((ConstraintLayout) rootView,
          questionsinviteItemAnswercount, questionsinviteItemBadge, questionsinviteItemDes,
          questionsinviteItemIcon, questionsinviteItemIconContainer, questionsinviteItemInvite,
          questionsinviteItemName, questionsinviteItemRl, questionsinviteItemVotecount,
          sdvUserBadge);
    }
    // The message carries the full resource name of the first view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
