/*
 * Gives typed access to the three child views of the recycler_refresh_icon_item_custom layout.
 * inflate builds the tree and calls bind. bind looks up the game icon view and two text views by
 * ID and then constructs the binding, throwing if any one is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshIconItemCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView tvGamePlaceholder;

  public RecyclerRefreshIconItemCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconView gameIcon, @NonNull TextView gameName,
      @NonNull TextView tvGamePlaceholder) {
    this.root = rootView;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.tvGamePlaceholder = tvGamePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRefreshIconItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshIconItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind needs
    // as its starting point.
    View root = inflater.inflate(R.layout.recycler_refresh_icon_item_custom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshIconItemCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.game_icon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tv_game_placeholder;
      TextView tvGamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlaceholder == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RecyclerRefreshIconItemCustomBinding((ConstraintLayout) rootView, gameIcon,
          gameName, tvGamePlaceholder);
    }
    // id is the last ID tried, which is the one that came back null. Its resource name becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
