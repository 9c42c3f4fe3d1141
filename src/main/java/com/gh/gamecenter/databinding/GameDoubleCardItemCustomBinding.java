/*
 * Binds the game_double_card_item_custom layout, a CardView with a poster, a game name and
 * subtitle inside a name container, and a brief text. The class has the same fields and lookup
 * order as GameDoubleCardItemBinding but inflates its own layout resource.
 * GameDoubleCardItemAlCustomBinding calls bind on each of its two included cards.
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

public final class GameDoubleCardItemCustomBinding implements ViewBinding {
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
   * Same object as rootView; no child lookup is made for it.
   */
  @NotNull
  public final CardView posterCardView;

  public GameDoubleCardItemCustomBinding(@NotNull CardView rootView, @NotNull TextView brief,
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
  public static GameDoubleCardItemCustomBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static GameDoubleCardItemCustomBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. addView below attaches the root when
    // asked and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.game_double_card_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static GameDoubleCardItemCustomBinding bind(@NotNull View rootView) {
    int id;
    // Each failed lookup stores its id and exits this block. For example, if only gameSubtitle is
    // absent, brief, gameName and gameNameContainer pass, poster is never looked up, and the
    // message names gameSubtitle.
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

      // Cast from the root because findChildViewById does not match the root itself. The root must
      // be a CardView.
      CardView posterCardView = (CardView) rootView;

      // All five looked-up children exist here. rootView fills both the root and the
      // posterCardView slots.
      return new GameDoubleCardItemCustomBinding((CardView) rootView, brief, gameName,
          gameNameContainer, gameSubtitle, poster, posterCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
