/*
 * Wraps the refreshable home game collection item layout in one object that holds typed references
 * to its root and nine child views. These include a plain RecyclerView, a Lottie animation view,
 * an arrow image, several text views and a user avatar inside a CardView. inflate creates the
 * layout and passes the root to bind. bind looks up every child by id from the res module's R
 * class in a fixed order, throwing on the first missing one and otherwise constructing the
 * binding. The fields are final, so one binding stays tied to the tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGameCollectionRefreshItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final ImageView arrowIv;

  @NotNull
  public final TextView fromTv;

  @NotNull
  public final TextView moreTv;

  /**
   * This is a standard RecyclerView, unlike the StackRecyclerView used by the other collection
   * item layouts.
   */
  @NotNull
  public final RecyclerView recyclerView;

  /**
   * Held as a LottieAnimationView so that callers can drive its animation through the typed
   * reference.
   */
  @NotNull
  public final LottieAnimationView refreshLottie;

  @NotNull
  public final TextView titleTv;

  /**
   * This is the card wrapping the avatar; userIv is looked up separately, so both can be handled
   * on their own.
   */
  @NotNull
  public final CardView userIconCv;

  @NotNull
  public final SimpleDraweeView userIv;

  @NotNull
  public final TextView userTv;

  /**
   * Stores the views as given without checking them. bind passes them in the same
   * alphabetical-by-id order used for its lookups.
   */
  public HomeGameCollectionRefreshItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull ImageView arrowIv, @NotNull TextView fromTv, @NotNull TextView moreTv,
      @NotNull RecyclerView recyclerView, @NotNull LottieAnimationView refreshLottie,
      @NotNull TextView titleTv, @NotNull CardView userIconCv, @NotNull SimpleDraweeView userIv,
      @NotNull TextView userTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.fromTv = fromTv;
    this.moreTv = moreTv;
    this.recyclerView = recyclerView;
    this.refreshLottie = refreshLottie;
    this.titleTv = titleTv;
    this.userIconCv = userIconCv;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static HomeGameCollectionRefreshItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static HomeGameCollectionRefreshItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies layout params. The view is added
    // by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_game_collection_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static HomeGameCollectionRefreshItemBinding bind(@NotNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported below.
    int id;
    // Each step sets id, searches, and breaks out on null, so the throw below names the first view
    // that was absent in this order. Only a full pass reaches the return.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLottie;
      LottieAnimationView refreshLottie = ViewBindings.findChildViewById(rootView, id);
      if (refreshLottie == null) {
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

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new HomeGameCollectionRefreshItemBinding((ConstraintLayout) rootView, arrowIv, fromTv,
          moreTv, recyclerView, refreshLottie, titleTv, userIconCv, userIv, userTv);
    }
    // The numeric id is turned into its resource name so that the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
