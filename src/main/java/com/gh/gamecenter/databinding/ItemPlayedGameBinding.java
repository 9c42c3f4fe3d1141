/*
 * Gives typed, final references to the RelativeLayout root of the item_played_game layout, a
 * nested GameItemBinding for an included game item, a ConstraintLayout and a TextView. inflate
 * builds the tree and calls bind. bind binds the included view first, then looks up the other two
 * ids, and throws a NullPointerException naming the first id it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPlayedGameBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout root;

  @NotNull
  public final GameItemBinding gameItemIncluded;

  @NotNull
  public final ConstraintLayout optionsContainer;

  @NotNull
  public final TextView uninstalledTv;

  public ItemPlayedGameBinding(@NotNull RelativeLayout rootView,
      @NotNull GameItemBinding gameItemIncluded,
      @NotNull ConstraintLayout optionsContainer, @NotNull TextView uninstalledTv) {
    this.root = rootView;
    this.gameItemIncluded = gameItemIncluded;
    this.optionsContainer = optionsContainer;
    this.uninstalledTv = uninstalledTv;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemPlayedGameBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemPlayedGameBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_played_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemPlayedGameBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_item_included;
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, so GameItemBinding.bind runs
      // before options_container and uninstalled_tv are looked up.
      GameItemBinding binding_gameItemIncluded = GameItemBinding.bind(gameItemIncluded);

      id = R.id.options_container;
      ConstraintLayout optionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.uninstalled_tv;
      TextView uninstalledTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uninstalledTv == null) {
        break missingId;
      }

      return new ItemPlayedGameBinding((RelativeLayout) rootView, binding_gameItemIncluded,
          optionsContainer, uninstalledTv);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
