/*
 * Wraps an inflated game_column_collection_item layout whose root is itself a
 * WrapContentDraweeView, so the binding holds that one view under two names. Callers either
 * inflate the layout through one of the inflate overloads, which end in bind, or pass an already
 * inflated view to bind directly.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class GameColumnCollectionItemBinding implements ViewBinding {
  /**
   * Same object as columnCollectionImage, because bind passes the root for both.
   */
  @NotNull
  public final WrapContentDraweeView rootView;

  @NotNull
  public final WrapContentDraweeView columnCollectionImage;

  public GameColumnCollectionItemBinding(@NotNull WrapContentDraweeView rootView,
      @NotNull WrapContentDraweeView columnCollectionImage) {
    this.rootView = rootView;
    this.columnCollectionImage = columnCollectionImage;
  }

  @Override
  @NotNull
  public WrapContentDraweeView getRoot() {
    return rootView;
  }

  @NotNull
  public static GameColumnCollectionItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameColumnCollectionItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_column_collection_item, parent, false);
    // A true attachToParent needs a non-null parent. Inflation never attaches the view itself, so
    // until this addView the parent only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameColumnCollectionItemBinding bind(@NotNull View rootView) {
    // This check makes a null argument fail here with the message rootView, not later at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WrapContentDraweeView columnCollectionImage = (WrapContentDraweeView) rootView;

    return new GameColumnCollectionItemBinding((WrapContentDraweeView) rootView,
      columnCollectionImage);
  }
}
