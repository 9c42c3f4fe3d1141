/*
 * Binds the rank_collection_list layout, whose root is itself a RecyclerView, so the binding has
 * no child lookups. rootView and recyclerView are the same object, and both inflate overloads end
 * in bind.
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

public final class RankCollectionListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RankCollectionListBinding(@NonNull RecyclerView rootView,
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
  public static RankCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the RecyclerView gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RecyclerView itself, not the parent.
    View root = inflater.inflate(R.layout.rank_collection_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCollectionListBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard; it names the
    // parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done: the root is cast directly, so a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RankCollectionListBinding((RecyclerView) rootView, recyclerView);
  }
}
