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
 * The layout is a single RecyclerView, so recyclerView and rootView are always the same object.
 */
public final class RankCollectionListBinding implements c_2 {
  @m0_2
  public final RecyclerView rootView;

  @m0_2
  public final RecyclerView recyclerView;

  public RankCollectionListBinding(@m0_2 RecyclerView rootView,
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
  public static RankCollectionListBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RankCollectionListBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RankCollectionListBinding bind(@m0_2 View rootView) {
    // The layout has no children to look up, so this check on the argument is the only validation
    // bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up by ID. A root of any other type throws
    // ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RankCollectionListBinding((RecyclerView) rootView, recyclerView);
  }
}
