/*
 * Gives typed access to the views of the item_game_raiders_fixed_top layout: a background image
 * view and two text views under a ConstraintLayout root. Both inflate methods create the view tree
 * and hand it to bind, which finds each child by id and builds the binding from the root and the
 * three views. Once built, the fields are final and all hold the views found at bind time; getRoot
 * returns the root to attach or display. If a child is absent, bind throws, so a returned binding
 * never has an empty field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameRaidersFixedTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView backgroundIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  public ItemGameRaidersFixedTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView backgroundIv, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRaidersFixedTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRaidersFixedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root layout params that match parent;
    // the view is only added by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_raiders_fixed_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRaidersFixedTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id left at the lookup that failed;
    // for example, if backgroundIv is found but descTv is not, id equals R.id.descTv and titleTv
    // is never looked up.
    missingId: {
      id = R.id.backgroundIv;
      SimpleDraweeView backgroundIv =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root other than a ConstraintLayout
      // throws ClassCastException here.
      return new ItemGameRaidersFixedTopBinding((ConstraintLayout) rootView, backgroundIv, descTv,
          titleTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message ends in a
    // readable form such as id/descTv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
