/*
 * Binds the game_column_collection_list layout, a RelativeLayout root that holds an image and a
 * RecyclerView, both looked up by id. inflate produces the root view and delegates to bind. bind
 * either returns a binding with every child found or throws an exception naming the first absent
 * id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameColumnCollectionListBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final WrapContentDraweeView columnCollectionImage;

  @NotNull
  public final RecyclerView columnCollectionList;

  public GameColumnCollectionListBinding(@NotNull RelativeLayout rootView,
      @NotNull WrapContentDraweeView columnCollectionImage,
      @NotNull RecyclerView columnCollectionList) {
    this.rootView = rootView;
    this.columnCollectionImage = columnCollectionImage;
    this.columnCollectionList = columnCollectionList;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GameColumnCollectionListBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameColumnCollectionListBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build layout parameters
    // suited to parent without adding the view. Attaching is left to the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_column_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameColumnCollectionListBinding bind(@NotNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out of this labeled block, so only
    // the first missing view is reported. The image is checked before the list, so if both are
    // absent the message names column_collection_image.
    missingId: {
      WrapContentDraweeView columnCollectionImage = (WrapContentDraweeView) ViewBindings.findChildViewById(
          rootView, R.id.column_collection_image);
      if (columnCollectionImage == null) {
        id = R.id.column_collection_image;
        break missingId;
      }

      RecyclerView columnCollectionList = (RecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.column_collection_list);
      if (columnCollectionList == null) {
        id = R.id.column_collection_list;
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new GameColumnCollectionListBinding((RelativeLayout) rootView,
          columnCollectionImage, columnCollectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
