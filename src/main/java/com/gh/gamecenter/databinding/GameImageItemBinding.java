/*
 * Gives typed access to the views of the game_image_item layout, whose root is a ConstraintLayout.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up seven required children
 * by resource ID in a fixed order. If one is absent, bind stops there and throws with that ID's
 * name. Otherwise it hands every view to the constructor, which keeps them in final fields for the
 * binding's lifetime.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gameContainer;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final SimpleDraweeView gameImageIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameSize;

  /**
   * Typed as DownloadButton even though its ID and name are progressBar; bind casts whatever view
   * it finds under R.id.progressBar to that type.
   */
  @NonNull
  public final DownloadButton progressBar;

  public GameImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gameContainer, @NonNull TextView gameDes,
      @NonNull GameIconView gameIcon, @NonNull SimpleDraweeView gameImageIcon,
      @NonNull TextView gameName, @NonNull TextView gameSize, @NonNull DownloadButton progressBar) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
    this.gameDes = gameDes;
    this.gameIcon = gameIcon;
    this.gameImageIcon = gameImageIcon;
    this.gameName = gameName;
    this.gameSize = gameSize;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root's layout params are built for it.
    // Attaching is a separate step, done below only on request, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.game_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // ID of the first view that was not found.
    missingId: {
      id = R.id.game_container;
      // findChildViewById returns null when no descendant has the ID, which leads to the break. A
      // view of another type under the ID instead fails this cast with ClassCastException, so it
      // never reaches the missing-ID message.
      LinearLayout gameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.game_des;
      TextView gameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_image_icon;
      SimpleDraweeView gameImageIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (gameImageIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_size;
      TextView gameSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameSize == null) {
        break missingId;
      }

      id = R.id.progressBar;
      DownloadButton progressBar = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. This cast needs the root itself to be a
      // ConstraintLayout.
      return new GameImageItemBinding((ConstraintLayout) rootView, gameContainer, gameDes, gameIcon,
          gameImageIcon, gameName, gameSize, progressBar);
    }
    // Example: if game_name is absent, the first four lookups pass and id holds R.id.game_name
    // here. The message then ends with that resource's full name as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
