/*
 * Wraps the divider item layout in a binding that holds only its root view; inflate builds the
 * view tree from the layout resource and bind wraps an existing root without looking up any child
 * views.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class GameCollectionDetailDividerItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public GameCollectionDetailDividerItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionDetailDividerItemBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so this explicit test makes a null root
    // fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameCollectionDetailDividerItemBinding(rootView);
  }

  @NonNull
  public static GameCollectionDetailDividerItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionDetailDividerItemBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // attachToRoot is false, so the inflater returns this layout's root, while parent can still
    // supply layout params; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.game_collection_detail_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GameCollectionDetailDividerItemBinding.bind(root);
  }
}
