/*
 * Binds the item_game_navigation_custom layout. It has the same name, image and hint views as the
 * plain navigation item, plus a FrameLayout bubble container and a bubble TextView. inflate builds
 * the tree and delegates to bind. bind finds the five children by ID and creates the binding only
 * if all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameNavigationCustomBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final FrameLayout flBubbleContainer;

  @NotNull
  public final TextView navigationNameTv;

  @NotNull
  public final SimpleDraweeView navigationView;

  @NotNull
  public final ImageView redHintIv;

  @NotNull
  public final TextView tvBubble;

  public ItemGameNavigationCustomBinding(@NotNull ConstraintLayout rootView,
      @NotNull FrameLayout flBubbleContainer, @NotNull TextView navigationNameTv,
      @NotNull SimpleDraweeView navigationView, @NotNull ImageView redHintIv,
      @NotNull TextView tvBubble) {
    this.rootView = rootView;
    this.flBubbleContainer = flBubbleContainer;
    this.navigationNameTv = navigationNameTv;
    this.navigationView = navigationView;
    this.redHintIv = redHintIv;
    this.tvBubble = tvBubble;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameNavigationCustomBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameNavigationCustomBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while letting a non-null parent provide layout
    // params. Attaching happens only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_game_navigation_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameNavigationCustomBinding bind(@NotNull View rootView) {
    int id;
    // Each step assigns id before searching. A null result breaks out with id naming that view,
    // and the remaining lookups are skipped.
    missingId: {
      // Two of the five IDs are written in snake case, fl_bubble_container and tv_bubble, so they
      // must be referenced by exactly these names.
      id = R.id.fl_bubble_container;
      FrameLayout flBubbleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBubbleContainer == null) {
        break missingId;
      }

      id = R.id.navigationNameTv;
      TextView navigationNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationNameTv == null) {
        break missingId;
      }

      id = R.id.navigationView;
      SimpleDraweeView navigationView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.redHintIv;
      ImageView redHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redHintIv == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemGameNavigationCustomBinding((ConstraintLayout) rootView, flBubbleContainer,
          navigationNameTv, navigationView, redHintIv, tvBubble);
    }
    // If tv_bubble were missing, id would hold that ID here, and the message would end with its
    // resource name in the form package:id/tv_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
