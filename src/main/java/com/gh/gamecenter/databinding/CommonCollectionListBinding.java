/*
 * Wraps the common_collection_list layout, whose root is itself a RecyclerView. rootView and
 * collectionList therefore refer to the same object. inflate builds the layout and passes it to
 * bind, which does no lookup by id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class CommonCollectionListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView collectionList;

  public CommonCollectionListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView collectionList) {
    this.rootView = rootView;
    this.collectionList = collectionList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Adding to parent happens next, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollectionListBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just "rootView", before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the list, so no child search happens. A root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView collectionList = (RecyclerView) rootView;

    return new CommonCollectionListBinding((RecyclerView) rootView, collectionList);
  }
}
