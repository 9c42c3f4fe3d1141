/*
 * Binds the item_game_collection_edit_flex_tag layout to typed fields for its ConstraintLayout
 * root, a divider view and the tag name text. Callers can go through inflateWithoutParent or
 * inflate, which both end in bind, or call bind on a view tree they already hold. bind looks up
 * each child in order and fails on the first one that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionEditFlexTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tagNameTv;

  public ItemGameCollectionEditFlexTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionEditFlexTagBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionEditFlexTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_collection_edit_flex_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionEditFlexTagBinding bind(@NonNull View rootView) {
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

      return new ItemGameCollectionEditFlexTagBinding((ConstraintLayout) rootView, divider,
          tagNameTv);
    }
    // id still holds the lookup that failed, so if divider is found but tagNameTv is not, the
    // message names the tagNameTv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
