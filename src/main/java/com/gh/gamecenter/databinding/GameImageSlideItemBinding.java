/*
 * Gives typed access to the views of the game_image_slide_item layout: a ConstraintLayout root
 * holding two text views, an icon, a RecyclerView and two plain views. The inflate methods build
 * the tree and pass it to bind, and bind can also be called directly on an inflated view. bind
 * resolves the six children in a fixed order and throws naming the first missing ID. Otherwise it
 * passes them to the constructor, which stores them in final fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameImageSlideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView columnAll;

  /**
   * Typed only as View, so callers get no subclass methods; bind applies no cast to it.
   */
  @NonNull
  public final View columnBackground;

  @NonNull
  public final SimpleDraweeView columnIcon;

  @NonNull
  public final RecyclerView columnList;

  @NonNull
  public final TextView columnTitle;

  /**
   * Also a plain View. Like columnBackground, its lookup can fail only by being absent, never by
   * type.
   */
  @NonNull
  public final View guidePlace;

  public GameImageSlideItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView columnAll,
      @NonNull View columnBackground, @NonNull SimpleDraweeView columnIcon,
      @NonNull RecyclerView columnList, @NonNull TextView columnTitle, @NonNull View guidePlace) {
    this.rootView = rootView;
    this.columnAll = columnAll;
    this.columnBackground = columnBackground;
    this.columnIcon = columnIcon;
    this.columnList = columnList;
    this.columnTitle = columnTitle;
    this.guidePlace = guidePlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attachment leaves the root without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching; parent only shapes the root's layout
    // params. Attaching follows only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_image_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameImageSlideItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the missing view. For example, a layout
    // without column_list passes three lookups and stops with id at R.id.column_list.
    missingId: {
      id = R.id.column_all;
      TextView columnAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (columnAll == null) {
        break missingId;
      }

      id = R.id.column_background;
      View columnBackground = ViewBindings.findChildViewById(rootView, id);
      if (columnBackground == null) {
        break missingId;
      }

      id = R.id.column_icon;
      SimpleDraweeView columnIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (columnIcon == null) {
        break missingId;
      }

      id = R.id.column_list;
      // A view of another type under column_list throws ClassCastException here instead of taking
      // the missing-ID path.
      RecyclerView columnList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (columnList == null) {
        break missingId;
      }

      id = R.id.column_title;
      TextView columnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (columnTitle == null) {
        break missingId;
      }

      id = R.id.guide_place;
      View guidePlace = ViewBindings.findChildViewById(rootView, id);
      if (guidePlace == null) {
        break missingId;
      }

      // Reached only after all six children are found. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new GameImageSlideItemBinding((ConstraintLayout) rootView, columnAll,
          columnBackground, columnIcon, columnList, columnTitle, guidePlace);
    }
    // Reached only by a break. The NullPointerException carries the resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
