/*
 * Holds typed references to the item_game_collection_flex_tag layout, whose root is a LinearLayout
 * holding a divider view and a tag name TextView. inflate and inflateWithoutParent create the tree
 * and pass it to bind. bind finds the two children in order and throws if either is absent, so a
 * returned binding never has a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionFlexTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tagNameTv;

  public ItemGameCollectionFlexTagBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionFlexTagBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root comes back detached, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionFlexTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_collection_flex_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionFlexTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tagNameTv;
      TextView tagNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      // Unlike the edit flex tag binding, whose root is a ConstraintLayout, this root is cast to
      // LinearLayout. bind must therefore get the root of this layout, not a view that wraps it.
      return new ItemGameCollectionFlexTagBinding((LinearLayout) rootView, divider, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
