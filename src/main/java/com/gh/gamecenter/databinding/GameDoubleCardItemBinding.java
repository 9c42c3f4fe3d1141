/*
 * Binds the game_double_card_item layout, a CardView with a poster, a game name and subtitle
 * inside a name container, and a brief text. inflate loads the layout and delegates to bind, which
 * looks up five children by id and takes the root itself as posterCardView.
 * GameDoubleCardItemAlBinding calls bind on each of its two included cards.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDoubleCardItemBinding implements ViewBinding {
  @NotNull
  public final CardView rootView;

  @NotNull
  public final TextView brief;

  @NotNull
  public final TextView gameName;

  @NotNull
  public final LinearLayout gameNameContainer;

  @NotNull
  public final TextView gameSubtitle;

  @NotNull
  public final SimpleDraweeView poster;

  /**
   * Same object as rootView.
   */
  @NotNull
  public final CardView posterCardView;

  public GameDoubleCardItemBinding(@NotNull CardView rootView, @NotNull TextView brief,
      @NotNull TextView gameName, @NotNull LinearLayout gameNameContainer,
      @NotNull TextView gameSubtitle, @NotNull SimpleDraweeView poster,
      @NotNull CardView posterCardView) {
    this.rootView = rootView;
    this.brief = brief;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameSubtitle = gameSubtitle;
    this.poster = poster;
    this.posterCardView = posterCardView;
  }

  @Override
  @NotNull
  public CardView getRoot() {
    return rootView;
  }

  @NotNull
  public static GameDoubleCardItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameDoubleCardItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent. Inflation only borrows the parent's layout
    // parameters and never attaches the view by itself.
    View root = inflater.inflate(R.layout.game_double_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameDoubleCardItemBinding bind(@NotNull View rootView) {
    int id;
    // Children are checked in the order brief, gameName, gameNameContainer, gameSubtitle, poster.
    // The first null records its id and jumps to the throw, so if gameName and poster are both
    // absent the message names gameName.
    missingId: {
      TextView brief = (TextView) ViewBindings.findChildViewById(rootView, R.id.brief);
      if (brief == null) {
        id = R.id.brief;
        break missingId;
      }

      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.gameName);
      if (gameName == null) {
        id = R.id.gameName;
        break missingId;
      }

      LinearLayout gameNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.gameNameContainer);
      if (gameNameContainer == null) {
        id = R.id.gameNameContainer;
        break missingId;
      }

      TextView gameSubtitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.gameSubtitle);
      if (gameSubtitle == null) {
        id = R.id.gameSubtitle;
        break missingId;
      }

      SimpleDraweeView poster = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
          R.id.poster);
      if (poster == null) {
        id = R.id.poster;
        break missingId;
      }

      // Taken from the root because findChildViewById searches only below it. A root that is not a
      // CardView throws ClassCastException here.
      CardView posterCardView = (CardView) rootView;

      return new GameDoubleCardItemBinding((CardView) rootView, brief, gameName, gameNameContainer,
          gameSubtitle, poster, posterCardView);
    }
    // The exception names the missing view by its resource name rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
