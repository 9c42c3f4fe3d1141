/*
 * Binds the recycler_follow_recommend layout's ConstraintLayout root and five children to final
 * fields. bind finds the children by id in the order icon, article count, follow, follower count,
 * sign. It either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it could not find. The fields drop the iv_ and tv_ prefixes of their ids.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFollowRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView articleCount;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final TextView sign;

  /**
   * Arguments are positional and four TextViews come in a row, so passing tvFollow where
   * tvArticleCount belongs still compiles and binds the wrong view to articleCount.
   */
  public RecyclerFollowRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconView ivIcon, @NonNull TextView tvArticleCount, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowerCount, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.articleCount = tvArticleCount;
    this.follow = tvFollow;
    this.followerCount = tvFollowerCount;
    this.sign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFollowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params, while the
    // call still returns the inflated root that bind needs.
    View root = inflater.inflate(R.layout.recycler_follow_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFollowRecommendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The cast requires the iv_icon element to be a GameIconView or a subclass; any other type
      // throws ClassCastException rather than breaking out.
      GameIconView ivIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_article_count;
      TextView tvArticleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      return new RecyclerFollowRecommendBinding((ConstraintLayout) rootView, ivIcon, tvArticleCount,
          tvFollow, tvFollowerCount, tvSign);
    }
    // Turns the int id left by the failed lookup into its resource name, so the message reads like
    // package:id/tv_sign rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
