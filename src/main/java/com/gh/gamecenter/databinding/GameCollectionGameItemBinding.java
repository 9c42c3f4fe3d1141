/*
 * Binds the game item layout: a ConstraintLayout root, which is also stored as container, a
 * recommendation text view, and an included layout wrapped in its own GameItemBinding. bind casts
 * the root, finds the text view and the root of the include by ID, then passes the include's root
 * to GameItemBinding.bind, so callers reach the included views through gameItem.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCollectionGameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView gameCollectionRecommendTv;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final GameItemBinding gameItem;

  public GameCollectionGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView gameCollectionRecommendTv,
      @NonNull GameItemBinding gameItemIncluded) {
    this.rootView = rootView;
    this.container = container;
    this.gameCollectionRecommendTv = gameCollectionRecommendTv;
    this.gameItem = gameItemIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionGameItemBinding bind(@NonNull View rootView) {
    // The root itself is used as container, so container and rootView end up as the same object;
    // this cast runs before any lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.gameCollectionRecommendTv;
      TextView gameCollectionRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionRecommendTv == null) {
        break missingId;
      }

      id = R.id.game_item_included;
      // Looked up as a plain View because it is only the root of the include; its children are
      // resolved by GameItemBinding.bind.
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      GameItemBinding gameItem = GameItemBinding.bind(gameItemIncluded);

      return new GameCollectionGameItemBinding((ConstraintLayout) rootView, container,
          gameCollectionRecommendTv, gameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCollectionGameItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_collection_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
