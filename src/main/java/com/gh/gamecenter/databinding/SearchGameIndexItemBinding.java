/*
 * Binds the search_game_index_item layout: a LinearLayout root with top and bottom divider views,
 * a tag container and an included game item bound through GameItemBinding. inflate produces the
 * view tree and hands it to bind. bind resolves the children one at a time and keeps the ID under
 * test, so a missing one is reported by name. Only when all four are present does it build the
 * holder, with the root cast to LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchGameIndexItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final View topDivider;

  public SearchGameIndexItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull GameItemBinding gameItemIncluded,
      @NonNull LinearLayout tagContainer, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.gameItemIncluded = gameItemIncluded;
    this.tagContainer = tagContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach, so it returns the
    // layout root that bind expects rather than parent.
    View root = inflater.inflate(R.layout.search_game_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGameIndexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null rather than throwing when nothing matches.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.game_item_included;
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      // The included view is wrapped by GameItemBinding.bind before the remaining lookups, so any
      // error it raises comes ahead of a missing tagContainer or topDivider.
      GameItemBinding binding_gameItemIncluded = GameItemBinding.bind(gameItemIncluded);

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new SearchGameIndexItemBinding((LinearLayout) rootView, bottomDivider,
          binding_gameItemIncluded, tagContainer, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
