/*
 * Binds the custom variant of the big slide card, whose root is a ConstraintLayout and which adds
 * a FrameLayout container and a LinearLayout user group to the views of the plain card. The
 * inflate overloads inflate that layout and pass the root to bind, the only path here that checks
 * the views. bind looks up fifteen ids one after another and hands the three game rows to
 * ItemHomeGameCollectionBigSlideCardGameBinding.bind. The holder exists only once every lookup
 * succeeds; otherwise a NullPointerException names the first id that was not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

public final class ItemHomeGameCollectionBigSlideCardCustomBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a view of any other root type ends in
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final View divider;

  /**
   * Unlike the plain big card, this layout has an inner FrameLayout below a ConstraintLayout root,
   * and bind requires it to be present.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * User group as a LinearLayout; bind treats its absence like any other missing required view.
   */
  @NonNull
  public final LinearLayout gUser;

  /**
   * Each row holds a complete game binding, so all of its children have already been checked by
   * the time this holder exists.
   */
  @NonNull
  public final ItemHomeGameCollectionBigSlideCardGameBinding gameItem1;

  @NonNull
  public final ItemHomeGameCollectionBigSlideCardGameBinding gameItem2;

  @NonNull
  public final ItemHomeGameCollectionBigSlideCardGameBinding gameItem3;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView moreTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CardView userIconCv;

  @NonNull
  public final SimpleDraweeView userIv;

  @NonNull
  public final TextView userTv;

  /**
   * Plain assignment, with no lookups or checks; callers that skip bind must pass matching views
   * themselves.
   */
  public ItemHomeGameCollectionBigSlideCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView coverImage,
      @NonNull View divider, @NonNull FrameLayout flContainer, @NonNull LinearLayout gUser,
      @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem1,
      @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem2,
      @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem3, @NonNull View maskView,
      @NonNull AppCompatTextView moreTv, @NonNull TextView titleTv, @NonNull CardView userIconCv,
      @NonNull SimpleDraweeView userIv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.divider = divider;
    this.flContainer = flContainer;
    this.gUser = gUser;
    this.gameItem1 = gameItem1;
    this.gameItem2 = gameItem2;
    this.gameItem3 = gameItem3;
    this.maskView = maskView;
    this.moreTv = moreTv;
    this.titleTv = titleTv;
    this.userIconCv = userIconCv;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, which is the only combination where a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so that the value returned is always the card root; layout
    // params still come from parent when one is given.
    View root = inflater.inflate(R.layout.item_home_game_collection_big_slide_card_custom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is container, coverImage, divider, fl_container, g_user, then the three game
   * rows, maskView, moreTv, titleTv, userIconCv, userIv and userTv; the first id that is not found
   * decides the error.
   */
  @NonNull
  public static ItemHomeGameCollectionBigSlideCardCustomBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.g_user;
      LinearLayout gUser = ViewBindings.findChildViewById(rootView, id);
      if (gUser == null) {
        break missingId;
      }

      id = R.id.gameItem1;
      View gameItem1 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem1 == null) {
        break missingId;
      }
      // A row view is bound immediately after it is found, so a fault inside gameItem1 is reported
      // before gameItem2 is looked at.
      ItemHomeGameCollectionBigSlideCardGameBinding binding_gameItem1 = ItemHomeGameCollectionBigSlideCardGameBinding.bind(gameItem1);

      id = R.id.gameItem2;
      View gameItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem2 == null) {
        break missingId;
      }
      ItemHomeGameCollectionBigSlideCardGameBinding binding_gameItem2 = ItemHomeGameCollectionBigSlideCardGameBinding.bind(gameItem2);

      id = R.id.gameItem3;
      View gameItem3 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem3 == null) {
        break missingId;
      }
      ItemHomeGameCollectionBigSlideCardGameBinding binding_gameItem3 = ItemHomeGameCollectionBigSlideCardGameBinding.bind(gameItem3);

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.moreTv;
      AppCompatTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userIconCv;
      CardView userIconCv = ViewBindings.findChildViewById(rootView, id);
      if (userIconCv == null) {
        break missingId;
      }

      id = R.id.userIv;
      SimpleDraweeView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      return new ItemHomeGameCollectionBigSlideCardCustomBinding((ConstraintLayout) rootView,
          container, coverImage, divider, flContainer, gUser, binding_gameItem1, binding_gameItem2,
          binding_gameItem3, maskView, moreTv, titleTv, userIconCv, userIv, userTv);
    }
    // Only a break reaches this point, so id holds the failed lookup. For example, if only g_user
    // is absent, the message names g_user after the first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
