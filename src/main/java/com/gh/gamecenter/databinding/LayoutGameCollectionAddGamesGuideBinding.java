/*
 * Binds the add-games guide layout. inflate builds the tree from
 * R.layout.layout_game_collection_add_games_guide, and bind looks up the gameItemIv child,
 * throwing with its resource name if that child is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameCollectionAddGamesGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameItemImage;

  /**
   * Refers to the same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout guideContainer;

  public LayoutGameCollectionAddGamesGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameItemIv, @NonNull ConstraintLayout guideContainer) {
    this.rootView = rootView;
    this.gameItemImage = gameItemIv;
    this.guideContainer = guideContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionAddGamesGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionAddGamesGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is done below by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_collection_add_games_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionAddGamesGuideBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    missingId: {
      id = R.id.gameItemIv;
      ImageView gameItemIv = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIv == null) {
        break missingId;
      }

      // No lookup is made here: the guide container is the root view itself, so this cast, like
      // the one below, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      return new LayoutGameCollectionAddGamesGuideBinding((ConstraintLayout) rootView, gameItemIv,
          guideContainer);
    }
    // Reached only when gameItemIv was not found, with id still holding R.id.gameItemIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
