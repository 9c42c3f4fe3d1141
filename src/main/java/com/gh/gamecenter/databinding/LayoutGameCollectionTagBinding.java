/*
 * Binds the collection tag layout, a LinearLayout root with a TextView of id contentTv and a plain
 * View of id divider. inflate builds the tree and passes it to bind, which returns the binding or
 * throws an exception naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameCollectionTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child with id contentTv.
   */
  @NonNull
  public final TextView contentView;

  @NonNull
  public final View divider;

  public LayoutGameCollectionTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull View divider) {
    this.rootView = rootView;
    this.contentView = contentTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_game_collection_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionTagBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    // Lookups run contentTv first, then divider. If both are missing, only contentTv is reported,
    // because the block is left at the first null.
    missingId: {
      id = R.id.contentTv;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGameCollectionTagBinding((LinearLayout) rootView, contentView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
