/*
 * Gives typed access to the views of the item_game_collection_filter layout: a
 * SegmentedFilterView, a LinearLayout and a TextView under a ConstraintLayout root. Both inflate
 * paths funnel into bind, which checks orderSfv, tagFilter and tagTv in that order. It throws a
 * NullPointerException naming the first id it cannot find, so a binding from this class has all
 * three fields set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SegmentedFilterView orderSfv;

  @NonNull
  public final LinearLayout tagFilter;

  @NonNull
  public final TextView tagTv;

  public ItemGameCollectionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedFilterView orderSfv, @NonNull LinearLayout tagFilter,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.orderSfv = orderSfv;
    this.tagFilter = tagFilter;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no parent-derived layout parameters are applied to the inflated root, and
   * the root comes back detached.
   */
  @NonNull
  public static ItemGameCollectionFilterBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_collection_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = (SegmentedFilterView) ViewBindings.findChildViewById(rootView, id);
      if (orderSfv == null) {
        break missingId;
      }

      id = R.id.tagFilter;
      LinearLayout tagFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagFilter == null) {
        break missingId;
      }

      // Each lookup overwrites id first. If orderSfv and tagFilter are found but tagTv is not, id
      // is R.id.tagTv when control leaves the block, and the message carries that full resource
      // name.
      id = R.id.tagTv;
      TextView tagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout; any other root
      // view type makes this cast throw ClassCastException.
      return new ItemGameCollectionFilterBinding((ConstraintLayout) rootView, orderSfv, tagFilter,
          tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
