/*
 * Holds typed references to the views of the big slide card and builds them either by inflating
 * that card's layout or from an already inflated root. Both inflate overloads end in bind, which
 * looks up every required child in a fixed order. Each of the three game rows is wrapped in
 * ItemHomeGameCollectionBigSlideCardGameBinding, so every row's own children are checked as well.
 * A holder is created only after every view is found; the first missing id stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemHomeGameCollectionBigSlideCardBinding implements ViewBinding {
  /**
   * Root of the card; bind casts the view it receives to FrameLayout, so a root of another type
   * fails with ClassCastException instead of producing a holder.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final View divider;

  /**
   * Game rows are nested bindings rather than plain views, giving direct access to each row's
   * icon, texts and download controls.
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
   * Only stores references and does no lookup or checking, so a direct caller must pass views that
   * really belong to this layout.
   */
  public ItemHomeGameCollectionBigSlideCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView coverImage,
      @NonNull View divider, @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem1,
      @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem2,
      @NonNull ItemHomeGameCollectionBigSlideCardGameBinding gameItem3, @NonNull View maskView,
      @NonNull AppCompatTextView moreTv, @NonNull TextView titleTv, @NonNull CardView userIconCv,
      @NonNull SimpleDraweeView userIv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.divider = divider;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is forced to false, so the inflater can derive layout
    // params from the parent while the returned view is still the card root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_home_game_collection_big_slide_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardBinding bind(@NonNull View rootView) {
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

      id = R.id.gameItem1;
      View gameItem1 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem1 == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view error, so a row without one of its children
      // fails here before maskView and the later ids are checked.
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

      return new ItemHomeGameCollectionBigSlideCardBinding((FrameLayout) rootView, container,
          coverImage, divider, binding_gameItem1, binding_gameItem2, binding_gameItem3, maskView,
          moreTv, titleTv, userIconCv, userIv, userTv);
    }
    // Reached only through a break, so id still holds the id that came back null. For example,
    // with both divider and maskView absent, the message names divider because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
