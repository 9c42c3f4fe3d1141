package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

/**
 * Same shape as RankCollectionListBinding, but inflated from rank_collection_list_custom.
 * recyclerView is the root itself.
 */
public final class RankCollectionListCustomBinding implements c_2 {
  @m0_2
  public final RecyclerView rootView;

  @m0_2
  public final RecyclerView recyclerView;

  public RankCollectionListCustomBinding(@m0_2 RecyclerView rootView,
      @m0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @m0_2
  public RecyclerView getRoot() {
    return rootView;
  }

  @m0_2
  public static RankCollectionListCustomBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RankCollectionListCustomBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_collection_list_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RankCollectionListCustomBinding bind(@m0_2 View rootView) {
    // There are no child lookups, so a null argument is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the list. This fails with ClassCastException if the layout root is
    // ever wrapped in another view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RankCollectionListCustomBinding((RecyclerView) rootView, recyclerView);
  }
}
