package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for a recommended-follow row; fields drop the iv/tv prefixes of the layout ids, for
 * example tvArticleCount becomes articleCount.
 */
public final class RecyclerFollowRecommendBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final GameIconView icon;

  @m0_2
  public final TextView articleCount;

  @m0_2
  public final TextView follow;

  @m0_2
  public final TextView followerCount;

  @m0_2
  public final TextView sign;

  /**
   * Argument order must match the constructor call in bind, since every argument shares the same
   * few types and a swap would still compile.
   */
  public RecyclerFollowRecommendBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 GameIconView ivIcon, @m0_2 TextView tvArticleCount, @m0_2 TextView tvFollow,
      @m0_2 TextView tvFollowerCount, @m0_2 TextView tvSign) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.articleCount = tvArticleCount;
    this.follow = tvFollow;
    this.followerCount = tvFollowerCount;
    this.sign = tvSign;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowRecommendBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowRecommendBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_follow_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowRecommendBinding bind(@m0_2 View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is set before its lookup so a break leaves id pointing at the missing view.
      id = R.Id.iv_icon;
      GameIconView ivIcon = (GameIconView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.Id.tv_article_count;
      TextView tvArticleCount = (TextView) d_2.a(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.Id.tv_follow;
      TextView tvFollow = (TextView) d_2.a(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.Id.tv_follower_count;
      TextView tvFollowerCount = (TextView) d_2.a(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.Id.tv_sign;
      TextView tvSign = (TextView) d_2.a(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The root cast means the layout root must be a ConstraintLayout or this throws
      // ClassCastException.
      return new RecyclerFollowRecommendBinding((ConstraintLayout) rootView, ivIcon, tvArticleCount,
          tvFollow, tvFollowerCount, tvSign);
    }
    // Turns the numeric id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
