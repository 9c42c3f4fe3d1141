package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the nine views of recycler_game_article; every field is non-null after bind returns.
 */
public final class RecyclerGameArticleBinding implements c_2 {
  @m0_2
  public final ConstraintLayout root;

  @m0_2
  public final GameIconView iconView;

  @m0_2
  public final ImageContainerView imagesContainer;

  @m0_2
  public final TextView commentView;

  @m0_2
  public final TextView descriptionView;

  @m0_2
  public final TextView gameNameView;

  @m0_2
  public final TextView shareView;

  @m0_2
  public final TextView timeView;

  @m0_2
  public final TextView titleView;

  public RecyclerGameArticleBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 GameIconView ivIcon, @m0_2 ImageContainerView ivImagesContainer,
      @m0_2 TextView tvComment, @m0_2 TextView tvDescription, @m0_2 TextView tvGameName,
      @m0_2 TextView tvShare, @m0_2 TextView tvTime, @m0_2 TextView tvTitle) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerGameArticleBinding bind(@m0_2 View rootView) {
    int id;
    // Each lookup assigns id before searching, so the break leaves behind the id that failed; the
    // order of the checks decides which missing view gets reported.
    missingId: {
      id = R.id.iv_icon;
      GameIconView ivIcon = d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_images_container;
      ImageContainerView ivImagesContainer = d_2.a(rootView, id);
      if (ivImagesContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = d_2.a(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = d_2.a(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = d_2.a(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = d_2.a(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws if the layout root is some other type.
      return new RecyclerGameArticleBinding((ConstraintLayout) rootView, ivIcon, ivImagesContainer,
          tvComment, tvDescription, tvGameName, tvShare, tvTime, tvTitle);
    }
    // id holds the view whose lookup returned null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @m0_2
  public static RecyclerGameArticleBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerGameArticleBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind sees the layout root; the
    // parent is only used for layout params.
    View root = inflater.inflate(R.layout.recycler_game_article, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
