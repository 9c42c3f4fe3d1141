/*
 * Binds the simulator_game_item layout, a RelativeLayout root holding an included game item and an
 * ImageView named optionsIv. inflate builds the tree and calls bind. bind checks
 * game_item_included first, wraps it with GameItemBinding.bind and then looks for options_iv. It
 * either returns the holder or throws with the resource name of the absent view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimulatorGameItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final ImageView optionsIv;

  public SimulatorGameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GameItemBinding gameItemIncluded, @NonNull ImageView optionsIv) {
    this.rootView = rootView;
    this.gameItemIncluded = gameItemIncluded;
    this.optionsIv = optionsIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatorGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns this layout's own root, which bind then casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.simulator_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatorGameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.game_item_included;
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      GameItemBinding binding_gameItemIncluded = GameItemBinding.bind(gameItemIncluded);

      // Example: if options_iv is missing, id now holds R.id.options_iv, the lookup returns null,
      // and the message ends with a name like package:id/options_iv.
      id = R.id.options_iv;
      ImageView optionsIv = ViewBindings.findChildViewById(rootView, id);
      if (optionsIv == null) {
        break missingId;
      }

      return new SimulatorGameItemBinding((RelativeLayout) rootView, binding_gameItemIncluded,
          optionsIv);
    }
    // getResourceName turns the numeric ID into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
