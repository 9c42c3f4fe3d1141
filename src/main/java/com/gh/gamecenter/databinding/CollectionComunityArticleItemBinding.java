/*
 * Binds the collection_comunity_article_item layout, whose root must be a ConstraintLayout, to
 * thirteen typed child views: TextViews, SimpleDraweeViews, an ImageView, a RelativeLayout and one
 * plain View. The inflate overloads create the tree and delegate to bind. bind resolves each child
 * id in turn and stops at the first absent one. Only when all thirteen resolve does it pass them,
 * with the cast root, to the constructor. The fields are final, so each binding keeps the same
 * view objects for its whole lifetime.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

/**
 * Holds the children of collection_comunity_article_item.
 */
public final class CollectionComunityArticleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * Distinct from userBadge: this one is bound from sdv_user_badge, the other from user_badge.
   */
  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBadgeName;

  /**
   * Typed as plain View, so bind accepts any view class under unread_hint, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View unreadHint;

  @NonNull
  public final SimpleDraweeView userBadge;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final TextView voteCount;

  /**
   * Takes the views in the same order bind resolves them; it performs no lookup, so callers other
   * than bind must pass matching views themselves.
   */
  public CollectionComunityArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communityName, @NonNull TextView content, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView sdvUserBadge, @NonNull TextView title,
      @NonNull TextView tvBadgeName, @NonNull View unreadHint,
      @NonNull SimpleDraweeView userBadge, @NonNull SimpleDraweeView userIcon,
      @NonNull RelativeLayout userIconContainer, @NonNull TextView userName,
      @NonNull ImageView videoPlay, @NonNull TextView voteCount) {
    this.rootView = rootView;
    this.communityName = communityName;
    this.content = content;
    this.image = image;
    this.sdvUserBadge = sdvUserBadge;
    this.title = title;
    this.tvBadgeName = tvBadgeName;
    this.unreadHint = unreadHint;
    this.userBadge = userBadge;
    this.userIcon = userIcon;
    this.userIconContainer = userIconContainer;
    this.userName = userName;
    this.videoPlay = videoPlay;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so the returned view is
    // the item root; attachment, if requested, is done next by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.collection_comunity_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionComunityArticleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // break missingId leaves this block with id set to the lookup that failed, skipping the
    // constructor call.
    missingId: {
      // A view that exists under this id but has another class fails with ClassCastException at
      // this assignment, not with the missing-id error.
      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      // Looked up as View, so this check fails only when unread_hint is absent, never because of
      // the view's class.
      id = R.id.unread_hint;
      View unreadHint = ViewBindings.findChildViewById(rootView, id);
      if (unreadHint == null) {
        break missingId;
      }

      id = R.id.user_badge;
      SimpleDraweeView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_container;
      RelativeLayout userIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the ConstraintLayout cast is the
      // sole check on the root's type.
      return new CollectionComunityArticleItemBinding((ConstraintLayout) rootView, communityName,
          content, image, sdvUserBadge, title, tvBadgeName, unreadHint, userBadge, userIcon,
          userIconContainer, userName, videoPlay, voteCount);
    }
    // The message names the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with image absent but community_name and content present, the message ends with
    // id/image, and none of the later views are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
