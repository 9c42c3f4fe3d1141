/*
 * Binds the small slide card: a FrameLayout root holding a cover, a title, a game count, three
 * game icons and a user avatar with a name. The inflate overloads produce the root and pass it to
 * bind, which looks up ten ids in sequence. Unlike the big card, the three games are plain
 * GameIconView views here rather than nested row bindings, so no deeper checks run. A missing id
 * ends the lookup with a NullPointerException that carries its resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.resources.R;

public final class ItemHomeGameCollectionSmallSlideCardBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so only a view with that root type can produce a
   * holder.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView gameCountTv;

  /**
   * The icons are direct fields rather than bindings, so the card shows each game only as an icon.
   */
  @NonNull
  public final GameIconView gameIcon1;

  @NonNull
  public final GameIconView gameIcon2;

  @NonNull
  public final GameIconView gameIcon3;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CardView userIconCv;

  @NonNull
  public final SimpleDraweeView userIv;

  @NonNull
  public final TextView userTv;

  /**
   * Only assigns the fields; it does not check that the views belong to this layout, and that
   * check happens only in bind.
   */
  public ItemHomeGameCollectionSmallSlideCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView coverImage,
      @NonNull TextView gameCountTv, @NonNull GameIconView gameIcon1,
      @NonNull GameIconView gameIcon2, @NonNull GameIconView gameIcon3, @NonNull TextView titleTv,
      @NonNull CardView userIconCv, @NonNull SimpleDraweeView userIv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.gameCountTv = gameCountTv;
    this.gameIcon1 = gameIcon1;
    this.gameIcon2 = gameIcon2;
    this.gameIcon3 = gameIcon3;
    this.titleTv = titleTv;
    this.userIconCv = userIconCv;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameCollectionSmallSlideCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameCollectionSmallSlideCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the card root; the parent, if
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_home_game_collection_small_slide_card, parent, false);
    // A true flag with a null parent would fail on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is container, coverImage, gameCountTv, gameIcon1 to gameIcon3, titleTv,
   * userIconCv, userIv and userTv; a holder is returned only when all ten are found.
   */
  @NonNull
  public static ItemHomeGameCollectionSmallSlideCardBinding bind(@NonNull View rootView) {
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

      id = R.id.gameCountTv;
      TextView gameCountTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.gameIcon1;
      GameIconView gameIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon1 == null) {
        break missingId;
      }

      id = R.id.gameIcon2;
      GameIconView gameIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon2 == null) {
        break missingId;
      }

      id = R.id.gameIcon3;
      GameIconView gameIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon3 == null) {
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

      return new ItemHomeGameCollectionSmallSlideCardBinding((FrameLayout) rootView, container,
          coverImage, gameCountTv, gameIcon1, gameIcon2, gameIcon3, titleTv, userIconCv, userIv,
          userTv);
    }
    // Reached only by a break, so id is the lookup that returned null. For example, if gameIcon2
    // and userTv are both absent, gameIcon2 is named because it comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
