/*
 * Wraps the custom variant of the home game collection card layout in one object that holds typed
 * references to its root and fourteen child views. inflate creates the layout and hands its root
 * to bind, and bind can also be called directly on an existing tree. bind checks each required
 * child by id in a fixed order and builds the object only when all of them are present. The first
 * absent view stops the lookup and causes a throw naming its id. Unlike the plain card, this
 * layout has a card-wrapped poster and a moreTv, and it has no count or time text.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGameCollectionCardItemCustomBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is content; only the field name carries the Layout suffix.
   */
  @NotNull
  public final ConstraintLayout contentLayout;

  @NotNull
  public final View cover;

  /**
   * Filled from the view with id cv_post.
   */
  @NotNull
  public final CardView cvPost;

  @NotNull
  public final GameIconView iconIvOne;

  @NotNull
  public final GameIconView iconIvThree;

  @NotNull
  public final GameIconView iconIvTwo;

  @NotNull
  public final TextView moreTv;

  @NotNull
  public final SimpleDraweeView poster;

  @NotNull
  public final ConstraintLayout rightContainer;

  @NotNull
  public final ImageView stampIv;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final LinearLayout userContainer;

  @NotNull
  public final SimpleDraweeView userIv;

  @NotNull
  public final TextView userTv;

  /**
   * The parameter named content is stored in contentLayout. The icon arguments arrive in the order
   * One, Three, Two, matching bind, so positional callers must keep that order.
   */
  public HomeGameCollectionCardItemCustomBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout content, @NotNull View cover, @NotNull CardView cvPost,
      @NotNull GameIconView iconIvOne, @NotNull GameIconView iconIvThree,
      @NotNull GameIconView iconIvTwo, @NotNull TextView moreTv, @NotNull SimpleDraweeView poster,
      @NotNull ConstraintLayout rightContainer, @NotNull ImageView stampIv,
      @NotNull TextView titleTv, @NotNull LinearLayout userContainer,
      @NotNull SimpleDraweeView userIv, @NotNull TextView userTv) {
    this.rootView = rootView;
    this.contentLayout = content;
    this.cover = cover;
    this.cvPost = cvPost;
    this.iconIvOne = iconIvOne;
    this.iconIvThree = iconIvThree;
    this.iconIvTwo = iconIvTwo;
    this.moreTv = moreTv;
    this.poster = poster;
    this.rightContainer = rightContainer;
    this.stampIv = stampIv;
    this.titleTv = titleTv;
    this.userContainer = userContainer;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static HomeGameCollectionCardItemCustomBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static HomeGameCollectionCardItemCustomBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies layout params. The add is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(
        com.gh.gamecenter.res.R.layout.home_game_collection_card_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static HomeGameCollectionCardItemCustomBinding bind(@NotNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported below.
    int id;
    // Every lookup sets id before it searches, and a null result breaks out of this block. The
    // code after the block then reports whichever id failed first in this order, and the return is
    // reached only when all fourteen views exist.
    missingId: {
      // Like the plain card, the content id comes from the com.gh.gamecenter R class, while the
      // later ids use com.gh.gamecenter.res.R.
      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.cv_post;
      CardView cvPost = ViewBindings.findChildViewById(rootView, id);
      if (cvPost == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvOne;
      GameIconView iconIvOne = ViewBindings.findChildViewById(rootView, id);
      if (iconIvOne == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvThree;
      GameIconView iconIvThree = ViewBindings.findChildViewById(rootView, id);
      if (iconIvThree == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvTwo;
      GameIconView iconIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconIvTwo == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.stampIv;
      ImageView stampIv = ViewBindings.findChildViewById(rootView, id);
      if (stampIv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userContainer;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userIv;
      SimpleDraweeView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type raises ClassCastException here, after
      // all the child lookups have already passed.
      return new HomeGameCollectionCardItemCustomBinding((ConstraintLayout) rootView, contentLayout,
          cover, cvPost, iconIvOne, iconIvThree, iconIvTwo, moreTv, poster, rightContainer,
          stampIv, titleTv, userContainer, userIv, userTv);
    }
    // The numeric id is turned into its resource name so that the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
