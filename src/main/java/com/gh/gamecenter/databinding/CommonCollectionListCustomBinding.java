/*
 * Binds the common_collection_list_custom layout: a LinearLayout root holding a RecyclerView and
 * an included title view. The title view is wrapped in a nested LayoutTitleCustomBinding. inflate
 * always ends in bind. bind finds both children and builds the nested binding before constructing
 * this one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCollectionListCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectionList;

  /**
   * Nested binding for the title view, not a plain view reference. It is built in bind from the
   * view found under rootView.
   */
  @NonNull
  public final LayoutTitleCustomBinding layoutTitle;

  public CommonCollectionListCustomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collectionList, @NonNull LayoutTitleCustomBinding layoutTitle) {
    this.rootView = rootView;
    this.collectionList = collectionList;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollectionListCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionListCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_collection_list_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionListCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.collectionList;
      RecyclerView collectionList = ViewBindings.findChildViewById(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as an untyped View because it is only handed on to the nested bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the title view was found, so a missing title view is reported by this
      // method's own message. Anything the nested bind throws reaches the caller unchanged.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CommonCollectionListCustomBinding((LinearLayout) rootView, collectionList,
          binding_layoutTitle);
    }
    // For example, if collectionList is absent, id is R.id.collectionList, and the title lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
