/*
 * Binds a game attachment item whose ConstraintLayout root holds a GameIconView, a
 * ConstraintLayout, a LinearLayout and four text views. inflate produces the root detached,
 * optionally adds it to the given parent, and passes it to bind. bind looks up the seven ids in
 * order and returns a binding only when all are found. Otherwise it throws a NullPointerException
 * with the resource name of the first missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameAttachItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameIconContainer;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameRating;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final TextView gameTags;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Does no lookups; callers constructing it directly must pass views from one inflated tree.
   */
  public GameAttachItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconView gameIcon, @NonNull ConstraintLayout gameIconContainer,
      @NonNull TextView gameName, @NonNull TextView gameRating,
      @NonNull TextView gameSubtitleTv, @NonNull TextView gameTags,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameIconContainer = gameIconContainer;
    this.gameName = gameName;
    this.gameRating = gameRating;
    this.gameSubtitleTv = gameSubtitleTv;
    this.gameTags = gameTags;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAttachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so layout params fit the parent while
    // attachToParent decides whether it is attached.
    View root = inflater.inflate(R.layout.game_attach_item, parent, false);
    if (attachToParent) {
      // attachToParent set true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAttachItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.game_icon;
      // A view found under this id but of a class other than GameIconView fails with
      // ClassCastException on assignment rather than the missing-view error.
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_container;
      ConstraintLayout gameIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameIconContainer == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_rating;
      TextView gameRating = ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      // Ids here mix naming styles, with game_rating next to gameSubtitleTv; each field binds by
      // its exact layout id, so renaming one in the layout makes this check fail.
      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.game_tags;
      TextView gameTags = ViewBindings.findChildViewById(rootView, id);
      if (gameTags == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new GameAttachItemBinding((ConstraintLayout) rootView, gameIcon, gameIconContainer,
          gameName, gameRating, gameSubtitleTv, gameTags, titleContainer);
    }
    // With game_tags absent and titleContainer present, the message names game_tags and the
    // titleContainer lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
