/*
 * Binds a ConstraintLayout layout with a close icon, a WrapContentDraweeView image and two text
 * views to typed final fields. Both inflate methods inflate the same layout without attaching it
 * and pass its root to bind. bind checks the four children by id in a fixed order and throws on
 * the first one absent. The constructor just stores the results, so each field is non-null once an
 * instance exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameDetailRecommendViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendCloseIv;

  @NonNull
  public final WrapContentDraweeView recommendImage;

  @NonNull
  public final TextView recommendLinkTv;

  @NonNull
  public final TextView recommendText;

  /**
   * This holds the root view itself, not a child: bind fills it from a cast of rootView, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout recommendView;

  public LayoutGameDetailRecommendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendCloseIv, @NonNull WrapContentDraweeView recommendImage,
      @NonNull TextView recommendLinkTv, @NonNull TextView recommendText,
      @NonNull ConstraintLayout recommendView) {
    this.rootView = rootView;
    this.recommendCloseIv = recommendCloseIv;
    this.recommendImage = recommendImage;
    this.recommendLinkTv = recommendLinkTv;
    this.recommendText = recommendText;
    this.recommendView = recommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailRecommendViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_game_detail_recommend_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailRecommendViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Lookups run in the order close icon, image, link text, text, so only the first missing id
      // is reported even when several are absent.
      id = R.id.recommendCloseIv;
      ImageView recommendCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendCloseIv == null) {
        break missingId;
      }

      id = R.id.recommendImage;
      WrapContentDraweeView recommendImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.recommendLinkTv;
      TextView recommendLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendLinkTv == null) {
        break missingId;
      }

      id = R.id.recommendText;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException here rather than earlier.
      ConstraintLayout recommendView = (ConstraintLayout) rootView;

      return new LayoutGameDetailRecommendViewBinding((ConstraintLayout) rootView,
          recommendCloseIv, recommendImage, recommendLinkTv, recommendText, recommendView);
    }
    // This turns the numeric id into its resource name for the message; an id that cannot be
    // resolved makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
