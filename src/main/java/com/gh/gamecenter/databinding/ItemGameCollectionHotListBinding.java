/*
 * Provides typed access to the item_game_collection_hot_list layout, a CardView root holding a
 * cover image, a mask view, a rank image and text, a stamp image, a title and a game count. It
 * also holds three GameIconView slots and a user avatar card with its image and name. Each of the
 * three entry points yields a binding only after bind has found all thirteen children; otherwise
 * bind throws a NullPointerException naming the first id it misses. The fields are final, so a
 * binding is tied to one inflated tree, and a fresh tree needs a fresh binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionHotListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView gameCountTv;

  /**
   * The three game icons are separate views with their own ids, and bind requires each one. There
   * is no list form, so code that fills them addresses gameImage1 to gameImage3 one by one.
   */
  @NonNull
  public final GameIconView gameImage1;

  @NonNull
  public final GameIconView gameImage2;

  @NonNull
  public final GameIconView gameImage3;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView rankIv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final ImageView stampIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CardView userIconCv;

  @NonNull
  public final SimpleDraweeView userIv;

  @NonNull
  public final TextView userTv;

  public ItemGameCollectionHotListBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView coverImage, @NonNull TextView gameCountTv,
      @NonNull GameIconView gameImage1, @NonNull GameIconView gameImage2,
      @NonNull GameIconView gameImage3, @NonNull View maskView, @NonNull ImageView rankIv,
      @NonNull TextView rankTv, @NonNull ImageView stampIv, @NonNull TextView titleTv,
      @NonNull CardView userIconCv, @NonNull SimpleDraweeView userIv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.gameCountTv = gameCountTv;
    this.gameImage1 = gameImage1;
    this.gameImage2 = gameImage2;
    this.gameImage3 = gameImage3;
    this.maskView = maskView;
    this.rankIv = rankIv;
    this.rankTv = rankTv;
    this.stampIv = stampIv;
    this.titleTv = titleTv;
    this.userIconCv = userIconCv;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionHotListBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind casts to
    // CardView. Adding it to parent afterwards gives the same placement, but a true attachToParent
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_game_collection_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionHotListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so when control breaks out, id names exactly the view that
    // was missing. For a layout missing only userTv, the twelve earlier lookups succeed and the
    // message names userTv.
    missingId: {
      id = R.id.coverImage;
      SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.gameCountTv;
      TextView gameCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.gameImage1;
      GameIconView gameImage1 = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameImage1 == null) {
        break missingId;
      }

      id = R.id.gameImage2;
      GameIconView gameImage2 = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameImage2 == null) {
        break missingId;
      }

      id = R.id.gameImage3;
      GameIconView gameImage3 = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameImage3 == null) {
        break missingId;
      }

      id = R.id.maskView;
      // maskView is looked up as a plain View with no cast, so any view type with this id
      // satisfies bind.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rankIv;
      ImageView rankIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankIv == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.stampIv;
      ImageView stampIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stampIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userIconCv;
      CardView userIconCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userIconCv == null) {
        break missingId;
      }

      id = R.id.userIv;
      SimpleDraweeView userIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException before a
      // binding exists.
      return new ItemGameCollectionHotListBinding((CardView) rootView, coverImage, gameCountTv,
          gameImage1, gameImage2, gameImage3, maskView, rankIv, rankTv, stampIv, titleTv,
          userIconCv, userIv, userTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
