/*
 * Holds typed references into the search_game_first_item layout: an included game item bound
 * through GameItemBinding, two LinearLayout containers and two plain views. inflate creates the
 * layout and hands it to bind. bind fetches each child in a fixed order and stops at the first one
 * it cannot find, throwing with that resource name. If all are found, it casts the root to
 * LinearLayout and passes the root and the five children to the constructor, which stores the
 * references as given and checks nothing.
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

public final class SearchGameFirstItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding for the included game item layout, built by GameItemBinding.bind from the view found
   * under game_item_included.
   */
  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final LinearLayout llFirstSettingContainer;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View vBottomBackground;

  public SearchGameFirstItemBinding(@NonNull LinearLayout rootView,
      @NonNull GameItemBinding gameItemIncluded,
      @NonNull LinearLayout llFirstSettingContainer, @NonNull LinearLayout tagContainer,
      @NonNull View topDivider, @NonNull View vBottomBackground) {
    this.rootView = rootView;
    this.gameItemIncluded = gameItemIncluded;
    this.llFirstSettingContainer = llFirstSettingContainer;
    this.tagContainer = tagContainer;
    this.topDivider = topDivider;
    this.vBottomBackground = vBottomBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGameFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LayoutParams still match the parent and the inflater
    // returns the layout root rather than parent; attachToParent then decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.search_game_first_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGameFirstItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.game_item_included;
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      // The included view is bound right away, so any failure inside GameItemBinding.bind surfaces
      // before the remaining IDs are checked.
      GameItemBinding binding_gameItemIncluded = GameItemBinding.bind(gameItemIncluded);

      id = R.id.ll_first_setting_container;
      LinearLayout llFirstSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstSettingContainer == null) {
        break missingId;
      }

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

      id = R.id.v_bottom_background;
      View vBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBackground == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayout root, as the return type
      // of getRoot requires.
      return new SearchGameFirstItemBinding((LinearLayout) rootView, binding_gameItemIncluded,
          llFirstSettingContainer, tagContainer, topDivider, vBottomBackground);
    }
    // Example: if only tagContainer is missing, id still holds R.id.tagContainer here, and the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/tagContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
