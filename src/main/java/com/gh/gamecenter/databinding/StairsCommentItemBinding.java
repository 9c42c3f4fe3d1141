/*
 * Holds typed references to the views of the stairs_comment_item layout, so callers can reach each
 * view without their own id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or hand an already inflated root straight to bind. bind resolves
 * eighteen child views by id, one after another, and builds the object only once every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. All fields are final and
 * set once in the constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class StairsCommentItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to LinearLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final LinearLayout commandContainer;

  @NotNull
  public final TextView commentAuthor;

  @NotNull
  public final RelativeLayout commentContainer;

  @NotNull
  public final TextView commentContent;

  @NotNull
  public final ImageView commentLike;

  @NotNull
  public final LinearLayout commentLikeContainer;

  @NotNull
  public final TextView commentLikeCount;

  @NotNull
  public final TextView commentTime;

  /**
   * AvatarBorderView is a project view type; the view under comment_user_icon must be that type,
   * or the cast in bind throws.
   */
  @NotNull
  public final AvatarBorderView commentUserIcon;

  @NotNull
  public final TextView commentUserName;

  @NotNull
  public final RelativeLayout commentUsernameAndTime;

  @NotNull
  public final ImageView expandMoreIv;

  @NotNull
  public final LinearLayout expandMoreLl;

  @NotNull
  public final TextView expandMoreTv;

  @NotNull
  public final LinearLayout replyContainer;

  @NotNull
  public final SimpleDraweeView sdvUserBadge;

  /**
   * The binding only holds this reference; nothing here gives the list an adapter or a layout
   * manager.
   */
  @NotNull
  public final RecyclerView stairsRv;

  @NotNull
  public final ConstraintLayout userInfoCl;

  /**
   * Stores each view as given, with no checks of its own; bind is the path that makes sure none of
   * them is null before calling it.
   */
  public StairsCommentItemBinding(@NotNull LinearLayout rootView,
      @NotNull LinearLayout commandContainer, @NotNull TextView commentAuthor,
      @NotNull RelativeLayout commentContainer, @NotNull TextView commentContent,
      @NotNull ImageView commentLike, @NotNull LinearLayout commentLikeContainer,
      @NotNull TextView commentLikeCount, @NotNull TextView commentTime,
      @NotNull AvatarBorderView commentUserIcon, @NotNull TextView commentUserName,
      @NotNull RelativeLayout commentUsernameAndTime, @NotNull ImageView expandMoreIv,
      @NotNull LinearLayout expandMoreLl, @NotNull TextView expandMoreTv,
      @NotNull LinearLayout replyContainer, @NotNull SimpleDraweeView sdvUserBadge,
      @NotNull RecyclerView stairsRv, @NotNull ConstraintLayout userInfoCl) {
    this.rootView = rootView;
    this.commandContainer = commandContainer;
    this.commentAuthor = commentAuthor;
    this.commentContainer = commentContainer;
    this.commentContent = commentContent;
    this.commentLike = commentLike;
    this.commentLikeContainer = commentLikeContainer;
    this.commentLikeCount = commentLikeCount;
    this.commentTime = commentTime;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
    this.commentUsernameAndTime = commentUsernameAndTime;
    this.expandMoreIv = expandMoreIv;
    this.expandMoreLl = expandMoreLl;
    this.expandMoreTv = expandMoreTv;
    this.replyContainer = replyContainer;
    this.sdvUserBadge = sdvUserBadge;
    this.stairsRv = stairsRv;
    this.userInfoCl = userInfoCl;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call, never a copy.
    return rootView;
  }

  @NotNull
  public static StairsCommentItemBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static StairsCommentItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.stairs_comment_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static StairsCommentItemBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // break leaves this block with id still holding the lookup that failed, so the code after it
    // can name that id; the return inside is reached only when all eighteen lookups succeed.
    missingId: {
      id = R.id.command_container;
      // findChildViewById searches the views below rootView; the assignment also casts, so a view
      // with this id but another type throws ClassCastException instead of breaking out.
      LinearLayout commandContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandContainer == null) {
        break missingId;
      }

      id = R.id.comment_author;
      TextView commentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.commentContainer;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_like;
      ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.comment_like_container;
      LinearLayout commentLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeContainer == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.comment_user_icon;
      AvatarBorderView commentUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentUserIcon == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_username_and_time;
      RelativeLayout commentUsernameAndTime = ViewBindings.findChildViewById(rootView, id);
      if (commentUsernameAndTime == null) {
        break missingId;
      }

      id = R.id.expandMoreIv;
      ImageView expandMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreIv == null) {
        break missingId;
      }

      id = R.id.expandMoreLl;
      LinearLayout expandMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreLl == null) {
        break missingId;
      }

      id = R.id.expandMoreTv;
      TextView expandMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreTv == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.stairsRv;
      RecyclerView stairsRv = ViewBindings.findChildViewById(rootView, id);
      if (stairsRv == null) {
        break missingId;
      }

      id = R.id.user_info_cl;
      ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCl == null) {
        break missingId;
      }

      // Checks run in the order above, so if both comment_content and stairsRv were missing, the
      // message would name comment_content, because the block stops at the first failure.
      return new StairsCommentItemBinding((LinearLayout) rootView, commandContainer, commentAuthor,
          commentContainer, commentContent, commentLike, commentLikeContainer, commentLikeCount,
          commentTime, commentUserIcon, commentUserName, commentUsernameAndTime, expandMoreIv,
          expandMoreLl, expandMoreTv, replyContainer, sdvUserBadge, stairsRv, userInfoCl);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
