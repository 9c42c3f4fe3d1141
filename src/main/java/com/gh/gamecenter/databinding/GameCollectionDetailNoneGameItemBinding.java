/*
 * Binds the empty-state item layout, whose LinearLayout root is also stored as the container
 * field, together with an icon and a text view found by ID. inflate creates the tree and passes
 * its root to bind, which casts the root, looks up the two children and builds the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCollectionDetailNoneGameItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * The parameters follow the view IDs noneGameIv and noneGameTv, while the fields are named icon
   * and text; bind passes the same object for rootView and noneGameContainer.
   */
  public GameCollectionDetailNoneGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noneGameContainer, @NonNull ImageView noneGameIv,
      @NonNull TextView noneGameTv) {
    this.rootView = rootView;
    this.container = noneGameContainer;
    this.icon = noneGameIv;
    this.text = noneGameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionDetailNoneGameItemBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container
    LinearLayout container = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before a missing child can be reported.
    int id;
    missingId: {
      id = R.id.noneGameIv;
      // Lookups stop at the first miss, so if both views are absent the error names noneGameIv.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.noneGameTv;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GameCollectionDetailNoneGameItemBinding((LinearLayout) rootView, container, icon,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameCollectionDetailNoneGameItemBinding inflateDefault(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionDetailNoneGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned root is this layout's
    // LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_collection_detail_none_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
