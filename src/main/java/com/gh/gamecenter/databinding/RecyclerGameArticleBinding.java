/*
 * Binds the game-article list item. bind looks up eight child views of an inflated root by id, in
 * a fixed order, and wraps them with the root in a final, immutable holder. The inflate overloads
 * create the layout view and pass it to bind, so each inflate path goes through the same lookups.
 * The first absent id aborts construction with a NullPointerException that names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerGameArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final ImageContainerView imagesContainer;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public RecyclerGameArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconView ivIcon, @NonNull ImageContainerView ivImagesContainer,
      @NonNull TextView tvComment, @NonNull TextView tvDescription, @NonNull TextView tvGameName,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.iconView = ivIcon;
    this.imagesContainer = ivImagesContainer;
    this.commentView = tvComment;
    this.descriptionView = tvDescription;
    this.gameNameView = tvGameName;
    this.shareView = tvShare;
    this.timeView = tvTime;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerGameArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id pointing at the view
    // that failed. For example, if tv_share is missing, the five earlier lookups succeed and the
    // exception reports tv_share.
    missingId: {
      id = R.id.iv_icon;
      GameIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_images_container;
      ImageContainerView ivImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivImagesContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the cast assumes the layout's root element is
      // a ConstraintLayout.
      return new RecyclerGameArticleBinding((ConstraintLayout) rootView, ivIcon, ivImagesContainer,
          tvComment, tvDescription, tvGameName, tvShare, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix concatenated with the resource name, so a missing tv_time
    // yields the prefix followed by that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerGameArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGameArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // item root. Attaching, when requested, is done by an explicit addView so that bind still
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.recycler_game_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
