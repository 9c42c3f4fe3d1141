/*
 * Binds a content item with a LinearLayout root, a text view and a game icon view. inflate creates
 * the root detached, optionally attaches it, and hands it to bind. bind resolves both ids and
 * throws a NullPointerException naming the first one not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the two child views of game_collection_bravimex_content_item.
 */
public final class GameCollectionBravimexContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bravimexTv;

  @NonNull
  public final GameIconView gameIcon;

  /**
   * Stores the views without checking them, so only bind ensures that the two children belong to
   * rootView.
   */
  public GameCollectionBravimexContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bravimexTv, @NonNull GameIconView gameIcon) {
    this.rootView = rootView;
    this.bravimexTv = bravimexTv;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionBravimexContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionBravimexContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using the parent for layout params only; addView below attaches when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_collection_bravimex_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCollectionBravimexContentItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // bravimexTv is checked before gameIcon, so if both are absent the error names bravimexTv.
    missingId: {
      id = R.id.bravimexTv;
      TextView bravimexTv = ViewBindings.findChildViewById(rootView, id);
      if (bravimexTv == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new GameCollectionBravimexContentItemBinding((LinearLayout) rootView, bravimexTv, gameIcon);
    }
    // getResourceName yields the package:id/name form of whichever id failed, here bravimexTv or
    // gameIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
