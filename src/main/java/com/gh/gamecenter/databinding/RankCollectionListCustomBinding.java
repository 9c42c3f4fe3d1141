/*
 * Binds the rank_collection_list_custom layout, whose root is itself a RecyclerView, so no
 * children are looked up by id. rootView and recyclerView refer to the same object, and both
 * inflate overloads end in bind, which only checks for null and casts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class RankCollectionListCustomBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RankCollectionListCustomBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCollectionListCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the RecyclerView gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCollectionListCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RecyclerView root instead of the parent.
    View root = inflater.inflate(R.layout.rank_collection_list_custom, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCollectionListCustomBinding bind(@NonNull View rootView) {
    // The only null guard in bind, since there are no child lookups; a null root gives a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the RecyclerView, so any other root type fails this cast with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RankCollectionListCustomBinding((RecyclerView) rootView, recyclerView);
  }
}
